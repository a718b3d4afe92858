/*
 * Holds one app version record decoded with kotlinx.serialization, where every field is nullable
 * and defaults to null, and exposes the update message as display text parsed from HTML.
 */
package cn.veltario.projectmanagement.entity

import android.os.Build
import android.text.Html
import kotlinx.serialization.Serializable

@Serializable
data class APPVersionEntity(
    var forcedUpdate: Long? = null,
    var id: Long? = null,
    var updateMsg: String? = null,
    var url: String? = null,
    var version: String? = null,
    var versionCode: Long? = null,
    var createTime: Long? = null,
) {

    // The update message rendered from its HTML markup.
    val msg: CharSequence
        get() {
            // Only Android N and later accept the flags argument, so older releases use the
            // single-argument call on the same markup.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(updateMsg.orEmpty(), Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(updateMsg.orEmpty())
            }
        }
}
