/*
 * Backend replacement (stand-in for the app's HTTP JSON server): collections (收款申请) of a
 * project — its amounts, the list, add/edit (never beyond the contract's unapplied amount),
 * report (20) / withdraw (10) / delete (50); the received amount's allocation to task groups (never
 * beyond what was received; it becomes the tasks' distributable amount); invoices (apply/reissue,
 * receipt confirmation, audit record); invoice cancellation applications and their records.
 */
package cn.veltario.server

import kotlinx.serialization.json.JsonObject

val invoiceStatusNames = mapOf(10 to "申请开票", 20 to "已开票", 30 to "已签收")

private fun Store.note(id: Long?): Rec = t("collections").need(id, "收款单")
private fun Store.invoiceOf(noteId: Long?): Rec? = t("invoices").rows.firstOrNull { it.l("noteId") == noteId }

/** Received amount of a collection: confirmed receipts, else what the note records. */
fun Store.received(note: Rec): Double =
    t("noteConfirms").rows.firstOrNull { it.l("noteId") == note.l("id") }?.d("received")?.takeIf { it > 0 } ?: note.d("received")

private fun Store.invoiceEntity(inv: Rec): JsonObject {
    val r = inv.copy()
    val cancels = t("invoiceCancels").rows.filter { it.l("invoiceId") == inv.l("id") }
    val cancelled = cancels.filter { it.i("auditStatus") == 40 }.flatMap { it.s("invoiceDetailsId")?.split(',') ?: emptyList() }.toSet()
    val details = inv.list("noteInvoiceDetailsList")
    r["noteInvoiceDetailsList"] = details.filter { it.toRec().l("id").toString() !in cancelled }
    r["noteInvoiceDetailsDeleteList"] = details.filter { it.toRec().l("id").toString() in cancelled }
    r["invoiceConfirms"] = cancels.map { cancelEntity(it) }
    t("parameters")[inv.l("invoiceType")]?.let { r["invoiceTypeName"] = it.s("name") }
    t("invoiceUnits")[inv.l("invoiceUnitId")]?.let { r["invoiceUnitName"] = it.s("accountName") }
    return r.json()
}

fun Store.cancelEntity(c: Rec): JsonObject {
    val r = c.copy()
    val ids = c.s("invoiceDetailsId")?.split(',')?.toSet() ?: emptySet()
    val inv = t("invoices")[c.l("invoiceId")]
    val details = inv?.list("noteInvoiceDetailsList")?.filter { it.toRec().l("id").toString() in ids } ?: emptyList()
    r["detailsList"] = details
    r["invoiceNumber"] = details.joinToString { it.toRec().s("invoiceNubmer") ?: "" }
    r["auditStatusName"] = when (c.i("auditStatus")) { 10 -> "未审核"; 20 -> "已撤回"; 30 -> "审核不通过"; 40 -> "审核通过"; else -> "" }
    return r.json()
}

/** A collection as CollectionManagementEntity, with its invoice, confirmation and project. */
fun Store.collectionEntity(n: Rec): JsonObject {
    val r = n.copy()
    val p = t("projects")[n.l("projectId")]
    r["projectName"] = p?.s("name"); r["projectsNewNumber"] = p?.s("projectsNewNumber")
    r["leaderId"] = p?.l("leaderId"); r["leaderName"] = p?.s("leaderName")
    r["belongsDeptCode"] = p?.s("belongsDeptCode"); r["belongsDeptName"] = p?.s("deptName")
    val s = n.i("noteStatus") ?: 10
    r["showCollectionAllocation"] = s == 30 || s == 40
    invoiceOf(n.l("id"))?.let { r["invoice"] = invoiceEntity(it) }
    t("noteConfirms").rows.firstOrNull { it.l("noteId") == n.l("id") }?.let { r["noteConfirm"] = it.json(); r["received"] = it.s("received") }
    r["invoiceStatusName"] = invoiceStatusNames[n.i("invoiceStatus")]
    t("organizations")[n.l("collectionDeptId")]?.let { r["collectionDeptName"] = it.s("name") }
    t("parameters")[n.l("invoiceType")]?.let { r["invoiceTypeName"] = it.s("name") }
    return r.json()
}

private fun Store.activeNotes(projectId: Long?) = t("collections").rows.filter { it.l("projectId") == projectId && it.i("noteStatus") != 50 }

/** A project with its collection figures as CollectionManagementInfoEntity. */
private fun Store.collectionInfo(projectId: Long?): JsonObject {
    val p = project(projectId)
    val r = projectEntity(p).toRec()
    val contract = p.d("contractAmount")
    val notes = activeNotes(projectId)
    val applied = notes.sumOf { it.d("amount") }
    val confirmed = notes.filter { it.i("noteStatus") == 30 }.sumOf { received(it) }
    val invoiced = notes.mapNotNull { invoiceOf(it.l("id")) }.sumOf { it.d("invoiceAmount") }
    r["contractAmount"] = money(contract); r["appliedAmount"] = money(applied); r["collectionAmount"] = money(applied)
    r["notAppliedAmount"] = money(maxOf(0.0, contract - applied)); r["confirmAmount"] = money(confirmed)
    r["adoptAmounts"] = money(confirmed); r["invoiceAmounts"] = money(invoiced); r["invoiceAmount"] = money(invoiced)
    r["notInvoicedAmount"] = money(maxOf(0.0, contract - invoiced))
    r["collectionPercent"] = if (contract > 0) money(confirmed * 100 / contract) else "0"
    r["applyProgress"] = if (contract > 0) (applied * 100 / contract).toInt() else 0
    r["projectId"] = p.l("id")
    r.remove("categoryList"); r.remove("projectsBaseInfoAuditVo")
    return r.json()
}

private fun Call.saveNote(n: Rec, report: Boolean): JsonObject {
    val body = obj
    n.merge(body, "id", "noteStatus", "createTime", "createUser", "invoice", "noteConfirm", "received", "projectId")
    val p = store.project(n.l("projectId"))
    val amount = n.d("amount")
    if (amount <= 0) fail("请输入收款金额")
    val contract = p.d("contractAmount")
    val others = store.activeNotes(p.l("id")).filter { it.l("id") != n.l("id") }.sumOf { it.d("amount") }
    if (contract > 0 && others + amount > contract + 0.001) fail("申请金额不可大于未申请金额${money(contract - others)}元")
    n["amount"] = money(amount)
    if (n.s("payUnit").isNullOrBlank()) n["payUnit"] = p.s("customerName")
    (body["invoice"] as? JsonObject)?.takeIf { n.i("needInvoice") == 1 }?.let { inv ->
        val rec = store.invoiceOf(n.l("id")) ?: store.t("invoices").add(rec("noteId" to n.l("id"), "createTime" to now(), "createUser" to me.l("id")))
        rec.merge(inv, "id", "noteId", "noteInvoiceDetailsList", "noteInvoiceDetailsDeleteList", "invoiceConfirms")
        rec["projectId"] = p.l("id"); rec["projectsId"] = p.l("id"); rec["invoiceAmount"] = rec.s("invoiceAmount") ?: n.s("amount")
        n["invoiceStatus"] = n.i("invoiceStatus") ?: 10
    }
    n["noteStatus"] = if (report) 20 else 10
    n["updateTime"] = now(); n["updateUser"] = me.l("id")
    return store.collectionEntity(n)
}

/** Sets every task group's distributable amount to what the collections allocated to it. */
private fun Store.refreshDistributable(projectId: Long?) {
    childTasks(projectId, null).forEach { task ->
        task["distributableAmount"] = money(t("distributions").rows.filter { it.l("taskGroupId") == task.l("id") }.sumOf { it.d("amount") })
    }
}

fun Router.collectionApi() {
    on("project/projects/collectionNote/getProjectInfo/v1/{projectId}") { store.collectionInfo(id("projectId")) }
    on("project/projects/collectionNote/getState/v1/{projectId}") {
        page(store.activeNotes(id("projectId")).sortedByDescending { it.l("id") }.map { store.collectionEntity(it).toRec() })
    }
    on("project/projects/collectionNote/getEntityById/v1/{id}") { store.collectionEntity(store.note(id())) }
    on("project/projects/collectionNoteConfirm/getInformationsById/{id}") { store.collectionEntity(store.note(id())) }
    on("project/projects/collectionNote/add/v1/{report}") {
        val t = store.t("collections")
        val n = t.add(rec("projectId" to (long("projectId") ?: fail("缺少项目")), "createTime" to now(), "createUser" to me.l("id")))
        try { Message(saveNote(n, pathVars["report"] == "true"), "保存成功") } catch (e: ApiFail) { t.remove(n.l("id")); throw e }
    }
    on("project/projects/collectionNote/edit/v1/{id}/{report}") {
        val n = store.note(id())
        if (n.i("noteStatus") != 10) fail("已上报的收款单不可修改")
        val copy = n.copy()
        try { Message(saveNote(n, pathVars["report"] == "true"), "保存成功") } catch (e: ApiFail) { n.clear(); n.putAll(copy); throw e }
    }
    on("project/projects/collectionNote/delete/v1/{id}") {
        val n = store.note(id())
        if (n.i("noteStatus") != 10) fail("已上报的收款单不可删除")
        n["noteStatus"] = 50
        Message(null, "删除成功")
    }
    on("project/projects/collectionNote/deletEntity/v1/{id}") {
        val n = store.note(id())
        if (n.i("noteStatus") != 10 && n.i("noteStatus") != 50) fail("已上报的收款单不可删除")
        store.t("collections").remove(n.l("id"))
        Message(null, "删除成功")
    }
    on("project/projects/collectionNote/reporting/v1/{id}") {
        val n = store.note(id())
        if (n.i("noteStatus") != 10) fail("当前状态不可上报")
        n["noteStatus"] = 20; n["reportDate"] = n.l("reportDate") ?: now()
        Message(null, "上报成功")
    }
    on("project/projects/collectionNote/revokeReporting/v1/{id}") {
        val n = store.note(id())
        if (n.i("noteStatus") != 20) fail("当前状态不可撤回")
        n["noteStatus"] = 10
        Message(null, "撤回成功")
    }
    on("project/projects/collectionNoteConfirm/reporting/v1/{id}") {
        // Sends a reported collection to confirmation (确认中).
        val n = store.note(id())
        if (n.i("noteStatus") != 20) fail("当前状态不可确认")
        n["noteStatus"] = 40
        Message(null, "已提交确认")
    }
    on("project/projects/collectionDistribution/list/v1") {
        val n = store.note(long("collectionId"))
        val dist = store.t("distributions").rows.filter { it.l("collectionId") == n.l("id") }
        store.childTasks(n.l("projectId"), null).map { task ->
            val d = dist.firstOrNull { it.l("taskGroupId") == task.l("id") }
            rec("id" to d?.l("id"), "collectionId" to n.l("id"), "taskGroupId" to task.l("id"),
                "taskGroupName" to task.s("name"), "amount" to d?.s("amount"))
        }
    }
    on("project/projects/collectionDistribution/edit/v1") {
        val list = list().map { it.toRec() }
        if (list.isEmpty()) fail("没有可分配的任务组")
        val n = store.note(list.first().l("collectionId"))
        if (n.i("noteStatus") != 30 && n.i("noteStatus") != 40) fail("收款未确认，不可分配")
        val received = store.received(n)
        val total = list.sumOf { it.d("amount") }
        if (total > received + 0.001) fail("分配金额合计不可大于到账金额${money(received)}元")
        val dist = store.t("distributions")
        dist.rows.removeIf { it.l("collectionId") == n.l("id") }
        list.filter { it.d("amount") > 0 }.forEach {
            dist.add(rec("collectionId" to n.l("id"), "taskGroupId" to it.l("taskGroupId"), "amount" to money(it.d("amount"))))
        }
        store.refreshDistributable(n.l("projectId"))
        Message(null, "分配成功")
    }
    on("project/projects/collectionNoteInvoice/invoiceReissue/v1") {
        val inv = obj.toRec()
        val n = store.note(inv.l("noteId") ?: store.t("invoices")[inv.l("id")]?.l("noteId"))
        if (n.i("noteStatus") == 50) fail("收款单已删除")
        if (inv.d("invoiceAmount") <= 0 && n.d("amount") <= 0) fail("请输入开票金额")
        val rec = store.invoiceOf(n.l("id")) ?: store.t("invoices").add(rec("noteId" to n.l("id"), "createTime" to now(), "createUser" to me.l("id")))
        rec.merge(obj, "id", "noteId", "noteInvoiceDetailsList", "noteInvoiceDetailsDeleteList", "invoiceConfirms")
        rec["projectId"] = n.l("projectId"); rec["projectsId"] = n.l("projectId"); rec["invoiceAmount"] = rec.s("invoiceAmount") ?: n.s("amount")
        rec["noteStatus"] = 10; rec["updateTime"] = now(); rec["updateUser"] = me.l("id")
        n["needInvoice"] = 1; n["invoiceStatus"] = 10
        store.applyRecord("invoice", rec.l("id"), n.l("projectId"), me, "申请开票")
        Message(store.collectionEntity(n), "申请成功")
    }
    on("project/projects/collectionNoteInvoice/confirmReceipt/v1") {
        val n = store.note(long("noteId"))
        val inv = store.invoiceOf(n.l("id")) ?: fail("该收款单没有发票")
        inv["updateTime"] = long("updateTime") ?: now(); inv["updateUser"] = long("updateUser") ?: me.l("id")
        inv["updateUserName"] = store.t("employees")[inv.l("updateUser")]?.s("name")
        n["invoiceStatus"] = 30
        Message(null, "确认成功")
    }
    on("project/projects/invoiceAudit/getNewestExamineByPid/v1/{invoiceId}") {
        val id = id("invoiceId")
        val batch = store.lastBatch("invoice", id)
        store.audits("invoice", id).filter { it.l("batch") == batch }.map { it.json() }
    }
    on("project/projects/invoiceCancel/getListByInvoiceId/v1/{invoiceId}") {
        val id = id("invoiceId")
        store.t("invoiceCancels").rows.filter { it.l("invoiceId") == id }.sortedByDescending { it.l("id") }.map { store.cancelEntity(it) }
    }
    fun Call.saveCancel(c: Rec, invoiceId: Long?) {
        val inv = store.t("invoices").need(invoiceId, "发票")
        val details = list("cancelDetailsList").map { it.toRec() }
        if (details.isEmpty()) fail("请选择要作废的发票")
        val own = inv.list("noteInvoiceDetailsList").associateBy { it.toRec().l("id") }
        details.forEach { if (own[it.l("invoiceDetailsId")] == null) fail("发票明细不属于该发票") }
        c["invoiceId"] = inv.l("id"); c["noteId"] = inv.l("noteId"); c["projectsId"] = inv.l("projectId")
        c["invoiceDetailsId"] = details.joinToString(",") { it.l("invoiceDetailsId").toString() }
        c["cancelAmount"] = money(details.sumOf { own[it.l("invoiceDetailsId")]!!.toRec().d("invoiceAmount") })
        c["cancelRemark"] = str("cancelRemark") ?: fail("请选择作废原因")
        c["auditStatus"] = 10; c["applyTime"] = now(); c["applyUser"] = me.l("id"); c["updateTime"] = now(); c["updateUser"] = me.l("id")
    }
    on("project/projects/invoiceCancel/delectById/v1/{invoiceId}") {
        val invoiceId = id("invoiceId")
        val latest = store.t("invoiceCancels").rows.filter { it.l("invoiceId") == invoiceId }.maxByOrNull { it.l("id") ?: 0 }
        if (latest != null && latest.i("auditStatus") != 20 && latest.i("auditStatus") != 40) fail("当前不可操作作废申请")
        val c = rec("createTime" to now(), "createUser" to me.l("id"))
        saveCancel(c, invoiceId)
        store.t("invoiceCancels").add(c)
        store.applyRecord("cancel", c.l("id"), c.l("projectsId"), me, "发起作废申请")
        Message(store.cancelEntity(c), "提交成功")
    }
    on("project/projects/invoiceCancel/updateById/v1") {
        val c = store.t("invoiceCancels").need(long("id"), "作废申请")
        if (c.i("auditStatus") != 10 && c.i("auditStatus") != 30) fail("当前不可修改作废申请")
        saveCancel(c, long("invoiceId") ?: c.l("invoiceId"))
        store.applyRecord("cancel", c.l("id"), c.l("projectsId"), me, "发起作废申请")
        Message(store.cancelEntity(c), "提交成功")
    }
    on("project/projects/cancelConfirm/getRecordByCancelId/v1/{id}") {
        val rounds = store.rounds("cancel", id())
        rounds.mapIndexed { i, round -> (i + 1).toString() to round.map { it.json() } }.toMap()
    }
}
