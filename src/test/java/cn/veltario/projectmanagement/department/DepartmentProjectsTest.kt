/*
 * Exercises the department project list and the project review list through the app's own screens.
 * Each test signs in as a seed user, opens a screen from the 功能 grid and waits for its first page
 * before asserting. Row positions come from the `department` fixture via indexOf, so the fixture's
 * order must match the server's. The leader-change tests go from the list to
 * UpdateEmployeeFragment, then through the confirm dialog and back to the same list instance. The
 * cross-screen check then backs out to the grid before opening 项目评审. Filter tests tap the last
 * top-bar button, fill a popup field chosen by its index among MyEditText or MySelectView views,
 * submit, and wait for the filtered names.
 */
package cn.veltario.projectmanagement.department

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.ui_function.project_management.department.DepartmentProjectManagementListFragment
import cn.veltario.projectmanagement.ui_function.project_management.department.UpdateEmployeeFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.ProjectInfoFragment
import cn.veltario.projectmanagement.ui_function.statistic.ProjectReviewListFragment
import cn.veltario.projectmanagement.ui_function.department.SelectDepartmentOrEmployeeFragment
import cn.veltario.projectmanagement.support.functionGrid
import cn.veltario.projectmanagement.widget.edit.MyEditText
import cn.veltario.projectmanagement.widget.edit.MySelectView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** 功能 → 部门项目管理 (L1–L3) and 统计查询 → 项目评审 (M1), signed in as the manager of 工程一部 (role 2). */
class DepartmentProjectsTest : DepartmentTest() {

    /** 工程一部's projects past 立项 (not draft, not abolished), newest first. */
    private val department = listOf("市中区建筑施工安全评价项目", "历下区冶金企业检测项目", "海洋建设安全评价项目", "华盛化工环境检测项目")

    /**
     * The wait calls idle() on every poll, so queued main-thread work and arrived responses are
     * processed before dataList is checked again.
     */
    private fun openDepartmentProjects(): DepartmentProjectManagementListFragment {
        val list = openFromGrid<DepartmentProjectManagementListFragment>("部门项目管理")
        waitUntil { idle(); list.dataList.isNotEmpty() }
        return list
    }

    /**
     * Same pattern as the department list: open from the grid, then wait until the first page is
     * non-empty.
     */
    private fun openReview(): ProjectReviewListFragment {
        val list = openFromGrid<ProjectReviewListFragment>("项目评审")
        waitUntil { idle(); list.dataList.isNotEmpty() }
        return list
    }

    @Test
    fun l1_listsTheDepartmentsProjectsAndFiltersThem() {
        signIn("manager")
        val list = openDepartmentProjects()
        // This is an exact comparison, so both the membership and the newest-first order of the
        // four names must match.
        assertEquals(department, list.dataList.map { it.name })
        // Row 1 is the second fixture entry, 历下区冶金企业检测项目, and its number and leader must appear
        // among that row's rendered texts.
        assertTrue(texts(row(list.mRecyclerView, 1)).containsAll(listOf("历下区冶金企业检测项目", "XM2024004", "李员工")))

        // The filter opens from the last top-bar button; the popup's first MyEditText takes the
        // keyword, and only the one name containing 冶金 may remain.
        topBarButtons(list).last().performClick()
        idle()
        val popup = customDialog(list)
        views<MyEditText>(popup.requireView())[0].setText("冶金")
        submit(popup)
        waitUntil { idle(); list.dataList.map { it.name } == listOf("历下区冶金企业检测项目") }
    }

    @Test
    fun l2_rowTapOpensTheProjectInfo() {
        signIn("manager")
        val list = openDepartmentProjects()
        // The index comes from the fixture: 海洋建设安全评价项目 is at position 2.
        row(list.mRecyclerView, department.indexOf("海洋建设安全评价项目")).performClick()
        waitUntil { idle(); current() is ProjectInfoFragment }
        val info = current() as ProjectInfoFragment
        // The id 2 and the number XM2024002 tie the tapped row to the project the info screen
        // received.
        assertEquals(2L, info.project.id)
        assertEquals("XM2024002", info.project.projectsNewNumber)
    }

    @Test
    fun l3_changingTheLeaderUpdatesTheProjectAndTheLists() {
        signIn("manager")
        val list = openDepartmentProjects()
        val index = department.indexOf("海洋建设安全评价项目")
        // The leader change starts from the row's btn_restart_develop button, not from a tap on
        // the row, which opens the info screen instead.
        row(list.mRecyclerView, index).findViewById<android.view.View>(R.id.btn_restart_develop).performClick()
        idle()
        val screen = current() as UpdateEmployeeFragment
        // the people of the leader's department (工程一部 and below)
        waitUntil { idle(); screen.dataList.size == 4 }
        assertEquals(listOf("张经理", "李员工", "陈工程师", "吴工程师"), screen.dataList.map { it.name })
        // The assertion reads adapter.data, the list the keyword narrows, rather than dataList; of
        // the four people only the two whose names contain 工程师 remain.
        screen.requireView().findViewById<MyEditText>(R.id.et_keyword).setText("工程师")
        idle()
        assertEquals(listOf("陈工程师", "吴工程师"), screen.adapter.data.map { it.name })

        // Row 0 of the narrowed list is 陈工程师, which is why the confirm dialog names him.
        row(screen.mRecyclerView, 0).performClick()
        assertTrue(dialogTexts().contains("确定把项目负责人修改为 陈工程师 吗？"))
        tapInDialog("确定")
        waitUntil { idle(); current() === list }
        // The same list instance must now carry both the new name and the new id 6 at the row's
        // index.
        assertEquals("陈工程师", list.dataList[index].leaderName)
        assertEquals(6L, list.dataList[index].leaderId)

        // the change shows in 项目评审 as well (back on the grid)
        list.onBackPressed()
        waitUntil { idle(); functionGrid(activity) != null }
        val review = openReview()
        assertEquals("陈工程师", review.dataList.first { it.id == 2L }.leaderName)
    }

    /** 取消 in the confirm dialog keeps the leader and the screen. */
    @Test
    fun cancellingTheConfirmKeepsTheLeader() {
        signIn("manager")
        val list = openDepartmentProjects()
        val index = department.indexOf("海洋建设安全评价项目")
        row(list.mRecyclerView, index).findViewById<android.view.View>(R.id.btn_restart_develop).performClick()
        idle()
        val screen = current() as UpdateEmployeeFragment
        waitUntil { idle(); screen.dataList.size == 4 }
        // Without a keyword, row 2 is 陈工程师, by the order asserted in the leader-change test.
        row(screen.mRecyclerView, 2).performClick()
        tapInDialog("取消")
        // later() waits out timed tips, so the screen check runs after any dismiss callback.
        later()
        assertSame(screen, current())
        assertEquals("张经理", list.dataList[index].leaderName)
        screen.onBackPressed()
        idle()
        // After going back, a reload shows whether the server kept leader id 1; the leaderName
        // check above only covers the in-memory entry.
        list.loadData()
        waitUntil { idle(); list.dataList.size == 4 }
        assertEquals(1L, list.dataList[index].leaderId)
    }

    @Test
    fun m1_reviewListsTheUsersDepartmentAndFiltersIt() {
        signIn("manager")
        val list = openReview()
        assertEquals(department, list.dataList.map { it.name })

        topBarButtons(list).last().performClick()
        idle()
        val popup = customDialog(list)
        // The popup's third MyEditText takes 青岛, and two of the four projects match it.
        views<MyEditText>(popup.requireView())[2].setText("青岛")
        submit(popup)
        waitUntil { idle(); list.dataList.map { it.name } == listOf("市中区建筑施工安全评价项目", "海洋建设安全评价项目") }
    }

    /** The filter's 项目负责人 opens the employee picker under the user's department; its choice filters the list. */
    @Test
    fun reviewFilteredByALeaderChosenInThePicker() {
        signIn("manager")
        val list = openReview()
        topBarButtons(list).last().performClick()
        idle()
        val popup = customDialog(list)
        // The popup's second MySelectView opens the picker; before a group is chosen, it lists 张经理
        // and 陈工程师.
        views<MySelectView>(popup.requireView())[1].performClick()
        idle()
        val picker = current() as SelectDepartmentOrEmployeeFragment
        waitUntil { idle(); picker.dataList.map { it.name } == listOf("张经理", "陈工程师") }
        // Tapping the first row of half_recycler_view replaces the picker's dataList with that
        // group's people.
        row(picker.requireView().findViewById(R.id.half_recycler_view), 0).performClick() // 工程一部一组
        waitUntil { idle(); picker.dataList.map { it.name } == listOf("李员工", "吴工程师") }
        row(picker.mRecyclerView, 0).performClick()
        waitUntil { idle(); current() === list }
        // The pick returns to the list with the popup still present, so its select view shows the
        // name that submit then filters by.
        assertEquals("李员工", views<MySelectView>(popup.requireView())[1].getText())
        submit(popup)
        waitUntil { idle(); list.dataList.map { it.name } == listOf("历下区冶金企业检测项目", "华盛化工环境检测项目") }
    }

    /** No department chosen: the user's own (the leader's 总公司 covers every department). */
    @Test
    fun reviewDefaultsToTheSignedInUsersDepartment() {
        signIn("leader")
        val list = openReview()
        // containsAll is used because the leader may see more projects; the four department
        // projects and one from another department must be among them.
        assertTrue(list.dataList.map { it.name }.containsAll(department + "市南区危化品储存评价项目"))
    }

    /** A reload clears the filter the popup set (loadData resets it before the request). */
    @Test
    fun reloadingTheDepartmentListDropsTheFilter() {
        signIn("manager")
        val list = openDepartmentProjects()
        topBarButtons(list).last().performClick()
        idle()
        val popup = customDialog(list)
        // The popup's second MyEditText takes XM2024001, which only 华盛化工环境检测项目 matches.
        views<MyEditText>(popup.requireView())[1].setText("XM2024001")
        submit(popup)
        waitUntil { idle(); list.dataList.map { it.name } == listOf("华盛化工环境检测项目") }
        // Getting the full fixture back after loadData shows the filter was dropped, and
        // assertSame shows that no navigation happened.
        list.loadData()
        waitUntil { idle(); list.dataList.map { it.name } == department }
        assertSame(list, current())
    }
}
