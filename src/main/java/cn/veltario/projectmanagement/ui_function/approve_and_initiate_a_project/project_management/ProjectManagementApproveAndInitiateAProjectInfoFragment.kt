/*
 * Shows a project's details in a list header, with one row for each entry of its categoryList. The
 * rows come from the entity given to the constructor, with no request, so pull-to-refresh is
 * switched off.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management

import android.view.View
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity
import unnamed.ApproveAndInitiateCategoryItemBinding
import unnamed.ApproveProjectBindingBase
import unnamed.ViewFactory

class ProjectManagementApproveAndInitiateAProjectInfoFragment(private val entity: ApproveAndInitiateAProjectEntity) : BaseDataBindingLoadFragment<ApproveAndInitiateCategoryEntity,ApproveAndInitiateCategoryItemBinding>() {
    override fun getItemLayoutId(): Int {
        return R.layout.item_approve_category_info_fragment
    }

    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.project_management)
        val headerBinding = ViewFactory.inflate(requireContext(), R.layout.fragment_project_management_approve_and_initiate_a_project_info) as ApproveProjectBindingBase
        adapter.addHeaderView(headerBinding.root)
        headerBinding.entity = entity
        adapter.animationEnable = false
        // Clearing the empty layout means an empty categoryList shows only the header.
        adapter.emptyLayout?.removeAllViews()

    }

    override fun loadData() {
        // Refresh would only re-set the same in-memory list, so it is disabled before the list is
        // filled.
        swipeRefreshLayout?.isEnabled = false
        adapter.setList(entity.categoryList)
    }

    override fun bindItem(binding: ApproveAndInitiateCategoryItemBinding, bean: ApproveAndInitiateCategoryEntity, position: Int) {
        binding.entity = bean
    }
}
