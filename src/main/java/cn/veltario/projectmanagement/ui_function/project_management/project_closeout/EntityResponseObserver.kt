/*
 * Turns one HTTP response, delivered as a response paired with a Fuel result, into a callback: a
 * decoded ProjectCloseoutEntity with the server message, or an error message. Each call first
 * dismisses the loading dialog and runs onFinish, then picks a path by status code. Only 2xx
 * bodies are parsed, and wrapped bodies are unpacked from an envelope whose status 0 marks
 * success.
 */
package cn.veltario.projectmanagement.ui_function.project_management.project_closeout

import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.project_closeout.ProjectCloseoutEntity
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import kotlinx.serialization.decodeFromString
import unnamed.HttpUtils
import unnamed.LoadingDialog
import com.github.kittinunf.result.Result
import unnamed.ToastUtils

/**
 * Dismisses the loading dialog and hands a response either to [onSuccess] with the decoded
 * [ProjectCloseoutEntity] or to [onFailure] with an error message.
 */
class EntityResponseObserver(
    private val loadingDialog: LoadingDialog?,
    private val onFinish: (() -> Unit)? = null,
    private val messageOnly: Boolean = false,
    private val onFailure: ((String?) -> Unit)?,
    private val isWrapped: Boolean = true,
    private val onSuccess: (ProjectCloseoutEntity?, String?) -> Unit
) : Observer<Pair<Response, Result<String, FuelError>>?> {
    override fun onChanged(value: Pair<Response, Result<String, FuelError>>?) {
        // Dismissal and onFinish come before any branching, so the dialog closes on every outcome,
        // even for a null value.
        loadingDialog?.dismiss()
        onFinish?.invoke()
        // A null value or null status code matches neither range and lands in the else branch, so
        // the message ends in "null"; 3xx and 5xx codes such as 302 or 503 also go there.
        when (value?.first?.statusCode) {
            in 200..299 -> {
                // Only the success side of the Result is parsed here; the failure side goes to the
                // handler built from onFailure.
                value?.second?.fold({ content ->
                    if (content.isEmpty()) {
                        ToastUtils.showError(HttpUtils.getStringById(R.string.error_content_parse))
                        onFailure?.invoke(HttpUtils.getStringById(R.string.error_content_parse))
                        // Exits only the fold lambda, so an empty 2xx body ends after the toast
                        // and one failure callback.
                        return@fold
                    }
                    // onSuccess runs inside this try, so an exception thrown by the caller's
                    // callback is also reported through onFailure.
                    try {
                        if (isWrapped) {
                            val entity = HttpUtils.parseResponse(content)
                            if (entity.status == 0) {
                                // With messageOnly set, or data null or empty, the caller still
                                // gets onSuccess on status 0, but with a null entity and the
                                // message.
                                if (!entity.data.isNullOrEmpty() && !messageOnly)
                                    onSuccess(
                                        HttpUtils.json.decodeFromString<ProjectCloseoutEntity>(entity.data!!),
                                        entity.msg
                                    )
                                else
                                    onSuccess(null, entity.msg)
                            } else {
                                onFailure?.invoke(entity.msg)
                            }
                        } else {
                            // An unwrapped body is the entity JSON itself and carries no message,
                            // so msg is null.
                            onSuccess(HttpUtils.json.decodeFromString<ProjectCloseoutEntity>(content), null)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onFailure?.invoke(
                            HttpUtils.getErrorMessage(e)
                                ?: HttpUtils.getStringById(R.string.error_content_parse)
                        )
                    }
                }, HttpUtils.createErrorHandler(onFailure))
            }

            in 400..499 -> "发生未知异常 ${value?.first?.statusCode}".let { message ->
                ToastUtils.showInfo(message)
                onFailure?.invoke(message)
            }

            else -> "服务器开小差啦 ${value?.first?.statusCode}".let { message ->
                ToastUtils.showInfo(message)
                onFailure?.invoke(message)
            }
        }
    }
}
