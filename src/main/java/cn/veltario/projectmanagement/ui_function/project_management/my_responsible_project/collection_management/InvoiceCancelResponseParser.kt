/*
 * Turns a response body into a single CollectionManagementEntity and reports through onSuccess or
 * onError. Its rules match InvoiceAuditResponseParser. An empty body raises a toast and goes to
 * onError. A wrapped body succeeds only on status 0, and skipEmpty or empty data yields
 * onSuccess(null, msg). Any exception from parsing or decoding is caught and reported to onError.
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

class InvoiceCancelResponseParser(
    private val onError: ((String?) -> Unit)?,
    private val wrapped: Boolean,
    private val skipEmpty: Boolean,
    private val onSuccess: (data: CollectionManagementEntity?, msg: String?) -> Unit,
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
                    // skipEmpty true discards any returned data, so only the message reaches
                    // onSuccess.
                    if (r.data.isNullOrEmpty() || skipEmpty) {
                        onSuccess(null, r.msg)
                    } else {
                        // The data cannot be null here, since the null-or-empty check above sent
                        // that case to the other branch.
                        onSuccess(getJson().decodeFromString<CollectionManagementEntity>(r.data!!), r.msg)
                    }
                } else {
                    onError?.invoke(r.msg)
                }
            } else {
                // An unwrapped body is decoded as the entity itself, and msg is null.
                onSuccess(getJson().decodeFromString<CollectionManagementEntity>(data), null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val message = e.getErrorMessage()
            // If getErrorMessage returns null, the empty-data string is used instead.
            onError?.invoke(message ?: getStringById(R.string.empty_room_data))
        }
    }
}
