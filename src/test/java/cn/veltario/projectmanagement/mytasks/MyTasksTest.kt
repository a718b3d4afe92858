/*
 * Covers the screens reached from the staff user's task rows, building on SimpleProjectTest's
 * sign-in, grid and row helpers. Each test starts with openList and finds a row by task name with
 * rowOf. It then taps one of that row's buttons and waits with waitFor for the expected screen
 * type. Results the UI does not show are read back from the server with myTasks, which posts the
 * list's own request and blocks until it finishes. The data-changing tests depend on the seed:
 * 水质采样 has one report at progress 80, and 现场采样 has two children and 50000 to distribute.
 */
package cn.veltario.projectmanagement.mytasks

import cn.veltario.projectmanagement.support.resumed
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity
import cn.veltario.projectmanagement.simple_project.SimpleProjectTest
import cn.veltario.projectmanagement.ui_function.project_management.AddProjectTaskFragment
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementChildTaskManagementListFragment
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementMemberListFragment
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementTaskInfoFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.ProjectInfoFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_task.MyResponsibleTaskListFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_task.ProgressReportAddFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_task.ProgressReportListFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_task.ProjectManagementTaskManagementListFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_task.TaskCollectionAllocationListFragment
import cn.veltario.projectmanagement.widget.button.SubmitButton
import cn.veltario.projectmanagement.widget.stepper_view.StepperView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.observe
import unnamed.post

/**
 * 我负责的任务 (J2–J7; J1 from the start in MyTaskListTest) as staff (李员工), who leads 现场采样 (with the children
 * 水质采样 and 大气采样, 50000 to distribute), 水质采样 and the finished 冶金检测.
 */
class MyTasksTest : SimpleProjectTest() {

    private fun openList(): MyResponsibleTaskListFragment {
        signIn("staff", "staff123")
        val list = openFromGrid(MyResponsibleTaskListFragment::class.java)
        rows(list, 3)
        return list
    }

    /**
     * The position comes from dataList, so a row is found by name whatever order the server
     * returns. A missing name fails with that name in the message.
     */
    private fun rowOf(list: MyResponsibleTaskListFragment, name: String): View {
        val p = list.dataList.indexOfFirst { it.name == name }
        assertTrue("no row $name", p >= 0)
        return row(list.mRecyclerView, p)
    }

    /**
     * The reified T lets the poll check the current screen's type at run time; idle() on each poll
     * lets pending fragment transactions finish.
     */
    private inline fun <reified T> waitFor(): T {
        waitUntil { idle(); current() is T }
        return current() as T
    }

    /** The leader's tasks as the list requests them (what the server now holds). */
    private fun myTasks(): List<TaskManagementEntity> {
        // The success callback sets page and onFinish sets done, which the loop polls.
        // page!!.data!! makes the test fail if no list came back.
        var page: HttpLoadMoreEntity<TaskManagementEntity>? = null
        var done = false
        post("project/projects/plan/getResponsiblePlanList/v1", mapOf("pageStart" to 0, "pageSize" to 50))
            .observe<HttpLoadMoreEntity<TaskManagementEntity>>(resumed, onFinish = { done = true }) { data, _ -> page = data }
        waitUntil { done }
        return page!!.data!!
    }

    /** One tap on the stepper's plus button, as a finger gives it. */
    private fun tapPlus(stepper: StepperView) {
        // The touch lands one pixel inside the right edge and one pixel below the top. With a
        // width of 300, x is 299. Down and up share a zero timestamp, which makes them a tap
        // rather than a long press.
        val x = stepper.width - 1f
        stepper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1f, 0))
        stepper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1f, 0))
        idle()
    }

    @Test
    fun j2_rowOpensTheTaskDetail() {
        val list = openList()
        rowOf(list, "水质采样").performClick()
        val info = waitFor<ProjectManagementTaskInfoFragment>()
        assertTrue(texts(info.requireView()).contains("水质采样"))
    }

    @Test
    fun j3_navigationOpensTheTasksProject() {
        val list = openList()
        // The navigation icon on 冶金检测's row opens its project, and the id 4 ties the two together.
        rowOf(list, "冶金检测").findViewById<View>(R.id.ivNavigation).performClick()
        val info = waitFor<ProjectInfoFragment>()
        assertEquals(4L, info.project.id)
    }

    @Test
    fun j4_managesTheSubtreeOfMyTask() {
        val list = openList()
        // a leaf task has no subtree to manage
        assertEquals(View.GONE, rowOf(list, "水质采样").findViewById<View>(R.id.tvRightTopTitle).visibility)
        // On a parent task, tvRightTopTitle opens the management list for its subtree, with one
        // root row whose childList holds the two children.
        rowOf(list, "现场采样").findViewById<View>(R.id.tvRightTopTitle).performClick()
        val tasks = waitFor<ProjectManagementTaskManagementListFragment>()
        rows(tasks, 1)
        assertTrue(texts(tasks.requireView()).containsAll(listOf("华盛化工环境检测项目", "XM2024001")))
        assertEquals(listOf("水质采样", "大气采样"), tasks.dataList[0].childList.map { it.name })
        val row = row(tasks.mRecyclerView, 0)
        // The count in the label equals the size of childList, which is 2.
        assertEquals("查看子任务(2)", row.findViewById<TextView>(R.id.sub_task).text.toString())
        row.findViewById<View>(R.id.sub_task).performClick()
        val children = waitFor<ProjectManagementChildTaskManagementListFragment>()
        rows(children, 2)
    }

    @Test
    fun j4_rowButtonsOpenMembersAndAddChild() {
        val list = openList()
        rowOf(list, "现场采样").findViewById<View>(R.id.tvRightTopTitle).performClick()
        val tasks = waitFor<ProjectManagementTaskManagementListFragment>()
        rows(tasks, 1)
        // handle_task opens the member list. Back must return to the same tasks instance before
        // add_task is tapped on that row.
        row(tasks.mRecyclerView, 0).findViewById<View>(R.id.handle_task).performClick()
        waitFor<ProjectManagementMemberListFragment>()
        activity.onBackPressed()
        waitUntil { idle(); current() === tasks }
        row(tasks.mRecyclerView, 0).findViewById<View>(R.id.add_task).performClick()
        waitFor<AddProjectTaskFragment>()
    }

    @Test
    fun j5_listsAndDeletesTheReportsOfMyTask() {
        val list = openList()
        rowOf(list, "水质采样").findViewById<View>(R.id.tvRightBottomTitle).performClick()
        val reports = waitFor<ProgressReportListFragment>()
        val rv = rows(reports, 1)
        assertTrue(texts(rv).contains("完成水质采样点位布设与采样80%"))
        // Deleting takes a second confirmation, 删除 in the dialog; the wait then ends when the
        // reloaded list is empty.
        row(rv, 0).findViewById<View>(R.id.delete).performClick()
        idle()
        tapInDialog("删除")
        waitUntil { idle(); reports.dataList.isEmpty() }
        // with no report left the task's progress is back to 0
        assertEquals(0, myTasks().first { it.name == "水质采样" }.progress)
    }

    @Test
    fun j6_addsAndEditsAReportWhoseProgressShowsOnTheTask() {
        val list = openList()
        rowOf(list, "水质采样").findViewById<View>(R.id.tvRightBottomTitle).performClick()
        val reports = waitFor<ProgressReportListFragment>()
        rows(reports, 1)

        topBarButtons(reports).last().performClick()
        val add = waitFor<ProgressReportAddFragment>()
        val b = add.binding
        // The content has spaces around it, and the assertion below expects the trimmed text.
        b.etContent.editText.setText("  完成全部水质采样  ")
        // One tap from 0 sets the stepper to 1. The server check below then shows the task's
        // progress moved from 80 to 1, the new report's value.
        tapPlus(views<StepperView>(b.progress).first())
        press(b.submit)
        // Two waits are needed: first for navigation back, then for the reload that brings the
        // count to two, with the new report at index 0.
        waitUntil { idle(); current() === reports }
        waitUntil { idle(); reports.dataList.size == 2 }
        assertEquals("完成全部水质采样", reports.dataList[0].content)
        assertEquals(1, myTasks().first { it.name == "水质采样" }.progress)

        // only the newest report may still be changed
        val rv = rows(reports, 2)
        // The older report's modify button is hidden through its parent, so only row 0 can be
        // edited.
        assertEquals(View.GONE, (row(rv, 1).findViewById<View>(R.id.modify).parent as View).visibility)
        row(rv, 0).findViewById<View>(R.id.modify).performClick()
        val edit = waitFor<ProgressReportAddFragment>()
        edit.binding.etContent.editText.setText("水质采样完成")
        press(edit.binding.submit)
        // Both conditions sit in one wait, since the list may reload after returning.
        waitUntil { idle(); current() === reports && reports.dataList.firstOrNull()?.content == "水质采样完成" }
    }

    @Test
    fun j6_aReportNeedsItsContent() {
        val list = openList()
        rowOf(list, "水质采样").findViewById<View>(R.id.tvRightBottomTitle).performClick()
        val reports = waitFor<ProgressReportListFragment>()
        rows(reports, 1)
        topBarButtons(reports).last().performClick()
        val add = waitFor<ProgressReportAddFragment>()
        // Submitting with empty content must leave the add screen in front and the task's progress
        // unchanged at 80; later() first lets any timed tip close.
        press(add.binding.submit)
        later()
        assertTrue(current() === add)
        assertEquals(80, myTasks().first { it.name == "水质采样" }.progress)
    }

    @Test
    fun j7_distributesNoMoreThanTheTaskHas() {
        val list = openList()
        rowOf(list, "现场采样").findViewById<View>(R.id.tvTaskAllocation).performClick()
        val allocation = waitFor<TaskCollectionAllocationListFragment>()
        // There is one allocation row per child task.
        val rv = rows(allocation, 2)
        assertTrue(texts(allocation.requireView()).contains("本次可分配金额：50000"))
        val amounts = (0 until 2).map { row(rv, it).let { r -> views<android.widget.EditText>(r).first() } }
        // 30000 + 30000 = 60000 exceeds the 50000 available, so save is refused and the screen
        // stays. Changing the second amount to 20000 makes the sum exactly 50000, and then saving
        // returns to the task list.
        amounts[0].setText("30000")
        amounts[1].setText("30000")
        val save = allocation.requireView().findViewById<SubmitButton>(R.id.btSave)
        press(save)
        later()
        assertTrue(current() === allocation)

        amounts[1].setText("20000")
        press(save)
        waitUntil { idle(); current() === list }
        val children = myTasks().filter { it.name == "水质采样" }
        // single() also checks that exactly one task is named 水质采样. substringBefore('.') compares
        // only the integer part, so "30000.00" and "30000" both match.
        assertEquals("30000", children.single().distributableAmount?.substringBefore('.'))
    }
}
