package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import cn.veltario.projectmanagement.utils.showSuccessToast

class ToastAndReloadCallback(
    private val fragment: ProjectManagementCollectionManagementListFragment,
) : (CollectionManagementEntity?, String?) -> Unit {
    /**
     * The entity is ignored: it shows msg, then reloads the list through initData.
     */
    override fun invoke(entity: CollectionManagementEntity?, msg: String?) {
        showSuccessToast(fragment, fragment.requireActivity(), msg)
        fragment.initData()
    }
}
