package cn.veltario.projectmanagement.entity.approve_and_initiate_a_project

// region Approved Memo item Type

const val ApprovedMemoItemTypeNotImage = -1 // 需要检测图片

const val ApprovedMemoItemTypeNormal = 0 // 普通条目

const val ApprovedMemoItemTypeNotTop = 1 // 不显示顶部虚线

const val ApprovedMemoItemTypeNotBottom = 2 // 不显示底部虚线

// endregion

// region Approved Memo Audit 备忘录备案资料审核状态

const val ApprovedMemoAuditStatus_10 = 10 // 未审核

/**
 * Value is 40, not the suffix number; audit status codes here are 10, 30 and 40.
 */
const val ApprovedMemoAuditStatus_20 = 40

const val ApprovedMemoAuditStatus_5 = 30

// endregion
