/*
 * Loads the audit memo records for one contract batch and shows them as a list. loadData builds a
 * GET path from the entity's contractId and batch, shows a loading dialog, and observes the
 * request's LiveData with a MemoRecordObserver. The success callback marks the first and last
 * records with item types, and may append one extra row built from a record before passing the
 * list to onDataLoaded. bindItem then hands each record to its row binding.
 */
package cn.veltario.projectmanagement.ui_function.project_management.contract_management

import android.view.View
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity
import cn.veltario.projectmanagement.entity.contract_review.ContractReviewListEntity
import unnamed.HttpUtils
import unnamed.ItemMemoRecordBinding
import unnamed.LiveDataUtils
import unnamed.RequestBuilder

// 使用泛型继承基类
class ContractReviewMemoRecordFragment(val entity: ContractReviewListEntity) :
    BaseDataBindingLoadFragment<ApprovedMemoEntity, ItemMemoRecordBinding>() {

    override fun getItemLayoutId(): Int =
        R.layout.item_contract_review_memo_record

    override fun onInitViews(viewRoot: View) {
        // 设置标题
        setTitle(R.string.item_contract_review_fragment_testing_memo_record_text)
    }

    override fun bindItem( binding: ItemMemoRecordBinding,bean: ApprovedMemoEntity,position: Int) {
        // 设置数据到布局
        binding.setBean(bean)
    }

    override fun loadData() {
        adapter.animationEnable = false
        // 发起异步网络请求
        val request = RequestBuilder.get("project/contract/contractAudit/getNewestExamineByPid/v1/${this@ContractReviewMemoRecordFragment.entity.contractId}/${this@ContractReviewMemoRecordFragment.entity.batch}")
        val error = createErrorCallback()
        val loadingDialog = HttpUtils.createLoadingDialog(false, this)
        loadingDialog?.show()
        val observer = MemoRecordObserver(
            loadingDialog= loadingDialog,
            onError = error,
            parseEnvelope = true
        ) { data, msg ->
            data?.firstOrNull()?.itemType = 1
            // With several records, the first gets type 1 and the last type 2. With a single
            // record, that record gets 1 and then is overwritten to 2.
            data?.lastOrNull()?.itemType = 2
            // Only the first record whose auditStatus is 30 is used, so at most one extra row is
            // added.
            val reviewInitial = data?.firstOrNull { it.auditStatus == 30 }
            if (reviewInitial != null) {
                // The changes below are made on the object clone() returns, and that object is
                // appended as the extra row with itemType -1.
                val item = reviewInitial.clone()
                item.itemType = -1
                // The description becomes "因<auditNote>被<old description>". For example, a note
                // "资料不全" and a description "驳回" give "因资料不全被驳回".
                item.recordDescription = "因${item.auditNote}被${item.recordDescription}"
                // data cannot be null here because reviewInitial came from it, and the extra row
                // goes at the end after the last-item marking.
                val newData = data.orEmpty().toMutableList().also {
                    it.add(item)
                }
                onDataLoaded(newData, msg)
            } else {
                // Without a status-30 record, the list (or null) passes through unchanged.
                onDataLoaded(data, msg)
            }
        }
        LiveDataUtils.asLiveData(request).observe(this, observer)
    }

}
