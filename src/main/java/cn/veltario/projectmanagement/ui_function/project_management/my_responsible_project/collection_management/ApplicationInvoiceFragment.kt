/*
 * Shows and submits an invoice application for one collection note, keeping the note and its
 * invoice in a fragment-scoped view model that data binding reads. On start it fetches the full
 * note by id, makes sure an invoice object exists, copies the confirmed project and note ids into
 * it, and only then binds the view model. The choice fields and the pay-unit picker write straight
 * into that shared invoice. The save button validates the inputs, posts the invoice as JSON, and
 * on success broadcasts the note and leaves the screen.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import androidx.fragment.app.viewModels
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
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
import unnamed.FragmentApplicationInvoiceBinding
import unnamed.HttpUtils
import unnamed.InputChecker
import unnamed.LiveDataUtils
import unnamed.RequestBodyBuilder
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.StringUtils
import unnamed.ToastUtils

/**
 * The passed entity supplies only the id used for the lookup; every later edit goes to the copy
 * the server returns.
 */
class ApplicationInvoiceFragment(private val entity: CollectionManagementEntity) : BaseDataBindingFragment<FragmentApplicationInvoiceBinding>() {
    private val viewModel: CollectionInvoiceViewModel by viewModels()

    override fun initData() {
        val eh = RequestBuilder.create("project/projects/collectionNote/getEntityById/v1/${entity.id}")

        val onLoaded: (CollectionManagementEntity?, String?) -> Unit = { loaded, msg ->
            loaded?.apply {
                // Creating an empty invoice here lets the listeners' safe calls and the JSON
                // encoding at save time work on a real object instead of silently doing nothing.
                if (invoice == null) {
                    invoice = Invoice()
                }
                // If noteConfirm is null, both ids are set to null rather than left as they were.
                invoice?.projectId = noteConfirm?.projectId
                invoice?.noteId = noteConfirm?.noteId
                // The binding is assigned only after data arrives, so the layout reads nothing
                // from the view model before the entity is in place.
                viewModel.entity = loaded
                binding.viewModel = viewModel
            } ?: showError(requireActivity(), msg)
        }

        fun onFailed(msg: String?) {
            showError(requireActivity(), msg)
        }

        val loading = HttpUtils.createLoadingDialog(false, this)
        loading?.show()

        // The pair carries the HTTP response first and the Fuel result second; the fragment is the
        // lifecycle owner, so the callback stops when the fragment is destroyed.
        LiveDataUtils.request(eh).observe(this) { lx ->
            loading?.dismiss()

            val lxRes = lx?.first
            val lxStatus = lxRes?.statusCode
            // Status 204 takes this path, 404 goes to the 4xx branch, and both 500 and a missing
            // response fall to the last branch, where the message then ends in "null".
            if (lxStatus != null && lxStatus in 200..299) {
                val result = lx?.second
                // A null result inside a 2xx response only dismisses the dialog and shows nothing.
                if (result != null) {
                    // 4. 解析结果（Success 或 Failure）
                    val errorHandler = HttpUtils.createErrorHandler(::onFailed)

                    when (result) {
                        is Result.Success -> {
                            val rawJson = result.value
                            // An empty body is reported twice, once as a toast and once through
                            // showError.
                            if (rawJson.isEmpty()) {
                                ToastUtils.showError(HttpUtils.getStringById(R.string.unknown_error))
                                onFailed((HttpUtils.getStringById(R.string.unknown_error)))
                                return@observe
                            }
                            try {
                                // 解析 JSON → HttpEntity
                                val parsedResponse = HttpUtils.parseResponse(rawJson)

                                // 5. 检查业务 status == 0
                                if (parsedResponse.status == 0) {
                                    val dataJson = parsedResponse.data
                                    if (!dataJson.isNullOrEmpty()) {
                                        // 6. 反序列化 data
                                        val data = HttpUtils.json.decodeFromString<CollectionManagementEntity>(dataJson)
                                        // A successful status with empty data still calls onLoaded
                                        // with null, which takes the error path and shows the
                                        // server message.
                                        onLoaded(data, parsedResponse.msg)
                                    } else {
                                        // data 为空但 status=0，也算成功
                                        onLoaded(null, parsedResponse.msg)
                                    }
                                } else {
                                    // 7. 业务错误（status != 0）
                                    onFailed(parsedResponse.msg)
                                }
                            } catch (e: Exception) {
                                // Parse or decode failures end here, and the library's message is
                                // used when one can be extracted.
                                e.printStackTrace()
                                val message = HttpUtils.getErrorMessage(e)
                                    ?: (HttpUtils.getStringById(R.string.unknown_error))
                                onFailed(message)
                            }
                        }
                        is Result.Failure -> {
                            // Transport-level failures are turned into a message by the shared
                            // handler, which then calls onFailed.
                            errorHandler(result.error)
                        }
                    }
                }
            } else if (lxStatus != null && lxStatus in 400..499) {
                val errorMessage = "发生未知异常 $lxStatus"
                ToastUtils.showInfo(errorMessage)
                onFailed(errorMessage)
            } else {
                val errorMessage = "服务器开小差啦 $lxStatus"
                ToastUtils.showInfo(errorMessage)
                onFailed(errorMessage)
            }
        }

    }

    override fun setListener() {
        // The chosen item's id and name are both stored so the invoice keeps the code and its
        // display text together.
        binding.tv4.setRadioChoiceListener(this, systemType = 300) {
            viewModel.entity.invoice?.invoiceType = it.id
            viewModel.entity.invoice?.invoiceTypeName = it.name

        }

        // Options for this field are loaded from the organization list with a GET request.
        binding.tv5.setRadioChoiceListener(this, url = "project/projects/organizationInfo/findAll/v1", method = Method.GET) {
            viewModel.entity.invoice?.invoiceUnitId = it.id
            viewModel.entity.invoice?.invoiceUnitName = it.name
        }

        binding.tvPayUnit.setOnClickListener {
            // The picker opens on the note's current pay unit, and its callback copies the six
            // payer fields into the invoice. Nothing is copied if the invoice is null.
            startFragment(SelectPayUnitFragment.newInstance(viewModel.entity.payUnit){
                val invoice = viewModel.entity.invoice
                invoice?.payUnit = it.payUnit
                invoice?.payTrn = it.payTrn
                invoice?.payUntiAddress = it.payUntiAddress
                invoice?.payTelephone = it.payTelephone
                invoice?.payBankAcount = it.payBankAcount
                invoice?.payBankAddress = it.payBankAddress
            })
        }
        binding.btSave.setOnClickListener {
            submitInvoice()
        }
    }

    private fun submitInvoice() {
        // This resets the save button when validation fails; the request callbacks below use
        // success or failed instead.
        val onFinish: () -> Unit = { binding.btSave.onFinish() }
        // 校验输入项，通过后提交，否则结束按钮状态
        InputChecker.check(this, binding.editViewGroup, {
            val eh = RequestBuilder.create("project/projects/collectionNoteInvoice/invoiceReissue/v1")
            // The whole invoice, including the ids copied in at load time, becomes the request
            // body.
            val eh1 = RequestBodyBuilder.json(eh, jsonBody = HttpUtils.json.encodeToString(viewModel.entity.invoice))

            val onError: (String?) -> Unit = { errorMsg ->
                binding.btSave.failed(requireActivity(), errorMsg)
            }
            // Posting the note under the add-collection tag lets listeners elsewhere refresh
            // before this screen closes.
            val onSuccess: (ApproveAndInitiateAProjectEntity?, String?) -> Unit = { result, successMsg ->
                binding.btSave.success(requireActivity(), StringUtils.safeText(successMsg))
                LiveEventBus.get<CollectionManagementEntity>(AddCollectionManagement.TAG).post(viewModel.entity)
                onBackPressed()
            }

            // The label lets each early exit leave only this lambda while the observer keeps
            // running.
            val handle: (Response?, Result<String, FuelError>?) -> Unit = handler@{ response, result ->
                // 2. 检查 HTTP 状态码
                val lxRes = response
                val lxStatus = lxRes?.statusCode
                // The status mapping matches the load path: 4xx gives one message, and any other
                // status, including a missing one, gives the server message.
                if (lxStatus == null || lxStatus !in 200..299) {
                    if (lxStatus != null && lxStatus in 400..499) {
                        val errorMessage = "发生未知异常 $lxStatus"
                        ToastUtils.showInfo(errorMessage)
                        onError(errorMessage)
                    } else {
                        val errorMessage = "服务器开小差啦 $lxStatus"
                        ToastUtils.showInfo(errorMessage)
                        onError(errorMessage)
                    }
                    return@handler
                }

                // 3. 无结果
                if (result == null) return@handler
                // 4. 解析结果（Success 或 Failure）
                val errorHandler = HttpUtils.createErrorHandler(onError)

                // On status 0 the data field is never read; only the message reaches the button.
                when (result) {
                    is Result.Success -> {
                        val rawJson = result.value
                        // An empty success body counts as a failure, so the button shows the
                        // unknown-error text.
                        if (rawJson.isEmpty()) {
                            ToastUtils.showError(HttpUtils.getStringById(R.string.unknown_error))
                            onError((HttpUtils.getStringById(R.string.unknown_error)))
                            return@handler
                        }
                        try {
                            // 解析 JSON → HttpEntity
                            val parsedResponse = HttpUtils.parseResponse(rawJson)

                            // 5. 检查业务 status == 0
                            if (parsedResponse.status == 0) {
                                // 不解析 data，只回传 msg
                                onSuccess(null, parsedResponse.msg)
                            } else {
                                // 7. 业务错误（status != 0）
                                onError(parsedResponse.msg)
                            }
                        } catch (e: Exception) {
                            // A malformed response marks the button as failed instead of crashing
                            // the observer.
                            e.printStackTrace()
                            val message = HttpUtils.getErrorMessage(e)
                                ?: (HttpUtils.getStringById(R.string.unknown_error))
                            onError(message)
                        }
                    }
                    is Result.Failure -> {
                        errorHandler(result.error)
                    }
                }

            }

            // The dialog is created anew on each save and dismissed as soon as any response
            // arrives, before the result is checked.
            val loading = HttpUtils.createLoadingDialog(false, this)
            loading?.show()

            LiveDataUtils.request(eh1).observe(this) { lx ->
                loading?.dismiss()
                // Both parts of the pair may be null; handle treats a missing response as a server
                // failure.
                handle(lx?.first, lx?.second)
            }
        }, onFinish)

    }


    override fun onBindingReady() {
        setTitle("申请开票")
    }

    override fun getLayoutId(): Int = R.layout.fragment_application_invoice
}
