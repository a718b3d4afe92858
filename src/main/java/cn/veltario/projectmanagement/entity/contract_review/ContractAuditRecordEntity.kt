/*
 * Holds one contract audit record, with applicant, auditor, project and status fields. Every field
 * except type is nullable and defaults to null. It implements MultiItemEntity so a multi-item list
 * adapter can choose a layout from type.
 */
package cn.veltario.projectmanagement.entity.contract_review

import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats any field missing from the input
 * as optional.
 */
@Serializable
data class ContractAuditRecordEntity(
    var applyDeptId: Long? = null,
    var applyDeptName: String? = null,
    var applyNumber: Int? = null,
    var applyTime: Long? = null,
    var applyUser: Long? = null,
    var applyUserName: String? = null,
    var auditDate: Long? = null,
    var auditDeptId: Long? = null,
    var auditDeptName: String? = null,
    var auditNote: String? = null,
    var auditStatus: Int? = null,
    var auditUser: Int? = null,
    var auditUserName: String? = null,
    var contractId: Long? = null,
    var createTime: String? = null,
    var createUser: Long? = null,
    var endAuditLevel: Int? = null,
    var id: Long? = null,
    var projectsId: Long? = null,
    var projectsName: String? = null,
    var projectsNewNumber: String? = null,
    var recordDescription: String? = null,
    var updateTime: String? = null,
    var updateUser: Long? = null,
    var type: Int = 0
) : MultiItemEntity {
    /**
     * This is read from type on each access, so changing type after creation changes the reported
     * view type.
     */
    override val itemType: Int
        get() = type
}
