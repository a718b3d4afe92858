/*
 * Backend replacement (stand-in for the app's HTTP JSON server): contracts and contract review
 * (the contractAdim and contractAudit endpoints). A contract (ContractVo) is saved as 20 待上报, or
 * reported (上报) as 30 已上报, which puts it in the review list; the review passes it (auditStatus
 * 20 → 60 审核通过) or returns it (30 → 40 审核不通过); voiding marks it 50 已删除 and deleting
 * removes an unreported one. Every report and review lands in the contract's audit rounds.
 */
package cn.veltario.server

import kotlinx.serialization.json.JsonObject

fun Store.contract(id: Long?): Rec = t("contracts").need(id, "合同")

/** The latest audit of a contract as ContractAudit. */
private fun Store.contractAudit(c: Rec): JsonObject? {
    val last = audits("contract", c.l("id")).lastOrNull() ?: return null
    return last.copy().also { it["contractId"] = c.l("id"); it["projectsId"] = c.l("projectId") }.json()
}

/** A contract as ContractVo (with the flags the app reads from it). */
fun Store.contractVo(c: Rec): JsonObject {
    val r = c.copy()
    val s = c.i("noteStatus") ?: 20
    val p = t("projects")[c.l("projectId")]
    r["projectName"] = p?.s("name"); r["projectsNewNumber"] = p?.s("projectsNewNumber"); r["projectsOldNumber"] = p?.s("projectsOldNumber")
    r["belongsDeptCode"] = p?.s("belongsDeptCode"); r["belongsDeptName"] = p?.s("deptName")
    r["contractAudit"] = contractAudit(c)
    r["update"] = s == 10 || s == 20 || s == 40
    r["reported"] = s == 20 || s == 40
    r["contractCancellation"] = s == 70
    return r.json()
}

/** Project and contract together as ContractInfoEntity (contract fields over project fields). */
private fun Store.contractInfo(c: Rec): JsonObject {
    val p = t("projects")[c.l("projectId")]
    val r = p?.let { projectEntity(it).toRec() } ?: rec()
    r.remove("categoryList"); r.remove("projectsBaseInfoAuditVo")
    r["projectName"] = p?.s("name")
    r.putAll(contractVo(c))
    r["contractAmount"] = p?.s("contractAmount")
    r["contractNoteStatus"] = c.i("noteStatus")
    r["contractNoteStatusName"] = contractStatusNames[c.i("noteStatus")]
    r["isUnitPrice"] = c.i("isUnitPrice")
    return r.json()
}

val contractStatusNames = mapOf(10 to "未签订", 20 to "待上报", 30 to "已上报", 40 to "审核不通过", 50 to "已删除", 60 to "审核通过", 70 to "已签订")

private fun Call.report(c: Rec) {
    c["noteStatus"] = 30
    c["batch"] = store.lastBatch("contract", c.l("id")) + 1
    store.applyRecord("contract", c.l("id"), c.l("projectId"), me, "合同评审申请",
        rec("projectsName" to store.t("projects")[c.l("projectId")]?.s("name"), "contractName" to c.s("name")).json())
}

private fun Call.saveContract(c: Rec, reported: Boolean): Message {
    c.merge(obj, "id", "noteStatus", "batch", "createTime", "createUser", "contractAudit")
    if (c.l("projectId") == null) fail("缺少项目")
    store.project(c.l("projectId"))
    if (c.s("name").isNullOrBlank()) fail("请输入合同名称")
    c["updateTime"] = now(); c["updateUser"] = me.l("id")
    if (reported) report(c) else c["noteStatus"] = 20
    return Message(store.contractVo(c), if (reported) "上报成功" else "保存成功")
}

fun Router.contractApi() {
    on("project/contract/contractAdim/getState/v1/{projectId}") {
        val p = store.project(id("projectId"))
        val r = store.projectEntity(p).toRec()
        r["contractVos"] = store.t("contracts").rows.filter { it.l("projectId") == p.l("id") && it.i("noteStatus") != 50 }
            .sortedByDescending { it.l("id") }.map { store.contractVo(it) }
        r.remove("categoryList"); r.remove("projectsBaseInfoAuditVo")
        r.json()
    }
    on("project/contract/contractAdim/add/v1/{reported}") {
        val t = store.t("contracts")
        val c = t.add(rec("createTime" to now(), "createUser" to me.l("id"), "createDeptId" to me.l("deptId")))
        try { saveContract(c, pathVars["reported"] == "true") } catch (e: ApiFail) { t.remove(c.l("id")); throw e }
    }
    on("project/contract/contractAdim/edit/v1/{reported}") {
        val c = store.contract(long("id"))
        if (c.i("noteStatus") !in listOf(10, 20, 40)) fail("当前状态不可修改")
        saveContract(c, pathVars["reported"] == "true")
    }
    on("project/contract/contractAudit/appear/v1/{id}") {
        val c = store.contract(id())
        if (c.i("noteStatus") !in listOf(10, 20, 40)) fail("当前状态不可上报")
        report(c)
        Message(null, "上报成功")
    }
    on("project/contract/contractAdim/delete/v1/{id}") {
        val c = store.contract(id())
        if (c.i("noteStatus") == 30) fail("合同审核中，不可作废")
        c["noteStatus"] = 50
        Message(null, "作废成功")
    }
    on("project/contract/contractAdim/deleteEntity/v1/{id}") {
        val c = store.contract(id())
        if (c.i("noteStatus") !in listOf(10, 20, 40)) fail("已上报的合同不可删除")
        store.t("contracts").remove(c.l("id"))
        Message(null, "删除成功")
    }
    on("project/contract/contractAudit/getFinalByProjectId/v1/{id}") { store.contractAudit(store.contract(id())) }
    on("project/contract/contractAudit/getAuditLogById/v1/{id}") {
        store.rounds("contract", store.contract(id()).l("id")).map { round -> round.map { it.json() } }
    }
    on("project/contract/contractAudit/getNeedToReview/v1") {
        val name = str("name"); val code = str("code"); val status = int("noteStatus")
        page(store.t("contracts").rows.filter {
            (if (status == null) it.i("noteStatus") == 30 else it.i("noteStatus") == status) &&
                (name == null || it.s("name")?.contains(name) == true || store.t("projects")[it.l("projectId")]?.s("name")?.contains(name) == true) &&
                (code == null || it.s("code")?.contains(code) == true)
        }.sortedByDescending { store.audits("contract", it.l("id")).lastOrNull()?.l("id") ?: 0 }.map { c ->
            val r = store.contractInfo(c).toRec()
            r["id"] = c.l("projectId"); r["contractId"] = c.l("id"); r["contractName"] = c.s("name")
            r["name"] = store.t("projects")[c.l("projectId")]?.s("name")
            r
        })
    }
    on("project/contract/contractAdim/getByContractId/v1/{contractId}/{batch}") { store.contractInfo(store.contract(id("contractId"))) }
    on("project/contract/contractAudit/audit/v1/{contractId}") {
        needRole(2, 9)
        val c = store.contract(id("contractId"))
        if (c.i("noteStatus") != 30) fail("该合同不在审核中")
        val status = int("auditStatus") ?: fail("请选择评审结果")
        if (status != 20 && status != 30) fail("评审结果无效")
        c["noteStatus"] = if (status == 20) 60 else 40
        val r = store.auditRecord("contract", c.l("id"), c.l("projectId"), me, status, if (status == 20) "审核通过" else "返回修改", obj)
        r["projectsName"] = store.t("projects")[c.l("projectId")]?.s("name")
        Message(store.contractInfo(c), "评审成功")
    }
    on("project/contract/contractAudit/getNewestExamineByPid/v1/{contractId}/{batch}") {
        val id = id("contractId")
        val batch = long("batch")?.takeIf { it > 0 } ?: store.lastBatch("contract", id)
        store.audits("contract", id).filter { it.l("batch") == batch }.map { r ->
            r.copy().also { if (it.s("stage") == "apply") { it["auditDeptName"] = r.s("applyDeptName"); it["auditDate"] = r.l("applyTime"); it["auditUserName"] = r.s("applyUserName") } }.json()
        }
    }
}
