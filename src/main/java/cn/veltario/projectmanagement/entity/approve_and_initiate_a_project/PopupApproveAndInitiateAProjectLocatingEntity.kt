package cn.veltario.projectmanagement.entity.approve_and_initiate_a_project

import androidx.databinding.BaseObservable

/**
 * Only startTime and endTime notify bindings when set; assigning any other property leaves bound
 * views showing the old value.
 */
class PopupApproveAndInitiateAProjectLocatingEntity : BaseObservable() {

    var collectionAgentUser: String? = null
    var collectionAgentUserName: String? = null
    var deptCode: String? = null
    var deptName: String? = null
    private var endTime: Long? = null
    var name: String? = null
    var projectsNewNumber: String? = null
    private var startTime: Long? = null
    var status: Long? = null
    var statusName: String? = null

    fun getEndTime(): Long? {
        return endTime
    }

    fun setEndTime(endTime: Long?) {
        this.endTime = endTime
        notifyPropertyChanged(23)
    }

    fun getStartTime(): Long? {
        return startTime
    }

    fun setStartTime(startTime: Long?) {
        this.startTime = startTime
        notifyPropertyChanged(62)

    }

}
