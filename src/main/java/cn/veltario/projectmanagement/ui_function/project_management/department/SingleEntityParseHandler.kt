/*
 * Parses a 2xx body on the direct-callback path into an HttpEntity. With wrapped set,
 * HttpUtils.parseResponse supplies status, msg and data, and only status 0 leads to onSuccess.
 * Without it, the raw body is decoded and msg is null. Exceptions are printed and turned into an
 * onError message.
 */
package cn.veltario.projectmanagement.ui_function.project_management.department

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.HttpEntity
import kotlinx.serialization.decodeFromString
import unnamed.HttpUtils
import unnamed.showToast

internal class SingleEntityParseHandler(
    private val onError: ((String?) -> Unit)? = null,
    val wrapped: Boolean,
    private val emptyAsNull: Boolean = false,
    private val onSuccess: (HttpEntity?, msg: String?) -> Unit
) : (String) -> Unit {
    override fun invoke(data: String) {
        // An empty body is both toasted and sent to onError, and parsing is skipped.
        if (data.isEmpty()) {
            HttpUtils.getString(R.string.message_empty_response_data).showToast()
            onError?.invoke(HttpUtils.getString(R.string.message_empty_response_data))
            return
        }
        try {
            if (wrapped) {
                val result = HttpUtils.parseResponse(data)
                if (result.status == 0) {
                    // Example: status 0 with null or empty data gives onSuccess(null, msg). With
                    // emptyAsNull true, data is never decoded.
                    if (result.data.isNullOrEmpty() || emptyAsNull) {
                        onSuccess(null, result.msg)
                    } else {
                        onSuccess(
                            HttpUtils.json.decodeFromString<HttpEntity>(
                                result.data!!
                            ), result.msg
                        )
                    }
                } else {
                    // A non-zero status sends only the envelope's msg, which may be null.
                    onError?.invoke(result.msg)
                }
            } else {
                onSuccess(HttpUtils.json.decodeFromString<HttpEntity>(data), null)
            }
        } catch (e: Exception) {
            // onSuccess runs inside the try, so an exception it throws is caught here too and
            // reported through onError.
            e.printStackTrace()
            onError?.invoke(
                HttpUtils.getErrorMessage(e) ?: HttpUtils.getString(R.string.message_empty_response_data)
            )
        }
    }
}
