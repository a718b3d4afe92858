/*
 * Stand-in for the kotlin-android-extensions synthetic properties of layout activity_bottom_main
 * (that compiler plugin no longer exists): the views the callers use, found with findViewById.
 */
package kotlinx.android.synthetic.main.activity_bottom_main

import androidx.fragment.app.Fragment
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.widget.button.SubmitButton

val Fragment.mSubmitButton: SubmitButton
    get() = requireView().findViewById(R.id.mSubmitButton)
