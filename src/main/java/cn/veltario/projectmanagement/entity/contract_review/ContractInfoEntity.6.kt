package cn.veltario.projectmanagement.entity.contract_review

import kotlinx.serialization.Serializable

@Serializable
data class ContractInfoEntity(
    val updateTime: Long?, // 保存时间
) {

    /**
     * Body properties are still serialized; keys missing from input stay null.
     */
    var isContractProjects: Int? = null
    var isSettle: Int? = null//是否启用决算
    var isUnitPrice: Int? = null//是否启用单价包干
}
