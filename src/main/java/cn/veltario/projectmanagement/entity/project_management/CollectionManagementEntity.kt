package cn.veltario.projectmanagement.entity.project_management

//汇款通知状态（10正常20已上报（待审核）30审核通过40审核驳回50撤销）
const val CollectionManagementNoteStatusNormal = 10
const val CollectionManagementNoteStatusReported = 20
const val CollectionManagementNoteStatusPassed = 30
/**
 * 40 is the rejected state in the status list above.
 */
const val CollectionManagementNoteStatusAudit = 40
const val CollectionManagementNoteStatusRevocation = 50
