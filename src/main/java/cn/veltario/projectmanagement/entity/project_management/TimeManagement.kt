/*
 * Serializable, observable record of a start and end time held as Long values, with ids and
 * project and plan names; clone copies each field via Object.clone.
 */
package cn.veltario.projectmanagement.entity.project_management

import androidx.databinding.BaseObservable
import kotlinx.serialization.Serializable

@Serializable
class TimeManagement (
    var endTime: Long? = null,
    var id: Long? = null,
    var managementId: Long? = null,
    var startTime: Long? = null,
    var projectName:String?=null,
    var planName:String?=null
):BaseObservable(), Cloneable{

    public override fun clone(): TimeManagement {
        return super.clone() as TimeManagement
    }
}
