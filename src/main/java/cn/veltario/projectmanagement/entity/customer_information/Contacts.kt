/*
 * Serializable contact record whose fields all default to null, so keys missing from the input
 * decode as null.
 */
package cn.veltario.projectmanagement.entity.customer_information

import kotlinx.serialization.Serializable

@Serializable
class Contacts : Cloneable {
    var address: String? = null
    var createTime: Long? = null
    var createUser: Long? = null
    var customerId: Long? = null
    var duty: String? = null
    var id: Long? = null

    var mobile: String? = null
    var name: String? = null

    var noteStatus: Int? = null
    var phone: String? = null

    var updateTime: Long? = null

    var updateUser: Long? = null

    /**
     * This is a shallow copy made through Object.clone. Every field holds a String or a boxed
     * number, which are immutable, so the copy and the original share no mutable state.
     */
    public override fun clone(): Contacts {
        return super.clone() as Contacts
    }
}
