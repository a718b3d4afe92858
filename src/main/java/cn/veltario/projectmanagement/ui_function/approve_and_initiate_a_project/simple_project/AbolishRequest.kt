/*
 * Sends a request to abolish one project and routes the HTTP outcome to success and error
 * callbacks. The dialog binding supplies the abolish type and reason, and the caller's dialog is
 * dismissed as soon as the POST is dispatched. With a list fragment present, the call runs as
 * LiveData observed on that fragment, with a loading dialog and ResponseObserver. Without one, it
 * runs as a plain Fuel callback through ResponseHandler. Both paths sort the status code, then
 * hand a 2xx body to a parse handler that unwraps the status/msg/data envelope and calls onSuccess
 * or onError.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project

import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDialogFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.HttpEntity
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import kotlinx.serialization.decodeFromString
import unnamed.SelectDialogBinding as AbolishDialogBinding
import com.github.kittinunf.result.Result
import unnamed.HttpUtils
import unnamed.LiveDataUtils
import unnamed.LoadingDialog
import unnamed.RequestBuilder
import unnamed.ToastUtils
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.ErrorToastHandler as DeleteErrorToastHandler

/**
 * Implements a plain () -> Unit, so it can be passed wherever a confirm action is expected;
 * position is handed on to the success handler to identify the row.
 */
class AbolishRequest(
    private val entity: ApproveAndInitiateAProjectEntity,
    private val abolishDialogBinding: AbolishDialogBinding,
    private val approveAndInitiateAProjectListFragment: ApproveAndInitiateAProjectListFragment?,
    private val baseDialogFragment: BaseDialogFragment,
    private val position: Int
) : () -> Unit {
  /**
   * Builds and starts the request without waiting for the response.
   */
  override fun invoke() {
    // The project id goes both into the body and into the URL path below.
    val params =
        mapOf(
            "abolishType" to abolishDialogBinding.select.getSelectID(),
            "abolishReason" to abolishDialogBinding.remark.text,
            "projectId" to entity.id,
        )

    val httpRequest =
        RequestBuilder.post("project/projects/simpleBaseInfo/abolish/v1/${entity.id}", params)

    val successHandler = DeleteSuccessHandler(entity,approveAndInitiateAProjectListFragment, position)
    // With a null fragment there is no error callback at all, so failures on that path surface
    // only through the toasts the handlers show themselves.
    val errorHandler = approveAndInitiateAProjectListFragment?.let { DeleteErrorToastHandler(it) }

    // With the fragment as lifecycle owner, LiveData delivers only while the fragment is started
    // and drops the observer when it is destroyed.
    approveAndInitiateAProjectListFragment?.let { fragment ->
      val loadingDialog = HttpUtils.createLoadingDialog(false, fragment)
      loadingDialog?.show()
      val responseObserver =
          ResponseObserver(
              loadingDialog = loadingDialog,
              onError = errorHandler,
              skipData = true,
              isWrapped = true,
              onSuccess = successHandler)
      LiveDataUtils.toLiveData(httpRequest).observe(fragment, responseObserver)
    }
        ?: run {
          // Without a fragment, the result arrives through Fuel's response callback and no loading
          // dialog is shown.
          httpRequest.responseString(
              ResponseHandler(
                  onError = errorHandler,
                  skipData = true,
                  isWrapped = true,
                  onSuccess = successHandler))
        }
    // Runs on both paths right after dispatch, before any response has arrived.
    baseDialogFragment.dismiss()
  }

  /**
   * Receives the (response, result) pair emitted for the request; loadingDialog and onDismiss are
   * cleared first on every emission, whatever the outcome.
   */
  class ResponseObserver(
      private val loadingDialog: LoadingDialog? = null,
      private val onDismiss: (() -> Unit)? = null,
      private val skipData: Boolean = false,
      private val onError: ((String?) -> Unit)? = null,
      private val isWrapped: Boolean = false,
      private val onSuccess: (HttpEntity?, String?) -> Unit
  ) : Observer<Pair<Response?, Result<String, FuelError>?>?> {

    override fun onChanged(value: Pair<Response?, Result<String, FuelError>?>?) {
      // Dismiss loading dialog first
      loadingDialog?.dismiss()

      // Execute onDismiss callback
      onDismiss?.invoke()

      // Handle null response
      val statusCode = value?.first?.statusCode

      // A null pair or null response gives a null status, which fails both range checks and falls
      // to else, so the message ends in "null". A 404 takes the second branch with "404" appended,
      // and 1xx, 3xx and 5xx codes all reach else.
      when {
        // If the result is null under a 2xx status, neither callback runs.
        statusCode in 200..299 -> {
          // Success: Handle response data
          value?.second?.let { result ->
            val dataParseHandler = DataParseHandler(onError, isWrapped, skipData, onSuccess)
            val errorHandler = HttpUtils.createErrorHandler(onError)

            when (result) {
              is Result.Success -> dataParseHandler(result.value)
              is Result.Failure -> errorHandler(result.error)
            }
          }
        }
        // onError runs after the toast, so an error callback that shows its own UI adds a second
        // message.
        statusCode in 400..499 -> {
          // Client error
          val errorMsg = "发生未知异常 $statusCode"
          ToastUtils.showMessage(errorMsg)
          onError?.invoke(errorMsg)
        }
        else -> {
          // Server error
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
        private val onSuccess: (HttpEntity?, String?) -> Unit
    ) : (String) -> Unit {
      /**
       * With isWrapped, status 0 means success, and data is decoded again only when it is
       * non-empty and skipData is false; otherwise onSuccess gets null plus the envelope's msg.
       * AbolishRequest sets skipData, so its success handler always receives null.
       */
      override fun invoke(data: String) {
        // Handle empty response
        if (data.isEmpty()) {
          ToastUtils.showWarning(HttpUtils.getStringById(R.string.error_message_body_empty))
          onError?.invoke(HttpUtils.getStringById(R.string.error_message_body_empty))
          return
        }

        try {
          // Process wrapped response
          if (isWrapped) {
            val httpEntity = HttpUtils.parseResponse(data)

            when (httpEntity.status) {
              0 -> {
                // Success case
                val payload = httpEntity.data
                if (!payload.isNullOrEmpty() && !skipData) {
                  val parsedData =
                      HttpUtils.getJson().decodeFromString<HttpEntity>(payload)
                  onSuccess(parsedData, httpEntity.msg)
                } else {
                  onSuccess(null, httpEntity.msg)
                }
              }
              else -> {
                // Error case
                onError?.invoke(httpEntity.msg)
              }
            }
          } else {
            // Process direct data response
            val parsedData =
                HttpUtils.getJson().decodeFromString<HttpEntity>(data)
            onSuccess(parsedData, null)
          }
        } catch (e: Exception) {
          // The try also encloses the onSuccess calls, so an exception thrown by the success
          // callback is reported through onError too; a null message falls back to the empty-body
          // string.
          e.printStackTrace()
          val errorMessage = HttpUtils.getErrorMessage(e)
          onError?.invoke(errorMessage ?: HttpUtils.getStringById(R.string.error_message_body_empty))
        }
      }
    }
  }

  /**
   * Applies the same status rules as ResponseObserver to Fuel's direct callback; the response is
   * never null here, so every status is a real number, and there is no loading dialog to close.
   */
  class ResponseHandler(
      private val onDismiss: (() -> Unit)? = null,
      private val skipData: Boolean = false,
      private val onError: ((String?) -> Unit)? = null,
      private val isWrapped: Boolean = false,
      private val onSuccess: (HttpEntity?, String?) -> Unit
  ) : (Request, Response, Result<String, FuelError>) -> Unit {

    override fun invoke(
        request: Request,
        response: Response,
        result: Result<String, FuelError>
    ) {
      // Execute onDismiss callback
      onDismiss?.invoke()

      val statusCode = response.statusCode

      when {
        statusCode in 200..299 -> {
          // Success: Handle response data
          val bodyParseHandler = BodyParseHandler(onError, isWrapped, skipData, onSuccess)
          val errorHandler = HttpUtils.createErrorHandler(onError)

          when (result) {
            is Result.Success -> bodyParseHandler(result.value)
            is Result.Failure -> errorHandler(result.error)
          }
        }
        statusCode in 400..499 -> {
          // Client error
          val errorMsg = "发生未知异常 $statusCode"
          ToastUtils.showMessage(errorMsg)
          onError?.invoke(errorMsg)
        }
        else -> {
          // Server error
          val errorMsg = "服务器开小差啦 $statusCode"
          ToastUtils.showMessage(errorMsg)
          onError?.invoke(errorMsg)
        }
      }
    }

    /**
     * Follows the same parsing rules as DataParseHandler, so a change to one must be mirrored in
     * the other to keep both request paths alike.
     */
    class BodyParseHandler(
        private val onError: ((String?) -> Unit)? = null,
        private val isWrapped: Boolean = false,
        private val skipData: Boolean = false,
        private val onSuccess: (HttpEntity?, String?) -> Unit
    ) : (String) -> Unit {
      override fun invoke(data: String) {
        // Handle empty response body
        if (data.isEmpty()) {
          ToastUtils.showWarning(HttpUtils.getStringById(R.string.error_message_body_empty))
          onError?.invoke(HttpUtils.getStringById(R.string.error_message_body_empty))
          return
        }

        try {
          // Process wrapped response
          if (isWrapped) {
            val httpEntity = HttpUtils.parseResponse(data)

            when (httpEntity.status) {
              0 -> {
                // Success case
                val payload = httpEntity.data
                if (!payload.isNullOrEmpty() && !skipData) {
                  val parsedData =
                      HttpUtils.getJson().decodeFromString<HttpEntity>(payload)
                  onSuccess(parsedData, httpEntity.msg)
                } else {
                  onSuccess(null, httpEntity.msg)
                }
              }
              else -> {
                // Error case
                onError?.invoke(httpEntity.msg)
              }
            }
          } else {
            // Process direct data response
            val parsedData =
                HttpUtils.getJson().decodeFromString<HttpEntity>(data)
            onSuccess(parsedData, null)
          }
        } catch (e: Exception) {
          e.printStackTrace()
          val errorMessage = HttpUtils.getErrorMessage(e)
          onError?.invoke(errorMessage ?: HttpUtils.getStringById(R.string.error_message_body_empty))
        }
      }
    }
  }
}
