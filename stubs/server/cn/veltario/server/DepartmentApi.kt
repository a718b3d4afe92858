/*
 * Backend replacement (stand-in for the app's HTTP JSON server): department projects and the
 * project review statistics — the projects of a department subtree (the user's by default),
 * filtered by leader, name, number, customer and area — and the change of a project's leader.
 */
package cn.veltario.server

fun Router.departmentApi() {
    on("project/projects/baseInfo/getDeptProjectsList/v1") {
        val code = str("belongsDeptCode") ?: store.treeCodeOf(me.l("id")) ?: "00001"
        val customer = str("customerName"); val area = str("areaCode")?.trimEnd('0')
        val rows = store.t("projects").rows.filter {
            it.s("belongsDeptCode")?.startsWith(code) == true && it.i("noteStatus") !in listOf(10, 60) &&
                (customer == null || it.s("customerName")?.contains(customer) == true) &&
                (area.isNullOrEmpty() || it.s("areaCode")?.startsWith(area) == true)
        }
        page(projectList(rows))
    }
    on("project/projects/baseInfo/editProjectsLeader/v1") {
        val p = store.project(long("id"))
        val leader = store.t("employees")[long("leaderId")] ?: fail("请选择项目负责人")
        needRole(2, 9)
        p["leaderId"] = leader.l("id")
        store.fillProjectNames(p)
        Message(store.projectEntity(p), "修改成功")
    }
}
