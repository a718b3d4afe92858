/*
 * Turns a parsed entity and server message into feedback on the list fragment. A non-null entity
 * shows the message as a success and replaces the adapter row at position, while null shows the
 * message as an error.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project

import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.utils.showError
import cn.veltario.projectmanagement.utils.showSuccess

class EntityResultHandler (
    private val approveAndInitiateAProjectListFragment: ApproveAndInitiateAProjectListFragment,
    private val position: Int
) : (ApproveAndInitiateAProjectEntity?, String?) -> Unit {

    override fun invoke(entity: ApproveAndInitiateAProjectEntity?, message: String?) {
        showResultAndUpdate(entity, message)
    }

    private fun showResultAndUpdate(result: ApproveAndInitiateAProjectEntity?, message: String?) {
        // requireContext throws if the fragment is no longer attached when the response arrives.
        if (result != null) {
            // Success case
            showSuccess(approveAndInitiateAProjectListFragment, approveAndInitiateAProjectListFragment.requireContext(), message)

            // Update the UI adapter
            approveAndInitiateAProjectListFragment.adapter.apply{
                // position must still index the same row when the response arrives, since the
                // entity overwrites that slot.
                setData(position, result)
            }
        } else {
            // Error case
            showError(approveAndInitiateAProjectListFragment, approveAndInitiateAProjectListFragment.requireContext(), message)
        }
    }
}
