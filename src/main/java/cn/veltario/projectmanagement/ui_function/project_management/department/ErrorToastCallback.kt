/*
 * Passes each nullable message to the fragment's showErrorMessage, getting the activity through
 * requireActivity when the callback is invoked.
 */
package cn.veltario.projectmanagement.ui_function.project_management.department

import cn.veltario.projectmanagement.utils.showErrorMessage

internal class ErrorToastCallback(private val fragment: UpdateEmployeeFragment) : (String?) -> Unit {
    override fun invoke(msg: String?) {
        fragment.showErrorMessage(fragment.requireActivity(), msg)
    }
}
