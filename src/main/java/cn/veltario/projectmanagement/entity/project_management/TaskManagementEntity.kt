/*
 * Holds one node of a task tree, with its project, department, leader and QA details, as an object
 * that kotlinx serialization can encode and Android data binding can observe. Bound views read the
 * @Bindable getters, but only the setters that call notifyPropertyChanged tell views to refresh;
 * other properties change without an event. The @Transient properties are left out of encoded
 * data. clone gives a shallow copy of a node.
 */
package cn.veltario.projectmanagement.entity.project_management

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class TaskManagementEntity : BaseObservable(), Cloneable {
    // self创建时间
    var createTime: Long? = null

    // self创建人id
    var createUser: Long? = null

    // self创建人名称
    var createUserName: String? = null

    @get:Bindable
    var dateEnd: Long? = null
        set(value) {
            field = value
            // The integer is a generated binding id, and the field is stored before notifying so
            // that observers read the new value.
            notifyPropertyChanged(18)
        }

    @get:Bindable
    var dateStart: Long? = null
        set(value) {
            field = value
            notifyPropertyChanged(20)
        }

    @get:Bindable
    var deptCode: String? = null

    @get:Bindable
    var deptName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(21)
        }

    //id
    var id: Long? = null

    @get:Bindable
    var isLeafNode: Boolean? = null

    // Read side is derived from isLeafNode (1 = leaf, 0 = not a leaf)
    @get:Bindable
    @Transient
    var tempIsLeafNode: Int? = null
        get() = isLeafNode?.let { if (it) 1 else 0 }
        set(value) {
            // Reads never return this backing field, because the getter maps isLeafNode instead:
            // true gives 1, false gives 0 and null gives null. A value written here is stored and
            // announced, but it is not what a later read returns.
            field = value
            notifyPropertyChanged(63)
        }

    @get:Bindable
    var lastQaDate: String? = null

    @get:Bindable
    var lastReportDate: Long? = null

    @get:Bindable
    var leaderId: Long? = null

    @get:Bindable
    var leaderName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(41)
        }

    @get:Bindable
    var managementId: Long? = null

    @get:Bindable
    var managementLeaderId: Long? = null

    @get:Bindable
    var name: String? = null

    @get:Bindable
    var needQa: Boolean? = null
        set(value) {
            field = value
            notifyPropertyChanged(45)
        }

    @get:Bindable
    var noteStatus: Long? = null

    @get:Bindable
    var noteStatusName: String? = null

    // 父节点id
    @get:Bindable
    var previousId: Long? = null

    @get:Bindable
    var previousName: String? = null

    @get:Bindable
    var progress: Int? = null

    var projectBelongsDeptCode: String? = null

    @get:Bindable
    var projectDeptName: String? = null

    @get:Bindable
    var projectId: Long? = null

    var projectName: String? = null

    @get:Bindable
    var projectNoteStatus: Long? = null

    @get:Bindable
    var projectNoteStatusName: String? = null

    @get:Bindable
    var projectsNewNumber: String? = null

    @get:Bindable
    var qaResult: Int? = null

    @get:Bindable
    var qaResultName: String? = null

    @get:Bindable
    var qaScore: String? = null

    @get:Bindable
    var qaType: Long? = null

    // Defaults to the display name of qaType
    @get:Bindable
    var qaTypeName: String? = when (qaType) {
        // The initializer runs once, while qaType on a fresh object is still null, so the starting
        // value is the empty string. Later changes to qaType do not update this name.
        0L -> "督导质检中心质检"
        1L -> "机构质检"
        else -> ""
    }

    @get:Bindable
    var qaUserId: Long? = null

    @get:Bindable
    var qaUserName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(55)
        }

    @get:Bindable
    var summary: String? = null

    // 节点编号
    var treeCode: String? = null

    // self修改时间
    var updateTime: Long? = null

    // self修改人id
    var updateUser: Long? = null

    // self修改人名称
    var updateUserName: String? = null

    @get:Bindable
    var weight: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(66)
        }

    // 子任务列表
    @Transient
    var childList: MutableList<TaskManagementEntity> = ArrayList()

    /**
     * The serializer skips this field and childList, so decoded objects get their initial values:
     * null here, and an empty list for childList.
     */
    @Transient
    var parentTreeCode: String? = null

    var categoryId: Long? = null

    // 专业名称
    var categoryName: String? = null

    // 所属行业id
    var industryId: Long? = null

    // 所属行业名称
    var industryName: String? = null

    // 合同金额
    var contractAmount: String? = null

    // 可分配金额
    var distributableAmount: String? = null

    // 是否生成单合同分配
    var isGenerate: Int? = null

    public override fun clone(): TaskManagementEntity {
        try {
            // Object.clone copies fields shallowly, so the copy and the original share one
            // childList and the same child objects. Adding a child through either one shows in
            // both.
            return super.clone() as TaskManagementEntity
        } catch (e: Throwable) {
            throw e
        }
    }
}
