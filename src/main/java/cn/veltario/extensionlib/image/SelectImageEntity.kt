/*
 * Mutable image record shared by both grid adapters, holding id, uri, list position, upload
 * progress and upload state.
 */
package cn.veltario.extensionlib.image

import android.net.Uri

data class SelectImageEntity(
        var id: Long? = null,
        var fileName: String? = null,
        var uri: Uri? = null,
        var position: Int = -1,
        var progress: Int = -1,
        var totalSize: Long = 0,
        var isUploaded: Boolean = false
)
