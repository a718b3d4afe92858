package cn.veltario.projectmanagement.simple_project

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseFragment
import cn.veltario.projectmanagement.entity.UserEntity
import cn.veltario.projectmanagement.support.ScreenTest
import cn.veltario.projectmanagement.support.login
import cn.veltario.projectmanagement.widget.edit.MySelectView
import com.github.kittinunf.fuel.core.FuelManager
import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.arch.QMUIFragmentActivity
import cn.veltario.server.BackendServer
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import unnamed.UserViewModel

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
abstract class SimpleProjectTest : ScreenTest<QMUIFragmentActivity>() {

    lateinit var grid: GridFragment
    lateinit var user: UserEntity

    private lateinit var server: BackendServer

    /** Each test starts from the seed: its own backend replacement, the app's client pointed at it. */
    @Before
    fun freshServer() {
        server = BackendServer().start(0)
        FuelManager.instance.basePath = server.baseUrl
    }

    @After
    fun stopServer() = server.stop()

    fun signIn(account: String, password: String) {
        user = login(account, password)
        activity = Robolectric.buildActivity(SimpleHostActivity::class.java).setup().get()
        ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).get(UserViewModel::class.java).setUser(user)
        FuelManager.instance.baseHeaders = mapOf("Authorization" to "Bearer ${user.token}")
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

    /** Lets a timed tip (success/failure message, 2–3 s on a timer) run out and its callback run. */
    override fun later() {
        val end = System.currentTimeMillis() + 3300
        waitUntil { System.currentTimeMillis() > end }
    }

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

    /** The texts under [v] that its visibility shows, also in a tip that has just closed. */
    override fun texts(v: View): List<String> {
        val out = ArrayList<String>()
        fun walk(x: View) {
            if (x.visibility != View.VISIBLE) return
            if (x is TextView && x.text.isNotEmpty()) out.add(x.text.toString())
            if (x is ViewGroup) (0 until x.childCount).forEach { walk(x.getChildAt(it)) }
        }
        walk(v)
        return out
    }

    /** A tap on a select view's content (where its choice lists are opened). */
    fun tapSelect(select: MySelectView) {
        settle() // a list preloaded for the select's earlier url lands before the tap changes it
        views<View>(select).first { it.hasOnClickListeners() }.performClick()
        idle()
    }
}
