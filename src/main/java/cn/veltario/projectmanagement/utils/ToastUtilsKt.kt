/*
 * Shows short-lived LoadingDialog prompts from any LifecycleOwner and closes them after a given
 * number of milliseconds. The success, error, info, warning and plain wrappers differ only in
 * default text, default duration and the icon type number they pass to showToastMessage, and the
 * alias functions below forward to those wrappers. Every path ends in showAndScheduleDismiss,
 * which shows the dialog, times its dismissal on a Timer thread and moves to the main thread to
 * close it, and also closes it early if the owner is destroyed.
 */
package cn.veltario.projectmanagement.utils

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.LoadingDialog
import unnamed.orDefault
import java.util.Timer
import java.util.TimerTask

fun LifecycleOwner.showSuccess(
    context: Context, msg: CharSequence? = null, duration: Long = SHORT_DURATION,
    onDismiss: (() -> Unit)? = null
) = showToastMessage(context, 2, msg.orDefault("操作成功"), duration, onDismiss)

fun LifecycleOwner.showError(
    activity: Context, message: CharSequence? = null, duration: Long = LONG_DURATION,
    onDismiss: (() -> Unit)? = null
) = showToastMessage(activity, 3, message.orDefault("操作失败"), duration, onDismiss)

/**
 * Unlike the CharSequence overload, this error from a string resource defaults to SHORT_DURATION.
 */
fun LifecycleOwner.showError(
    context: Context,
    @StringRes resId: Int,
    duration: Long = SHORT_DURATION,
    onDismiss: (() -> Unit)? = null
) {
    showToastMessage(context, 3, context.getString(resId), duration, onDismiss)
}

fun LifecycleOwner.showInfo(
    context: Context, msg: CharSequence = "正在加载", duration: Long = SHORT_DURATION,
    onDismiss: (() -> Unit)? = null
) = showToastMessage(context, 1, msg, duration, onDismiss)

fun LifecycleOwner.showWarning(
    context: Context, message: CharSequence = "请勿重复操作", duration: Long = SHORT_DURATION,
    onDismiss: (() -> Unit)? = null
) = showToastMessage(context, 4, message, duration, onDismiss)

/**
 * Builds an icon dialog from iconType and msg, then hands it, with this owner, to the shared
 * show-and-dismiss logic.
 */
fun LifecycleOwner.showToastMessage(
    context: Context,
    iconType: Int,
    msg: CharSequence,
    duration: Long,
    onDismiss: (() -> Unit)?
) {
    val dialog = LoadingDialog.IconBuilder(context)
        .setIcon(iconType)
        .setMessage(msg)
        .build()
    showAndScheduleDismiss(this, dialog, duration, onDismiss)
}

/**
 * 使用LoadingDialog显示Toast
 * @receiver 生命周期管理者
 * @param context 上下文
 * @param messageResId 要显示的消息的资源ID
 * @param duration 以ms为单位
 * @param onDismiss 对话框消失时的响应
 */
fun LifecycleOwner.showDialogView(
    context: Context, @StringRes messageResId: Int, duration: Long = SHORT_DURATION,
    onDismiss: (() -> Unit)? = null
) {
    // Builds a dialog without an icon type, unlike showToastMessage.
    val dialog = LoadingDialog.Builder(context)
        .setMessage(messageResId)
        .build()
    showAndScheduleDismiss(this, dialog, duration, onDismiss)
}

/**
 * The timed path and the ON_DESTROY path each stop the timer and dismiss the dialog, but onDismiss
 * runs only on the timed path, so it is skipped when the owner is destroyed first.
 */
private fun showAndScheduleDismiss(
    owner: LifecycleOwner,
    dialog: LoadingDialog,
    duration: Long,
    onDismiss: (() -> Unit)?
) {
    val timer = Timer()
    // Declared before the TimerTask so the task can remove it; it is assigned and registered
    // before this function returns.
    lateinit var observer: LifecycleEventObserver
    dialog.show()
    // Each call starts its own Timer thread, and the task cancels its timer so that thread ends
    // after the single run.
    timer.schedule(object : TimerTask() {
        override fun run() {
            timer.cancel()
            // The task runs on the Timer thread, so observer removal, dismissal and onDismiss are
            // posted to the main dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                owner.lifecycle.removeObserver(observer)
                dialog.dismiss()
                onDismiss?.invoke()
            }
        }
    }, duration)
    // 生命周期引入
    observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Closes the dialog and cancels the pending task when the owner is destroyed before
            // the duration ends.
            if (event == Lifecycle.Event.ON_DESTROY) {
                dialog.dismiss()
                timer.cancel()
            }
        }
    }
    owner.lifecycle.addObserver(observer)
}

const val SHORT_DURATION = 2000L  // 2s

const val LONG_DURATION = 3000L // 3s

// 同一提示对话框的其它叫法（均经 showToastMessage）

fun LifecycleOwner.showToast(
    context: Context, msg: CharSequence? = null, duration: Long = SHORT_DURATION,
    onDismiss: (() -> Unit)? = null
) = showToastMessage(context, 0, msg.orDefault(""), duration, onDismiss)

/**
 * A null msg passes on to showToast, which applies orDefault with empty fallback text.
 */
fun LifecycleOwner.showMessage(context: Context, msg: CharSequence? = "请勿重复操作") = showToast(context, msg)

fun LifecycleOwner.showLoading(context: Context) = showInfo(context)

fun LifecycleOwner.showDefault(context: Context) = showSuccess(context)

fun LifecycleOwner.showHint(context: Context, msg: CharSequence) = showWarning(context, msg)

fun LifecycleOwner.showInfoToast(context: Context, msg: CharSequence) = showInfo(context, msg)

fun LifecycleOwner.showSuccessMessage(
    context: Context, msg: CharSequence? = null, duration: Long = SHORT_DURATION,
    dismissListener: (() -> Unit)? = null
) = showSuccess(context, msg, duration, dismissListener)

fun LifecycleOwner.showFailed(
    context: Context, msg: CharSequence? = null, duration: Long = LONG_DURATION,
    dismissListener: (() -> Unit)? = null
) = showError(context, msg, duration, dismissListener)

/**
 * Needed on the JVM because this extension compiles to a static method taking (LifecycleOwner,
 * Context, CharSequence), the same signature as the top-level showErrorToast below.
 */
@JvmName("showErrorToastOn")
fun LifecycleOwner.showErrorToast(context: Context, msg: CharSequence?) = showError(context, msg)

fun LifecycleOwner.showErrorMessage(context: Context, msg: CharSequence?) = showError(context, msg)

fun LifecycleOwner.showFailureMessage(context: Context, msg: CharSequence?) = showError(context, msg)

/**
 * Naming onDismiss skips duration, so this error closes after SHORT_DURATION.
 */
fun LifecycleOwner.showErrorResource(context: Context, @StringRes resId: Int, onDismiss: (() -> Unit)? = null) =
    showError(context, resId, onDismiss = onDismiss)

fun LifecycleOwner.showErrorResourceWithCallback(context: Context, @StringRes resId: Int, onDismiss: () -> Unit) =
    showErrorResource(context, resId, onDismiss)

fun LifecycleOwner.showDialogView(
    context: Context, message: CharSequence, duration: Long = SHORT_DURATION,
    onDismiss: (() -> Unit)? = null
) = showAndScheduleDismiss(this, LoadingDialog.Builder(context).setMessage(message).build(), duration, onDismiss)

/** 自定义内容（布局）的提示对话框 */
fun LifecycleOwner.showResource(context: Context, @LayoutRes layoutId: Int, duration: Long = SHORT_DURATION) =
    showAndScheduleDismiss(this, LoadingDialog.CustomBuilder(context).setContent(layoutId).create(), duration, null)

// 以 LifecycleOwner 为首个参数的调用形式

fun showError(owner: LifecycleOwner, context: Context, msg: CharSequence?) = owner.showError(context, msg)

/**
 * A null msg uses the extension's default warning text instead of reaching its non-null parameter.
 */
fun showWarning(owner: LifecycleOwner, context: Context, msg: CharSequence?) =
    if (msg == null) owner.showWarning(context) else owner.showWarning(context, msg)

fun showInfo(owner: LifecycleOwner, context: Context, msg: CharSequence) = owner.showInfo(context, msg)

fun showSuccess(owner: LifecycleOwner, context: Context, msg: CharSequence?) = owner.showSuccess(context, msg)

fun showSuccessToast(owner: LifecycleOwner, context: Context, msg: CharSequence?) = owner.showSuccess(context, msg)

fun showToast(lifecycleOwner: LifecycleOwner, context: Context, msg: CharSequence?) = lifecycleOwner.showToast(context, msg)

fun showErrorToast(owner: LifecycleOwner, context: Context, msg: CharSequence?) = owner.showError(context, msg)

fun showErrorResource(owner: LifecycleOwner, context: Context, @StringRes resId: Int) = owner.showErrorResource(context, resId)
