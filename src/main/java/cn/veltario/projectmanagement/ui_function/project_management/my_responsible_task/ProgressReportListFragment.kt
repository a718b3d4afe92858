/*
 * Shows one plan's progress reports as a list and lets the user add, edit or delete them. The list
 * is fetched by posting the plan id, and rows are bound through data binding. Add and edit both
 * open ProgressReportAddFragment; this fragment then listens on the event bus under that
 * fragment's TAG and reloads when a report arrives. Delete asks for confirmation first, sends the
 * report id, and reloads on success.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_task

import android.view.View
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.project_management.ProgressReportEntity
import cn.veltario.projectmanagement.utils.showFailureMessage
import cn.veltario.projectmanagement.utils.showSuccessMessage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import unnamed.RequestBuilder
import unnamed.ProgressReportItemBinding
import unnamed.showDeleteDialog2
import unnamed.toList
import unnamed.toWrappedObject

class ProgressReportListFragment(
    private val planId: Long?,
    private val isLeafNode: Boolean?
) : BaseDataBindingLoadFragment<ProgressReportEntity, ProgressReportItemBinding>() {

    override fun getItemLayoutId(): Int = R.layout.item_project_management_progress_report_list_fragment

    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.progress_report_management)
        setTopMargin(10f)
    }

    override fun loadData() {
        RequestBuilder.post(
            url = "project/projects/reportNote/getPlanReportList/v1",
            params = mapOf("planId" to planId)
        ).toList(this, { list, msg ->
            setListData(list, msg)
        }, createErrorCallback())
    }

    override fun bindItem(
        binding: ProgressReportItemBinding,
        bean: ProgressReportEntity,
        position: Int
    ) {
        binding.bean = bean
    }

    override fun setupExtraListeners() {
        // Only views registered here send clicks to onItemChildClick, so a new row button needs
        // its id added.
        adapter.addChildClickViewIds(R.id.modify, R.id.delete)
        adapter.setOnItemChildClickListener(::onItemChildClick)

        setRightImageButton(R.drawable.add) {
            // A new entity holding only planId tells the add screen which plan the report belongs
            // to.
            startFragment(ProgressReportAddFragment(ProgressReportEntity(planId = planId), isLeafNode))
        }

        LiveEventBus.get(ProgressReportAddFragment.TAG, ProgressReportEntity::class.java)
            .observe(this, ::onReportChanged)
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A position outside dataList, for example after a reload shrank the list, makes the click
        // do nothing.
        val item = dataList.getOrNull(position) ?: return
        when (view.id) {
            R.id.modify -> startFragment(ProgressReportAddFragment(item, isLeafNode))
            R.id.delete -> confirmDelete(item, position)
        }
    }

    private fun confirmDelete(item: ProgressReportEntity, position: Int) {
        showDeleteDialog2(requireContext()) {
            RequestBuilder.get(
                url = "project/projects/reportNote/delete/v1/${item.id}"
            ).toWrappedObject(
                fragment = this,
                onSuccess = { _: ApproveAndInitiateAProjectEntity?, msg ->
                    showSuccessMessage(requireContext(), msg)
                    loadData()
                },
                onFailure = { msg ->
                    showFailureMessage(requireContext(), msg)
                }
            )
        }
    }

    // Reloads the list after a report was added or edited.
    private fun onReportChanged(data: ProgressReportEntity?) {
        // A null event payload triggers no request.
        data ?: return
        loadData()
    }
}
