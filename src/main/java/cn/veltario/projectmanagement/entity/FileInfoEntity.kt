/*
 * Holds a file's metadata and derives display values from it: a size string with a unit, formatted
 * added and modified dates, and a name taken from the uri or path when no stored name exists.
 * Every field is mutable and nullable, so the size and name getters handle missing values
 * themselves.
 */
package cn.veltario.projectmanagement.entity

import android.content.Context
import android.net.Uri
import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.FileNames
import unnamed.HttpUtils

data class FileInfoEntity(
    // 文件大小
    var fileSize: Long? = null,
    // 修改日期
    var dateModified: Long? = null,
    // 归档日期
    var dateAdded: Long? = null,
    // 文件名称
    var filename: String? = null,
    var filePath: String? = null,
    var mimeType: String? = null,
    var uri: Uri? = null
) {
    // 将文件大小格式化为带单位（B/KB/MB/GB）的字符串
    fun getFileSizeFormat(): String {
        // A null size counts as zero, which prints as "0.0B".
        var size = fileSize?.toDouble() ?: 0.0
        return if (size < 1024) {
            "${size}B"
        } else {
            // Each step divides by 1024 and truncates to two decimals, so 1535 bytes gives 1.49KB,
            // not 1.50KB.
            size = BigDecimal(size / 1024).setScale(2, RoundingMode.DOWN).toDouble()
            if (size < 1024) {
                "${size}KB"
            } else {
                size = BigDecimal(size / 1024).setScale(2, RoundingMode.DOWN).toDouble()
                if (size < 1024) {
                    "${size}MB"
                } else {
                    // GB is the largest unit, so sizes of 1024 GB or more are still shown in GB.
                    size = BigDecimal(size / 1024).setScale(2, RoundingMode.DOWN).toDouble()
                    "${size}GB"
                }
            }
        }
    }

    fun getDateAdded(inFormat: String = "yyyy-MM-dd HH:mm:ss") =
        HttpUtils.formatDate(this.dateAdded, inFormat)

    fun getDateModified(inFormat: String = "yyyy-MM-dd HH:mm:ss") =
        HttpUtils.formatDate(this.dateModified, inFormat)

    fun getFilename(context: Context): String? {
        // A non-empty stored name wins; otherwise the uri is tried before the path.
        return if (this.filename.isNullOrEmpty()) {
            val uri = this.uri
            if (uri == null) {
                FileNames.getNameFromPath(this.filePath)
            } else {
                FileNames.getNameFromUri(context, uri)
            }
        } else {
            this.filename
        }
    }

}
