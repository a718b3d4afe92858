package cn.veltario.projectmanagement.customers

import cn.veltario.projectmanagement.MainActivity
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.customer_information.CustomerEntity
import cn.veltario.projectmanagement.support.ScreenTest
import cn.veltario.projectmanagement.support.openFunction
import cn.veltario.projectmanagement.support.openMain
import cn.veltario.projectmanagement.ui_function.customer_information.CustomerInformationListFragment
import org.junit.After
import org.junit.Before
import unnamed.RequestBuilder
import unnamed.toLifecycle

/**
 * 功能 → 客户信息 (beta flavour, roles 2 and 9) as the app opens it: MainActivity's 功能 grid.
 */
abstract class CustomerTest : ScreenTest<MainActivity>() {

    /** The beta setting (pom/README: -Dbeta=true sets app.beta) */
    @Before
    fun beta() {
        System.setProperty("app.beta", "true")
    }

    @After
    fun notBeta() {
        System.clearProperty("app.beta")
    }

    /** Signs in (MainActivity as the app starts it for a stored user), then taps 客户信息 and waits for its first page. */
    fun openList(account: String = "manager", password: String = "manager123"): CustomerInformationListFragment {
        activity = openMain(account, password)
        val list = openFunction(activity, "客户信息") as CustomerInformationListFragment
        waitUntil { idle(); list.dataList.isNotEmpty() }
        return list
    }

    /** Lets timed tips (a 2–3 s java.util.Timer) run out, so their dismiss callbacks run. */
    override fun later() {
        val end = System.currentTimeMillis() + 3200
        waitUntil { System.currentTimeMillis() > end }
        super.later()
    }

    /** The customers as the server lists them now. */
    fun serverCustomers(name: String? = null): List<CustomerEntity> {
        var page: HttpLoadMoreEntity<CustomerEntity>? = null
        var done = false
        RequestBuilder.post("project/projects/customer/list/v1", mapOf("pageStart" to 0, "pageSize" to 100, "name" to name))
            .toLifecycle<HttpLoadMoreEntity<CustomerEntity>>(activity, failed = { done = true }) { data, _ -> page = data; done = true }
        waitUntil { done }
        return page?.data.orEmpty()
    }
}
