/*
 * Tests the member list of the 报告编制 task and the add-member form's rules: duplicate members,
 * missing work periods and overlapping periods. pick skips the picker's list, invoking its private
 * employeeListener by reflection with a built EmployeeEntity and then popping the picker.
 * addPeriod opens the date-range dialog and writes start and end straight into TimeRangeViewModel.
 * periods reads the draft member from MemberManagementViewModel. Both obtain the view models
 * through ViewModelProvider(screen), so they see the form's state only if the form takes them from
 * the same fragment-scoped store. tip accepts either a dialog text or the latest toast.
 */
package cn.veltario.projectmanagement.tasks

import android.widget.TextView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.EmployeeEntity
import cn.veltario.projectmanagement.entity.project_management.TimeManagement
import cn.veltario.projectmanagement.ui_function.department.SelectDepartmentOrEmployeeFragment
import cn.veltario.projectmanagement.ui_function.project_management.AddTaskMemberFragment
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementMemberListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import androidx.lifecycle.ViewModelProvider
import unnamed.AddTaskMemberBinding
import unnamed.TimeRangeViewModel
import unnamed.MemberManagementViewModel

/** A task's 人员管理: its members and their work periods (I12, I13). */
class TaskMemberTest : TasksTest() {

    /**
     * One day in milliseconds; each work period is given as whole-day offsets from may1.
     */
    private val day = 86_400_000L
    private val may1 = 1714492800000L

    /** 报告编制 is a leaf, so its row has the 人员管理 button. */
    private fun openMembers(): ProjectManagementMemberListFragment {
        val tasks = openTasks("华盛化工环境检测项目")
        // 报告编制 is looked up by name; a missing task gives -1, which tap's position check rejects.
        tap(tasks.mRecyclerView, tasks.dataList.indexOfFirst { it.name == "报告编制" }, R.id.btn_personnel_management)
        val members = waitFor<ProjectManagementMemberListFragment>()
        // Waits until the member list has loaded at least one row.
        waitUntil { idle(); members.dataList.isNotEmpty() }
        return members
    }

    private fun form(screen: AddTaskMemberFragment): AddTaskMemberBinding = screen.binding

    /** Picks [employee] in the employee picker the member field opens, as its row tap hands it back. */
    private fun pick(screen: AddTaskMemberFragment, employee: EmployeeEntity) {
        // The member field opens the department/employee picker.
        form(screen).btnSelectLeader.performClick()
        val picker = waitFor<SelectDepartmentOrEmployeeFragment>()
        @Suppress("UNCHECKED_CAST")
        val listener = SelectDepartmentOrEmployeeFragment::class.java.getDeclaredField("employeeListener")
            .apply { isAccessible = true }.get(picker) as (EmployeeEntity) -> Unit
        listener(employee)
        // The picker is closed explicitly after the listener call.
        picker.popBackStack()
        // Identity check: the same form instance must be back on top.
        waitUntil { idle(); current() === screen }
    }

    /** Waits for the tip or toast showing [text]. */
    private fun tip(text: String) {
        // A local function, so each poll re-reads the dialogs and the latest toast.
        fun shown() = dialogTexts() + listOfNotNull(ShadowToast.getTextOfLatestToast())
        // startsWith lets a longer message match its prefix. On timeout, the failure is rethrown
        // with everything shown at that moment, and the original error is kept as its cause.
        runCatching { waitUntil { idle(); shown().any { it.startsWith(text) } } }
            .onFailure { throw AssertionError("no tip $text; shown: ${shown()}", it) }
    }

    /** Adds a work period through the date-range dialog (the dates as its pickers hand them back). */
    private fun addPeriod(screen: AddTaskMemberFragment, start: Long, end: Long) {
        form(screen).btnAddTime.performClick()
        idle()
        val dialog = customDialog(screen)
        // Writes the range the pickers would return, after the dialog exists and before it is
        // submitted.
        ViewModelProvider(screen).get(TimeRangeViewModel::class.java).range.apply { this.start = start; this.end = end }
        submit(dialog)
    }

    private fun periods(screen: AddTaskMemberFragment): List<TimeManagement> =
        ViewModelProvider(screen).get(MemberManagementViewModel::class.java).member.timeManagementList!!

    @Test
    fun i12_listsTheTaskMembersAndRemovesOne() {
        val members = openMembers()
        val shown = texts(members.requireView())
        // The list's header names the task.
        assertTrue(shown.contains("报告编制"))
        assertTrue(members.dataList.any { it.leaderName == "陈工程师" })

        // add one to remove (孙主管 has no other task)
        topBarButtons(members).last().performClick()
        val add = waitFor<AddTaskMemberFragment>()
        // Builds the employee as the picker would hand it back.
        pick(add, EmployeeEntity(id = 5, name = "孙主管", deptName = "总公司", belongsDeptCode = "00001"))
        waitUntil { idle(); form(add).btnSelectLeader.getText() == "孙主管" }
        // A period from day 60 to day 70 after may1, added before saving.
        addPeriod(add, may1 + 60 * day, may1 + 70 * day)
        press(form(add).btSave)
        tip("添加成功")
        later()
        assertSame(members, current())
        waitUntil { idle(); members.dataList.any { it.leaderName == "孙主管" } }

        // Each row has its own remove button, followed by a confirm dialog.
        tap(members.mRecyclerView, members.dataList.indexOfFirst { it.leaderName == "孙主管" }, R.id.remove)
        tapInDialog("删除")
        waitUntil { idle(); members.dataList.none { it.leaderName == "孙主管" } }
        // Reloads from the server to show that the removal persisted, not just the local row.
        members.loadData()
        waitUntil { idle(); members.dataList.isNotEmpty() }
        assertFalse(members.dataList.any { it.leaderName == "孙主管" })
    }

    @Test
    fun i13_aMemberAlreadyInTheTaskIsRefused() {
        val members = openMembers()
        topBarButtons(members).last().performClick()
        val add = waitFor<AddTaskMemberFragment>()
        // 陈工程师 (id 6) is already a member of this task, as the first test checks, so the pick is
        // rejected.
        pick(add, EmployeeEntity(id = 6, name = "陈工程师", deptName = "工程一部", belongsDeptCode = "0000100001"))
        tip("此任务已包含该人员，请重新选择")
        later()
        // The rejected pick leaves the draft member's leaderId unset.
        assertEquals(null, ViewModelProvider(add).get(MemberManagementViewModel::class.java).member.leaderId)
    }

    @Test
    fun i13_overlappingPeriodsAreRefusedAndAMemberNeedsOne() {
        val members = openMembers()
        topBarButtons(members).last().performClick()
        val add = waitFor<AddTaskMemberFragment>()
        pick(add, EmployeeEntity(id = 8, name = "周会计", deptName = "财务部", belongsDeptCode = "0000100003"))
        waitUntil { idle(); form(add).btnSelectLeader.getText() == "周会计" }

        // no period yet
        press(form(add).btSave)
        // Saving with no work period is refused with this tip.
        tip("请选择参与工作时间")
        later()

        addPeriod(add, may1, may1 + 10 * day)
        // Days 5–20 overlap days 0–10, so the period is refused and the list keeps one entry.
        addPeriod(add, may1 + 5 * day, may1 + 20 * day)
        tip("选择时间段存在重复")
        assertEquals(1, periods(add).size)
        // Days 11–20 start after day 10 ends, so there is no overlap and it is accepted.
        addPeriod(add, may1 + 11 * day, may1 + 20 * day)
        assertEquals(2, periods(add).size)
        // an unsaved period changed to overlap the other unsaved one is refused too
        row(form(add).recyclerView, 0).performClick()
        idle()
        // Editing the first period to days 0–15 would overlap days 11–20.
        ViewModelProvider(add).get(TimeRangeViewModel::class.java).range.apply { start = may1; end = may1 + 15 * day }
        submit(customDialog(add))
        // The first period keeps its end at day 10, so the overlapping edit was not applied.
        assertEquals(may1 + 10 * day, periods(add)[0].endTime)

        press(form(add).btSave)
        tip("添加成功")
        later()
        assertSame(members, current())
        waitUntil { idle(); members.dataList.any { it.leaderName == "周会计" } }
        // Both unsaved periods are stored with the new member.
        assertEquals(2, members.dataList.first { it.leaderName == "周会计" }.timeManagementList!!.size)
    }
}
