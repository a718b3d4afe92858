/*
 * Loads the final audit for one contract and shows the contract's details through data binding.
 * initData requests the audit by the contract's id. ReviewInfoObserver closes the loading dialog
 * and sorts the response by HTTP status, and ReviewInfoParser decodes a single ContractAudit from
 * the wrapped body. The success callback stores the audit on the ContractVo, attaches file-opening
 * clicks, copies the project name and numbers onto it and binds it to the layout.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.contract_management

import android.view.View
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.HttpEntity
import cn.veltario.projectmanagement.entity.contract_review.ContractAudit
import cn.veltario.projectmanagement.entity.contract_review.ContractInfoEntity
import cn.veltario.projectmanagement.entity.contract_review.ContractVo
import cn.veltario.projectmanagement.utils.showToast
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import kotlinx.serialization.decodeFromString
import unnamed.FileOpener
import unnamed.GeneratedDataBinding
import unnamed.HttpUtils
import unnamed.LoadingDialog
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.ToastHelper
import unnamed.toLiveData

/**
 * projectEntity may be null; in that case the project name and numbers copied onto the contract
 * become null.
 */
class ContractReviewInfoFragment(private val projectEntity: ContractInfoEntity?, private val contractEntity: ContractVo): BaseDataBindingFragment<GeneratedDataBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.contract_review_info_fragment
    }

    override fun initView(rootView: View) {
        setTitle(2131689662)

    }

    override fun initData() {

        // The contract's id is the last path segment of the request.
        val builder =
            RequestBuilder.buildRequest("project/contract/contractAudit/getFinalByProjectId/v1/${contractEntity.id}")

        // This runs for any status-0 reply. When data is null the contract keeps its existing
        // audit but is still bound, so the page shows whatever the ContractVo already holds.
        val onSuccess: (data: ContractAudit?, msg: String?) -> Unit = { data, msg ->
            if (data != null) {
                contractEntity.contractAudit = data
            }

            if (contractEntity.fileName?.isNotEmpty() == true && contractEntity.url?.isNotEmpty() == true) {
                // The contract file view is made clickable only when both the file name and the
                // URL are non-empty; otherwise no listener is set here.
                binding.contractFileView.setOnClickListener {
                    FileOpener.open(requireActivity(), contractEntity.url, contractEntity.fileName)
                }
            }

            if (contractEntity.signUrl.isNullOrEmpty()) {
            } else {
                // Only the sign URL is checked before the listener is attached; the sign file name
                // is passed along unchecked.
                binding.signFileView.setOnClickListener {
                    FileOpener.open(requireActivity(), contractEntity.signUrl, contractEntity.signFileName)
                }
            }

            contractEntity.projectName = projectEntity?.name
            contractEntity.projectsNewNumber = projectEntity?.projectsNewNumber
            contractEntity.projectsOldNumber = projectEntity?.projectsOldNumber
            binding.setContractVo(contractEntity)

        }


        // Failures from the status code, the envelope status or parsing all end here as a toast on
        // the hosting activity.
        val onError: (msg: String?) -> Unit = {
            showToast(requireActivity(), it)
        }

        val loadingDialog =
            HttpUtils.createLoadingDialog(false, this)

        loadingDialog?.show()

        // ignoreData false makes the parser decode the data field, and isWrapped true expects the
        // envelope with status, msg and data.
        builder.toLiveData().observe(
            this,
            ReviewInfoObserver(
                loadingDialog = loadingDialog,
                onSuccess = onSuccess,
                ignoreData = false,
                onError = onError,
                isWrapped = true
            )
        )
    }

    /**
     * Routes one HTTP result by status code. The dialog is dismissed and onFinished runs before
     * any branch, so they happen on every outcome; only 2xx responses are parsed.
     */
    class ReviewInfoObserver(
        //是否需要关闭
        private val loadingDialog: LoadingDialog? = null,
        // 执行完成需要做的逻辑
        private val onFinished: (() -> Unit)? = null,
        //为 true 时不解析 data，直接回调 null
        private val ignoreData: Boolean = true,
        private val onError: ((msg: String?) -> Unit)? = null,
        private val isWrapped: Boolean = true,
        val onSuccess: (ContractAudit?, msg: String?) -> Unit
    ) : Observer<Pair<Response, Result<String, FuelError>>> {
        override fun onChanged(t: Pair<Response, Result<String, FuelError>>?) {
            loadingDialog?.dismiss()
            onFinished?.invoke()

            // A null pair gives a null code, which, like 1xx and 3xx codes, falls to the final
            // server-error branch.
            val code = t?.first?.statusCode

            if (code in 200..299) {
                //访问接口没有异常
                t?.second?.apply {
                    //对于状态码为2xx的进行解析
                    val successHandler = ReviewInfoParser(
                        onSuccess = onSuccess,
                        onError = onError,
                        isWrapped = isWrapped,
                        ignoreData = ignoreData
                    )

                    val errorHandler = HttpUtils.createErrorHandler(onError = onError)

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
     * Decodes a single ContractAudit from the body and reports through onSuccess or onError;
     * exceptions raised inside the try are caught.
     */
    class ReviewInfoParser(
        val onSuccess: (data: ContractAudit?, msg: String?) -> Unit,
        val onError: ((msg: String?) -> Unit)? = null,
        val isWrapped: Boolean = true,
        val ignoreData: Boolean = true
    ) : (String) -> Unit {
        override fun invoke(value: String) {
            // An empty body shows the no-data toast and sends the same text to onError without
            // calling onSuccess.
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
                        // Status 0 is success. Empty data or ignoreData yields onSuccess(null,
                        // msg), which still leads to binding in initData.
                        if (!entity.data.isNullOrEmpty() && !ignoreData) {
                            val newData = HttpUtils.json.decodeFromString<ContractAudit>(entity.data!!)
                            onSuccess(newData, entity.msg)
                        } else {
                            onSuccess(null, entity.msg)
                        }
                    } else {
                        // Any non-zero envelope status passes the server's msg to onError.
                        onError?.invoke(entity.msg)
                    }
                } else {
                    // An unwrapped body is decoded whole, and there is no message to pass along.
                    val newData = HttpUtils.json.decodeFromString<ContractAudit>(value)
                    onSuccess(newData, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val message = HttpUtils.getErrorMessage(e)
                // Falls back to the no-data text when the exception yields no message.
                onError?.invoke(message ?: HttpUtils.getStringById(R.string.no_data))
            }
        }
    }
}
