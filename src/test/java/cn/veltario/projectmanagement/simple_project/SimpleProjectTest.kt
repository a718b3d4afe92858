package cn.veltario.projectmanagement.simple_project

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDialogFragment
import cn.veltario.projectmanagement.base.BaseFragment
import cn.veltario.projectmanagement.entity.UserEntity
import cn.veltario.projectmanagement.support.AppTest
import cn.veltario.projectmanagement.widget.button.SubmitButton
import cn.veltario.projectmanagement.widget.edit.MySelectView
import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.arch.QMUIFragmentActivity
import cn.veltario.server.BackendServer
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import unnamed.HttpClient
import unnamed.baseUrl
import org.robolectric.shadows.ShadowDialog
import unnamed.HttpManager
import unnamed.UserViewModel
import unnamed.headMap
import unnamed.observe
import unnamed.post

/** Stands where MainActivity does: the activity whose fragment container holds the screens. */
class SimpleHostActivity : QMUIFragmentActivity()

/** The function grid's place: the screen the lists are started from. */
class GridFragment : BaseFragment() {
    override fun getLayoutId() = -1
}

/**
 * The simple-project screens as the app opens them: signed in, the user in the activity's
 * UserViewModel (as MainActivity sets it), the list made by the fragment factory from its class
 * name and started from the grid's screen (as FunctionFragment does).
 */
abstract class SimpleProjectTest : AppTest() {

    lateinit var activity: QMUIFragmentActivity
    lateinit var grid: GridFragment
    lateinit var user: UserEntity

    private lateinit var server: BackendServer

    /** Each test starts from the seed: its own backend replacement, the app's client pointed at it. */
    @Before
    fun freshServer() {
        server = BackendServer().start(0)
        HttpClient.instance.baseUrl = server.baseUrl
    }

    @After
    fun stopServer() = server.stop()

    private val owner = object : LifecycleOwner {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    fun signIn(account: String, password: String) {
        var done = false
        post("base/userLogin/login/v1", mapOf("username" to account, "password" to password, "tmpAuthCode" to null))
            .observe<UserEntity>(owner, onFinish = { done = true }) { data, _ -> user = data!! }
        waitUntil { done }
        activity = Robolectric.buildActivity(SimpleHostActivity::class.java).setup().get()
        ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).get(UserViewModel::class.java).setUser(user)
        HttpManager.instance.headMap = mapOf("Authorization" to "Bearer ${user.token}")
        grid = GridFragment()
        activity.startFragment(grid)
        idle()
    }

    /** FunctionFragment's item click: instantiate by class name, startFragment. */
    fun <T : QMUIFragment> openFromGrid(cls: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        val f = grid.childFragmentManager.fragmentFactory.instantiate(cls.classLoader!!, cls.name) as T
        grid.startFragment(f)
        idle()
        return f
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

    /** Lets a timed tip (success/failure message, 2–3 s on a timer) run out and its callback run. */
    fun later() {
        val end = System.currentTimeMillis() + 3300
        waitUntil { System.currentTimeMillis() > end }
    }

    /** Views of type [T] under [root], in layout order. */
    inline fun <reified T : View> views(root: View): List<T> = allViews(root).filterIsInstance<T>()

    fun allViews(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    /** Waits until the screen's list shows [count] rows and returns it. */
    fun rows(screen: QMUIFragment, count: Int): RecyclerView {
        val rv = screen.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        try {
            val data = (screen as cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment<*, *>).dataList
            waitUntil { idle(); data.size == count && (count == 0 || rv.findViewHolderForAdapterPosition(count - 1) != null) }
        } catch (e: IllegalStateException) {
            throw AssertionError("rows: ${(screen as cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment<*, *>).dataList.size} of $count shown; screen texts ${texts(screen.requireView())}; dialog ${dialogTexts()}", e)
        }
        return rv
    }

    fun row(rv: RecyclerView, position: Int): View {
        idle()
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun texts(v: View): List<String> {
        val out = ArrayList<String>()
        fun walk(x: View) {
            if (x.visibility != View.VISIBLE) return
            if (x is TextView && x.text.isNotEmpty()) out.add(x.text.toString())
            if (x is ViewGroup) (0 until x.childCount).forEach { walk(x.getChildAt(it)) }
        }
        walk(v)
        return out
    }

    /** Taps the view showing [text] in the latest dialog (QMUI dialogs and bottom sheets). */
    fun tapInDialog(text: String) {
        val decor = ShadowDialog.getLatestDialog()!!.window!!.decorView
        var found: View? = null
        fun walk(x: View) {
            if (found == null && x is TextView && x.text.toString() == text) found = x
            if (x is ViewGroup) (0 until x.childCount).forEach { walk(x.getChildAt(it)) }
        }
        walk(decor)
        var v: View? = found!!
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        idle()
    }

    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) } ?: emptyList()

    /** The custom-view dialog a screen opened (showCustomScreenDialogFragment / showDialogView). */
    fun customDialog(screen: QMUIFragment): BaseDialogFragment =
        screen.childFragmentManager.fragments.filterIsInstance<BaseDialogFragment>().last()

    fun submit(dialog: BaseDialogFragment) {
        dialog.requireView().findViewById<SubmitButton>(R.id.submit_button).tvTitle.performClick()
        idle()
    }

    /** A tap on a select view's content (where its choice lists are opened). */
    fun tapSelect(select: MySelectView) {
        allViews(select).first { it.hasOnClickListeners() }.performClick()
        idle()
    }

    fun press(button: SubmitButton) {
        button.tvTitle.performClick()
        idle()
    }

    /** The right-hand image buttons of the screen's top bar, left to right. */
    fun topBarButtons(screen: QMUIFragment): List<View> {
        val found = ArrayList<View>()
        fun walk(v: View) {
            if (v is android.widget.ImageButton) found.add(v)
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(screen.requireView().findViewById(R.id.topbar))
        return found.sortedBy { IntArray(2).also { xy -> it.getLocationInWindow(xy) }[0] }
    }
}
