/*
 * Backend replacement (stand-in for the app's HTTP JSON server): simple projects (简易立项) — the
 * list, detail, add/edit (draft 10 or returned 30 only), delete, abolish (60), report (20), the
 * collection information (填录收款信息), the finance audit (40 pass / 30 return) with its memo and
 * return records, the waiting-review list and the status lists.
 */
package cn.veltario.server

import kotlinx.serialization.json.JsonObject

val simpleStatusNames = mapOf(10 to "起草", 20 to "审核中", 30 to "返回修改", 40 to "审核通过", 60 to "已作废")

fun Store.simpleEntity(p: Rec): JsonObject {
    val r = p.copy()
    r["noteStatusName"] = simpleStatusNames[p.i("noteStatus") ?: 10]
    audits("simple", p.l("id")).lastOrNull { it.s("stage") == "audit" }?.let { a ->
        r["simpleAuditRecordVo"] = a.json(); r["auditStatus"] = a.i("auditStatus"); r["auditStatusName"] = a.s("auditStatusName")
    }
    return r.json()
}

private fun Store.simple(id: Long?): Rec = t("simpleProjects").need(id, "项目")

private fun Call.saveSimple(p: Rec, body: JsonObject): JsonObject {
    val status = p.i("noteStatus") ?: 10
    if (status != 10 && status != 30) fail("当前状态不可修改")
    p.merge(body, "id", "noteStatus", "projectsNewNumber", "createTime", "createUser", "createUserName", "applyTime")
    if (p.s("name").isNullOrBlank()) fail("请输入项目名称")
    if ((p.i("projectsDate") ?: 0) > year()) fail("立项年份不能晚于今年")
    // The collection agent is always the user who saves it (the form forces it too).
    p["collectionAgentUser"] = me.l("id"); p["collectionAgentUserName"] = me.s("name")
    store.fillProjectNames(p)
    if (status == 30) {
        store.t("returnEdits").add(rec(
            "kind" to "simple", "projectsId" to p.l("id"), "auditNote" to store.audits("simple", p.l("id")).lastOrNull { it.i("auditStatus") == 30 }?.s("auditNote"),
            "auditStatusName" to "返回修改", "recordDescription" to "修改立项信息", "auditDate" to now(),
            "auditUserName" to me.s("name"), "applyUserName" to me.s("name"), "applyTime" to now(),
        ))
    }
    p["updateTime"] = now(); p["updateUser"] = me.l("id"); p["updateUserName"] = me.s("name")
    return store.simpleEntity(p)
}

private fun Call.simpleMatches(p: Rec): Boolean {
    val name = str("name"); val number = str("projectsNewNumber") ?: str("receiptNumber")
    val status = int("noteStatus"); val dept = str("belongsDeptCode"); val agent = long("collectionAgentUser")
    val from = long("applyTimeStart"); val to = long("applyTimeEnd")
    return (name == null || p.s("name")?.contains(name) == true) &&
        (number == null || p.s("projectsNewNumber")?.contains(number) == true) &&
        (status == null || p.i("noteStatus") == status) &&
        (dept == null || p.s("belongsDeptCode")?.startsWith(dept) == true) &&
        (agent == null || p.l("collectionAgentUser") == agent) &&
        (from == null || (p.l("applyTime") ?: p.l("createTime") ?: 0) >= from) &&
        (to == null || (p.l("applyTime") ?: p.l("createTime") ?: 0) <= to + 86_399_999)
}

fun Router.simpleProjectApi() {
    on("project/projects/simpleBaseInfo/list/v1") {
        val code = store.treeCodeOf(me.l("id")) ?: ""
        page(store.t("simpleProjects").rows.filter {
            (it.l("createUser") == me.l("id") || it.l("collectionAgentUser") == me.l("id") ||
                it.s("belongsDeptCode")?.startsWith(code) == true) && simpleMatches(it)
        }.sortedByDescending { it.l("id") }.map { store.simpleEntity(it).toRec() })
    }
    on("project/projects/simpleBaseInfo/getAuditList/v1") {
        page(store.t("simpleProjects").rows.filter { it.i("noteStatus") in listOf(20, 30, 40) && simpleMatches(it) }
            .sortedByDescending { it.l("applyTime") ?: 0 }.map { store.simpleEntity(it).toRec() })
    }
    on("project/projects/simpleBaseInfo/GetById/{id}") { store.simpleEntity(store.simple(id())) }
    on("project/projects/simpleBaseInfo/add/v1") {
        val t = store.t("simpleProjects")
        val p = t.add(rec(
            "noteStatus" to 10, "projectsNewNumber" to store.nextNumber("simpleProjects", "JY"), "createTime" to now(),
            "createUser" to me.l("id"), "createUserName" to me.s("name"), "deptId" to me.l("deptId"),
        ))
        try { Message(saveSimple(p, obj), "保存成功") } catch (e: ApiFail) { t.remove(p.l("id")); throw e }
    }
    on("project/projects/simpleBaseInfo/edit/v1/{id}") { Message(saveSimple(store.simple(id()), obj), "保存成功") }
    on("project/projects/simpleBaseInfo/delete/{id}") {
        val p = store.simple(id())
        if (p.i("noteStatus") != 10 && p.i("noteStatus") != 30) fail("只能删除起草或返回修改的项目")
        store.t("simpleProjects").remove(p.l("id"))
        Message(null, "删除成功")
    }
    on("project/projects/simpleBaseInfo/abolish/v1/{id}") {
        val p = store.simple(id())
        if (p.i("noteStatus") == 60) fail("该项目已作废")
        val type = long("abolishType") ?: fail("请选择作废类型")
        p["noteStatus"] = 60; p["abolishType"] = type; p["abolishTime"] = now()
        p["abolishTypeName"] = store.t("parameters")[type]?.s("name"); p["abolishReason"] = str("abolishReason")
        Message(null, "作废成功")
    }
    on("project/projects/simpleBaseInfo/collection/v1/{id}") {
        // 填录收款信息: the collection the agent has taken for the project.
        val p = store.simple(id())
        if (p.i("noteStatus") == 60) fail("该项目已作废")
        val amount = this.p("amount")?.toDoubleOrNull() ?: fail("请输入收款金额")
        if (amount <= 0) fail("收款金额必须大于0")
        val date = long("reportDate") ?: fail("请选择申报日期")
        if (date > now()) fail("申报日期不能晚于今天")
        val c = (p["collectionNoteVoList"] as? JsonObject)?.toRec() ?: rec("id" to store.t("simpleCollections").nextId++)
        c.merge(obj, "id"); c["projectId"] = p.l("id"); c["userId"] = me.l("id"); c["createUserName"] = me.s("name")
        c["noteStatus"] = c.i("noteStatus") ?: 10; c["createTime"] = c.l("createTime") ?: now()
        p["collectionNoteVoList"] = c.json(); p["receiptNumber"] = c.s("receiptNumber")
        Message(c.json(), "保存成功")
    }
    on("project/projects/simpleAuditRecord/report/v1") {
        val p = store.simple(long("projectsId"))
        if (p.i("noteStatus") != 10 && p.i("noteStatus") != 30) fail("当前状态不可上报")
        p["noteStatus"] = 20; p["applyTime"] = now()
        store.applyRecord("simple", p.l("id"), p.l("id"), me, "发起立项申请", rec("projectsName" to p.s("name")).json())
        Message(store.simpleEntity(p), "上报成功")
    }
    on("project/projects/simpleAuditRecord/add/v1") {
        needRole(8)
        val p = store.simple(long("projectsId"))
        if (p.i("noteStatus") != 20) fail("该项目不在审核中")
        val status = int("auditStatus") ?: fail("请选择审核状态")
        if (status != 40 && status != 30) fail("审核状态无效")
        p["noteStatus"] = status
        val r = store.auditRecord("simple", p.l("id"), p.l("id"), me, status, if (status == 40) "通过" else "返回修改", obj)
        r["projectsName"] = p.s("name"); r["projectsNoteStatus"] = status; r["projectsNoteStatusName"] = simpleStatusNames[status]
        Message(r.json(), "审核成功")
    }
    on("project/projects/simpleAuditRecord/getProgressList/v1") { store.memoData("simple", long("projectsId")) }
    on("project/projects/simpleAuditRecord/findReturnUpdateList/v1") {
        val id = long("projectsId")
        page(store.t("returnEdits").rows.filter { it.s("kind") == "simple" && it.l("projectsId") == id }, 1000)
    }
    on("project/projects/simpleBaseInfo/getNoteStatusList/v1") {
        simpleStatusNames.map { (k, v) -> rec("id" to k, "name" to v) }
    }
}
