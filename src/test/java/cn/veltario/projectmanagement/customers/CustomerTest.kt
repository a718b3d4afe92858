package cn.veltario.projectmanagement.customers

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import cn.veltario.projectmanagement.MainActivity
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDialogFragment
import cn.veltario.projectmanagement.base.BaseFragment
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.customer_information.CustomerEntity
import cn.veltario.projectmanagement.support.AppTest
import cn.veltario.projectmanagement.support.openFunction
import cn.veltario.projectmanagement.support.openMain
import cn.veltario.projectmanagement.ui_function.customer_information.CustomerInformationListFragment
import cn.veltario.projectmanagement.widget.button.SubmitButton
import com.qmuiteam.qmui.arch.QMUIFragment
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import unnamed.RequestBuilder
import unnamed.toLifecycle

/**
 * 功能 → 客户信息 (beta flavour, roles 2 and 9) as the app opens it: MainActivity's 功能 grid.
 */
abstract class CustomerTest : AppTest() {

    lateinit var activity: MainActivity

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

    fun idle() {
        waitUntil { true }
        val decor = activity.window.decorView
        decor.measure(
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY),
        )
        decor.layout(0, 0, 480, 2400)
    }

    fun current() = activity.currentFragment

    fun title(screen: BaseFragment) = screen.topBar!!.topBar.title?.toString()

    /** Lets timed tips (a 2–3 s java.util.Timer) run out, so their dismiss callbacks run. */
    fun later() {
        val end = System.currentTimeMillis() + 3200
        waitUntil { System.currentTimeMillis() > end }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        idle()
    }

    inline fun <reified T : View> views(root: View): List<T> {
        val out = ArrayList<T>()
        val todo = ArrayDeque(listOf(root))
        while (todo.isNotEmpty()) {
            val x = todo.removeFirst()
            if (x is T) out.add(x)
            if (x is ViewGroup) todo.addAll(0, (0 until x.childCount).map { x.getChildAt(it) })
        }
        return out
    }

    /** The custom-view dialog a screen opened, and its confirm button. */
    fun customDialog(screen: QMUIFragment): BaseDialogFragment =
        screen.childFragmentManager.fragments.filterIsInstance<BaseDialogFragment>().last()

    fun submit(dialog: BaseDialogFragment) = press(dialog.requireView().findViewById(R.id.submit_button))

    fun press(button: SubmitButton) {
        button.tvTitle.performClick()
        idle()
    }

    /** The right-hand image buttons of the screen's top bar, left to right (…, 搜索, 新增). */
    fun topBarButtons(screen: QMUIFragment): List<View> =
        views<ImageButton>(screen.requireView().findViewById(R.id.topbar))
            .sortedBy { IntArray(2).also { xy -> it.getLocationInWindow(xy) }[0] }

    /** The row at [index] (header rows counted), scrolled into view. */
    fun row(rv: RecyclerView, index: Int): View {
        rv.scrollToPosition(index)
        idle()
        return rv.findViewHolderForAdapterPosition(index)!!.itemView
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
