/*
 * Shows a project's approval history as a single list. loadData fetches the audit progress and
 * puts the application report in front of it as an extra row, marks the last row, and passes the
 * list to loadList. Only once that first response arrives does it request the return-update
 * records. Those are tagged with itemType -1 and appended straight to the adapter, after the audit
 * rows.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project

import android.view.View
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntityData
import unnamed.ItemApprovedMemoBinding
import unnamed.RequestBuilder
import unnamed.observeResponse

/**
 * 审核备忘录
 */
class ApprovedMemoFragment(private val entity: ApproveAndInitiateAProjectEntity) :
    BaseDataBindingLoadFragment<ApprovedMemoEntity, ItemApprovedMemoBinding>() {

    override fun getItemLayoutId(): Int {
        return R.layout.item_approve_and_initiate_a_project_approved_memo
    }

    override fun bindItem(binding: ItemApprovedMemoBinding, bean: ApprovedMemoEntity, position: Int) {
        binding.bean = bean
    }

    override fun loadData() {
        adapter.animationEnable = false
        // pageStart 0 with pageSize 1000 loads the whole history, up to 1000 records, as a single
        // page.
        val request = RequestBuilder.create(
            "project/projects/simpleAuditRecord/getProgressList/v1", mapOf(
                "projectsId" to entity.id,
                "pageSize" to 1000,
                "pageStart" to 0
            )
        )
        request.observeResponse<ApprovedMemoEntityData>(
            this,
            isList = false,
            onFinish = null,
            isShowError = true,
            dismissLoadingWhenFinish = true,
            onLoadingDialogCreated = null
        ) { data, msg ->
            val list = data?.audit?.toMutableList()
            // The report is added only when there are audit records; if the audit list is null or
            // empty, the report is dropped.
            data?.report?.let { applyReport ->
                if (list?.isNotEmpty() == true) {
                    // Copies the report's applicant and time into the audit fields so it can share
                    // the audit row layout.
                    applyReport.auditDeptName = applyReport.applyUserName
                    applyReport.auditDate = applyReport.applyTime
                    applyReport.auditStatusName = "发起立项申请"
                    applyReport.auditUserName = null
                    applyReport.itemType = 1
                    applyReport.auditStatus = 40
                    list.add(0, applyReport)
                }

            }
            // With audits [A, B] and report R, the list becomes [R, A, B] and only B gets itemType
            // 2; an empty list marks nothing.
            list?.lastOrNull()?.itemType = 2
            loadList(list, msg)
            // Calling this inside the callback makes the second request wait for the first
            // response.
            loadReturnUpdates()
        }
    }

    private fun loadReturnUpdates() {
        val request = RequestBuilder.create(
            "project/projects/simpleAuditRecord/findReturnUpdateList/v1", mapOf(
                "projectsId" to entity.id,
                "pageSize" to 1000,
                "pageStart" to 0
            )
        )
        request.observeResponse<HttpLoadMoreEntity<ApprovedMemoEntity>>(
            this,
            isList = false,
            onFinish = null,
            isShowError = true,
            dismissLoadingWhenFinish = true,
            onLoadingDialogCreated = null
        )
        { bean, _ ->
            bean?.data?.let { list ->
                if (list.isNotEmpty()) {
                    list.forEach { approvedMemoEntity ->
                        approvedMemoEntity.auditDeptName = "因${approvedMemoEntity.auditNote}被"
                        approvedMemoEntity.itemType = -1
                    }
                    // These rows skip loadList and are appended after the existing rows.
                    adapter.addData(list)
                }

            }
        }
    }

    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.approved_memo)
    }
}
