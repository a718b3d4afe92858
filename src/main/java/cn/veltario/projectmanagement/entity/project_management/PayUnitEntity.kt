/*
 * Holds one paying unit's invoicing details, such as tax number, address, phone, bank account and
 * invoice recipient, as a mutable data class.
 */
package cn.veltario.projectmanagement.entity.project_management

import kotlinx.serialization.Serializable

/**
 * Because every property is nullable with a null default, kotlinx.serialization decodes input with
 * missing keys, and those fields stay null.
 */
@Serializable
data class PayUnitEntity (
    /** 人员单位id */
    var id:Long?= null,
    /** 付款单位 */
    var payUnit:String?= null,
    /** 纳税人识别号 */
    var payTrn:String?= null,
    /** 付款单位地址 */
    var payUntiAddress:String?= null,
    /** 电话号码 */
    var payTelephone:String?= null,
    /** 开户行及账号 */
    var payBankAcount:String?= null,
    /** 开戶行地址 */
    var payBankAddress:String?= null,
    /** 收票人 */
    var payInvoiceName:String?= null,
    /** 收票人电话 */
    var payInvoicePhone:String?= null,
    /** 收票地址 */
    var payInvoiceAddr:String?= null,
    var noteStatus:Long ?=null
)
