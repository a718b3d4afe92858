/*
 * Holds one progress report as a serializable record, with its content, progress and date plus the
 * ids and names of its plan, project and user.
 */
package cn.veltario.projectmanagement.entity.project_management

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates missing keys: they become null, except
 * allowModify, which falls back to true.
 */
@Serializable
data class ProgressReportEntity(
    var allowModify: Boolean? = true,//默认true允许编辑，false不允许编辑
    var content: String? = null,
    var createTime: Long? = null,
    var createUser: Int? = null,
    var id: Long? = null,
    var isLater: Boolean? = null,
    var planId: Long? = null,
    var planName: String? = null,
    var planNoteStatus: Int? = null,
    var progress: Int? = null,
    var projectId: Long? = null,
    var projectName: String? = null,
    var projectNoteStatus: Int? = null,
    var projectNoteStatusName: String? = null,
    var projectsNewNumber: String? = null,
    var reportDate: Long? = null,
    var updateTime: Long? = null,
    var updateUser: Long? = null,
    var userId: Long? = null,
    var userName: String? = null
)
