package cn.veltario.projectmanagement.contracts

import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.veltario.projectmanagement.base.BaseFragment
import cn.veltario.projectmanagement.support.ScreenTest
import cn.veltario.projectmanagement.support.login
import com.github.kittinunf.fuel.core.FuelManager
import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.arch.QMUIFragmentActivity
import org.robolectric.Robolectric
import unnamed.UserViewModel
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
abstract class ContractTest : ScreenTest<ContractHostActivity>() {

    lateinit var grid: ContractOpenerFragment

    /** Signs in as the app does: the login request, then MainActivity's user and Authorization header. */
    fun signInManager() {
        val user = login("manager", "manager123")
        activity = Robolectric.buildActivity(ContractHostActivity::class.java).setup().get()
        ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).get(UserViewModel::class.java).setUser(user)
        FuelManager.instance.baseHeaders = mapOf("Authorization" to "Bearer ${user.token}")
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
