/*
 * Handles the (response, result) pair that a request LiveData emits. It closes the loading dialog
 * and runs onFinish first, then routes by HTTP status: a 2xx result goes to handleContent or to
 * the api error handler, and every other case, including a missing pair or response, becomes a
 * logged message passed to onError. handleContent either unpacks a status/msg/data wrapper or
 * decodes the raw body, and any exception it meets becomes an onError message.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_task

import androidx.lifecycle.Observer
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import unnamed.AppLog
import unnamed.LoadingDialog
import com.github.kittinunf.result.Result
import unnamed.apiErrorHandler
import unnamed.getErrorMessage
import unnamed.getStringOrDefault
import unnamed.parseResponse

/**
 * 请求结果的观察者: 关闭加载框, 按状态码分发, 解析返回内容后回调 onSuccess 或 onError
 * @param nullIfEmpty 为 true 时不解析 data, 直接以 null 回调 onSuccess
 * @param wrapped 返回内容是否包裹在 HttpEntity 中
 */
class LoadObserver<T : Any>(
    private val loadingDialog: LoadingDialog?,
    private val onFinish: (() -> Unit)?,
    private val nullIfEmpty: Boolean,
    private val onError: ((message: String?) -> Unit)?,
    private val wrapped: Boolean,
    private val decode: (content: String) -> T,
    private val onSuccess: (data: T?, message: String?) -> Unit
) : Observer<Pair<Response?, Result<String, FuelError>?>?> {
    override fun onChanged(pair: Pair<Response?, Result<String, FuelError>?>?) {
        // Runs before any branching, so the dialog closes and onFinish fires on every outcome,
        // including an empty pair.
        loadingDialog?.dismiss()
        onFinish?.invoke()
        val response = pair?.first
        // A null statusCode matches neither range, so a null pair or response falls to the last
        // branch and its message ends in "null".
        if (response?.statusCode in 200..299) {
            // A 2xx response without a result does nothing more.
            pair?.second?.let { result ->
                val handleError = apiErrorHandler(onError)
                when (result) {
                    is Result.Success -> handleContent(result.value)
                    is Result.Failure -> handleError(result.error)
                }
            }
        } else if (response?.statusCode in 400..499) {
            "发生未知异常 ${response?.statusCode}".run {
                AppLog.error(this)
                onError?.invoke(this)
            }
        } else {
            "服务器开小差啦 ${response?.statusCode}".run {
                AppLog.error(this)
                onError?.invoke(this)
            }
        }
    }

    private fun handleContent(content: String) {
        // An empty body is reported through onError with the fallback string and never reaches
        // onSuccess.
        if (content.isEmpty()) {
            getStringOrDefault(2131689580).run {
                AppLog.debug(this)
                onError?.invoke(this)
            }
            return
        }
        try {
            if (wrapped) {
                val wrapper = parseResponse(content)
                // Status 0 counts as success. Any other status passes only the wrapper's msg to
                // onError.
                if (wrapper.status == 0) {
                    // For example, with nullIfEmpty false and data "{...}", decode runs on the
                    // data. If data is null or "", or nullIfEmpty is true, onSuccess gets null
                    // data with msg.
                    if (!wrapper.data.isNullOrEmpty() && !nullIfEmpty) {
                        onSuccess(decode(wrapper.data!!), wrapper.msg)
                    } else {
                        onSuccess(null, wrapper.msg)
                    }
                } else {
                    onError?.invoke(wrapper.msg)
                }
            } else {
                // An unwrapped body is decoded whole, and no message comes with it.
                onSuccess(decode(content), null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Uses the exception's message if it has one, and the same fallback string as the
            // empty-body case otherwise.
            e.getErrorMessage().let { message ->
                onError?.invoke(message ?: getStringOrDefault(2131689580))
            }
        }
    }
}
