/*
 * Loads one project's base information by the entity's id and binds the result to the fragment's
 * layout. It also inflates one category row for each category and appends it to categoryContainer.
 * The layout comes from getRootViewLayoutId. Request errors are shown through showError on the
 * hosting activity.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.project_management.ProjectManagementEntity
import cn.veltario.projectmanagement.utils.showError
import unnamed.ItemCategoryBinding
import unnamed.ProjectBindingBase2
import unnamed.RequestBuilder
import unnamed.request
import unnamed.ViewFactory

class ProjectBaseInfoFragment(val entity: ProjectManagementEntity) :
    BaseDataBindingFragment<ProjectBindingBase2>() {
    override fun initData() {
        request(RequestBuilder.get("project/projects/baseInfo/v1/${entity.id}"),
            onSuccessInit = { data: ApproveAndInitiateAProjectEntity?, message: String? ->
                binding.bean = data
                if (!data?.categoryList.isNullOrEmpty()) {
                    // One category row view is inflated and appended to categoryContainer for
                    // each category, in list order.
                    data!!.categoryList?.forEach { category ->
                        val itemCategoryBinding = ViewFactory.inflate<ItemCategoryBinding>(
                            requireContext(),
                            R.layout.item_approve_category_info_fragment,
                            binding.categoryContainer
                        )
                        itemCategoryBinding.bean = category
                        // Rows are only appended, and nothing clears categoryContainer first.
                        binding.categoryContainer.addView(itemCategoryBinding.root)
                    }
                }
            },
            onError = {
                showError(requireActivity(), it)
            })
    }

    override fun getLayoutId(): Int {
        // Returns -1, while the actual layout is supplied by getRootViewLayoutId below.
        return -1
    }

    override fun getRootViewLayoutId(): Int {
        return R.layout.fragment_my_responsible_project_base_info
    }
}
