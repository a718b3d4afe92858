package cn.veltario.projectmanagement.entity.approve_and_initiate_a_project

import kotlinx.serialization.Serializable

/**
 * 审批备忘录属性
 * @param report 备忘录备案资料
 * @param audit 备忘录申请
 */
@Serializable
data class ApprovedMemoEntityData(
    var report: ApprovedMemoEntity? = null, // 备忘录备案资料
    var audit: List<ApprovedMemoEntity>? = null, // 备忘录申请
)
