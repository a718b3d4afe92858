/*
 * Describes a serializable news list item whose fields all have defaults, so missing keys decode
 * as null, zero or true, and also derives a display date.
 */
package cn.veltario.projectmanagement.entity

import android.text.format.DateFormat
import kotlinx.serialization.Serializable

@Serializable
data class NewsListEntity(
    var addTime: Long? = null,
    var clicks: Int = 0,
    var collect: Int = 0,
    var id: String? = null,
    var isPublic: Boolean = true,
    var pictureUrl: String? = null,
    var praise: Int = 0,
    var title: String? = null,
    var typeId: Int = 0,
    var unitCode: String? = null,
    var unitId: String? = null,
    var updateTime: String? = null,
    var updateUser: String? = null,
) {
    companion object
    /**
     * Has no backing field, so it is never serialized; addTime is read as epoch milliseconds and
     * formatted as a date, and a null addTime gives an empty string.
     */
    val addTimeStr: String?
        get() = if (addTime != null) DateFormat.format("yyyy-MM-dd", addTime!!)?.toString()
            else ""
}
