/*
 * Observes a response/result pair and sends each emission down one path chosen by the HTTP status
 * code. The loading dialog is dismissed and onFinished is called before any branch, so both run on
 * every outcome. A 2xx code folds the result into EntityParseHandler for the body, or into the
 * HttpUtils error handler for a FuelError. Codes in 400..499 get one toast text and all other
 * codes another, and onError receives the same text.
 */
package cn.veltario.projectmanagement.ui_function.project_management.department

import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.entity.HttpEntity
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import unnamed.HttpUtils
import unnamed.LoadingDialog
import com.github.kittinunf.result.Result
import unnamed.showErrorToast

/**
 * 响应结果处理器
 */
internal class EntityResultObserver(
    private val loadingDialog: LoadingDialog?,
    private val onFinished: (() -> Unit)? = null,
    private val emptyAsNull: Boolean = false,
    private val onError: ((String?) -> Unit)? = null,
    val wrapped: Boolean = true,
    private val onSuccess: (HttpEntity?, msg: String?) -> Unit
) : Observer<Pair<Response, Result<String, FuelError>>?> {
    override fun onChanged(result: Pair<Response, Result<String, FuelError>>?) {
        loadingDialog?.dismiss()
        onFinished?.invoke()
        // A null pair or response gives a null code. That code is in neither range, so it ends in
        // the last branch and the message reads "服务器开小差啦 null".
        val code = result?.first?.statusCode
        if (code in 200..299) {
            result?.second?.fold(
                EntityParseHandler(onError, wrapped, emptyAsNull, onSuccess),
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
}
