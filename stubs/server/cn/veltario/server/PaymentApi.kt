/*
 * Backend replacement (stand-in for the app's HTTP JSON server): payments (付款管理) of a project —
 * its payment figures, the list, adding a payment (detail rows of purposes and amounts; the total
 * must be above zero and is what the rows add up to) and a payment's detail.
 */
package cn.veltario.server

import kotlinx.serialization.json.JsonObject

/** A payment as ProjectsPayment / PaymentListEntity, purposes named, totals per purpose filled. */
fun Store.paymentEntity(pay: Rec): JsonObject {
    val r = pay.copy()
    t("organizations")[pay.s("paymentCompany")?.toLongOrNull()]?.let { r["paymentCompanyName"] = r.s("paymentCompanyName") ?: it.s("name") }
    val details = pay.list("paymentDetaileds").map { d ->
        val dr = d.toRec()
        dr["paymentPurposes"] = dr.list("paymentPurposes").map { pp ->
            pp.toRec().also { it["purposeName"] = it.s("purposeName") ?: t("parameters")[it.l("purpose")]?.s("name"); it["detailedId"] = dr.l("id") }.json()
        }
        dr.json()
    }
    r["paymentDetaileds"] = details
    val byPurpose = details.flatMap { it.toRec().list("paymentPurposes") }.map { it.toRec() }.groupBy { it.l("purpose") }
    r["totalPaymentDetailed"] = rec(
        "paymentId" to pay.l("id"),
        "money" to details.sumOf { it.toRec().d("money") }.toInt(),
        "paymentPurposes" to byPurpose.map { (purpose, list) ->
            rec("purpose" to purpose, "purposeName" to list.first().s("purposeName"), "money" to money(list.sumOf { it.d("money") })).json()
        },
    ).json()
    return r.json()
}

fun Router.paymentApi() {
    on("project/projects/payment/getProjectInfo/v1/{projectId}") {
        val p = store.project(id("projectId"))
        val r = store.projectEntity(p).toRec()
        val pays = store.t("payments").rows.filter { it.l("projectId") == p.l("id") }
        r["applyMoney"] = money(pays.sumOf { it.d("paymentAmount") })
        r["adoptMoney"] = money(pays.filter { it.i("noteStatus") == 30 }.sumOf { it.d("paymentAmount") })
        r["applyNum"] = pays.size.toString()
        r["contractNum"] = store.t("contracts").rows.count { it.l("projectId") == p.l("id") && it.i("noteStatus") != 50 }
        r["collectionPercent"] = r.s("collectionPercent")?.toDoubleOrNull()
        r["noteStatus"] = p.l("noteStatus")
        r.remove("categoryList"); r.remove("projectsBaseInfoAuditVo"); r.remove("deptHeaderId"); r.remove("leadOrganizationId"); r.remove("passageDeputyId")
        r.json()
    }
    on("project/projects/payment/getListByProjectId/v1/{projectId}") {
        val id = id("projectId")
        page(store.t("payments").rows.filter { it.l("projectId") == id }.sortedByDescending { it.l("id") }.map { store.paymentEntity(it).toRec() })
    }
    on("project/projects/payment/add/v1/{projectId}") {
        val p = store.project(id("projectId"))
        val pay = obj.toRec()
        pay.remove("id"); pay.remove("totalPaymentDetailed")
        val details = pay.list("paymentDetaileds")
        if (details.isEmpty()) fail("请添加费用明细")
        val detailIds = store.t("paymentDetails")
        var total = 0.0
        pay["paymentDetaileds"] = details.map { d ->
            val dr = d.toRec()
            if (dr.l("paymentAddTime") == null) fail("请选择费用日期")
            val purposes = dr.list("paymentPurposes").map { it.toRec() }.filter { it.d("money") > 0 }
            val sum = purposes.sumOf { it.d("money") }
            if (sum <= 0) fail("总金额为零，请完善费用明细")
            dr["id"] = detailIds.nextId++; dr["money"] = money(sum); total += sum
            dr["paymentPurposes"] = purposes.map { it.also { pp -> pp["id"] = detailIds.nextId++; pp["money"] = money(pp.d("money")) }.json() }
            dr.json()
        }
        if (total <= 0) fail("请添加费用明细")
        if (pay.s("paymentCompany").isNullOrBlank()) fail("请选择付款单位")
        pay["paymentAmount"] = money(total); pay["feeTotal"] = money(total)
        pay["projectId"] = p.l("id"); pay["noteStatus"] = 10; pay["paymentBy"] = pay.s("paymentBy") ?: me.s("name")
        pay["createTime"] = now(); pay["createUser"] = me.l("id")
        store.t("payments").add(pay)
        Message(null, "提交成功")
    }
    on("project/projects/payment/getHistoryByPaymentId/v1/{id}") {
        store.paymentEntity(store.t("payments").need(id(), "付款单"))
    }
}
