/*
 * Holds one contract record as a serializable, data-binding observable object whose nullable
 * fields are filled from serialized data. A few setters raise binding change events so bound views
 * refresh. Several values are derived from noteStatus, including editability flags and a display
 * label. getProjectNumber combines the new and old project numbers.
 */
package cn.veltario.projectmanagement.entity.contract_review

import androidx.databinding.BaseObservable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.StringUtils

@Serializable
class ContractVo: BaseObservable(){
    var amount: String? = null
    var batch: Long? = null
    var belongsDeptCode: String? = null
    var belongsDeptName: String? = null
    var chuanyunObjectId: Long?=null
    var code: String? = null
    var contractAudit: ContractAudit? = null
    var createDeptId: Long? = null
    var createTime: Long? = null
    var createUser: Long? = null
    var fileName: String? = null
    var id: Long? = null

    /**
     * The serialized key isUnitPrice is read into and written from myIsUnitPrice, so the Kotlin
     * name differs from the wire name.
     */
    @SerialName("isUnitPrice")
    var myIsUnitPrice: Int? = null
        set(value) {
            field = value
            // Assigning first and then notifying ensures that observers reading the property see
            // the new value for binding id 42.
            notifyPropertyChanged(42)
        }
    var name: String? = null

    /**
     * 10:未签订；20:待上报；30:已上报
     * 40:审核不通过；50:已删除；60:审核通过；70:已签订
     */
    var noteStatus: Int? = null

    var partyaDelegate: String? = null
    var partyaName: String? = null
    var partybDelegate: String? = null
    var partybName: String? = null
    var projectId: Long? = null
    var projectName: String? = null
    var projectsNewNumber: String? = null
    var projectsOldNumber: String? = null
    var remarks: String? = null
    var serviceEndDate: Long? = null
    var serviceStartDate: Long? = null
    var signDate: Long? = null
    var signFileName: String? = null
    var signUrl: String? = null
    var unitPrice: String? = null
    var unitPriceRemarks: String? = null
    var updateTime: Long? = null
    var updateUser: Long? = null
    var url: String? = null

    var administratorNotes: String? = null

    var fictitious: Int? = null
        set(value) {
            field = value
            // This is the same pattern as myIsUnitPrice, but it raises binding id 26.
            notifyPropertyChanged(26)
        }

    /**
     * 预估签约日期
     */
    var estimateSignDate: Long? = null
        set(value) {
            field = value
            // Binding id 25 refreshes views bound to the estimated sign date.
            notifyPropertyChanged(25)
        }

    /**
     * 是否可更新
     */
    var update: Boolean = noteStatus == 10 || noteStatus == 20 || noteStatus == 40
        get() = noteStatus == 10 || noteStatus == 20 || noteStatus == 40

    /**
     * 是否已上报
     */
    var reported: Boolean = noteStatus == 20 || noteStatus == 40

    /**
     * 合同作废
     */
    var contractCancellation: Boolean = noteStatus == 70

    val noteStatusName: String
        get() {
            val status: String
            // Copies the mutable property into a local so the when checks one fixed value. For
            // example, 40 yields 审核不通过.
            val type = noteStatus
            status = when (type) {
                10 -> {
                    "未签订"
                }
                20 -> {
                    "待上报"
                }
                30 -> {
                    "已上报"
                }
                40 -> {
                    "审核不通过"
                }
                50 -> {
                    "已删除"
                }
                60 -> {
                    "审核通过 "
                }
                70 -> {
                    "已签订 "
                }
                else -> {
                    ""
                }
            }
            // A null or unlisted code returns an empty string.
            return status
        }

    fun getProjectNumber(): String {

        val projectsNewNumber = projectsNewNumber
        val projectsOldNumber = projectsOldNumber
        // A null old number is passed as an empty string, so orFallback never receives null as its
        // second argument.
        return StringUtils.orFallback(
                projectsNewNumber,
                projectsOldNumber ?: ""
        )
    }

}
