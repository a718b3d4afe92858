/*
 * Holds a department's member-management record (leader, plan and time entries) as a serializable
 * data-binding model whose department and leader name setters notify bound views, and which can be
 * copied with clone.
 */
package cn.veltario.projectmanagement.entity.project_management

import androidx.databinding.BaseObservable
import kotlinx.serialization.Serializable

@Serializable
class MemberManagementEntity : BaseObservable(), Cloneable {
    var deptCode: String? = null

    // Notifies observers with data-binding property id 21
    var deptName: String? = null
        set(value) {
            // The field is assigned before notifying, so observers read the new value.
            field = value
            notifyPropertyChanged(21)
        }

    var id: Long? = null

    var leaderId: Long? = null

    var leaderMobile: String? = null

    // Notifies observers with data-binding property id 41
    var leaderName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(41)
        }

    var planId: Long? = null

    var planName: String? = null

    var timeManagementList: MutableList<TimeManagement>? = null

    /**
     * Object.clone copies fields shallowly, so the copy shares the same timeManagementList
     * instance.
     */
    public override fun clone(): MemberManagementEntity = super.clone() as MemberManagementEntity
}
