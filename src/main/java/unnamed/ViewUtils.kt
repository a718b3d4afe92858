/*
 * Helpers for form screens: a background-color setter that keeps QMUI rounded drawables, and a
 * required-field check that walks a view tree and then calls either a success callback or a
 * failure callback. validateInputs is the one implementation of the check. The object's other
 * check methods, the two type aliases and the top-level and LifecycleOwner extension functions all
 * call it, and the extensions pass their receiver as owner. showConfirm puts a confirmation dialog
 * between a passed check and the action.
 */
package unnamed

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import cn.veltario.extensionlib.accessorry.SelectMultiAccessoryView
import cn.veltario.projectmanagement.widget.button.SelectAccessoryView
import cn.veltario.projectmanagement.widget.edit.MyEditText
import cn.veltario.projectmanagement.widget.edit.MySelectView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

object ViewUtils {
    /** Solid fill: a QMUI round background keeps its shape and takes the color. */
    @JvmStatic
    fun setBgColor(view: View, color: Int) {
        val background = view.background
        // ColorStateList.valueOf gives every state the same color, so pressed and disabled states
        // get no separate tint. setBackgroundColor would replace the rounded drawable with a plain
        // color rectangle.
        if (background is QMUIRoundButtonDrawable) background.setBgData(ColorStateList.valueOf(color))
        else view.setBackgroundColor(color)
    }

    /**
     * The form check before a submit. The first required field in group that is empty (a shown
     * MyEditText, MySelectView or attachment view with its asterisk and no value; hidden sections
     * are skipped) shows its hint, and onFailed runs so the caller can reset its SubmitButton.
     * With no empty field, action runs.
     */
    @JvmStatic
    fun validateInputs(owner: LifecycleOwner, group: ViewGroup, action: () -> Unit, onFailed: () -> Unit) {
        // Exactly one of the two callbacks runs, synchronously, before this returns.
        if (hasEmptyField(owner, group)) onFailed() else action()
    }

    /**
     * The search is depth-first in child order, and any stops at the first true child, so fields
     * after it are not checked. The field cases come before the ViewGroup case, so a field that is
     * itself a ViewGroup is checked as a field and not searched. A nested group counts only when
     * VISIBLE: an INVISIBLE or GONE section that holds an empty field yields false. The group
     * passed in is searched whatever its own visibility.
     */
    private fun hasEmptyField(owner: LifecycleOwner, group: ViewGroup): Boolean = group.children.any { child ->
        when (child) {
            is MyEditText -> child.isEmpty(owner)
            is MySelectView -> child.isEmpty(owner)
            is SelectAccessoryView -> child.isEmpty(owner)
            is SelectMultiAccessoryView -> child.isEmpty(owner)
            is ViewGroup -> child.visibility == View.VISIBLE && hasEmptyField(owner, child)
            else -> false
        }
    }

    /**
     * These seven methods pass their four arguments unchanged to validateInputs, so any of them
     * behaves the same.
     */
    @JvmStatic
    fun showPopupView(owner: LifecycleOwner, group: ViewGroup, action: () -> Unit, onFailed: () -> Unit) =
        validateInputs(owner, group, action, onFailed)

    @JvmStatic
    fun check(owner: LifecycleOwner, group: ViewGroup, action: () -> Unit, onFailed: () -> Unit) =
        validateInputs(owner, group, action, onFailed)

    @JvmStatic
    fun checkRequired(owner: LifecycleOwner, group: ViewGroup, action: () -> Unit, onFailed: () -> Unit) =
        validateInputs(owner, group, action, onFailed)

    @JvmStatic
    fun checkInputs(owner: LifecycleOwner, group: ViewGroup, action: () -> Unit, onFailed: () -> Unit) =
        validateInputs(owner, group, action, onFailed)

    @JvmStatic
    fun runSubmit(owner: LifecycleOwner, group: ViewGroup, action: () -> Unit, onFailed: () -> Unit) =
        validateInputs(owner, group, action, onFailed)

    @JvmStatic
    fun runViewSafe(owner: LifecycleOwner, group: ViewGroup, action: () -> Unit, onFailed: () -> Unit) =
        validateInputs(owner, group, action, onFailed)

    @JvmStatic
    fun startConfirmAnimation(owner: LifecycleOwner, group: ViewGroup, action: () -> Unit, onFailed: () -> Unit) =
        validateInputs(owner, group, action, onFailed)
}

typealias ViewUtils2 = ViewUtils
typealias InputChecker = ViewUtils

fun validateForm(owner: LifecycleOwner, group: ViewGroup, action: () -> Unit, onFailed: () -> Unit) =
    ViewUtils.validateInputs(owner, group, action, onFailed)

fun setupSubmit(owner: LifecycleOwner, group: ViewGroup, action: () -> Unit, onFailed: () -> Unit) =
    ViewUtils.validateInputs(owner, group, action, onFailed)

fun LifecycleOwner.bindSubmitAction(group: ViewGroup, action: () -> Unit, onFailed: () -> Unit) =
    ViewUtils.validateInputs(this, group, action, onFailed)

fun LifecycleOwner.showSubmitAnimation(group: ViewGroup, action: () -> Unit, onFailed: () -> Unit) =
    ViewUtils.validateInputs(this, group, action, onFailed)

fun LifecycleOwner.runWithValidation(group: ViewGroup, action: () -> Unit, onFailed: () -> Unit) =
    ViewUtils.validateInputs(this, group, action, onFailed)

fun LifecycleOwner.checkParams(group: ViewGroup, action: () -> Unit, onFailed: () -> Unit) =
    ViewUtils.validateInputs(this, group, action, onFailed)

fun LifecycleOwner.withLock(group: ViewGroup, action: () -> Unit, onFailed: () -> Unit) =
    ViewUtils.validateInputs(this, group, action, onFailed)

/**
 * finalAction is handed over as onFailed, so it runs only when a field is empty, never after
 * action.
 */
fun LifecycleOwner.submitWithLoading(group: ViewGroup, action: () -> Unit, finalAction: () -> Unit) =
    ViewUtils.validateInputs(this, group, action, finalAction)

/** Checks the form, then asks "确定要提交吗？"; cancelling runs onFinished like a failed check. */
fun Fragment.showConfirm(group: ViewGroup, action: () -> Unit, onFinished: () -> Unit) =
    ViewUtils.validateInputs(this, group, {
        showAlertDialog3(requireContext(), getString(2131689575), "确定要提交吗？", action, onFinished) // R.string.hint_title
    }, onFinished)
