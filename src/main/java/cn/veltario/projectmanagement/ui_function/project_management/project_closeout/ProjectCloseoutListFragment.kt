/*
 * Shows a paged list of project closeout audit records from the server and lets the user search
 * the list, open a record or open its approval memo. requestData builds each page request from
 * currentPage, pageSize and the search fields held in ProjectLocatingViewModel, and passes the
 * decoded page or an error message to the base class's onDataLoaded or its error callback. Tapping
 * a row, or its form button, calls fetchAuditDetail, which loads one record and opens
 * ProjectCloseoutAuditFragment as read-only or editable. Entities posted on the LiveEventBus
 * channel named after that fragment's class replace the row with the same id.
 */
package cn.veltario.projectmanagement.ui_function.project_management.project_closeout

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadMoreFragment
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.project_closeout.ProjectCloseoutEntity
import cn.veltario.projectmanagement.utils.showWarning
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.serialization.decodeFromString
import unnamed.DataBindingBase
import unnamed.HttpUtils
import unnamed.LiveDataUtils
import unnamed.ProjectLocatingViewModel
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.ToastUtils

/**
 * Supplies the item layout, item binding, paging request and click handling for
 * BaseDataBindingLoadMoreFragment; currentPage, pageSize, dataList, adapter and onDataLoaded come
 * from that base class.
 */
class ProjectCloseoutListFragment :
    BaseDataBindingLoadMoreFragment<ProjectCloseoutEntity, DataBindingBase>() {
    override fun getItemLayoutId(): Int { //列表项布局id
        return R.layout.item_project_management_project_closeout_list_fragment
    }

    //查询条件视图模型
    private val viewModel by viewModels<ProjectLocatingViewModel>(ownerProducer = {
        this
    })

    /**
     * Only the bean variable is set, so everything the row shows comes from the layout's own
     * binding expressions.
     */
    override fun bindItem(
        binding: DataBindingBase,
        bean: ProjectCloseoutEntity,
        position: Int
    ) {
        //列表项不需要什么数据绑定，直接更新binding中bean对象，条目变量名可在Binding类中找到
        binding.bean = bean
    }


    /**
     * Sets the page title and spaces list items by 10f through the base class decoration.
     */
    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.project_type_complete)
        setRecyclerDecoration(10f)
    }

    override fun loadData() {
        // Runs before super.loadData so the cached search conditions are cleared before
        // requestData reads them for the next request.
        viewModel.clearCache()//清除缓存的查询条件
        super.loadData()
    }



    override fun setupExtraListeners() {
        //右上角搜索按钮
        setRightImageButton(cn.veltario.projectmanagement.R.drawable.ic_search) {
            // The lambda runs as the callback of locate, once new search conditions are ready, and
            // reloads the list from the first page.
            viewModel.locate(this, it) {
                //显示加载
                showLoading()
                //重置页面到初始状态
                adapter.setList(mutableListOf())
                // pageStart is zero-based, so resetting to 0 and passing true to requestData makes
                // the next response replace the list instead of appending to it.
                currentPage = 0
                requestData(true)
            }
        }
        //列表项点击事件监听
        adapter.setOnItemClickListener { adapter, view, position ->
            dataList.getOrNull(position)?.let { fetchAuditDetail(it, false) } //点击列表项：参数false代表用户只读
        }
        // The child ids must be registered here, or the child click listener below never fires for
        // them.
        adapter.addChildClickViewIds(R.id.tv_opt, R.id.tv_approved_memo)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            dataList.getOrNull(position)?.let { it ->
                when (view.id) {
                    R.id.tv_opt ->/*填写表单*/ fetchAuditDetail(it, true) //参数true代表用户需要更新
                    R.id.tv_approved_memo ->/*审批意见书*/ startFragment(
                        ApprovedMemoFragment(
                            it.id
                        )
                    )
                }
            }
        }

        // 监听完工验收页面发出的数据更新
        LiveEventBus.get(
            ProjectCloseoutAuditFragment::class.java.simpleName,
            ProjectCloseoutEntity::class.java
        ).observe(this) {
            // Null events are ignored, and only the first row whose id matches is replaced.
            if (it != null) {
                // 检查dataList是否已经包含具有相同id的项
                val index = dataList.indexOfFirst { item -> item.id == it.id }
                // An id that is not in the current list, for example after a search filtered that
                // row out, changes nothing.
                if (index != -1) {
                    // 如果找到，更新数据项
                    adapter.setData(index, it)
                }
            }
        }
    }

    override fun requestData(isRefresh: Boolean) {

        // Paged list endpoint; the search fields come from the view model and are sent with each
        // page.
        val url = "project/completeAudit/getCompleteAuditList/v1"

        val params = mapOf(
            "pageStart" to currentPage, //该字段从0开始
            "pageSize" to pageSize,
            "name" to viewModel.searchParams.name,
            "projectsNewNumber" to viewModel.searchParams.projectsNewNumber,
            "auditStatus" to viewModel.searchParams.status
        )

        // Binds isRefresh into the callback, so the base class knows whether to replace the list
        // or append to it.
        val onLoaded = { data: HttpLoadMoreEntity<ProjectCloseoutEntity>?, errorMessage: String? ->
            onDataLoaded(isRefresh, data, errorMessage)
        }

        // The base class may return null here, so every call below goes through ?.invoke.
        val errorCallback = createErrorCallback(isRefresh)

        // 创建加载对话框
        val loadingDialog = HttpUtils.createLoadingDialog(false, this)
        // Shown before the request and dismissed on the first response that reaches the observer.
        loadingDialog?.show()

        // 发出网络请求，回到主线程更新UI
        LiveDataUtils.toLiveData(RequestBuilder.build(url, params))
            .observe(this,object:Observer<Pair<Response?, Result<String, FuelError>?>?> {
            override fun onChanged(value: Pair<Response?, Result<String, FuelError>?>?) {

                //收到响应先取消加载弹窗
                loadingDialog?.dismiss()

                // 按状态码处理：2xx 解析数据，4xx 与其他情况提示错误
                val code = value?.first?.statusCode
                // Any 2xx code, such as 200 or 204, goes on to parsing; 404 takes the 4xx branch;
                // 500, or a missing response whose code is null, takes the last branch.
                if (code != null && code in 200..299) {
                    // When the result part of the pair is null, this returns after the dialog is
                    // dismissed, and no callback is called.
                    val result = value?.second ?: return
                    val onSuccess = onSuccess@{ body: String ->

                        // 空字符串处理
                        if (body.isEmpty()) {
                            // An empty 2xx body is reported both as a toast and through the error
                            // callback.
                            val msg = HttpUtils.getStringById(R.string.http_error_empty)
                            ToastUtils.showInfo(msg)
                            errorCallback?.invoke(msg)
                            return@onSuccess
                        }

                        try {
                            // Parses the outer envelope; a status of 0 means success, and data
                            // then holds the page as a JSON string.
                            val httpEntity = HttpUtils.parseJsonToEntity(body)

                            // 检查 status 是否为 0
                            if (httpEntity.status == 0) {
                                // 解析 data 并生成 HttpLoadMoreEntity<ProjectCloseoutEntity> 对象
                                val data = httpEntity.data
                                if (data.isNullOrEmpty() || false)
                                    // A null or empty data field passes null with the server
                                    // message, so onDataLoaded receives no page.
                                    onLoaded(null, httpEntity.msg)
                                else
                                    onLoaded(
                                        HttpUtils.getJson()
                                            .decodeFromString<HttpLoadMoreEntity<ProjectCloseoutEntity>>(
                                                httpEntity.data!!
                                            ),
                                        httpEntity.msg
                                    )
                            } else {
                                // 如果 status 不为 0，执行相应的错误处理
                                errorCallback?.invoke(httpEntity.msg)
                            }
                        } catch (e: Exception) {
                            // 处理解析异常
                            e.printStackTrace()
                            // Catches failures from parsing, from decoding and from onLoaded
                            // itself; when getErrorMessage returns null, the http_error_empty text
                            // is sent instead.
                            val msg = HttpUtils.getErrorMessage(e)
                            errorCallback?.invoke(msg?: HttpUtils.getStringById(R.string.http_error_empty))
                        }


                    }

                    // Transport failures in Result.Failure go through this handler to the same
                    // error callback.
                    val onError = HttpUtils.createErrorHandler(errorCallback)

                    when (result) {
                        is Result.Failure -> onError(result.error)
                        is Result.Success -> onSuccess(result.value)
                    }
                } else if (code != null && code in 400..499) {
                    // 4xx codes are shown as a toast and also sent to the error callback, so the
                    // base class can end its loading state.
                    val msg = "发生未知异常 $code"
                    ToastUtils.showError(msg)
                    errorCallback?.invoke(msg)
                } else {
                    val msg = "服务器开小差啦 $code"
                    ToastUtils.showError(msg)
                    errorCallback?.invoke(msg)
                }
            }
        })
    }

    /**
     * Loads one audit record by the row's id and opens it; it follows the same response flow as
     * requestData, but every failure ends in a warning and list state is never touched.
     */
    private fun fetchAuditDetail(detail: ProjectCloseoutEntity, canUpdate: Boolean) {
        //查询单条完工审核详情
        val url = "project/completeAudit/getCompleteAudit/v1"
        // The row's id is sent as projectsId.
        val params = mapOf("projectsId" to detail.id)
        val onDetailLoaded = { result:ProjectCloseoutEntity?, msg:String? ->
            if(result != null) {
                // 如果后台返回的字段为空，保留原始从列表取得的
                if(result.infoCompleteAudit == null) result.infoCompleteAudit = detail.infoCompleteAudit
                openAuditPage(canUpdate, result)
            } else {
                // A success status with empty data gives a null result, and the server message is
                // then shown as a warning.
                showWarning(this,requireActivity(),msg)
            }
        }
        val onDetailError:(String?)->Unit = { msg ->
            showWarning(this,requireActivity(),msg)
        }

        // Shown before the detail request and dismissed on the first response.
        val loadingDialog = HttpUtils.createLoadingDialog(true, this)
        loadingDialog?.show()

        LiveDataUtils.toLiveData(RequestBuilder.build(url,params))
            .observe(this,object: Observer<Pair<Response?, Result<String, FuelError>?>?> {
                override fun onChanged(value: Pair<Response?, Result<String, FuelError>?>?) {
                    loadingDialog?.dismiss()

                    // 按状态码处理：2xx 解析数据，4xx 与其他情况提示错误
                    val code = value?.first?.statusCode
                    if (code != null && code in 200..299) {
                        // With no result in the pair, the method returns, and the user sees
                        // neither a warning nor a page.
                        val result = value?.second ?: return
                        val onSuccess = onSuccess@{ body: String ->

                            // 空字符串处理
                            if (body.isEmpty()) {
                                val msg = HttpUtils.getStringById(cn.veltario.projectmanagement.R.string.http_error_empty)
                                ToastUtils.showInfo(msg)
                                onDetailError.invoke(msg)
                                return@onSuccess
                            }

                            try {
                                // Status 0 marks success; the data string is then decoded into a
                                // single ProjectCloseoutEntity rather than a page.
                                val httpEntity = HttpUtils.parseJsonToEntity(body)

                                // 检查 status 是否为 0
                                if (httpEntity.status == 0) {
                                    // 解析 data 并生成 ProjectCloseoutEntity 对象
                                    val data = httpEntity.data
                                    if (data.isNullOrEmpty() || false)
                                        onDetailLoaded(null, httpEntity.msg)
                                    else
                                        onDetailLoaded(
                                            HttpUtils.getJson()
                                                .decodeFromString<ProjectCloseoutEntity>(
                                                    httpEntity.data!!
                                                ),
                                            httpEntity.msg
                                        )
                                } else {
                                    // 如果 status 不为 0，执行相应的错误处理
                                    onDetailError.invoke(httpEntity.msg)
                                }
                            } catch (e: Exception) {
                                // 处理解析异常
                                e.printStackTrace()
                                val msg = HttpUtils.getErrorMessage(e)
                                // Parsing errors, decoding errors and errors thrown while opening
                                // the page all end here as a warning.
                                onDetailError.invoke(msg?: HttpUtils.getStringById(cn.veltario.projectmanagement.R.string.http_error_empty))
                            }


                        }

                        // Transport failures become warnings through onDetailError.
                        val onError = HttpUtils.createErrorHandler(onDetailError)

                        when (result) {
                            is Result.Failure -> onError(result.error)
                            is Result.Success -> onSuccess(result.value)
                        }
                    } else if (code != null && code in 400..499) {
                        // 4xx codes get both an error toast and a warning dialog.
                        val msg = "发生未知异常 $code"
                        ToastUtils.showError(msg)
                        onDetailError.invoke(msg)
                    } else {
                        val msg = "服务器开小差啦 $code"
                        ToastUtils.showError(msg)
                        onDetailError.invoke(msg)
                    }
                }
            })
    }

    // 打开完工验收表生成页
    fun openAuditPage(canUpdate: Boolean, entity: ProjectCloseoutEntity) {
        // true opens the audit page for editing; false passes false to the constructor for a
        // read-only page.
        if (canUpdate) {
            //用户可编辑
            startFragment(ProjectCloseoutAuditFragment(entity))
        } else {
            //用户只读
            startFragment(ProjectCloseoutAuditFragment(entity,false))
        }
    }
}
