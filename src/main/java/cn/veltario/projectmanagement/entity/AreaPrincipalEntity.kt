/*
 * Mutable record pairing an area with two users' ids and names, plus creation and update audit
 * fields.
 */
package cn.veltario.projectmanagement.entity

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx decoding treats each key as optional and leaves
 * absent ones null.
 */
@Serializable
data class AreaPrincipalEntity(
    var areaCode: String? = null,
    var areaName: String? = null,
    var areaUserId: Long? = null,
    var areaUserName: String? = null,
    var businessUserId: Long? = null,
    var businessUserName: String? = null,
    var createTime: Long? = null,
    var createUser: Long? = null,
    var id: Long? = null,
    var updateTime: Long? = null,
    var updateUser: Long? = null
)
