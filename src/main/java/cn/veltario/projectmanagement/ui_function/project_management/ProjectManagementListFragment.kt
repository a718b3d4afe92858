/*
 * Shows a paged list of projects from the responsible-project endpoint, filtered by keyword,
 * number and status held in a StatusFilterViewModel. requestData builds the query from the base
 * class's page counters and those filters, shows a loading dialog and observes the reply through
 * ResponseObserver. ResponseObserver checks the HTTP status, parses the paged body and hands the
 * result to onDataLoaded. The search button, and any event posted under ProjectCloseoutFragment's
 * simple name, restart loading from page 0. Tapping a row or one of its five buttons opens the
 * detail, task, collection, payment, contract or closeout screen for that row's project.
 */
package cn.veltario.projectmanagement.ui_function.project_management

import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadMoreFragment
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.project_management.ProjectManagementEntity
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.ProjectInfoFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management.ProjectManagementCollectionManagementListFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.contract_management.ContractManagementFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.payment.ProjectManagementPaymentManagementListFragment
import cn.veltario.projectmanagement.ui_function.project_management.project_closeout.ProjectCloseoutFragment
import cn.veltario.projectmanagement.utils.PopupWindowListUtil
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.serialization.decodeFromString
import com.github.kittinunf.result.Result
import unnamed.LiveDataUtils
import unnamed.LoadingDialog
import unnamed.ProjectManagementItemBinding
import unnamed.RequestBuilder
import unnamed.StatusFilterViewModel
import unnamed.ToastUtils
import unnamed.createErrorHandler
import unnamed.createLoadingDialog
import unnamed.getErrorMessage
import unnamed.getJson
import unnamed.getStringById
import unnamed.parseResponse

/**
 *  description : 项目管理列表.
 */
class ProjectManagementListFragment : BaseDataBindingLoadMoreFragment<ProjectManagementEntity, ProjectManagementItemBinding>() {

    /**
     * Holds the search filters. requestData reads keyword, remark and statusId from it on every
     * call, so a changed filter takes effect from the next request.
     */
    private val viewModel by viewModels<StatusFilterViewModel>()

    @LayoutRes
    override fun getItemLayoutId(): Int = R.layout.item_project_management_list_fragment

    override fun requestData(isRefresh: Boolean) {
        // currentPage and pageSize come from the base class and are read when the request is
        // built. A caller that wants the first page must set currentPage to 0 before calling.
        val call = RequestBuilder.build(
            "project/projects/baseInfo/responsibleList/v1",
            listOf(
                "pageStart" to currentPage,
                "pageSize" to pageSize,
                "name" to viewModel.keyword,
                "projectsNewNumber" to viewModel.remark,
                "noteStatus" to viewModel.statusId
            )
        )
        val errorCallBack = createLoadErrorCallback(isRefresh)
        val loadingDialog = createLoadingDialog(false, this)
        loadingDialog?.show()
        // A new LiveData is observed on each call, with this fragment as owner. The arguments
        // mean: no onLoaded hook, data that may not be null, load errors sent to errorCallBack,
        // and a body parsed as a paged envelope.
        LiveDataUtils.responseLiveData(call).observe(
            this,
            ResponseObserver(
                loadingDialog,
                null,
                false,
                errorCallBack,
                true
            ) { body, msg ->
                onDataLoaded(isRefresh, body, msg)
            }
        )
    }

    override fun bindItem(
        viewBinding: ProjectManagementItemBinding,
        item: ProjectManagementEntity,
        index: Int
    ) {
        viewBinding.setItem(item)
    }

    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.project_management)
        addItemDecoration(dividerSize = 10f)
    }

    override fun loadData() {
        // Filter state is cleared before the base class starts loading, so the first request reads
        // the cleared values.
        viewModel.clear()
        super.loadData()
    }

    override fun setupExtraListeners() {
        setRightImageButton(R.drawable.ic_search_white_24dp) {
            viewModel.showFragmentDialog(this) {
                // 弹窗回调后，清空列表并从第一页重新请求。
                showLoading()
                // The adapter is emptied and currentPage is set to 0 before requestData runs,
                // because requestData reads currentPage when it builds the query.
                adapter.setList(arrayListOf())
                currentPage = 0
                requestData(true)
            }
        }
        // getOrNull makes a click on a position outside dataList do nothing instead of throwing.
        adapter.setOnItemClickListener { _, _, position ->
            dataList.getOrNull(position)?.let {
                startFragment(ProjectInfoFragment(it))
            }
        }
        // 如果：列表项内的某个控件被点击的时候，那么：设置这些控件id的监听事件。
        adapter.addChildClickViewIds(
            R.id.bt_task_management,
            R.id.bt_collection_management,
            R.id.bt_payment_management,
            R.id.bt_contract_management,
            R.id.bt_closing_schedule
        )
        // Each branch looks up the row by position first. The collection, payment, contract and
        // closeout screens receive only the project id, while task management gets the whole
        // entity.
        adapter.setOnItemChildClickListener { _, view, position ->
            dataList.getOrNull(position)?.let {
                when (view.id) {
                    // 如果：点击列表项内的任务管理这个按钮，就：打开任务管理页面。
                    R.id.bt_task_management -> {
                        startFragment(ProjectManagementTaskManagementListFragment(it))
                    }
                    // 如果：点击列表项内的回款管理这个按钮，就：打开回款管理页面。
                    R.id.bt_collection_management -> {
                        startFragment(ProjectManagementCollectionManagementListFragment(it.id))
                    }
                    // 如果：点击列表项内的付款管理这个按钮，就：打开付款管理页面。
                    R.id.bt_payment_management -> {
                        startFragment(ProjectManagementPaymentManagementListFragment(it.id))
                    }
                    // 如果：点击列表项内的合同管理这个按钮，就：弹出选项列表。
                    R.id.bt_contract_management -> {
                        PopupWindowListUtil.show(
                            requireContext(),
                            view,
                            mutableListOf("合同管理")
                        )
                            .setItemClickListener { _, _, titlePos ->
                                // 如果：选择了第一个选择项，那么：就打开合同管理页面。
                                // 如果：选择了第二个选择项，那么：就打开结算管理页面。
                                if (titlePos == 0) {
                                    startFragment(ContractManagementFragment(it.id))
                                } else if (titlePos == 1) {
                                    startFragment(ProjectCloseoutFragment(it.id))
                                }
                                true
                            }
                    }
                    // 如果：点击列表项内的结算管理这个按钮，就：打开结算管理页面。
                    R.id.bt_closing_schedule -> {
                        startFragment(ProjectCloseoutFragment(it.id))
                    }
                }
            }
        }
        // Any Long event posted under this key reloads page 0. Unlike the search callback, it does
        // not empty the adapter first.
        LiveEventBus.get(ProjectCloseoutFragment::class.java.simpleName, Long::class.java).observe(this) {
            // 收到结算管理页面的事件后，重新刷新页面数据。
            currentPage = 0
            requestData(true)
        }
    }

    /**
     * Handles one response emission for requestData. It dismisses the dialog, routes by HTTP
     * status, and on success passes the decoded page and the server message to onSuccess.
     */
    private class ResponseObserver(
        private val loadingDialog: LoadingDialog?,
        private val onLoaded: (() -> Unit)?,
        private val isNullable: Boolean,
        private val onException: ((String?) -> Unit)?,
        private val isPage: Boolean,
        private val onSuccess: (HttpLoadMoreEntity<ProjectManagementEntity>?, String?) -> Unit
    ) : Observer<Pair<Response, Result<String, FuelError>?>> {
        override fun onChanged(value: Pair<Response, Result<String, FuelError>?>?) {
            // The dialog is dismissed and onLoaded runs before any status check, so both also
            // happen on failures.
            loadingDialog?.dismiss()
            onLoaded?.invoke()
            val resp = value?.first
            val errorCode = resp?.statusCode
            // Example: 200 goes to parsing and 404 takes the second branch. 503, 302 and a missing
            // response (status null) all fall to the last branch. A 2xx reply with a null result
            // calls nothing.
            if (errorCode != null && errorCode in 200..299) {
                value?.second?.let { result ->
                    val onFailure = createErrorHandler(onException)
                    when (result) {
                        is Result.Success -> {
                            val string = result.get()
                            parseData(string)
                        }
                        is Result.Failure -> onFailure(result.getException())
                    }
                }
            } else if (errorCode != null && errorCode in 400..499) {
                val msg = "发生未知异常 $errorCode"
                ToastUtils.showError(msg)
                onException?.invoke(msg)
            } else {
                val msg = "服务器开小差啦 $errorCode"
                ToastUtils.showError(msg)
                onException?.invoke(msg)
            }
        }

        private fun parseData(string: String) {
            // An empty body counts as an error: the empty-data text is shown as a toast and also
            // passed to onException.
            if (string.isEmpty()) {
                ToastUtils.showMessage(getStringById(R.string.empty_data))
                onException?.invoke(getStringById(R.string.empty_data))
                return
            }
            try {
                if (isPage) {
                    val parseResp = parseResponse(string)
                    // Status 0 in the envelope means success. Any other status sends the
                    // envelope's msg to onException, with no toast from this class.
                    if (parseResp.status == 0) {
                        val data = parseResp.data
                        // data 为空或允许为空时，不解析数据。
                        if (data.isNullOrEmpty() || isNullable) {
                            onSuccess(null, parseResp.msg)
                        } else {
                            val part = getJson().decodeFromString<HttpLoadMoreEntity<ProjectManagementEntity>>(data)
                            onSuccess(part, parseResp.msg)
                        }
                    } else {
                        onException?.invoke(parseResp.msg)
                    }
                } else {
                    // In non-paged mode the whole body is decoded directly and no message is
                    // passed on.
                    val part = getJson().decodeFromString<HttpLoadMoreEntity<ProjectManagementEntity>>(string)
                    onSuccess(part, null)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Parse and decode errors are reported with the exception's message, falling back
                // to the empty-data text when getErrorMessage returns null.
                val msg = ex.getErrorMessage()
                val defError = getStringById(R.string.empty_data)
                onException?.invoke(msg ?: defError)
            }
        }
    }
}
