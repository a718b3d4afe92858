/*
 * Backend replacement (stand-in for the app's HTTP JSON server): project closeout (结案). An
 * application moves a running (40) or returned (80) project to 70 结案申请中; the audit passes it
 * (auditStatus 40 → 90 完成结束) or returns it (30 → 80 结案返回修改). Applications and audits are
 * the closeout's audit rounds (memo and return records).
 */
package cn.veltario.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

private val closeoutAuditNames = mapOf(10 to "未审核", 30 to "返回修改", 40 to "审核通过")

/** The project's latest closeout as InfoCompleteAudit. */
private fun Store.infoCompleteAudit(projectId: Long?): JsonObject? {
    val round = audits("closeout", projectId)
    val apply = round.lastOrNull { it.s("stage") == "apply" } ?: return null
    val audit = round.lastOrNull { it.s("stage") == "audit" && it.l("batch") == apply.l("batch") }
    val r = apply.copy()
    r["projectsId"] = projectId; r["projectsName"] = t("projects")[projectId]?.s("name")
    if (audit != null) {
        for (k in listOf("auditDate", "auditDeptId", "auditDeptName", "auditNote", "auditStatus", "auditUser", "auditUserName")) r[k] = audit[k]
    }
    r["auditStatusName"] = closeoutAuditNames[r.i("auditStatus")]
    return r.json()
}

/** A project as ProjectCloseoutEntity. */
fun Store.closeoutEntity(p: Rec): JsonObject {
    val r = projectEntity(p).toRec()
    r["infoCompleteAudit"] = infoCompleteAudit(p.l("id"))
    r["projectsId"] = p.l("id")
    r["complete"] = audits("closeout", p.l("id")).lastOrNull { it.s("stage") == "apply" }?.s("complete")
    // the closeout page (ProjectCloseoutFragment's binding) shows and prefills 结案说明 from settleDescribe
    r["settleDescribe"] = r["complete"]
    r["contractNum"] = t("contracts").rows.count { it.l("projectId") == p.l("id") && it.i("noteStatus") != 50 }.toString()
    r["batch"] = r.s("batch"); r["projectsDate"] = r.s("projectsDate")
    r.remove("categoryList"); r.remove("projectsBaseInfoAuditVo")
    return r.json()
}

fun Router.closeoutApi() {
    on("project/completeAudit/getCompleteAudit/v1") { store.closeoutEntity(store.project(long("projectsId"))) }
    on("project/completeAudit/apply/v1") {
        val p = store.project(long("projectsId"))
        if (p.i("noteStatus") != 40 && p.i("noteStatus") != 80) fail("当前项目状态不可申请结案")
        val content = str("complete") ?: fail("请填写结案说明")
        p["noteStatus"] = 70
        store.applyRecord("closeout", p.l("id"), p.l("id"), me, "发起结案申请",
            rec("complete" to content, "result" to (int("result") ?: 90), "projectsName" to p.s("name")).json())
        Message(store.closeoutEntity(p), "申请成功")
    }
    on("project/completeAudit/getLastAuditProgress/v1") {
        val memo = store.memoData("closeout", long("projectsId")).toRec()
        // an application not audited yet waits on its review step (未审核)
        if (memo["report"] != null && (memo["audit"] as? JsonArray).isNullOrEmpty())
            memo["audit"] = listOf(rec("auditStatus" to 10, "auditStatusName" to closeoutAuditNames[10], "projectsId" to long("projectsId")).json())
        memo.json()
    }
    on("project/completeAudit/findReturnEidtList/v1") { page(store.returnRecords("closeout", long("projectsId")), 1000) }
    on("project/completeAudit/getCompleteAuditList/v1") {
        val name = str("name"); val number = str("projectsNewNumber"); val status = int("auditStatus")
        page(store.t("projects").rows.filter { store.audits("closeout", it.l("id")).isNotEmpty() }
            .map { store.closeoutEntity(it).toRec() }
            .filter {
                (name == null || it.s("name")?.contains(name) == true) &&
                    (number == null || it.s("projectsNewNumber")?.contains(number) == true) &&
                    (status == null || (it["infoCompleteAudit"] as? JsonObject)?.toRec()?.i("auditStatus") == status)
            }.sortedByDescending { it.l("id") })
    }
    on("project/completeAudit/audit/v1/{id}") {
        needRole(2, 9)
        val p = store.project(id())
        if (p.i("noteStatus") != 70) fail("该项目不在结案审核中")
        val status = int("auditStatus") ?: fail("请选择审核结果")
        if (status != 40 && status != 30) fail("审核结果无效")
        p["noteStatus"] = if (status == 40) 90 else 80
        if (status == 40) p["settleTime"] = now()
        store.auditRecord("closeout", p.l("id"), p.l("id"), me, status, closeoutAuditNames[status]!!, obj)
        Message(store.infoCompleteAudit(p.l("id")), "审核成功")
    }
}
