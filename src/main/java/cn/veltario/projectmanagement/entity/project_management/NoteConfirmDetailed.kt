/*
 * Holds one confirmation detail record as nullable mutable properties that kotlinx.serialization
 * can encode; each property stays null until set.
 */
package cn.veltario.projectmanagement.entity.project_management

import kotlinx.serialization.Serializable

@Serializable
class NoteConfirmDetailed {
    /**
     * Amount is kept as text, not a number.
     */
    var amount:String?=null
    var confirmMode:Int?=null
    var confirmTime:Long?=null
    var confirmUser:Long?=null
    var excelId:Long?=null
    var id:Long?=null
    var noteConfirmId:Long?=null
    var noteStatus:Long?=null
    var payTime:Long?=null
    var received:String?=null
    var remark:String?=null
}
