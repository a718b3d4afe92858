/*
 * Holds one project's collection record: contract, confirmed, applied, invoiced and collected
 * amounts kept as strings, times as Long values, and status or flag codes as Int values, all
 * nullable and defaulting to null. Every field is mutable, so callers can fill or adjust a record
 * after it is decoded. The one computed value, the uncollected amount, is derived on demand from
 * the contract and confirmed amounts rather than stored, so it stays consistent with whatever
 * those two fields hold at call time.
 */
package cn.veltario.projectmanagement.entity.project_management

import kotlinx.serialization.Serializable
import unnamed.MoneyUtils

/**
 * kotlinx.serialization generates the serializer; because every property has a default, any field
 * absent from the input decodes as null instead of failing.
 */
@Serializable
data class CollectionManagementInfoEntity(
    //address
    var address: String? = null,
    var amount: String? = null,
    var appliedAmount: String? = null,
    //申请进度
    var applyProgress:Int? = null,
    //区域编码
    var areaCode: String? = null,
    //批次index
    var batch: String? = null,
    //归属部门编码
    var belongsDeptCode: String? = null,

    var chuanyunProjectId: Long? = null,

    var collectionAmount: String? = null,
    //回款时间
    var collectionDateStart: Long? = null,
    //回款结束时间
    var collectionEndSettleTime: Long? = null,
    //回款状态
    var collectionStatus: Int? = null,
    //确认金额
    var confirmAmount: String? = null,
    //合同金额
    var contractAmount : String? = null,
    //合同编号
    var contractNum: String? = null,
    //创造部门
    var createDeptCode: String? = null,
    //创建时间
    var createTime: Long? = null,
    //创建用户Id
    var createUser: Long? = null,
    /**
     * 创建用户姓名
     */
    var createUserName: String? = null,

    var customProjectName: String? = null,

    var customerId: Long? = null,

    var customerLinkerId: Long? = null,

    var customerLinkerName: String? = null,

    var customerLinkerPhone: String? = null,
    //客户名称
    var customerName: String? = null,

    var dateEnd: Long? = null,

    var dateStart: Long? = null,
    //部门header_id
    var deptHeaderId: Long? = null,

    var deptName: String? = null,
    //财务人员
    var financeUserId: Long? = null,
    //主键
    var id: Long? = null,
    //开票状态
    var invoiceStatus: Int? = null,

    var isContractProjects: Int? = null,
    //是否结算
    var isSettle: Int? = null,

    /**
     * 组织机构表主键id
     */
    var leadOrganizationId: Long? = null,

    /**
     * 所属领导部门编号
     */
    var leaderDeptCode: String? = null,
    /**
     * 领导id
     */
    var leaderId: Long? = null,
    /**
     * 领导姓名
     */
    var leaderName: String? = null,

    var linkProjectId: Long? = null,

    var linkType: Int? = null,
    //营业部编码
    var marketDeptCode: String? = null,
    //营业部负责人员编号
    var marketUserId: Long? = null,
    //名称
    var name: String? = null,
    var notAppliedAmount: String? = null,
    var noteId: Long? = null,
    //票据状态
    var noteStatus: Int? = null,
    var organizationId: Long? = null,
    //通道部门负责人员
    var passageDeputyId: Long? = null,

    var payUnitId: Long? = null,
    /**
     * 完成度
     */
    var progress: Int? = null,

    var projectsDate: Int? = null,
    //立项新编号
    var projectsNewNumber: String? = null,
    //立项旧编号
    var projectsOldNumber: String? = null,
    //结算描述
    var settleDescribe: String? = null,
    //结算时间
    var settleTime: Long? = null,

    var settleType: Int? = null,

    var settleUser: Long? = null,
    //是否签署合同
    var signContract:Boolean? = null,
    //流程描述
    var summary: String? = null,
    //更新时间
    var updateTime: Long? = null,
    //更新人Id
    var updateUser: Long? = null,
    var collectionPercent: String? = null,
    var adoptAmounts: String? = null,
    var invoiceAmounts: String? = null,
    //发票金额
    var invoiceAmount: String? = null,
    var notInvoicedAmount: String? = null,
) {
    // Returns the part of the contract amount not yet confirmed, as a string, never reporting a
    // negative figure.
    fun uncollectedAmount(): String {
        // The argument order matters: contractAmount is the minuend, so swapping them would flip
        // the sign and the clamp below would hide real shortfalls.
        val difference = MoneyUtils.subtract(contractAmount, confirmAmount)
        // Only a strictly negative difference becomes "0"; for example, contract 1000 and
        // confirmed 1200 give -200 and yield "0", while an exact zero difference falls through and
        // is returned in the difference's own string form.
        return if (difference < 0.0)
            "0"
        else
            difference.toString()
    }

}
