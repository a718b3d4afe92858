/*
 * Holds one project's closeout record as a mutable, serializable data class. Every property is
 * nullable and defaults to null, so a payload with missing keys still decodes. The integer
 * noteStatus drives a display label and four boolean checks that pick which views to show. All
 * five read the same codes, so adding or renumbering a status means updating each of them
 * together.
 */
package cn.veltario.projectmanagement.entity.project_closeout

import kotlinx.serialization.Serializable

/**
 * kotlinx serialization only covers constructor properties here. The computed getters below have
 * no backing field, so they never appear in the serialized form.
 */
@Serializable
data class ProjectCloseoutEntity(
    var address: String? = null,
    var amount: String? = null,
    var areaCode: String? = null,
    var batch: String? = null, //分批号
    var belongsDeptCode: String? = null,
    var chuanyunProjectId: Long? = null,//传云项目名称id
    var collectionAmount: String? = null,
    var collectionPercent: String? = null,//收款占比
    var contractAmount: String? = null,//合同金额
    var contractNum: String? = null, //合同编号
    var contractStatus: Long? = null,
    var contractStatusName: String? = null,
    var createDeptCode: String? = null,
    var createTime: Long? = null,  //创建时间
    var createUser: Long? = null,
    var createUserName: String? = null,
    var customProjectName: String? = null, //客户项目名称
    var customerId: Long? = null,//客户id
    var customerLinkerId: Long? = null,  //客户联系人ID
    var customerLinkerName: String? = null,//客户联系人姓名
    var customerLinkerPhone: String? = null, //客户号码
    var customerName: String? = null,
    var dateEnd: Long? = null,//结束时间
    var dateStart: Long? = null,//开始时间
    var deptHeaderId: Long? = null, //分管部门负责人
    var deptName: String? = null, //部门
    var financeUserId: Long? = null, //财务负责人
    var id: Long? = null, //项目id
    var importTime: Long? = null,  //导入时间
    var importType: Long? = null, //导入方式
    var infoCompleteAudit: InfoCompleteAudit? = null, //信息完整性审核
    var isContractProjects: Long? = null, //合同外项目
    var isSettle: Long? = null, //是否结算项目
    var leadOrganizationId: Long? = null,
    var leaderDeptCode: String? = null,
    var leaderId: Long? = null, //项目负责人id
    var leaderName: String? = null, //项目负责人
    var linkProjectId: Long? = null,  //关联项目id
    var linkType: Long? = null, //关联类型
    var marketDeptCode: String? = null,
    var marketUserId: Long? = null, //   市场联系人id
    var name: String? = null, //项目名称
    var noteStatus: Int? = null,
    var organizationId: Long? = null,
    var organizationName: String? = null, //其它部门
    var passageDeputyId: Long? = null,
    var progress: Long? = null,  //进度
    var projectsDate: String? = null, //立项日期
    var projectsNewNumber: String? = null, //新立项编号
    var projectsOldNumber: String? = null, // 老立项编号
    var regionName: String? = null, //区域名称
    var settleDescribe: String? = null, //非合同情形描述
    var settleTime: Long? = null, //结算时间
    var settleType: Long? = null, //结算类型
    var settleTypeName: String? = null,
    var settleUser: Long? = null, //结算人
    var signContract: Boolean? = null,  //是否签订合同
    var summary: String? = null,  //项目概况
    var projectsId: Long? = null, var result: Long? = null, var complete: String? = null
) {

    val noteStatusName: String
        get() {
            // Status codes run in steps of ten from 10 to 90. A null or any unlisted value yields
            // an empty label rather than failing.
            return when (noteStatus) {

                10 -> "起草"
                20 -> "立项审核中"
                30 -> "立项返回修改"
                40 -> "待申请"
                50 -> "项目暂停"
                60 -> "项目作废"
                70 -> "结案申请中"
                80 -> "结案返回修改"
                90 -> "完成结束"
                else -> ""
            }

        }

    // A null progress is treated as 0, so null gives "0%" and 45 gives "45%". The value is not
    // clamped, so 150 renders as "150%".
    val projectProgress: String
        get() = (progress ?: 0L).toString() + "%"


    /**
     * 申请
     */
    fun showAuditView(): Boolean {

        // Returns true only for status 40. A null status compares unequal and returns false.
        return noteStatus == 40

    }

    /**
     * 审核
     */
    fun showCheckView(): Boolean {
        // Returns true for 70, 80 and 90. It reads the same codes as the closeout states in
        // noteStatusName.
        return noteStatus == 70 || noteStatus == 80 || noteStatus == 90
    }

    fun showUpdateView(): Boolean {
        // Status 80 is a subset of showCheckView, so the update view only appears alongside the
        // check view.
        return noteStatus == 80
    }

    fun showDescribe(): Boolean {
        // Excludes 80, so at status 80 the check and update views show while the description stays
        // hidden.
        return noteStatus == 70 || noteStatus == 90
    }

}
