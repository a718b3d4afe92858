/*
 * Backend replacement (stand-in for the app's HTTP JSON server): my responsible tasks — the
 * tasks the user leads, a task's subtree and children, the distribution of a task's distributable
 * (received) amount to its children (never more than the task has), and progress reports, whose
 * progress shows on the task (100 marks it finished).
 */
package cn.veltario.server

/** Copies the latest report of a task onto it: progress, last report date, finished at 100. */
private fun Store.applyLatestReport(planId: Long?) {
    val task = t("tasks")[planId] ?: return
    val latest = t("reports").rows.filter { it.l("planId") == planId }.maxByOrNull { it.l("reportDate") ?: 0 }
    task["progress"] = latest?.i("progress") ?: 0
    task["lastReportDate"] = latest?.l("reportDate")
    task["noteStatus"] = if ((latest?.i("progress") ?: 0) >= 100) 20 else 10
}

private fun Call.saveReport(r: Rec): Rec {
    r.merge(obj, "id", "userId", "createTime", "createUser")
    val task = store.task(r.l("planId"))
    if (r.s("content").isNullOrBlank()) fail("请输入汇报内容")
    val progress = r.i("progress") ?: fail("请输入进度")
    if (progress < 0 || progress > 100) fail("进度应在0到100之间")
    r["projectId"] = task.l("projectId"); r["reportDate"] = r.l("reportDate") ?: now()
    r["updateTime"] = now(); r["updateUser"] = me.l("id")
    return r
}

fun Router.myTaskApi() {
    on("project/projects/plan/getResponsiblePlanList/v1") {
        val projectName = str("projectName"); val number = str("projectsNewNumber")
        val projectStatus = int("projectNoteStatus"); val name = str("name"); val status = int("noteStatus")
        page(store.t("tasks").rows.filter { it.l("leaderId") == me.l("id") }.map { store.taskEntity(it).toRec() }.filter {
            (projectName == null || it.s("projectName")?.contains(projectName) == true) &&
                (number == null || it.s("projectsNewNumber")?.contains(number) == true) &&
                (projectStatus == null || it.i("projectNoteStatus") == projectStatus) &&
                (name == null || it.s("name")?.contains(name) == true) &&
                (status == null || (it.i("noteStatus") ?: 10) == status)
        }.sortedWith(compareBy({ it.l("projectId") }, { it.s("treeCode") })))
    }
    on("project/projects/plan/listByProjectAndLeader/v1") {
        val task = store.task(long("id"))
        val code = task.s("treeCode") ?: ""
        store.tasksOf(task.l("projectId")).filter { it.s("treeCode")?.startsWith(code) == true }.map { store.taskEntity(it) }
    }
    on("project/projects/plan/listByChildProject/v1") {
        store.childTasks(long("projectId"), str("treeCode")).map { store.taskEntity(it) }
    }
    on("project/projects/plan/distributionAmount") {
        val list = list().map { it.toRec() }
        if (list.isEmpty()) fail("没有可分配任务")
        val first = store.task(list.first().l("id"))
        val limit = store.parentAmount(first.l("projectId"), first.s("treeCode")!!, "distributableAmount")
        val total = list.sumOf { it.d("distributableAmount") }
        if (total > limit + 0.001) fail("分配总金额不可大于可分配金额")
        list.forEach { store.task(it.l("id"))["distributableAmount"] = money(it.d("distributableAmount")) }
        Message(null, "分配成功")
    }
    on("project/projects/reportNote/getPlanReportList/v1") {
        val planId = long("planId")
        val reports = store.t("reports").rows.filter { it.l("planId") == planId }.sortedByDescending { it.l("reportDate") ?: 0 }
        reports.mapIndexed { i, r ->
            // Only the user's newest report may still be changed.
            store.reportEntity(r).toRec().also { it["allowModify"] = i == 0 && r.l("userId") == me.l("id") }.json()
        }
    }
    on("project/projects/reportNote/add/v1") {
        val r = saveReport(rec("userId" to me.l("id"), "createTime" to now(), "createUser" to me.l("id")))
        store.t("reports").add(r)
        store.applyLatestReport(r.l("planId"))
        Message(store.reportEntity(r), "汇报成功")
    }
    on("project/projects/reportNote/edit/v1/{id}") {
        val r = store.t("reports").need(id(), "汇报")
        if (r.l("userId") != me.l("id")) fail("只能修改自己的汇报")
        val copy = r.copy()
        try { saveReport(r) } catch (e: ApiFail) { r.clear(); r.putAll(copy); throw e }
        store.applyLatestReport(r.l("planId"))
        Message(store.reportEntity(r), "修改成功")
    }
    on("project/projects/reportNote/delete/v1/{id}") {
        val r = store.t("reports").need(id(), "汇报")
        store.t("reports").remove(r.l("id"))
        store.applyLatestReport(r.l("planId"))
        Message(null, "删除成功")
    }
}
