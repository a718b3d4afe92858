/*
 * Turns a response body string into one call of the success or error callback. An empty body shows
 * a warning toast and reports the unknown-error text. A wrapped body is unpacked by parseResponse,
 * and its status decides the outcome. An unwrapped body is decoded straight into a
 * CollectionManagementEntity. Any exception while parsing or decoding is printed and reported
 * through onError.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import kotlinx.serialization.decodeFromString
import unnamed.ToastUtils
import unnamed.getErrorMessage
import unnamed.getJson
import unnamed.getStringById
import unnamed.parseResponse

/**
 * 用来解析处理返回的 JSON 数据的回调类
 */
class ResponseBodyParser(
    private val onError: ((String?) -> Unit)?,
    private val wrapped: Boolean,
    private val allowEmpty: Boolean,
    private val onSuccess: (CollectionManagementEntity?, String?) -> Unit
) : (String) -> Unit {
    override fun invoke(responseBody: String) {
        if (responseBody.isEmpty()) {
            val noResponseDataMsg = getStringById(R.string.unknown_error)
            ToastUtils.showWarning(noResponseDataMsg)
            onError?.invoke(noResponseDataMsg)
            return
        }
        try {
            if (wrapped) {
                val apiResponse = parseResponse(responseBody)
                if (apiResponse.status == 0) {
                    // When allowEmpty is true, data is never decoded. ConfirmCollectionTask passes
                    // true, so a status-0 reply there always yields onSuccess(null, msg), even
                    // when data holds JSON.
                    if (apiResponse.data.isNullOrEmpty() || allowEmpty) {
                        onSuccess(null, apiResponse.msg)
                    } else {
                        val data = getJson().decodeFromString<CollectionManagementEntity>(
                            apiResponse.data!!
                        )
                        onSuccess(data, apiResponse.msg)
                    }
                } else {
                    // Any nonzero status counts as failure; only its msg is passed on, and no
                    // toast is shown here.
                    onError?.invoke(apiResponse.msg)
                }
            } else {
                val data = getJson().decodeFromString<CollectionManagementEntity>(responseBody)
                onSuccess(data, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val errorMessage = getErrorMessage(e) ?: getStringById(R.string.unknown_error)
            onError?.invoke(errorMessage)
        }
    }
}
