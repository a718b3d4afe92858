/*
 * Stand-in for the kotlin-android-extensions synthetic properties of layout activity_login
 * (that compiler plugin no longer exists): the views the callers use, found with findViewById.
 */
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.widget.button.SubmitButton

val Activity.login_account: EditText
    get() = findViewById(R.id.login_account)

val Activity.login_password: EditText
    get() = findViewById(R.id.login_password)

val Activity.cb_remember_pwd: CheckBox
    get() = findViewById(R.id.cb_remember_pwd)

val Activity.submitButton: SubmitButton
    get() = findViewById(R.id.submitButton)

val Activity.ddShareSdk: TextView
    get() = findViewById(R.id.ddShareSdk)

val Activity.tvVersionName: TextView
    get() = findViewById(R.id.tvVersionName)

/** The login fields' leading icon. */
fun EditText.setIconResource(resId: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
