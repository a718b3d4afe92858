/*
 * Holds one collection note as a serializable record that data binding can observe. Only
 * reportDate notifies bound views when set; every other property changes without telling them.
 */
package cn.veltario.projectmanagement.entity

import androidx.databinding.BaseObservable
import kotlinx.serialization.Serializable

@Serializable
class CollectionNoteVoEntity : BaseObservable(), Cloneable {
    var amount: String? = null
    var createTime: Long? = null
    var createUser: Long? = null
    var createUserName: String? = null
    var id: Long? = null
    var noteStatus: Int? = null
    var payUnit: String? = null
    var projectId: Long? = null
    var remark: String? = null

    var reportDate: Long? = null
        set(value) {
            field = value
            // Binding property id of reportDate
            notifyPropertyChanged(57)
        }
    var updateTime: Long? = null
    var updateUser: Long? = null
    var updateUserName: String? = null
    var receiptNumber: String? = null

    var userId: Long? = null
    /**
     * Relies on Object.clone, which copies each field by reference into a new instance; the cast
     * holds because the copy keeps this object's runtime class.
     */
    public override fun clone(): CollectionNoteVoEntity {
        return super.clone() as CollectionNoteVoEntity
    }
}
