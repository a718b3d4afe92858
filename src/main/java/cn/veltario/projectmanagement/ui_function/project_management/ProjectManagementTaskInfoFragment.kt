/*
 * Shows the detail page for one task. Once the binding is ready, it sets the title and puts the
 * responsibility flag and the task entity into the layout's variables.
 */
package cn.veltario.projectmanagement.ui_function.project_management

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity
import unnamed.BaseDataBinding

/**
 *  description : 任务管理详情.
 */
class ProjectManagementTaskInfoFragment(
    private val entity: TaskManagementEntity,
    private val isMyResponsibleTask: Boolean = false,
) : BaseDataBindingFragment<BaseDataBinding>() {

    override fun onBindingReady() {
        setTitle(R.string.task_management_info)
        // The flag is false when callers omit it.
        binding.setFlag(isMyResponsibleTask)
        binding.setEntity(entity)
    }

    override fun getLayoutId(): Int = R.layout.fragment_project_management_task_info

}
