/*
 * Holds one audit record as a mutable, serializable value, with the applicant, the auditor and
 * their department, the audit status, the batch and the project, each stored as both an id and a
 * name.
 */
package cn.veltario.projectmanagement.entity.project_closeout

import kotlinx.serialization.Serializable

/**
 * Because every property defaults to null, kotlinx.serialization treats each one as optional, so
 * decoding input that lacks a field leaves that field null instead of failing.
 */
@Serializable
data class InfoCompleteAudit(
    var applyTime: Long? = null,
    var applyUser: Long? = null,
    var applyUserName: String? = null,
    var auditDate: Long? = null,
    var auditDeptId: Long? = null,
    var auditDeptName: String? = null,
    var auditNote: String? = null,
    var auditStatus: Long? = null,
    var auditStatusName: String? = null,
    var auditUser: Long? = null,
    var auditUserName: String? = null,
    var batch: Long? = null,
    var createTime: Long? = null,
    var createUser: Long? = null,
    var id: Long? = null,
    var projectsId: Long? = null,
    var projectsName: String? = null
)
