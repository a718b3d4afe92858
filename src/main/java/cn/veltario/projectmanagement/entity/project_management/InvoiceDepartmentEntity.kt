package cn.veltario.projectmanagement.entity.project_management

import kotlinx.serialization.Serializable

/**
 * 申请人部门
 */
@Serializable
data class InvoiceDepartmentEntity(
    var accountName: String? = null,
    var deptId: Long? = null,
    var deptName: String? = null,
    var id: Long? = null
)
