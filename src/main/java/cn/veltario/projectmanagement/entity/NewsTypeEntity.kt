/*
 * Serializable, mutable record holding a news type's required name and id.
 */
package cn.veltario.projectmanagement.entity

import kotlinx.serialization.Serializable

@Serializable
data class NewsTypeEntity(
    var name: String,
    var id: String,
)
