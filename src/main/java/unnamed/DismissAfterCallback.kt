/*
 * Dismiss callback that runs the given listener, then dismisses the fragment it receives.
 */
package unnamed

import cn.veltario.projectmanagement.base.BaseDialogFragment

class DismissAfterCallback(private val listener: () -> Unit) : (BaseDialogFragment) -> Unit{

    override fun invoke(fragment: BaseDialogFragment) {
        listener()
        fragment.dismiss()
    }

}
