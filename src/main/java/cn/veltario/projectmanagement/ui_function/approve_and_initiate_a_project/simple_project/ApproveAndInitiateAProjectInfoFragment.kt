/*
 * Shows an approve-and-initiate project entity in a data-bound layout: in onBindingReady it sets
 * the title and passes the entity it was constructed with to the binding.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import unnamed.BaseDetailBinding

class ApproveAndInitiateAProjectInfoFragment(val entity: ApproveAndInitiateAProjectEntity) :
        BaseDataBindingFragment<BaseDetailBinding>() {


    override fun onBindingReady() {
        setTitle(R.string.title_project_info)
        // The entity is passed at construction, so whatever the layout shows comes from the object
        // this fragment was created with.
        binding.setEntity(entity)
    }

    override fun getLayoutId() = R.layout.fragment_approve_and_initiate_a_project_info
}
