/*
 * Handles the response to the memo-record request in the same way as InfoRecordObserver, except
 * that it delivers a list of ApprovedMemoEntity. The loading dialog is dismissed and onFinish runs
 * before any routing, so the dialog closes even when the result is an error. A new
 * MemoResponseHandler and a new error handler are built for each 2xx emission. skipDecode and
 * parseEnvelope are only passed on to the handler; the observer itself never reads the body.
 */
package cn.veltario.projectmanagement.ui_function.project_management.contract_management

import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import unnamed.HttpUtils
import unnamed.LoadingDialog
import com.github.kittinunf.result.Result
import unnamed.TipUtils

/**
 * Routes each emission by HTTP status. 2xx bodies go to MemoResponseHandler and FuelError failures
 * go to HttpUtils' handler. Every other code shows a toast and calls onError.
 */
class MemoRecordObserver(
    private val loadingDialog: LoadingDialog? = null,
    private val onFinish: (() -> Unit)? = null,
    private val skipDecode: Boolean = false,
    private val onError: ((String?) -> Unit)? = null,
    private val parseEnvelope: Boolean = true,
    private val onSuccess: (List<ApprovedMemoEntity>?, String?) -> Unit
) : Observer<Pair<Response, Result<String, FuelError>>> {
    override fun onChanged(value: Pair<Response, Result<String, FuelError>>?) {
        loadingDialog?.dismiss()
        onFinish?.invoke()
        // A null emission has no status code and is therefore reported through the else branch.
        when (value?.first?.statusCode) {
            in 200..299 -> {
                // A 2xx response with a null result part calls neither onSuccess nor onError.
                value?.second?.let { result2 ->
                    val onSuccessPage = MemoResponseHandler(
                        onError = onError,
                        parseEnvelope = parseEnvelope, // 需要解析HttpEntity统一格式
                        skipDecode = skipDecode,       // 可根据需求跳过业务模型解析
                        onSuccess = onSuccess
                    )
                    // A transport failure is passed to HttpUtils' handler along with onError, and
                    // that handler decides what the user sees.
                    val onFailure = HttpUtils.createErrorHandler(onError)
                    when(result2){
                        is Result.Success -> onSuccessPage(result2.value)
                        is Result.Failure -> onFailure(result2.error)
                    }
                }
            }

            in 400..499 -> {
                // The 4xx and other branches differ only in their text; both include the raw
                // status code.
                val msg = "发生未知异常 ${value?.first?.statusCode}"
                TipUtils.showError(msg)
                onError?.invoke(msg)
            }

            else -> {
                val msg = "服务器开小差啦 ${value?.first?.statusCode}"
                TipUtils.showError(msg)
                onError?.invoke(msg)
            }
        }
    }


}
