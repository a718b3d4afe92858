package cn.veltario.projectmanagement.entity.project_management

import kotlinx.serialization.Serializable
import unnamed.BaseEntity

@Serializable
class TimeManagement (
    var endTime: Long? = null,
    var id: Long? = null,
    var managementId: Long? = null,
    var startTime: Long? = null,
    var projectName:String?=null,
    var planName:String?=null
):BaseEntity(), Cloneable{

    /**
     * The cast holds only if the inherited clone keeps the runtime class, as Object.clone does.
     */
    public override fun clone(): TimeManagement {
        return super.clone() as TimeManagement
    }
}
