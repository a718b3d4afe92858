/*
 * Backend replacement (stand-in for the app's HTTP JSON server): organisation and picker data —
 * departments (a treeCode tree, 5 characters a level, root "00001"), employees, regions, system
 * parameters by type, categories/industries, QA users, area supervisors, organisations, pay units,
 * invoice units, car plates, file upload and download, and the dev-only news/test endpoints.
 */
package cn.veltario.server

import kotlinx.serialization.json.JsonObject

/** An employee as the app's EmployeeEntity (department name and code filled in, no password). */
fun Store.employeeEntity(e: Rec): JsonObject {
    val dept = t("departments")[e.l("deptId")]
    return e.copy().also {
        it.remove("password"); it.remove("roles"); it.remove("roleName")
        it["deptName"] = dept?.s("name")
        it["belongsDeptCode"] = dept?.s("treeCode")
    }.json()
}

fun Store.deptOf(employeeId: Long?): Rec? = t("departments")[t("employees")[employeeId]?.l("deptId")]

/** A parameter as SystemParamsEntity: [id] and [name] plus the row's other fields. */
fun param(r: Rec, name: String? = r.s("name")): JsonObject = r.copy().also { it["name"] = name }.json()

fun Router.organisationApi() {
    on("base/organizations/dept/getListByCode/v1") {
        val code = str("treeCode") ?: "00001"
        store.t("departments").rows.filter { it.s("treeCode")?.startsWith(code) == true }
            .sortedBy { it.s("treeCode") }
            .map { d ->
                d.copy().also { c ->
                    val code2 = d.s("treeCode")!!
                    c["deptLevel"] = code2.length / 5
                    c["employeeCount"] = store.t("employees").rows.count { it.l("deptId") == d.l("id") }
                    c["totalCount"] = store.t("employees").rows.count {
                        store.t("departments")[it.l("deptId")]?.s("treeCode")?.startsWith(code2) == true
                    }
                }.json()
            }
    }
    on("base/organizations/employee/getEmployeesList/v1") {
        val deptId = long("deptId")
        store.t("employees").rows.filter { deptId == null || it.l("deptId") == deptId }.map { store.employeeEntity(it) }
    }
    on("base/organizations/employee/getEmployeeByPage/v1") {
        val code = str("deptCode")
        val onlyChild = bool("onlyChild") ?: false
        val name = str("name")
        val rows = store.t("employees").rows.filter { e ->
            val tc = store.t("departments")[e.l("deptId")]?.s("treeCode") ?: ""
            (code == null || (if (onlyChild) tc == code else tc.startsWith(code))) &&
                (name == null || e.s("name")?.contains(name) == true)
        }.map { store.employeeEntity(it).toRec() }
        page(rows)
    }
    on("base/organizations/region/getChildList/v1") {
        val parent = str("regionCode")
        page(store.t("regions").rows.filter { it.s("parentCode") == parent }, defaultSize = 1000)
    }
    on("base/settings/parameter/listByType/v1/{type}") {
        val type = id("type")
        store.t("parameters").rows.filter { it.l("typeId") == type }.sortedBy { it.l("orderId") ?: 0 }.map { it.json() }
    }
    on("settings/parameter/list/v1/{type}") {
        val type = id("type")
        store.t("parameters").rows.filter { it.l("typeId") == type }.map { it.json() }
    }
    on("project/projects/categoryInfo/findAll/v1") {
        store.t("categories").rows.map { it.json() }
    }
    on("project/projects/industry/findAll/v1") {
        // ?categoryId= lists that category's industries; {industryId} (project types) the whole
        // type tree: groups (5-char treeCode) with their items (10-char treeCode).
        val categoryId = long("categoryId")
        store.t("industries").rows.filter { categoryId == null || it.l("categoryId") == categoryId }.map { it.json() }
    }
    on("project/projects/qaSet/qaUserList/v1") {
        val categoryId = long("categoryId")
        val qaType = long("qaType")
        store.t("qaUsers").rows.filter {
            (categoryId == null || it.l("categoryId") == categoryId) && (qaType == null || it.l("qaType") == qaType)
        }.map { param(it, it.s("qaUserName")) }
    }
    on("project/projects/supervisor/getUserByArea") {
        val area = str("areaCode") ?: fail("缺少区域")
        // The supervisor of the area, else of its city or province (the code's leading digits).
        val all = store.t("supervisors").rows
        (all.firstOrNull { it.s("areaCode") == area }
            ?: all.firstOrNull { it.s("areaCode") == area.take(4) + "00" }
            ?: all.firstOrNull { it.s("areaCode") == area.take(2) + "0000" }
            ?: fail("该区域未设置业管负责人")).json()
    }
    on("project/projects/organizationInfo/findAll/v1") {
        store.t("organizations").rows.map { it.json() }
    }
    on("project/unit/pay/getListByPage/v1") {
        val q = str("payUnit")
        page(store.t("payUnits").rows.filter { q == null || it.s("payUnit")?.contains(q) == true })
    }
    on("project/unit/invoice/getList/v1") {
        store.t("invoiceUnits").rows.map { it.json() }
    }
    on("project/projects/payCar/getListByPager/v1") {
        val q = str("carLicensePlate")
        page(store.t("cars").rows.filter { q == null || it.s("carLicensePlate")?.contains(q) == true })
    }
    on("base/file/upload/v1") {
        val parts = Multipart.parse(rawBody, contentType)
        val part = parts.firstOrNull { it.filename != null } ?: fail("没有收到文件")
        val f = store.addFile(part.filename!!, part.contentType ?: "application/octet-stream", part.bytes)
        val url = abs("files/${f.id}/${java.net.URLEncoder.encode(f.name, "UTF-8").replace("+", "%20")}")
        rec(
            "id" to f.id, "path" to url, "fileUrl" to url, "filename" to f.name, "fileSize" to f.bytes.size,
            "fileExtension" to f.name.substringAfterLast('.', ""),
        )
    }
    // Dev screens (TestFragment, Test2Fragment, the news fragments): no path reaches them.
    on("newsType/list/v1") { store.t("newsTypes").rows.map { it.json() } }
    on("news/listByPage/v1") {
        val typeId = long("typeId")
        page(store.t("news").rows.filter { typeId == null || it.l("typeId") == typeId })
    }
    on("check/assetsResource/edit/v1/{id}") {
        val r = store.t("assetsResources")[id()] ?: store.t("assetsResources").add(rec("id" to id()))
        r.merge(obj, "id").json()
    }
    on("land/acre/add/v1") { store.t("landAcres").add(obj.toRec()).json() }
}
