/*
 * Shows the details of one invoice cancellation. It fetches the collection note named by the first
 * detail's noteId and binds the returned entity together with the cancel remark and amount from
 * confirm. initData starts the request, shows a loading dialog and observes the request through
 * InvoiceCancelResultObserver. Its onSuccess lambda then adds one inflated row per detail to
 * detailsContainer.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import android.view.View
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import cn.veltario.projectmanagement.entity.project_management.InvoiceConfirm
import unnamed.BaseNoteBinding
import unnamed.InvoiceCancellationInfoBinding
import unnamed.createCollectionRequest
import unnamed.createLoadingDialog
import unnamed.inflate
import unnamed.toLiveData

public class InvoiceCancellationListInfoFragment(val confirm: InvoiceConfirm?) :
    BaseDataBindingFragment<InvoiceCancellationInfoBinding>() {
    override fun getLayoutId(): Int =
        R.layout.fragment_invoice_cancellation_list_info

    override fun initData() {
        // first() throws on an empty detailsList, so at least one detail is needed. A null confirm
        // or list gives a null id, which appears as "null" in the path.
        val id = confirm?.detailsList?.first()?.noteId
        val request = createCollectionRequest(
            "project/projects/collectionNoteConfirm/getInformationsById/${id}"
        )
        // The remark and amount come from confirm, not from the response, and the rows are built
        // even when the entity is null.
        val onSuccess: (CollectionManagementEntity?, String?) -> Unit = { data, msg ->
            binding.setEntity(data)
            binding.cancelRemark = confirm?.cancelRemark
            binding.cancelAmount = confirm?.cancelAmount
            confirm?.detailsList?.forEach {
                // Each entry of detailsList gets its own row, inflated against detailsContainer
                // and then added to it.
                val itemAddInvoiceBinding: BaseNoteBinding =
                    requireContext().inflate(
                        R.layout.item_project_management_invoice_cancellation_list,
                        binding.detailsContainer
                    )
                // The row's action view is hidden and its amount title is set to the
                // cancelled-amount label.
                itemAddInvoiceBinding.actionView.visibility = View.GONE
                itemAddInvoiceBinding.amountItem.setTitle("作废金额：")
                itemAddInvoiceBinding.setDetails(it)
                binding.detailsContainer.addView(itemAddInvoiceBinding.root)
            }
        }
        val onError = createErrorCallback()
        val dialog = createLoadingDialog(false, this)
        dialog?.show()
        request.toLiveData().observe(
            this,
            InvoiceCancelResultObserver(dialog, null, false, onError, true, onSuccess)
        )
    }

    override fun initView(rootView: View) {
        setTitle("发票作废详情")
    }
}
