/*
 * Observable binding model holding nullable text and time fields. Only the two time setters raise
 * a property-change notification, so views bound to any other field won't refresh when it is
 * reassigned.
 */
package cn.veltario.projectmanagement.entity.approve_and_initiate_a_project

import androidx.databinding.BaseObservable

class PopupApproveAndInitiateAProjectLocatingEntity : BaseObservable() {

    var collectionAgentUser: String? = null
    var collectionAgentUserName: String? = null
    var deptCode: String? = null
    var deptName: String? = null
    var endTime: Long? = null
        set(value) {
            // The value is stored before notifying, so bound views read the new value.
            field = value
            notifyPropertyChanged(23)
        }
    var name: String? = null
    var projectsNewNumber: String? = null
    var startTime: Long? = null
        set(value) {
            field = value
            notifyPropertyChanged(62)
        }
    var status: Long? = null
    var statusName: String? = null

}
