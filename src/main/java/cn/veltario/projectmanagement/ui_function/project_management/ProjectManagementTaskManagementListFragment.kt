/*
 * Shows a project's task plan as a list of top-level tasks, each carrying its descendant tasks,
 * and routes row actions to screens that add, edit, assign or delete tasks. loadData posts the
 * project id, and ResponseObserver decodes the wrapped reply into a flat task list. The success
 * callback splits that list by treeCode length into top-level rows and the deeper allTasks pool,
 * and attachChildTasks walks the pool to fill each childList before the rows replace dataList.
 * Event bus messages from the add and weight screens trigger a full reload or an in-place weight
 * update. Deleting goes through a confirm dialog, then DeleteTaskRequest, then a response observer
 * whose success callback removes the row.
 */
package cn.veltario.projectmanagement.ui_function.project_management

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.project_management.LiveEventTaskManagementEntityList
import cn.veltario.projectmanagement.entity.project_management.ProjectManagementEntity
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.task_management.TaskCollectionAllocationListFragment
import cn.veltario.projectmanagement.utils.PopupWindowListUtil
import cn.veltario.projectmanagement.utils.showError
import cn.veltario.projectmanagement.utils.showInfo
import cn.veltario.projectmanagement.utils.showSuccess
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.serialization.decodeFromString
import com.github.kittinunf.result.Result
import unnamed.HttpUtils
import unnamed.LiveDataUtils
import unnamed.LoadingDialog
import unnamed.RequestBuilder
import unnamed.StringUtils
import unnamed.TaskDetailBindingBase
import unnamed.ToastUtils
import unnamed.showDeleteDialog

/**
 * Takes the project whose tasks are listed. Its id is the request key and the project id given to
 * new tasks, and its name, number and customer name fill the header.
 */
class ProjectManagementTaskManagementListFragment(val entity: ProjectManagementEntity) :
    BaseDataBindingLoadFragment<TaskManagementEntity, TaskDetailBindingBase>() {

    /**
     * Hands the row's task to the generated binding, so the row's contents come from the item
     * layout's bindings rather than from code here.
     */
    override fun bindItem(
        binding: TaskDetailBindingBase,
        bean: TaskManagementEntity,
        position: Int
    ) {
        binding.setEntity(bean)
    }

    //第一级以下的所有任务计划（treeCode 长度大于 5），用于按树结构挂载到上级任务的 childList
    var allTasks: List<TaskManagementEntity>? = null

    /**
     * Fills the header views from the constructor's project. The views are looked up on the
     * fragment's view and cast without null checks, so the layout must contain tv1, tv2 and tv3 as
     * TextViews.
     */
    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.title_model_task_program)
        setBackToTopOffset(10f)
        (view?.findViewById<View>(R.id.tv1) as TextView).text = entity.name
        (view?.findViewById<View>(R.id.tv2) as TextView).text = entity.projectsNewNumber
        (view?.findViewById<View>(R.id.tv3) as TextView).text = "甲方：" + entity.customerName
    }

    /**
     * Each call starts a new request and observes a fresh LiveData. Reloads triggered from the
     * event bus therefore replace the whole list rather than merging into it.
     */
    override fun loadData() {
        val request = RequestBuilder.post(
            "project/projects/plan/listByProject/v1",
            mapOf(
                "projectId" to entity.id
            )
        )

        val onSuccess: ((List<TaskManagementEntity>?, String?) -> Unit) = { list, message ->
            if (list.isNullOrEmpty()) {
                // A null or empty list shows the server's message when there is one, and falls
                // back to the generic no-data text otherwise.
                setNoMoreDataText(StringUtils.getOrDefault(message, requireActivity(), R.string.empty_tip_no_data))
            } else {
                //对于TaskManagementEntity，第一级是treeCode的length为5，然后之后的都是5的倍数
                val firstLevelList = list.filter { it.treeCode?.length == 5 }
                // The elvis applies before the comparison, so a task with a null treeCode counts
                // as length 0 and is left out of both the rows and this pool. With codes "00001",
                // "0000100002" and "000010000200003", only the first becomes a row and the other
                // two go into allTasks.
                allTasks = list.filter { element -> element.treeCode?.length ?: 0 > 5 }
                // Children are attached to these same objects before they go into dataList, so the
                // sub-task button later sees a filled childList.
                attachChildTasks(firstLevelList)
                dataList.clear()
                dataList.addAll(firstLevelList)
                adapter.notifyDataSetChanged()
                // Reached when the server returned tasks but none at the first level, for example
                // only codes of length 10, so the list stays blank and shows the no-data text.
                if (firstLevelList.isEmpty()) {
                    setNoMoreDataId(R.string.empty_tip_no_data)
                }
            }
            swipeRefreshLayout?.isRefreshing = false
        }

        val onError = createErrorCallback()
        val loadingDialog = HttpUtils.createLoadingDialog(false, this)
        loadingDialog?.show()
        // The observer gets no finish callback, has data decoding enabled, and expects the wrapped
        // format, so the body must be the status/msg/data envelope with data holding the task
        // array.
        LiveDataUtils.toLiveData(request).observe(
            this,
            ProjectManagementTaskManagementListFragment.Companion.ResponseObserver(
                loadingDialog,
                null,
                false,
                onError,
                true,
                onSuccess
            )
        )
    }

    companion object {
        // ignoreData: when set, a successful wrapped response is reported without decoding its data
        class ResponseObserver(
            private val loadingDialog: LoadingDialog?,
            private val onFinish: (() -> Unit)?,
            private val ignoreData: Boolean,
            private val onError: ((String?) -> Unit)?,
            private val wrapped: Boolean,
            private val onSuccess: (List<TaskManagementEntity>?, String?) -> Unit
        ) : Observer<Pair<Response, Result<String, FuelError>>> {
            /**
             * Dismisses the loading dialog before any branch, so every outcome closes it. A status
             * from 200 to 299 goes on to parse the body, 400 to 499 shows a toast with the code,
             * and any other code or a null response shows the server-error toast, where the code
             * prints as "null".
             */
            override fun onChanged(value: Pair<Response, Result<String, FuelError>>?) {
                loadingDialog?.dismiss()
                onFinish?.invoke()
                val response = value?.first
                val statusCode = response?.statusCode
                if (statusCode != null && statusCode in 200..299) {
                    val result = value?.second
                    if (result != null) {
                        val onFailure = HttpUtils.wrapFailureCallback(onError)
                        when (result) {
                            is Result.Success -> {
                                val data = result.value
                                // An empty body counts as a parse error. It is both toasted and
                                // passed to onError.
                                if (data.isEmpty()) {
                                    ToastUtils.showToast(HttpUtils.getStringById(R.string.error_parsing))
                                    onError?.invoke(HttpUtils.getStringById(R.string.error_parsing))
                                    return
                                }
                                try {
                                    if (wrapped) {
                                        val resp = HttpUtils.parseResponse(data)
                                        // Only status 0 counts as success. Any other status
                                        // forwards the server's msg to onError without a toast
                                        // here.
                                        if (resp.status == 0) {
                                            // With ignoreData false, a non-empty data string is
                                            // decoded as a task list. Absent or empty data reaches
                                            // onSuccess as null, so the caller shows its empty
                                            // state together with msg.
                                            if (!resp.data.isNullOrEmpty() && !ignoreData) {
                                                onSuccess(
                                                    HttpUtils.json.decodeFromString<List<TaskManagementEntity>>(resp.data!!),
                                                    resp.msg
                                                )
                                            } else {
                                                onSuccess(null, resp.msg)
                                            }
                                        } else {
                                            onError?.invoke(resp.msg)
                                        }
                                    } else {
                                        onSuccess(
                                            HttpUtils.json.decodeFromString<List<TaskManagementEntity>>(data),
                                            null
                                        )
                                    }
                                } catch (e: Exception) {
                                    // The try block also covers onSuccess itself, so an exception
                                    // thrown while the callback updates the list is reported
                                    // through onError just like a decoding failure.
                                    e.printStackTrace()
                                    val message =
                                        HttpUtils.getErrorMessage(e)
                                            ?: HttpUtils.getStringById(R.string.error_parsing)
                                    onError?.invoke(message)
                                }
                            }
                            is Result.Failure -> {
                                // Transport-level failures are handed to the wrapper that
                                // HttpUtils builds around onError.
                                onFailure(result.error)
                            }
                        }
                    }
                } else if (statusCode != null && statusCode in 400..499) {
                    val message = "发生未知异常 " + response?.statusCode
                    ToastUtils.showErrorToast(message)
                    onError?.invoke(message)
                } else {
                    val message = "服务器开小差啦 " + response?.statusCode
                    ToastUtils.showErrorToast(message)
                    onError?.invoke(message)
                }
            }
        }
    }

    /**
     * Registers the toolbar, row and event-bus listeners. The bus observers are bound to this
     * fragment as lifecycle owner.
     */
    override fun setupExtraListeners() {
        // The add button opens the editor with a blank task bound only to this project. The
        // popup's add option below also passes a parent treeCode, which this button does not.
        setRightImageButton(R.drawable.icon_type_add) {
            val task = TaskManagementEntity()
            task.projectId = entity.id
            startFragment(
                AddProjectTaskFragment(
                    task
                )
            )
        }

        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data.getOrNull(position)
            if (bean != null) {
                startFragment(
                    ProjectManagementTaskInfoFragment(
                        bean
                    )
                )
            }
        }

        // Only these view ids reach the child listener below. A button in the item layout that is
        // not listed here produces no callback.
        adapter.addChildClickViewIds(
            R.id.btn_edit_task, R.id.btn_delete_task, R.id.btn_assign_amount,
            R.id.btn_sub_task, R.id.btn_personnel_management,
            R.id.btn_sub_task_add, R.id.btn_assign_amount_t
        )
        // Positions index dataList, which holds only first-level tasks, so every action here
        // applies to a top-level task.
        adapter.setOnItemChildClickListener { _, view, position ->
            val bean = dataList.getOrNull(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.btn_edit_task -> {
                    startFragment(AddProjectTaskFragment(bean))
                }

                R.id.btn_delete_task -> {
                    deleteTask(bean, position)
                }

                R.id.btn_assign_amount -> {
                    startFragment(
                        WeightAllocationFragment(bean)
                    )
                }

                R.id.btn_sub_task -> {
                    // Only a task whose childList was filled by attachChildTasks opens the child
                    // list. A task that is not marked as a non-leaf, or that has no matching
                    // codes, shows the no-sub-task message instead.
                    if (bean.childList.isNotEmpty()) {
                        startFragment(
                            ProjectManagementChildTaskManagementListFragment(
                                bean,
                                bean.name,
                                false,
                                entity.id
                            )
                        )
                    } else {
                        showInfo(requireContext(), "暂无子任务")
                    }
                }

                R.id.btn_personnel_management -> {
                    startFragment(
                        ProjectManagementMemberListFragment(
                            bean
                        )
                    )
                }

                R.id.btn_sub_task_add -> {
                    // The popup's item order must match the position branches below: 0 adds a
                    // sub-task, 1 opens members, 2 opens amount allocation.
                    val popupWindow = PopupWindowListUtil.show(
                        requireContext(),
                        view,
                        mutableListOf(
                            "添加子任务", "人员管理",
                            "分配任务金额"
                        )
                    )
                    popupWindow.setItemClickListener { _, _, position ->
                        when (position) {
                            // Passing bean.treeCode alongside a blank task for this project gives
                            // the editor this row as the parent of the new task.
                            0 -> {
                                val task = TaskManagementEntity()
                                task.projectId = entity.id
                                startFragment(
                                    AddProjectTaskFragment(
                                        task,
                                        bean.treeCode,
                                    )
                                )
                            }

                            1 -> {
                                startFragment(
                                    ProjectManagementMemberListFragment(
                                        bean
                                    )
                                )
                            }

                            2 -> {
                                startFragment(
                                    TaskCollectionAllocationListFragment(bean)
                                )
                            }
                        }
                        true
                    }
                }

                R.id.btn_assign_amount_t -> {
                    startFragment(
                        TaskCollectionAllocationListFragment(bean)
                    )
                }
            }
        }

        // The add screen's key is observed for two payload types, a task entity and a string.
        // Either one triggers a full reload, and null payloads are ignored.
        LiveEventBus.get(AddProjectTaskFragment.TAG, TaskManagementEntity::class.java)
            .observe(this) {
                if (it != null) {
                    loadData()
                }
            }
        LiveEventBus.get(AddProjectTaskFragment.TAG, String::class.java)
            .observe(this) {
                if (it != null) {
                    loadData()
                }
            }
        LiveEventBus.get(
            WeightAllocationFragment.tag,
            LiveEventTaskManagementEntityList::class.java
        )
            .observe(this) {
                // Weights are copied by matching id onto the top-level rows only, without a
                // reload. Tasks nested in a childList keep their old weight, and rows whose id is
                // missing from the event are left unchanged.
                if (it.list.isNotEmpty()) {
                    dataList.forEach { task ->
                        it.list.find { weightTask -> weightTask.id == task.id }?.weight?.let { weight ->
                            task.weight = weight
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }
    }

    fun deleteTask(bean: TaskManagementEntity, position: Int): Unit {
        // The delete request runs only from the dialog's positive button. position is the row
        // index at the moment of the click, and it later decides which row is removed.
        requireContext().showDeleteDialog(positiveButtonClickListener = DeleteTaskRequest(bean, this, position))
    }

    /**
     * Builds the tree depth-first from allTasks. A direct child has a treeCode exactly five
     * characters longer that starts with the parent's code. For parent "00001" and pool codes
     * "0000100002", "0000100003" and "000010000200001", the first two become its children, and the
     * recursive call attaches the third under "0000100002" before the children are added.
     */
    fun attachChildTasks(topList: List<TaskManagementEntity>) {
        // Only tasks whose isLeafNode is exactly false are searched, so true or null leaves
        // childList untouched.
        val queue = ArrayList<TaskManagementEntity>(topList.filter { it.isLeafNode == false })
        queue.forEach { task ->
            val children = allTasks?.filter { candidate ->
                candidate.treeCode?.length == (task.treeCode?.length ?: 0) + 5 &&
                        candidate.treeCode?.startsWith(task.treeCode ?: "") == true
            } ?: arrayListOf()
            // If allTasks is still null, or nothing matches, the task gets no children and
            // recursion stops.
            if (children.isNotEmpty()) {
                attachChildTasks(children)
                // Appends rather than replaces, so this relies on running once per freshly loaded
                // list.
                task.childList.addAll(children)
            }
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_project_management_task_management_list_fragment
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_recyclerview
    }

    /**
     * A function object used as the dialog's confirm action. It captures the task, the owning
     * fragment and the row position so the success callback can remove that row.
     */
    class DeleteTaskRequest(
        private val task: TaskManagementEntity,
        private val fragment: ProjectManagementTaskManagementListFragment,
        private val position: Int
    ) :
        () -> Unit {
        override fun invoke() {
            // Deletion is a GET with the task id appended to the path and carries no body.
            val request = RequestBuilder.get(
                "project/projects/plan/delete/v1/" + task.id
            )

            val fragment = fragment
            val onSuccess = DeleteSuccessCallback(fragment, position)
            val onError = DeleteErrorCallback(fragment)
            if (fragment != null) {
                val loadingDialog = HttpUtils.createLoadingDialog(false, fragment)
                loadingDialog?.show()

                // Observing with the fragment as lifecycle owner delivers the result only while
                // the fragment is active, which is when the callbacks' requireContext calls are
                // made.
                LiveDataUtils.toLiveData(request).observe(
                    fragment, DeleteResponseObserver(loadingDialog, null, false, onError, true, onSuccess)
                )
            } else {
                request.responseString(DeleteRequestCallback(null, false, onError, true, onSuccess))
            }
        }

        class DeleteSuccessCallback(
            private val fragment: ProjectManagementTaskManagementListFragment,
            private val position: Int
        ) : (
            ApproveAndInitiateAProjectEntity?,
            String?
        ) -> Unit {
            /**
             * The decoded entity is not used, so a wrapped reply with status 0 and empty data
             * still counts as success. The row is removed through the adapter by the captured
             * position, and dataList is checked afterwards so the no-data text appears once the
             * last row is gone.
             */
            override fun invoke(deleteSuccess: ApproveAndInitiateAProjectEntity?, message: String?) {
                fragment.showSuccess(fragment.requireContext(), message)
                fragment.adapter.removeAt(position)
                if (fragment.dataList.isEmpty()) {
                    fragment.setNoMoreDataId(R.string.empty_tip_no_data)
                }
            }
        }

        class DeleteErrorCallback(private val fragment: ProjectManagementTaskManagementListFragment) :
            (String?) -> Unit {
            override fun invoke(message: String?) {
                // Shows the message from any failure path, including parse errors, a non-zero
                // server status and HTTP error codes. The message may be null.
                fragment.showError(fragment.requireContext(), message)
            }
        }

        // ignoreData: when set, a successful wrapped response is reported without decoding its data
        class DeleteResponseObserver(
            private val loadingDialog: LoadingDialog?,
            private val onFinish: (() -> Unit)?,
            private val ignoreData: Boolean,
            private val onError: ((String?) -> Unit)?,
            private val wrapped: Boolean,
            private val onSuccess: (ApproveAndInitiateAProjectEntity?, String?) -> Unit
        ) :
            Observer<Pair<Response, Result<String, FuelError>>> {
            /**
             * Follows the same decision table as ResponseObserver, but decodes data as a single
             * ApproveAndInitiateAProjectEntity instead of a task list.
             */
            override fun onChanged(value: Pair<Response, Result<String, FuelError>>?) {
                loadingDialog?.dismiss()
                onFinish?.invoke()
                val response = value?.first
                val statusCode = response?.statusCode
                if (statusCode != null && statusCode in 200..299) {
                    val result = value?.second
                    if (result != null) {
                        val onFailure = HttpUtils.wrapFailureCallback(onError)
                        when (result) {
                            is Result.Success -> {
                                val data = result.value
                                if (data.isEmpty()) {
                                    ToastUtils.showToast(HttpUtils.getStringById(R.string.error_parsing))
                                    onError?.invoke(HttpUtils.getStringById(R.string.error_parsing))
                                    return
                                }
                                try {
                                    if (wrapped) {
                                        val resp = HttpUtils.parseResponse(data)
                                        // A non-zero status means the server refused the delete,
                                        // and its msg goes to onError, so the row stays in the
                                        // list.
                                        if (resp.status == 0) {
                                            if (!resp.data.isNullOrEmpty() && !ignoreData) {
                                                onSuccess(
                                                    HttpUtils.json.decodeFromString<ApproveAndInitiateAProjectEntity>(resp.data!!),
                                                    resp.msg
                                                )
                                            } else {
                                                onSuccess(null, resp.msg)
                                            }
                                        } else {
                                            onError?.invoke(resp.msg)
                                        }
                                    } else {
                                        onSuccess(
                                            HttpUtils.json.decodeFromString<ApproveAndInitiateAProjectEntity>(
                                                data
                                            ),
                                            null
                                        )
                                    }
                                } catch (e: Exception) {
                                    // As in the list observer, exceptions thrown inside onSuccess,
                                    // such as from the row removal, are also caught here and
                                    // reported through onError.
                                    e.printStackTrace()
                                    val message =
                                        HttpUtils.getErrorMessage(e)
                                            ?: HttpUtils.getStringById(R.string.error_parsing)
                                    onError?.invoke(message)
                                }
                            }
                            is Result.Failure -> {
                                onFailure(result.error)
                            }
                        }
                    }
                } else if (statusCode != null && statusCode in 400..499) {
                    val message = "发生未知异常 " + response?.statusCode
                    ToastUtils.showErrorToast(message)
                    onError?.invoke(message)
                } else {
                    val message = "服务器开小差啦 " + response?.statusCode
                    ToastUtils.showErrorToast(message)
                    onError?.invoke(message)
                }
            }
        }

        // ignoreData: when set, a successful wrapped response is reported without decoding its data
        class DeleteRequestCallback(
            private val onStart: (() -> Unit)?,
            private val ignoreData: Boolean,
            private val onError: ((String?) -> Unit)?,
            private val wrapped: Boolean,
            private val onSuccess: (ApproveAndInitiateAProjectEntity?, String?) -> Unit
        ) : (Request, Response, Result<String, FuelError>) -> Unit {
            /**
             * Applies the same decision table directly in a response callback. onStart runs first,
             * before the status is checked, and response is not nullable here, so the error toasts
             * always show a real code.
             */
            override fun invoke(request: Request, response: Response, result: Result<String, FuelError>) {
                onStart?.invoke()
                if (response.statusCode in 200..299) {
                    val onFailure = HttpUtils.wrapFailureCallback(onError)
                    when (result) {
                        is Result.Success -> {
                            val data = result.value
                            if (data.isEmpty()) {
                                ToastUtils.showToast(HttpUtils.getStringById(R.string.error_parsing))
                                onError?.invoke(HttpUtils.getStringById(R.string.error_parsing))
                                return
                            }
                            try {
                                if (wrapped) {
                                    val resp = HttpUtils.parseResponse(data)
                                    // Status 0 with empty data, or with ignoreData set, calls
                                    // onSuccess with null and the server's msg.
                                    if (resp.status == 0) {
                                        if (!resp.data.isNullOrEmpty() && !ignoreData) {
                                            onSuccess(
                                                HttpUtils.json.decodeFromString<ApproveAndInitiateAProjectEntity>(resp.data!!),
                                                resp.msg
                                            )
                                        } else {
                                            onSuccess(null, resp.msg)
                                        }
                                    } else {
                                        onError?.invoke(resp.msg)
                                    }
                                } else {
                                    onSuccess(
                                        HttpUtils.json.decodeFromString<ApproveAndInitiateAProjectEntity>(
                                            data
                                        ),
                                        null
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                val message =
                                    HttpUtils.getErrorMessage(e)
                                        ?: HttpUtils.getStringById(R.string.error_parsing)
                                onError?.invoke(message)
                            }
                        }
                        is Result.Failure -> {
                            // Transport failures go through the same HttpUtils wrapper around
                            // onError as in the observers.
                            onFailure(result.error)
                        }
                    }
                } else if (response.statusCode in 400..499) {
                    val message = "发生未知异常 " + response.statusCode
                    ToastUtils.showErrorToast(message)
                    onError?.invoke(message)
                } else {
                    val message = "服务器开小差啦 " + response.statusCode
                    ToastUtils.showErrorToast(message)
                    onError?.invoke(message)
                }
            }
        }
    }
}
