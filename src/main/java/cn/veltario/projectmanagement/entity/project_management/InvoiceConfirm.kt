/*
 * Serializable record of one invoice confirmation audit; two fields get defaults computed from
 * other fields when an instance is constructed.
 */
package cn.veltario.projectmanagement.entity.project_management

import kotlinx.serialization.Serializable

@Serializable
class InvoiceConfirm {
    var applyDeptId: Long? = null//合同申请部门id
    var applyNumber: Long? = null//申请单号
    var applyTime: Long? = null//申请时间
    var applyUser: Long? = null
    var auditDate: String? = null //审核日期
    var auditDeptId: Long? = null //审核组织
    var auditNote: String? = null//审核说明
    var auditStatus: Long? = null //（发票确认）审核状态（10=未审核30=审核不通过40=审核通过）
    // 默认值由审核状态推出
    var auditStatusName: String? = when (auditStatus) {
        10L -> "未审核"
        30L -> "审核不通过"
        40L -> "审核通过"
        else -> ""
    }
    var auditUser: Long? = null//审核人
    var cancelAmount: String? = null//退账金额
    var cancelRemark: String? = null //退账备注
    var createTime: Long? = null
    var createUser: Long? = null
    var endAuditLevel: Int? = null //（发票确认）审核层级
    var id: Long? = null
    var invoiceDetailsId: String? = null //（发票确认）发票对应id（逗号拼接）
    var invoiceId: Long? = null //发票关联表id
    var noteId: Long? = null //发票id
    var projectsId: Long? = null //合同
    var updateTime: String? = null
    var updateUser: Long? = null//更新人
    var detailsList: List<NoteInvoiceDetails>? = null
    // 默认值为明细中的发票号拼接
    var invoiceNumber: String? = detailsList?.joinToString { it.invoiceNubmer ?: "" }
}
