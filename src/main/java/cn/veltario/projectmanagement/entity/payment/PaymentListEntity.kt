/*
 * Holds one payment record as a kotlinx-serializable data class whose fields are all nullable and
 * default to null, so payloads that omit fields still decode, and turns its numeric note status
 * into a display label.
 */
package cn.veltario.projectmanagement.entity.payment

import kotlinx.serialization.Serializable

@Serializable
data class PaymentListEntity(
    var auditDate: Long? = null,
    var bankCard: String? = null,
    var bankDepositName: String? = null,
    var chuanyunObjectId: String? = null,
    var collextionCompany: String? = null,
    var createTime: Long? = null,
    var createUser: Long? = null,
    var feeTotal: String? = null,
    var fileUrl: String? = null,
    var id: Long? = null,
    var noteStatus: Int? = null,
    var otherRemark: String? = null,
    var paymentAmount: String? = null,
    var paymentBy: String? = null,
    var paymentCompany: String? = null,
    var paymentCompanyName: String? = null,
    var paymentDetaileds: List<PaymentDetailed>? = null,
    var projectId: Long? = null,
    var remark: String? = null,
    var taxpayerIdentificationNumber: String? = null,
    var updateTime: Long? = null,
    var updateUser: Long? = null
) {
    /**
     * Maps noteStatus to a Chinese label: 10 unaudited, 30 approved, 40 rejected, 50 deleted; null
     * or any other code, such as 20, yields an empty string.
     */
    fun getNoteStatusName():String{
        return when(noteStatus){
            10 -> {"未审核"}
            30 -> {"审核通过"}
            40 -> {"审核不通过"}
            50 -> {"删除"}
            else -> {""}
        }
    }
}
