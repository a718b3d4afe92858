/*
 * Backend replacement (stand-in for the app's HTTP JSON server): project management — the
 * responsible-project list, tasks (the plan endpoints: a tree by treeCode, 5 characters a level),
 * weights (siblings must total 100), contract-amount allocation (children may not exceed the
 * parent's amount), task members with work periods (no overlaps, no duplicates), and the
 * progress/work report lists of a project.
 */
package cn.veltario.server

import kotlinx.serialization.json.JsonObject

fun Store.task(id: Long?): Rec = t("tasks").need(id, "任务")

fun Store.tasksOf(projectId: Long?): List<Rec> =
    t("tasks").rows.filter { it.l("projectId") == projectId }.sortedBy { it.s("treeCode") }

/** Direct children of [treeCode] in a project (top-level tasks when it is null or empty). */
fun Store.childTasks(projectId: Long?, treeCode: String?): List<Rec> {
    val code = treeCode ?: ""
    return tasksOf(projectId).filter { val c = it.s("treeCode") ?: ""; c.length == code.length + 5 && c.startsWith(code) }
}

/** A task as TaskManagementEntity, with its project's names and statuses. */
fun Store.taskEntity(task: Rec): JsonObject {
    val r = task.copy()
    val p = t("projects")[task.l("projectId")]
    r["noteStatusName"] = if (task.i("noteStatus") == 20) "已完成" else "未完成"
    r["qaTypeName"] = when (task.l("qaType")) { 0L -> "督导质检中心质检"; 1L -> "机构质检"; else -> null }
    if (p != null) {
        r["projectName"] = p.s("name"); r["projectsNewNumber"] = p.s("projectsNewNumber")
        r["projectNoteStatus"] = p.i("noteStatus"); r["projectNoteStatusName"] = projectStatusNames[p.i("noteStatus")]
        r["projectDeptName"] = p.s("deptName"); r["projectBelongsDeptCode"] = p.s("belongsDeptCode")
    }
    r["managementLeaderId"] = p?.l("leaderId")
    return r.json()
}

/** The amount a task's children share: the parent task's, or the project's for top-level tasks. */
fun Store.parentAmount(projectId: Long?, childTreeCode: String, field: String): Double {
    val parentCode = childTreeCode.dropLast(5)
    return if (parentCode.isEmpty()) t("projects")[projectId]?.d(field) ?: 0.0
    else tasksOf(projectId).firstOrNull { it.s("treeCode") == parentCode }?.d(field) ?: 0.0
}

private fun Call.saveTask(task: Rec, body: JsonObject): JsonObject {
    task.merge(body, "id", "treeCode", "projectId", "createTime", "createUser", "progress", "noteStatus", "weight",
        "contractAmount", "distributableAmount", "lastReportDate")
    if (task.s("name").isNullOrBlank()) fail("请输入任务名称")
    val start = task.l("dateStart"); val end = task.l("dateEnd")
    if (start != null && end != null && start > end) fail("开始日期不能晚于结束日期")
    store.t("employees")[task.l("leaderId")]?.let { e ->
        task["leaderName"] = e.s("name")
        store.deptOf(e.l("id"))?.let { d -> task["deptName"] = task.s("deptName") ?: d.s("name"); task["deptCode"] = task.s("deptCode") ?: d.s("treeCode") }
    }
    store.t("categories")[task.l("categoryId")]?.let { task["categoryName"] = it.s("name") }
    store.t("industries")[task.l("industryId")]?.let { task["industryName"] = it.s("name") }
    task["updateTime"] = now(); task["updateUser"] = me.l("id"); task["updateUserName"] = me.s("name")
    return store.taskEntity(task)
}

fun Store.memberEntity(m: Rec): JsonObject {
    val r = m.copy()
    val task = t("tasks")[m.l("planId")]
    r["planName"] = task?.s("name")
    t("employees")[m.l("leaderId")]?.let { r["leaderName"] = it.s("name"); r["leaderMobile"] = it.s("mobile") }
    val project = t("projects")[task?.l("projectId")]
    r["timeManagementList"] = m.list("timeManagementList").map {
        it.toRec().also { t -> t["managementId"] = m.l("id"); t["planName"] = task?.s("name"); t["projectName"] = project?.s("name") }.json()
    }
    return r.json()
}

private fun overlaps(a: JsonObject, b: JsonObject): Boolean {
    val r1 = a.toRec(); val r2 = b.toRec()
    val s1 = r1.l("startTime") ?: return false; val e1 = r1.l("endTime") ?: s1
    val s2 = r2.l("startTime") ?: return false; val e2 = r2.l("endTime") ?: s2
    return s1 <= e2 && s2 <= e1
}

/** Periods of the member's other tasks that overlap the periods sent. */
private fun Call.intersections(body: JsonObject): List<JsonObject> {
    val b = body.toRec()
    val mine = b.list("timeManagementList")
    return store.t("members").rows.filter { it.l("leaderId") == b.l("leaderId") && it.l("id") != b.l("id") && it.l("planId") != b.l("planId") }
        .flatMap { other ->
            val e = store.memberEntity(other).toRec()
            e.list("timeManagementList").filter { t -> mine.any { overlaps(it, t) } }
        }
}

private fun Call.saveMember(m: Rec, body: JsonObject): JsonObject {
    m.merge(body, "id")
    val planId = m.l("planId") ?: fail("缺少任务")
    store.task(planId)
    val leader = store.t("employees")[m.l("leaderId")] ?: fail("请选择人员")
    if (store.t("members").rows.any { it.l("planId") == planId && it.l("leaderId") == leader.l("id") && it.l("id") != m.l("id") })
        fail("此任务已包含该人员，请重新选择")
    val periods = m.list("timeManagementList").sortedBy { it.toRec().l("startTime") ?: 0 }
    if (periods.isEmpty()) fail("请选择参与工作时间")
    for (i in 1 until periods.size) if (overlaps(periods[i - 1], periods[i])) fail("选择时间段存在重复")
    if (intersections(m.json()).isNotEmpty()) fail("工作时间段与该人员的其他任务重叠")
    val times = store.t("timeManagements")
    m["timeManagementList"] = periods.map { p ->
        val r = p.toRec(); if (r.l("id") == null) r["id"] = times.nextId++
        r["managementId"] = m.l("id"); r.json()
    }
    m["leaderName"] = leader.s("name")
    store.deptOf(leader.l("id"))?.let { m["deptName"] = m.s("deptName") ?: it.s("name"); m["deptCode"] = m.s("deptCode") ?: it.s("treeCode") }
    return store.memberEntity(m)
}

fun Store.reportEntity(r: Rec): JsonObject {
    val c = r.copy()
    val task = t("tasks")[r.l("planId")]
    val project = t("projects")[task?.l("projectId") ?: r.l("projectId")]
    c["planName"] = task?.s("name"); c["planNoteStatus"] = task?.i("noteStatus")
    c["projectId"] = project?.l("id"); c["projectName"] = project?.s("name"); c["projectsNewNumber"] = project?.s("projectsNewNumber")
    c["projectNoteStatus"] = project?.i("noteStatus"); c["projectNoteStatusName"] = projectStatusNames[project?.i("noteStatus")]
    c["userName"] = t("employees")[r.l("userId")]?.s("name")
    return c.json()
}

fun Router.projectManagementApi() {
    on("project/projects/baseInfo/responsibleList/v1") {
        // 项目管理: running and closing projects the user leads, or (managers) of the user's department.
        val code = store.treeCodeOf(me.l("id")) ?: "-"
        val manager = me.hasRole(2) || me.hasRole(9)
        page(projectList(store.t("projects").rows.filter {
            it.i("noteStatus") in listOf(40, 50, 70, 80, 90) &&
                (it.l("leaderId") == me.l("id") || (manager && it.s("belongsDeptCode")?.startsWith(code) == true))
        }))
    }
    on("project/projects/plan/listByProject/v1") { store.tasksOf(long("projectId")).map { store.taskEntity(it) } }
    on("project/projects/plan/add/v1") {
        val projectId = long("projectId") ?: fail("缺少项目")
        store.project(projectId)
        val parent = str("parentTreeCode")
        if (parent != null) {
            val p = store.tasksOf(projectId).firstOrNull { it.s("treeCode") == parent } ?: fail("上级任务不存在")
            if (p.b("isLeafNode") == true) fail("叶子节点任务不能添加子任务")
        }
        val siblings = store.childTasks(projectId, parent)
        val next = (siblings.mapNotNull { it.s("treeCode")?.takeLast(5)?.toIntOrNull() }.maxOrNull() ?: 0) + 1
        val task = rec("projectId" to projectId, "treeCode" to (parent ?: "") + next.toString().padStart(5, '0'),
            "progress" to 0, "noteStatus" to 10, "createTime" to now(), "createUser" to me.l("id"), "createUserName" to me.s("name"))
        saveTask(task, obj)
        store.t("tasks").add(task)
        // the app reads the reply as a bare envelope (its data a string), so none is sent
        Message(null, "添加成功")
    }
    on("project/projects/plan/edit/v1/{id}") { saveTask(store.task(id()), obj); Message(null, "修改成功") }
    on("project/projects/plan/delete/v1/{id}") {
        val task = store.task(id())
        if (store.childTasks(task.l("projectId"), task.s("treeCode")).isNotEmpty()) fail("请先删除子任务")
        store.t("tasks").remove(task.l("id"))
        store.t("members").rows.removeIf { it.l("planId") == task.l("id") }
        Message(null, "删除成功")
    }
    on("project/projects/plan/getWeightEditList/v1") {
        store.childTasks(long("projectId"), str("treeCode")).map { store.taskEntity(it) }
    }
    on("project/projects/plan/weightEdit/v1") {
        val list = list()
        if (list.isEmpty()) fail("没有可分配权重的任务")
        val total = list.sumOf { it.toRec().d("weight") }
        if (Math.abs(total - 100) > 0.001) fail("权重合计必须为100，当前为${money(total)}")
        list.forEach { store.task(it.toRec().l("id"))["weight"] = it.toRec().s("weight") }
        Message(null, "保存成功")
    }
    on("project/projects/plan/getDistributeTotalAmount/v1") {
        val projectId = long("projectId")
        val code = str("treeCode")
        // The amount the task's children share: the task's own contract amount.
        val amount = if (code == null) store.project(projectId).d("contractAmount")
        else store.tasksOf(projectId).firstOrNull { it.s("treeCode") == code }?.d("contractAmount") ?: fail("任务不存在")
        Message(money(amount), "本次可分配金额：${money(amount)}元")
    }
    on("project/projects/plan/contractAmountEdit/v1") {
        val list = list().map { it.toRec() }
        if (list.isEmpty()) fail("没有可分配任务")
        val first = store.task(list.first().l("id"))
        val limit = store.parentAmount(first.l("projectId"), first.s("treeCode")!!, "contractAmount")
        val total = list.sumOf { it.d("contractAmount") }
        if (total > limit + 0.001) fail("分配总金额不可大于可分配金额")
        list.forEach { store.task(it.l("id"))["contractAmount"] = money(it.d("contractAmount")) }
        Message(null, "分配成功")
    }
    on("project/projects/personManagement/getListByPage/v1") {
        val planId = long("planId")
        page(store.t("members").rows.filter { it.l("planId") == planId }.map { store.memberEntity(it).toRec() })
    }
    on("project/projects/personManagement/getPersonListByPage/v1") {
        val plans = store.tasksOf(long("projectId")).mapNotNull { it.l("id") }.toSet()
        page(store.t("members").rows.filter { it.l("planId") in plans }.map { store.memberEntity(it).toRec() })
    }
    on("project/projects/personManagement/isExists/v1") {
        val planId = long("planId"); val leaderId = long("leaderId")
        val exists = store.t("members").rows.any { it.l("planId") == planId && it.l("leaderId") == leaderId }
        Message(exists, if (exists) "此任务已包含该人员，请重新选择" else "操作成功")
    }
    on("project/projects/personManagement/getTimeIntersectList/v1") { intersections(obj) }
    on("project/projects/personManagement/add/v1") {
        val m = rec("id" to store.t("members").nextId)
        val saved = saveMember(m, obj)
        store.t("members").add(m)
        Message(saved, "添加成功")
    }
    on("project/projects/personManagement/edit/v1/{id}") {
        val m = store.t("members").need(id(), "人员")
        val copy = m.copy()
        try { Message(saveMember(m, obj), "修改成功") } catch (e: ApiFail) { m.clear(); m.putAll(copy); throw e }
    }
    on("project/projects/personManagement/delete/v1/{id}") {
        if (!store.t("members").remove(id())) fail("人员不存在")
        Message(null, "删除成功")
    }
    on("project/projects/reportNote/getListByPage/v1") {
        val plans = store.tasksOf(long("projectId")).mapNotNull { it.l("id") }.toSet()
        page(store.t("reports").rows.filter { it.l("planId") in plans }.sortedByDescending { it.l("reportDate") ?: 0 }
            .map { store.reportEntity(it).toRec() })
    }
    on("project/projects/person/workReport/getPlanReportListByPage/v1") {
        val projectId = long("projectId")
        page(store.t("workReports").rows.filter { it.l("projectId") == projectId }.sortedByDescending { it.l("reportDate") ?: 0 }
            .map { store.reportEntity(it).toRec() })
    }
}
