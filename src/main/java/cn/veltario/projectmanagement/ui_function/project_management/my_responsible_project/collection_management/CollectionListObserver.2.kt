package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import kotlinx.serialization.decodeFromString
import unnamed.ApiError
import unnamed.HttpResponse
import unnamed.HttpUtils
import unnamed.LoadingDialog
import unnamed.Result2
import unnamed.ToastUtils

/**
 * Observes a paged list request, decodes the body into HttpLoadMoreEntity and reports the result
 * through onSuccess or onError.
 */
class CollectionListObserver(
    private val loadingDialog: LoadingDialog?,
    private val onFinished: (() -> Unit)?,
    private val isLoadMore: Boolean,
    private val onError: ((String) -> Unit)?,
    private val isWrapped: Boolean,
    private val onSuccess: (HttpLoadMoreEntity<CollectionManagementEntity>?, String?) -> Unit
) : Observer<Pair<HttpResponse, Result2<String, ApiError>>> {
    override fun onChanged(
        value: Pair<HttpResponse, Result2<String, ApiError>>?
    ): Unit {
        // Dismissing the dialog and calling onFinished come first, so they run for every outcome,
        // including null values and error codes.
        loadingDialog?.dismiss()
        onFinished?.invoke()
        // A null value or response gives a null status code, which falls to the else branch, and
        // the message then ends in "null".
        when (value?.first?.statusCode) {
            in 200..299 -> value?.second?.let { result ->
                val handleData: (String) -> Unit = { data ->

                    // 2131689580: string resource id of the empty-response message
                    if (data.isEmpty()) {
                        ToastUtils.showWarning(HttpUtils.getStringById(2131689580))
                        onError?.invoke(HttpUtils.getStringById(2131689580))
                    }


                    try {
                        // When isWrapped is set, the body is an envelope with status, msg and
                        // data; otherwise the body itself is the page.
                        if (isWrapped) {
                            val entity = HttpUtils.parseResponse(data)
                            when (entity.status) {
                                // With isLoadMore set, status 0 passes a null page and only msg,
                                // even when data is present.
                                0 -> if (entity.data.isNullOrEmpty() || isLoadMore) {
                                    onSuccess.invoke(null, entity.msg)
                                } else {
                                    onSuccess.invoke(
                                        HttpUtils.getJson()
                                            .decodeFromString<HttpLoadMoreEntity<CollectionManagementEntity>>(
                                                entity.data!!
                                            ),
                                        entity.msg
                                    )
                                }

                                else -> onError?.invoke(entity.msg)
                            }
                        } else {
                            val entity =
                                HttpUtils.getJson()
                                    .decodeFromString<HttpLoadMoreEntity<CollectionManagementEntity>>(
                                        data
                                    )
                            onSuccess.invoke(entity, null)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any parse or decode exception ends here; a null result from
                        // getErrorMessage falls back to the empty-response string.
                        onError?.invoke(
                            HttpUtils.getErrorMessage(e)
                                ?: HttpUtils.getStringById(2131689580)
                        )
                    }
                }
                val handleError = HttpUtils.createErrorHandler(onError)
                when (result) {
                    is Result2.Success -> handleData(result.value)
                    is Result2.Error -> handleError(result.error)
                }
            }

            in 400..499 -> {
                val s = "发生未知异常 ${value?.first?.statusCode}"
                ToastUtils.showError(s)
                onError?.invoke(s)
            }

            else -> {
                val s = "服务器开小差啦 ${value?.first?.statusCode}"
                ToastUtils.showError(s)
                onError?.invoke(s)
            }
        }
    }

}
