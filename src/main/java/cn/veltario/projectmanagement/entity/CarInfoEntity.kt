/*
 * Holds one car record as a serializable data class; every field defaults to null, so any subset
 * can be filled.
 */
package cn.veltario.projectmanagement.entity

import kotlinx.serialization.Serializable

/**
 * Because each property has a default, kotlinx.serialization treats absent fields as optional when
 * decoding.
 */
@Serializable
data class CarInfoEntity(
    var carLicensePlate: String?=null,
    var carType: String?=null,
    var controller: Long? = null,
    var createTime: String?=null,
    var createUser: Long? = null,
    var department: Long?=null,
    var id: Long? = null,
    var updateTime: String?=null,
    var updateUser: Long?=null
)
