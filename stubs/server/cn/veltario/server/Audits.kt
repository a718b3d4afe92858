/*
 * Backend replacement (stand-in for the app's HTTP JSON server): audit trails shared by the
 * areas. Each thing that is applied for and audited (simple and regular projects, contracts,
 * closeouts, invoices, invoice cancellations) keeps records in the table "audits": an application
 * record opens a round (batch), audit records close it. Records carry the fields of the app's
 * ApprovedMemoEntity / ContractAuditRecordEntity, so memo timelines are read straight from them.
 */
package cn.veltario.server

import kotlinx.serialization.json.JsonObject

fun Store.audits(kind: String, targetId: Long?): List<Rec> =
    t("audits").rows.filter { it.s("kind") == kind && it.l("targetId") == targetId }.sortedBy { it.l("id") }

fun Store.lastBatch(kind: String, targetId: Long?): Long = audits(kind, targetId).maxOfOrNull { it.l("batch") ?: 0 } ?: 0

/** Opens a new round with an application record by [user]. */
fun Store.applyRecord(kind: String, targetId: Long?, projectId: Long?, user: Rec, description: String, extra: JsonObject? = null): Rec {
    val dept = t("departments")[user.l("deptId")]
    val r = rec(
        "kind" to kind, "targetId" to targetId, "batch" to lastBatch(kind, targetId) + 1, "stage" to "apply",
        "projectsId" to projectId, "contractId" to (if (kind == "contract") targetId else null),
        "applyUser" to user.l("id"), "applyUserName" to user.s("name"), "applyDeptId" to dept?.l("id"),
        "applyDeptName" to dept?.s("name"), "applyTime" to now(), "applyNumber" to lastBatch(kind, targetId) + 1,
        "applyStatus" to 10, "auditStatus" to 10, "auditStatusName" to "未审核", "recordDescription" to description,
        "createTime" to now(), "createUser" to user.l("id"),
    )
    extra?.let { r.merge(it, "id", "kind", "targetId", "batch", "stage") }
    return t("audits").add(r)
}

/** Closes the current round with an audit by [user]: [status] and its [statusName], [note]. */
fun Store.auditRecord(kind: String, targetId: Long?, projectId: Long?, user: Rec, status: Int, statusName: String, body: JsonObject): Rec {
    val dept = t("departments")[user.l("deptId")]
    val apply = audits(kind, targetId).lastOrNull { it.s("stage") == "apply" }
    val r = rec(
        "kind" to kind, "targetId" to targetId, "batch" to (apply?.l("batch") ?: 1), "stage" to "audit",
        "projectsId" to projectId, "contractId" to (if (kind == "contract") targetId else null),
    )
    r.merge(body, "id", "kind", "targetId", "batch", "stage", "projectsId", "contractId")
    r["auditUser"] = user.l("id"); r["auditUserName"] = user.s("name")
    r["auditDeptId"] = dept?.l("id"); r["auditDeptName"] = dept?.s("name")
    r["auditDate"] = now(); r["auditStatus"] = status; r["auditStatusName"] = statusName
    r["recordDescription"] = statusName
    r["applyUser"] = apply?.l("applyUser"); r["applyUserName"] = apply?.s("applyUserName")
    r["applyTime"] = apply?.l("applyTime"); r["applyNumber"] = apply?.l("batch")
    r["createTime"] = now(); r["createUser"] = user.l("id")
    apply?.set("applyStatus", status)
    return t("audits").add(r)
}

/** ApprovedMemoEntityData of the latest round: its application and its audits. */
fun Store.memoData(kind: String, targetId: Long?): JsonObject {
    val batch = lastBatch(kind, targetId)
    val round = audits(kind, targetId).filter { it.l("batch") == batch }
    return rec(
        "report" to round.firstOrNull { it.s("stage") == "apply" }?.json(),
        "audit" to round.filter { it.s("stage") == "audit" }.map { it.json() },
    ).json()
}

/** The returns (auditStatus [returned]) of every round: what was sent back and why. */
fun Store.returnRecords(kind: String, targetId: Long?, returned: Int = 30): List<Rec> =
    audits(kind, targetId).filter { it.s("stage") == "audit" && it.i("auditStatus") == returned }
        .map { it.copy().also { r -> r["recordDescription"] = "返回修改" } }

/** Every round as a list of records (application first), oldest round first. */
fun Store.rounds(kind: String, targetId: Long?): List<List<Rec>> =
    audits(kind, targetId).groupBy { it.l("batch") }.toSortedMap(compareBy { it ?: 0 }).values.map { it }
