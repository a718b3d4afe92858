/*
 * Holds one collection record as a serializable, data-binding-observable object. Only reportDate
 * notifies bound views when it is set, so the other fields do not signal bindings on their own.
 */
package cn.veltario.projectmanagement.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import cn.veltario.projectmanagement.BR
import kotlinx.serialization.Serializable

@Serializable
class SimpleProjectAddCollectionInformation :BaseObservable(){
    var id:Long?=null
    var projectId:Long?=null
    var payUnit:String?=null

    @get:Bindable
    /**
     * 申报日期
     * */
    var reportDate:Long?=null
        set(value) {
            field = value
            // Without this notify call, views bound to reportDate would keep showing the old date
            // after it is assigned.
            notifyPropertyChanged(BR.reportDate)
        }
    /**
     * 申报金额
     * */
    var amount:String?=null
    var userId:Long?=null
    var remark:String?=null

    /**
     * 收款单状态
     * */
    var noteStatus:Int?=null

    var receiptNumber:String?=null

    var createUserName:String?=null
}
