/*
 * Shows a paged list of simple-project approval items and opens their detail for auditing.
 * requestData posts the paging values and the filter fields of viewModel.popupEntity, then
 * observes the response LiveData. It sorts the response by HTTP status, unwraps the envelope and
 * hands the decoded page to onDataLoaded. Tapping a row or its approve button first fetches the
 * full record by id in fetchEntityDetail, then opens ApproveAndInitiateAProjectAuditFragment in
 * view or approve mode. Updated records published on LiveEventBus under that fragment's tag
 * replace the row with the same id.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.financial_affairs

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadMoreFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.ApprovedMemoFragment
import cn.veltario.projectmanagement.utils.showToast
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.serialization.decodeFromString
import unnamed.ApproveProjectItemBinding
import com.github.kittinunf.result.Result
import unnamed.LocatingViewModel
import unnamed.LogUtil
import unnamed.RequestBuilder
import unnamed.StringUtils
import unnamed.appJson
import unnamed.asStringLiveData
import unnamed.createLoadingDialog
import unnamed.errorHandler
import unnamed.errorMessage
import unnamed.parseHttpEntity
import unnamed.resString

public class ApproveAndInitiateAProjectListFragment : BaseDataBindingLoadMoreFragment<ApproveAndInitiateAProjectEntity, ApproveProjectItemBinding>() {

    /**
     * Holds the search filters in popupEntity; loadData resets them and the search popup edits
     * them, and every list request reads them.
     */
    private val viewModel: LocatingViewModel by viewModels()

    override fun getItemLayoutId(): Int {
        return R.layout.item_approve_and_initiate_a_project_audit_list_fragment
    }

    /**
     * Paging comes from the base class fields currentPage and pageSize, so callers must set
     * currentPage before calling; results and errors are routed through onDataLoaded and
     * loadErrorHandler with the same isRefresh flag.
     */
    override fun requestData(isRefresh: Boolean) {
        val request = RequestBuilder.post(
            "project/projects/simpleBaseInfo/getAuditList/v1",
            listOf(
                "pageStart" to currentPage,
                "pageSize" to pageSize,
                "name" to viewModel.popupEntity.name,
                "receiptNumber" to viewModel.popupEntity.projectsNewNumber,
                "belongsDeptCode" to viewModel.popupEntity.deptCode,
                "applyTimeStart" to viewModel.popupEntity.startTime,
                "applyTimeEnd" to viewModel.popupEntity.endTime,
                "collectionAgentUser" to viewModel.popupEntity.collectionAgentUser,
                "noteStatus" to viewModel.popupEntity.status
            )
        )
        // Passing null data on a success envelope lets onDataLoaded treat the page as empty rather
        // than as an error.
        val onData = { data: HttpLoadMoreEntity<ApproveAndInitiateAProjectEntity>?, msg: String? ->
            onDataLoaded(isRefresh, data, msg)
        }
        val onError = loadErrorHandler(isRefresh)
        // The list request passes false here while the detail request passes true, so the two
        // loading dialogs are created differently.
        val dialog = createLoadingDialog(false, this)
        dialog?.show()
        // The fragment is the lifecycle owner, so the callback only runs while the fragment's
        // lifecycle is active.
        request.asStringLiveData().observe(this, object : Observer<Pair<Response, Result<String, FuelError>>> {
            override fun onChanged(p: Pair<Response, Result<String, FuelError>>?) {
                // Dismissing first closes the dialog on every outcome, including errors.
                dialog?.dismiss()
                val response = p?.first
                val code = response?.statusCode
                // Only 2xx responses are parsed. For example, 204 reaches the parser, 404 takes
                // the next branch, and 500 or a missing response takes the last one.
                if (code != null && code in 200..299) {
                    p?.second?.let {
                        val onSuccess = onSuccess@{ body: String ->
                            if (body.isEmpty()) {
                                LogUtil.debug(resString(R.string.parser_error))
                                onError(resString(R.string.parser_error))
                                return@onSuccess
                            }
                            try {
                                val resp = parseHttpEntity(body)
                                // Status 0 in the envelope marks success; its data field is itself
                                // a JSON string that is decoded a second time into the page
                                // entity.
                                if (resp.status == 0) {
                                    if (!resp.data.isNullOrEmpty()) {
                                        onData(appJson.decodeFromString<HttpLoadMoreEntity<ApproveAndInitiateAProjectEntity>>(resp.data!!), resp.msg)
                                    } else {
                                        onData(null, resp.msg)
                                    }
                                } else {
                                    onError(resp.msg)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                onError(errorMessage(e) ?: resString(R.string.parser_error))
                            }
                        }
                        // Transport failures from Fuel go through errorHandler, which calls the
                        // same onError as a parse failure.
                        val onFailure = errorHandler(onError)
                        when (it) {
                            is Result.Success -> {
                                onSuccess(it.value)
                            }
                            is Result.Failure -> {
                                onFailure(it.error)
                            }
                        }
                    }
                } else if (code != null && code in 400..499) {
                    val msg = "发生未知异常 ${response?.statusCode}"
                    LogUtil.error(msg)
                    onError(msg)
                } else {
                    val msg = "服务器开小差啦 ${response?.statusCode}"
                    LogUtil.error(msg)
                    onError(msg)
                }
            }
        })
    }

    override fun bindItem(binding: ApproveProjectItemBinding, bean: ApproveAndInitiateAProjectEntity, position: Int) {
        binding.setBean(bean)
    }

    /**
     * Loads the full record by id so the audit screen gets complete data; approval chooses between
     * approve mode and view-only mode.
     */
    fun fetchEntityDetail(entity: ApproveAndInitiateAProjectEntity, approval: Boolean) {
        // For approve, the single-argument constructor is used; otherwise false is passed
        // explicitly as the second argument.
        fun openAuditFragment(approve: Boolean, bean: ApproveAndInitiateAProjectEntity) {
            if (approve) {
                startFragment(ApproveAndInitiateAProjectAuditFragment(bean))
            } else {
                startFragment(ApproveAndInitiateAProjectAuditFragment(bean, false))
            }
        }

        val request = RequestBuilder.get("project/projects/simpleBaseInfo/GetById/${entity.id}")
        val onData = { bean: ApproveAndInitiateAProjectEntity?, msg: String? ->
            if (bean != null) {
                // Keep the audit record from the list item when the detail response has none
                if (bean.simpleAuditRecordVo == null) bean.simpleAuditRecordVo = entity.simpleAuditRecordVo
                openAuditFragment(approval, bean)
            } else {
                // A success envelope without data shows the server message, or a default text when
                // the message is blank or missing.
                showToast(requireActivity(), StringUtils.orDefault(msg, getString(R.string.get_collection_note_entity_failed)))
            }
        }
        // The incoming message is ignored, so every detail failure shows the same fixed toast.
        val onError: (String?) -> Unit = {
            showToast(requireActivity(), getString(R.string.get_collection_note_entity_failed))
        }
        val dialog = createLoadingDialog(true, this)
        dialog?.show()
        request.asStringLiveData().observe(this, object : Observer<Pair<Response, Result<String, FuelError>>> {
            override fun onChanged(p: Pair<Response, Result<String, FuelError>>?) {
                dialog?.dismiss()
                val response = p?.first
                val code = response?.statusCode
                if (code != null && code in 200..299) {
                    p?.second?.let {
                        val onSuccess = onSuccess@{ body: String ->
                            if (body.isEmpty()) {
                                LogUtil.debug(resString(R.string.parser_error))
                                onError(resString(R.string.parser_error))
                                return@onSuccess
                            }
                            try {
                                val resp = parseHttpEntity(body)
                                if (resp.status == 0) {
                                    if (!resp.data.isNullOrEmpty()) {
                                        onData(appJson.decodeFromString<ApproveAndInitiateAProjectEntity>(resp.data!!), resp.msg)
                                    } else {
                                        onData(null, resp.msg)
                                    }
                                } else {
                                    onError(resp.msg)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                onError(errorMessage(e) ?: resString(R.string.parser_error))
                            }
                        }
                        val onFailure = errorHandler(onError)
                        when (it) {
                            is Result.Success -> {
                                onSuccess(it.value)
                            }
                            is Result.Failure -> {
                                onFailure(it.error)
                            }
                        }
                    }
                } else if (code != null && code in 400..499) {
                    val msg = "发生未知异常 ${response?.statusCode}"
                    LogUtil.error(msg)
                    onError(msg)
                } else {
                    val msg = "服务器开小差啦 ${response?.statusCode}"
                    LogUtil.error(msg)
                    onError(msg)
                }
            }
        })
    }

    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.approve_and_initiate_title)
        setItemSpacing(10F)
    }

    /**
     * The filters are reset before the base class starts loading, so the first request is built
     * from whatever reset leaves in popupEntity.
     */
    override fun loadData() {
        viewModel.reset()
        super.loadData()
    }

    override fun setupExtraListeners() {
        // The popup callback clears the rows and sets currentPage to 0 before requestData, because
        // requestData reads currentPage when it builds the request.
        setRightImageButton(R.drawable.icon_search) {
            viewModel.showPopup(this, it) {
                showLoading()
                adapter.setList(mutableListOf())
                currentPage = 0
                requestData(true)
            }
        }
        // A plain row tap opens the record in view-only mode; getOrNull drops a position that is
        // outside dataList.
        adapter.setOnItemClickListener { _, _, position ->
            dataList.getOrNull(position)?.let {
                fetchEntityDetail(it, false)
            }
        }
        // Child clicks only reach the listener below for view ids registered here.
        adapter.addChildClickViewIds(R.id.approve_button, R.id.approve_memo_button)
        adapter.setOnItemChildClickListener { _, view, position ->
            dataList.getOrNull(position)?.let {
                when (view.id) {
                    R.id.approve_button -> fetchEntityDetail(it, true)
                    R.id.approve_memo_button -> startFragment(ApprovedMemoFragment(it))
                }
            }
        }
        // Records sent under the audit fragment's tag are matched by id. Only rows already in
        // dataList are updated, and idx is -1 for a record whose page has not been loaded, so that
        // record is skipped.
        LiveEventBus.get(ApproveAndInitiateAProjectAuditFragment.tag(), ApproveAndInitiateAProjectEntity::class.java).observe(this) {
            if (it != null) {
                val idx = dataList.indexOfFirst { item -> item.id == it.id }
                if (idx != -1) adapter.setData(idx, it)
            }
        }
    }
}
