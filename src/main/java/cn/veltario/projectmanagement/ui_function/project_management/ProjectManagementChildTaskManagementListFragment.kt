/*
 * Shows one level of a project's task tree, using the task passed in as the parent. In detail mode
 * it lists the children already attached to that task. Otherwise it fetches the project's whole
 * plan list and keeps the parent's direct children, matched by tree-code prefix and length, and
 * attaches each child's own children. Row buttons open edit, delete, weight, personnel, allocation
 * and nested child-list screens; a nested list gets the breadcrumb extended with " > " and the
 * row's name. Event-bus observers reload the list when matching events arrive.
 */
package cn.veltario.projectmanagement.ui_function.project_management

import android.view.View
import android.widget.TextView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.project_management.LiveEventTaskManagementEntityList
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.task_management.TaskCollectionAllocationListFragment
import cn.veltario.projectmanagement.utils.PopupWindowListUtil
import cn.veltario.projectmanagement.utils.showError
import cn.veltario.projectmanagement.utils.showInfo
import cn.veltario.projectmanagement.utils.showSuccess
import com.jeremyliao.liveeventbus.LiveEventBus
import unnamed.showDeleteDialog2
import unnamed.highlightSpan
import unnamed.observe
import unnamed.RequestBuilder
import unnamed.TaskDetailBindingBase

class ProjectManagementChildTaskManagementListFragment(
    private val entity: TaskManagementEntity,
    private val positionName: String? = null,
    private val isViewDetails: Boolean = false,
    private val projectId: Long? = null
) : BaseDataBindingLoadFragment<TaskManagementEntity, TaskDetailBindingBase>() {
    override fun getLayoutId(): Int = R.layout.fragment_single_list

    override fun getItemLayoutId(): Int = R.layout.item_project_management_task_management_list_fragment

    override fun onInitViews(viewRoot: View) {
        setTitle(if (isViewDetails) R.string.project_task_details else R.string.project_task_management)
        if (isViewDetails) {
            // In detail mode the rows come from the parent's childList rather than the server, so
            // a pull-to-refresh would have nothing new to load.
            swipeRefreshLayout?.isEnabled = false
        }
        setSpacing(10f)
        // Highlighting starts just after the first ">": for "A > B > C" the index is 2, so " B >
        // C" is highlighted; with no ">" the index is -1 and the whole string is highlighted from
        // 0.
        val index = positionName?.indexOf(">") ?: -1
        requireView().findViewById<TextView>(R.id.tv1).text = highlightSpan(
            requireContext(),
            positionName!!,
            index + 1,
            positionName.length
        )
    }

    override fun loadData() {
        if (isViewDetails) {
            // No request here; this reuses the children that the previous screen's loadData
            // attached to the entity.
            adapter.setNewInstance(entity.childList)
        } else {
            RequestBuilder.get("project/projects/plan/listByProject/v1", listOf("projectId" to projectId))
                .observe<List<TaskManagementEntity>>(
                    this,
                    loadErrorHandler(),
                    { list, msg ->
                        // Direct children carry the parent's tree code plus five more characters
                        val treeCodeLength = (entity.treeCode?.length ?: 0) + 5
                        // Example: a parent tree code "00001" (length 5) keeps codes of length 10
                        // that start with "00001". A null parent code gives length 5 and prefix
                        // "", so every code of length 5 is kept.
                        val currentList = list?.filter {
                            it.treeCode?.length == treeCodeLength &&
                                    it.treeCode?.startsWith(entity.treeCode ?: "") == true
                        }
                        // Each kept row gets its own direct children from the same response, so
                        // the sub-task button can tell whether the row has children before opening
                        // a nested list.
                        currentList?.forEach {
                            val treeCodeLengthT = (it.treeCode?.length ?: 0) + 5
                            it.childList =
                                list?.filter { child ->
                                    child.treeCode?.length == treeCodeLengthT &&
                                            child.treeCode?.startsWith(it.treeCode ?: "") == true
                                }?.toMutableList() ?: mutableListOf()
                        }
                        // The filtered list may be null only when the response list is null.
                        updateData(currentList, msg)
                    }
                )
        }
    }

    override fun bindItem(
        binding: TaskDetailBindingBase,
        bean: TaskManagementEntity,
        position: Int
    ) {
        // The detail-mode flag is handed to the row binding before the entity is set.
        binding.setEditable(isViewDetails)
        binding.entity = bean
    }

    override fun setupExtraListeners() {
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.getOrNull(position)?.let {
                startFragment(ProjectManagementTaskInfoFragment(it))
            }
        }
        // Child clicks are reported only for view ids registered here, so a new row button must be
        // added to this list as well as to the when block below.
        adapter.addChildClickViewIds(
            R.id.btn_edit_task,
            R.id.btn_delete_task,
            R.id.btn_assign_amount,
            R.id.btn_personnel_management,
            R.id.btn_sub_task,
            R.id.btn_sub_task_add,
            R.id.btn_assign_amount_t
        )
        adapter.setOnItemChildClickListener { _, view, position ->
            adapter.data.getOrNull(position)?.let { entity ->
                when (view.id) {
                    R.id.btn_edit_task ->
                        startFragment(AddProjectTaskFragment(entity))

                    R.id.btn_delete_task ->
                        deleteTask(entity, position)

                    R.id.btn_assign_amount ->
                        startFragment(WeightAllocationFragment(entity))

                    R.id.btn_sub_task ->
                        if (entity.childList.isNotEmpty()) {
                            startFragment(
                                ProjectManagementChildTaskManagementListFragment(
                                    entity,
                                    positionName + " > " + entity.name,
                                    isViewDetails,
                                    projectId
                                )
                            )
                        } else {
                            showInfo(requireContext(), "暂无子任务")
                        }

                    R.id.btn_personnel_management ->
                        startFragment(ProjectManagementMemberListFragment(entity, isViewDetails))

                    R.id.btn_sub_task_add ->
                        PopupWindowListUtil.show(
                            requireContext(),
                            view,
                            mutableListOf("添加子任务", "人员管理", "分配任务金额"),
                        ).setItemClickListener { _, _, position -> // 下拉菜单的点击事件
                            when (position) {
                                // The new task takes its project id from this screen's parent
                                // entity, not from the row, and the row's tree code is passed as
                                // the second argument.
                                0 -> startFragment(
                                    AddProjectTaskFragment(
                                        TaskManagementEntity().apply {
                                            projectId = this@ProjectManagementChildTaskManagementListFragment.entity.projectId
                                        },
                                        entity.treeCode
                                    )
                                )

                                1 -> startFragment(
                                    ProjectManagementMemberListFragment(entity)
                                )

                                2 -> startFragment(
                                    TaskCollectionAllocationListFragment(entity)
                                )
                            }
                            // The menu's click listener returns true after handling any position.
                            true
                        }

                    R.id.btn_assign_amount_t -> startFragment(
                        TaskCollectionAllocationListFragment(entity)
                    )
                }
            }
        }
        // Only TaskManagementEntity payloads trigger a reload; the String posted on the same key
        // after a delete is ignored.
        LiveEventBus.get(AddProjectTaskFragment.TAG, Any::class.java).observe(this) {
            (it as? TaskManagementEntity)?.let {
                loadData()
            }
        }
        LiveEventBus.get(AddProjectTaskFragment.TAG, Any::class.java).observe(this) {
            // Reloads only when the posted Int equals this screen's parent tree-code length plus
            // five.
            if (it is Int && (entity.treeCode?.length ?: 0) + 5 == it) {
                loadData()
            }
        }
        // A weight event with an empty list does not reload.
        LiveEventBus.get(WeightAllocationFragment.tag, LiveEventTaskManagementEntityList::class.java).observe(this) {
            if (it.list.isNotEmpty()) {
                loadData()
            }
        }
    }

    /**
     * Runs only after the user confirms the delete dialog. The row is then removed locally and
     * events are posted so that other screens can reload.
     */
    fun deleteTask(entity: TaskManagementEntity, position: Int) {
        showDeleteDialog2(requireContext()) {
            RequestBuilder.delete("project/projects/plan/delete/v1/" + entity.id)
                .observe<ApproveAndInitiateAProjectEntity>(
                    this,
                    { showError(requireContext(), it) },
                    { _, msg ->
                        showSuccess(requireContext(), msg)
                        // Removes the deleted task's row if it is still in the list.
                        val index = adapter.data.indexOf(entity)
                        // The row is looked up by entity rather than by the clicked position,
                        // because the list may have been reloaded while the dialog was open.
                        if (index >= 0) adapter.removeAt(index)
                        LiveEventBus.get<String>(AddProjectTaskFragment.TAG).post(AddProjectTaskFragment.TAG)
                        // Posts the deleted task's tree-code length minus five: a code of length
                        // 10 posts 5.
                        LiveEventBus.get<Int>(AddProjectTaskFragment.TAG).post((entity.treeCode?.length ?: 0) - 5)
                        if (adapter.data.isEmpty()) {
                            // Shows the no-more-tasks placeholder once the last row is removed.
                            setNoMoreDataById(R.string.no_more_task)
                        }
                    }
                )
        }
    }
}
