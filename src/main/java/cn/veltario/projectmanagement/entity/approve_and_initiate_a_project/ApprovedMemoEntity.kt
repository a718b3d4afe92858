/*
 * Models one memo filing or audit record as a serializable data-binding observable, alongside int
 * constants for its list item type and audit status. Properties with custom setters store the
 * value and then call notifyPropertyChanged, so bound views refresh on each assignment, while
 * plain properties send no notification. Properties marked @Transient are left out of
 * serialization and keep their defaults when decoded. clone returns a field copy made by
 * super.clone().
 */
package cn.veltario.projectmanagement.entity.approve_and_initiate_a_project

import androidx.databinding.BaseObservable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// region Approved Memo item Type

const val ApprovedMemoItemTypeNotImage = -1 // 需要检测图片

/**
 * Default for itemType; the other values select which dashed borders the item hides.
 */
const val ApprovedMemoItemTypeNormal = 0 // 普通条目

const val ApprovedMemoItemTypeNotTop = 1 // 不显示顶部虚线

const val ApprovedMemoItemTypeNotBottom = 2 // 不显示底部虚线

// endregion

// region Approved Memo Audit 备忘录备案资料审核状态

const val ApprovedMemoAuditStatus_10 = 10 // 未审核

const val ApprovedMemoAuditStatus_20 = 40

const val ApprovedMemoAuditStatus_5 = 30

// endregion

// notifyPropertyChanged takes the data-binding field id of the changed property
@Serializable
class ApprovedMemoEntity:BaseObservable(),Cloneable {
    var applyDeptId:Long?=null//申请人部门ID
    var applyDeptName:String?=null//申请人部门名称
    var applyStatus:Int?=null//申请状态
    var applyTime:Long?=null//申请时间
    var applyUser:Long?=null//申请人
    var applyUserName:String?=null//申请人姓名
    var arrivalAmount:String?=null//到账金额
    var arrivarDate:Long?=null//到账时间
        set(value) {
            field=value
            notifyPropertyChanged(5)
        }
    var auditDate:Long?=null//审核时间
    var auditDeptId:Long?=null//审批人部门ID
    var auditDeptName:String?=null//审批人部门名称

    var auditNote:String?=null//审核备注

    var auditStatus:Int?=null
        set(value){
            field=value
            notifyPropertyChanged(7)
        }
    @Transient
    var auditName:String?=null
        set(value){
            field=value
            notifyPropertyChanged(6)
        }

    var auditUser:Long?=null//审核人
    var auditUserName:String?=null//审核人
    var auditStatusName:String?=null
    var createTime: Long?=null
    var createUser: Long?=null //创建人
    var id:Long?=null //主键
    var projectsId:Long?=null//项目id
    var projectsNoteStatus:Int?=null
    var projectsNoteStatusName:String?=null
    var projectsName:String?=null//项目
    var updateTime: Long?=null
    var updateUser: Long?=null

    /**
     * Not serialized; starts at 0, the value of ApprovedMemoItemTypeNormal.
     */
    @Transient
    var itemType:Int=0

    var recordDescription:String?=null//记录描述


    /**
     * Read from and written to JSON under the key isBusinessUser, not under the property name.
     */
    @SerialName("isBusinessUser")
    var hasBusinessUser:Int?=null
        set(value) {
            field=value
            notifyPropertyChanged(28)
        }

    var businessUserId : Long?=null
    var businessUserName:String?=null
        set(value){
            field=value
            notifyPropertyChanged(8)
        }
    /**
     * Made public so code outside the class can copy an entity; the cast is needed because
     * super.clone() returns Any.
     */
    public override fun clone(): ApprovedMemoEntity {
        return super.clone() as ApprovedMemoEntity
    }
}
