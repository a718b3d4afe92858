/*
 * Holds one region record as a mutable data class whose fields all default to null, except two
 * flags that default to false.
 */
package cn.veltario.projectmanagement.entity

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, kotlinx.serialization can decode input that leaves out any
 * of these fields.
 */
@Serializable
data class RegionEntity(
    var gbCode: String? = null,
    var id: Long? = null,
    var noteStatus: Int? = null,
    var regionArea: String? = null,
    var regionCode: String? = null,
    var regionName: String? = null,
    var regionPopulace: String? = null,
    var regionPostcode: String? = null,
    var shortName: String? = null,
    var selected: Boolean = false,
    var isLeaf: Boolean = false
)
