/*
 * Holds a project approval and initiation record that kotlinx.serialization can decode and Android
 * data binding can observe. Fields edited through bound views have setters that store the value
 * and then call notifyPropertyChanged with the matching BR id, so bound layouts refresh. The other
 * fields change without notice. Two read-only properties derive names from the first category
 * entry, and clone yields a field-by-field copy that can be edited apart from the original.
 */
package cn.veltario.projectmanagement.entity

import androidx.databinding.BaseObservable
import cn.veltario.projectmanagement.BR
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity
import kotlinx.serialization.Serializable

/**
 * Nine Int constants run from 10 to 90 in steps of ten, the same type as noteStatus.
 */
const val ApproveNoteStatus_10 =10

const val ApproveNoteStatus_20 =20

const val ApproveNoteStatus_30 =30

const val ApproveNoteStatus_40 =40

const val ApproveNoteStatus_50 =50

const val ApproveNoteStatus_60 =60

const val ApproveNoteStatus_70 =70

const val ApproveNoteStatus_80 =80

const val ApproveNoteStatus_90 =90

@Serializable
class ApproveAndInitiateAProjectEntity : BaseObservable(), Cloneable {

    /**
     * Unlike the other fields, this one starts as false rather than null.
     */
    var signContract: Boolean? = false
    var address: String? = null
    var abolishType: Long? = null
    var abolishTypeName: String? = null
    var abolishReason: String? = null
    var abolishTime: Long? = null
    /**
     * The value is stored before the notification, so observers that read the property inside the
     * callback see the new value.
     */
    var amount: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.amount)
        }
    var regionName: String? = null
        //区域名称
        set(value) {
            field = value
            notifyPropertyChanged(BR.regionName)
        }
    var areaCode: String? = null
    var areaUserId: Long? = null
    var areaUserName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.areaUserName)
        }

    var shortName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.shortName)
        }
    var collectionAgentUser: Long? = null
    var collectionAgentUserName: String? = null
    /**
     * Despite the List suffix, this holds a single CollectionNoteVoEntity, not a collection.
     */
    var collectionNoteVoList: CollectionNoteVoEntity? = null
    var categoryList: MutableList<ApproveAndInitiateCategoryEntity>? = null

    /**
     * This is null when categoryList is null or empty; otherwise it is the first entry's
     * categoryName, so a list [A, B] gives A's name. It has no backing field, so it is computed on
     * each read and is not serialized.
     */
    val firstCategoryName
        get() = categoryList?.firstOrNull()?.categoryName

    /**
     * This follows the same rule as firstCategoryName but reads industryName from the first entry.
     */
    val firstIndustryName
        get() = categoryList?.firstOrNull()?.industryName

    var createTime: Long? = null
    var createUser: Long? = null
    var createUserName: String? = null
    var customerId: Long? = null
    var customerLinkerId: Long? = null
    var customerLinkerName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.customerLinkerName)
        }
    var customerLinkerPhone: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.customerLinkerPhone)
        }
    var customerName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.customerName)
        }
    var customerPhone: String? = null
    var dateEnd: Long? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.dateEnd)
        }
    var dateStart: Long? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.dateStart)
        }
    var dateReceivePayment: Long? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.dateReceivePayment)
        }

    var deptId: Long? = null
    var deptCode: String? = null
    var deptName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.deptName)
        }
    var belongsDeptCode: String? = null
    var id: Long? = null
    var leaderDeptCode: String? = null
    var leaderId: Long? = null
    var leaderName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.leaderName)
        }
    var name: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.name)
        }
    var customProjectName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.customProjectName)
        }

    /**
     * This is a plain property with no notification, so bound views do not refresh when it changes
     * after binding.
     */
    var noteStatus: Int? = null
    var noteStatusName: String? = null
    var organizationId: Long? = null
    var organizationName: String? = null
    var projectsDate: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.projectsDate)
        }
    var projectsNewNumber: String? = null
    var projectsOldNumber: String? = null
    var projectsBaseInfoAuditVo : ApprovedMemoEntity? = null
    var simpleAuditRecordVo : ApprovedMemoEntity? = null

    var remark: String? = null
    var summary: String? = null
    var typeId: Long? = null
    var typeName: String? = null
    var updateTime: Long? = null
    var updateUser: Long? = null
    var updateUserName: String? = null
    var receiptNumber: String? = null
    var applyTime: Long? = null
    var auditStatusName: String? = null
    var auditStatus: Int? = null
    var progress: String? = null
    var collectionPercent: String? = null
    var signContractName: String? = null
    var businessUserName: String? = null

    /**
     * Object.clone copies each field's reference. The copy therefore shares categoryList,
     * collectionNoteVoList and both memo objects with the original, and changes made inside them
     * through either instance show in both. Reassigning a field on one instance leaves the other
     * untouched. The public override with this return type lets callers use the copy without a
     * cast.
     */
    public override fun clone(): ApproveAndInitiateAProjectEntity {
        return super.clone() as ApproveAndInitiateAProjectEntity
    }
}
