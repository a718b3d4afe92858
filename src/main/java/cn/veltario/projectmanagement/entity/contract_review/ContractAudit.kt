/*
 * Holds one contract audit record as a serializable set of nullable fields, with a status label
 * derived from its code.
 */
package cn.veltario.projectmanagement.entity.contract_review

import kotlinx.serialization.Serializable

@Serializable
data class ContractAudit(
    var applyDeptId: Long? = null,
    var applyNumber: Int? = null,
    var applyTime: Long? = null,
    var applyUser: Long? = null,
    var auditDate: Long? = null,
    var auditDeptCode: String? = null,
    var auditDeptId: Long? = null,
    var auditNote: String? = null,
    var auditStatus: Int? = null,
    var auditUser: Long? = null,
    var contractId: Long? = null,
    var createTime: Long? = null,
    var createUser: Long? = null,
    var endAuditLevel: Int? = null,
    var id: Long? = null,
    var projectsId: Long? = null,
    var updateTime: Long? = null,
    var updateUser: Long? = null,
){
    /**
     * Computed on each read and has no backing field, so kotlinx serialization leaves it out.
     * Codes other than 10, 20, 30 and 50, including null, get the else label.
     */
    val auditStatusName: String
        get() = when (auditStatus) {
            10 -> "未审核"
            20 -> "审核通过"
            30 -> "返回修改"
            50 -> "删除"
            else -> "待上报"
        }
}
