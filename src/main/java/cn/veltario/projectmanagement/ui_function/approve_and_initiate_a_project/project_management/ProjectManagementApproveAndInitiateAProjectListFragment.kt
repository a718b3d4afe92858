/*
 * Shows a paged, searchable list of project approval records and lets the user view, edit, report,
 * delete or attach meeting minutes to each one. The base load-more fragment owns the adapter,
 * dataList and currentPage. This class supplies the row binding, the page request and the item
 * actions that change those shared values. Every server call follows the same sequence: build a
 * request with RequestBuilder, show a loading dialog, observe the reply as LiveData, dismiss the
 * dialog, branch on the HTTP status, then unwrap the JSON envelope. Records saved in the add/edit
 * screen come back over LiveEventBus and are merged into the list by id.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadMoreFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.utils.showError
import cn.veltario.projectmanagement.utils.showSuccess
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.serialization.decodeFromString
import unnamed.HttpUtils
import unnamed.LiveDataUtils
import unnamed.LocatingPopupViewModel
import unnamed.MessageUtils
import unnamed.ProjectManagementApproveAndInitiateAProjectItemBinding
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.showAlertDialog2
import unnamed.showDeleteDialog2

class ProjectManagementApproveAndInitiateAProjectListFragment : BaseDataBindingLoadMoreFragment<ApproveAndInitiateAProjectEntity, ProjectManagementApproveAndInitiateAProjectItemBinding>() {
    /**
     * Row layout the base fragment inflates for each record; its binding is filled in bindItem.
     */
    override fun getItemLayoutId() = R.layout.item_project_management_approve_and_initiate_a_project_list_fragment

    /**
     * Holds the search filter in entity, which requestData sends as name, projectsNewNumber and
     * noteStatus, and the popup that edits it.
     */
    private val viewModel by viewModels<LocatingPopupViewModel>()

    /**
     * Override hook: sets the screen title and the back-to-top control.
     */
    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.module_name_008)
        setupBackToTop(10.0f)
    }

    /**
     * Clears the search filter before the base load, so a full reload does not keep criteria from
     * an earlier search.
     */
    override fun loadData() {
        viewModel.resetEntity()
        super.loadData()
    }

    override fun setupExtraListeners() {
        // 设置右侧上方两按钮：添加、搜索
        setRightTwoImageButtons(
            firstClick = {
                startFragment(AddProjectManagementApproveAndInitiateAProjectFragment())
            },
            secondClick = {
                viewModel.showLocatingPopup(this, it) {
                    // Runs after a search is chosen in the popup. It empties the adapter and sets
                    // currentPage back to 0 before requesting, so the results replace the old rows
                    // instead of being appended after them.
                    showLoading()
                    adapter.setList(ArrayList())
                    currentPage = 0
                    requestData(true)
                }
            }
        )

        // A plain row tap fetches the record again and opens it read-only. getOrNull ignores a
        // position that no longer exists in dataList.
        adapter.setOnItemClickListener { _, _, position ->
            dataList.getOrNull(position)?.also {
                loadDetail(it, isUpdate = false)
            }
        }

        // Only these four child view ids reach the child click listener below; other views in the
        // row do not trigger it.
        adapter.addChildClickViewIds(
            R.id.edit,
            R.id.approval,
            R.id.item_remove,
            R.id.submit_the_minutes_of_meeting
        )
        // Edit also refetches first and then opens the add screen with the fresh record. Report
        // and delete pass the position so the row can be updated or removed once the server
        // answers.
        adapter.setOnItemChildClickListener { _, view, position ->
            dataList.getOrNull(position)?.also {
                when (view.id) {
                    R.id.edit -> {
                        loadDetail(it, isUpdate = true)
                    }
                    R.id.approval -> {
                        confirmReport(it, position)
                    }
                    R.id.item_remove -> {
                        confirmDelete(it, position)
                    }
                    R.id.submit_the_minutes_of_meeting -> {
                        // The minutes screen gets the record as it is held in the list; it is not
                        // refetched the way edit and detail are.
                        startFragment(
                            ProjectManagementApprovedMemoFragment(it)
                        )
                    }
                }
            }
        }

        // Records saved in the add/edit screen are posted under its eventKey. Observing with this
        // fragment as owner ties delivery to its lifecycle.
        LiveEventBus.get(
            AddProjectManagementApproveAndInitiateAProjectFragment.eventKey,
            ApproveAndInitiateAProjectEntity::class.java
        ).observe(this, Observer { data ->
            onEntityChanged(data)
        })
    }

    override fun bindItem(
        binding: ProjectManagementApproveAndInitiateAProjectItemBinding,
        bean: ApproveAndInitiateAProjectEntity,
        position: Int
    ) {
        // The row layout renders everything from the bound item, so no per-view setup is needed
        // here.
        binding.item = bean
    }

    /**
     * Requests one page using currentPage as pageStart, plus the current filter fields. Replies
     * are passed to the base fragment through onDataLoaded or the base error callback.
     */
    override fun requestData(isRefresh: Boolean) {
        val eh = RequestBuilder.post(
            url = "project/projects/baseInfo/list/v1",
            params = mapOf(
                "pageStart" to currentPage,
                "pageSize" to pageSize,
                "name" to viewModel.entity.name,
                "projectsNewNumber" to viewModel.entity.projectsNewNumber,
                "noteStatus" to viewModel.entity.status,
            )
        )
        val onSuccess = { entity: HttpLoadMoreEntity<ApproveAndInitiateAProjectEntity>?, msg: String? ->
            onDataLoaded(isRefresh, entity, msg)
        }
        // isRefresh is passed through so the base class can tell a failed refresh from a failed
        // load-more.
        val onError = createLoadErrorCallback(isRefresh)

        // The dialog may be null, which is why every use is a safe call.
        val header = HttpUtils.createLoadingDialog(false, this)
        header?.show()
        // The dialog is dismissed before any branch runs, so it closes on both success and error.
        LiveDataUtils.toLiveData(eh).observe(this) { reply ->
            header?.dismiss()
            // A missing reply gives a null status. Kotlin's nullable range check returns false for
            // null, so it goes to the else branch with "null" appended. A 404 takes the 4xx
            // branch; a 503 takes the else branch with "503" appended.
            when (reply?.first?.statusCode) {
                in 200..299 -> {
                    val result = reply?.second
                    // A 2xx reply with no result pair calls neither callback.
                    if (result != null) {
                        // Wraps onError so that transport-level failures reach the same callback
                        // as server-reported errors.
                        val errorCallback = HttpUtils.createErrorHandler(onError)
                        when (result) {
                            is Result.Success -> {
                                val data = result.value
                                // An empty body is reported through onError here, and parsing
                                // is skipped for it.
                                if (data.isEmpty()) {
                                    MessageUtils.showNotice(HttpUtils.getString(2131689580))
                                    onError(HttpUtils.getString(2131689580))
                                    return@observe
                                }
                                try {
                                    // The envelope carries a status, a msg and data as a JSON
                                    // string. Status 0 means success; any other value sends msg to
                                    // onError.
                                    val entity = HttpUtils.parseHttpEntity(data)
                                    if (entity.status == 0) {
                                        // A success envelope with null or empty data still counts
                                        // as success and passes a null page, which onDataLoaded
                                        // has to handle.
                                        if (!entity.data.isNullOrEmpty()) {
                                            onSuccess(
                                                HttpUtils.json.decodeFromString<HttpLoadMoreEntity<ApproveAndInitiateAProjectEntity>>(entity.data!!),
                                                entity.msg
                                            )
                                        } else {
                                            onSuccess(null, entity.msg)
                                        }
                                    } else {
                                        onError(entity.msg)
                                    }
                                } catch (e: Exception) {
                                    // Catches malformed envelopes and decode failures. If
                                    // getErrorMessage gives nothing, the same fallback text used
                                    // for an empty body is shown instead.
                                    e.printStackTrace()
                                    val message = HttpUtils.getErrorMessage(e)
                                    onError(message ?: HttpUtils.getString(2131689580))
                                }
                            }
                            is Result.Failure -> {
                                // Result.Failure carries the request error, which the wrapped
                                // handler turns into an onError call.
                                errorCallback(result.error)
                            }
                        }
                    }
                }
                in 400..499 -> {
                    // For 4xx and other statuses, the message is shown as a toast-style notice and
                    // also given to onError, so the list can leave its loading state.
                    val errorMsg = "发生未知异常 ${reply?.first?.statusCode.toString()}"
                    MessageUtils.showMessage(errorMsg)
                    onError(errorMsg)
                }
                else -> {
                    val errorMsg = "服务器开小差啦 ${reply?.first?.statusCode.toString()}"
                    MessageUtils.showMessage(errorMsg)
                    onError(errorMsg)
                }
            }
        }
    }

    /**
     * 打开详情 Fragment
     * @param isUpdate true：用来更新；false：用来看详情
     */
    fun openDetail(isUpdate: Boolean, data: ApproveAndInitiateAProjectEntity) {
        // Edit opens the add screen pre-filled with the data; view opens the read-only info
        // screen.
        if (isUpdate) {
            startFragment(
                AddProjectManagementApproveAndInitiateAProjectFragment(data)
            )
        } else {
            startFragment(
                ProjectManagementApproveAndInitiateAProjectInfoFragment(data)
            )
        }
    }

    /**
     * 请求详情数据
     */
    fun loadDetail(item: ApproveAndInitiateAProjectEntity, isUpdate: Boolean) {
        // Only item.id is used. The screen opened afterwards always shows the server's current
        // copy, not the list row.
        val eh = RequestBuilder.get(
            url = "project/projects/baseInfo/v1/${item.id}"
        )
        // A success with no record does not navigate; the server msg is shown as an error instead.
        val onSuccess = { entity: ApproveAndInitiateAProjectEntity?, msg: String? ->
            if (entity != null) {
                openDetail(isUpdate, entity)
            } else {
                showError(requireActivity(), msg)
            }
        }
        val onError = { error: String? ->
            showError(requireActivity(), error)
        }

        // The loading dialog here is created with a different flag from the list request.
        val header = HttpUtils.createLoadingDialog(true, this)
        header?.show()
        LiveDataUtils.toLiveData(eh).observe(this) { reply ->
            header?.dismiss()
            when (reply?.first?.statusCode) {
                in 200..299 -> {
                    val result = reply?.second
                    if (result != null) {
                        val errorCallback = HttpUtils.createErrorHandler(onError)
                        when (result) {
                            is Result.Success -> {
                                val data = result.value
                                if (data.isEmpty()) {
                                    MessageUtils.showNotice(HttpUtils.getString(2131689580))
                                    onError(HttpUtils.getString(2131689580))
                                    return@observe
                                }
                                try {
                                    val entity = HttpUtils.parseHttpEntity(data)
                                    // Same envelope rules as requestData, but data decodes to a
                                    // single record rather than a page.
                                    if (entity.status == 0) {
                                        if (!entity.data.isNullOrEmpty()) {
                                            onSuccess(
                                                HttpUtils.json.decodeFromString<ApproveAndInitiateAProjectEntity>(entity.data!!),
                                                entity.msg
                                            )
                                        } else {
                                            onSuccess(null, entity.msg)
                                        }
                                    } else {
                                        onError(entity.msg)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    val message = HttpUtils.getErrorMessage(e)
                                    onError(message ?: HttpUtils.getString(2131689580))
                                }
                            }
                            is Result.Failure -> {
                                errorCallback(result.error)
                            }
                        }
                    }
                }
                in 400..499 -> {
                    val errorMsg = "发生未知异常 ${reply?.first?.statusCode.toString()}"
                    MessageUtils.showMessage(errorMsg)
                    onError(errorMsg)
                }
                else -> {
                    val errorMsg = "服务器开小差啦 ${reply?.first?.statusCode.toString()}"
                    MessageUtils.showMessage(errorMsg)
                    onError(errorMsg)
                }
            }
        }
    }

    /**
     * 项目信息信息变更 Listener
     */
    private fun onEntityChanged(data: ApproveAndInitiateAProjectEntity?) {
        data?.also {
            // Records are matched by id only; any other field may differ between the list row and
            // the incoming record.
            val index = dataList.indexOfFirst { item ->
                item.id == it.id
            }
            if (index != -1) {
                // An existing row is replaced in place, so its position and the paging offset stay
                // the same.
                adapter.setData(index, it)
            } else {
                adapter.addData(0, it)
                // A new record goes to the top, and currentPage is set to the row count. For
                // example, 20 loaded rows plus one new record gives 21 rows, and the next
                // pageStart sent is 21.
                currentPage = dataList.size
            }
        }
    }

    /**
     * 删除项目信息
     */
    fun confirmDelete(item: ApproveAndInitiateAProjectEntity, index: Int) {
        // Nothing is sent until the delete dialog's listener fires. The index is the position
        // captured when the row was tapped.
        showDeleteDialog2(requireContext(), listener = {
            // 请求删除
            val eh = RequestBuilder.send(
                path = "project/projects/baseInfo/delete/v1/${item.id}"
            )
            val onSuccess = { _: ApproveAndInitiateAProjectEntity?, info: String? ->
                showSuccess(requireContext(), info)
                adapter.removeAt(index)
                currentPage = dataList.size
                if (dataList.isEmpty()) {
                    // Once the last row is removed, the no-more-data text is shown in place of the
                    // list.
                    setNoMoreDataById(R.string.g000064)
                }
            }
            val onError = { error: String? ->
                showError(requireContext(), error)
            }

            val header = HttpUtils.createLoadingDialog(false, this)
            header?.show()
            LiveDataUtils.toLiveData(eh).observe(this) { reply ->
                header?.dismiss()
                // Same status and envelope handling as requestData. A decoded record, if any, is
                // ignored by this onSuccess, so a success without data still removes the row.
                when (reply?.first?.statusCode) {
                    in 200..299 -> {
                        val result = reply?.second
                        if (result != null) {
                            val errorCallback = HttpUtils.createErrorHandler(onError)
                            when (result) {
                                is Result.Success -> {
                                    val data = result.value
                                    if (data.isEmpty()) {
                                        MessageUtils.showNotice(HttpUtils.getString(2131689580))
                                        onError(HttpUtils.getString(2131689580))
                                        return@observe
                                    }
                                    try {
                                        val entity = HttpUtils.parseHttpEntity(data)
                                        if (entity.status == 0) {
                                            if (!entity.data.isNullOrEmpty()) {
                                                onSuccess(
                                                    HttpUtils.json.decodeFromString<ApproveAndInitiateAProjectEntity>(entity.data!!),
                                                    entity.msg
                                                )
                                            } else {
                                                onSuccess(null, entity.msg)
                                            }
                                        } else {
                                            onError(entity.msg)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        val message = HttpUtils.getErrorMessage(e)
                                        onError(message ?: HttpUtils.getString(2131689580))
                                    }
                                }
                                is Result.Failure -> {
                                    errorCallback(result.error)
                                }
                            }
                        }
                    }
                    in 400..499 -> {
                        val errorMsg = "发生未知异常 ${reply?.first?.statusCode.toString()}"
                        MessageUtils.showMessage(errorMsg)
                        onError(errorMsg)
                    }
                    else -> {
                        val errorMsg = "服务器开小差啦 ${reply?.first?.statusCode.toString()}"
                        MessageUtils.showMessage(errorMsg)
                        onError(errorMsg)
                    }
                }
            }
        })
    }

    /**
     * 项目信息上报
     */
    fun confirmReport(item: ApproveAndInitiateAProjectEntity, index: Int) {
        // Nothing is sent until the confirmation dialog's listener fires.
        showAlertDialog2(requireContext(), message = "确定要上报吗？", listener = {
            // 上报
            val eh = RequestBuilder.send(
                path = "project/projects/baseInfoAudit/report/v1/${item.id}"
            )
            val onSuccess = { entity: ApproveAndInitiateAProjectEntity?, info: String? ->
                if (entity != null) {
                    showSuccess(requireContext(), info)
                    // The row at the tapped index is replaced with the record returned by the
                    // server. A status-0 reply with no data goes to the else branch and is shown
                    // as an error, and the row stays unchanged.
                    adapter.setData(index, entity)
                } else {
                    showError(requireContext(), info)
                }
            }
            val onError = { error: String? ->
                showError(requireContext(), error)
            }

            val header = HttpUtils.createLoadingDialog(false, this)
            header?.show()
            LiveDataUtils.toLiveData(eh).observe(this) { reply ->
                header?.dismiss()
                // Same status and envelope handling as requestData, with data decoded to one
                // record for the row update.
                when (reply?.first?.statusCode) {
                    in 200..299 -> {
                        val result = reply?.second
                        if (result != null) {
                            val errorCallback = HttpUtils.createErrorHandler(onError)
                            when (result) {
                                is Result.Success -> {
                                    val data = result.value
                                    if (data.isEmpty()) {
                                        MessageUtils.showNotice(HttpUtils.getString(2131689580))
                                        onError(HttpUtils.getString(2131689580))
                                        return@observe
                                    }
                                    try {
                                        val entity = HttpUtils.parseHttpEntity(data)
                                        if (entity.status == 0) {
                                            if (!entity.data.isNullOrEmpty()) {
                                                onSuccess(
                                                    HttpUtils.json.decodeFromString<ApproveAndInitiateAProjectEntity>(entity.data!!),
                                                    entity.msg
                                                )
                                            } else {
                                                onSuccess(null, entity.msg)
                                            }
                                        } else {
                                            onError(entity.msg)
                                        }
                                    } catch (e: Exception) {
                                        // A parse or decode failure shows an error and leaves the
                                        // row as it was.
                                        e.printStackTrace()
                                        val message = HttpUtils.getErrorMessage(e)
                                        onError(message ?: HttpUtils.getString(2131689580))
                                    }
                                }
                                is Result.Failure -> {
                                    errorCallback(result.error)
                                }
                            }
                        }
                    }
                    in 400..499 -> {
                        val errorMsg = "发生未知异常 ${reply?.first?.statusCode.toString()}"
                        MessageUtils.showMessage(errorMsg)
                        onError(errorMsg)
                    }
                    else -> {
                        val errorMsg = "服务器开小差啦 ${reply?.first?.statusCode.toString()}"
                        MessageUtils.showMessage(errorMsg)
                        onError(errorMsg)
                    }
                }
            }
        })
    }
}
