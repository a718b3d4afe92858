/*
 * Decodes a response body string into a CollectionManagementEntity and sends the outcome to
 * onSuccess or onError. In wrapped mode the body is first read as an envelope: status 0 means
 * success, and its data field holds the entity JSON. Otherwise the whole body is decoded directly,
 * and the message is null.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import kotlinx.serialization.decodeFromString
import unnamed.HttpUtils
import unnamed.ToastUtils

internal class CollectionEntityParser(
    private val onError: ((String?) -> Unit)?,
    private val wrapped: Boolean = true,
    private val keepEmptyData: Boolean, // 保留空数据
    private val onSuccess: (CollectionManagementEntity?, String?) -> Unit,
) : (String) -> Unit {
    override fun invoke(data: String) {
        // An empty body is reported here and execution returns, so the parsing below does not
        // run on it.
        if (data.isEmpty()) {
            ToastUtils.showMessage(HttpUtils.getStringById(R.string.api_exception))
            onError?.invoke(HttpUtils.getStringById(R.string.api_exception))
            return
        }
        try {
            if (wrapped) {
                val entity = HttpUtils.parseResponse(data)
                if (entity.status == 0) {
                    // Decoding happens only when data is non-empty and keepEmptyData is false. In
                    // every other case onSuccess receives a null entity together with the envelope
                    // message.
                    if (entity.data.isNullOrEmpty().not() && !keepEmptyData) {
                        onSuccess.invoke(HttpUtils.json.decodeFromString<CollectionManagementEntity>(entity.data!!), entity.msg)
                    } else {
                        onSuccess.invoke(null, entity.msg)
                    }
                } else {
                    // A non-zero status passes only the envelope message to onError, with no
                    // toast.
                    onError?.invoke(entity.msg)
                }
            } else {
                onSuccess.invoke(HttpUtils.json.decodeFromString<CollectionManagementEntity>(data), null)
            }
        } catch (e: Exception) {
            // Any exception from envelope parsing, decoding or the success callback ends here. The
            // message falls back to the api_exception string when getErrorMessage yields null.
            e.printStackTrace()
            onError?.invoke(HttpUtils.getErrorMessage(e) ?: HttpUtils.getStringById(R.string.api_exception))
        }
    }
}
