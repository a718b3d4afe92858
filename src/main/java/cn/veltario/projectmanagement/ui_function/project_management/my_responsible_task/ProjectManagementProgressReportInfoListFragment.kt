/*
 * Shows a paged list of report entries for one project, fetching each page from one of two
 * endpoints chosen by the isProgress flag. requestData builds the request from the base class's
 * currentPage and pageSize, shows a loading dialog, and observes the response through
 * ResponseObserver, which hands a decoded HttpLoadMoreEntity page to onDataLoaded.
 * ResponseObserver first dismisses the dialog, then branches on the HTTP status. For 2xx responses
 * the body is unwrapped and decoded; any other status shows an error toast and calls onError. The
 * same isProgress flag also goes to each row binding, so the rows match the endpoint they came
 * from.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_task

import android.view.View
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadMoreFragment
import cn.veltario.projectmanagement.entity.HttpEntity
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.project_management.ProgressReportEntity
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import kotlinx.serialization.decodeFromString
import unnamed.HttpUtils
import unnamed.ItemProgressReportInfoBinding
import unnamed.LiveDataUtils
import unnamed.LoadingDialog
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.ToastUtils

/**
 * projectId goes into every request map unchanged, so a null id becomes a null map value rather
 * than a missing key.
 */
class ProjectManagementProgressReportInfoListFragment(val projectId:Long?,val isProgress:Boolean=false) : BaseDataBindingLoadMoreFragment<ProgressReportEntity, ItemProgressReportInfoBinding>() {
    override fun getLayoutId(): Int {
        return -1
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_project_management_progress_report_info_list
    }

    override fun getRootViewLayoutId(): Int {
        return R.layout.fragment_progress_report_info_list
    }

    override fun bindItem(binding: ItemProgressReportInfoBinding, bean: ProgressReportEntity, position: Int) {
        // Every row gets the fragment's flag, the same one that chose the endpoint the bean was
        // loaded from.
        binding.setIsProgress(isProgress)
        binding.setBean(bean)
    }

    override fun onInitViews(viewRoot: View) {
        this.setItemSpacing(10f)
    }

    /**
     * isRefresh plays no part in building the request; it is only passed through to onDataLoaded
     * once the response arrives.
     */
    override fun requestData(isRefresh: Boolean) {
        val liveData=(if(isProgress){
            RequestBuilder.request(
                url = "project/projects/reportNote/getListByPage/v1",
                datas = mapOf(
                    "pageStart" to currentPage,
                    "pageSize" to pageSize,
                    "projectId" to projectId
                )
            )
        }else{
            RequestBuilder.request(
                url = "project/projects/person/workReport/getPlanReportListByPage/v1",
                datas = mapOf(
                    "pageStart" to currentPage,
                    "pageSize" to pageSize,
                    "projectId" to projectId
                )
            )
        })
        val errorHandler= createErrorCallback()
        // The result may be null, which is why both show here and dismiss in the observer use safe
        // calls.
        val loadingDialog = HttpUtils.createLoadingDialog(false,this)

        loadingDialog?.show()
        // Each call attaches a new observer bound to this fragment's lifecycle. Setting isPageList
        // to true makes the observer unwrap the HttpEntity envelope before decoding.
        LiveDataUtils.asLiveData(
            liveData
        ).observe(this, ResponseObserver(
            loadingDialog = loadingDialog,
            onError = errorHandler,
            isPageList = true
        ) {data,msg ->
            onDataLoaded(isRefresh, data, msg)

        })
    }


    /**
     * Turns a Fuel response pair into either a decoded page or an error message. With skipDecode
     * set to true, success is reported with a null page while the envelope status is still
     * checked. onFinally runs on every delivery, before any branch.
     */
    class ResponseObserver(
        private val loadingDialog: LoadingDialog? = null,
        private val onFinally: (()->Unit)? =null,
        private val skipDecode:Boolean = false,
        private val onError: ((String?) -> Unit)?,
        private val isPageList: Boolean,
        private val onSuccess: (HttpLoadMoreEntity<ProgressReportEntity>?, String?) -> Unit
    ) : Observer<Pair<Response, Result<String, FuelError>>?> {
        override fun onChanged(value: Pair<Response, Result<String, FuelError>>?) {
            // Dismissing first closes the dialog on every outcome, including a null value.
            loadingDialog?.dismiss()
            onFinally?.invoke()
            val httpResponse: Response? = value?.first
            // A null value or response gives a null status code, which falls to the else branch,
            // so the message ends in null.
            when (httpResponse?.statusCode) {
                in 200..299 -> value?.second?.apply {
                    val onData: (String) -> Unit = onData@{ data: String ->
                        if(data.isEmpty()){
                            ToastUtils.showMessage(
                                HttpUtils.getStringById(
                                    R.string.toast_http_parse_response_empty_error
                                )
                            )
                            onError?.invoke(
                                HttpUtils.getStringById(
                                    R.string.toast_http_parse_response_empty_error
                                )
                            )
                            return@onData
                        }
                        try {
                            // the page is wrapped in an HttpEntity whose data field holds the JSON
                            if (isPageList) {
                                val entity: HttpEntity = HttpUtils.parseResponse(data)
                                // Only status 0 counts as success. Any other status sends
                                // entity.msg to onError, with no toast.
                                if (entity.status == 0) {
                                    // Null or empty data yields onSuccess(null, msg), so onSuccess
                                    // must accept a null page.
                                    if (!entity.data.isNullOrEmpty() && !skipDecode
                                    ) {
                                        // 处理数据解析
                                        val data1=HttpUtils.getJson().decodeFromString<HttpLoadMoreEntity<ProgressReportEntity>>(entity.data!!)
                                        onSuccess(data1, entity.msg)
                                    } else {
                                        onSuccess(null, entity.msg)
                                    }
                                } else {
                                    onError?.invoke(entity.msg)
                                }
                            } else {
                                // Without the envelope, the whole body is decoded as the page and
                                // no message is passed.
                                val data1=HttpUtils.getJson().decodeFromString<HttpLoadMoreEntity<ProgressReportEntity>>(data)
                                onSuccess(data1, null)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Any parse or decode exception lands here. If getErrorMessage returns
                            // null, the empty-response string is used instead.
                            val errorMsg =
                                HttpUtils.getErrorMessage(e)
                            onError?.invoke(
                                errorMsg ?: HttpUtils.getStringById(
                                    R.string.toast_http_parse_response_empty_error
                                )
                            )
                        }
                    }

                    // A Result failure on a 2xx response is handled by the HttpUtils handler,
                    // which is built around this observer's onError.
                    val onFailure: (FuelError) -> Unit =
                        HttpUtils.createErrorHandler(this@ResponseObserver.onError)

                    // Only Success reaches onData; a Failure goes to the handler built from
                    // onError.
                    when (this) {
                        is Result.Success -> onData(this.value)
                        is Result.Failure -> onFailure(this.error)
                    }
                }

                in 400..499 -> {
                    // For 4xx the body is not read. The status code is shown in the toast and the
                    // same text goes to onError.
                    val msg = "发生未知异常 ${httpResponse?.statusCode}"
                    ToastUtils.showError(msg)
                    onError?.invoke(msg)
                }

                else -> {
                    // Covers 1xx, 3xx, 5xx and a missing response with a null status.
                    val msg = "服务器开小差啦 ${httpResponse?.statusCode}"
                    ToastUtils.showError(msg)
                    onError?.invoke(msg)
                }
            }
        }

    }
}
