/*
 * Holds one remittance-notice record that kotlinx.serialization can encode and Android data
 * binding can observe. Only invoiceType, needInvoice and reportDate notify listeners when they are
 * set, so changes to any other field reach bound views only through some other notification. The
 * status codes at the top feed two computed getters: whether to show collection allocations, and a
 * status label.
 */
package cn.veltario.projectmanagement.entity.project_management

import androidx.databinding.BaseObservable
import kotlinx.serialization.Serializable

//汇款通知状态（10正常20已上报（待审核）30审核通过40审核驳回50撤销）
const val CollectionManagementNoteStatusNormal = 10
/**
 * These values match the codes listed in the comment above, from 10 to 50 in steps of ten.
 */
const val CollectionManagementNoteStatusReported = 20
const val CollectionManagementNoteStatusPassed = 30
const val CollectionManagementNoteStatusAudit = 40
const val CollectionManagementNoteStatusRevocation = 50

@Serializable
class CollectionManagementEntity:BaseObservable() {
    var amount:String?=null
    var amountRemark:String?=null
    var collectionDeptId:Long?=null
    var createTime:Long?=null
    var createUser:Long?=null


    var id:Long?=null
    var invoiceDeptId:Long?=null
    var invoiceRemark:String?=null
    var invoiceStatus:Int?=null
    var invoiceStatusName: String?=null
    var invoiceType: Long? = null
        set(value) {
            // The field is stored before the notification, so a listener that reads the property
            // during the callback sees the new value; setting the same value notifies again.
            field = value
            // data-binding id of this property
            notifyPropertyChanged(32)
        }

    var invoiceUserId:Long?=null

    var needInvoice: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(44)
        }


    /**
     * Setting this notifies no listener, so views bound to the two getters derived from it do not
     * refresh from this setter alone.
     */
    var noteStatus:Int?=null

    /**
     * Evaluated on every read from the current noteStatus.
     */
    var showCollectionAllocation = false
        get() = noteStatus == 40 || noteStatus == 30
    
    var payInvoiceUnit:String?=null
    var payUnit:String?=null
    var payUnitId:Long?=null
    var projectId:Long?=null // 项目ID
    var noteId:Long? = null

    var remark:String?=null
    var reportDate: Long? = null
        set(value) {
            field = value
            notifyPropertyChanged(57)
        }

    var updateTime:Long?=null
    var updateUser:Long?=null
    var collectionDeptName:String?=null
    var invoiceAmount:String?=null
    var invoiceTypeName:String?=null  // 类型名称
    var invoiceUserName:String?=null
    var noteConfirm:NoteConfirm?=null
    var belongsDeptCode:String?=null
    var belongsDeptName:String?=null // 所属部门
    var chuanyunObjectId:String?=null
    var chuanyunProjectId:String?=null
    var confirmtime:Long?=null
    var createTimeEnd:String?=null
    var invoice:Invoice?=null // 发票
    var leaderId:Long?=null
    var leaderName:String?=null // 负责人名称
    var paytime:String?=null
    var projectName:String?=null // 项目名称
    var projectsNewNumber:String?=null
    var received:String?=null // 到账金额


    val noteStatusName: String
        get() = when (noteStatus) {
            30 -> "通过确认"
            40 -> "审核驳回"
            50 -> "已删除"
            else -> "未确认"
        }




}
