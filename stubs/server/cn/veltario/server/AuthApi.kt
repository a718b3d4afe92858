/*
 * Backend replacement (stand-in for the app's HTTP JSON server): sign-in and app endpoints —
 * password login and token login (UserEntity with a fresh or checked token), the user agreement
 * (HTML content plus privacy/user/permission page URLs this server serves under `pages/`), the
 * newest app version and the version history (APPVersionEntity), with downloads under `files/`.
 */
package cn.veltario.server

import kotlinx.serialization.json.JsonObject

/** The signed-in user as the app's UserEntity. */
fun Store.userEntity(e: Rec, token: String?): JsonObject {
    val dept = t("departments")[e.l("deptId")]
    return rec(
        "userId" to e.l("id"), "userName" to e.s("userName"), "name" to e.s("name"),
        "deptId" to e.l("deptId"), "deptName" to dept?.s("name"), "treeCode" to dept?.s("treeCode"),
        "gender" to e.i("gender"), "identityCard" to e.s("identityCard"), "jobNum" to e.s("jobNum"),
        "mobile" to e.s("mobile"), "email" to e.s("email"), "duty" to e.s("duty"),
        "employeeType" to e.s("employeeType"), "address" to e.s("address"), "wageDeptId" to e.l("wagesDeptId"),
        "roleName" to e.s("roleName"), "roles" to e["roles"], "token" to token,
        "loginTime" to now(), "loginIp" to "127.0.0.1",
    ).json()
}

/** A path this server serves (files/…, pages/…) as an absolute URL for the client. */
fun Call.abs(path: String?): String? = path?.let { if (it.startsWith("http")) it else apiBase + it.trimStart('/') }

fun Call.versionEntity(v: Rec): JsonObject = v.copy().also { it["url"] = abs(v.s("url")) }.json()

fun Router.authApi() {
    on("base/userLogin/login/v1", open = true) {
        val name = str("username") ?: str("userName") ?: fail("请输入账号")
        val pwd = str("password") ?: fail("请输入密码")
        val e = store.t("employees").rows.firstOrNull { it.s("userName") == name && it.s("password") != null }
            ?: fail("账号或密码错误")
        if (e.s("password") != pwd) fail("账号或密码错误")
        Message(store.userEntity(e, store.issueToken(e)), "登录成功")
    }
    on("base/userLogin/loginByToken/v1", open = true) {
        val token = headers["authorization"]?.removePrefix("Bearer")?.trim()
        val e = user ?: throw HttpFail(401, "登录过期")
        store.userEntity(e, token)
    }
    on("project/projects/appAgreement/newVersionByEntity/v1", open = true) {
        val a = store.t("agreements").rows.maxByOrNull { it.l("id") ?: 0 } ?: fail("暂无用户协议")
        rec(
            "agreementContent" to a.s("agreementContent")?.replace("href=\"pages/", "href=\"${apiBase}pages/"),
            "privacyAgreement" to abs(a.s("privacyAgreement")),
            "userAgreement" to abs(a.s("userAgreement")),
            "permissionAgreement" to abs(a.s("permissionAgreement")),
        )
    }
    on("project/projects/app/newVersionByEntity/v1", open = true) {
        val type = long("type") ?: 10
        store.t("appVersions").rows.filter { it.l("type") == type }.maxByOrNull { it.l("versionCode") ?: 0 }
            ?.let { versionEntity(it) }
    }
    on("project/projects/app/listByPager/v1", open = true) {
        val type = long("type") ?: 10
        val rows = store.t("appVersions").rows.filter { it.l("type") == type }
            .sortedByDescending { it.l("versionCode") ?: 0 }
            .map { versionEntity(it).toRec() }
        page(rows)
    }
}
