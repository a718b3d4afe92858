/*
 * Short toast helpers callable from any thread, plus many aliases that all end in one toast
 * method. Every alias except showLong uses the short duration, and the error-named ones look the
 * same as plain messages. showDebug and the request/response log helpers always log but toast only
 * in beta builds; logError and logInfo only log.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import cn.veltario.projectmanagement.utils.showDialogView

/**
 * 提示工具：Android Toast（应用Context），可在任意线程调用；别名见文件末尾
 */
object ToastUtils {

    fun toast(msg: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
        val show = { Toast.makeText(ContextHolder.context, msg, duration).show() }
        // Toasts must be shown on the main thread: on it the toast appears at once, from any other
        // thread it is posted to the main looper and appears later.
        if (Looper.myLooper() == Looper.getMainLooper()) show() else Handler(Looper.getMainLooper()).post(show)
    }

    fun show(msg: CharSequence?) = toast(msg)
    fun showShort(msg: CharSequence?) = toast(msg)
    fun showLong(msg: CharSequence?) = toast(msg, Toast.LENGTH_LONG)
    fun showText(msg: CharSequence?) = toast(msg)
    fun showToast(msg: CharSequence?) = toast(msg)
    fun showMessage(msg: CharSequence?) = toast(msg)
    fun showInfo(msg: CharSequence?) = toast(msg)
    fun showTip(msg: CharSequence?) = toast(msg)
    fun showNotice(msg: CharSequence?) = toast(msg)
    fun showWarning(msg: CharSequence?) = toast(msg)
    fun warn(msg: CharSequence?) = toast(msg)
    fun showError(msg: CharSequence?) = toast(msg)
    fun error(msg: CharSequence?) = toast(msg)
    fun showErrorMessage(msg: CharSequence?) = toast(msg)
    fun showErrorToast(msg: CharSequence?) = toast(msg)
    fun showHttpError(msg: CharSequence?) = toast(msg)

    /** 仅测试版（BuildConfig.isBeta）显示 */
    fun showDebug(msg: CharSequence?) {
        LogUtils.d(msg)
        if (BuildConfig.isBeta) toast(msg)
    }

    /** 测试版的请求/响应日志（HttpUtils.kt 的日志拦截器） */
    fun showRequestLog(log: CharSequence?) = showDebug(log)
    fun showResponseLog(log: CharSequence?) = showDebug(log)

    fun logError(msg: CharSequence?) = LogUtils.e(msg)
    fun logInfo(msg: CharSequence?) = LogUtils.i(msg)

    /** 用提示对话框（LoadingDialog）显示消息，随 owner 的生命周期关闭 */
    fun <T> showDialogView(owner: T, message: CharSequence) where T : Context, T : LifecycleOwner =
        owner.showDialogView(owner, message)
}

typealias AppToast = ToastUtils
typealias MessageUtils = ToastUtils
typealias TipUtils = ToastUtils
typealias ToastHelper = ToastUtils

fun showToast(msg: CharSequence?) = ToastUtils.toast(msg)
fun showLongToast(msg: CharSequence?) = ToastUtils.showLong(msg)
/**
 * context is ignored; the toast uses ContextHolder's context like every other helper here.
 */
fun showMessage(context: Context, message: CharSequence?) = ToastUtils.toast(message)

/**
 * Without the new JVM name this extension and the top-level showToast above would both compile to
 * a static showToast(CharSequence) in the same file class and clash.
 */
@JvmName("showToastOf")
fun CharSequence?.showToast() = ToastUtils.toast(this)
fun CharSequence?.showErrorToast() = ToastUtils.toast(this)
fun CharSequence?.showInfo() = ToastUtils.toast(this)
