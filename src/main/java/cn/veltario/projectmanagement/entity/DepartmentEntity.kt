/*
 * Holds one department record as a kotlinx-serializable data class, with every property nullable
 * or defaulted so partially filled records can be built or decoded.
 */
package cn.veltario.projectmanagement.entity

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, input missing any key still decodes; next and selected are
 * the only non-null properties and start as false.
 */
@Serializable
data class DepartmentEntity(
    var createTime: Long? = null,
    var createUser: Long? = null,
    var deptLevel: Int? = null,
    var deptSource: Long? = null,
    var dingdingDeptId: String? = null,
    var dingdingDeptName: String? = null,
    var dingdingParentId: Long? = null,
    var employeeCount: Long? = null,
    var id: Long? = null,
    var name: String? = null,
    var noteStatus: Int? = null,
    var toTreeCode: String? = null,
    var totalCount: Long? = null,
    var treeCode: String? = null,
    var updateTime: Long? = null,
    var updateUser: Long? = null,
    var next:Boolean=false,
    var selected:Boolean=false
)
