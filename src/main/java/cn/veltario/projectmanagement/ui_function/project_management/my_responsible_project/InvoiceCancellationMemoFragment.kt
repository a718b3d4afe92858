/*
 * Fetches the cancellation record history for one invoice confirmation and shows it as a list of
 * memo rows with item animation turned off. loadData requests the records by the confirmation's
 * id. On success, the numbered entries of the JSON object are decoded into ApprovedMemoEntity
 * lists, given status labels and row types, joined together and passed to loadList. A null payload
 * shows the message and calls onLoadFailed instead. bindItem only attaches each entity to its row
 * binding.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project

import android.view.View
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity
import cn.veltario.projectmanagement.entity.project_management.InvoiceConfirm
import cn.veltario.projectmanagement.utils.showError
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonObject
import unnamed.HttpUtils
import unnamed.ItemApprovedMemoBinding
import unnamed.RequestBuilder
import unnamed.request

class InvoiceCancellationMemoFragment(val orNull: InvoiceConfirm) :
    BaseDataBindingLoadFragment<ApprovedMemoEntity, ItemApprovedMemoBinding>() {
    override fun getItemLayoutId(): Int {
        return R.layout.item_approve_and_initiate_a_project_approved_memo
    }

    override fun bindItem(
        binding: ItemApprovedMemoBinding,
        bean: ApprovedMemoEntity,
        position: Int
    ) {
        binding.bean = bean
    }

    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.cancellation_memo)
    }

    override fun loadData() {
        adapter.animationEnable = false
        request(RequestBuilder.get("project/projects/cancelConfirm/getRecordByCancelId/v1/${orNull.id}"),
            onSuccessInit = { data: JsonObject?, message: String? ->
                if (data != null) {
                    val list = mutableListOf<ApprovedMemoEntity>()
                    // The response maps numbered keys ("1".."n") to record lists; read from the highest key down
                    for (i in data.size downTo 1) {
                        val recordList = data[i.toString()]
                        var recordListStr = recordList.toString()
                        // An absent key yields null, whose string form is "null". Mapping it to an
                        // empty string makes the decode below skip that key instead of parsing it.
                        if (recordListStr == "null") {
                            recordListStr = ""
                        }
                        if (recordListStr.isNotEmpty()) {
                            val entity =
                                HttpUtils.json.decodeFromString<List<ApprovedMemoEntity>>(
                                    recordListStr
                                )
                            // Status codes 10, 30 and 40 get fixed labels, and any other code gets
                            // an empty label.
                            entity.forEachIndexed { index, approvedMemoEntity ->
                                approvedMemoEntity.auditStatusName = when (approvedMemoEntity.auditStatus) {
                                    10 -> " 未审核"
                                    30 -> " 审核不通过"
                                    40 -> " 审核通过"
                                    else -> ""
                                }
                                    // The first record of each group is rewritten as the
                                    // initiating entry: type 1, status 40 and its own label. In a
                                    // one-record group, index 0 is also the last index, but this
                                    // branch wins, so the record stays type 1.
                                    if (index == 0) {
                                    approvedMemoEntity.itemType = 1
                                        approvedMemoEntity.auditStatus = 40
                                        approvedMemoEntity.auditStatusName = " 发起作废申请"
                                } else if (index == entity.size - 1) {
                                    approvedMemoEntity.itemType = 2
                                }
                                val auditDeptName = approvedMemoEntity.auditDeptName
                                // A non-empty department name gets a trailing space, and a null or
                                // empty one becomes a single space.
                                approvedMemoEntity.auditDeptName =  if (!auditDeptName.isNullOrEmpty())"$auditDeptName " else " "
                            }
                            list.addAll(entity)
                        }
                    }
                    loadList(list, message)
                } else {
                    showError(requireContext(), message)
                    onLoadFailed(message)
                }
            },
            onError = createErrorCallback()
        )
    }
}
