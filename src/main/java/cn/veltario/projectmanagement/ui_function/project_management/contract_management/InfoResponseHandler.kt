/*
 * Turns a response body into a ContractInfoEntity for the callback. An empty body produces a
 * warning and an error callback. With parseEnvelope, the body is read as an envelope; status 0
 * decodes its data field, and any other status sends the envelope's msg to onError. Without
 * parseEnvelope, the whole body is decoded directly. Any exception during parsing or decoding is
 * caught and reported through onError.
 */
package cn.veltario.projectmanagement.ui_function.project_management.contract_management

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.contract_review.ContractInfoEntity
import kotlinx.serialization.decodeFromString
import unnamed.HttpUtils
import unnamed.TipUtils

class InfoResponseHandler(
    private val onError: ((String?) -> Unit)? = null,
    private val parseEnvelope: Boolean,
    private val skipDecode: Boolean,
    private val onSuccess: (ContractInfoEntity?, String?) -> Unit
) : (String) -> Unit {
    override fun invoke(data: String) {
        // An empty body is reported once and the parsing below is skipped.
        if (data.isEmpty()) {
            TipUtils.showWarning(HttpUtils.getStringById(R.string.http_no_data_text))
            onError?.invoke(HttpUtils.getStringById(R.string.http_no_data_text))
            return
        }
        try {
            if (parseEnvelope) {
                val envelope = HttpUtils.parseResponse(data)
                if (envelope.status == 0) {
                    // Missing or empty data, or skipDecode set, still counts as success: onSuccess
                    // receives null and the envelope message.
                    envelope.data?.takeIf { it.isNotEmpty() && !skipDecode }?.let { json ->
                        onSuccess(HttpUtils.getJson().decodeFromString<ContractInfoEntity>(json), envelope.msg)
                    } ?: run {
                        onSuccess(null, envelope.msg)
                    }
                } else {
                    // A non-zero status sends only the message to onError; no tip is shown on this
                    // path.
                    onError?.invoke(envelope.msg)
                }
            } else {
                // The raw body must be the entity JSON itself, and no message is available, so
                // null is passed.
                onSuccess(HttpUtils.getJson().decodeFromString<ContractInfoEntity>(data), null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If HttpUtils cannot give a message for the exception, the no-data text is used.
            val message : String = HttpUtils.getErrorMessage(e) ?: HttpUtils.getStringById(R.string.http_no_data_text)
            onError?.invoke(message)
        }
    }


}
