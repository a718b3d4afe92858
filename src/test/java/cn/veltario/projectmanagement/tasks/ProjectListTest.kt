/*
 * Drives the responsible-project list and one project's detail pager through the real screens,
 * starting each test from TasksTest.openList. openInfo finds the seeded project by name, clicks
 * its row and waits for the info screen. page switches the ViewPager, then waits on the fragment
 * the adapter hands back. Loading is asynchronous, so every check first polls dataList or view
 * texts with waitUntil. The checks compare against fixed seed values: project, member, report and
 * task names.
 */
package cn.veltario.projectmanagement.tasks

import androidx.viewpager.widget.ViewPager
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementAllMemberListFragment
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementChildTaskManagementListFragment
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementTaskInfoListFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.ProjectBaseInfoFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.ProjectInfoFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_task.ProjectManagementProgressReportInfoListFragment
import cn.veltario.projectmanagement.widget.edit.MyEditText
import cn.veltario.projectmanagement.widget.edit.MySelectView
import cn.veltario.projectmanagement.widget.text.TextInfoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.qmuiteam.qmui.arch.QMUIFragmentPagerAdapter

/** 功能 → 工作台 → 项目管理: the responsible-project list and a project's information tabs (I1–I5). */
class ProjectListTest : TasksTest() {

    /**
     * The seeded project that the info tests open, and the only row expected to match the search
     * for "化工".
     */
    private val name = "华盛化工环境检测项目"

    private fun openInfo(): ProjectInfoFragment {
        val list = openList()
        // indexOfFirst gives -1 for a missing name, and shown then fails its position check
        // instead of clicking some other row.
        shown(list.mRecyclerView, list.dataList.indexOfFirst { it.name == name }).performClick()
        // The type argument comes from the return type, so this waits until the current screen is
        // a ProjectInfoFragment.
        return waitFor()
    }

    /** The pager page [index] of the info screen, once shown. */
    private inline fun <reified T> page(info: ProjectInfoFragment, index: Int): T {
        val pager = info.requireView().findViewById<ViewPager>(R.id.contentViewPager)
        // Switching the page first lets the pager attach and resume the fragment for that index.
        pager.currentItem = index
        val page = (pager.adapter as QMUIFragmentPagerAdapter).createFragment(index)
        // The wait is on this instance's isResumed, so it relies on createFragment returning the
        // fragment the pager actually shows; an instance that is never attached would make the
        // wait time out.
        waitUntil { idle(); page.isResumed }
        // T is reified, so this cast is checked at run time: asking for the wrong fragment type at
        // an index throws ClassCastException here.
        return page as T
    }

    @Test
    fun i1_listsTheResponsibleProjectsAndFilters() {
        val list = openList()
        assertTrue(list.dataList.map { it.name }.contains(name))
        // Every listed project must have one of these five noteStatus codes.
        assertTrue(list.dataList.all { it.noteStatus in listOf(40L, 50L, 70L, 80L, 90L) })

        topBarButtons(list).last().performClick() // 搜索
        idle()
        val popup = customDialog(list)
        // The first MyEditText of the search popup takes the name filter.
        views<MyEditText>(popup.requireView())[0].setText("化工")
        submit(popup)
        // isNotEmpty is needed because all() is true on an empty list; without it, an empty result
        // would end the wait before the filtered rows load.
        waitUntil { idle(); list.dataList.isNotEmpty() && list.dataList.all { it.name!!.contains("化工") } }
        assertEquals(listOf(name), list.dataList.map { it.name })

        topBarButtons(list).last().performClick()
        idle()
        val popup2 = customDialog(list)
        // Clearing the name makes the second search filter by status alone.
        views<MyEditText>(popup2.requireView())[0].setText("")
        // The first select view opens a choice list, from which "完成结束" is tapped.
        views<MySelectView>(popup2.requireView())[0].performClick()
        idle()
        tapInDialog("完成结束")
        submit(popup2)
        // Ties the "完成结束" option to noteStatus 90; isNotEmpty again guards against a vacuous all()
        // on an empty list.
        waitUntil { idle(); list.dataList.isNotEmpty() && list.dataList.all { it.noteStatus == 90L } }
    }

    @Test
    fun i2_rowOpensTheEightTabsWithTheBaseInfo() {
        val info = openInfo()
        // The info screen must offer exactly eight tabs.
        assertEquals(8, info.requireView().findViewById<ViewPager>(R.id.contentViewPager).adapter!!.count)
        val base = page<ProjectBaseInfoFragment>(info, 0)
        // Waits until some TextInfoView on the base-info tab shows the project's name.
        waitUntil { idle(); views<TextInfoView>(base.requireView()).any { it.getDescription() == name } }
        val shown = texts(base.requireView())
        // The collected texts are the failure message, so a miss shows what the tab did display.
        assertTrue(shown.toString(), shown.contains("环境检测"))
    }

    @Test
    fun i3_membersTabListsEveryTaskMember() {
        val info = openInfo()
        // Tab 2 holds the member list.
        val members = page<ProjectManagementAllMemberListFragment>(info, 2)
        waitUntil { idle(); members.dataList.isNotEmpty() }
        // containsAll ignores order and extra members.
        assertTrue(members.dataList.map { it.leaderName }.containsAll(listOf("李员工", "吴工程师", "陈工程师")))
    }

    @Test
    fun i4_reportTabsListTheProgressAndWorkReports() {
        val info = openInfo()
        // Tabs 6 and 7 use the same fragment class, so the assertions tell them apart by report
        // content.
        val progress = page<ProjectManagementProgressReportInfoListFragment>(info, 6)
        waitUntil { idle(); progress.dataList.isNotEmpty() }
        assertTrue(progress.dataList.map { it.content }.contains("现场采样过半"))
        val work = page<ProjectManagementProgressReportInfoListFragment>(info, 7)
        waitUntil { idle(); work.dataList.isNotEmpty() }
        assertTrue(work.dataList.map { it.content }.contains("本周完成现场踏勘和采样计划"))
    }

    @Test
    fun i5_taskTabListsTheTopLevelTasksAndShowsTheirChildren() {
        val info = openInfo()
        // Tab 1 holds the task list.
        val tasks = page<ProjectManagementTaskInfoListFragment>(info, 1)
        waitUntil { idle(); tasks.dataList.isNotEmpty() }
        // A five-character treeCode is what the test takes as a top-level task.
        assertTrue(tasks.dataList.all { it.treeCode!!.length == 5 })
        assertTrue(tasks.dataList.map { it.name }.containsAll(listOf("现场采样", "报告编制")))
        // 查看子任务 shows the children the list already holds
        tap(tasks.mRecyclerView, tasks.dataList.indexOfFirst { it.name == "现场采样" }, R.id.lly_gzmx_left)
        // The children screen opens on top, and its rows are read from adapter.data rather than a
        // dataList.
        val children = waitFor<ProjectManagementChildTaskManagementListFragment>()
        waitUntil { idle(); children.adapter.data.size == 2 }
        // The order of the children is asserted as well as their names.
        assertEquals(listOf("水质采样", "大气采样"), children.adapter.data.map { it.name })
    }
}
