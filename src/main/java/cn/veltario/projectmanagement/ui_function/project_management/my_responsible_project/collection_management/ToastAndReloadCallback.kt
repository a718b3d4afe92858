package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import cn.veltario.projectmanagement.utils.showSuccessToast

/**
 * 用于在请求成功后提示信息并初始化页面
 */
class ToastAndReloadCallback(
    private val fragment: ProjectManagementCollectionManagementListFragment,
) : (CollectionManagementEntity?, String?) -> Unit {
    /**
     * The entity is ignored: it shows msg, then reloads the list through initData.
     * requireActivity throws if the fragment is no longer attached.
     */
    override fun invoke(entity: CollectionManagementEntity?, msg: String?) {
        showSuccessToast(fragment, fragment.requireActivity(), msg)
        // Reloading after the toast refreshes the list to show the confirmed state.
        fragment.initData()
    }
}
