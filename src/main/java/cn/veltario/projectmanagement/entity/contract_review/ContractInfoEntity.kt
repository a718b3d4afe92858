/*
 * Holds one contract record as a serializable value, covering project, customer, parties, signing,
 * settlement and audit details. Every property is nullable and defaults to null, so a partial
 * record can be built or decoded. The only behaviour is a helper that joins the new and old
 * project numbers into one string.
 */
package cn.veltario.projectmanagement.entity.contract_review

import kotlinx.serialization.Serializable
import unnamed.StringUtils

/**
 * kotlinx.serialization makes properties with defaults optional, so keys missing from the input
 * decode to null instead of failing. The nested ContractVo and ContractAudit types must also be
 * serializable for this to compile. projectsNewNumber and projectName are var, and data-class
 * equality and hashing include them, so reassigning either changes how the instance compares.
 */
@Serializable
data class ContractInfoEntity (
    val address: String? = null,
    val amount: String? = null,
    val applyDate: Long? = null,
    val applyUser: Long? = null,
    val applyUserName: String? = null,
    val areaCode: String? = null,
    val batch: Long? = null,
    val belongsDeptCode: String? = null,
    val chuanyunProjectId: Long? = null,
    val collectionAmount: String? = null,
    val collectionPercent: String? = null,
    val contractAmount: String? = null,
    val contractCode: String? = null,
    val contractNoteStatus: Int? = null,
    val contractNoteStatusName: String? = null,
    val contractNum: String? = null,
    val contractVos: List<ContractVo>? = null,
    val createDeptCode: String? = null,
    val createTime: Long? = null,
    val createUser: Long? = null,
    val createUserName: String? = null,
    val customProjectName: String? = null,
    val customerId: Long? = null,
    val customerLinkerId: Long? = null,
    val customerLinkerName: String? = null,
    val customerLinkerPhone: String? = null,
    val customerName: String? = null,
    val dateEnd: Long? = null,
    val dateStart: Long? = null,
    val deptHeaderId: Long? = null,
    val deptName: String? = null,
    val endApplyDate: Long? = null,
    val financeUserId: Long? = null,
    val id: Long? = null,
    val importTime: Long? = null,
    val importType: Int? = null,
    val isContractProjects: Int? = null,
    val isSettle: Int? = null,
    val leadOrganizationId: Long? = null,
    val leaderDeptCode: String? = null,
    val leaderId: Long? = null,
    val leaderName: String? = null,
    val linkProjectId: Long? = null,
    val linkType: Int? = null,
    val marketDeptCode: String? = null,
    val marketUserId: Long? = null,
    val name: String? = null,
    val noteStatus: Int? = null,
    val organizationId: Long? = null,
    val passageDeputyId: Long? = null,
    val progress: Int? = null,
    val projectsDate: Long? = null,
    var projectsNewNumber: String? = null,
    val projectsOldNumber: String? = null,
    val settleDescribe: String? = null,
    val settleTime: Long? = null,
    val settleType: Int? = null,
    val settleUser: Long? = null,
    val signContract: String? = null,
    val summary: String? = null,
    val updateTime: Long? = null,
    val updateUser: Long? = null,
    val belongsDeptName: String? = null,
    val chuanyunObjectId: Long? = null,
    val code: String? = null,
    val contractAudit: ContractAudit? = null,
    val createDeptId: Long? = null,
    val fileName: String? = null,
    val isUnitPrice: Int? = null,
    val partyaDelegate: String? = null,
    val partyaName: String? = null,
    val partybDelegate: String? = null,
    val partybName: String? = null,
    val projectId: Long? = null,
    var projectName: String? = null,
    val remarks: String? = null,
    val serviceEndDate: Long? = null,
    val serviceStartDate: Long? = null,
    val signDate: Long? = null,
    val signFileName: String? = null,
    val signUrl: String? = null,
    val unitPrice: String? = null,
    val unitPriceRemarks: String? = null,
    val url: String? = null,
    val estimateSignDate: Long? = null,
) {

    // This is a plain function, not a property, so serialization neither writes nor reads its
    // result.
    fun getProjectNumber(): String {
        // Only the old number is defaulted. For example, new "A1" with old null becomes
        // concat("A1", ""). A null new number is passed through unchanged, so how it is handled
        // rests with StringUtils.concat.
        return StringUtils.concat(projectsNewNumber, projectsOldNumber ?: "")
    }

}
