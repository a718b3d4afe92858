package cn.veltario.projectmanagement.support

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDialogFragment
import cn.veltario.projectmanagement.base.BaseFragment
import cn.veltario.projectmanagement.widget.button.SubmitButton
import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.arch.QMUIFragmentActivity
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A test on the screens of one host activity: the looper and a laid-out window, the current
 * screen, views and shown texts, dialogs, submit buttons and the top bar.
 */
abstract class ScreenTest<A : QMUIFragmentActivity> : AppTest() {

    lateinit var activity: A

    /** The window's height in [idle]'s layout. */
    open val screenHeight = 2400

    fun idle() {
        waitUntil { true }
        val decor = activity.window.decorView
        decor.measure(
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY),
        )
        decor.layout(0, 0, 480, screenHeight)
    }

    fun current() = activity.currentFragment

    /** The title in the screen's top bar. */
    fun title(screen: BaseFragment) = screen.topBar!!.topBar.title?.toString()

    /** Lets timed tips run out, so their dismiss callbacks run. */
    open fun later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        idle()
    }

    /** Views of type [T] under [root], in layout order. */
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
    open fun texts(v: View): List<String> = views<TextView>(v).filter { it.isShown && it.text.isNotEmpty() }.map { it.text.toString() }

    /** The row at [position], scrolled into view. */
    fun row(rv: RecyclerView, position: Int): View {
        rv.scrollToPosition(position)
        idle()
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the view showing [text] in the latest dialog (QMUI dialogs and bottom sheets). */
    fun tapInDialog(text: String) {
        val decor = ShadowDialog.getLatestDialog()!!.window!!.decorView
        var v: View? = views<TextView>(decor).first { it.text.toString() == text }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        idle()
    }

    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) } ?: emptyList()

    /** The custom-view dialog a screen opened (showCustomScreenDialogFragment / showDialogView). */
    fun customDialog(screen: QMUIFragment): BaseDialogFragment =
        screen.childFragmentManager.fragments.filterIsInstance<BaseDialogFragment>().last()

    fun submit(dialog: BaseDialogFragment) = press(dialog.requireView().findViewById(R.id.submit_button))

    /** A SubmitButton's tap lands on its inner title, where its listener is. */
    open fun press(button: SubmitButton) {
        button.tvTitle.performClick()
        idle()
    }

    /** The right-hand image buttons of the screen's top bar, left to right. */
    fun topBarButtons(screen: QMUIFragment): List<View> =
        views<ImageButton>(screen.requireView().findViewById(R.id.topbar))
            .sortedBy { IntArray(2).also { xy -> it.getLocationInWindow(xy) }[0] }
}
