/*
 * Turns a successful response body into an HttpEntity for onSuccess, or into a message for
 * onError. With wrapped set, the body is read by HttpUtils.parseResponse, and its status, msg and
 * data fields decide the outcome. Without it, the whole body is decoded directly. Exceptions from
 * parsing, decoding or onSuccess are printed and then reported through onError rather than thrown.
 */
package cn.veltario.projectmanagement.ui_function.project_management.department

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.HttpEntity
import kotlinx.serialization.decodeFromString
import unnamed.HttpUtils
import unnamed.showToast

internal class EntityParseHandler(
    private val onError: ((String?) -> Unit)? = null,
    val wrapped: Boolean,
    private val emptyAsNull: Boolean = false,
    private val onSuccess: (HttpEntity?, msg: String?) -> Unit
) : (String) -> Unit {
    override fun invoke(data: String) {
        // An empty body is reported twice: the same text is shown by showToast and passed to
        // onError. Parsing is then skipped.
        if (data.isEmpty()) {
            HttpUtils.getString(R.string.message_empty_response_data).showToast()
            onError?.invoke(HttpUtils.getString(R.string.message_empty_response_data))
            return
        }
        try {
            if (wrapped) {
                val result = HttpUtils.parseResponse(data)
                if (result.status == 0) {
                    // With emptyAsNull true, data is never decoded and onSuccess always gets null
                    // plus msg.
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
                    // Any status other than 0 is a failure. Only its msg, which may be null,
                    // reaches onError.
                    onError?.invoke(result.msg)
                }
            } else {
                onSuccess(HttpUtils.json.decodeFromString<HttpEntity>(data), null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onError?.invoke(
                HttpUtils.getErrorMessage(e) ?: HttpUtils.getString(R.string.message_empty_response_data)
            )
        }
    }
}
