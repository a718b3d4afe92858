/*
 * Observes the LiveData pair of Fuel response and result, and turns it into success or error
 * callbacks. It is the lifecycle-bound counterpart of ResponseHandler and uses the same status
 * branches. The type parameter T is not used in the body, and onSuccess is fixed to
 * CollectionManagementEntity.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import unnamed.LoadingDialog
import com.github.kittinunf.result.Result
import unnamed.ToastUtils
import unnamed.createErrorHandler

/**
 * 接口返回的回调处理
 */
class ResponseObserver<T>(
    private val loadingDialog: LoadingDialog?,
    private val onFinished: (() -> Unit)?,
    private val allowEmpty: Boolean,
    private val onError: ((String?) -> Unit)?,
    private val wrapped: Boolean,
    private val onSuccess: (CollectionManagementEntity?, String?) -> Unit
) : androidx.lifecycle.Observer<Pair<Response, Result<String, FuelError>?>?> {
    override fun onChanged(result: Pair<Response, Result<String, FuelError>?>?) {
        // Because the dialog is dismissed before any branching, it closes on every emission,
        // whether that emission carries success, failure or a null pair.
        loadingDialog?.dismiss()
        onFinished?.invoke()

        val response = result?.first
        val statusCode = response?.statusCode
        // A null pair or null response leaves statusCode null. That skips both range checks and
        // lands in the else branch, so the toast shows null as the code.
        if (statusCode != null && statusCode in 200..299) {
            // 请求成功，处理 body 中的 response
            val body = result?.second
            // A 2xx response whose result is null calls neither callback.
            if (body != null) {
                val handleSuccessData = ResponseBodyParser(onError, wrapped, allowEmpty, onSuccess)
                val errorHandler = createErrorHandler(onError)
                when (body) {
                    is Result.Success -> {
                        handleSuccessData(body.value)
                    }

                    is Result.Failure -> {
                        errorHandler(body.error)
                    }
                }
            }
        } else if (statusCode != null && statusCode in 400..499) {
            val errorMessage = "发生未知异常 $statusCode"
            ToastUtils.showError(errorMessage)
            onError?.invoke(errorMessage)
        } else  {
            val errorMessage = "服务器开小差啦 $statusCode"
            ToastUtils.showError(errorMessage)
            onError?.invoke(errorMessage)
        }
    }
}
