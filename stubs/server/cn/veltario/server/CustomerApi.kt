/*
 * Backend replacement (stand-in for the app's HTTP JSON server): customers (beta 客户信息) — the
 * paged list, add and edit of a CustomerEntity with its contacts (linkers).
 */
package cn.veltario.server

import kotlinx.serialization.json.JsonObject

fun Store.regionName(code: String?): String? = t("regions").rows.firstOrNull { it.s("regionCode") == code }?.s("regionName")

private fun Call.saveCustomer(c: Rec, body: JsonObject): JsonObject {
    c.merge(body, "id", "createTime", "createUser", "createUserName")
    if (c.s("name").isNullOrBlank()) fail("请输入客户名称")
    c["areaName"] = store.regionName(c.s("areaCode")) ?: c.s("areaName")
    c["noteStatus"] = c.i("noteStatus") ?: 10
    c["noteStatusName"] = if (c.i("noteStatus") == 15) "停用" else "正常"
    c["updateTime"] = now(); c["updateUser"] = me.l("id")
    val contacts = store.t("contacts")
    c["linkers"] = c.list("linkers").map { l ->
        val r = l.toRec()
        if (r.l("id") == null) contacts.add(r)
        r["customerId"] = c.l("id"); r["noteStatus"] = r.i("noteStatus") ?: 10
        r.json()
    }
    return c.json()
}

fun Rec.list(key: String): List<JsonObject> = (this[key] as? kotlinx.serialization.json.JsonArray)?.filterIsInstance<JsonObject>() ?: emptyList()

fun Router.customerApi() {
    on("project/projects/customer/list/v1") {
        val name = str("name")
        val status = int("noteStatus") ?: int("status")
        val area = str("areaCode")
        page(store.t("customers").rows.filter {
            (name == null || it.s("name")?.contains(name) == true) &&
                (status == null || it.i("noteStatus") == status) &&
                (area == null || it.s("areaCode")?.startsWith(area.trimEnd('0')) == true)
        }.sortedByDescending { it.l("id") })
    }
    on("project/projects/customer/add/v1") {
        val c = store.t("customers").add(rec("createTime" to now(), "createUser" to me.l("id"), "createUserName" to me.s("name")))
        saveCustomer(c, obj)
    }
    on("project/projects/customer/edit/v1/{id}") {
        saveCustomer(store.t("customers").need(id(), "客户"), obj)
    }
}
