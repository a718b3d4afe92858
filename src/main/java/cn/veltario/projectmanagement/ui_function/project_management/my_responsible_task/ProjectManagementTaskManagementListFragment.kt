/*
 * Fetches the tasks of one project and task, arranges them into a tree by tree-code length, and
 * lists only the top level. loadData stores the deeper tasks in allTasks before buildTree runs,
 * because buildTree reads that field to attach each parent's direct children to its childList. Row
 * clicks open a task's details, and button clicks open screens for adding a task, viewing
 * sub-tasks or handling members. Event-bus messages from the add-task and weight-allocation
 * screens trigger a fresh loadData.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_task

import android.view.View
import android.widget.TextView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import unnamed.ItemTaskManagementBinding
import cn.veltario.projectmanagement.entity.project_management.LiveEventTaskManagementEntityList
import cn.veltario.projectmanagement.entity.project_management.ProjectManagementEntity
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity
import unnamed.RequestBuilder
import unnamed.loadData
import unnamed.messageOrDefault as resolveMessage
import cn.veltario.projectmanagement.ui_function.project_management.AddProjectTaskFragment
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementChildTaskManagementListFragment
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementMemberListFragment
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementTaskInfoFragment
import cn.veltario.projectmanagement.ui_function.project_management.WeightAllocationFragment
import cn.veltario.projectmanagement.utils.showWarning
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The project's name, number and customer name fill the header, and its id and the task's id form
 * the request parameters.
 */
class ProjectManagementTaskManagementListFragment(
    private val project: ProjectManagementEntity,
    private val task: TaskManagementEntity
) : BaseDataBindingLoadFragment<TaskManagementEntity, ItemTaskManagementBinding>() {

    override fun getItemLayoutId(): Int = R.layout.item_project_management_my_respponsible_task_management_list_fragment

    override fun bindItem(
        binding: ItemTaskManagementBinding,
        bean: TaskManagementEntity,
        position: Int
    ) {
        // Every row is flagged as having children, whether or not its childList holds anything.
        binding.hasChildren = true
        binding.bean = bean
    }

    override fun getLayoutId(): Int = R.layout.task_management_list_layout

    override fun onInitViews(viewRoot: View) {
        this.setTitle(R.string.task_management)
        this.setDivider(10f)
        (view?.findViewById<View>(R.id.tv1) as TextView).text = project.name
        (view?.findViewById<View>(R.id.tv2) as TextView).text =
            project.projectsNewNumber
        (view?.findViewById<View>(R.id.tv3) as TextView)
            .text = "甲方：${project.customerName}"
    }

    override fun loadData() {
        loadData(
            RequestBuilder.build(
                "project/projects/plan/listByProjectAndLeader/v1",
                mapOf(
                    "projectId" to project.id,
                    "id" to task.id,
                )
            ),
            onErrorMessageHandler = createErrorCallback()
        ) { data, message ->
            if (!data.isNullOrEmpty()) {
                // The shortest tree code marks the top level of the list
                val minNode = data.minByOrNull {
                    // A missing tree code counts as length 0, so such a task becomes the minimum;
                    // its null code then makes the fallback of 5 below apply.
                    it.treeCode?.length ?: 0
                }
                // Example: codes "00001", "00002" and "0000100001" give length 5, two top tasks
                // and one deeper task.
                val length = minNode?.treeCode?.length ?: 5
                val topTasks = data.filter {
                    it.treeCode?.length == length
                }
                // Tasks shorter than the top length, including those with no tree code, end up in
                // neither list and are not shown.
                val children = data.filter {
                    (it.treeCode?.length ?: 0) > length
                }
                // This must be set before buildTree, which searches it for each parent's children.
                allTasks = children
                buildTree(topTasks)
                // The shown list is replaced rather than appended to, so a reload does not
                // duplicate rows.
                taskData.clear()
                taskData.addAll(topTasks)
                adapter.notifyDataSetChanged()
                // This list is empty only when no task's code has exactly the chosen length.
                if (topTasks.isEmpty()) {
                    setNoMoreDataById(R.string.no_data)
                }
            } else {
                // A null or empty result shows the server message, or the no-data text when there
                // is none.
                showErrorMessage(message.resolveMessage(requireActivity(), R.string.no_data))
            }
            // The refresh spinner stops on both the success and the empty branch.
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    private var allTasks: List<TaskManagementEntity>? = null

    private val taskData get() = dataList



    // Attaches to each non-leaf node the tasks one level (5 characters) deeper whose tree code starts with its own
    private fun buildTree(dataIn: List<TaskManagementEntity>) {
        // A null isLeafNode is also skipped, since only an explicit false passes.
        val data = dataIn.filter { it.isLeafNode == false }
        for (parentNode in data) {
            var children = allTasks?.filter {
                // A direct child is exactly five characters longer and begins with the parent's
                // code; for example, "00001" matches "0000100002" but not "000010000200003".
                it.treeCode?.length == (parentNode.treeCode?.length ?: 0) + 5
                        && it.treeCode?.startsWith(parentNode.treeCode.orEmpty()) == true
            }
            if (children == null) {
                children = ArrayList()
            }
            if (children.isNotEmpty()) {
                // Recursing first attaches the grandchildren before the children are added to
                // their parent.
                buildTree(children)
                parentNode.childList.addAll(children)
            }
        }
    }
    override fun setupExtraListeners() {
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.getOrNull(position)?.let {
                startFragment(ProjectManagementTaskInfoFragment(it))
            }
        }
        adapter.addChildClickViewIds(
            R.id.allocate_weight,
            R.id.edit,
            R.id.add_task,
            R.id.sub_task,
            R.id.handle_task,
            R.id.complete_task,
            R.id.delete_task
        )
        adapter.setOnItemChildClickListener { _, view, position ->
            taskData.getOrNull(position)?.let {
                when (view.id) {
                    // The new task carries only the project id; the clicked task's tree code is
                    // passed with it to AddProjectTaskFragment.
                    R.id.add_task -> {
                        val newTask = TaskManagementEntity()
                        newTask.projectId = project.id
                        startFragment(AddProjectTaskFragment(newTask, it.treeCode))
                    }

                    R.id.sub_task -> {
                        // childList is filled only by buildTree, so this depends on the last load.
                        if (it.childList.isNotEmpty()) {
                            startFragment(
                                ProjectManagementChildTaskManagementListFragment(
                                    it,
                                    it.name,
                                    projectId = project.id
                                )
                            )
                        } else {
                            showWarning(requireContext(), "暂无子任务")
                        }
                    }

                    R.id.handle_task -> {
                        startFragment(ProjectManagementMemberListFragment(it))
                    }

                    else -> {

                    }
                }
            }
        }
        // One tag is observed with two payload types, and a message of either type reloads the
        // list.
        LiveEventBus.get(AddProjectTaskFragment.TAG, TaskManagementEntity::class.java).observe(this) {
            if (it != null) {
                loadData()
            }
        }
        LiveEventBus.get(AddProjectTaskFragment.TAG, String::class.java).observe(this) {
            if (it != null) {
                loadData()
            }
        }
        LiveEventBus.get(
            WeightAllocationFragment.tag,
            LiveEventTaskManagementEntityList::class.java
        )
            .observe(this) {
                // A weight allocation reloads the list only when it carries at least one task.
                if (it.list.isNotEmpty()) {
                    loadData()
                }
            }
    }
}
