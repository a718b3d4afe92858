package cn.veltario.projectmanagement.contracts

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.contract_review.ContractInfoEntity
import cn.veltario.projectmanagement.entity.contract_review.ContractVo
import cn.veltario.projectmanagement.simple_project.SimpleProjectTest
import cn.veltario.projectmanagement.ui_function.project_management.contract_management.ProjectManagementContractReviewListFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.contract_management.ContractManagementFragment
import unnamed.RequestBuilder
import unnamed.jsonBody
import unnamed.toLifecycle

/**
 * The contract screens as the app opens them: a project's 合同管理 (the project list's popup starts
 * ContractManagementFragment(projectId) from the list screen) and 功能 → 合同评审 (made by the
 * fragment factory from its class name), signed in as the manager (role 2).
 */
abstract class ContractTest : SimpleProjectTest() {

    fun signInManager() {
        signIn("manager", "manager123")
        registerContractBindings()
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

    companion object {
        /**
         * Until the app's DataBinderMapperImpl is built, DataBindingUtil is given the contract
         * layouts by name, as that mapper gives them.
         */
        private val layouts: Map<String, (DataBindingComponent?, View) -> ViewDataBinding> = mapOf(
            "item_contract_management_list_fragment" to { c, v -> unnamed.ContractItemBinding(c, v) },
            "fragment_collection_management_add_contract" to { c, v -> unnamed.ContractReviewBinding(c, v) },
            "contract_review_info_fragment" to { c, v -> unnamed.ContractDetailBinding(c, v) },
            "project_management_contract_review_info_fragment" to { c, v -> unnamed.ProjectManagementContractReviewInfoFragmentBinding(c, v) },
            "project_management_contract_review_audit_fragment" to { c, v -> unnamed.ProjectManagementContractReviewAuditFragmentBinding(c, v) },
            "item_project_management_contract_review_list_fragment" to { c, v -> unnamed.ItemProjectManagementContractReviewListFragmentBinding(c, v) },
            "item_contract_review_memo_record" to { c, v -> unnamed.ItemContractReviewMemoRecordBinding(c, v) },
            "popup_contract_management_locating" to { c, v -> unnamed.PopupContractManagementLocatingBinding(c, v) },
        )

        private val mapper = object : DataBinderMapper() {
            override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? {
                val tag = view.tag as? String ?: return null
                return layouts[tag.removePrefix("layout/").removeSuffix("_0")]?.invoke(component, view)
            }
            override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null
            override fun getLayoutId(tag: String?): Int = 0
            override fun convertBrIdToString(localId: Int): String? = null
        }

        @Volatile
        private var registered = false

        fun registerContractBindings() {
            if (registered || runCatching { Class.forName("cn.veltario.projectmanagement.DataBinderMapperImpl") }.isSuccess) return
            val f = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
            (f.get(null) as MergedDataBinderMapper).addMapper(mapper)
            registered = true
        }
    }
}
