/*
 * Serializable data holder whose seventeen properties are all mutable, nullable and default to
 * null, so a record can be built or decoded with any subset present.
 */
package cn.veltario.projectmanagement.entity.project_management

import kotlinx.serialization.Serializable

/**
 * Amounts and times stay String while ids and status are Long, so serialization does no number or
 * date parsing.
 */
@Serializable
data class NoteExcel(
    var accountDeptId: Long?=null,
    var batch: String?=null,
    var createTime: String?=null,
    var createUser: Long?=null,
    var fileUrl: String?=null,
    var id: Long?=null,
    var incomeAmount: String?=null,
    var opAccountName: String?=null,
    var opAccountNumber: String?=null,
    var postscript: String?=null,
    var sendProjectId: String?=null,
    var sendStatus: Long?=null,
    var serialNumber: String?=null,
    var transactionTime: String?=null,
    var unconfirmedAmount: String?=null,
    var updateTime: String?=null,
    var updateUser: Long?=null
)
