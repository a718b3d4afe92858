/*
 * Observes the result of an HTTP call, delivered as a pair of the response and its string result,
 * and turns it into callbacks for the screen. It always closes the loading dialog and runs
 * onFinish first, then branches on the HTTP status code. For a 2xx code, a successful body is
 * decoded into a page of members, either from the data field of a wrapped envelope or from the
 * whole body when wrapped is false. Transport failures, non-zero envelope statuses, parse
 * exceptions and non-2xx codes all end in onError with a message.
 */
package cn.veltario.projectmanagement.ui_function.project_management

import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.project_management.MemberManagementEntity
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import unnamed.HttpUtils
import unnamed.LoadingDialog
import cn.veltario.projectmanagement.utils.LogUtils
import kotlinx.serialization.decodeFromString

/**
 * 成员列表查询结果处理
 */
class MemberListResponseObserver constructor(
    private val loadingDialog: LoadingDialog? = null,
    private val onFinish: (() -> Unit)? = null,
    private val skipData: Boolean = false,
    private val onError: ((String?) -> Unit)? = null,
    private val wrapped: Boolean = true,
    private val onSuccess: ((entity: HttpLoadMoreEntity<MemberManagementEntity>?, msg: String?) -> Unit),
) : Observer<Pair<Response?, Result<String, FuelError>?>?> {
    override fun onChanged(it: Pair<Response?, Result<String, FuelError>?>?) {
        // Runs before any branching, so the dialog closes and onFinish fires whatever the outcome.
        loadingDialog?.dismiss()
        onFinish?.invoke()
        val response = it?.first
        // A null response or status code fails this test and the 4xx test, so it reaches the last
        // branch and reports a null code.
        if (response?.statusCode in 200..299) { // 这里需要判断下是否是200
            // If the result itself is null, neither onSuccess nor onError is called.
            it?.second?.let { str ->
                val successHandler: (data: String) -> Unit = handler@{ data ->
                    if (data.isEmpty()) {
                        // An empty body counts as an error, not as an empty page.
                        LogUtils.w(HttpUtils.getStringById(R.string.error_unknow))
                        onError?.invoke(HttpUtils.getStringById(R.string.error_unknow))
                        return@handler
                    }
                    // 解析成员列表数据和提示信息数据
                    try {
                        if (wrapped) {
                            val entity = HttpUtils.parseResponse(data)
                            // In the envelope, a status of 0 means success; any other status sends
                            // the envelope's msg to onError.
                            if (entity.status == 0) {
                                // 仅当有数据而且需要数据时，才解析数据
                                if (!entity.data.isNullOrEmpty() && !skipData) {
                                    onSuccess(
                                        HttpUtils.json.decodeFromString<HttpLoadMoreEntity<MemberManagementEntity>>(
                                            entity.data!!
                                        ), entity.msg
                                    )
                                } else {
                                    // An empty data field, or skipData set, still counts as
                                    // success and hands null to onSuccess along with the message.
                                    onSuccess(null, entity.msg)
                                }
                            } else {
                                onError?.invoke(entity.msg)
                            }
                        } else {
                            // An unwrapped body carries no message, so msg is null.
                            onSuccess(
                                HttpUtils.json.decodeFromString<HttpLoadMoreEntity<MemberManagementEntity>>(
                                    data
                                ), null
                            )
                        }
                    } catch (e: Exception) {
                        // Catches decoding failures too, and falls back to the generic
                        // unknown-error text when no message can be derived.
                        e.printStackTrace()
                        val message = HttpUtils.getErrorMessage(e)
                        onError?.invoke(message ?: HttpUtils.getStringById(R.string.error_unknow))
                    }
                }
                val failureHandler = HttpUtils.createErrorHandler(onError)
                // HTTP-level success can still carry a Result.Failure, which goes to the shared
                // error handler.
                when (str) {
                    is Result.Success -> {
                        successHandler(str.value)
                    }

                    is Result.Failure -> {
                        failureHandler(str.error)
                    }
                }
            }
        } else if (response?.statusCode in 400..499) { // http 状态码处理
            ("发生未知异常 " + response?.statusCode).let {
                LogUtils.e(it)
                onError?.invoke(it)
            }
        } else { // http 状态码处理
            ("服务器开小差啦 " + response?.statusCode).let {
                LogUtils.e(it)
                onError?.invoke(it)
            }
        }
    }
}
