/*
 * Holds one collection record being edited and keeps it in step with the form: each text watcher
 * writes the trimmed text into the record or its invoice part, and click handlers open dialogs
 * that set the invoice flag and the invoice unit. Unit options are fetched from the network on
 * first use, cached, and then shown in a list dialog. The nested handler classes form the Fuel
 * callback chain: the HTTP status is checked first, then the body is unwrapped from its envelope
 * and decoded into a list. The entity must be assigned before any watcher fires or any click
 * arrives.
 */
package unnamed

import android.view.View
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.ViewModel
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.SystemParamsEntity
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import cn.veltario.projectmanagement.entity.project_management.InvoiceDepartmentEntity
import cn.veltario.projectmanagement.widget.edit.MySelectView
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import kotlinx.serialization.decodeFromString

class CollectionInvoiceViewModel : ViewModel() {
    /**
     * Every watcher trims before storing, so a field holding only spaces is saved as an empty
     * string.
     */
    val payUnitWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        entity.payUnit = s.toString().trim()
    }
    val amountWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        entity.amount = s.toString().trim()
    }
    val amountRemarkWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        entity.amountRemark = s.toString().trim()
    }

    /**
     * Being lateinit, any watcher, click or read of data before assignment throws.
     */
    lateinit var entity: CollectionManagementEntity
    /**
     * Stays null until the first successful load; after that it is reused for every later unit
     * click.
     */
    private var unitOptions: List<SystemParamsEntity>? = null

    /**
     * Invoice watchers use a safe call, so while entity.invoice is null the typed text is dropped
     * without any error.
     */
    val invoiceAmountWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        entity.invoice?.invoiceAmount = s.toString().trim()
    }
    val payInvoiceUnitWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        entity.invoice?.payInvoiceUnit = s.toString().trim()
    }
    val payInvoiceNameWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        entity.invoice?.payInvoiceName = s.toString().trim()
    }
    val payInvoicePhoneWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        entity.invoice?.payInvoicePhone = s.toString().trim()
    }
    val payInvoiceAddrWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        entity.invoice?.payInvoiceAddr = s.toString().trim()
    }
    val invoiceRemarkWatcher= TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        entity.invoice?.invoiceRemark = s.toString().trim()
    }
    val remarkWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        entity.remark = s.toString().trim()
    }
    /**
     * Writes the remark of the invoice, unlike remarkWatcher, which writes the remark of the
     * record.
     */
    val invoiceNoteWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        entity.invoice?.remark = s.toString().trim()
    }

    // 申请开票页（InvoiceDetailBinding）读取的名字
    val data get() = entity
    /**
     * These aliases return the same watcher instances, so either name updates the same field.
     */
    val invoiceAmountChanged get() = invoiceAmountWatcher
    val payInvoiceUnitChanged get() = payInvoiceUnitWatcher
    val payInvoiceNameChanged get() = payInvoiceNameWatcher
    val payInvoicePhoneChanged get() = payInvoicePhoneWatcher
    val payInvoiceAddrChanged get() = payInvoiceAddrWatcher
    val invoiceRemarkChanged get() = invoiceRemarkWatcher
    val remarkChanged get() = remarkWatcher
    fun onInvoiceUnitClick(v: View) = onUnitFieldClick(v)

    fun onInvoiceSwitchClick(v: View) {
        showYesNoDialog(v.context, "是否开具发票") {
            // Yes is stored as 1 and No as 2.
            entity.needInvoice = if(it){1}else{2}
        }
    }
    private fun showUnitSelector(v: MySelectView) {
        // Only the first selected item is used; an empty selection clears both the unit id and the
        // unit name.
        v.showLocalListDialog(unitOptions){ it ->
            entity.invoice?.invoiceUnitId = it.firstOrNull()?.id
            entity.invoice?.invoiceUnitName = it.firstOrNull()?.name
        }
    }
    fun onUnitFieldClick(v: View) {
        // A null or empty cache triggers a new request, so an empty server list is fetched again
        // on each click.
        if(unitOptions?.isNotEmpty() == true){
            showUnitSelector(v as MySelectView)
         }else {
            val request = RequestBuilder.create("project/unit/invoice/getList/v1")
            // v must be a MySelectView or the cast throws. With emptyIsNull false, an envelope
            // whose data is empty gives null here, so the cache stays null.
            request.responseString(InvoiceResponseHandler(onFinish = null, emptyIsNull = false, onError = { err -> ToastUtils.showError(err ?: getStringById(R.string.text_system_busy)) }, hasEnvelope = true) { it, msg ->
                unitOptions = it?.map {
                    SystemParamsEntity(
                        id = it.id,
                        name = it.accountName
                    )
                }
                showUnitSelector(v as MySelectView)
            })

        }
    }
    class InvoiceResponseHandler(
        private val onFinish: (() -> Unit)?,
        private val emptyIsNull: Boolean,
        private val onError: ((error: String?) -> Unit)?,
        private val hasEnvelope: Boolean,
        private val onSuccess: (data: List<InvoiceDepartmentEntity>?,msg: String?) -> Unit
    ) : (
        Request, Response, Result<String, FuelError>
    ) -> Unit {

        override fun invoke(
            request: Request, response: Response, result: Result<String, FuelError>
        ) {
            // Runs before any outcome is known, including the error branches below.
            onFinish?.invoke()

            val statusCode = response.statusCode
            // For example, 404 reaches the 400..499 branch; 302 and 500 both fall to the else
            // branch.
            when (statusCode) {
                in 200..299 -> {
                    // A transport-level failure goes to the shared error handler even when the
                    // status code is 2xx.
                    result.fold(InvoiceBodyHandler(onError,hasEnvelope,emptyIsNull,onSuccess),//成功
                        HttpUtils.createErrorHandler(onError)//失败
                    )
                }
                in 400..499 ->{
                    val message = "发生未知异常 $statusCode"
                    ToastUtils.showError(message)
                    onError?.invoke(message)
                }
                else ->{
                    val message = "服务器开小差啦 $statusCode"
                    ToastUtils.showError(message)
                    onError?.invoke(message)
                }
            }
        }
        class InvoiceBodyHandler(private val onError: ((error: String?) -> Unit)?,
                                 private val hasEnvelope: Boolean,
                                 private val emptyIsNull: Boolean,
                                 private val onSuccess: (data: List<InvoiceDepartmentEntity>?,msg : String?) -> Unit
        ) : (String) -> Unit {
            override fun invoke(data: String) {
                // An empty body is treated as an error and shows the system-busy text, both as a
                // toast and through onError.
                if (data.isEmpty()) {
                    ToastUtils.showToast(getStringById(R.string.text_system_busy))
                    onError?.invoke(getStringById(R.string.text_system_busy))
                    return
                }
                try {
                    // 在这里处理响应数据
                    if (hasEnvelope) {
                        val mData = HttpUtils.parseResponse(data)
                        // Envelope status 0 means success; any other status passes the server
                        // message to onError.
                        if (mData.status == 0) {
                            // When emptyIsNull is true, the result is always null, even if data is
                            // present.
                            if (mData.data.isNullOrEmpty() || emptyIsNull) {
                                onSuccess.invoke(null,mData.msg)
                            } else {
                                val json = getJson()
                                val result = json.decodeFromString<List<InvoiceDepartmentEntity>>(mData.data!!)
                                onSuccess.invoke(result,mData.msg)
                            }
                        } else {
                            onError?.invoke(mData.msg)
                        }
                    } else {
                        val json = getJson()
                        val result = json.decodeFromString<List<InvoiceDepartmentEntity>>(data)
                        onSuccess.invoke(result,null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    val msg = HttpUtils.getErrorMessage(e)
                    val errorMsg = msg ?: getStringById(R.string.text_system_busy)
                    onError?.invoke(errorMsg)
                }
            }
        }
    }
}
