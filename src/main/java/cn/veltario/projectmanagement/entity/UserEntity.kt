package cn.veltario.projectmanagement.entity

import kotlinx.serialization.Serializable

// region role

const val roleDepartmentManager = 2L // 部门经理
/**
 * Role ids are Long and not contiguous (2, 3, 8, 9), so match exact constants.
 */
const val roleNormalUser = 3L // 普通人员
const val roleFinance = 8L // 财务审核人
const val roleDepartmentManagerLeadership = 9L // 部门分管领导

// endregion

/**
 * @param address 地址
 * @param deptId 部门id
 * @param deptName 部门名字
 * @param gender 性别
 * @param identityCard 身份证号
 * @param jobNum 工号
 * @param loginIp 登陆人的ip
 * @param loginTime 登录的时间戳
 * @param mobile 手机号
 * @param name 姓名
 * @param roleName 角色名
 * @param token token
 * @param treeCode 人员对应于部门层级树唯一编号
 * @param userId 用户id
 * @param userName 用户名
 * @param userPwd 用户密码
 * @param wageDeptId 人员的工资发放部门
 * @param email 邮箱地址
 * @param duty 职务
 * @param employeeType 聘用类型
 * @param isLast 是否为最后一个层级
 * @param roles 角色id 集合
 */
@Serializable
data class UserEntity(
    var address: String? = null,
    var deptId: Long? = null,
    var deptName: String? = null,
    var gender: Int? = null,
    var identityCard: String? = null,
    var jobNum: String? = null,
    var loginIp: String? = null,
    var loginTime: Long? = null,
    var mobile: String? = null,
    var name: String? = null,
    var roleName: String? = null,
    var token: String? = null,
    var treeCode: String? = null,
    var userId: Long,
    var userName: String? = null,
    var userPwd: String? = null,
    var wageDeptId: Long? = null,
    var email: String? = null,
    var duty: String? = null,
    var employeeType: String? = null,
    var isLast: Boolean = false,
    var roles: List<Long>? = null,
)
