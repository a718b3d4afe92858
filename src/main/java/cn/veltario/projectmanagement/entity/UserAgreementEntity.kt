package cn.veltario.projectmanagement.entity

import kotlinx.serialization.Serializable

/**
 * 用户通用协议实体
 */
@Serializable
data class UserAgreementEntity(
    var agreementContent: String? = null,
    var permissionAgreement: String? = null,
    var privacyAgreement: String? = null,
    var userAgreement: String? = null,
)
