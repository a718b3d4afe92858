/*
 * Shows an error string through showError on the list fragment; requireContext throws if the
 * fragment is detached.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project

import cn.veltario.projectmanagement.utils.showError

class ErrorToastHandler (
    private val approveAndInitiateAProjectListFragment: ApproveAndInitiateAProjectListFragment
) : (String?) -> Unit {

    override fun invoke(error: String?) {

            showError(approveAndInitiateAProjectListFragment, approveAndInitiateAProjectListFragment.requireContext(), error)

    }
}
