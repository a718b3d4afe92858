/*
 * Lists the invoice cancellation applications for the invoice of one collection record and routes
 * the user to create, audit, view or log screens. loadData fetches the list by invoice id and
 * hands it to the base class through onDataLoaded, which fills dataList and the adapter.
 * setupExtraListeners wires the add button, row taps and child-view taps, and subscribes to an
 * event bus channel so the list reloads after the edit screen posts.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import android.view.View
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import cn.veltario.projectmanagement.entity.project_management.InvoiceConfirm
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.InvoiceCancellationMemoFragment
import cn.veltario.projectmanagement.utils.showError
import com.jeremyliao.liveeventbus.LiveEventBus
import unnamed.InvoiceBindingBase
import unnamed.LiveDataUtils
import unnamed.RequestBuilder
import unnamed.observeHttp

/**
 * The bean's invoice id keys the request, and the bean itself is passed on to
 * InvoiceCancellationListFragment.
 */
class InvoiceCancellationManagementListFragment(private val bean: CollectionManagementEntity) :
    BaseDataBindingLoadFragment<InvoiceConfirm, InvoiceBindingBase>() {

    override fun bindItem(
        binding: InvoiceBindingBase, bean: InvoiceConfirm, position: Int
    ) {
        binding.item = bean
    }

    override fun onInitViews(viewRoot: View) {
        setTitle("作废申请管理")
    }

    override fun loadData() {
        // If invoice is null, Kotlin interpolates the literal text null into the path.
        val requestBuilder =
            RequestBuilder.create("project/projects/invoiceCancel/getListByInvoiceId/v1/${bean.invoice?.id}")
        // No loading dialog is shown; failures go to the base class's error callback.
        requestBuilder.observeHttp<List<InvoiceConfirm>>(
            this,
            onSuccess = { data, message ->
                onDataLoaded(data, message)
            }, onError = createErrorCallback(), showDialog = false)
    }

    override fun setupExtraListeners() {
        //列表为空或第一条的审核状态为20/40时才可新建申请
        setRightImageButton(R.drawable.ic_add) {
            // Only the first row is checked. For example, if it has status 10, the error toast
            // appears; an empty list always allows creation.
            val lastItem = dataList.firstOrNull()
            val isEnabled = when {
                lastItem == null -> true
                lastItem.auditStatus == 20L || lastItem.auditStatus == 40L -> true
                else -> false
            }
            if (isEnabled) {
                startFragment(
                    InvoiceCancellationListFragment(
                        entity = bean, invoiceConfirm = null
                    )
                )
            } else showError(requireActivity(), "当前不可操作作废申请")
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = dataList.getOrNull(position)
            // getOrNull skips a tap whose position is outside dataList.
            if (item != null) {
                startFragment(InvoiceCancellationListInfoFragment(item))
            }
        }
        adapter.addChildClickViewIds(
            R.id.ll_audit,
            R.id.btViewLog
        )
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = dataList.getOrNull(position)
            if (item != null) {
                when (view.id) {
                    // Auditing opens the same screen as creation, but with the existing item
                    // instead of null.
                    R.id.ll_audit -> {
                        startFragment(
                            InvoiceCancellationListFragment(
                                entity = bean, invoiceConfirm = item
                            )
                        )
                    }

                    R.id.btViewLog -> {
                        startFragment(InvoiceCancellationMemoFragment(orNull = item))
                    }
                }
            }
        }

        // The channel key is the edit fragment's simple class name with a
        // CollectionManagementEntity payload; any post reloads the list.
        LiveEventBus.get(
            InvoiceCancellationListFragment::class.java.simpleName, CollectionManagementEntity::class.java
        ).observe(this) {
            loadData()
        }
    }

    override fun getItemLayoutId() = R.layout.item_invoice_cancellation_management_list_fragment

}
