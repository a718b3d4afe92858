/*
 * Turns a finished HTTP call, delivered through LiveData as a response and result pair, into one
 * onSuccess call with a decoded ApprovedMemoEntity or one onError call with a message. On every
 * change the dialog is dismissed and onStart runs first, and then the status code picks the path.
 * A 2xx code goes on to the body. A 4xx code, any other code, or a missing response produces a
 * fixed message, shown through MessageUtils and passed to onError. submitAudit in
 * ApproveAndInitiateAProjectAuditFragment uses it for the audit reply.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management.financial_affairs

import android.app.Dialog
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity
import com.example.httplib.R
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import kotlinx.serialization.decodeFromString
import unnamed.MessageUtils
import unnamed.ResponseHelper
import com.github.kittinunf.result.Result

/**
 * 批复事项数据监听器
 * @param dialog 收到响应时关闭的弹窗
 * @param onStart 收到响应时最先调用
 * @param skipParse 为 true 时不解析返回的 data
 * @param onError 请求或解析失败时调用
 * @param parseJson 是否按 code、data、message 的统一结构解析
 * @param onSuccess 请求成功时调用
 */
class ApprovedMemoObserver(
    private val dialog: Dialog? = null,
    private val onStart: (() -> Unit)? = null,
    private val skipParse: Boolean = false,
    private val onError: ((String?) -> Unit)? = null,
    private val parseJson: Boolean = true,
    private val onSuccess: (ApprovedMemoEntity?, String?) -> Unit
) : Observer<Pair<Response, Result<String, FuelError>>?> {

    override fun onChanged(pair: Pair<Response, Result<String, FuelError>>?) {
        dialog?.dismiss()
        onStart?.invoke()
        val response = pair?.first
        val code = response?.statusCode
        // A 2xx response whose result is null ends without calling either callback.
        if (code != null && code in 200..299) {
            val result = pair?.second
            if (result != null) {
                val onData: (String) -> Unit = onData@{ data ->
                    if (data.isEmpty()) {
                        // An empty body is reported as a parse error instead of being decoded, and
                        // onSuccess is not called.
                        MessageUtils.warn(ResponseHelper.getString(R.string.http_exception_parse_error))
                        onError?.invoke(ResponseHelper.getString(R.string.http_exception_parse_error))
                        return@onData
                    }
                    // The try also wraps onSuccess itself, so an exception thrown by the caller's
                    // callback goes to onError like a decode failure.
                    try {
                        // With parseJson the data is an envelope. Status 0 is success, and any other
                        // status passes the envelope message to onError.
                        if (parseJson) {
                            val body = ResponseHelper.parseResponse(data)
                            if (body.status == 0) {
                                // Status 0 with null or empty data, or with skipParse set, still
                                // counts as success and passes a null entity with the envelope
                                // message.
                                if (!body.data.isNullOrEmpty() && !skipParse) {
                                    onSuccess(
                                        ResponseHelper.json.decodeFromString<ApprovedMemoEntity>(body.data!!),
                                        body.msg
                                    )
                                } else {
                                    onSuccess(null, body.msg)
                                }
                            } else {
                                onError?.invoke(body.msg)
                            }
                        } else {
                            onSuccess(ResponseHelper.json.decodeFromString<ApprovedMemoEntity>(data), null)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The text comes from ResponseHelper.exceptionMessage, falling back to the
                        // generic parse-error string when that gives null.
                        val message = ResponseHelper.exceptionMessage(e)
                        onError?.invoke(message ?: ResponseHelper.getString(R.string.http_exception_parse_error))
                    }
                }
                val onFailure = ResponseHelper.errorHandler(onError)
                when (result) {
                    is Result.Success -> onData(result.value)
                    is Result.Failure -> onFailure(result.error)
                }
            }
        } else if (code != null && code in 400..499) {
            // For example, a 404 gives 发生未知异常 404.
            val message = "发生未知异常 ${response?.statusCode}"
            MessageUtils.error(message)
            onError?.invoke(message)
        } else {
            // Any code outside 200..499, such as 500, lands here. A null pair also lands here, and
            // its message ends in null because the code is interpolated as null.
            val message = "服务器开小差啦 ${response?.statusCode}"
            MessageUtils.error(message)
            onError?.invoke(message)
        }
    }
}
