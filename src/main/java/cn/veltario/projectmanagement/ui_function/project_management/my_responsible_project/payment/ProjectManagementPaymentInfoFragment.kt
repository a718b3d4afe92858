/*
 * Shows the details of one payment by chaining two requests. The first loads a list of system
 * parameters, one per payment purpose; the second loads the payment's history, and the views are
 * built from both. initData starts the chain, and only a non-empty parameter list leads on to
 * requestPaymentHistory, which reads systemParamsList and so must not run before it is set. Each
 * request is observed by a nested observer that dismisses the loading dialog, sorts the HTTP
 * status and hands a 2xx body to its parser. The parser unwraps the HttpEntity envelope, decodes
 * the payload and reports through onSuccess, or otherwise through onError or a toast.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.payment

import android.widget.LinearLayout

import androidx.lifecycle.Observer

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.HttpEntity
import cn.veltario.projectmanagement.entity.SystemParamsEntity
import cn.veltario.projectmanagement.entity.payment.PaymentListEntity
import cn.veltario.projectmanagement.utils.showToast
import cn.veltario.projectmanagement.widget.text.TextInfoView

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import java.math.BigDecimal

import kotlinx.serialization.decodeFromString

import unnamed.FileUtils
import unnamed.HttpUtils
import unnamed.LiveDataUtils
import unnamed.LoadingDialog
import unnamed.ProjectManagementPaymentInfoBinding
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.ToastUtils

/**
 * The payment to show is passed in; a null paymentId is interpolated as the text null into the
 * request path.
 */
class ProjectManagementPaymentInfoFragment(
    private val paymentId: Long?
) : BaseDataBindingFragment<ProjectManagementPaymentInfoBinding>() {
    /**
     * Payment purposes from the first request: each entry's id is matched against the purpose
     * field of a detail's purpose entries, and its name is used as a row title. Reading it before
     * initData's callback assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var systemParamsList: List<SystemParamsEntity>
    override fun getLayoutId(): Int = R.layout.fragment_project_management_payment_info

    /**
     * Passes skipIfEmpty false so the parser actually decodes the payload; with the default true,
     * onSuccess would always receive null and the chain would stop at the toast.
     */
    override fun initData() {
        val request = RequestBuilder.get("base/settings/parameter/listByType/v1/350")

        // The dialog may be null, hence the safe calls; the observer dismisses it on its first
        // emission, whatever the outcome.
        val loadingDialog = HttpUtils.createLoadingDialog(false, this)
        loadingDialog?.show()
        LiveDataUtils.asLiveData(request)
            .observe(this, SystemParamsResponseObserver<List<SystemParamsEntity>>(
                loadingDialog = loadingDialog,
                skipIfEmpty = false,
                onError = {
                    showToast(
                        lifecycleOwner = this@ProjectManagementPaymentInfoFragment,
                        context = requireActivity(),
                        msg = it,
                    )
                }
            ){ list, msg ->
                if (!list.isNullOrEmpty()) {
                    // Stored before requestPaymentHistory runs, so that its callback can read it.
                    systemParamsList = list
                    requestPaymentHistory()
                } else {
                    // A null or empty list ends the chain here; msg is the envelope's message.
                    showToast(
                        lifecycleOwner = this@ProjectManagementPaymentInfoFragment,
                        context = requireActivity(),
                        msg = msg,
                    )
                }
            })
    }

    /**
     * Sends the id both in the path and as a parameter, and fills the totals, per-detail and
     * attachment sections when the response arrives.
     */
    private fun requestPaymentHistory() {
        val requestBuilder = RequestBuilder.get(
            "project/projects/payment/getHistoryByPaymentId/v1/$paymentId",
            mapOf("id" to paymentId)
        )

        val loadingDialog = HttpUtils.createLoadingDialog(false, this)
        loadingDialog?.show()
        LiveDataUtils.asLiveData(requestBuilder)
            .observe(
                this,
                PaymentResponseObserver<PaymentListEntity>(
                    loadingDialog = loadingDialog,
                    skipIfEmpty = false,
                    onError = {
                        showToast(
                            lifecycleOwner = this@ProjectManagementPaymentInfoFragment,
                            context = requireActivity(),
                            msg = it,
                        )
                    }
                ) { paymentListEntity, msg ->
                    if (paymentListEntity != null){
                        // Hands the whole entity to the layout's data binding; the rows below are
                        // added in code because their count depends on the parameter list and the
                        // detail entries.
                        binding.setEntity(paymentListEntity)

                        // 添加总费用显示
                        val totalPaymentView = layoutInflater.inflate(cn.veltario.extensionlib.R.layout.text_info_view, binding.paymentTotalLayout, false) as TextInfoView
                        totalPaymentView.setTitle("合计：")
                        // paymentAmount is shown as the server sent it, not recomputed from the
                        // details.
                        totalPaymentView.setDescription(paymentListEntity.paymentAmount)
                        binding.paymentTotalLayout.addView(totalPaymentView)

                        // 添加费用用途总费用
                        systemParamsList.forEach { paymentPurpose ->
                            val paymentPurposeView = layoutInflater.inflate(cn.veltario.extensionlib.R.layout.text_info_view, binding.paymentTotalLayout, false) as TextInfoView
                            // One total row per payment purpose, in the order of systemParamsList.
                            paymentPurposeView.setTitle("${paymentPurpose.name}：")

                            // Sums this purpose's money over all details; a detail with no
                            // matching entry, or with null money, adds zero, and a null detail
                            // list leaves the sum at 0. Example: money "12.50" in one detail and
                            // "7.5" in another gives 20.00, since BigDecimal addition keeps the
                            // larger scale.
                            var money = BigDecimal(0)
                            paymentListEntity.paymentDetaileds?.forEach {
                                // Only the first entry with this purpose in a detail is counted;
                                // any later entry with the same purpose is ignored.
                                val currentPurpose = it.paymentPurposes?.firstOrNull { purpose ->
                                    purpose.purpose == paymentPurpose.id
                                }
                                money += BigDecimal(currentPurpose?.money ?: "0")
                            }

                            // BigDecimal's toString is used, so the sum keeps the scale it ended
                            // with, e.g. 20.00 rather than 20.
                            paymentPurposeView.setDescription("$money")

                            binding.paymentTotalLayout.addView(paymentPurposeView)
                        }

                        // 添加单次费用信息
                        paymentListEntity.paymentDetaileds?.forEach { paymentDetailed ->
                            val view = layoutInflater.inflate(
                                R.layout.project_management_payment_info_item_container,
                                binding.paymentDetailLayout,
                                false
                            )

                            // The info LinearLayout inside the inflated item receives this
                            // detail's rows, with the date row always first.
                            val container = view.findViewById<LinearLayout>(cn.veltario.extensionlib.R.id.info)
                            
                            // 添加产生日期
                            val addTimeView = layoutInflater.inflate(R.layout.project_management_common_large_text_info_view, null, false) as TextInfoView
                            addTimeView.setTitle("费用产生日期：")
                            addTimeView.setDescription(HttpUtils.formatDate(paymentDetailed.paymentAddTime))
                            container.addView(addTimeView)

                            // Every purpose gets a row, even one this detail lacks; for that row
                            // setDescription is passed null.
                            systemParamsList.forEach {
                                val itemView = layoutInflater.inflate(cn.veltario.extensionlib.R.layout.text_info_view, null, false) as TextInfoView
                                val currentPurpose = paymentDetailed.paymentPurposes?.firstOrNull { purposeVO ->
                                    it.id == purposeVO.purpose
                                }

                                itemView.setTitle("${it.name}：")
                                itemView.setDescription(currentPurpose?.money)

                                // A non-empty remark is appended after the amount, labelled as a
                                // plate number; a null or empty remark leaves the amount alone.
                                if (currentPurpose?.remark?.isNotEmpty() == true){
                                    itemView.setDescription("${itemView.getDescription()}（车牌号：${currentPurpose.remark}）")
                                }

                                container.addView(itemView)
                            }

                            // The item is attached only after its rows are filled, giving one item
                            // per detail in the order the server sent them.
                            binding.paymentDetailLayout.addView(view)
                        }

                        // Without a file URL no click listener is set on fileInfo here.
                        if (!paymentListEntity.fileUrl.isNullOrEmpty()){
                            binding.fileInfo.setOnClickListener {
                                FileUtils.openFile(
                                    activity = requireActivity(),
                                    fileUrl = paymentListEntity.fileUrl,
                                )
                            }
                        }
                    } else {
                        // A 2xx response whose envelope data was empty arrives here as a null
                        // entity, so the server's message is shown instead.
                        showToast(
                            lifecycleOwner = this@ProjectManagementPaymentInfoFragment,
                            context = requireActivity(),
                            msg = msg,
                        )
                    }
                })
    }

    override fun onBindingReady() {
        setTitle(R.string.consumption_details)
    }

    /**
     * Turns one emission of the response and Fuel Result pair into a call to onSuccess or onError
     * for the payment history payload.
     */
    class PaymentResponseObserver<T>(
        private val loadingDialog: LoadingDialog? = null,
        private val onFinish: (() -> Unit)? = null,
        private val skipIfEmpty: Boolean = true,
        private val onError: ((String?) -> Unit)? = null,
        private val isWrapped: Boolean = true,
        private val onSuccess: (PaymentListEntity?, String?) -> Unit
    ) : Observer<Pair<Response, Result<String, FuelError>>> {
        /**
         * The dialog is dismissed and onFinish is run before any branch, so both happen for
         * success, HTTP errors and a null emission alike.
         */
        override fun onChanged(value: Pair<Response, Result<String, FuelError>>?) {
            loadingDialog?.dismiss()
            onFinish?.invoke()
            // A null emission or missing response defaults to 300 and falls to the else branch,
            // whose message then shows null as the code. Example: 404 takes the 400..499 branch,
            // 503 the else branch.
            when (value?.first?.statusCode ?: 300) {
                in 200..299 -> {
                    // If the Result is null, the 2xx branch ends without calling onSuccess or
                    // onError.
                    value?.second?.run {
                        val onSuccessInvoker = PaymentResponseParser(
                            onError = onError,
                            isWrapped = isWrapped,
                            skipIfEmpty = skipIfEmpty,
                            onSuccess = onSuccess
                        )
                        // Fuel failures are turned into a handler by HttpUtils.createErrorHandler,
                        // which is given onError.
                        val onFailureInvoker: (FuelError) -> Unit = HttpUtils.createErrorHandler(onError)

                        when (this) {
                            is Result.Success -> onSuccessInvoker(this.value)
                            is Result.Failure -> onFailureInvoker(this.error)
                        }
                    }
                }

                in 400..499 -> {
                    // The toast is shown here whether or not onError is set, and the same text is
                    // then passed to onError.
                    ToastUtils.showError("发生未知异常 ${value?.first?.statusCode}")
                    onError?.invoke("发生未知异常 ${value?.first?.statusCode}")
                }


                else -> {
                    ToastUtils.showError("服务器开小差啦 ${value?.first?.statusCode}")
                    onError?.invoke("服务器开小差啦 ${value?.first?.statusCode}")
                }
            }
        }

        /**
         * Parses a 2xx body. An empty body or a nonzero envelope status goes to onError; a zero
         * status goes to onSuccess with the decoded entity or null.
         */
        class PaymentResponseParser(
            private val onError: ((String?) -> Unit)? = null,
            private val isWrapped: Boolean = true,
            private val skipIfEmpty: Boolean = true,
            private val onSuccess: (PaymentListEntity?, String?) -> Unit
        ) : (String) -> Unit {
            override fun invoke(data: String) {
                // An empty body is reported with the default retry string, and parsing stops.
                if (data.isEmpty()) {
                    ToastUtils.showMessage(HttpUtils.getStringById(R.string.default_try_again))
                    onError?.invoke(HttpUtils.getStringById(R.string.default_try_again))
                    return
                }
                try {
                    // A wrapped body is an HttpEntity envelope whose data field holds the payload
                    // as a JSON string, decoded in a second step.
                    if (isWrapped) {
                        val result: HttpEntity = HttpUtils.parseResponse(data)
                        // Status 0 means success; any other status sends the envelope's msg to
                        // onError.
                        if (result.status == 0) {
                            // The payload is decoded only when data is non-empty and skipIfEmpty
                            // is false; with skipIfEmpty true, onSuccess always gets null even
                            // when data is present.
                            if (!result.data.isNullOrEmpty() && !skipIfEmpty) {
                                val json = HttpUtils.getJson()
                                json.decodeFromString<PaymentListEntity>(result.data!!).let {
                                    onSuccess(
                                        it,
                                        result.msg
                                    )
                                }
                            } else {
                                // 允许请求成功但没用数据
                                onSuccess(null, result.msg)
                            }
                        } else {
                            onError?.invoke(result.msg)
                        }
                    } else {
                        // An unwrapped body is the payload itself and carries no message, so
                        // onSuccess gets null as msg.
                        val json = HttpUtils.getJson()
                        onSuccess(json.decodeFromString<PaymentListEntity>(data), null)
                    }
                }  catch (e: Exception) {
                    // onSuccess runs inside the try, so an exception thrown by the caller's
                    // callback lands here too. It is then reported through onError like a parse
                    // error.
                    e.printStackTrace()
                    // Uses HttpUtils' message for the exception, falling back to the default retry
                    // string when it returns null.
                    HttpUtils.getErrorMessage(e).let {
                        if (it != null) {
                            onError?.invoke(it)
                        } else {
                            onError?.invoke(HttpUtils.getStringById(R.string.default_try_again))
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors PaymentResponseObserver step for step, differing only in the payload type passed to
     * onSuccess.
     */
    class SystemParamsResponseObserver<T>(
        private val loadingDialog: LoadingDialog? = null,
        private val onFinish: (() -> Unit)? = null,
        private val skipIfEmpty: Boolean = true,
        private val onError: ((String?) -> Unit)? = null,
        private val isWrapped: Boolean = true,
        private val onSuccess: (List<SystemParamsEntity>?, String?) -> Unit
    ) : Observer<Pair<Response, Result<String, FuelError>>> {
        override fun onChanged(value: Pair<Response, Result<String, FuelError>>?) {
            loadingDialog?.dismiss()
            onFinish?.invoke()
            // Same status mapping as the payment observer: 2xx is parsed, while 4xx and everything
            // else, including a null emission treated as 300, is toasted and passed to onError.
            when (value?.first?.statusCode ?: 300) {
                in 200..299 -> {
                    value?.second?.run {
                        val onSuccessInvoker = SystemParamsResponseParser(
                            onError = onError,
                            isWrapped = isWrapped,
                            skipIfEmpty = skipIfEmpty,
                            onSuccess = onSuccess
                        )
                        val onFailureInvoker: (FuelError) -> Unit = HttpUtils.createErrorHandler(onError)

                        when (this) {
                            is Result.Success -> onSuccessInvoker(this.value)
                            is Result.Failure -> onFailureInvoker(this.error)
                        }
                    }
                }

                in 400..499 -> {
                    ToastUtils.showError("发生未知异常 ${value?.first?.statusCode}")
                    onError?.invoke("发生未知异常 ${value?.first?.statusCode}")
                }


                else -> {
                    ToastUtils.showError("服务器开小差啦 ${value?.first?.statusCode}")
                    onError?.invoke("服务器开小差啦 ${value?.first?.statusCode}")
                }
            }
        }

        /**
         * Mirrors PaymentResponseParser but decodes a JSON array into List<SystemParamsEntity>.
         */
        class SystemParamsResponseParser(
            private val onError: ((String?) -> Unit)? = null,
            private val isWrapped: Boolean = true,
            private val skipIfEmpty: Boolean = true,
            private val onSuccess: (List<SystemParamsEntity>?, String?) -> Unit
        ) : (String) -> Unit {
            override fun invoke(data: String) {
                if (data.isEmpty()) {
                    ToastUtils.showMessage(HttpUtils.getStringById(R.string.default_try_again))
                    onError?.invoke(HttpUtils.getStringById(R.string.default_try_again))
                    return
                }
                try {
                    if (isWrapped) {
                        val result: HttpEntity = HttpUtils.parseResponse(data)
                        if (result.status == 0) {
                            // initData passes skipIfEmpty false, so a non-empty data field is
                            // decoded here. An empty one reaches onSuccess as null, which initData
                            // treats as a failure.
                            if (!result.data.isNullOrEmpty() && !skipIfEmpty) {
                                val json = HttpUtils.getJson()
                                json.decodeFromString<List<SystemParamsEntity>>(result.data!!).let {
                                    onSuccess(
                                        it,
                                        result.msg
                                    )
                                }
                            } else {
                                // 允许请求成功但没用数据
                                onSuccess(null, result.msg)
                            }
                        } else {
                            onError?.invoke(result.msg)
                        }
                    } else {
                        val json = HttpUtils.getJson()
                        onSuccess(json.decodeFromString<List<SystemParamsEntity>>(data), null)
                    }
                }  catch (e: Exception) {
                    // Decode failures, such as data that is not a JSON array of parameters, are
                    // reported through onError.
                    e.printStackTrace()
                    HttpUtils.getErrorMessage(e).let {
                        if (it != null) {
                            onError?.invoke(it)
                        } else {
                            onError?.invoke(HttpUtils.getStringById(R.string.default_try_again))
                        }
                    }
                }
            }
        }
    }
}
