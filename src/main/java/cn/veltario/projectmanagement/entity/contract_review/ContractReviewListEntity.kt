/*
 * Holds one contract-review list row as a serializable data class whose properties are all
 * nullable and default to null, so an object can be built or decoded with any subset of fields
 * present. Its only behaviour is a derived label that turns the numeric noteStatus into display
 * text.
 */
package cn.veltario.projectmanagement.entity.contract_review

import kotlinx.serialization.Serializable

/**
 * The kotlinx serializer covers only the constructor properties; because each has a default, keys
 * missing from the input decode as null instead of failing.
 */
@Serializable
data class ContractReviewListEntity(
    var address: String? = null,
    var amount: String? = null,
    var applyDate: Long? = null,
    var applyUser: Long? = null,
    var applyUserName: String? = null,
    var areaCode: String? = null,
    var batch: Long? = null,
    var belongsDeptCode: String? = null,
    var chuanyunProjectId: Long? = null,
    var collectionAmount: String? = null,
    var collectionPercent: String? = null,
    var contractAmount: String? = null,
    var contractCode: String? = null,
    var contractId: Long? = null,
    var contractName: String? = null,
    var contractNoteStatus: Int? = null,
    var contractNum: String? = null,
    var createDeptCode: String? = null,
    var createTime: Long? = null,
    var createUser: Long? = null,
    var createUserName: String? = null,
    var customProjectName: String? = null,
    var customerId: Long? = null,
    var customerLinkerId: Long? = null,
    var customerLinkerName: String? = null,
    var customerLinkerPhone: String? = null,
    var customerName: String? = null,
    var dateEnd: Long? = null,
    var dateStart: Long? = null,
    var deptHeaderId: Long? = null,
    var deptName: String? = null,
    var endApplyDate: Long? = null,
    var financeUserId: Long? = null,
    var id: Long? = null,
    var importTime: Long? = null,
    var importType: Int? = null,
    var isContractProjects: Int? = null,
    var isSettle: Int? = null,
    var leadOrganizationId: Long? = null,
    var leaderDeptCode: String? = null,
    var leaderId: Long? = null,
    var leaderName: String? = null,
    var linkProjectId: Long? = null,
    var linkType: Int? = null,
    var marketDeptCode: String? = null,
    var marketUserId: Long? = null,
    var name: String? = null,
    var noteStatus: Int? = null,
    var organizationId: Long? = null,
    var passageDeputyId: Long? = null,
    var progress: Int? = null,
    var projectsDate: Long? = null,
    var projectsNewNumber: String? = null,
    var projectsOldNumber: String? = null,
    var settleDescribe: String? = null,
    var settleTime: Long? = null,
    var settleType: Int? = null,
    var settleUser: Long? = null,
    var signContract: String? = null,
    var summary: String? = null,
    var updateTime: Long? = null,
    var updateUser: Long? = null,
    var contractNoteStatusName: String? = null,
) {
    // This has no backing field, so the serializer skips it and each read recomputes the label
    // from the current noteStatus, which stays correct even after noteStatus is reassigned.
    val noteStatusName: String
        get() = when (noteStatus) {
            // Codes run from 10 to 90 in steps of 10; for example noteStatus 40 yields "立项通过",
            // while null or an off-step value such as 45 falls through to the empty string.
            10 -> "起草"
            20 -> "立项审核中"
            30 -> "立项返回修改"
            40 -> "立项通过"
            50 -> "项目暂停"
            60 -> "项目作废"
            70 -> "结案申请中"
            80 -> "结案返回修改"
            90 -> "完成结束"
            else -> ""
        }
}
