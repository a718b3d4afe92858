/*
 * Holds one note confirmation record as nullable properties, with nested detail rows and an excel
 * record, for kotlinx serialization and data binding.
 */
package cn.veltario.projectmanagement.entity.project_management

import androidx.databinding.BaseObservable
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode as null; the nested types
 * must also be serializable.
 */
@Serializable
class NoteConfirm : BaseObservable() {
    //金额
    var amount: String? = null
    //部门id
    var collectionDeptId: Long? = null
    var confirmMode: Int? = null
    //流转时间
    var confirmTime: String? = null
    //用户id
    var confirmUser: Long? = null
    //创建时间
    var createTime: Long? = null
    //创建者
    var createUser: Long? = null
    var excelId: Long? = null
    var id: Long? = null
    //票据id
    var noteId: Long? = null
    //项目id
    var projectId: Long? = null
    //状态
    var noteStatus: Int? = null
    //时间
    var payTime: String? = null

    //对方单位
    var payUnit: String? = null
    var projectsId: Long? = null
    //用户名称
    var confirmUserName: String? = null
    //构建结束时间
    var createEndTime: String? = null
    /**
     * Null here is distinct from an empty list.
     */
    var noteConfirmDetaileds: MutableList<NoteConfirmDetailed>? = null
    var noteExcel: NoteExcel? = null


    //项目名称
    var projectName: String? = null

    //项目编号
    var projectNum: String? = null

    //部门名称
    var received: String? = null

    //部门id
    var sender: Long? = null

}
