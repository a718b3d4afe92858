/*
 * Wraps a list of task entities so they can be passed around as one value.
 */
package cn.veltario.projectmanagement.entity.project_management

data class LiveEventTaskManagementEntityList(
    val list: List<TaskManagementEntity>
)
