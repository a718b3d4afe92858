/*
 * Observes the (response, result) pair of a request and delivers a decoded
 * ApproveAndInitiateAProjectEntity to onSuccess, or a message to onError. It closes the loading
 * dialog and runs onDismiss on each emission, then sorts the status code into 2xx, 4xx and
 * everything else. A successful 2xx body goes to DataParseHandler. That handler unwraps the
 * status/msg/data envelope when isWrapped is set and decodes the entity from data; otherwise it
 * decodes the whole body.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project

import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import kotlinx.serialization.decodeFromString
import com.github.kittinunf.result.Result
import unnamed.HttpUtils
import unnamed.LoadingDialog
import unnamed.ToastUtils

class EntityResponseObserver(
  private val loadingDialog: LoadingDialog? = null,
  private val onDismiss: (() -> Unit)? = null,
  private val skipData: Boolean = false,
  private val onError: ((String?) -> Unit)? = null,
  private val isWrapped: Boolean = false,
  private val onSuccess: (ApproveAndInitiateAProjectEntity?, String?) -> Unit
) : Observer<Pair<Response?, Result<String, FuelError>?>?> {

  override fun onChanged(value: Pair<Response?, Result<String, FuelError>?>?) {
    loadingDialog?.dismiss()

    onDismiss?.invoke()

    // A null value or null response yields a null status, which misses both ranges and lands in
    // the server-error branch.
    val statusCode = value?.first?.statusCode

    when {
      statusCode in 200..299 -> {
        // A null result under a 2xx status ends here without calling either callback.
        value?.second?.let { result ->
          val dataParseHandler =
              DataParseHandler(onError, isWrapped, skipData, onSuccess)
          val errorHandler = HttpUtils.createErrorHandler(onError)

          when (result) {
            is Result.Success -> dataParseHandler(result.value)
            is Result.Failure -> errorHandler(result.error)
          }
        }
      }
      statusCode in 400..499 -> {
        val errorMsg = "发生未知异常 $statusCode"
        ToastUtils.showMessage(errorMsg)
        onError?.invoke(errorMsg)
      }
      else -> {
        // 服务器异常处理
        val errorMsg = "服务器开小差啦 $statusCode"
        ToastUtils.showMessage(errorMsg)
        onError?.invoke(errorMsg)
      }
    }
  }

  class DataParseHandler(
      private val onError: ((String?) -> Unit)? = null,

      private val isWrapped: Boolean = false,

      private val skipData: Boolean = false,
      private val onSuccess: (ApproveAndInitiateAProjectEntity?, String?) -> Unit
  ) :
      (String) -> Unit {

    override fun invoke(data: String) {
      if (data.isEmpty()) {
        ToastUtils.showWarning(HttpUtils.getStringById(R.string.error_message_body_empty))
        onError?.invoke(HttpUtils.getStringById(R.string.error_message_body_empty))
        return
      }

      try {
        if (isWrapped) {
          val httpEntity = HttpUtils.parseResponse(data = data)
          // Only status 0 counts as success; any other value passes the envelope's msg to onError,
          // with no toast.
          when (httpEntity.status) {
            0 -> {
              val edata = httpEntity.data
              // With skipData set or an empty data field, onSuccess receives null;
              // EntityResultHandler treats null as failure and shows the message through
              // showError.
              if (!edata.isNullOrEmpty() && !skipData) {
                val resultData =
                    HttpUtils.getJson()
                        .decodeFromString<ApproveAndInitiateAProjectEntity>(edata)
                onSuccess(resultData, httpEntity.msg)
              } else {
                onSuccess(null, httpEntity.msg)
              }
            }
            else -> {
              onError?.invoke(httpEntity.msg)
            }
          }
        } else {
          onSuccess(
              HttpUtils.getJson().decodeFromString<ApproveAndInitiateAProjectEntity>(data),
              null
          )
        }
      } catch (e: Exception) {
        // Decode failures and exceptions thrown inside onSuccess both end up here.
        e.printStackTrace()
        val errorMessage = HttpUtils.getErrorMessage(e)
        onError?.invoke(errorMessage ?: HttpUtils.getStringById(R.string.error_message_body_empty))
      }
    }
  }
}
