/*
 * Backend replacement (stand-in for the app's HTTP JSON server): regular projects (常规项目立项) —
 * the list, detail, add/edit, delete, report for audit (status 20), the audit (40 pass / 30 return)
 * with its memo and return records, the waiting-review list and the status lists; plus the
 * project helpers the other areas share (status names, the project as the app's entities).
 */
package cn.veltario.server

import java.util.Calendar
import kotlinx.serialization.json.JsonObject

val projectStatusNames = mapOf(
    10 to "起草", 20 to "立项审核中", 30 to "立项返回修改", 40 to "立项通过", 50 to "项目暂停",
    60 to "项目作废", 70 to "结案申请中", 80 to "结案返回修改", 90 to "完成结束",
)

fun year(): Int = Calendar.getInstance().get(Calendar.YEAR)

/** The next number of a [prefix]: prefix + year + 3 digits. */
fun Store.nextNumber(table: String, prefix: String): String {
    val base = "$prefix${year()}"
    val n = t(table).rows.mapNotNull { it.s("projectsNewNumber")?.takeIf { s -> s.startsWith(base) }?.drop(base.length)?.toIntOrNull() }
        .maxOrNull() ?: 0
    return base + (n + 1).toString().padStart(3, '0')
}

/** Department tree code of an employee. */
fun Store.treeCodeOf(employeeId: Long?): String? = deptOf(employeeId)?.s("treeCode")

/** Only users with one of [roles] may do this. */
fun Call.needRole(vararg roles: Long) {
    if (roles.none { me.hasRole(it) }) fail("没有该操作的权限")
}

fun Rec.hasRole(role: Long): Boolean = (this["roles"] as? kotlinx.serialization.json.JsonArray)?.any {
    (it as? kotlinx.serialization.json.JsonPrimitive)?.content?.toLongOrNull() == role
} == true

/** Fills the names the app shows from the ids a project record holds. */
fun Store.fillProjectNames(p: Rec) {
    t("employees")[p.l("leaderId")]?.let { e ->
        p["leaderName"] = e.s("name"); p["leaderDeptCode"] = treeCodeOf(e.l("id"))
        p["leaderMobile"] = e.s("mobile")
    }
    t("departments")[p.l("deptId")]?.let { d -> p["deptName"] = d.s("name"); p["belongsDeptCode"] = p.s("belongsDeptCode") ?: d.s("treeCode") }
    regionName(p.s("areaCode"))?.let { p["regionName"] = it }
    t("organizations")[p.l("organizationId")]?.let { p["organizationName"] = it.s("name") }
}

/** Received (confirmed) collections of a project. */
fun Store.confirmedAmount(projectId: Long?): Double = t("collections").rows
    .filter { it.l("projectId") == projectId && it.i("noteStatus") == 30 }.sumOf { it.d("received").takeIf { v -> v > 0 } ?: it.d("amount") }

/** Progress of a project: the weighted progress of its top-level tasks. */
fun Store.projectProgress(projectId: Long?): Int {
    val top = t("tasks").rows.filter { it.l("projectId") == projectId && it.s("treeCode")?.length == 5 }
    if (top.isEmpty()) return 0
    val weights = top.sumOf { it.d("weight") }
    return if (weights > 0) (top.sumOf { it.d("weight") * (it.i("progress") ?: 0) } / weights).toInt()
    else top.sumOf { it.i("progress") ?: 0 } / top.size
}

/** A regular project as ApproveAndInitiateAProjectEntity / ProjectManagementEntity. */
fun Store.projectEntity(p: Rec): JsonObject {
    val r = p.copy()
    val status = p.i("noteStatus") ?: 10
    r["noteStatusName"] = projectStatusNames[status]
    val contract = p.d("contractAmount")
    val collected = confirmedAmount(p.l("id"))
    r["collectionAmount"] = money(collected)
    r["collectionPercent"] = if (contract > 0) money(collected * 100 / contract) else "0"
    r["progress"] = if (status == 90) 100 else projectProgress(p.l("id")).takeIf { it > 0 } ?: (p.i("progress") ?: 0)
    audits("regular", p.l("id")).lastOrNull()?.let { a ->
        r["projectsBaseInfoAuditVo"] = a.json(); r["auditStatus"] = a.i("auditStatus"); r["auditStatusName"] = a.s("auditStatusName")
    }
    r["signContractName"] = if (p.b("signContract") == true) "是" else "否"
    return r.json()
}

fun Store.project(id: Long?): Rec = t("projects").need(id, "项目")

private fun Call.projectMatches(p: Rec): Boolean {
    val name = str("name"); val number = str("projectsNewNumber") ?: str("receiptNumber")
    val status = int("noteStatus"); val dept = str("belongsDeptCode"); val leader = long("leaderId")
    val from = long("applyTimeStart"); val to = long("applyTimeEnd")
    return (name == null || p.s("name")?.contains(name) == true) &&
        (number == null || p.s("projectsNewNumber")?.contains(number) == true) &&
        (status == null || p.i("noteStatus") == status) &&
        (dept == null || p.s("belongsDeptCode")?.startsWith(dept) == true) &&
        (leader == null || p.l("leaderId") == leader) &&
        (from == null || (p.l("applyTime") ?: 0) >= from) &&
        (to == null || (p.l("applyTime") ?: 0) <= to + 86_399_999)
}

/** Projects filtered by the common list parameters, newest first. */
fun Call.projectList(rows: List<Rec>): List<Rec> =
    rows.filter { projectMatches(it) }.sortedByDescending { it.l("id") }.map { store.projectEntity(it).toRec() }

private fun Call.saveProject(p: Rec, body: JsonObject): JsonObject {
    val status = p.i("noteStatus") ?: 10
    if (status != 10 && status != 30) fail("当前状态不可修改")
    p.merge(body, "id", "noteStatus", "projectsNewNumber", "createTime", "createUser", "createUserName", "applyTime", "applyUser")
    if (p.s("name").isNullOrBlank()) fail("请输入项目名称")
    store.fillProjectNames(p)
    p["updateTime"] = now(); p["updateUser"] = me.l("id"); p["updateUserName"] = me.s("name")
    return store.projectEntity(p)
}

fun Router.regularProjectApi() {
    on("project/projects/baseInfo/list/v1") {
        // 立项申请: the projects the user created or leads, or of the user's department.
        val code = store.treeCodeOf(me.l("id")) ?: ""
        page(projectList(store.t("projects").rows.filter {
            it.l("createUser") == me.l("id") || it.l("leaderId") == me.l("id") || it.s("belongsDeptCode")?.startsWith(code) == true
        }))
    }
    on("project/projects/baseInfo/v1/{id}") { store.projectEntity(store.project(id())) }
    on("project/projects/baseInfo/add/v1") {
        val p = store.t("projects").add(rec(
            "noteStatus" to 10, "projectsNewNumber" to store.nextNumber("projects", "XM"), "createTime" to now(),
            "createUser" to me.l("id"), "createUserName" to me.s("name"), "deptId" to me.l("deptId"),
        ))
        try { saveProject(p, obj) } catch (e: ApiFail) { store.t("projects").remove(p.l("id")); throw e }
    }
    on("project/projects/baseInfo/edit/v1/{id}") { saveProject(store.project(id()), obj) }
    on("project/projects/baseInfo/delete/v1/{id}") {
        val p = store.project(id())
        if (p.i("noteStatus") != 10 && p.i("noteStatus") != 30) fail("只能删除起草或返回修改的项目")
        store.t("projects").remove(p.l("id"))
        Message(null, "删除成功")
    }
    on("project/projects/baseInfoAudit/report/v1/{id}") {
        val p = store.project(id())
        if (p.i("noteStatus") != 10 && p.i("noteStatus") != 30) fail("当前状态不可上报")
        p["noteStatus"] = 20; p["applyTime"] = now(); p["applyUser"] = me.l("id"); p["applyUserName"] = me.s("name")
        store.applyRecord("regular", p.l("id"), p.l("id"), me, "发起立项申请",
            rec("projectsName" to p.s("name"), "projectsNoteStatus" to 20).json())
        Message(store.projectEntity(p), "上报成功")
    }
    on("project/projects/baseInfo/getAuditList/v1") {
        page(projectList(store.t("projects").rows.filter {
            it.i("noteStatus") in listOf(20, 30, 40) && store.audits("regular", it.l("id")).isNotEmpty()
        }))
    }
    on("project/projects/baseInfoAudit/getLastAudit") {
        // Whether the project had an earlier audit before this one ("true"/"false").
        val id = long("projectsId") ?: fail("缺少项目")
        store.audits("regular", id).any { it.s("stage") == "audit" }.toString()
    }
    on("project/projects/baseInfoAudit/audit/v1/{id}") {
        needRole(2, 9)
        val p = store.project(id())
        if (p.i("noteStatus") != 20) fail("该项目不在审核中")
        val status = int("auditStatus") ?: fail("请选择核对状态")
        if (status != 40 && status != 30) fail("核对状态无效")
        p["noteStatus"] = status
        if (status == 40 && bool("isBusinessUser") == true) {
            p["businessUserId"] = long("businessUserId"); p["businessUserName"] = str("businessUserName")
        }
        val r = store.auditRecord("regular", p.l("id"), p.l("id"), me, status, if (status == 40) "通过" else "返回修改", obj)
        r["projectsName"] = p.s("name"); r["projectsNoteStatus"] = status; r["projectsNoteStatusName"] = projectStatusNames[status]
        Message(r.json(), "核对成功")
    }
    on("project/projects/baseInfoAudit/getLastAuditProgress/v1") { store.memoData("regular", long("projectsId")) }
    on("project/projects/baseInfoAudit/findReturnEidtList/v1") { page(store.returnRecords("regular", long("projectsId")), 1000) }
    on("project/projects/baseInfoAudit/getNoteStatusList/v1") {
        listOf(20, 30, 40).map { rec("id" to it, "name" to projectStatusNames[it]) }
    }
}
