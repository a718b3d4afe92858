/*
 * Routes an error message to showErrorToast with the fragment and its activity; requireActivity
 * throws if the fragment is detached.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import cn.veltario.projectmanagement.utils.showErrorToast

class ErrorToastCallback(
    private val fragment: ProjectManagementCollectionManagementListFragment
) : (String?) -> Unit {
    override fun invoke(error: String?) {
        showErrorToast(fragment, fragment.requireActivity(), error)
    }
}
