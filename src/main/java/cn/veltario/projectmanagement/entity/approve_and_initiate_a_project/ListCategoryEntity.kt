/*
 * Wraps a read-only list of ApproveAndInitiateCategoryEntity items in one value object.
 */
package cn.veltario.projectmanagement.entity.approve_and_initiate_a_project

import cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity

data class ListCategoryEntity(val list: List<ApproveAndInitiateCategoryEntity>)
