/*
 * Runs when a project's void request succeeds. It shows the message on the list fragment, removes
 * the row whose id matches the project's id, and resets currentPage to the number of rows left. An
 * empty list then shows the no-data text.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.HttpEntity
import cn.veltario.projectmanagement.utils.showSuccess

/**
 * 作废成功：提示并从列表移除该项目（与删除相同，页码随行数回退）
 */
class DeleteSuccessHandler(
    private val entity: ApproveAndInitiateAProjectEntity,
    private val approveAndInitiateAProjectListFragment: ApproveAndInitiateAProjectListFragment?,
    private val position: Int
) : (HttpEntity?, String?) -> Unit {

    override fun invoke(data: HttpEntity?, message: String?) {
        approveAndInitiateAProjectListFragment?.apply {
            showSuccess(this, requireContext(), message)
            // Matching by id finds the row even if rows have shifted; -1 means it is already gone
            // and nothing is removed.
            val removeIndex = dataList.indexOfFirst { it.id == entity.id }
            if (removeIndex != -1) adapter.removeAt(removeIndex)
            // currentPage holds the number of loaded rows, so removing one of 20 leaves 19 as the
            // next offset.
            currentPage = dataList.size
            if (dataList.isEmpty()) setEmptyViewTextRes(R.string.暂无数据)
        }
    }
}
