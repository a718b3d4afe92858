/*
 * Turns one HTTP response pair into callbacks. It first closes the loading dialog and runs
 * onFinished, then branches on the status code. For a 2xx code, a successful body goes to an inner
 * parser and a FuelError goes to the handler from HttpUtils.createErrorHandler. Any other code
 * becomes a toast plus onError. The parser reads the body either as a status/data/msg envelope
 * (isWrapped) or as bare CollectionManagementInfoEntity JSON.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementInfoEntity
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import kotlinx.serialization.decodeFromString
import unnamed.HttpUtils
import unnamed.LoadingDialog
import com.github.kittinunf.result.Result
import unnamed.ToastUtils

class CollectionInfoObserver(
    private val loadingDialog: LoadingDialog?,
    private val onFinished: (() -> Unit)?,
    private val isLoadMore: Boolean,
    private val onError: ((String?) -> Unit)?,
    private val isWrapped: Boolean,
    private val onSuccess: (CollectionManagementInfoEntity?, String?) -> Unit
) : Observer<Pair<Response, Result<String, FuelError>>> {
    override fun onChanged(
        value: Pair<Response, Result<String, FuelError>>?
    ): Unit {
        // Dismissal and onFinished run first on every emission, so they happen whichever branch
        // follows, including when the value is null.
        loadingDialog?.dismiss()
        onFinished?.invoke()
        when (value?.first?.statusCode) {
            in 200..299 -> value?.second?.let { result ->
                val handleData: (String) -> Unit = handleData@{ data ->

                    // 2131689580: string resource id of the empty-response message
                    if (data.isEmpty()) {
                        ToastUtils.showWarning(HttpUtils.getStringById(2131689580))
                        onError?.invoke(HttpUtils.getStringById(2131689580))
                        return@handleData
                    }


                    // Parse and decode errors, and any exception thrown inside onSuccess itself,
                    // end in the catch below, which falls back to the empty-response message when
                    // getErrorMessage gives null.
                    try {
                        if (isWrapped) {
                            val entity = HttpUtils.parseResponse(data)
                            when (entity.status) {
                                // Status 0 with null or empty data, or any load-more call, yields
                                // onSuccess(null, msg), so a load-more response never has its data
                                // decoded here.
                                0 -> if (entity.data.isNullOrEmpty() || isLoadMore) {
                                    onSuccess.invoke(null, entity.msg)
                                } else {
                                    onSuccess.invoke(
                                        HttpUtils.getJson()
                                            .decodeFromString<CollectionManagementInfoEntity>(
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
                                    .decodeFromString<CollectionManagementInfoEntity>(
                                        data
                                    )
                            onSuccess.invoke(entity, null)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onError?.invoke(
                            HttpUtils.getErrorMessage(e)
                                ?: HttpUtils.getStringById(2131689580)
                        )
                    }
                }
                val handleError = HttpUtils.createErrorHandler(onError)
                when (result) {
                    is Result.Success -> handleData(result.value)
                    is Result.Failure -> handleError(result.error)
                }
            }

            in 400..499 -> {
                // For client errors the same text goes to the toast and to onError; for example,
                // status 404 appends 404 to a fixed message.
                val s = "发生未知异常 ${value?.first?.statusCode}"
                ToastUtils.showError(s)
                onError?.invoke(s)
            }

            else -> {
                // Every code outside 200..499 lands here, such as 500 or 302, and so does a null
                // code from a null value, which is printed as null.
                val s = "服务器开小差啦 ${value?.first?.statusCode}"
                ToastUtils.showError(s)
                onError?.invoke(s)
            }
        }
    }

}
