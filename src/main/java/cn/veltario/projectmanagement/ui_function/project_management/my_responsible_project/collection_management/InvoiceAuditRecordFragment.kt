/*
 * Shows the newest audit records for one invoice as a list. loadData requests them by the invoice
 * id held in bean and shows a loading dialog. It then observes the request through
 * InvoiceAuditResultObserver, which closes the dialog and hands the decoded records to the
 * onSuccess lambda. That lambda tags the first and last records and passes the list to setData.
 * Rows are drawn by ContractAuditRecordAdapter, so convertItem does nothing, and pull-to-refresh
 * is turned off.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseLoadFragment
import cn.veltario.projectmanagement.entity.contract_review.ContractAuditRecordEntity
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.contract_management.adapter.ContractAuditRecordAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.createLoadingDialog
import unnamed.createRequest
import unnamed.toLiveData

/**
 * 发票审核记录
 */
public class InvoiceAuditRecordFragment(val bean: CollectionManagementEntity) :
    BaseLoadFragment<ContractAuditRecordEntity>() {

    override fun createAdapter(itemLayoutId: Int): BaseQuickAdapter<ContractAuditRecordEntity, BaseViewHolder> {
        // The adapter is built over the base fragment's data list, the list that setData fills.
        return ContractAuditRecordAdapter(data)
    }

    override fun initExtraViews(viewRoot: View) {
        setTitle(R.string.invoice_audit_record)
        // With refresh disabled, the list is filled only when loadData runs.
        refreshLayout?.isEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    public override fun getItemLayoutId(): Int {
            return R.layout.item_contract_audit_record_layout
        }

    /**
     * Left empty because ContractAuditRecordAdapter from createAdapter binds each row itself.
     */
    override fun convertItem(
        holder: BaseViewHolder,
        bean: ContractAuditRecordEntity,
        position: Int,
    ) {

    }

    public override fun loadData() {
        // The invoice id is appended to the path as plain text, so a null invoice or id adds the
        // text "null".
        val request = createRequest(
            "project/projects/invoiceAudit/getNewestExamineByPid/v1/" + (bean.invoice?.id)
        )
        // The first record is marked as type 1, the last as type 2
        val onSuccess: (List<ContractAuditRecordEntity>?, String?) -> Unit = { list, msg ->
            list?.firstOrNull()?.type = 1
            list?.lastOrNull()?.type = 2
            setData(list, msg)
        }
        val onError = createErrorCallback()
        val dialog = createLoadingDialog(false, this)
        dialog?.show()
        // Arguments: no onFinished, skipEmpty false, wrapped true. With a single record, first and
        // last are the same object, so its type ends as 2. A null or empty list reaches setData
        // unchanged.
        request.toLiveData().observe(
            this,
            InvoiceAuditResultObserver(dialog, null, false, onError, true, onSuccess)
        )
    }

}
