/*
 * Handles responses the same way as the entity observer, but decodes the payload as a String
 * instead of an entity. Each call dismisses the dialog and runs onFinish before routing the status
 * code into one of three branches. Within 2xx, the body is either read as an envelope of status,
 * msg and data, or decoded whole.
 */
package cn.veltario.projectmanagement.ui_function.project_management.project_closeout

import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import kotlinx.serialization.decodeFromString
import unnamed.HttpUtils
import unnamed.LoadingDialog
import com.github.kittinunf.result.Result
import unnamed.ToastUtils

/**
 * Dismisses the loading dialog and hands a response either to [onSuccess] with the decoded
 * string content or to [onFailure] with an error message.
 */
class StringResponseObserver(
    private val loadingDialog: LoadingDialog?,
    private val onFinish: (() -> Unit)? = null,
    private val messageOnly: Boolean = false,
    private val onFailure: ((String?) -> Unit)?,
    private val isWrapped: Boolean = true,
    private val onSuccess: (content: String?, msg: String?) -> Unit,
) : Observer<Pair<Response, Result<String, FuelError>>?> {
    override fun onChanged(value: Pair<Response, Result<String, FuelError>>?) {
        loadingDialog?.dismiss()
        onFinish?.invoke()
        // Example: 404 falls in 400..499 and shows the fixed message followed by "404"; 500 or a
        // missing response goes to the else branch.
        when (value?.first?.statusCode) {
            in 200..299 -> {
                value?.second?.fold({ content ->
                    if (content.isEmpty()) {
                        ToastUtils.showError(HttpUtils.getStringById(R.string.error_content_parse))
                        onFailure?.invoke(HttpUtils.getStringById(R.string.error_content_parse))
                        // An empty body counts as a parse error: a toast, then onFailure, and
                        // return@fold ends only this lambda.
                        return@fold
                    }
                    try {
                        // isWrapped defaults to true; when it is false the body itself is decoded
                        // as the JSON string value.
                        if (isWrapped) {
                            val entity = HttpUtils.parseResponse(content)
                            if (entity.status == 0) {
                                // Decoding as String requires data to be a JSON string literal;
                                // messageOnly skips decoding and passes only msg.
                                if (!entity.data.isNullOrEmpty() && !messageOnly)
                                    onSuccess(
                                        HttpUtils.json.decodeFromString<String>(entity.data!!),
                                        entity.msg
                                    )
                                else
                                    onSuccess(null, entity.msg)
                            } else {
                                // A non-zero status never reaches onSuccess and carries the
                                // server's msg.
                                onFailure?.invoke(entity.msg)
                            }
                        } else {
                            onSuccess(HttpUtils.json.decodeFromString<String>(content), null)
                        }
                    } catch (e: Exception) {
                        // Decoding errors, and errors thrown by onSuccess itself, are logged and
                        // reported with getErrorMessage's text, or with the parse-error string
                        // when that is null.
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
