/*
 * Holds one invoice record as nullable properties that kotlinx.serialization can encode and
 * decode; every property defaults to null, so a field missing from the input stays null. Six
 * payment-side properties (bank account, bank address, telephone, tax number, unit and unit
 * address) have @get:Bindable getters and setters that store the value and then call
 * notifyPropertyChanged with their generated BR id, so bound views refresh when code assigns them.
 * Every other property is a plain field and fires no change event.
 */
package cn.veltario.projectmanagement.entity.project_management

import android.annotation.SuppressLint
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import cn.veltario.projectmanagement.BR
import kotlinx.serialization.Serializable

@Serializable
@SuppressLint("ParcelCreator")
class Invoice: BaseObservable() {
    /**
     * 募集款
     */
    var amountCollected:String?=null

    /**
     * 归属部门编码
     */
    var belongsDeptCode: String? = null

    var billingDate:Long?=null

    var cancelAmount:String?=null

    var collectionDate:Long?=null

    /**
     * 注释
     */
    var collectionRemarks:String?=null

    var createTime: Long? = null

    var createTimeEnd:Long?=null

    /**
     * 创建人id
     */
    var createUser:Long?=null

    /**
     * 创建人名称
     */
    var createUserName:String?=null

    var deptName:String?=null

    /**
     * 发票id
     */
    var id:Long?=null

    /**
     * 开票金额
     */
    var invoiceAmount:String?=null

    var invoiceConfirms:List<InvoiceConfirm>?=null

    /**
     * This is a separate list from noteInvoiceDetailsList, so rows placed here are kept apart from
     * the active payment detail rows.
     */
    var noteInvoiceDetailsDeleteList:List<NoteInvoiceDetails>? = null

    /**
     *发票备注
     */
    var invoiceRemark:String?=null

    /**
     * 发票税号
     */
    var invoiceTrn:String?=null

    /**
     * 开票类型
     */
    var invoiceType: Long? =null


    /**
     * 开票类型
     */
    var invoiceTypeName:String?=null

    var invoiceUnitId:Long?=null

    var invoiceUnitName:String?=null

    /**
     * 负责人id
     */
    var invoiceUserId:Long?=null

    /**
     * 负责人姓名
     */
    var invoiceUserName:String?=null

    /**
     * 催款人id
     */
    var leaderId:Long?=null

    /**
     * 催款人姓名
     */
    var leaderName:String?=null

    /**
     * 收费，催收id
     */
    var noteId: Long?=null

    /**
     * 项目id
     */
    var projectId:Long?=null

    /**
     * 付款信息
     */
    var noteInvoiceDetailsList: List<NoteInvoiceDetails>?=null

    var noteStatus:Long?=null

    /**
     * 收款银行账号
     */
    @get:Bindable
    var payBankAcount:String?=null
        set(value) {

            // The field is written before the notification, so an observer that reads
            // payBankAcount during the callback sees the new value; reversing the two lines would
            // give it the old one.
            field = value
            notifyPropertyChanged(BR.payBankAcount)
        }

    /**
     * 收款银行地址
     */
    @get:Bindable
    var payBankAddress:String?=null
        set(value) {

            // The same order applies here: store first, then notify with this property's own BR
            // id.
            field = value
            notifyPropertyChanged(BR.payBankAddress)
        }

    /**
     * 收票人地址
     */
    var payInvoiceAddr:String?=null

    /**
     * 收票人名称
     */
    var payInvoiceName:String?=null

    /**
     * 收票人电话
     */
    var payInvoicePhone:String?=null

    /**
     * 开票单位
     */
    var payInvoiceUnit:String?=null

    /**
     * 收款电话
     */
    @get:Bindable
    var payTelephone:String?=null
        set(value) {

            field = value
            notifyPropertyChanged(BR.payTelephone)
        }

    /**
     * 收款  纳税编号
     */
    @get:Bindable
    var payTrn:String?=null
        set(value) {

            field = value
            notifyPropertyChanged(BR.payTrn)
        }

    /**
     * Only this name is bindable, so changing payUnitId alone raises no change event for bound
     * views.
     */
    @get:Bindable
    var payUnit: String? = null
        set(value) {

            field = value
            notifyPropertyChanged(BR.payUnit)
        }

    /**
     * 付款单位id
     */
    var payUnitId:Long?=null

    @get:Bindable
    var payUntiAddress: String? = null
        set(value) {

            field = value
            notifyPropertyChanged(BR.payUntiAddress)
        }

    /**
     * 项目名称
     */
    var projectName:String?=null

    var projectsId:Long?=null

    /**
     *项目编号
     */
    var projectsNewNumber:String?=null

    /**
     * 注释
     */
    var remark:String?=null

    /**
     * This is typed String while createTime is Long, so the two timestamps are decoded from
     * different JSON value kinds.
     */
    var updateTime:String?=null

    var updateUser:Long?=null

    var updateUserName:String?=null
}
