/*
 * Turns a response body into a list of ContractAuditRecordEntity and reports the outcome through
 * onSuccess or onError. An empty body raises a toast and goes to onError. A wrapped body is read
 * by parseResponse, where status 0 means success and any other status sends the server's msg to
 * onError. Any exception from parsing or decoding is caught and also goes to onError.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.contract_review.ContractAuditRecordEntity
import kotlinx.serialization.decodeFromString
import unnamed.ToastUtils
import unnamed.getErrorMessage
import unnamed.getJson
import unnamed.getStringById
import unnamed.parseResponse

class InvoiceAuditResponseParser(
    private val onError: ((String?) -> Unit)?,
    private val wrapped: Boolean,
    private val skipEmpty: Boolean,
    private val onSuccess: (data: List<ContractAuditRecordEntity>?, msg: String?) -> Unit,
) : (String) -> Unit {
    override fun invoke(data: String) {
        if (data.isEmpty()) {
            ToastUtils.showLong(getStringById(R.string.empty_room_data))
            onError?.invoke(getStringById(R.string.empty_room_data))
            return
        }
        try {
            if (wrapped) {
                val r = parseResponse(data)
                if (r.status == 0) {
                    // With skipEmpty true, onSuccess gets null even when data is present, so the
                    // caller receives only msg.
                    if (r.data.isNullOrEmpty() || skipEmpty) {
                        onSuccess(null, r.msg)
                    } else {
                        // The non-null assertion holds because the branch above has already ruled
                        // out null or empty data.
                        onSuccess(getJson().decodeFromString<List<ContractAuditRecordEntity>>(r.data!!), r.msg)
                    }
                } else {
                    onError?.invoke(r.msg)
                }
            } else {
                // When not wrapped, the whole body is the JSON list and no message is available,
                // so msg is null.
                onSuccess(getJson().decodeFromString<List<ContractAuditRecordEntity>>(data), null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val message = e.getErrorMessage()
            // If getErrorMessage gives nothing, the empty-data string is reported instead, so
            // onError always receives a message here.
            onError?.invoke(message ?: getStringById(R.string.empty_room_data))
        }
    }
}
