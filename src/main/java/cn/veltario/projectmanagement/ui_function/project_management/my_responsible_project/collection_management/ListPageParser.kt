/*
 * Parses a response body into a CollectionManagementEntity and reports it through onSuccess, or
 * reports a message through onError. It takes the same steps as the body handler inside
 * CollectionInfoObserver: it checks for an empty body, reads either a wrapped envelope or bare
 * JSON, and has a catch-all fallback.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import kotlinx.serialization.decodeFromString
import unnamed.HttpUtils
import unnamed.ToastUtils

class ListPageParser(
    private val onError: ((String?) -> Unit)?,
    private val isWrapped: Boolean,
    private val isLoadMore: Boolean,
    private val onSuccess: (CollectionManagementEntity?, String?) -> Unit,
) : (String) -> Unit {
    override fun invoke(data: String) {
        // 2131689580: string resource id of the empty-response message
        if (data.isEmpty()) {
            ToastUtils.showWarning(HttpUtils.getStringById(2131689580))
            onError?.invoke(HttpUtils.getStringById(2131689580))
            return
        }


        // Exceptions from decoding, and from onSuccess itself, are caught and turned into an
        // onError message.
        try {
            if (isWrapped) {
                val entity = HttpUtils.parseResponse(data)
                when (entity.status) {
                    // Status 0 with null or empty data, or any load-more call, gives
                    // onSuccess(null, msg); only a first load that has data is decoded.
                    0 -> if (entity.data.isNullOrEmpty() || isLoadMore) {
                        onSuccess(null, entity.msg)
                    } else {
                        onSuccess.invoke(
                            HttpUtils.getJson()
                                .decodeFromString<CollectionManagementEntity>(
                                    entity.data!!
                                ),
                            entity.msg
                        )
                    }

                    else -> onError?.invoke(entity.msg)
                }
            } else {
                // Unwrapped bodies carry no msg, so onSuccess gets null as its second argument.
                val entity =
                    HttpUtils.getJson()
                        .decodeFromString<CollectionManagementEntity>(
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
}
