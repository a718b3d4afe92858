/*
 * Holds one uploaded file's metadata as a serializable record.
 */
package cn.veltario.projectmanagement.entity

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding tolerates absent keys.
 */
@Serializable
data class UploadFileEntity(
    var fileExplain: String? = null,
    var fileExtension: String? = null,
    var filename: String? = null,
    var fileSize: Long? = null,
    var fileType: Int? = null,
    var fileUrl: String? = null,
    var path: String? = null,
    var id: Long? = null
)
