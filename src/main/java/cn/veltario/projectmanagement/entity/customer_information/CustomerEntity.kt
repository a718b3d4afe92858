/*
 * Holds one customer record as a serializable bean for data binding; only noteStatusName and
 * areaName notify bound views when set, so changes to other fields won't refresh the UI by
 * themselves.
 */
package cn.veltario.projectmanagement.entity.customer_information

import androidx.databinding.BaseObservable
import kotlinx.serialization.Serializable

@Serializable
class CustomerEntity : BaseObservable(), Cloneable {
    var address: String? = null
    var areaCode: String? = null
    var bankAcount: String? = null
    var bankAddress: String? = null
    var bankName: String? = null
    var createTime: Long? = null
    var createUser: Long? = null
    var createUserName: String? = null
    var id: Long? = null
    var linkers: MutableList<Contacts>? = null
    var name: String? = null
    var noteStatus: Int? = null

    // Observable for data binding (property id 46)
    var noteStatusName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(46)
        }

    // Observable for data binding (property id 3)
    var areaName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(3)
        }

    var status: Int? = null
    var trn: String? = null
    var unitPhone: String? = null
    var updateTime: Long? = null
    var updateUser: Long? = null

    /**
     * Object.clone makes a shallow copy, so the copy and the original share the same linkers list
     * and its Contacts entries.
     */
    public override fun clone(): CustomerEntity {
        return super.clone() as CustomerEntity
    }
}
