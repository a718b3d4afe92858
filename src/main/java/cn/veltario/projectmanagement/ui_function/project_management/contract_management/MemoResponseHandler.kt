/*
 * Turns a memo-record response body into a list of ApprovedMemoEntity for the callback, or routes
 * it to onError. Envelope mode checks status and decodes the data field. Raw mode decodes the
 * whole body as a JSON array. Any exception during parsing or decoding goes to onError with a
 * derived message. Transport failures never reach this class.
 */
package cn.veltario.projectmanagement.ui_function.project_management.contract_management

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity
import kotlinx.serialization.decodeFromString
import unnamed.HttpUtils
import unnamed.TipUtils

class MemoResponseHandler(
    private val onError: ((String?) -> Unit)? = null,
    private val parseEnvelope: Boolean,
    private val skipDecode: Boolean,
    private val onSuccess: (List<ApprovedMemoEntity>?, String?) -> Unit
) : (String) -> Unit {

    // 非常关键，这里处理的不是异常
    // 这里是处理正常请求，错误回调那边已经处理

    override fun invoke(data: String) {
        // An empty body shows the warning, reports the error and stops before the parsing below.
        if (data.isEmpty()) {
            TipUtils.showWarning(HttpUtils.getStringById(R.string.http_no_data_text))
            onError?.invoke(HttpUtils.getStringById(R.string.http_no_data_text))
            return
        }
        try {
            if (parseEnvelope) {
                val envelope = HttpUtils.parseResponse(data)
                // Status 0 is the only value treated as success.
                if (envelope.status == 0) {
                    // Empty data or skipDecode produces onSuccess(null, msg), so callers must
                    // accept a null list.
                    envelope.data?.takeIf { it.isNotEmpty() && !skipDecode }?.let { json ->
                        onSuccess(HttpUtils.getJson().decodeFromString<List<ApprovedMemoEntity>>(json), envelope.msg)
                    } ?: run {
                        onSuccess(null, envelope.msg)
                    }
                } else {
                    // A business error reaches onError with the server message and shows no tip.
                    onError?.invoke(envelope.msg)
                }
            } else {
                // In raw mode the body must be a JSON array of records, and the message argument
                // is always null.
                onSuccess(HttpUtils.getJson().decodeFromString<List<ApprovedMemoEntity>>(data), null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If no message can be derived from the exception, the no-data string is used.
            val message : String = HttpUtils.getErrorMessage(e) ?: HttpUtils.getStringById(R.string.http_no_data_text)
            onError?.invoke(message)
        }
    }


}
