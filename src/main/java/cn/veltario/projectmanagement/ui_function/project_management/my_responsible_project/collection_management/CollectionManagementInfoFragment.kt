/*
 * Shows the detail screen for one collection note, identified by collectionId. initData fetches
 * the note, binds it, and inflates rows for confirm details, deleted invoices and current invoices
 * into their containers. Only when the loaded note's showCollectionAllocation flag is set does it
 * start a second request, reloadAllocations, whose entries are appended to binding.container. Each
 * request shows a loading dialog that its observer dismisses when the response arrives, and both
 * observers are tied to this fragment's lifecycle.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import android.view.View
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.project_management.CollectionAllocationListEntity
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import cn.veltario.projectmanagement.utils.showError
import unnamed.AbstractNoteDetailBinding
import unnamed.BaseNoteBinding
import unnamed.CollectionAllocationBinding
import unnamed.FragmentCollectionManagementInfoBinding
import unnamed.HttpUtils
import unnamed.LayoutUtils
import unnamed.LiveDataUtils
import unnamed.NoteInvoiceDetailBinding
import unnamed.RequestBuilder

/**
 * 催收管理详情页面
 */
class CollectionManagementInfoFragment(
    private val collectionId: Long?
) : BaseDataBindingFragment<FragmentCollectionManagementInfoBinding>() {

    override fun getLayoutId(): Int =
        R.layout.fragment_collection_management_info

    override fun onBindingReady() {
        setTitle(R.string.collection_note_detail)
        super.onBindingReady()
    }

    override fun initData() {
        // A null collectionId is interpolated into the path as the text "null".
        val request = RequestBuilder.get("project/projects/collectionNote/getEntityById/v1/$collectionId")
        // The dialog is handed to the observer, which dismisses it first thing in onChanged. The
        // dialog may be null, in which case nothing is shown.
        val dialog = HttpUtils.createLoadingDialog(false, this)
        dialog?.show()

        LiveDataUtils.request(request)
            .observe(
                this,
                CollectionEntityObserver(
                    loadingDialog = dialog,
                    onError = {
                        showError(requireActivity(), it)
                    },
                    wrapped = true
                ) { response: CollectionManagementEntity?, msg ->
                    if (response != null) {
                        // binding.entity is set before the loops, which read the nested lists back
                        // from it rather than from response.
                        binding.entity = response
                        // 解析动态字段
                        if (binding.entity?.noteConfirm?.noteConfirmDetaileds?.isNotEmpty() == true)
                            // Rows are numbered from one, so the first detail (index 0) gets
                            // serial number "1". Every row shows the note's single payUnit.
                            binding.entity?.noteConfirm?.noteConfirmDetaileds?.forEachIndexed { index, it ->
                            val item =
                                LayoutUtils.inflate<AbstractNoteDetailBinding>(requireContext(), R.layout.fragment_collection_management_collection_confirm_detail, binding.confirmDetailLayout)
                            // Rows are appended without clearing the containers first, so each
                            // further delivery to this observer adds another full set of rows.
                            binding.confirmDetailLayout.addView(item.root)
                            item.serialNumber = (index + 1).toString()
                            item.payUnit = binding.entity?.noteConfirm?.payUnit
                            item.item = it
                        }
                        if (binding.entity?.invoice?.noteInvoiceDetailsDeleteList?.isNotEmpty() == true) {
                            binding.entity?.invoice?.noteInvoiceDetailsDeleteList?.forEach {
                                val item = LayoutUtils.inflate<NoteInvoiceDetailBinding>(
                                    requireContext(),
                                    R.layout.fragment_collection_management_collection_invoice_detail,
                                    binding.deletedInvoiceLayout
                                )
                                binding.deletedInvoiceLayout.addView(item.root)
                                item.item = it
                            }
                        }
                        if (binding.entity?.invoice?.noteInvoiceDetailsList.isNullOrEmpty()
                                .not()
                        ) {
                            binding.entity?.invoice?.noteInvoiceDetailsList?.forEach {
                                val item = LayoutUtils.inflate<BaseNoteBinding>(
                                    requireContext(),
                                    R.layout.item_project_management_invoice_cancellation_list,
                                    binding.invoiceLayout
                                )
                                // Invoice rows reuse a list item layout, and its action view is
                                // hidden here.
                                item.actionView.visibility = View.GONE
                                item.item = it
                                binding.invoiceLayout.addView(item.root)
                            }
                        }

                        // Allocations load only after the note itself has arrived, because this
                        // flag comes from the note.
                        if (response.showCollectionAllocation) {
                            reloadAllocations()
                        }
                    } else {
                        // A null entity, such as one from status 0 with empty data, is shown as an
                        // error using the envelope message.
                        showError(requireActivity(), msg)
                    }
                }
            )


    }

    /**
     * 加载明细
     */
    private fun reloadAllocations() {
        // The same collectionId that addressed the note is posted here as the only body field.
        val request = RequestBuilder.post("project/projects/collectionDistribution/list/v1", mapOf("collectionId" to collectionId))
        val dialog = HttpUtils.createLoadingDialog(false, this)
        dialog?.show()

        LiveDataUtils.request(request)
            .observe(
                this,
                CollectionListObserver(
                    loadingDialog = dialog,
                    onError = createErrorCallback(),
                    wrapped = true
                ) { response: List<CollectionAllocationListEntity>?, msg ->
                    if (!response.isNullOrEmpty()) {
                        response.forEach {
                            val view = LayoutUtils.inflate<CollectionAllocationBinding>(requireContext(), R.layout.fragment_collection_management_collection_allocation_detail, binding.container)
                            view.item = it
                            binding.container.addView(view.root)
                        }
                    }
                }
            )

    }
}
