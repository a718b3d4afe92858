/*
 * Exercises a project's task-tree screen and everything its row buttons open: the task form,
 * delete, the sub-task list, weight allocation and amount allocation. rowOf scrolls a named row
 * into view. addTask fills AddProjectTaskFragment, writing dates and leader straight into its view
 * model instead of driving the pickers. It then saves and waits until the same list fragment is
 * current again with the new row. Tests that change server data check persistence by reloading the
 * list or reopening a screen. They rely on each test starting from the server's seed.
 */
package cn.veltario.projectmanagement.tasks

import android.view.MotionEvent
import android.widget.TextView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity
import cn.veltario.projectmanagement.ui_function.project_management.AddProjectTaskFragment
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementChildTaskManagementListFragment
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementTaskInfoFragment
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementTaskManagementListFragment
import cn.veltario.projectmanagement.ui_function.project_management.WeightAllocationFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.task_management.TaskCollectionAllocationListFragment
import cn.veltario.projectmanagement.widget.button.SubmitButton
import cn.veltario.projectmanagement.widget.stepper_view.StepperView
import cn.veltario.projectmanagement.widget.text.TextInfoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** 项目管理 → a project's 任务管理: the task tree and what its rows open (I5–I11). */
class TaskManagementTest : TasksTest() {

    private val projectName = "华盛化工环境检测项目"

    /**
     * Has no parameters, so it overloads rather than hides the base openTasks(project), fixing the
     * project used by every test here.
     */
    private fun openTasks() = openTasks(projectName)

    /**
     * Gives -1 when no task has that name.
     */
    private fun position(list: List<TaskManagementEntity>, name: String) = list.indexOfFirst { it.name == name }

    private fun rowOf(tasks: ProjectManagementTaskManagementListFragment, name: String): Int {
        // Fails with the row name when the task is missing, rather than with a bare index error
        // later.
        val p = position(tasks.dataList, name)
        assertTrue("no row $name", p >= 0)
        val rv = tasks.mRecyclerView
        // Waits until the adapter has caught up with dataList, so p is a valid adapter position
        // before scrolling to it.
        waitUntil { idle(); rv.adapter?.itemCount == tasks.dataList.size }
        rv.scrollToPosition(p)
        // scrollToPosition alone does not bind the row; the view holder exists only after a layout
        // pass, which is what the later tap needs.
        waitUntil { idle(); rv.findViewHolderForAdapterPosition(p) != null }
        return p
    }

    /** Adds a top-level task through the form as the top-right button opens it. */
    private fun addTask(tasks: ProjectManagementTaskManagementListFragment, name: String, leaf: Boolean) {
        // The last top-bar button opens the add form.
        topBarButtons(tasks).last().performClick()
        val form = waitFor<AddProjectTaskFragment>()
        val b = form.binding
        b.etName.setText(name)
        b.etSummary.setText("测试任务")
        b.select1.performClick()
        // The leaf flag is chosen from a yes/no dialog: "是" for a leaf, "否" otherwise.
        tapInDialog(if (leaf) "是" else "否")
        // what the date and employee pickers hand back
        b.viewModel!!.entity.apply {
            dateStart = 1709222400000; dateEnd = 1727625600000
            leaderName = "陈工程师"; leaderId = 6; deptName = "工程一部"; deptCode = "0000100001"
        }
        idle()
        // Checks that the form's leader field shows the entity after idle, so the binding picked
        // up the direct write.
        assertEquals("陈工程师", b.selectLeader.getText())
        press(b.btSave)
        waitUntil { idle(); dialogTexts().contains("添加成功") }
        later()
        // Same instance: saving pops back to the existing list rather than opening a new one.
        assertSame(tasks, current())
        waitUntil { idle(); tasks.dataList.any { it.name == name } }
    }

    @Test
    fun i5_showsTheTopLevelTasksWithTheirChildren() {
        val tasks = openTasks()
        val shown = texts(tasks.requireView())
        // The header shows the project's name, number and client.
        assertTrue(shown.containsAll(listOf(projectName, "XM2024001", "甲方：济南华盛化工有限公司")))
        assertTrue(tasks.dataList.all { it.treeCode!!.length == 5 })
        val sampling = tasks.dataList[rowOf(tasks, "现场采样")]
        // The children arrive with the parent row in childList; no further screen is needed to
        // read them.
        assertEquals(listOf("水质采样", "大气采样"), sampling.childList.map { it.name })
        // The sub-task button's label carries the child count, here 2 for the two children above.
        assertEquals("查看子任务(2)", row(tasks.mRecyclerView, rowOf(tasks, "现场采样"))
            .findViewById<TextView>(R.id.btn_sub_task).text.toString())
    }

    @Test
    fun i6_rowTapShowsTheTask() {
        val tasks = openTasks()
        // A tap on the row itself, not on one of its buttons, opens the task's details.
        row(tasks.mRecyclerView, rowOf(tasks, "报告编制")).performClick()
        val info = waitFor<ProjectManagementTaskInfoFragment>()
        val shown = views<TextInfoView>(info.requireView()).map { it.getDescription() }
        // The descriptions are passed as the message, so a failure shows what the info screen
        // held.
        assertTrue(shown.toString(), shown.containsAll(listOf("报告编制", "陈工程师", "报告编制工作")))
    }

    @Test
    fun i7_addsAndEditsATopLevelTask() {
        val tasks = openTasks()
        addTask(tasks, "现场复核", leaf = true)
        val added = tasks.dataList.first { it.name == "现场复核" }
        // A task added from the top bar gets a five-character treeCode, i.e. the top level in
        // these tests.
        assertEquals(5, added.treeCode!!.length)
        assertEquals(true, added.isLeafNode)

        tap(tasks.mRecyclerView, rowOf(tasks, "现场复核"), R.id.btn_edit_task)
        val form = waitFor<AddProjectTaskFragment>()
        // The edit form opens filled with the task's current name.
        assertEquals("现场复核", form.binding.etName.text.toString())
        form.binding.etName.setText("现场复核（二次）")
        press(form.binding.btSave)
        waitUntil { idle(); dialogTexts().contains("修改成功") }
        later()
        assertSame(tasks, current())
        waitUntil { idle(); tasks.dataList.any { it.name == "现场复核（二次）" } }
        // Same id before and after: the edit renamed the task rather than adding a second one.
        assertEquals(added.id, tasks.dataList.first { it.name == "现场复核（二次）" }.id)
    }

    @Test
    fun i8_deletesATaskAfterConfirming() {
        val tasks = openTasks()
        addTask(tasks, "临时任务", leaf = true)
        // Counted after the add, so a successful delete leaves exactly one row fewer.
        val before = tasks.dataList.size
        tap(tasks.mRecyclerView, rowOf(tasks, "临时任务"), R.id.btn_delete_task)
        tapInDialog("删除")
        // Waits until the row disappears from the local list.
        waitUntil { idle(); tasks.dataList.size == before - 1 }
        assertFalse(tasks.dataList.any { it.name == "临时任务" })
        // the server no longer has it either
        tasks.loadData()
        waitUntil { idle(); tasks.dataList.isNotEmpty() }
        assertFalse(tasks.dataList.any { it.name == "临时任务" })
    }

    @Test
    fun i8_aTaskWithChildrenIsNotDeleted() {
        val tasks = openTasks()
        // 现场采样 has two children, so its delete must be refused with a tip after the confirm.
        tap(tasks.mRecyclerView, rowOf(tasks, "现场采样"), R.id.btn_delete_task)
        tapInDialog("删除")
        waitUntil { idle(); dialogTexts().contains("请先删除子任务") }
        later()
        // The refused task stays in the list.
        assertTrue(tasks.dataList.any { it.name == "现场采样" })
    }

    @Test
    fun i9_childListShowsTheChildrenUnderABreadcrumb() {
        val tasks = openTasks()
        tap(tasks.mRecyclerView, rowOf(tasks, "现场采样"), R.id.btn_sub_task)
        val children = waitFor<ProjectManagementChildTaskManagementListFragment>()
        // Unlike the project info tab, this list is read through dataList.
        waitUntil { idle(); children.dataList.size == 2 }
        assertEquals(listOf("水质采样", "大气采样"), children.dataList.map { it.name })
        // The parent's name appears on the child screen as its breadcrumb.
        assertTrue(texts(children.requireView()).contains("现场采样"))
    }

    /** A tap on the stepper's minus (left edge) or plus (right edge) button. */
    private fun step(stepper: StepperView, plus: Boolean) {
        // One pixel in from the left edge hits minus; one pixel in from the right edge (width - 1)
        // hits plus.
        val x = if (plus) stepper.width - 1f else 1f
        // A DOWN and then an UP at the same point with no move, so the stepper sees a tap rather
        // than a drag.
        stepper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1f, 0))
        stepper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1f, 0))
        idle()
    }

    private fun openWeights(tasks: ProjectManagementTaskManagementListFragment): WeightAllocationFragment {
        // The weight screen for 现场采样 lists its two children, hence the wait for two rows.
        tap(tasks.mRecyclerView, rowOf(tasks, "现场采样"), R.id.btn_assign_amount)
        val weights = waitFor<WeightAllocationFragment>()
        rowsOf(weights.mRecyclerView, 2)
        return weights
    }

    @Test
    fun i10_weightsSaveOnlyWhenTheyTotal100() {
        val tasks = openTasks()
        var weights = openWeights(tasks)
        // The weights are compared as whole numbers.
        val before = weights.dataList.map { it.weight!!.toInt() }
        // The seeded weights already total 100, so save starts enabled.
        assertEquals(100, before.sum())
        val save = weights.requireView().findViewById<SubmitButton>(R.id.submit)
        assertTrue(save.tvTitle.isEnabled)
        // One plus on row 0 makes the total 101; save is disabled and its label shows the running
        // total.
        step(views<StepperView>(row(weights.mRecyclerView, 0))[0], plus = true)
        assertFalse(save.tvTitle.isEnabled)
        assertEquals("保存(101 %)", save.tvTitle.text.toString())
        // One minus on row 1 brings the total back to 100 and re-enables save. With seeded weights
        // a and b, the rows now hold a+1 and b-1.
        step(views<StepperView>(row(weights.mRecyclerView, 1))[0], plus = false)
        assertTrue(save.tvTitle.isEnabled)
        press(save)
        waitUntil { idle(); dialogTexts().contains("保存成功") }
        later()
        assertSame(tasks, current())

        // Reopening reads the weights back from the server, showing that the shifted values were
        // saved.
        weights = openWeights(tasks)
        assertEquals(listOf(before[0] + 1, before[1] - 1), weights.dataList.map { it.weight!!.toInt() })
    }

    @Test
    fun i11_amountsAreAllocatedUpToTheTaskAmount() {
        val tasks = openTasks()
        // btn_assign_amount_t opens amount allocation, a different screen from the weight button.
        tap(tasks.mRecyclerView, rowOf(tasks, "现场采样"), R.id.btn_assign_amount_t)
        val alloc = waitFor<TaskCollectionAllocationListFragment>()
        val rv = rowsOf(alloc.mRecyclerView, 2)
        val hint = alloc.requireView().findViewById<TextView>(R.id.tvHint)
        // The hint is filled asynchronously, so the check waits for it before reading.
        waitUntil { idle(); hint.text.isNotEmpty() }
        assertEquals("本次可分配金额：120000元", hint.text.toString())
        val amounts = (0..1).map { views<android.widget.EditText>(row(rv, it))[0] }
        // 100000 + 30000 = 130000, which exceeds the 120000 available, so the save must be
        // refused.
        amounts[0].setText("100000")
        amounts[1].setText("30000")
        val save = alloc.requireView().findViewById<SubmitButton>(R.id.btSave)
        press(save)
        waitUntil { idle(); dialogTexts().contains("分配总金额不可大于可分配金额") }
        later()
        // A refused save keeps the allocation screen open.
        assertSame(alloc, current())
        // 100000 + 20000 = 120000 equals the limit and is accepted, so the limit is inclusive.
        amounts[1].setText("20000")
        press(save)
        waitUntil { idle(); dialogTexts().contains("分配成功") }
        later()
        assertSame(tasks, current())
        // After success, no allocation fragment remains among the task list's child fragments.
        assertNull(tasks.childFragmentManager.fragments.firstOrNull { it is TaskCollectionAllocationListFragment })
    }
}
