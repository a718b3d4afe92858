/*
 * Holds one invoice record linked to a note for kotlinx.serialization, plus a UI-only checked flag
 * that data binding observes; only checked sends change notifications, so setting other fields
 * does not refresh bound views.
 */
package cn.veltario.projectmanagement.entity.project_management

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class NoteInvoiceDetails : BaseObservable() {
    var createTime: String? = null
    var cancelRemark: String? = null
    var createUser: Long? = null
    var deleteTime: Long? = null
    var id: Long? = null
    var invoiceAmount: String? = null
    var invoiceFile: String? = null
    var invoiceId: Long? = null
    var invoiceNubmer: String? = null
    var isNeed: Int? = null
    var noteId: Long? = null
    var noteStatus: Long? = null
    var projectsId: Long? = null
    var redBillingDate: String? = null
    var redInvoiceAmount: String? = null
    var redInvoiceNubmer: String? = null
    var redRemark: String? = null
    var remark: String? = null
    var updateTime: String? = null
    var updateUser: Long? = null
    @get:Bindable
    @Transient
    var checked = false
        set(value) {
            field = value
            // data binding id of the "checked" property
            notifyPropertyChanged(12)
        }
}
