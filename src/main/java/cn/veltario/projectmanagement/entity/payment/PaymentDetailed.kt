/*
 * Serializable payment record holding a text amount, an add-time number, a payment id and a
 * mutable purpose list.
 */
package cn.veltario.projectmanagement.entity.payment

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization can decode input that omits any of
 * these fields.
 */
@Serializable
data class PaymentDetailed(
    var id: Long? = null,
    var money: String? = null,
    var paymentAddTime: Long? = null,
    var paymentId: Long? = null,
    var paymentPurposes: MutableList<PaymentPurpose>? = null
)
