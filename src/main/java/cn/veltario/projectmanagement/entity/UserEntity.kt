package cn.veltario.projectmanagement.entity

// region role

const val roleDepartmentManager = 2L // 部门经理
/**
 * Role ids are Long and not contiguous (2, 3, 8, 9), so match exact constants.
 */
const val roleNormalUser = 3L // 普通人员
const val roleFinance = 8L // 财务审核人
const val roleDepartmentManagerLeadership = 9L // 部门分管领导

// endregion
