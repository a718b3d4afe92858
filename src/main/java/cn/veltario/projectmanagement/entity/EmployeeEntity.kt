package cn.veltario.projectmanagement.entity

import kotlinx.serialization.Serializable

/**
 * 雇员一实体类
 */
@Serializable
data class EmployeeEntity(
    /**
     * 薪资卡号
     */
    var bankCard : String? = null,
    /**
     * 开户行
     */
    var bankDeposit : String? = null,
    /**
     * 生日
     */
    var birthday : Long? = null,
    /**
     * 信息修改状态
     */
    var changeStatus : Int? = null,
    /**
     * 创建时间
     */
    var createTime : Long? = null,
    /**
     * 创建人
     */
    var createUser : Long? = null,
    /**
     * 部门ID
     */
    var deptId : Long? = null,
    /**
     * 部门名称
     */
    var deptName : String? = null,
    /**
     * 钉钉ID
     */
    var dingdingUserId : String? = null,
    /**
     * 职位
     */
    var duty : String? = null,
    /**
     * 邮箱
     */
    var email : String? = null,
    /**
     * 员工类型
     */
    var employeeType : String? = null,
    /**
     * 入职时间
     */
    var entryTime : Long? = null,
    /**
     * 转正时间
     */
    var formalTime : Long? = null,
    /**
     * 性别
     */
    var gender : Int? = null,
    /**
     * ID
     */
    var id : Long? = null,
    /**
     * 身份证号
     */
    var identityCard : String? = null,
    /**
     * 实习开始时间
     */
    var internshipStartTime : Long? = null,
    /**
     * 工号
     */
    var jobNum : String? = null,
    /**
     * 离职时间
     */
    var leaveTime : Long? = null,
    /**
     * 电话
     */
    var mobile : String? = null,
    /**
     * 姓名
     */
    var name : String? = null,
    /**
     * 资料填写状态
     */
    var noteStatus : Int? = null,
    /**
     * 密码
     */
    var password : String? = null,
    /**
     * 离职确认
     */
    var quitConfirm : Boolean? = null,
    /**
     * 社保部门
     */
    var socialSecurityDeptId : Long? = null,
    /**
     * 在职状态
     */
    var staffLeave : Int? = null,
    /**
     * 员工性质
     */
    var staffType : Int? = null,
    /**
     * 试用开始时间
     */
    var trialStartTime : Long? = null,
    /**
     * 修改时间
     */
    var updateTime : Long? = null,
    /**
     * 修改人
     */
    var updateUser : Long? = null,
    /**
     * 用户名
     */
    var userName : String? = null,
    /**
     * 算薪部门
     */
    var wagesDeptId : Long? = null,
    /**
     * 所属部门编码
     */
    var belongsDeptCode : String? = null,
)
