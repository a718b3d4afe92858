/*
 * Shows the detail rows of a collection note's invoice, lets the user tick the rows to cancel,
 * keeps a running total in a footer, and submits an invoice cancellation. loadData fetches the
 * note by id, pre-ticks the rows that invoiceConfirm already lists, adds the header and footer,
 * and restores a saved reason. Row clicks flip a row's checked flag and call updateAmount. The
 * save button needs at least one ticked row before submitCancellation asks for confirmation,
 * builds CommitData and posts it. footerBinding is assigned in onInitViews, so every other method
 * that reads it depends on onInitViews having run first.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import android.view.View
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.SystemParamsEntity
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import cn.veltario.projectmanagement.entity.project_management.InvoiceConfirm
import cn.veltario.projectmanagement.entity.project_management.NoteInvoiceDetails
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import java.math.BigDecimal
import unnamed.BaseNoteBinding
import unnamed.HttpUtils
import unnamed.InvoiceCancelFooterBinding
import unnamed.InvoiceCancelHeaderBinding
import unnamed.LiveDataUtils
import unnamed.RequestBodyBuilder
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.ToastUtils
import unnamed.inflate
import unnamed.showConfirm

/**
 * entity supplies the note id used for loading and the invoice ids used in the commit. A non-null
 * invoiceConfirm means an existing cancellation is being edited: its detailsList pre-ticks rows,
 * its id is sent back, and its cancelRemark restores the reason.
 */
class InvoiceCancellationListFragment(val entity: CollectionManagementEntity,
                                      val invoiceConfirm: InvoiceConfirm?) : BaseDataBindingLoadFragment<NoteInvoiceDetails, BaseNoteBinding>() {
    /**
     * Inflated once and reused by the total, the reason picker, the remark field and the save
     * button; reading it before onInitViews assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var footerBinding: InvoiceCancelFooterBinding

    /**
     * One entry per ticked row; cancelAmount is the row's whole invoiceAmount string, so a row is
     * always cancelled in full.
     */
    @Serializable
    data class CancelDetails(
            var invoiceDetailsId: Long? = null,
            var cancelAmount: String? = null
    )

    /**
     * Serialized with HttpUtils.json as the request body; id stays null unless updateId sets it,
     * which only the update path does.
     */
    @Serializable
    data class CommitData(
            var cancelAmount: String? = null,
            var cancelDetailsList: List<CancelDetails>? = null,
            var cancelRemark: String? = null,
            var invoiceId: Long? = null,
            var id: Long? = null,
            var noteId: Long? = null,
            var projectsId: Long? = null
    ) {
        fun updateId(newId: Long?) {
            id = newId
        }
    }

    /**
     * The reason with id 30 is the one that reveals the free-text remark; the picker and loadData
     * both test for 30L, and loadData also relies on it being the last entry.
     */
    val cancelReasons = listOf(
            SystemParamsEntity(name = "发票信息有误", id = 10),
            SystemParamsEntity(name = "项目结案，甲方未付款", id = 20),
            SystemParamsEntity(name = "其他", id = 30)
    )

    override fun getItemLayoutId(): Int {
        return R.layout.item_project_management_invoice_cancellation_list
    }

    override fun bindItem(binding: BaseNoteBinding, bean: NoteInvoiceDetails, position: Int) {
        binding.bean = (bean)
    }

    /**
     * Adds the invoiceAmount of every ticked row as BigDecimal, with null counting as 0. For
     * example, ticked rows "100.50", null and "20" give 120.50, written as "120.50"; no ticked
     * rows give "0". A non-numeric amount throws NumberFormatException.
     */
    fun updateAmount() {
        dataList.filter { it.checked }
                .map {
                    it.invoiceAmount.let { BigDecimal(it ?: "0") }
                }.fold(BigDecimal("0")) { acc, bigDecimal ->
                    acc + bigDecimal
                }.toString().let {
                    footerBinding.amount = it
                }
    }

    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.invoice_cancellation_information)
        swipeRefreshLayout?.isEnabled = false
        addItemDecoration(15f, R.color.app_background_color)
        // Inflated here and not in loadData, because setupExtraListeners attaches click listeners
        // to views of this binding.
        footerBinding = requireContext().inflate(R.layout.fragment_invoice_cancellation_list_footer)
    }

    fun submitCancellation() {
        // footerBinding.info is the confirmation text; the first lambda does the submission, the
        // second returns the save button to its normal state through onFinish.
        showConfirm(footerBinding.info, {
            // cancelAmount is read from the displayed total with commas removed, e.g. "1,234.50"
            // becomes "1234.50", rather than summed again from the rows.
            val commitData = CommitData(
                    cancelAmount = footerBinding.amountView.getDescription().replace(",", ""),
                    cancelDetailsList = dataList.filter { it.checked }
                            .map {
                                CancelDetails(
                                        invoiceDetailsId = it.id,
                                        cancelAmount = it.invoiceAmount
                                )
                            },
                    cancelRemark = if (footerBinding.remark.visibility == View.VISIBLE) footerBinding.remark.text else footerBinding.cause.getText(),
                    invoiceId = entity.invoice?.id,
                    noteId = entity.invoice?.noteId,
                    projectsId = entity.invoice?.projectsId
            )
            // An existing cancellation is updated; otherwise the invoice is cancelled by its id
            val request = if (invoiceConfirm != null) {
                // The existing record's id goes into the body so the update endpoint can match it.
                commitData.updateId(invoiceConfirm.id)
                RequestBodyBuilder.jsonBody(
                        RequestBuilder.create("project/projects/invoiceCancel/updateById/v1"),
                        HttpUtils.json.encodeToString(commitData)
                )
            } else {
                // The invoice id is put both in the URL path and in the body; with a null invoice
                // the path ends in "null".
                RequestBodyBuilder.jsonBody(
                        RequestBuilder.create("project/projects/invoiceCancel/delectById/v1/${entity.invoice?.id}"),
                        HttpUtils.json.encodeToString(commitData)
                )
            }
            // The back press runs in the button's success callback, and the entity is posted under
            // this class's simple name so observers using that key can refresh.
            fun onSubmitSuccess(message: String?) {
                footerBinding.btSave.success(this@InvoiceCancellationListFragment, message) {
                    onBackPressed()
                }

                LiveEventBus.get<CollectionManagementEntity>(InvoiceCancellationListFragment::class.java.simpleName).post(entity)
            }
            fun onSubmitFailure(message: String?) {
                footerBinding.btSave.failed(this@InvoiceCancellationListFragment, message)
            }
            // An empty body counts as a format error; status 0 means success, and any other status
            // or a parse exception reports failure with the server message or an error
            // description.
            fun handleSubmitResponse(response: String) {
                if (response.isEmpty()) {
                    ToastUtils.showLong(HttpUtils.getString(R.string.error_format))
                    onSubmitFailure(HttpUtils.getString(R.string.error_format))
                    return
                }
                try {
                    val resultData = HttpUtils.handleResponse(response)
                    if (resultData.status == 0) {
                        onSubmitSuccess(resultData.msg)
                    } else {
                        onSubmitFailure(resultData.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onSubmitFailure(HttpUtils.createErrorDescription(e) ?: HttpUtils.getString(R.string.error_format))
                }
            }
            // Without a lifecycle owner the request falls back to a plain callback
            val owner: InvoiceCancellationListFragment? = this@InvoiceCancellationListFragment
            if (owner != null) {
                val loadingDialog = HttpUtils.createLoadingDialog(false, owner)
                loadingDialog?.show()
                // 监听数据状态
                LiveDataUtils.liveDataResponse(request).observe(owner) {
                    // 隐藏加载动画
                    loadingDialog?.dismiss()

                    val iResponse = it?.first
                    // A null response makes both range checks false, so it falls through to the
                    // last branch with "null" in the message.
                    if (iResponse?.statusCode in 200..299) {
                        it?.second?.let { data ->
                            val handleErrorResponse = HttpUtils.createErrorHandler(::onSubmitFailure)
                            when (data) {
                                is Result.Success -> {
                                    handleSubmitResponse(data.value)
                                }

                                is Result.Failure -> {
                                    handleErrorResponse(data.error)
                                }
                            }
                        }
                    } else if (iResponse?.statusCode in 400..499) {
                        ToastUtils.showShort("""发生未知异常 ${iResponse?.statusCode}""")
                        onSubmitFailure("""发生未知异常 ${iResponse?.statusCode}""")
                    } else {
                        ToastUtils.showShort("""服务器开小差啦 ${iResponse?.statusCode}""")
                        onSubmitFailure("""服务器开小差啦 ${iResponse?.statusCode}""")
                    }
                }
            } else {
                // This path shows no loading dialog and reads the result straight from the
                // request's string callback.
                request.responseString { _, response, result ->
                    val statusCode = response.statusCode
                    if (statusCode in 200..299) {
                        val handleErrorResponse = HttpUtils.createErrorHandler(::onSubmitFailure)
                        when (result) {
                            is Result.Success -> {
                                handleSubmitResponse(result.value)
                            }

                            is Result.Failure -> {
                                handleErrorResponse(result.error)
                            }
                        }
                    } else if (statusCode in 400..499) {
                        ToastUtils.showShort("""发生未知异常 $statusCode""")
                        onSubmitFailure("""发生未知异常 $statusCode""")
                    } else {
                        ToastUtils.showShort("""服务器开小差啦 $statusCode""")
                        onSubmitFailure("""服务器开小差啦 $statusCode""")
                    }
                }
            }
        }, {
            footerBinding.btSave.onFinish()
        })
    }

    override fun loadData() {
        // The note is fetched by entity.id.
        val request = RequestBuilder.create("project/projects/collectionNoteConfirm/getInformationsById/${entity.id}")
        fun onInformationLoaded(data: CollectionManagementEntity?, message: String?) {
            data?.invoice?.noteInvoiceDetailsList?.forEach {
                // A row is ticked when its id appears in invoiceConfirm.detailsList; with no
                // invoiceConfirm every row starts unticked.
                it.checked = invoiceConfirm?.detailsList?.firstOrNull { a -> a.id == it.id } != null
            }
            val invoiceDetailsList = data?.invoice?.noteInvoiceDetailsList
            loadList(invoiceDetailsList, message, false)
            val headerBinding = (requireContext().inflate<InvoiceCancelHeaderBinding>(R.layout.fragment_invoice_cancellation_list_header)).apply {
                entity = (data)
            }

            // Each call adds a fresh header and re-adds the same footer root, so running loadData
            // twice would stack them.
            adapter.addHeaderView(headerBinding.root)
            footerBinding.amount = "0"
            adapter.addFooterView(footerBinding.root)
            // updateAmount sums the checked rows in dataList, so it runs after loadList and after
            // the footer amount is reset to "0". The total then reflects the pre-checked rows.
            updateAmount()
            // A reason is restored only when editing an existing cancellation whose remark is
            // non-empty.
            if (invoiceConfirm != null && !invoiceConfirm.cancelRemark.isNullOrEmpty()) {
                // A remark that is no preset reason is shown as free text under the last reason
                cancelReasons.firstOrNull {
                    it.name == invoiceConfirm.cancelRemark
                }?.also {
                    footerBinding.cause.setText(it.name, it.id)
                } ?: cancelReasons.last().let {
                    footerBinding.cause.setText(it.name, it.id)
                    footerBinding.remark.setText(invoiceConfirm.cancelRemark)
                }
                // Visibility follows the restored id: a remark matching no preset name selects
                // reason 30 and shows the remark with the saved text.
                footerBinding.setRemarkVisible(footerBinding.cause.getSelectID() == 30L)
            }
        }
        // Shared by the empty-body, non-zero-status, parse-error and HTTP-error paths below.
        val onFailure = createErrorCallback()
        fun handleResponse(response: String) {
            if (response.isEmpty()) {
                ToastUtils.showLong(HttpUtils.getString(R.string.error_format))
                onFailure(HttpUtils.getString(R.string.error_format))
                return
            }
            try {
                val resultData = HttpUtils.handleResponse(response)
                if (resultData.status == 0) {
                    // A null or empty data field still calls onInformationLoaded with null, which
                    // loads no rows and binds the header to null.
                    resultData.data?.takeIf { ! it.isNullOrEmpty() }?.let {
                        val json = HttpUtils.json
                        // A decoding error throws here and is caught below as a failure.
                        onInformationLoaded(json.decodeFromString<CollectionManagementEntity>(it), resultData.msg)
                    }?:run {
                        onInformationLoaded(null, resultData.msg)
                    }
                } else {
                    onFailure(resultData.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onFailure(HttpUtils.createErrorDescription(e) ?: HttpUtils.getString(R.string.error_format))
            }
        }
        // The dialog is dismissed on the first emission, whatever its status code.
        val loadingDialog = HttpUtils.createLoadingDialog(false, this)
        loadingDialog?.show()
        // 监听数据状态
        LiveDataUtils.liveDataResponse(request).observe(this@InvoiceCancellationListFragment) {
            // 隐藏加载动画
            loadingDialog?.dismiss()

            val iResponse = it?.first
            if (iResponse?.statusCode in 200..299) {
                it?.second?.let { data ->
                    val handleErrorResponse = HttpUtils.createErrorHandler(onFailure)
                    when (data) {
                        is Result.Success -> {
                            handleResponse(data.value)
                        }

                        is Result.Failure -> {
                            handleErrorResponse(data.error)
                        }
                    }
                }
            } else if (iResponse?.statusCode in 400..499) {
                ToastUtils.showShort("""发生未知异常 ${iResponse?.statusCode}""")
                onFailure("""发生未知异常 ${iResponse?.statusCode}""")
            } else {
                ToastUtils.showShort("""服务器开小差啦 ${iResponse?.statusCode}""")
                onFailure("""服务器开小差啦 ${iResponse?.statusCode}""")
            }
        }
    }

    override fun setupExtraListeners() {
        adapter.setOnItemClickListener { _, _, position ->
            dataList.getOrNull(position)?.also {
                it.checked = !it.checked
                updateAmount()
            }
        }

        footerBinding.cause.setOnClickListener {
            footerBinding.cause.showLocalListDialog(cancelReasons) {
                // The remark field is shown only when the first selected reason has id 30.
                footerBinding.setRemarkVisible(it.firstOrNull()?.id == 30L)
            }
        }

        footerBinding.btSave.setOnClickListener {
            // With nothing ticked the button shows a failure message and no request is made.
            if (dataList.none { it.checked }){
                footerBinding.btSave.failed(this, " 请选择要作废的发票")
            }else {
                submitCancellation()
            }
        }
    }
}
