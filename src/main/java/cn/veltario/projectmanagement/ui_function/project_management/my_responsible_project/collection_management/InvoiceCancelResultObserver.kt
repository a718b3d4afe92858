/*
 * Observes the LiveData of a collection request and routes the response by HTTP status code. On a
 * 2xx status, the body is parsed into a CollectionManagementEntity by InvoiceCancelResponseParser,
 * and a FuelError goes to createErrorHandler. A 4xx status and every other status each toast a
 * message containing the code and pass that message to onError. The loading dialog is dismissed
 * and onFinished runs before the status is checked.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import unnamed.LoadingDialog
import com.github.kittinunf.result.Result
import unnamed.ToastUtils
import unnamed.createErrorHandler

internal class InvoiceCancelResultObserver(
    private val dialog: LoadingDialog?,
    private val onFinished: (() -> Unit)?,
    private val skipEmpty: Boolean,
    private val onError: ((String?) -> Unit)?,
    private val wrapped: Boolean,
    private val onSuccess: (data: CollectionManagementEntity?, msg: String?) -> Unit
) : Observer<Pair<Response?, Result<String, FuelError>?>?> {
    override fun onChanged(response: Pair<Response?, Result<String, FuelError>?>?) {
        // Dismissing before branching means the dialog closes whatever the status is.
        dialog?.dismiss()
        onFinished?.invoke()
        // A missing response or status code lands in else, and the message then shows "null" in
        // place of a code.
        when (response?.first?.statusCode) {
            in 200..299 -> {
                // A 2xx status with a null result invokes no callback.
                response?.second?.let {
                    val parser = InvoiceCancelResponseParser(onError, wrapped, skipEmpty, onSuccess)
                    val errorHandler = createErrorHandler(onError)
                    when (it) {
                        is Result.Success -> parser(it.value)

                        is Result.Failure -> errorHandler(it.error)
                    }
                }
            }

            in 400..499 -> {
                val error = "发生未知异常 ${response?.first?.statusCode}"
                ToastUtils.showShort(error)
                onError?.invoke(error)
            }

            else -> {
                val error = "服务器开小差啦 ${response?.first?.statusCode}"
                ToastUtils.showShort(error)
                onError?.invoke(error)
            }
        }
    }
}
