package cn.veltario.projectmanagement.department

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.veltario.projectmanagement.MainActivity
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDialogFragment
import cn.veltario.projectmanagement.support.AppTest
import cn.veltario.projectmanagement.support.openFunction
import cn.veltario.projectmanagement.support.openMain
import cn.veltario.projectmanagement.widget.button.SubmitButton
import com.qmuiteam.qmui.arch.QMUIFragment
import cn.veltario.server.BackendServer
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.HttpClient
import unnamed.baseUrl

/**
 * 功能 → 部门项目管理 and 统计查询 → 项目评审 (roles 2, 9) as the app opens them: MainActivity for a
 * signed-in seed user, then a tap on the 功能 grid's item.
 */
abstract class DepartmentTest : AppTest() {

    lateinit var activity: MainActivity

    private lateinit var server: BackendServer

    /** Each test starts from the seed (a leader change stays in its own backend replacement). */
    @Before
    fun freshServer() {
        server = BackendServer().start(0)
        HttpClient.instance.baseUrl = server.baseUrl
    }

    @After
    fun stopServer() = server.stop()

    fun signIn(account: String = "manager", password: String = "${account}123") {
        activity = openMain(account, password)
        idle()
    }

    /** Taps the 功能 grid's item [title] and returns the screen it opened. */
    @Suppress("UNCHECKED_CAST")
    fun <T : QMUIFragment> openFromGrid(title: String): T {
        val screen = openFunction(activity, title) as T
        idle()
        return screen
    }

    fun idle() {
        waitUntil { true }
        val decor = activity.window.decorView
        decor.measure(
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
        )
        decor.layout(0, 0, 480, 4000)
    }

    /** Lets timed tips run out. */
    fun later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        idle()
    }

    fun current() = activity.currentFragment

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

    fun row(rv: RecyclerView, position: Int): View {
        rv.scrollToPosition(position)
        idle()
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the view showing [text] in the latest dialog. */
    fun tapInDialog(text: String) {
        val decor = ShadowDialog.getLatestDialog()!!.window!!.decorView
        var v: View? = views<TextView>(decor).first { it.text.toString() == text }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        idle()
    }

    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) } ?: emptyList()

    /** The filter popup a list opened (showCustomScreenDialogFragment). */
    fun customDialog(screen: QMUIFragment): BaseDialogFragment =
        screen.childFragmentManager.fragments.filterIsInstance<BaseDialogFragment>().last()

    fun submit(dialog: BaseDialogFragment) {
        dialog.requireView().findViewById<SubmitButton>(R.id.submit_button).tvTitle.performClick()
        idle()
    }

    /** The right-hand image button of the screen's top bar (its filter). */
    fun filterButton(screen: QMUIFragment): View =
        views<ImageButton>(screen.requireView().findViewById(R.id.topbar))
            .maxByOrNull { IntArray(2).also { xy -> it.getLocationInWindow(xy) }[0] }!!

}
