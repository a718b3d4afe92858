/*
 * Handles a Fuel responseString callback directly, with no LiveData and no loading dialog.
 * onFinished runs first, and then the HTTP status picks the path. A 2xx code folds the result into
 * SingleEntityParseHandler for the body, or into the HttpUtils error handler for a FuelError.
 * Codes in 400..499 show one toast text and all other codes show another, and each text is also
 * passed to onError.
 */
package cn.veltario.projectmanagement.ui_function.project_management.department

import cn.veltario.projectmanagement.entity.HttpEntity
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import unnamed.HttpUtils
import com.github.kittinunf.result.Result
import unnamed.showErrorToast

/**
 * 响应结果处理器
 */
internal class RequestResultHandler(
    private val onFinished: (() -> Unit)? = null,
    private val emptyAsNull: Boolean = false,
    private val onError: ((String?) -> Unit)? = null,
    val wrapped: Boolean = true,
    private val onSuccess: (HttpEntity?, msg: String?) -> Unit
) : (Request, Response, Result<String, FuelError>) -> Unit {
    override fun invoke(
        originalRequest: Request,
        httpResponse: Response,
        result: Result<String, FuelError>
    ) {
        onFinished?.invoke()
        // Codes outside both ranges, such as 302, fall through to the server-error branch.
        val code = httpResponse.statusCode
        if (code in 200..299) {
            val parseHandler =
                SingleEntityParseHandler(onError, wrapped, emptyAsNull, onSuccess)
            val errorHandler = HttpUtils.createErrorHandler(onError)
            result.fold(parseHandler, errorHandler)
        } else if (code in 400..499) {
            "发生未知异常 $code".showErrorToast()
            onError?.invoke("发生未知异常 $code")
        } else {
            "服务器开小差啦 $code".showErrorToast()
            onError?.invoke("服务器开小差啦 $code")
        }
    }
}
