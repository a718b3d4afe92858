/*
 * Serializable record linking a collection to a task group with an amount kept as text; every
 * field is optional.
 */
package cn.veltario.projectmanagement.entity.project_management

import kotlinx.serialization.Serializable

@Serializable
class CollectionAllocationListEntity(
    var id: Long?=null,
    var collectionId: Long? = null,
    var taskGroupId: Long?=null,
    var amount: String?=null,
    var taskGroupName:String? = null
)
