package cn.veltario.projectmanagement.entity.contract_review

import kotlinx.serialization.Serializable

/**
 * Every property is nullable but has no default value, so with default Json settings each key must
 * still appear in the input: an explicit null is accepted, while an absent key makes decoding
 * throw MissingFieldException. A key the class does not declare also makes decoding fail unless
 * the Json instance ignores unknown keys. Adding a property with a default value is the way to let
 * older payloads without that key still decode. The serialization plugin needs ContractVo and
 * ContractAudit to be serializable as well, or this class does not compile. Money fields such as
 * amount, collectionAmount and unitPrice are kept as String, so the received text is stored
 * without conversion to a number. Dates and times are Long. Encoding writes the properties in
 * constructor order, so reordering them changes the JSON output order but not decoding. As a data
 * class, equals, hashCode and copy cover every property, including the contractVos list.
 */
@Serializable
data class ContractInfoEntity
(
    val address: String?,                               // : 联系地址
    val amount: String?,                                // : 工程合计合同金额
    val applyDate: Long?,                                    // : 申请日期
    val applyUser: Long?,                                    // : 申请人
    val applyUserName: String?,                         // : 申请人
    val areaCode: String?,                              // : 区域
    val batch: Long?,                                        // : 计划批次
    val belongsDeptCode: String?,                       // : 所属部门编码
    val chuanyunProjectId: Long?,                            // : 传云项目id
    val collectionAmount: String?,                      // : 项目收款金额
    val collectionPercent: String?,                     // : 项目收款金额占比
    val contractAmount: String?,                        // : 关联的项目合计合同金额
    val contractCode: String?,                          // : 关联报工合同编码
    val contractNoteStatus: Int?,                       // : 合同备案状态
    val contractNoteStatusName: String?,                // : 合同备案
    val contractNum: String?,                           // : 合同编号
    val contractVos: List<ContractVo?>?,                // : 合同附件
    val createDeptCode: String?,                        // : 创建部门编码
    val createTime: Long?,                                   // : 创建时间
    val createUser: Long?,                                   // : 创建人ID
    val createUserName: String?,                        // : 创建人名称
    val customProjectName: String?,                     // : 自定义工程名称
    val customerId: Long?,                                   // : 客户ID
    val customerLinkerId: Long?,                             // : 客户联系人ID
    val customerLinkerName: String?,                    // : 客户联系人名称
    val customerLinkerPhone: String?,                   // : 客户联系人手机号
    val customerName: String?,                          // : 客户名称
    val dateEnd: Long?,                                      // : 服务结束时间
    val dateStart: Long?,                                    // : 服务开始时间
    val deptHeaderId: Long?,                                 // : 所属部门ID
    val deptName: String?,                              // : 所属部门名称
    val endApplyDate: Long?,                                 // : 结束时间
    val financeUserId: Long?,
    val id: Long?,                                           // : id
    val importTime: Long?,                                   // : 导入时间
    val importType: Int?,                                    // : 导入类型
    val isContractProjects: Int?,                       // : 是否打包项目合同
    val isSettle: Int?,                                 // : 是否已结算
    val leadOrganizationId: Long?,                           // : 子公司ID
    val leaderDeptCode: String?,                        // : 项目负责人所属部门编码
    val leaderId: Long?,                                     // : 项目负责人
    val leaderName: String?,                            // : 项目负责人名称
    val linkProjectId: Long?,                                // : 关联项目ID
    val linkType: Int?,                                 // : 关联类型
    val marketDeptCode: String?,                        // : 项目售前所属部门编码
    val marketUserId: Long?,                                 // : 项目售前
    val name: String?,                                  // : 合同名称
    val noteStatus: Int?,                               // : 项目备案状态
    val organizationId: Long?,                               // : 公司id
    val passageDeputyId: Long?,                              // : 贯通经理ID
    val progress: Int?,                                 // : 勘察设计到场状态
    val projectsDate: Long?,                                 // : 计划时间
    val projectsNewNumber: String?,                     // : 项目新编号
    val projectsOldNumber: String?,                     // : 项目本地旧编号
    val settleDescribe: String?,                        // : 结算备注
    val settleTime: Long?,                                   // : 结算时间
    val settleType: Int?,                               // : 结算方式
    val settleUser: Long?,                                   // : 结算人
    val signContract: String?,                          // : 项目签订合同
    val summary: String?,                               // : 备注
    val updateTime: Long?,                                   // : 更新时间
    val updateUser: Long?,                                   // : 更新人ID
    val belongsDeptName: String?,                       // : 合同所属部门名称
    val chuanyunObjectId: Long?,                             // : 传云合同对象id
    val code: String?,                                  // : 合同编号
    val contractAudit: ContractAudit?,                  // : 合同信息
    val createDeptId: Long?,                                 // : 创建部门ID
    val fileName: String?,                              // : 文件名
    val isUnitPrice: Int?,                              // : 是否单价
    val partyaDelegate: String?,                        // : 甲方委托人
    val partyaName: String?,                            // : 甲方
    val partybDelegate: String?,                        // : 乙方委托人
    val partybName: String?,                            // : 乙方
    val projectId: Long?,                                    // : 关联的项目ID
    val projectName: String?,                           // : 关联的项目名称
    val remarks: String?,                               // : 备注
    val serviceEndDate: Long?,                               // : 服务结束日期
    val serviceStartDate: Long?,                             // : 服务开始日期
    val signDate: Long?,                                     // : 签订日期
    val signFileName: String?,                          // : 签订合同附件名称
    val signUrl: String?,                               // : 签订合同附件地址
    val unitPrice: String?,                             // : 单价
    val unitPriceRemarks: String?,                      // : 单价备注
    val url: String?,                                   // : 附件地址
    val estimateSignDate: Long?,                             // : 预计签订合同时间
)
