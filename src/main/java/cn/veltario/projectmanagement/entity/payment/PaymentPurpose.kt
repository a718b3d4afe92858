/*
 * Serializable record of one payment purpose entry, with every field nullable and null by default.
 */
package cn.veltario.projectmanagement.entity.payment

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when any field is missing from the
 * input.
 */
@Serializable
data class PaymentPurpose(
    var detailedId: Long? = null,
    var id: Long? = null,
    var money: String? = null,
    var purpose: Long? = null,
    var purposeName: String? = null,
    var remark: String? = null
)
