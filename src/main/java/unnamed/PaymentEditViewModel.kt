/*
 * Lets the user edit the payment detail entries of a ProjectsPayment in a dialog form, and keeps
 * the payment's text fields in step with the views. The watchers copy typed text straight into
 * projectsPayment. showPaymentForm builds one amount field per fee type, plus a plate selector for
 * fee type 8501, and on confirm rebuilds the detail's purposes, validates them and then appends or
 * replaces the detail. The first call also starts a paged request whose response LoadObserver
 * decodes into the plate list. That list feeds the selector dialog once the request has returned.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import cn.veltario.projectmanagement.R
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import cn.veltario.projectmanagement.entity.CarInfoEntity
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.SystemParamsEntity
import cn.veltario.projectmanagement.entity.payment.PaymentDetailed
import cn.veltario.projectmanagement.entity.payment.PaymentPurpose
import cn.veltario.projectmanagement.entity.payment.ProjectsPayment
import cn.veltario.projectmanagement.utils.showError
import cn.veltario.projectmanagement.widget.edit.MyEditText
import cn.veltario.projectmanagement.widget.edit.MySelectView
import kotlinx.serialization.decodeFromString

class PaymentEditViewModel : ViewModel() {
    /**
     * Must be set before any watcher fires or a payment is saved. Otherwise lateinit access throws.
     */
    lateinit var projectsPayment: ProjectsPayment

    /**
     * The detail entry currently shown in the form, replaced on every showPaymentForm call. The
     * date picker and the confirm handler write into it, and the plate selector is tagged with
     * this same object so the confirm handler can find that view again.
     */
    private lateinit var paymentDetailed: PaymentDetailed

    /**
     * Plate choices for the selector. This stays uninitialized until the request's success
     * callback runs, so it doubles as a "loaded" flag.
     */
    private lateinit var systemParamsList: List<SystemParamsEntity>

    // 需要填写车牌号的费用类型 id
    private val carPlateItemId = 8501L

    /**
     * Each watcher trims only trailing whitespace and stores null for blank text, so "Li  "
     * becomes "Li" and "   " becomes null. Leading spaces are kept.
     */
    val paymentByWatcher =
        TextViewBindingAdapter.OnTextChanged { s: CharSequence, start: Int, before: Int, count: Int ->
            projectsPayment.paymentBy = s.toString().trimEnd().ifEmpty { null }
        }

    /**
     * 收款方
     */
    val collectionCompanyWatcher =
        TextViewBindingAdapter.OnTextChanged { s: CharSequence, start: Int, before: Int, count: Int ->
            projectsPayment.collextionCompany = s.toString().trimEnd().ifEmpty { null }
        }

    /**
     * 纳税人识别号
     */
    val taxpayerWatcher =
        TextViewBindingAdapter.OnTextChanged { s: CharSequence, start: Int, before: Int, count: Int ->
            projectsPayment.taxpayerIdentificationNumber = s.toString().trimEnd().ifEmpty { null }
        }

    /**
     * 开户行名称
     */
    val bankDepositWatcher =
        TextViewBindingAdapter.OnTextChanged { s: CharSequence, start: Int, before: Int, count: Int ->
            projectsPayment.bankDepositName = s.toString().trimEnd().ifEmpty { null }
        }

    /**
     * 银行账号
     */
    val bankCardWatcher =
        TextViewBindingAdapter.OnTextChanged { s: CharSequence, start: Int, before: Int, count: Int ->
            projectsPayment.bankCard = s.toString().trimEnd().ifEmpty { null }
        }

    /**
     * 其他备注
     */
    val otherRemarkWatcher =
        TextViewBindingAdapter.OnTextChanged { s: CharSequence, start: Int, before: Int, count: Int ->
            projectsPayment.otherRemark = s.toString().trimEnd().ifEmpty { null }
        }

    /**
     * 备注
     */
    val remarkWatcher =
        TextViewBindingAdapter.OnTextChanged { s: CharSequence, start: Int, before: Int, count: Int ->
            projectsPayment.remark = s.toString().trimEnd().ifEmpty { null }
        }

    fun showPaymentForm(
        owner: LifecycleOwner,
        context: Context,
        list: List<SystemParamsEntity>,
        entity: PaymentDetailed?,
        position: Int,
        listener: () -> Unit
    ) {

        // The list loads only once per ViewModel. If the server answers with a nonzero status or
        // an error, onSuccess never runs, so the list stays uninitialized and the next call
        // requests it again.
        if (!::systemParamsList.isInitialized) {
            // Asks for a single page of up to 1000 records starting at 0. No further pages are
            // fetched.
            val request = RequestBuilder.build(
                "project/projects/payCar/getListByPager/v1",
                mapOf("pageSize" to 1000, "pageStart" to 0)
            )
            val loadingDialog = HttpUtils.createLoadingDialog(false, owner)
            loadingDialog?.show()
            // The response arrives asynchronously, so the form below may already be on screen
            // before the plate list is available.
            request.toLiveData().observe(
                owner,
                LoadObserver(loadingDialog) { model, msg ->
                    systemParamsList = model?.data?.map {
                        SystemParamsEntity(
                            id = it.id,
                            name = it.carLicensePlate
                        )
                    } ?: ArrayList()
                }
            )
        }

        // A null entity starts a fresh detail. A non-null one is the caller's own object, so edits
        // go into it directly.
        paymentDetailed = entity ?: PaymentDetailed()
        val logform =
            LayoutInflater.from(context).inflate(R.layout.ll_vertical_light, null, false) as LinearLayout

        // Each amount field is tagged with its type id so the confirm handler can look it up with
        // findViewWithTag.
        for (type in list) {
            val me =
                LayoutInflater.from(context).inflate(R.layout.edittext_ll_light, null, false) as MyEditText
            me.setTitle(type.name)
            me.tag = type.id
            logform.addView(me)
            var paymentPurpose: PaymentPurpose? = null
            // A position of 0 or more means an existing entry is being edited, and its amounts are
            // prefilled by matching purpose ids. A negative position means a new entry with empty
            // fields.
            if (position >= 0) {
                paymentPurpose = paymentDetailed.paymentPurposes?.firstOrNull { type.id == it.purpose }
                // 货币
                me.setText(paymentPurpose?.money)
            }
            // The plate row is added only for fee type 8501 and sits right below that type's
            // amount field.
            if (type.id == carPlateItemId) {
                val select =
                    LayoutInflater.from(context).inflate(R.layout.select_ll_light, null, false) as MySelectView
                select.setTitle("车牌号")
                select.setText(paymentPurpose?.remark)
                select.setDeleteButton(true)
                select.setOnDeleteListener {
                    select.setText(null)
                }
                select.tag = paymentDetailed
                logform.addView(select)
                select.setOnClickListener {
                    select.showSystemParamsDialog()
                }

                // The asterisk shows while the 8501 amount is non-empty, matching the confirm
                // check that requires a plate in that case.
                me.doAfterTextChanged {
                    val enable = it?.toString().let { !it.isNullOrEmpty() }
                    select.setAsteriskVisibility(enable)
                }
            }
        }
        // The showDate view is expected to exist inside the inflated ll_vertical_light layout.
        val date = logform.findViewById<MySelectView>(R.id.showDate)
        date.setOnClickListener {
            showDatePicker(context, date)
        }
        date.setText(HttpUtils.formatDate(paymentDetailed.paymentAddTime))

        // Runs on confirm. The purpose list is rebuilt from scratch each time, with one entry per
        // fee type, including types whose amount is left empty (money is null).
        showCustomScreenDialog2(context, logform) { dialog ->
            paymentDetailed.paymentPurposes = mutableListOf()
            list.forEach { type ->
                val renminbi = PaymentPurpose().apply {
                    purpose = type.id
                    money = logform.findViewWithTag<MyEditText>(type.id).text.ifEmpty { null }
                    // A plate is stored only when the 8501 amount is non-empty. A plate chosen
                    // while that amount is empty is dropped.
                    if (type.id == carPlateItemId && (money?.length ?: 0) > 0) {
                        remark = logform.findViewWithTag<MySelectView>(paymentDetailed).getText()
                    }
                }
                paymentDetailed.paymentPurposes?.add(renminbi)
            }
            // Checks run in this order: a date is set, then at least one amount is non-empty, then
            // a plate is present when needed. For example, 8501 = "200" with no plate shows the
            // plate error and leaves the dialog open.
            if (paymentDetailed.paymentAddTime != null) {
                // This tests for non-empty text, not a numeric value.
                if (paymentDetailed.paymentPurposes?.any { it.purpose != null && (it.money?.length ?: 0) > 0 } == true) {
                    val carPlatePurpose = paymentDetailed.paymentPurposes?.find { it.purpose == carPlateItemId }
                    if (carPlatePurpose != null && (carPlatePurpose.money?.length ?: 0) > 0 && carPlatePurpose.remark.isNullOrEmpty()) {
                        showError(owner, context, "请选择车牌号")
                        return@showCustomScreenDialog2
                    }
                    // A negative position appends. Otherwise set replaces the entry at that index,
                    // so position must be a valid index into paymentDetaileds.
                    if (position < 0) {
                        projectsPayment.paymentDetaileds?.add(paymentDetailed)
                    } else {
                        projectsPayment.paymentDetaileds?.set(position, paymentDetailed)
                    }
                    dialog.dismiss()
                    listener.invoke()
                } else {
                    showError(owner, context, "总金额为零，请完善费用明细")
                }
            } else {
                // A missing date is reported through the date field's own toast, and the dialog
                // stays open.
                date.showToast(owner)
            }
        }
    }

    /**
     * Until the plate list has loaded, tapping the selector does nothing. After a choice, the
     * first selected name becomes the text.
     */
    private fun MySelectView.showSystemParamsDialog() {
        if (::systemParamsList.isInitialized) {
            showLocalListDialog(systemParamsList) { params ->
                setText(params.firstOrNull()?.name)
            }
        }
    }

    private fun showDatePicker(
        context: Context,
        selectDate: MySelectView
    ) {
        // The chosen date updates both the visible text and the stored paymentAddTime in
        // milliseconds.
        showDatePicker(context, onChoose = { data, millis ->
            selectDate.setText(data)
            paymentDetailed.paymentAddTime = millis
        })
    }

    /**
     * An observer of the (Response, Result) pair. Here only loadingDialog and onSuccess are
     * supplied, so onFinished and onError stay null and their calls do nothing.
     */
    private class LoadObserver(
        val loadingDialog: LoadingDialog? = null,
        val onFinished: (() -> Unit)? = null,
        val ignoreData: Boolean = false,
        val onError: ((String?) -> Unit)? = null,
        val isWrapped: Boolean = true,
        val onSuccess: (HttpLoadMoreEntity<CarInfoEntity>?, String?) -> Unit
    ) :
        Observer<Pair<Response?, Result<String, FuelError>?>?> {

        override fun onChanged(pair: Pair<Response?, Result<String, FuelError>?>?) {
            // Dismissing the dialog before the status check ends loading on every outcome,
            // including failures.
            loadingDialog?.dismiss()
            onFinished?.invoke()
            val code = pair?.first?.statusCode
            // A null status code, meaning no response, fails both range checks and falls through
            // to the last branch.
            if (code in 200..299) {
                pair?.second?.apply {
                    val onJson = onJson@{ value: String ->
                        if (value.isEmpty()) {
                            val errorMessage = HttpUtils.getStringById(R.string.server_exception)
                            ToastUtils.showError(errorMessage)
                            onError?.invoke(errorMessage)
                            return@onJson
                        }
                        try {
                            if (isWrapped) {
                                HttpUtils.parseResponse(value).run {
                                    // In the wrapped envelope, status 0 means success. Any other
                                    // status passes msg to onError.
                                    if (status == 0) {
                                        // Empty data, or ignoreData being set, gives onSuccess a
                                        // null model, which the caller turns into an empty plate
                                        // list.
                                        if (data.isNullOrEmpty() || ignoreData) {
                                            onSuccess.invoke(null, msg)
                                        } else {
                                            onSuccess.invoke(
                                                HttpUtils.getJson()
                                                    .decodeFromString<HttpLoadMoreEntity<CarInfoEntity>>(data!!),
                                                msg
                                            )
                                        }
                                    } else {
                                        onError?.invoke(msg)
                                    }
                                }
                            } else {
                                onSuccess.invoke(
                                    HttpUtils.getJson()
                                        .decodeFromString<HttpLoadMoreEntity<CarInfoEntity>>(value),
                                    null
                                )
                            }
                        } catch (e: Exception) {
                            // The try block also covers the onSuccess calls, so an exception
                            // thrown inside the callback is reported through onError just like a
                            // decoding failure.
                            e.printStackTrace()
                            val errorMessage = HttpUtils.getErrorMessage(e)
                                ?: HttpUtils.getStringById(R.string.server_exception)
                            onError?.invoke(errorMessage)
                        }
                    }
                    // The Failure side of the Result goes to a handler built from onError, while
                    // the Success side goes to onJson.
                    val onApiError = HttpUtils.createErrorHandler(onError)
                    this.fold(onJson, onApiError)
                }
            } else if (code in 400..499) {
                val errorMessage = "发生未知异常 " + code
                ToastUtils.showToast(errorMessage)
                onError?.invoke(errorMessage)
            } else {
                val errorMessage = "服务器开小差啦 " + code
                ToastUtils.showToast(errorMessage)
                onError?.invoke(errorMessage)
            }
        }
    }

}
