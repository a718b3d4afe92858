/*
 * Shows a paged list of department projects, lets the user filter it through a popup, and opens a
 * project's detail or an edit screen from a row. Each page request is built from currentPage,
 * pageSize and the filter fields in viewModel.entity. LiveDataUtils turns that request into
 * LiveData, and ListObserver unwraps the response and calls onDataLoaded. Tapping a row first
 * fetches the full project through openProjectDetail and EntityObserver, and only then opens
 * ProjectInfoFragment. Saved items posted on the event bus are merged into the current list by id,
 * and both observers follow one flow: dismiss the dialog, branch on HTTP status, then parse the
 * body.
 */
package cn.veltario.projectmanagement.ui_function.project_management.department

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadMoreFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.project_management.ProjectManagementEntity
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management.AddProjectManagementApproveAndInitiateAProjectFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.ProjectInfoFragment
import cn.veltario.projectmanagement.utils.showError
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.serialization.decodeFromString
import unnamed.HttpUtils
import unnamed.LiveDataUtils
import unnamed.LoadingDialog
import unnamed.LocatingPopupViewModel
import unnamed.ProjectBindingBase
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.ToastUtils

class DepartmentProjectManagementListFragment:BaseDataBindingLoadMoreFragment<ApproveAndInitiateAProjectEntity,ProjectBindingBase>() {
    override fun getItemLayoutId(): Int = R.layout.item_department_project_management_list_fragment
    /**
     * Holds the filter entity whose name, projectsNewNumber and status fields go into every list
     * request, and shows the filter popup.
     */
    val viewModel by viewModels<LocatingPopupViewModel>()

    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.department_project)
        setupBackToTop(10f)
    }

    override fun loadData(){
        // Clears the filter before the base load, so a normal load or refresh requests the
        // unfiltered list rather than the last popup selection.
        viewModel.resetEntity()
        super.loadData()
    }

    override fun setupExtraListeners() {
        // Applying the filter discards the loaded rows and restarts from page 0 with isRefresh
        // true, so the result replaces the list instead of being appended.
        setRightImageButton { imageButton ->
            viewModel.showLocatingPopup(this,imageButton, listener = {
                showLoading()
                adapter.setList(arrayListOf())
                currentPage = 0
                requestData(true)
            })
        }

        // getOrNull makes a click on a position outside dataList do nothing rather than throw.
        adapter.setOnItemClickListener { quickAdapter, clickedView, position ->
            dataList.getOrNull(position)?.let {
                openProjectDetail(it)
            }
        }

        // The restart button must be registered as a child click id before
        // setOnItemChildClickListener reports its clicks.
        adapter.addChildClickViewIds(R.id.btn_restart_develop)
        adapter.setOnItemChildClickListener { quickAdapter, clickedView, position ->
            dataList.getOrNull(position)?.let {
                // Opens the edit screen with the row's entity as it is, without fetching its
                // detail first.
                startFragment(UpdateEmployeeFragment(it))
            }
        }

        LiveEventBus.get(AddProjectManagementApproveAndInitiateAProjectFragment.eventKey,
            ApproveAndInitiateAProjectEntity::class.java).observe(this){ item ->
            if (item != null) {
                // Items are matched by id only, so a saved item either replaces the row with the
                // same id or is treated as new.
                val position = dataList.indexOfFirst { it.id == item.id}

                if (position == -1){
                    // New items go to the top, and currentPage is then set to the list size, which
                    // the next request sends as pageStart. For example, with 20 rows loaded an
                    // insert makes 21, and the next load asks from 21.
                    adapter.addData(0, item)
                    currentPage = dataList.size
                } else {
                    // An existing row is replaced in place and keeps its position.
                    adapter.setData(position,item)
                }
            }
        }
    }

    override fun requestData(isRefresh: Boolean) {

        val header = RequestBuilder.build(
            "project/projects/baseInfo/getDeptProjectsList/v1",
            mapOf(
                "pageStart" to currentPage,
                "pageSize" to pageSize,
                "name" to viewModel.entity.name,
                "projectsNewNumber" to viewModel.entity.projectsNewNumber,
                "noteStatus" to viewModel.entity.status
            )
        )
        // Errors go through the base class callback, which is built for whether this call is a
        // refresh.
        val onError = createErrorCallback(isRefresh)
        val dialog = HttpUtils.createLoadingDialog(false,this)
        dialog?.show()
        // isPaged true makes the observer unwrap the body from its status, msg and data envelope
        // before decoding the page, and ignoreData false keeps that data.
        LiveDataUtils.toLiveData(header)
            .observe(this, ListObserver(dialog,null,false, onError, true) { response, msg ->
                onDataLoaded(isRefresh,response,msg)
            })
    }

    override fun bindItem(
        binding: ProjectBindingBase,
        item: ApproveAndInitiateAProjectEntity,
        position: Int
    ) {
        binding.bean = item
    }

    /**
     * Turns the LiveData pair of a Fuel Response and a Result into a decoded page or an error
     * message, and its flags choose how much of the body is used.
     */
    private class ListObserver(
        private val dialog: LoadingDialog?,
        private val onFinish: (() -> Unit)?,
        private val ignoreData: Boolean,
        private val onError: ((String?) -> Unit)?,
        private val isPaged:Boolean,     //响应是否包裹在 HttpEntity 中
        private val onSuccess: (HttpLoadMoreEntity<ApproveAndInitiateAProjectEntity>?, String?) -> Unit
    ): Observer<Pair<Response?, Result<String, FuelError>?>> {
        override fun onChanged(response: Pair<Response?, Result<String, FuelError>?>?) {
            // Dismissing the dialog before the status check closes it on every path, including a
            // 2xx code with no Result.
            dialog?.dismiss()
            onFinish?.invoke()
            val httpResponse = response?.first
            val result = response?.second
            // A null Response gives a null code, which falls to the else branch, so the toast
            // reads "null" after the text.
            when (httpResponse?.statusCode) {
                in 200..299 -> {    //请求已成功接收 分两种情况
                    // When there is a 2xx code but no Result, neither onSuccess nor onError runs.
                    // Only the dialog is dismissed.
                    result?.run{
                        // A Fuel failure that still carries a 2xx code goes to this handler, which
                        // reports it through onError.
                        val errorHandler = HttpUtils.createErrorHandler(onError)
                        when (this) {
                            is Result.Success -> handleData(value)
                            is Result.Failure -> errorHandler(error)
                        }
                    }
                }
                in 400..499 -> {
                    // For a 4xx code the same text is both toasted and passed to onError.
                    val msg = "发生未知异常 ${httpResponse?.statusCode}"
                    ToastUtils.showError(msg)
                    onError?.invoke(msg)
                }
                else -> {
                    val msg = "服务器开小差啦 ${httpResponse?.statusCode}"
                    ToastUtils.showError(msg)
                    onError?.invoke(msg)
                }
            }
        }

        private fun handleData(content: String) {
            // An empty body counts as an error: it shows a warning toast and passes the generic
            // other_error text to onError.
            if (content.isEmpty()) {
                ToastUtils.showWarning(HttpUtils.getStringById(R.string.other_error))
                onError?.invoke(HttpUtils.getStringById(R.string.other_error))
                return
            }
            try {
                if (isPaged) {
                    val result = HttpUtils.parseResponse(content)
                    // Status 0 means success. If data is null or "", the page is null, so
                    // onDataLoaded gets no items but does get the server msg. Any other status
                    // goes to onError with the server msg, and this path shows no toast.
                    if (result.status == 0) {
                        if (result.data.isNullOrEmpty() || ignoreData) {
                            onSuccess(null, result.msg)
                        } else {
                            // data is non-null here because isNullOrEmpty returned false.
                            val pageEntity = HttpUtils.json.decodeFromString<HttpLoadMoreEntity<ApproveAndInitiateAProjectEntity>>(
                                result.data!!)
                            onSuccess(pageEntity, result.msg)
                        }
                    } else {
                        onError?.invoke(result.msg)
                    }
                } else {
                    // Without the envelope the whole body is decoded as the page, and no message
                    // is passed.
                    val page = HttpUtils.json.decodeFromString<HttpLoadMoreEntity<ApproveAndInitiateAProjectEntity>>(content)
                    onSuccess(page, null)
                }
            } catch (e: Exception) {
                // Any parse or decode exception becomes an onError call, with the exception's
                // message or the other_error string when no message is available.
                e.printStackTrace()
                onError?.invoke(HttpUtils.getErrorMessage(e) ?: HttpUtils.getStringById(R.string.other_error))
            }
        }
    }

    /**
     * 打开一个项目详情
     */
    fun openProjectDetail(entity: ApproveAndInitiateAProjectEntity) {
        // The project id is part of the path, so one request fetches one project.
        val header = RequestBuilder.create("project/projects/baseInfo/v1/${entity.id}")
        val onError:(String?) -> Unit = { errorMsg ->
            showError(requireActivity(), errorMsg)
        }
        // createLoadingDialog gets true here but false in requestData.
        val dialog = HttpUtils.createLoadingDialog(true,this)
        dialog?.show()
        LiveDataUtils.toLiveData(header)
            .observe(this, EntityObserver(dialog,null,false, onError, true) { response ,errorMsg ->
                if (response != null) {
                    startFragment(ProjectInfoFragment(response))
                } else {
                    showError(requireActivity(), errorMsg)
                }
            })
    }

    /**
     * Follows the same flow as ListObserver but decodes the data as a single
     * ProjectManagementEntity. Status handling and parsing are written out in both classes, not
     * shared.
     */
    private class EntityObserver(
        private val dialog: LoadingDialog?,
        private val onFinish: (() -> Unit)?,
        private val ignoreData: Boolean,
        private val onError: ((String?) -> Unit)?,
        private val isPaged:Boolean,     //响应是否包裹在 HttpEntity 中
        private val onSuccess: (ProjectManagementEntity?, String?) -> Unit
    ): Observer<Pair<Response?, Result<String, FuelError>?>> {
        override fun onChanged(response: Pair<Response?, Result<String, FuelError>?>?) {
            dialog?.dismiss()
            onFinish?.invoke()
            val httpResponse = response?.first
            val result = response?.second
            when (httpResponse?.statusCode) {
                in 200..299 -> {    //请求已成功接收 分两种情况
                    result?.run{
                        val errorHandler = HttpUtils.createErrorHandler(onError)
                        when (this) {
                            is Result.Success -> handleData(value)
                            is Result.Failure -> errorHandler(error)
                        }
                    }
                }
                in 400..499 -> {
                    val msg = "发生未知异常 ${httpResponse?.statusCode}"
                    ToastUtils.showError(msg)
                    onError?.invoke(msg)
                }
                else -> {
                    // In openProjectDetail, onError also calls showError, so a non-2xx code shows
                    // both this toast and that error.
                    val msg = "服务器开小差啦 ${httpResponse?.statusCode}"
                    ToastUtils.showError(msg)
                    onError?.invoke(msg)
                }
            }
        }

        private fun handleData(content: String) {
            if (content.isEmpty()) {
                ToastUtils.showWarning(HttpUtils.getStringById(R.string.other_error))
                onError?.invoke(HttpUtils.getStringById(R.string.other_error))
                return
            }
            try {
                if (isPaged) {
                    val result = HttpUtils.parseResponse(content)
                    if (result.status == 0) {
                        if (result.data.isNullOrEmpty() || ignoreData) {
                            onSuccess(null, result.msg)
                        } else {
                            val entity = HttpUtils.json.decodeFromString<ProjectManagementEntity>(
                                result.data!!)
                            onSuccess(entity, result.msg)
                        }
                    } else {
                        onError?.invoke(result.msg)
                    }
                } else {
                    // Without the envelope the whole body is decoded as one project, and no
                    // message is passed.
                    val entity = HttpUtils.json.decodeFromString<ProjectManagementEntity>(content)
                    onSuccess(entity, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError?.invoke(HttpUtils.getErrorMessage(e) ?: HttpUtils.getStringById(R.string.other_error))
            }
        }
    }
}
