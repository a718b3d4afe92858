/*
 * Holds a project payment record that kotlinx.serialization reads and writes, with nested payment
 * details and a totals object. Every field is nullable with a null default, so a payload missing
 * fields still decodes. A local file Uri is kept out of serialization, and the numeric noteStatus
 * is mapped to a Chinese review-status label.
 */
package cn.veltario.projectmanagement.entity.payment

import android.net.Uri
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ProjectsPayment(
    var auditDate: Long? = null,
    var bankCard: String? = null,
    var bankDepositName: String? = null,
    var chuanyunObjectId: String? = null,
    var collextionCompany: String? = null,
    var createTime: Long? =null,
    var createUser: Long? = null,
    var feeTotal: String? = null,
    var fileUrl: String? = null,
    var id: Long? = null,
    var noteStatus: Long? = null,
    var otherRemark: String? = null,
    var paymentAmount: String? = null,
    var paymentBy: String? = null,
    var paymentCompany: String? = null,
    var paymentCompanyName: String? = null,
    var projectId: Long? = null,
    var remark: String? = null,
    var taxpayerIdentificationNumber: String? = null,
    var updateTime: String? = null,
    var updateUser: Long? = null,
    var paymentDetaileds: MutableList<PaymentDetailed>?= null,
    var totalPaymentDetailed :TotalPaymentDetailed? = null,
    @Transient
    var fileUri: Uri? = null
) {
    /**
     * Null or any code other than 10, 30 or 40 falls to the deleted label, so noteStatus 20 shows
     * 已删除.
     */
    val noteStatusName
        get() = when (noteStatus) {
            10L -> "未审核"
            30L -> "审核通过"
            40L -> "审核不通过"
            else -> "已删除"
        }
}
