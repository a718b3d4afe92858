/*
 * Observes the employee-page request and delivers a decoded HttpLoadMoreEntity of EmployeeEntity
 * to onSuccess. onChanged dismisses the dialog and calls onFinished first, then picks a branch
 * from the HTTP code. On 2xx it hands the body to the nested ResultParseHandler. That handler
 * unwraps the envelope when wrapped is set and sends empty bodies, non-zero statuses and
 * exceptions to onError.
 */
package cn.veltario.projectmanagement.ui_function.project_management.department

import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.EmployeeEntity
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import kotlinx.serialization.decodeFromString
import unnamed.HttpUtils
import unnamed.LoadingDialog
import com.github.kittinunf.result.Result
import unnamed.showErrorToast
import unnamed.showToast

/**
 * 响应结果处理器
 */
internal class ResultObserver(
    private val loadingDialog: LoadingDialog?,
    private val onFinished: (() -> Unit)? = null,
    private val emptyAsNull: Boolean = false,
    private val onError: ((String?) -> Unit)? = null,
    val wrapped: Boolean = true,
    private val onSuccess: (HttpLoadMoreEntity<EmployeeEntity>?, msg: String?) -> Unit
) : Observer<Pair<Response, Result<String, FuelError>>?> {
    override fun onChanged(result: Pair<Response, Result<String, FuelError>>?) {
        loadingDialog?.dismiss()
        onFinished?.invoke()
        // A null pair yields a null code, which lies outside both ranges. So it shows the
        // server-error text with "null" appended.
        val code = result?.first?.statusCode
        if (code in 200..299) {
            // fold calls exactly one of the two handlers: the parse handler for a body string, or
            // the error handler for a FuelError.
            result?.second?.fold(
                ResultParseHandler(onError, wrapped, emptyAsNull, onSuccess),
                HttpUtils.createErrorHandler(onError)
            )
        } else if (code in 400..499) {
            "发生未知异常 $code".showErrorToast()
            onError?.invoke("发生未知异常 $code")
        } else {
            "服务器开小差啦 $code".showErrorToast()
            onError?.invoke("服务器开小差啦 $code")
        }
    }

    /**
     * Uses the same rules as the entity handlers, but decoding targets the paged employee type.
     */
    private class ResultParseHandler(
        private val onError: ((String?) -> Unit)? = null,
        val wrapped: Boolean,
        private val emptyAsNull: Boolean = false,
        private val onSuccess: (HttpLoadMoreEntity<EmployeeEntity>?, msg: String?) -> Unit
    ) : (String) -> Unit {
        override fun invoke(data: String) {
            // An empty string is rejected before parseResponse is called. onError therefore gets
            // the empty-response text rather than a parse error.
            if (data.isEmpty()) {
                HttpUtils.getString(R.string.message_empty_response_data).showToast()
                onError?.invoke(HttpUtils.getString(R.string.message_empty_response_data))
                return
            }
            try {
                if (wrapped) {
                    val result = HttpUtils.parseResponse(data)
                    if (result.status == 0) {
                        // For example, status 0 with data null or "" gives onSuccess(null, msg).
                        // With emptyAsNull true, non-empty data also gives null.
                        if (result.data.isNullOrEmpty() || emptyAsNull) {
                            onSuccess(null, result.msg)
                        } else {
                            onSuccess(
                                HttpUtils.json.decodeFromString<HttpLoadMoreEntity<EmployeeEntity>>(
                                    result.data!!
                                ), result.msg
                            )
                        }
                    } else {
                        onError?.invoke(result.msg)
                    }
                } else {
                    // An unwrapped body carries no message, so msg is null.
                    onSuccess(HttpUtils.json.decodeFromString<HttpLoadMoreEntity<EmployeeEntity>>(data), null)
                }
            } catch (e: Exception) {
                // Decoding failures and exceptions thrown by onSuccess land here. When
                // getErrorMessage yields null, the empty-response text is used instead.
                e.printStackTrace()
                onError?.invoke(
                    HttpUtils.getErrorMessage(e) ?: HttpUtils.getString(R.string.message_empty_response_data)
                )
            }
        }
    }
}
