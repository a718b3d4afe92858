/*
 * Holds one project record as a mutable, kotlinx-serializable object, with every property nullable
 * and defaulting to null so that a partial payload can be decoded or an empty instance filled in
 * later. It nests a list of category entities and one approved memo entity, and both types need
 * serializers of their own for this class's generated serializer to compile. Money and percentage
 * figures are kept as strings. Most times are Long values, but import and apply times are strings.
 * Contract and settlement flags are Int values, while the signed-contract flag is a Boolean.
 */
package cn.veltario.projectmanagement.entity.project_management

import cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity
import kotlinx.serialization.Serializable

/**
 * Because this is a plain class rather than a data class, equals and hashCode compare identity,
 * and toString does not list the fields. Under the Json format's default settings, a key missing
 * from the input leaves its property null, and properties still equal to their null defaults are
 * left out when encoding. So a fresh instance encodes to an empty object, while an unknown key in
 * the input causes decoding to fail. leaderId is an Int while the other ids are Long, so a leader
 * id above the Int range fails to decode.
 */
@Serializable
class ProjectManagementEntity(
    // 地址
    var address: String? = null,

    // 总金额
    var amount: String? = null,

    // 区域code
    var areaCode: String? = null,

    // 所在区域
    var areaFullCode: String? = null,

    // 批次
    var batch: String? = null,

    var belongsDeptCode: String? = null,

    var categoryList: List<ApproveAndInitiateCategoryEntity>? = null,

    // 已收金额
    var collectionAmount: String? = null,

    // 合同总金额
    var contractAmount: String? = null,

    // 创建部门Code
    var createDeptCode: String? = null,

    // 创建部门名称
    var createDeptName: String? = null,

    // 创建时间
    var createTime: Long? = null,

    // 创建用户Id
    var createUser: Long? = null,

    // 创建用户
    var createUserName: String? = null,

    // 项目名称
    var customProjectName: String? = null,

    // 终端客户id
    var customerId: Long? = null,

    // 客户联系人id
    var customerLinkerId: Long? = null,

    // 客户负责人
    var customerLinkerName: String? = null,

    // 客户电话
    var customerLinkerPhone: String? = null,

    // 终端客户名称
    var customerName: String? = null,

    // 结束时间
    var dateEnd: Long? = null,

    // 开始时间
    var dateStart: Long? = null,

    // 部门负责人id
    var deptHeaderId: Long? = null,

    // 部门负责人
    var deptHeaderName: String? = null,

    // 部门名称
    var deptName: String? = null,

    // 创建时间结束
    var endCreateTime: Long? = null,

    // 项目时间结束
    var endDateStart: Long? = null,

    // 财务人员id
    var financeUserId: Long? = null,

    // 财务人员
    var financeUserName: String? = null,

    // 项目id
    var id: Long? = null,

    // 是否合同型项目
    var isContractProjects: Int? = null,

    // 是否完成结算
    var isSettle: Int? = null,

    // 主要部门id
    var leadOrganizationId: Long? = null,

    // 主要部门
    var leadOrganizationName: String? = null,

    // 负责人所在部门code
    var leaderDeptCode: String? = null,

    // 负责人id
    var leaderId: Int? = null,

    // 负责人名称
    var leaderName: String? = null,

    // 立项id
    var linkProjectId: Long? = null,

    // 立项项目
    var linkProjectName: String? = null,

    // 立项方式
    var linkType: Long? = null,

    // 立项方式名称
    var linkTypeName: String? = null,

    // 所属市场部门
    var marketDeptCode: String? = null,

    // 市场人员id
    var marketUserId: Long? = null,

    // 市场人员
    var marketUserName: String? = null,

    // 项目名称
    var name: String? = null,

    // 备注状态
    var noteStatus: Long? = null,

    // 备注状态名称
    var noteStatusName: String? = null,

    // 所属部门id
    var organizationId: Long? = null,

    // 所属部门名称
    var organizationName: String? = null,

    // 代办人id
    var passageDeputyId: Long? = null,

    // 代办人名称
    var passageDeputyName: String? = null,

    // 项目进度
    var progress: Int? = null,

    // 项目期限
    var projectsDate: Long? = null,

    // 新项目编号
    var projectsNewNumber: String? = null,

    // 旧项目编号
    var projectsOldNumber: String? = null,

    // 所属地区名称
    var regionName: String? = null,

    // 结算时间
    var settleTime: Long? = null,

    // 结算方式
    var settleType: Long? = null,

    // 结算方式名称
    var settleTypeName: String? = null,

    // 结算人
    var settleUser: Long? = null,

    // 简称
    var shortName: String? = null,

    // 项目摘要
    var summary: String? = null,

    // 结算描述
    var settleDescribe: String? = null,

    // 是否签署合同
    var signContract: Boolean? = null,

    // 合同号
    var contractNum: String? = null,

    // 已分配合同额
    var allocatedContractAmount: String? = null,

    // 回款占比
    var collectionPercent: String? = null,

    // 导入类型
    var importType: String? = null,

    // 导入时间
    var importTime: String? = null,

    // 负责人身份证
    var leaderIdCard: String? = null,

    // 申请人id
    var applyUser: Long? = null,

    // 申请人名称
    var applyUserName: String? = null,

    // 申请时间
    var applyTime: String? = null,

    // 立项信息
    var projectsBaseInfoAuditVo: ApprovedMemoEntity? = null
)
