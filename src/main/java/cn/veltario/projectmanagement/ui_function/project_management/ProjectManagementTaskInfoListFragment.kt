/*
 * Loads the task plans of one project, keeps entries with a five-character tree code as the
 * visible top level, and nests deeper entries under their non-leaf parents before showing them in
 * the base fragment's list. loadData sends the request and hands the response to TaskListObserver,
 * which checks the HTTP status and passes the body to JsonListCallback to unwrap and decode it for
 * the success lambda. That lambda stores the deeper entries in subTaskList before attachChildren
 * reads them, so the two steps must stay in that order. Taps on rows and row buttons open detail,
 * subtask, member or add-task screens for the tapped entry.
 */
package cn.veltario.projectmanagement.ui_function.project_management

import android.view.View
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.project_management.ProjectManagementEntity
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity
import cn.veltario.projectmanagement.utils.showWarning
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import kotlinx.serialization.decodeFromString
import unnamed.HttpUtils
import unnamed.LiveDataUtils
import unnamed.LoadingDialog
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.StringUtils
import unnamed.TaskInfoListItemBinding
import unnamed.ToastUtils

class ProjectManagementTaskInfoListFragment(private val entity: ProjectManagementEntity) : BaseDataBindingLoadFragment<TaskManagementEntity, TaskInfoListItemBinding>() {
    override fun getItemLayoutId(): Int {
        return R.layout.item_project_management_task_info_list_fragment
    }

    override fun getRootViewLayoutId(): Int {
        return R.layout.base_load_layout_project
    }

    override fun getLayoutId(): Int {
        return -1
    }

    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.project_management_task_list_tyxx_task_title)
        setupBackToTop(10f)
    }

    override fun loadData() {
        LiveDataUtils.request(RequestBuilder.create("project/projects/plan/listByProject/v1", mapOf("projectId" to entity.id))).observe(
            this,
            TaskListObserver(
                onFailure = this.createErrorCallback(),
                loadingDialog = HttpUtils.createLoadingDialog(false, this)?.apply { show() },
                emptyAsNull = false,
            ) { result, msg ->
                result?.let {
                    if (it.isNotEmpty()) {
                        // A 5-character code lands in top and a 10-character code in sub; a null
                        // code or one shorter than 5 characters lands in neither list and is
                        // dropped.
                        val top = it.filter { node -> node.treeCode?.length == 5 }
                        val sub = it.filter { node -> (node.treeCode?.length ?: 0) > 5 }
                        // Must be assigned before attachChildren, which searches this list for
                        // each parent's children.
                        subTaskList = sub
                        attachChildren(top)
                        // The list is replaced rather than appended, so a reload does not
                        // duplicate rows.
                        dataList.clear()
                        dataList.addAll(top)
                        adapter.notifyDataSetChanged()
                        // The response was non-empty but had no five-character codes, so there is
                        // nothing to show at the top level.
                        if (top.isEmpty()) {
                            setNoMoreData(R.string.base_str_no_data)
                        }
                    } else {
                        showLoadError(StringUtils.getMessage(msg, requireActivity(), R.string.base_str_no_data))
                    }
                } ?: showLoadError(StringUtils.getMessage(msg, requireActivity(), R.string.base_str_no_data))
                // Runs on every success-callback path; failures go through onFailure instead and
                // do not reach this line.
                swipeRefreshLayout?.isRefreshing = false
            },
        )
    }

    override fun bindItem(binding: TaskInfoListItemBinding, bean: TaskManagementEntity, position: Int) {
        binding.setBean(bean)
    }

    private var subTaskList: List<TaskManagementEntity>? = null

    // A child's tree code starts with its parent's and is five characters longer
    private fun attachChildren(topList: List<TaskManagementEntity>) {
        // Only entries whose isLeafNode is exactly false are expanded; null counts as a leaf.
        topList.filter {
            it.isLeafNode == false
        }.forEach { parent ->
            val children = subTaskList?.filter { node ->
                node.treeCode?.let { code ->
                    code.length == (parent.treeCode?.length ?: 0) + 5
                            && code.startsWith(parent.treeCode ?: "")
                } ?: return@filter false
            }.orEmpty()
            if (children.isNotEmpty()) {
                // Recursing first fills grandchildren: parent 00001 takes 10-character codes
                // starting with 00001, and each of those then takes matching 15-character codes.
                attachChildren(children)
                parent.childList.addAll(children)
            }
        }
    }

    override fun setupExtraListeners() {
        setRightImageButton(R.drawable.ic_baseline_add_24) {
            // The new task carries only the project id; the qualified this is needed because the
            // local val shadows the constructor's entity.
            val entity = TaskManagementEntity().apply {
                projectId = this@ProjectManagementTaskInfoListFragment.entity.id
            }
            startFragment(AddProjectTaskFragment(entity))
        }

        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.getOrNull(position)?.let { entity ->
                startFragment(ProjectManagementTaskInfoFragment(entity))
            }
        }
        adapter.addChildClickViewIds(R.id.lly_gzmx_left, R.id.lly_gzmx_right, R.id.btn_move_up, R.id.btn_move_down, R.id.btn_edit_task, R.id.btn_delete_task)
        adapter.setOnItemChildClickListener { _, view, position ->
            dataList.getOrNull(position)?.let { entity ->
                when (view.id) {
                    R.id.lly_gzmx_left -> {
                        // childList is filled only by attachChildren, so an entry with no nested
                        // tasks shows a warning instead of opening the subtask list.
                        if (entity.childList.isNotEmpty() )
                        startFragment(ProjectManagementChildTaskManagementListFragment(entity,entity.name,isViewDetails = true))
                        else{
                            showWarning(requireContext(), "暂无子任务")
                        }

                    }

                    R.id.lly_gzmx_right -> {
                        // Opens the member list of the tapped task in view-details mode.
                        startFragment(ProjectManagementMemberListFragment(entity,isViewDetails = true))
                    }
                }
            }
        }
    }

    /**
     * Dismisses the loading dialog, runs onFinish, and then routes the response by status code to
     * either the JSON callback or onFailure.
     */
    class TaskListObserver(
        private val loadingDialog: LoadingDialog? = null,
        private val onFinish: (() -> Unit)? = null,
        private val emptyAsNull: Boolean = false,
        private val onFailure: ((String?) -> Unit)? = null,
        private val wrapped: Boolean = true,
        private val onSuccess: (List<TaskManagementEntity>?, String?) -> Unit,
    ) : Observer<Pair<Response, Result<String, FuelError>>?> {
        override fun onChanged(response: Pair<Response, Result<String, FuelError>>?) {
            // Both run before the status check, so they happen for every status, including a null
            // response.
            loadingDialog?.dismiss()
            onFinish?.invoke()
            val statusCode = response?.first?.statusCode
            // A null response gives a null statusCode, which matches neither range, so it takes
            // the else branch with "null" at the end of the message.
            if (statusCode in 200..299) {
                response?.second?.let { result ->
                    val onSuccessFn = JsonListCallback(onFailure, wrapped, emptyAsNull, onSuccess)
                    val onError = HttpUtils.createErrorHandler(onFailure)

                    when (result) {
                        is Result.Success -> onSuccessFn(result.value)
                        is Result.Failure -> onError(result.error)
                    }
                }
            } else if (statusCode in 400..499) {
                // Client errors show a toast and pass the same text to onFailure; 1xx, 3xx and 5xx
                // codes all go to the else branch.
                val msg = "发生未知异常 $statusCode"
                ToastUtils.showToast(msg)
                onFailure?.invoke(msg)
            } else {
                val msg = "服务器开小差啦 $statusCode"
                ToastUtils.showToast(msg)
                onFailure?.invoke(msg)
            }
        }

        /**
         * Turns a 2xx response body into a task list, or into an onFailure message when the body
         * is empty, reports a non-zero status, or fails to parse.
         */
        private class JsonListCallback(
            private val onFailure: ((String?) -> Unit)? = null,
            private val wrapped: Boolean,
            private val emptyAsNull: Boolean,
            val onSuccess: (List<TaskManagementEntity>?, String?) -> Unit,
        ) {
            operator fun invoke(json: String) {
                // An empty body is both shown as an error toast and passed to onFailure.
                if (json.isEmpty()) {
                    ToastUtils.showError(HttpUtils.getStringById(R.string.base_str_empty_json))
                    onFailure?.invoke(HttpUtils.getStringById(R.string.base_str_empty_json))
                    return
                }

                try {
                    // When wrapped, the body is an envelope with status, msg and data, and data
                    // holds the list's JSON as a string that is decoded in a second step.
                    if (wrapped) {
                        val response = HttpUtils.parseResponse(json)
                        // Status 0 means success; any other status sends msg to onFailure without
                        // a toast from this class.
                        if (response.status == 0) {
                            // With emptyAsNull true, even non-empty data yields null; this
                            // fragment passes false, so only null or empty data gives null.
                            if (response.data.isNullOrEmpty() || emptyAsNull) {
                                onSuccess(null, response.msg)
                            } else {
                                // data is non-null here because a null value was caught by the
                                // check above.
                                onSuccess(HttpUtils.getJson().decodeFromString(response.data!!), response.msg)
                            }
                        } else {
                            onFailure?.invoke(response.msg)
                        }
                    } else {
                        // Unwrapped bodies are decoded as the list itself, and no message is
                        // passed.
                        onSuccess(HttpUtils.getJson().decodeFromString(json), null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    val msg = HttpUtils.getErrorMessage(e)
                    // Uses the empty-json string when no message can be taken from the exception.
                    onFailure?.invoke(msg ?: HttpUtils.getStringById(R.string.base_str_empty_json))
                }
            }
        }
    }
}
