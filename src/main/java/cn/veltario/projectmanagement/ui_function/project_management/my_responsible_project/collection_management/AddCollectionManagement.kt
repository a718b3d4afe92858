/*
 * Provides a fragment that adds or edits a collection (payment receipt) record with its invoice
 * details, and sends it to the server. When it opens, initData loads either the existing record by
 * id or the project's info by projectId, then binds the view model to the resulting entity. Radio
 * choices and the pay-unit picker write straight into viewModel.entity and its invoice. submit
 * checks required fields, serializes that same entity and posts it to the add or edit endpoint.
 * The three nested observers parse the HTTP replies and differ only in the type they decode.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementInfoEntity
import cn.veltario.projectmanagement.entity.project_management.Invoice
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.pay_unit.SelectPayUnitFragment
import cn.veltario.projectmanagement.utils.showError
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Response
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import unnamed.CollectionInvoiceViewModel
import unnamed.HttpUtils
import unnamed.LoadingDialog
import com.github.kittinunf.result.Result
import unnamed.StringUtils
import unnamed.ToastUtils
import unnamed.ViewDataBindingBase
import unnamed.ViewUtils2
import unnamed.toLiveData
import unnamed.toRequest

//收款管理-增加
class AddCollectionManagement(val entity: CollectionManagementEntity): BaseDataBindingFragment<ViewDataBindingBase>() {

    /**
     * Scoped to this fragment's own viewModelStore, so the view model and its entity live exactly
     * as long as this form.
     */
    private val viewModel by createViewModelLazy(CollectionInvoiceViewModel::class, { viewModelStore })

    companion object {
        // getTag, eventKey and REFRESH_KEY all return this one string, so a post under any of them
        // reaches the same listeners.
        val TAG: String = AddCollectionManagement::class.java.simpleName
        fun getTag(): String {
            return TAG
        }
        // The list, the invoice screens and this form share one event key: the simple name.
        fun eventKey(): String = TAG
        val REFRESH_KEY: String get() = TAG
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_collection_management
    }

    /**
     * The picker receives the current pay-unit text, and its callback copies six fields of the
     * chosen unit into the invoice.
     */
    fun openPayUnitSelector(view: View) {
        startFragment(
            SelectPayUnitFragment.newInstance(binding.payUnitText.text) { payUnit ->
                val invoice = viewModel.entity.invoice
                invoice?.payUnit = payUnit.payUnit
                invoice?.payTrn = payUnit.payTrn
                invoice?.payUntiAddress = payUnit.payUntiAddress
                invoice?.payTelephone = payUnit.payTelephone
                invoice?.payBankAcount = payUnit.payBankAcount
                invoice?.payBankAddress = payUnit.payBankAddress
            }
        )
    }

    /**
     * Save sends report=false and submit sends report=true. The flag picks the URL suffix and
     * which button shows progress and the result.
     */
    fun onSaveClick(view: View) {
        submit()
    }

    fun onSubmitClick(view: View) {
        submit(true)
    }

    //保存或提交
    fun submit(report: Boolean = false) {
        // checkRequired validates the fields inside editViewGroup and gets two lambdas. The first
        // sends the request, and the second only ends the busy state of the button that matches
        // report.
        ViewUtils2.checkRequired(this@AddCollectionManagement, binding.editViewGroup, {
            // A null id means a new record. For example, id null with report true gives
            // ".../add/v1/true", and id 42 with report false gives ".../edit/v1/42/false".
            val request = (if (entity.id == null) "project/projects/collectionNote/add/v1/$report" else "project/projects/collectionNote/edit/v1/${entity.id}/$report").toRequest()
            // The body is the whole bound entity, including the invoice and any choices made
            // through the listeners.
            val requestBody = request.body(HttpUtils.getJson().encodeToString(viewModel.entity))
            val loading = HttpUtils.createLoadingDialog(false, this@AddCollectionManagement)
            loading?.show()
            // With ignoreData and envelope both true, the server's data is never decoded, so the
            // success lambda gets null and only the message matters.
            requestBody.toLiveData().observe(this@AddCollectionManagement, SubmitObserver(
                loading,
                null,
                true,
                { msg ->
                    if (report) {
                        // The failure text appears on the button that started the request, so save
                        // and submit errors stay apart.
                        binding.btReported.failed(requireActivity(), msg)
                    } else {
                        binding.btSave.failed(requireActivity(), msg)
                    }
                },
                true
            ) { _, msg ->
                if (report) {
                    binding.btReported.success(requireActivity(), StringUtils.toText(msg))
                } else {
                    binding.btSave.success(requireActivity(), StringUtils.toText(msg))
                }
                // Posts the locally edited entity rather than a server reply, so listeners on this
                // key can refresh. This happens before the form closes.
                LiveEventBus.get<CollectionManagementEntity>(AddCollectionManagement.getTag()).post(viewModel.entity)
                onBackPressed()
            })
        }, {
            if (report) {
                binding.btReported.onFinish()
            } else {
                binding.btSave.onFinish()
            }
        })
    }

    override fun onBindingReady() {
        // The title follows the same id check that decides between the add and edit endpoints.
        setTitle(if (entity.id == null) "添加收款申请" else "修改收款申请")
    }

    override fun initData() {
        // An existing record is reloaded whole, while a new one starts from the passed entity plus
        // data fetched for its project.
        if (entity.id != null) {
            val request = "project/projects/collectionNote/getEntityById/v1/${entity.id}".toRequest()
            val loading = HttpUtils.createLoadingDialog(false, this@AddCollectionManagement)
            loading?.show()
            // Inside the success lambda, entity means the decoded record, which hides the
            // constructor property of the same name.
            request.toLiveData().observe(this@AddCollectionManagement, ResultObserver(loading, null, false, { msg ->
                this@AddCollectionManagement.showError(requireActivity(), msg)
            }, true) { entity, msg ->
                entity?.apply {
                    // Creates an empty Invoice when the stored record has none, so the invoice
                    // writes in setListener and the pay-unit picker are not skipped.
                    if (invoice == null) {
                        invoice = Invoice()
                    }
                    // The loaded record replaces the passed entity as the form model, and the
                    // binding is only attached after it is in place.
                    viewModel.entity = this
                    binding.setViewModel(viewModel)
                } ?: this@AddCollectionManagement.showError(requireActivity(), msg)
            })
        } else {
            // For a new record, only the project's info is fetched, keyed by the passed entity's
            // projectId.
            val request = "project/projects/collectionNote/getProjectInfo/v1/${entity.projectId}".toRequest()
            val onError = createErrorCallback()
            val loading = HttpUtils.createLoadingDialog(false, this@AddCollectionManagement)
            loading?.show()
            request.toLiveData().observe(this@AddCollectionManagement, InfoObserver(loading, null, false, onError, true) { entity, msg ->
                entity?.apply {
                    // Only customerName is taken from the project info, and it becomes the default
                    // payUnit of the passed entity.
                    this@AddCollectionManagement.entity.payUnit = customerName
                    if (this@AddCollectionManagement.entity.invoice == null) {
                        this@AddCollectionManagement.entity.invoice = Invoice()
                    }
                    // Unlike the edit path, the form model here is the constructor-supplied object
                    // itself, so later edits change that same instance.
                    viewModel.entity = this@AddCollectionManagement.entity
                    binding.setViewModel(viewModel)
                } ?: this@AddCollectionManagement.showError(requireActivity(), msg)
            })
        }
    }

    override fun setListener() {
        // Department choices come from a GET on the organization list, and the selected id and
        // name become the collecting department.
        binding.tv2.setRadioChoiceListener(this@AddCollectionManagement, url = "project/projects/organizationInfo/findAll/v1", method = Method.GET) { projectType ->
            viewModel.entity.collectionDeptId = projectType.id
            viewModel.entity.collectionDeptName = projectType.name
        }
        // This choice is configured with 300 instead of a URL. It fills the invoice type only when
        // an invoice exists.
        binding.tv4.setRadioChoiceListener(this@AddCollectionManagement, 300) { invoiceType ->
            viewModel.entity.invoice?.invoiceType = invoiceType.id
            viewModel.entity.invoice?.invoiceTypeName = invoiceType.name
        }
        // Uses the same organization list as the department choice, but stores the selection as
        // the invoice unit.
        binding.tv5.setRadioChoiceListener(this@AddCollectionManagement, url = "project/projects/organizationInfo/findAll/v1", method = Method.GET) { invoiceUnit ->
            viewModel.entity.invoice?.invoiceUnitId = invoiceUnit.id
            viewModel.entity.invoice?.invoiceUnitName = invoiceUnit.name
        }
        // Click handlers are set here in code, so the view-referenced methods above are also
        // reached from plain listeners.
        binding.selectPayUnit.setOnClickListener { openPayUnitSelector(it) }
        binding.btSave.setOnClickListener { onSaveClick(it) }
        binding.btReported.setOnClickListener { onSubmitClick(it) }
    }

    /**
     * Decodes a CollectionManagementEntity, and the edit load path uses it. Each call closes the
     * loading dialog and calls onFinish first. It then checks the HTTP status, the Fuel result, an
     * empty body and the server envelope before calling onSuccess or onError. Each failure ends in
     * exactly one onError call.
     */
    class ResultObserver(private val loading: LoadingDialog?, private val onFinish: (() -> Unit)?, private val ignoreData: Boolean, private val onError: ((String?) -> Unit)?, private val envelope: Boolean, private val onSuccess: (CollectionManagementEntity?, String?) -> Unit): Observer<Pair<Response, Result<String, FuelError>>> {
        override fun onChanged(pair: Pair<Response, Result<String, FuelError>>?) {
            //加载完成
            loading?.dismiss()
            onFinish?.invoke()
            // A null pair gives a null status, which fails this range check and reaches the error
            // branch. For example, 204 passes, while 302 or 404 does not.
            if (pair?.first?.statusCode in 200..299) {
                pair?.apply {
                    when (val result = second) {
                        is Result.Failure -> {
                            //失败时回调捕捉到的错误
                            HttpUtils.createErrorHandler(onError).invoke(result.error)
                        }
                        is Result.Success -> {
                            val data = result.value
                            // An empty body is treated as an error. It shows a warning toast and
                            // passes the same text to onError.
                            if (data.isEmpty()) {
                                ToastUtils.warn(HttpUtils.getStringById(R.string.empty_response_data))
                                onError?.invoke(HttpUtils.getStringById(R.string.empty_response_data))
                                return
                            }
                            try {
                                // With envelope set, the body is a wrapper holding status, msg and
                                // data, and only status 0 counts as success.
                                if (envelope) {
                                    val response = HttpUtils.parseResponse(data)
                                    if (response.status == 0) {
                                        //数据是 null / 空 / ignoreData == true：无数据情况
                                        if (response.data.isNullOrEmpty() || ignoreData) {
                                            onSuccess.invoke(null, response.msg)
                                        }
                                        //HTTP 连接正常、响应体不为空、有数据、JSON 解析成功：数据情况
                                        else {
                                            // The non-null assertion holds because isNullOrEmpty
                                            // was just false for data.
                                            onSuccess.invoke(HttpUtils.getJson().decodeFromString<CollectionManagementEntity>(response.data!!), response.msg)
                                        }
                                    } else {
                                        // Any non-zero envelope status sends the server's msg to
                                        // onError unchanged.
                                        onError?.invoke(response.msg)
                                    }
                                } else {
                                    // Without an envelope, the whole body is the entity and no
                                    // message is passed on.
                                    onSuccess.invoke(HttpUtils.getJson().decodeFromString<CollectionManagementEntity>(data), null)
                                }
                            } catch (e: Exception) {
                                // Errors from parsing the wrapper or decoding the entity end up
                                // here. The error text falls back to the empty-response string
                                // when the exception yields none.
                                e.printStackTrace()
                                val errText = HttpUtils.getErrorMessage(e) ?: HttpUtils.getStringById(R.string.empty_response_data)
                                onError?.invoke(errText)
                            }
                        }
                    }
                }
            } else {
                // Client errors and all other failures get different texts with the code appended.
                // For example, 404 gives "发生未知异常 404", 503 gives "服务器开小差啦 503", and a null pair
                // gives "服务器开小差啦 null".
                val errText = if (pair?.first?.statusCode in 400..499) "发生未知异常 " + pair?.first?.statusCode else "服务器开小差啦 " + pair?.first?.statusCode
                ToastUtils.error(errText)
                onError?.invoke(errText)
            }
        }
    }

    /**
     * Follows the same flow as ResultObserver, but decodes CollectionManagementInfoEntity, which
     * the new-record path reads customerName from.
     */
    class InfoObserver(private val loading: LoadingDialog?, private val onFinish: (() -> Unit)?, private val ignoreData: Boolean, private val onError: ((String?) -> Unit)?, private val envelope: Boolean, private val onSuccess: (CollectionManagementInfoEntity?, String?) -> Unit): Observer<Pair<Response, Result<String, FuelError>>> {
        override fun onChanged(pair: Pair<Response, Result<String, FuelError>>?) {
            //加载完成
            loading?.dismiss()
            onFinish?.invoke()
            // The same range check applies, so a missing reply is reported as a server error with
            // a null code.
            if (pair?.first?.statusCode in 200..299) {
                pair?.apply {
                    when (val result = second) {
                        is Result.Failure -> {
                            //失败时回调捕捉到的错误
                            HttpUtils.createErrorHandler(onError).invoke(result.error)
                        }
                        is Result.Success -> {
                            val data = result.value
                            // An empty body counts as an error here too, so the add form stays
                            // unbound and shows the message.
                            if (data.isEmpty()) {
                                ToastUtils.warn(HttpUtils.getStringById(R.string.empty_response_data))
                                onError?.invoke(HttpUtils.getStringById(R.string.empty_response_data))
                                return
                            }
                            try {
                                if (envelope) {
                                    val response = HttpUtils.parseResponse(data)
                                    // Status 0 with data decodes the project info. Status 0
                                    // without data calls onSuccess with null, which the caller
                                    // then reports through showError.
                                    if (response.status == 0) {
                                        //数据是 null / 空 / ignoreData == true：无数据情况
                                        if (response.data.isNullOrEmpty() || ignoreData) {
                                            onSuccess.invoke(null, response.msg)
                                        }
                                        //HTTP 连接正常、响应体不为空、有数据、JSON 解析成功：数据情况
                                        else {
                                            onSuccess.invoke(HttpUtils.getJson().decodeFromString<CollectionManagementInfoEntity>(response.data!!), response.msg)
                                        }
                                    } else {
                                        onError?.invoke(response.msg)
                                    }
                                } else {
                                    // When envelope is false, the raw body is decoded and no
                                    // message is passed on.
                                    onSuccess.invoke(HttpUtils.getJson().decodeFromString<CollectionManagementInfoEntity>(data), null)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Decoding errors are reported with the same fallback text as the
                                // other observers.
                                val errText = HttpUtils.getErrorMessage(e) ?: HttpUtils.getStringById(R.string.empty_response_data)
                                onError?.invoke(errText)
                            }
                        }
                    }
                }
            } else {
                // The error text and toast follow the same 400–499 split as ResultObserver.
                val errText = if (pair?.first?.statusCode in 400..499) "发生未知异常 " + pair?.first?.statusCode else "服务器开小差啦 " + pair?.first?.statusCode
                ToastUtils.error(errText)
                onError?.invoke(errText)
            }
        }
    }

    /**
     * Follows the same flow as the other two observers, but decodes
     * ApproveAndInitiateAProjectEntity. submit passes ignoreData=true, so that decode only runs
     * for callers that pass false.
     */
    class SubmitObserver(private val loading: LoadingDialog?, private val onFinish: (() -> Unit)?, private val ignoreData: Boolean, private val onError: ((String?) -> Unit)?, private val envelope: Boolean, private val onSuccess: (ApproveAndInitiateAProjectEntity?, String?) -> Unit): Observer<Pair<Response, Result<String, FuelError>>> {
        override fun onChanged(pair: Pair<Response, Result<String, FuelError>>?) {
            //加载完成
            loading?.dismiss()
            onFinish?.invoke()
            // A missing or non-2xx reply skips onSuccess, so the form does not post the refresh
            // event and stays open.
            if (pair?.first?.statusCode in 200..299) {
                pair?.apply {
                    when (val result = second) {
                        is Result.Failure -> {
                            //失败时回调捕捉到的错误
                            HttpUtils.createErrorHandler(onError).invoke(result.error)
                        }
                        is Result.Success -> {
                            val data = result.value
                            // An empty reply to a save is an error even with ignoreData set,
                            // because this check runs before the envelope is read.
                            if (data.isEmpty()) {
                                ToastUtils.warn(HttpUtils.getStringById(R.string.empty_response_data))
                                onError?.invoke(HttpUtils.getStringById(R.string.empty_response_data))
                                return
                            }
                            try {
                                if (envelope) {
                                    val response = HttpUtils.parseResponse(data)
                                    if (response.status == 0) {
                                        //数据是 null / 空 / ignoreData == true：无数据情况
                                        if (response.data.isNullOrEmpty() || ignoreData) {
                                            onSuccess.invoke(null, response.msg)
                                        }
                                        //HTTP 连接正常、响应体不为空、有数据、JSON 解析成功：数据情况
                                        else {
                                            onSuccess.invoke(HttpUtils.getJson().decodeFromString<ApproveAndInitiateAProjectEntity>(response.data!!), response.msg)
                                        }
                                    } else {
                                        // The server's rejection message goes to onError, which
                                        // shows it on the pressed button.
                                        onError?.invoke(response.msg)
                                    }
                                } else {
                                    onSuccess.invoke(HttpUtils.getJson().decodeFromString<ApproveAndInitiateAProjectEntity>(data), null)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // The exception text falls back to the empty-response string when
                                // there is none.
                                val errText = HttpUtils.getErrorMessage(e) ?: HttpUtils.getStringById(R.string.empty_response_data)
                                onError?.invoke(errText)
                            }
                        }
                    }
                }
            } else {
                // The text depends only on the status range. It is shown as a toast and also
                // passed to the button's failure display.
                val errText = if (pair?.first?.statusCode in 400..499) "发生未知异常 " + pair?.first?.statusCode else "服务器开小差啦 " + pair?.first?.statusCode
                ToastUtils.error(errText)
                onError?.invoke(errText)
            }
        }
    }

}
