/*
 * Handles a Fuel callback when there is no lifecycle owner to observe the request. It runs
 * onFinished first and then branches on the HTTP status. For 2xx, a successful body goes to
 * ResponseBodyParser and a Fuel failure goes to the handler from createErrorHandler. For 4xx and
 * every other code, it shows an error toast containing the code and passes the same text to
 * onError.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import unnamed.ToastUtils
import unnamed.createErrorHandler

/**
 * 没有页面可观察时，接口返回的回调处理
 */
class ResponseHandler(
    private val onFinished: (() -> Unit)?,
    private val allowEmpty: Boolean,
    private val onError: ((String?) -> Unit)?,
    private val wrapped: Boolean,
    private val onSuccess: (CollectionManagementEntity?, String?) -> Unit
) : (Request, Response, Result<String, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: Result<String, FuelError>) {
        // Because this runs before the status check, onFinished fires for every outcome, including
        // errors.
        onFinished?.invoke()
        val statusCode = response.statusCode
        if (statusCode in 200..299) {
            val handleSuccessData = ResponseBodyParser(onError, wrapped, allowEmpty, onSuccess)
            val errorHandler = createErrorHandler(onError)
            when (result) {
                is Result.Success -> {
                    handleSuccessData(result.value)
                }

                is Result.Failure -> {
                    errorHandler(result.error)
                }
            }
        } else if (statusCode in 400..499) {
            // A 404 gives a message ending in 404, while 1xx and 3xx codes fall into the else
            // branch below.
            val errorMessage = "发生未知异常 ${response.statusCode}"
            ToastUtils.showError(errorMessage)
            onError?.invoke(errorMessage)
        } else {
            val errorMessage = "服务器开小差啦 ${response.statusCode}"
            ToastUtils.showError(errorMessage)
            onError?.invoke(errorMessage)
        }
    }
}
