/*
 * Shows a paged, filterable list of contracts awaiting review. Each page is loaded from a server
 * endpoint and handed to the load-more base class through onDataLoaded. requestData builds the
 * request from the base class's paging counters and the filter values held in the view model, then
 * sorts the response by HTTP status, envelope status and payload. A toolbar button lets the view
 * model change filters and triggers a fresh first page, while item taps open detail, memo or audit
 * screens. An event posted under the audit screen's TAG resets the filters and reloads the list.
 */
package cn.veltario.projectmanagement.ui_function.project_management.contract_management

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadMoreFragment
import cn.veltario.projectmanagement.entity.HttpEntity
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity
import cn.veltario.projectmanagement.entity.contract_review.ContractReviewListEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.serialization.decodeFromString
import unnamed.ContractReviewListViewModel
import unnamed.HttpUtils
import unnamed.ItemContractReviewListBinding
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.ToastUtils
import unnamed.toLiveData

/**
 * 合同评审列表
 */
class ProjectManagementContractReviewListFragment :
    BaseDataBindingLoadMoreFragment<ContractReviewListEntity, ItemContractReviewListBinding>() {
    override fun getItemLayoutId(): Int {
        return 2131427489
    }

    override fun requestData(isRefresh: Boolean) {
        // Page index and size come from the base class. name, code and noteStatus are the current
        // filter values, so changing them in the view model affects only the next request.
        val request = RequestBuilder.build(
            "project/contract/contractAudit/getNeedToReview/v1",
            mapOf(
                "pageStart" to currentPage,
                "pageSize" to pageSize,
                "name" to viewModel.name,
                "code" to viewModel.code,
                "noteStatus" to viewModel.noteStatus,
            )
        )
        // One callback is shared by every failure path below, so the base class learns that this
        // refresh or load-more pass failed.
        val onError: ((String?) -> Unit)? = createErrorCallback(isRefresh)

        val loadingDialog = HttpUtils.createLoadingDialog(false, this)
        loadingDialog?.show()

        val onDataCallback: (result: HttpLoadMoreEntity<ContractReviewListEntity>?, message: String?) -> Unit =
            { result, message ->
                onDataLoaded(isRefresh, result, message)
            }

        request
            .toLiveData()
            .observe(this, Observer { response ->
                loadingDialog?.dismiss()
                // The dialog is dismissed before any branch runs, so it closes on every outcome.
                // first carries the HTTP response and second the body as a Result.
                val status = response?.first?.statusCode

                // Only 2xx responses are parsed. For example, 404 falls to the 4xx branch, while
                // 503, a 3xx code or a missing status all reach the last branch.
                if (status != null && status in 200..299) {

                    response?.second?.let { result ->
                        val onFailure = HttpUtils.createErrorHandler(onError)
                        when (result) {
                            is Result.Success -> {

                                val responseData = result.value
                                // An empty body shows a toast and reports the same text as an
                                // error, and return@let skips parsing.
                                if (responseData.isEmpty()) {
                                    ToastUtils.showToast(HttpUtils.getStringById(2131689580))
                                    onError?.invoke(HttpUtils.getStringById(2131689580))
                                    return@let
                                }

                                try {
                                    val root: HttpEntity = HttpUtils.parseResponse(responseData)
                                    // The envelope's own status must be 0 for success. Any other
                                    // value forwards its msg as the error even though HTTP
                                    // succeeded.
                                    if (root.status != 0) {
                                        onError?.invoke(root.msg)
                                    } else if (root.data.isNullOrEmpty()) {
                                        // A successful envelope with no data is passed on as a
                                        // null page rather than an error, leaving onDataLoaded to
                                        // treat it as an empty result.
                                        onDataCallback(null, root.msg)
                                    } else {
                                        // The data field holds a JSON string that is decoded a
                                        // second time into the paged list type.
                                        val data = HttpUtils
                                            .getJson()
                                            .decodeFromString<HttpLoadMoreEntity<ContractReviewListEntity>>(
                                                root.data!!
                                            )
                                        onDataCallback(data, root.msg)
                                    }
                                } catch (e: Exception) {
                                    // Failures in either parse step land here. When no message can
                                    // be derived from the exception, the generic string resource
                                    // is reported instead.
                                    e.printStackTrace()
                                    val message = HttpUtils.getErrorMessage(e)
                                    onError?.invoke(message ?: HttpUtils.getStringById(2131689580))
                                }
                            }

                            is Result.Failure -> {
                                // Failures reported inside a 2xx response go through the handler
                                // built from the same error callback.
                                onFailure(result.error)
                            }
                        }
                    }
                } else if (status != null && status in 400..499) {
                    val errorMessage = "发生未知异常 $status"
                    ToastUtils.showErrorToast(errorMessage)
                    onError?.invoke(errorMessage)
                } else {
                    val errorMessage = "服务器开小差啦 $status"
                    ToastUtils.showErrorToast(errorMessage)
                    onError?.invoke(errorMessage)
                }
            })
    }

    override fun bindItem(
        binding: ItemContractReviewListBinding,
        item: ContractReviewListEntity,
        position: Int
    ) {
        binding.bean = item
    }

    override fun onInitViews(viewRoot: View) {
        setTitle(2131689663)
        setRecyclerSpacing(10f)
    }

    /**
     * Filters are cleared before the base reload. Any reload through this method, including the
     * one triggered by the event bus, therefore shows the unfiltered first page.
     */
    override fun loadData() {
        viewModel.reset()
        super.loadData()
    }

    override fun setupExtraListeners() {
        setRightImageButton {
            viewModel.refreshData(this@ProjectManagementContractReviewListFragment) {
                showLoading()
                adapter.setList(mutableListOf())
                // The page counter is zeroed before requestData because the request reads
                // currentPage when it is built.
                currentPage = 0
                requestData(true)
            }
        }

        // getOrNull ignores a position that no longer exists in dataList, for example after the
        // list was cleared.
        adapter.setOnItemClickListener { _, _, position ->

            dataList.getOrNull(position)?.let {
                startFragment(
                    ProjectManagementContractReviewInfoFragment(
                        it.contractId,
                        it.batch,
                        it.name,
                        it.projectsNewNumber
                    )
                )
            }
        }

        // The adapter delivers child clicks only for view ids registered here, so a new button id
        // must be added to this call as well as to the when below.
        adapter.addChildClickViewIds(R.id.tv_start_contract_review, R.id.tv_talk_with)
        adapter.setOnItemChildClickListener { _, view, position ->
            dataList.getOrNull(position)?.let {
                when (view.id) {
                    R.id.tv_talk_with -> {
                        startFragment(ContractReviewMemoRecordFragment(it))
                    }

                    R.id.tv_start_contract_review -> {
                        startFragment(
                            ProjectManagementContractReviewAuditFragment(
                                it.contractId,
                                it.batch,
                                it.name,
                                it.projectsNewNumber
                            )
                        )
                    }
                }
            }
        }

        // Observing with this fragment as lifecycle owner stops delivery once the fragment is
        // destroyed. The event payload itself is not read.
        LiveEventBus.get(
            ProjectManagementContractReviewAuditFragment.TAG,
            ApprovedMemoEntity::class.java
        ).observe(this) {
            loadData()
        }
    }

    /**
     * This view model is scoped to the fragment and created lazily on first access. It holds the
     * filter fields that requestData reads and loadData resets.
     */
    private val viewModel: ContractReviewListViewModel by viewModels()
}
