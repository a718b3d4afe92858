package cn.veltario.projectmanagement.pickers

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import cn.veltario.projectmanagement.base.BaseFragment
import cn.veltario.projectmanagement.support.ScreenTest
import cn.veltario.projectmanagement.support.login
import com.github.kittinunf.fuel.core.FuelManager
import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.arch.QMUIFragmentActivity
import org.robolectric.Robolectric

/** Hosts the pickers as the app does: a QMUIFragmentActivity whose current screen starts them. */
class PickerHostActivity : QMUIFragmentActivity()

/** The screen a picker is opened from (the picker pops back to it). */
class OpenerFragment : BaseFragment() {
    override fun getLayoutId() = -1
}

/** Sign-in, hosting and tapping for the picker tests. */
abstract class PickerTest : ScreenTest<PickerHostActivity>() {

    lateinit var opener: OpenerFragment

    override val screenHeight = 1600

    /** Signs in as the app does (login request, then MainActivity's Authorization header). */
    fun signIn(account: String = "manager", password: String = "manager123") {
        FuelManager.instance.baseHeaders = mapOf("Authorization" to "Bearer ${login(account, password).token}")
    }

    /** Opens the host with the opener screen, then starts [picker] from it (the app's own start call). */
    fun open(picker: QMUIFragment) {
        activity = Robolectric.buildActivity(PickerHostActivity::class.java).setup().get()
        opener = OpenerFragment()
        activity.startFragment(opener)
        idle()
        opener.startFragment(picker)
        idle()
    }

    /**
     * Data rows of a list. Not the adapter's item count: while a level loads, the list is empty and
     * its one item is the empty (loading) view, which has none of the row's views.
     */
    fun rowCount(rv: RecyclerView): Int = (rv.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0

    /** Runs the looper until the picker's list [id] has [count] rows. */
    fun waitForRows(root: View, id: Int, count: Int): RecyclerView {
        val rv = root.findViewById<RecyclerView>(id)
        waitUntil { idle(); rowCount(rv) == count && rv.findViewHolderForAdapterPosition(count - 1) != null }
        return rv
    }

    /** Runs the looper until the list [id] shows exactly [expected] in its [textId] views. */
    fun waitForTexts(root: View, id: Int, textId: Int, expected: List<String>): RecyclerView {
        val rv = root.findViewById<RecyclerView>(id)
        var shown: List<String?> = emptyList()
        try {
            waitUntil {
                idle()
                val n = rowCount(rv)
                n == expected.size && (0 until n).all { rv.findViewHolderForAdapterPosition(it) != null } &&
                    texts(rv, textId).also { shown = it } == expected
            }
        } catch (e: IllegalStateException) {
            throw AssertionError("expected $expected, shown $shown (${rowCount(rv)} rows)", e)
        }
        return rv
    }

    /** Row texts of view [textId]; [FIRST_TEXT] takes a data-bound row's first text (its name). */
    fun texts(rv: RecyclerView, textId: Int): List<String?> = (0 until rowCount(rv)).map {
        val row = row(rv, it)
        if (textId == FIRST_TEXT) firstText(row) else row.findViewById<android.widget.TextView>(textId).text.toString()
    }

    private fun firstText(v: View): String? = when (v) {
        is android.widget.TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstText(v.getChildAt(it)) }
        else -> null
    }

    companion object {
        const val FIRST_TEXT = 0
    }

    /** The tab views of a QMUI tab segment (its container's children). */
    fun tabViews(tabs: ViewGroup): List<View> {
        val container = tabs.getChildAt(0) as ViewGroup
        return (0 until container.childCount).map { container.getChildAt(it) }
            .filter { it.javaClass.simpleName == "QMUITabView" }
    }

    /** A finger tap (down, up) on [view]: QMUI tab views take taps through a GestureDetector. */
    fun tap(view: View) {
        val x = view.width / 2f
        val y = view.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }
}
