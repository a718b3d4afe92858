/*
 * Decodes a response body into a list of CollectionAllocationListEntity and reports it through
 * onSuccess, or reports a message through onError. Wrapped bodies are read as an envelope: status
 * 0 means success, and the data field carries the JSON array. Unwrapped bodies are decoded whole.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.project_management.CollectionAllocationListEntity
import kotlinx.serialization.decodeFromString
import unnamed.HttpUtils
import unnamed.ToastUtils

internal class CollectionListParser(
    private val onError: ((String?) -> Unit)?,
    private val wrapped: Boolean = true,
    private val keepEmptyData: Boolean, // 保留空数据
    private val onSuccess: (List<CollectionAllocationListEntity>?, msg: String?) -> Unit  // 成功回调
) : (String) -> Unit {
    override fun invoke(data: String) {
        // Execution returns after reporting an empty body, so it does not go through the
        // try block below.
        if (data.isEmpty()) {
            ToastUtils.showMessage(HttpUtils.getStringById(R.string.api_exception))
            onError?.invoke(HttpUtils.getStringById(R.string.api_exception))
            return
        }
        try {
            if (wrapped) {
                val entity = HttpUtils.parseResponse(data)
                if (entity.status == 0) {
                    // The list is decoded only when data is non-empty and keepEmptyData is false.
                    // Otherwise onSuccess gets a null list and the envelope message, so callers
                    // must handle null.
                    if (entity.data.isNullOrEmpty().not() && !keepEmptyData) {
                        onSuccess.invoke(HttpUtils.json.decodeFromString<List<CollectionAllocationListEntity>>(entity.data!!), entity.msg)
                    } else {
                        onSuccess.invoke(null, entity.msg)
                    }
                } else {
                    onError?.invoke(entity.msg)
                }
            } else {
                // Without the envelope, the body itself must be a JSON array, and onSuccess
                // receives no message.
                onSuccess.invoke(HttpUtils.json.decodeFromString<List<CollectionAllocationListEntity>>(data), null)
            }
        } catch (e: Exception) {
            // Envelope, decoding and callback exceptions all end here. onError gets
            // getErrorMessage's text, or the api_exception string when that is null.
            e.printStackTrace()
            onError?.invoke(HttpUtils.getErrorMessage(e) ?: HttpUtils.getStringById(R.string.api_exception))
        }
    }
}
