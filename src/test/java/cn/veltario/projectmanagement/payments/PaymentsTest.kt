package cn.veltario.projectmanagement.payments

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseFragment
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.payment.ProjectsPayment
import cn.veltario.projectmanagement.entity.project_closeout.ProjectCloseoutEntity
import cn.veltario.projectmanagement.MainActivity
import cn.veltario.projectmanagement.support.AppTest
import cn.veltario.projectmanagement.support.openFunction
import cn.veltario.projectmanagement.support.openMain
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementListFragment
import org.junit.Assert.assertEquals
import cn.veltario.projectmanagement.widget.button.SubmitButton
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.RequestBuilder
import unnamed.observe
import unnamed.post
import unnamed.toLifecycle

/**
 * The payment and closeout screens as the app opens them: MainActivity → 功能 → 项目管理, whose row
 * buttons 付款管理 and 结案 start ProjectManagementPaymentManagementListFragment(projectId) and
 * ProjectCloseoutFragment(projectId).
 */
abstract class PaymentsTest : AppTest() {

    lateinit var activity: MainActivity

    private val owner = object : LifecycleOwner {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    /** Signs in and starts MainActivity as the app does for a stored user. */
    fun signIn(userName: String, password: String) {
        activity = openMain(userName, password)
        idle()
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

    /** Lets timed tips run out, so their dismiss callbacks run. */
    fun later() {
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

    /** The shown texts under [v], in layout order. */
    fun texts(v: View): List<String> = views<TextView>(v).filter { it.isShown && it.text.isNotEmpty() }.map { it.text.toString() }

    /** The row at [index], scrolled into view. */
    fun rowAt(rv: RecyclerView, index: Int): View {
        rv.scrollToPosition(index)
        idle()
        return rv.findViewHolderForAdapterPosition(index)!!.itemView
    }

    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) } ?: emptyList()

    /** Taps the view showing [text] in the latest dialog. */
    fun tapInDialog(text: String) {
        val decor = ShadowDialog.getLatestDialog()!!.window!!.decorView
        var v: View? = views<TextView>(decor).first { it.text.toString() == text }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        idle()
    }

    /** Taps a submit button, a second after the last tap (it ignores taps within a second of the clock). */
    fun press(button: SubmitButton) {
        Thread.sleep(1100)
        button.tvTitle.performClick()
        idle()
    }

    /** The right-hand image buttons of the screen's top bar, left to right. */
    fun topBarButtons(screen: BaseFragment): List<View> =
        views<ImageButton>(screen.requireView().findViewById(R.id.topbar))
            .sortedBy { IntArray(2).also { xy -> it.getLocationInWindow(xy) }[0] }

    /** A server answer decoded as the app decodes it. */
    inline fun <reified T> get(url: String, params: List<Pair<String, Any?>> = emptyList()): T {
        var data: T? = null
        var done = false
        RequestBuilder.get(url, params).toLifecycle<T>(activity, failed = { done = true }) { d, _ -> data = d; done = true }
        waitUntil { done }
        return data!!
    }

    fun payments(projectId: Long): List<ProjectsPayment> {
        var data: HttpLoadMoreEntity<ProjectsPayment>? = null
        var done = false
        post("project/projects/payment/getListByProjectId/v1/$projectId", mapOf("projectId" to projectId, "pageStart" to 0, "pageSize" to 100))
            .observe<HttpLoadMoreEntity<ProjectsPayment>>(owner, onFinish = { done = true }) { d, _ -> data = d }
        waitUntil { done }
        return data!!.data.orEmpty()
    }

    /** 功能 → 项目管理, once its rows are in. */
    fun openProjectList(): ProjectManagementListFragment {
        val list = openFunction(activity, "项目管理") as ProjectManagementListFragment
        waitUntil { idle(); list.isResumed && list.dataList.isNotEmpty() }
        return list
    }

    /** Taps the row button [id] (付款管理, 结案 …) of project [projectId] in the project list. */
    fun tapRowButton(list: ProjectManagementListFragment, projectId: Long, id: Int) {
        val index = list.dataList.indexOfFirst { it.id == projectId }
        val button = rowAt(list.mRecyclerView, index).findViewById<View>(id)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        idle()
    }

    fun closeout(projectId: Long): ProjectCloseoutEntity =
        get("project/completeAudit/getCompleteAudit/v1", listOf("projectsId" to projectId))
}
