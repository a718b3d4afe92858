/*
 * Holds one payment total: its amount, added time as text, payment id and list of purposes.
 */
package cn.veltario.projectmanagement.entity.payment

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization decoding accepts input missing any
 * field.
 */
@Serializable
data class TotalPaymentDetailed(
    var id: Int? = null,
    var money: Int? = null,
    var paymentAddTime: String? = null,
    var paymentId: Int? = null,
    var paymentPurposes: MutableList<PaymentPurpose>? = null
)
