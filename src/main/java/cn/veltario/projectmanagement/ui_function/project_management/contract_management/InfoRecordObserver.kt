/*
 * Handles the response to the contract-info request. Each emission first dismisses the loading
 * dialog and calls onFinish, so both happen on every outcome. It then routes by HTTP status. For a
 * 2xx status, a successful body goes to an InfoResponseHandler built with this observer's flags
 * and callbacks, and a FuelError goes to the handler from HttpUtils.createErrorHandler. For a 4xx
 * status or any other status, the observer shows an error tip that includes the code and passes
 * the same text to onError.
 */
package cn.veltario.projectmanagement.ui_function.project_management.contract_management

import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.entity.contract_review.ContractInfoEntity
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import unnamed.HttpUtils
import unnamed.LoadingDialog
import com.github.kittinunf.result.Result
import unnamed.TipUtils

class InfoRecordObserver(
    private val loadingDialog: LoadingDialog? = null,
    private val onFinish: (() -> Unit)? = null,
    private val skipDecode: Boolean = false,
    private val onError: ((String?) -> Unit)? = null,
    private val parseEnvelope: Boolean = true,
    private val onSuccess: (ContractInfoEntity?, String?) -> Unit
) : Observer<Pair<Response, Result<String, FuelError>>> {
    override fun onChanged(value: Pair<Response, Result<String, FuelError>>?) {
        loadingDialog?.dismiss()
        onFinish?.invoke()
        // A null emission or a null status code matches neither range and falls to the else
        // branch, so the message ends in "null".
        when (value?.first?.statusCode) {
            in 200..299 -> {
                // If the result part is null, a 2xx response ends here without calling onSuccess
                // or onError.
                value?.second?.let { result2 ->
                    val onSuccessPage = InfoResponseHandler(
                        onError = onError,
                        parseEnvelope = parseEnvelope, // 需要解析HttpEntity统一格式
                        skipDecode = skipDecode,       // 可根据需求跳过业务模型解析
                        onSuccess = onSuccess
                    )
                    val onFailure = HttpUtils.createErrorHandler(onError)
                    when(result2){
                        is Result.Success -> onSuccessPage(result2.value)
                        is Result.Failure -> onFailure(result2.error)
                    }
                }
            }

            in 400..499 -> {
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
