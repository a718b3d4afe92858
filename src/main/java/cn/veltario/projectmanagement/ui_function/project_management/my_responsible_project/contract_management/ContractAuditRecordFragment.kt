/*
 * Shows the audit history of one contract as a list. loadData requests the audit log for the
 * contract's id, and the response passes through AuditRecordObserver, which closes the loading
 * dialog and sorts by HTTP status, then through AuditRecordParser, which unwraps the body and
 * decodes it into groups of records. The success callback flattens those groups into one list,
 * tags each group's first and last record, inserts separator entries between groups and hands the
 * result to setData.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.contract_management

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseLoadFragment
import cn.veltario.projectmanagement.entity.HttpEntity
import cn.veltario.projectmanagement.entity.contract_review.ContractAuditRecordEntity
import cn.veltario.projectmanagement.entity.contract_review.ContractVo
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.contract_management.adapter.ContractAuditRecordAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import kotlinx.serialization.decodeFromString
import unnamed.HttpUtils
import unnamed.LoadingDialog
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.ToastHelper
import unnamed.toLiveData

/**
 * Only the contract's id is used, as the last path segment of the audit log request.
 */
class ContractAuditRecordFragment(private val bean: ContractVo) :
    BaseLoadFragment<ContractAuditRecordEntity>() {

    override fun getLayoutId(): Int {
        return super.getLayoutId()
    }

    override fun initExtraViews(viewRoot: View) {
        setTitle(2131689507)
        // Pull-to-refresh is switched off, so loadData is the only source of rows; the safe call
        // tolerates a layout without a refresh view.
        refreshLayout?.isEnabled = false

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

    }

    /**
     * The item layout id is ignored because the returned adapter binds rows itself, which is why
     * convertItem is empty.
     */
    override fun createAdapter(itemLayoutId: Int): BaseQuickAdapter<ContractAuditRecordEntity, BaseViewHolder> {
        return ContractAuditRecordAdapter(data)
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_contract_audit_record
    }

    override fun loadData() {

        val builder =
            RequestBuilder.createRequest("project/contract/contractAudit/getAuditLogById/v1/${bean.id}")

        // Each inner list is one group. Example: [[a, b], [c]] becomes a(type 1), b(type 2),
        // separator(type 3), c(type 2). No separator follows the last group, and a null response
        // yields an empty list.
        val onSuccess: (List<List<ContractAuditRecordEntity>>?, msg: String?) -> Unit =
            { oData, msg ->
                val newData: MutableList<ContractAuditRecordEntity> =
                    mutableListOf()
                oData?.forEachIndexed { index, list ->
                    list.firstOrNull()?.type = 1
                    // For a one-element group the first and last record are the same object, so
                    // its type ends as 2, overwriting the 1 set just above.
                    list.lastOrNull()?.type = 2

                    newData.addAll(list)

                    // An empty inner group adds no records but is still followed by a separator
                    // unless it is the last group.
                    if (index != oData.size - 1) {
                        newData.add(ContractAuditRecordEntity(type = 3))
                    }
                }
                setData(newData, msg)
            }


        val onError = createErrorCallback()

        val loadingDialog = HttpUtils.createLoadingDialog(false, this)

        loadingDialog?.show()

        // The observer is tied to this fragment's lifecycle. ignoreData false makes the parser
        // decode the payload, and isWrapped true expects the status/msg/data envelope.
        builder.toLiveData().observe(
            this,
            AuditRecordObserver(
                loadingDialog = loadingDialog,
                onSuccess = onSuccess,
                ignoreData = false,
                onError = onError,
                isWrapped = true
            )
        )
    }

    override fun convertItem(holder: BaseViewHolder, bean: ContractAuditRecordEntity, position: Int) {
        //条目由 ContractAuditRecordAdapter 绑定
    }

    /**
     * Routes one HTTP result by status code. The dialog is dismissed and onFinished runs before
     * any branch, so they happen on every outcome. Only 2xx responses reach the parser or error
     * handler; other codes become a toast plus onError.
     */
    class AuditRecordObserver(
        //是否需要关闭
        private val loadingDialog: LoadingDialog? = null,
        //执行完的逻辑
        private val onFinished: (() -> Unit)? = null,
        //为 true 时不解析 data，直接回调 null
        private val ignoreData: Boolean = true,
        private val onError: ((msg: String?) -> Unit)? = null,
        private val isWrapped: Boolean = true,
        val onSuccess: (List<List<ContractAuditRecordEntity>>?, msg: String?) -> Unit
    ) : Observer<Pair<Response, Result<String, FuelError>>> {
        override fun onChanged(data: Pair<Response, Result<String, FuelError>>?) {
            loadingDialog?.dismiss()
            onFinished?.invoke()

            // A null pair gives a null code, which matches neither range and falls to the
            // server-error branch, as 1xx and 3xx codes do.
            val code = data?.first?.statusCode

            if (code in 200..299) {
                //访问接口没有异常
                data?.second?.apply {
                    //对于状态码为2xx的进行解析
                    val successHandler = AuditRecordParser(
                        onSuccess = onSuccess,
                        onError = onError,
                        isWrapped = isWrapped,
                        ignoreData = ignoreData
                    )

                    val errorHandler = HttpUtils.createErrorHandler(onError)

                    //判断结果类型
                    when (this) {
                        is Result.Success -> {
                            //没有异常
                            successHandler.invoke(this.value)
                        }
                        is Result.Failure -> {
                            //捕获到异常
                            errorHandler(error)
                        }
                    }
                }
            } else if (code in 400..499) {
                //客户端错误
                val msg = "发生未知异常 $code"
                ToastHelper.toast(msg)
                onError?.invoke(msg)
            } else {
                //服务端错误
                val msg = "服务器开小差啦 $code"
                ToastHelper.toast(msg)
                onError?.invoke(msg)
            }
        }
    }

    /**
     * Turns a response body into the nested record lists and reports through onSuccess or onError;
     * exceptions raised inside the try are caught rather than thrown.
     */
    class AuditRecordParser(
        private val onSuccess: (data: List<List<ContractAuditRecordEntity>>?, msg: String?) -> Unit,
        private val onError: ((msg: String?) -> Unit)? = null,
        private val isWrapped: Boolean = true,
        private val ignoreData: Boolean = true,
    ) : (String) -> Unit {
        override fun invoke(value: String) {
            // An empty body counts as no data: the no-data text is shown as a toast and also sent
            // to onError, and onSuccess is not called.
            if (value.isEmpty()) {
                ToastHelper.showText(HttpUtils.getStringById(R.string.no_data))
                onError?.invoke(HttpUtils.getStringById(R.string.no_data))
                return
            }

            try {
                if (isWrapped) {
                    //符合包装定义
                    val entity: HttpEntity = HttpUtils.parseResponse(value)
                    //分析状态码
                    if (entity.status == 0) {
                        // Status 0 means success. An empty data field, or ignoreData, still counts
                        // as success but passes null instead of decoding.
                        if (!entity.data.isNullOrEmpty() && !ignoreData) {
                            val newData = HttpUtils.json.decodeFromString<List<List<ContractAuditRecordEntity>>>(entity.data!!)
                            onSuccess(newData, entity.msg)
                        } else {
                            onSuccess(null, entity.msg)
                        }
                    } else {
                        onError?.invoke(entity.msg)
                    }
                } else {
                    // Without the envelope the whole body is decoded directly, and there is no
                    // message to pass, so null is sent.
                    val newData: List<List<ContractAuditRecordEntity>> = HttpUtils.json.decodeFromString(value)
                    onSuccess(newData, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val message = HttpUtils.getErrorMessage(e)
                // If no message can be taken from the exception, the no-data text is reported
                // instead.
                onError?.invoke(message ?: HttpUtils.getStringById(R.string.no_data))
            }
        }
    }
}
