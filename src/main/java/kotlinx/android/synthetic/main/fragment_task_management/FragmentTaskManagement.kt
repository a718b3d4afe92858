/*
 * Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_task_management
 * (that compiler plugin no longer exists): the views the callers use, found with findViewById.
 */
package kotlinx.android.synthetic.main.fragment_task_management

import androidx.fragment.app.Fragment
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.widget.button.SubmitButton

val Fragment.submit: SubmitButton
    get() = requireView().findViewById(R.id.submit)
