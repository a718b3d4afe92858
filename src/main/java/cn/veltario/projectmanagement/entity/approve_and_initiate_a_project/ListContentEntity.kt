package cn.veltario.projectmanagement.entity.approve_and_initiate_a_project

import cn.veltario.projectmanagement.entity.ProjectType

/**
 * ProjectType 列表
 */
data class ListContentEntity(val list: MutableList<ProjectType> = ArrayList())
