/*
 * Lets the user split an amount across a task's sub-tasks by typing each one's contract amount,
 * then saves the split. loadData starts two requests together, both keyed by the constructor's
 * entity: one fills the editable list through loadList, the other fetches the total that may be
 * allocated into totalAllocatable and closes the screen with an error dialog when that total is
 * not positive. Each row's input writes its normalized text back into the row's item and refreshes
 * the running sum in tvSum. onSaveClick recomputes that sum, refuses to send when it exceeds
 * totalAllocatable, otherwise posts the whole dataList, and on success broadcasts the entity and
 * goes back.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.task_management

import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity
import cn.veltario.projectmanagement.ui_function.project_management.AddProjectTaskFragment
import cn.veltario.projectmanagement.utils.showError
import cn.veltario.projectmanagement.widget.button.SubmitButton
import cn.veltario.projectmanagement.widget.text.TextInfoView
import com.jeremyliao.liveeventbus.LiveEventBus
import java.math.BigDecimal
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import unnamed.HttpUtils
import unnamed.RequestBuilder
import unnamed.StringUtils
import unnamed.TaskAllocationItemBinding
import unnamed.ToastUtils
import unnamed.toLiveData
import unnamed.withBody

/**
 * The entity passed in is never edited here; only its treeCode and projectId are read to key both
 * loads, and it is the object broadcast after a successful save.
 */
class TaskCollectionAllocationListFragment(
    private val entity: TaskManagementEntity
) : BaseDataBindingLoadFragment<TaskManagementEntity, TaskAllocationItemBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_task_allocation_list
    override fun getItemLayoutId(): Int = R.layout.item_project_management_task_collection_allocation_list
    /**
     * Stays null until the total-amount request returns a positive value; onSaveClick reads null
     * as 0.0, so before that arrives any positive sum is refused and only an all-zero split
     * passes.
     */
    private var totalAllocatable: Double? = null

    /**
     * Rows are recycled, so the watcher left in the tag by the previous bind is removed first;
     * without that, typing in a reused row would also overwrite the contractAmount of the bean it
     * showed before.
     */
    override fun bindItem(binding: TaskAllocationItemBinding, bean: TaskManagementEntity, position: Int) {
        (binding.etAmount.tag as? TextWatcher)?.let { binding.etAmount.removeTextChangedListener(it) }
        // doAfterTextChanged returns the watcher it adds, and keeping it in the tag is what lets
        // the next bind find and remove it.
        binding.etAmount.tag = binding.etAmount.doAfterTextChanged {
            bean.contractAmount = StringUtils.normalizeAmount(it?.toString())
            // The sum runs over every item in dataList, not just visible rows, counting a null
            // amount as zero; amounts "100", null and "50.5" show 150.5.
            view?.findViewById<TextInfoView>(R.id.tvSum)!!
                .setDescription(dataList.fold(BigDecimal("0")) { acc, item ->
                    acc.add(BigDecimal(item.contractAmount ?: "0"))
                })
        }
        binding.bean = bean
    }

    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.tv_task_allocation)
        // Pull-to-refresh is switched off, so typed amounts are not lost to a swipe-triggered
        // reload.
        swipeRefreshLayout?.isEnabled = false
        addItemDecoration(15f, R.color.bg_main)
    }

    override fun loadData() {
        // Asks for the editable sub-task list of the subtree given by the entity's treeCode within
        // its project.
        val request1 = RequestBuilder.createRequestWithParams(
            "project/projects/plan/getWeightEditList/v1",
            mapOf(
                "treeCode" to entity.treeCode,
                "projectId" to entity.projectId
            )
        )

        // Receives the decoded list, or null when the envelope carried no data, along with the
        // server message.
        val handleResponse1: (List<TaskManagementEntity>?, String?) -> Unit = { data, msg ->
            loadList(data, msg, false)
        }

        val handleError1: (String?) -> Unit = createErrorCallback()

        // 显示加载对话框
        val loadingDialog1 = HttpUtils.createLoadingDialog(false, this)
        loadingDialog1?.show()

        // 标准化的请求处理，使用 HttpUtils 中的标准处理方法
        request1.toLiveData().observe(this) { pair ->
            // 关闭加载对话框
            loadingDialog1?.dismiss()

            // A null pair leaves statusCode null, which matches neither range and lands in the
            // last branch, so the error text ends in "null".
            val httpResponse = pair?.first
            val result = pair?.second

            // 检查 HTTP 状态码
            when (httpResponse?.statusCode) {
                in 200..299 -> {
                    // 成功
                    result?.let {
                        // A transport failure goes to the shared error handler built around
                        // handleError1; only a non-empty body reaches parsing.
                        it.fold(
                            success = { data ->
                                // 使用 HttpUtils 中的标准响应处理
                                if (data.isEmpty()) {
                                    // An empty body both shows a warning toast and goes through
                                    // the error callback, so the user sees the same message in two
                                    // ways.
                                    ToastUtils.showWarning(HttpUtils.getStringById(R.string.net_unknown_error))
                                    handleError1(HttpUtils.getStringById(R.string.net_unknown_error))
                                    return@fold
                                }
                                try {
                                    val response = HttpUtils.parseResponse(data)
                                    // Status 0 in the parsed envelope is success; any other status
                                    // passes the server's message to the error path unchanged.
                                    if (response.status == 0) {
                                        // Missing or empty data still counts as success and
                                        // reaches handleResponse1 with a null list instead of an
                                        // error.
                                        response.data?.takeIf { it.isNotEmpty() }?.let { dataStr ->
                                            val resultList = HttpUtils.getJson()
                                                .decodeFromString<List<TaskManagementEntity>>(dataStr)
                                            handleResponse1(resultList, response.msg)
                                        } ?: handleResponse1(null, response.msg)
                                    } else {
                                        handleError1(response.msg)
                                    }

                                } catch (e: Exception) {
                                    // A failure in parsing the envelope or decoding the list ends
                                    // here, using the exception's message or the generic network
                                    // text when it has none.
                                    e.printStackTrace()
                                    // 使用 HttpUtils 中的错误消息获取方法
                                    val errorMsg = HttpUtils.getErrorMessage(e)
                                    handleError1(errorMsg ?: HttpUtils.getStringById(R.string.net_unknown_error))
                                }
                            },
                            failure = HttpUtils.createErrorHandler(handleError1)
                        )
                    }
                }
                in 400..499 -> {
                    // 客户端错误
                    val errorMsg = "发生未知异常 ${httpResponse?.statusCode}"
                    // Client errors show a toast with the status code and then also go through the
                    // error callback.
                    ToastUtils.showErrorMessage(errorMsg)
                    handleError1(errorMsg)
                }
                else -> {
                    // 服务器错误等其他情况
                    val errorMsg = "服务器开小差啦 ${httpResponse?.statusCode}"
                    ToastUtils.showErrorMessage(errorMsg)
                    handleError1(errorMsg)
                }
            }
        }

        // Fetches the total amount available for allocation for the same treeCode and project.
        val request2 = RequestBuilder.createRequestWithParams(
            "project/projects/plan/getDistributeTotalAmount/v1",
            mapOf(
                "treeCode" to entity.treeCode,
                "projectId" to entity.projectId
            )
        )

        // Null data becomes "0" and so fails the check; "1200.50" gives 1200.5, which is stored
        // and the server message is shown as the hint above the list.
        val handleResponse2: (String?, String?) -> Unit = { data, msg ->
            val amount = (data ?: "0").toBigDecimal().toDouble()
            if (amount > 0) {
                totalAllocatable = amount
                view?.findViewById<TextView>(R.id.tvHint)!!.text = msg
            } else {
                // Dismissing the error dialog leaves the screen, since a split cannot be checked
                // without a positive total.
                showError(requireActivity(), StringUtils.orDefault(msg, "获取金额失败")) {
                    onBackPressed()
                }
            }
        }

        val handleError2: (String?) -> Unit = createErrorCallback()

        // 显示加载对话框
        val loadingDialog2 = HttpUtils.createLoadingDialog(false, this)
        loadingDialog2?.show()

        // 标准化的请求处理，使用 HttpUtils 中的标准处理方法
        request2.toLiveData().observe(this) { pair ->
            // 关闭加载对话框
            loadingDialog2?.dismiss()

            val httpResponse = pair?.first
            val result = pair?.second

            // 检查 HTTP 状态码
            when (httpResponse?.statusCode) {
                in 200..299 -> {
                    // 成功
                    result?.let {
                        it.fold(
                            success = { data ->
                                // 使用 HttpUtils 中的标准响应处理
                                if (data.isEmpty()) {
                                    ToastUtils.showWarning(HttpUtils.getStringById(R.string.net_unknown_error))
                                    handleError2(HttpUtils.getStringById(R.string.net_unknown_error))
                                    return@fold
                                }
                                try {
                                    val response = HttpUtils.parseResponse(data)
                                    if (response.status == 0) {
                                        // The data is decoded as a JSON string, so the server must
                                        // send the amount in quotes for it to reach
                                        // handleResponse2 as text.
                                        response.data?.takeIf { it.isNotEmpty() }?.let { dataStr ->
                                            val resultList = HttpUtils.getJson()
                                                .decodeFromString<String>(dataStr)
                                            handleResponse2(resultList, response.msg)
                                        } ?: handleResponse2(null, response.msg)
                                    } else {
                                        handleError2(response.msg)
                                    }

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    // 使用 HttpUtils 中的错误消息获取方法
                                    val errorMsg = HttpUtils.getErrorMessage(e)
                                    handleError2(errorMsg ?: HttpUtils.getStringById(R.string.net_unknown_error))
                                }
                            },
                            failure = HttpUtils.createErrorHandler(handleError2)
                        )
                    }
                }
                in 400..499 -> {
                    // 客户端错误
                    val errorMsg = "发生未知异常 ${httpResponse?.statusCode}"
                    ToastUtils.showErrorMessage(errorMsg)
                    handleError2(errorMsg)
                }
                else -> {
                    // 服务器错误等其他情况
                    val errorMsg = "服务器开小差啦 ${httpResponse?.statusCode}"
                    ToastUtils.showErrorMessage(errorMsg)
                    handleError2(errorMsg)
                }
            }
        }
    }

    override fun setupExtraListeners() {
        // The save button is looked up through view with a non-null assertion, so this must run
        // after the layout has been created.
        view?.findViewById<SubmitButton>(R.id.btSave)!!.setOnClickListener { view ->
            this.onSaveClick(view)
        }
    }

    private fun onSaveClick(view: View) {
        // Uses the same fold as the running sum in bindItem, so the check matches what tvSum
        // shows.
        val sum = dataList.fold(BigDecimal("0")) { acc, item ->
            acc.add(BigDecimal(item.contractAmount ?: "0"))
        }.toDouble()

        // With a total of 1000 and amounts 600 and 500 the sum is 1100, so the button shows a
        // failure and no request is sent; a sum exactly equal to the total is allowed.
        if (sum > (totalAllocatable ?: 0.0)) {
            this.view?.findViewById<SubmitButton>(R.id.btSave)!!.failed(this, "分配总金额不可大于可分配金额")
            return
        }

        // The body is the whole dataList, untouched rows included, with each item's current
        // contractAmount.
        val request = RequestBuilder.createRequest("project/projects/plan/contractAmountEdit/v1")
            .withBody(HttpUtils.getJson().encodeToString(dataList))

        // The edited entity is posted on the AddProjectTaskFragment.TAG channel before going back,
        // so that listeners get it while this screen is being closed.
        val showSuccessDialog: () -> Unit = {
            LiveEventBus.get<TaskManagementEntity>(AddProjectTaskFragment.TAG).post(entity)
            onBackPressed()
        }
        // The response payload is ignored; the button shows the server message and runs
        // showSuccessDialog when its success display ends.
        val handleSuccess: (JsonElement?, String?) -> Unit = { _, msg ->
            this.view?.findViewById<SubmitButton>(R.id.btSave)!!
                .success(this, msg, showSuccessDialog)
        }

        // Every failure path, including the status-code branches below, ends by marking the save
        // button as failed with the message.
        val handleError: (String?) -> Unit = { error ->
            this.view?.findViewById<SubmitButton>(R.id.btSave)!!
                .failed(this, error)
        }

        // 显示加载对话框
        val loadingDialog = HttpUtils.createLoadingDialog(false, this)
        loadingDialog?.show()

        // 标准化的请求处理，使用 HttpUtils 中的标准处理方法
        request.toLiveData().observe(this) { pair ->
            // 关闭加载对话框
            loadingDialog?.dismiss()

            // Responses are routed by HTTP status the same way as the two loads, with a null pair
            // falling into the last branch.
            val httpResponse = pair?.first
            val result = pair?.second

            // 检查 HTTP 状态码
            when (httpResponse?.statusCode) {
                in 200..299 -> {
                    // 成功
                    result?.let {
                        it.fold(
                            success = { data ->
                                if (data.isEmpty()) {
                                    ToastUtils.showWarning(HttpUtils.getStringById(R.string.net_unknown_error))
                                    handleError(HttpUtils.getStringById(R.string.net_unknown_error))
                                    return@fold
                                }
                                // 使用 HttpUtils 中的标准响应处理
                                try {
                                    val response = HttpUtils.parseResponse(data)
                                    if (response.status == 0) {
                                        // Only the envelope status is checked on save; any data
                                        // the server returns is passed on as null.
                                        handleSuccess(null, response.msg)
                                    } else {
                                        handleError(response.msg)
                                    }

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    // 使用 HttpUtils 中的错误消息获取方法
                                    val errorMsg = HttpUtils.getErrorMessage(e)
                                    handleError(errorMsg ?: HttpUtils.getStringById(R.string.net_unknown_error))
                                }
                            },
                            failure = HttpUtils.createErrorHandler(handleError)
                        )
                    }
                }
                in 400..499 -> {
                    // 客户端错误
                    val errorMsg = "发生未知异常 ${httpResponse?.statusCode}"
                    ToastUtils.showErrorMessage(errorMsg)
                    handleError(errorMsg)
                }
                else -> {
                    // 服务器错误等其他情况
                    val errorMsg = "服务器开小差啦 ${httpResponse?.statusCode}"
                    ToastUtils.showErrorMessage(errorMsg)
                    handleError(errorMsg)
                }
            }
        }
    }
}
