/*
 * A serializable response holding a string payload, message, code, status and timestamp.
 */
package cn.veltario.projectmanagement.entity

import kotlinx.serialization.Serializable

@Serializable
data class HttpEntity(
    var data: String? = null,
    var msg: String? = null,
    var code: String? = null,
    var status: Int = 0,
    var ts: Long? = null
)
