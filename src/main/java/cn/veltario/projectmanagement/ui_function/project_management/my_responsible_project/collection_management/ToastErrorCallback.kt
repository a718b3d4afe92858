/*
 * Shows the request error message as a toast through the fragment and its activity.
 * requireActivity throws if the fragment is not attached.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import cn.veltario.projectmanagement.utils.showErrorToast

/**
 * 用于在请求失败后提示错误信息
 */
class ToastErrorCallback(
    private val fragment: ProjectManagementCollectionManagementListFragment
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        showErrorToast(fragment, fragment.requireActivity(), message)
    }
}
