package cn.veltario.projectmanagement.contracts

import android.view.View
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import cn.veltario.projectmanagement.base.BaseDialogFragment
import cn.veltario.projectmanagement.base.BaseFragment
import cn.veltario.projectmanagement.entity.UserEntity
import cn.veltario.projectmanagement.support.AppTest
import cn.veltario.projectmanagement.widget.button.SubmitButton
import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.arch.QMUIFragmentActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.HttpManager
import unnamed.UserViewModel
import unnamed.headMap
import unnamed.observe
import unnamed.post
import androidx.recyclerview.widget.RecyclerView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.contract_review.ContractInfoEntity
import cn.veltario.projectmanagement.entity.contract_review.ContractVo
import cn.veltario.projectmanagement.ui_function.project_management.contract_management.ProjectManagementContractReviewListFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.contract_management.ContractManagementFragment
import unnamed.RequestBuilder
import unnamed.jsonBody
import unnamed.toLifecycle

/** Stands where MainActivity does: the activity whose fragment container holds the screens. */
class ContractHostActivity : QMUIFragmentActivity()

/** The screen the contract screens are started from (the project list / the function grid). */
class ContractOpenerFragment : BaseFragment() {
    override fun getLayoutId() = -1
}

/**
 * The contract screens as the app opens them: a project's 合同管理 (the project list's popup starts
 * ContractManagementFragment(projectId) from the list screen) and 功能 → 合同评审 (made by the
 * fragment factory from its class name, as FunctionFragment does), signed in as the manager (role 2).
 */
abstract class ContractTest : AppTest() {

    lateinit var activity: ContractHostActivity
    lateinit var grid: ContractOpenerFragment

    private val owner = object : LifecycleOwner {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    /** Signs in as the app does: the login request, then MainActivity's user and Authorization header. */
    fun signInManager() {
        var user: UserEntity? = null
        var done = false
        post("base/userLogin/login/v1", mapOf("username" to "manager", "password" to "manager123", "tmpAuthCode" to null))
            .observe<UserEntity>(owner, onFinish = { done = true }) { data, _ -> user = data }
        waitUntil { done }
        activity = Robolectric.buildActivity(ContractHostActivity::class.java).setup().get()
        ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).get(UserViewModel::class.java).setUser(user!!)
        HttpManager.instance.headMap = mapOf("Authorization" to "Bearer ${user!!.token}")
        grid = ContractOpenerFragment()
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

    /** The title in the screen's top bar. */
    fun title(screen: BaseFragment) = screen.topBar!!.topBar.title?.toString()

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

    fun row(rv: RecyclerView, position: Int): View {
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

    /** The custom-view dialog a screen opened (showCustomScreenDialogFragment2). */
    fun customDialog(screen: QMUIFragment): BaseDialogFragment =
        screen.childFragmentManager.fragments.filterIsInstance<BaseDialogFragment>().last()

    fun submit(dialog: BaseDialogFragment) = press(dialog.requireView().findViewById(R.id.submit_button))

    fun press(button: SubmitButton) {
        button.tvTitle.performClick()
        idle()
    }

    /** The right-hand image buttons of the screen's top bar, left to right. */
    fun topBarButtons(screen: QMUIFragment): List<View> =
        views<ImageButton>(screen.requireView().findViewById(R.id.topbar))
            .sortedBy { IntArray(2).also { xy -> it.getLocationInWindow(xy) }[0] }

    /** The project list's 合同管理 popup entry. */
    fun openContracts(projectId: Long): ContractManagementFragment {
        val screen = ContractManagementFragment(projectId)
        grid.startFragment(screen)
        waitUntil { idle(); screen.isResumed && screen.dataList.isNotEmpty() }
        return screen
    }

    fun openReviewList(): ProjectManagementContractReviewListFragment {
        val list = openFromGrid(ProjectManagementContractReviewListFragment::class.java)
        waitUntil { idle(); list.dataList.isNotEmpty() }
        return list
    }

    /** The row at [index], scrolled into view. */
    fun rowAt(rv: RecyclerView, index: Int): View {
        rv.scrollToPosition(index)
        idle()
        return row(rv, index)
    }

    fun indexOf(list: ContractManagementFragment, name: String) = list.dataList.indexOfFirst { it.name == name }

    /** A unique contract name for one test. */
    fun newName(what: String) = "$what-${System.nanoTime() % 1_000_000}"

    /** Saves (or reports) a contract of [projectId] through the add endpoint, as AddContractFragment does. */
    fun addContract(projectId: Long, name: String, reported: Boolean = false): ContractVo {
        var saved: ContractVo? = null
        var done = false
        RequestBuilder.post("project/contract/contractAdim/add/v1/$reported")
            .jsonBody("""{"projectId":$projectId,"name":"$name","partyaName":"测试甲方","amount":"1000","fictitious":0,"isUnitPrice":1}""")
            .toLifecycle<ContractVo>(activity, failed = { done = true }) { data, _ -> saved = data; done = true }
        waitUntil { done }
        return saved!!
    }

    /** The project's contracts as getState gives them. */
    fun contractsOf(projectId: Long): List<ContractVo> {
        var info: ContractInfoEntity? = null
        var done = false
        RequestBuilder.get("project/contract/contractAdim/getState/v1/$projectId")
            .toLifecycle<ContractInfoEntity>(activity, failed = { done = true }) { data, _ -> info = data; done = true }
        waitUntil { done }
        return info!!.contractVos.orEmpty()
    }

    fun clickChild(row: View, id: Int) {
        row.findViewById<View>(id).performClick()
        idle()
    }
}
