/*
 * Serializable OCR result whose fields all default to null, so absent keys still decode.
 */
package cn.veltario.projectmanagement.entity

import kotlinx.serialization.Serializable

@Serializable
data class OCREntity(
    var cards: List<Card?>? = null,
    var request_id: String? = null,
    var time_used: String? = null,
)
