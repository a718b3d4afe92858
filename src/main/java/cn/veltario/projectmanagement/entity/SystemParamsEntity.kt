/*
 * Holds one system parameter record as a serializable data class in which every property is a
 * nullable var that defaults to null.
 */
package cn.veltario.projectmanagement.entity

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, kotlinx.serialization accepts input that omits any of
 * these fields and leaves them null.
 */
@Serializable
data class SystemParamsEntity(
    var addTime: Long? = null,
    var gbCode: String? = null,
    var id: Long? = null,
    var industryCode: String? = null,
    var internationalCode: String? = null,
    var name: String? = null,
    var noteStatus: Int? = null,
    var orderId: Long? = null,
    var parentId: Long? = null,
    var pinyinAbbr: String? = null,
    var remark: String? = null,
    var systemCode: String? = null,
    var toCode: String? = null,
    var treeCode: String? = null,
    var typeId: Long? = null,
    var qaUserId: Long? = null,
    var qaUserName: String? = null,
)
