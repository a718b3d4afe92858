/*
 * Covers the manager's regular-project list. Every test starts from openList, which signs in and
 * waits for the six seeded projects, ids 6 down to 1. The tests check searching, the row detail,
 * adding and editing through the form, deleting and reporting after a confirm dialog, and the
 * memo. They also check that deleting and reporting are refused for projects in the wrong state.
 * After each change the test waits for the reloaded list and checks its ids, statuses and
 * currentPage.
 */
package cn.veltario.projectmanagement.regular_project

import android.view.View
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management.AddProjectManagementApproveAndInitiateAProjectFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management.ProjectManagementApproveAndInitiateAProjectInfoFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management.ProjectManagementApproveAndInitiateAProjectListFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management.ProjectManagementApprovedMemoFragment
import cn.veltario.projectmanagement.widget.edit.MyEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** 功能 → 常规项目管理 → 立项申请: the regular-project list and its rows (H1, H2, H3, H6, H7, H8). */
class RegularProjectListTest : RegularProjectTest() {

    private fun openList(): ProjectManagementApproveAndInitiateAProjectListFragment {
        signInAs("manager", "manager123")
        return openRegular<ProjectManagementApproveAndInitiateAProjectListFragment>("立项申请").also { rows(it, 6) }
    }

    /**
     * The project names in list order, used to check search results.
     */
    private fun names(list: ProjectManagementApproveAndInitiateAProjectListFragment) = list.dataList.map { it.name }

    /**
     * Finds a row's action view by id, such as edit, remove, approval or memo, at a given adapter
     * position.
     */
    private fun button(list: ProjectManagementApproveAndInitiateAProjectListFragment, position: Int, id: Int) =
        row(list.mRecyclerView, position).findViewById<View>(id)

    @Test
    fun h1_listsTheProjectsAndSearchesByName() {
        val list = openList()
        // Newest first: ids run from 6 down to 1, and row 3 (id 3) is the draft.
        assertEquals(listOf(6L, 5L, 4L, 3L, 2L, 1L), list.dataList.map { it.id })
        assertTrue(texts(row(list.mRecyclerView, 3)).contains("起草"))

        // The second-to-last top-bar button opens the search popup; the last one is 添加.
        topBarButtons(list).let { it[it.size - 2] }.performClick() // 搜索
        idle()
        val popup = customDialog(list)
        views<MyEditText>(popup.requireView())[0].setText("化工")
        submit(popup)
        rows(list, 1)
        assertEquals(listOf("华盛化工环境检测项目"), names(list))
        // currentPage equals the number of rows shown in these tests: 1 here, 7 after an add and 5
        // after a delete.
        assertEquals(1, list.currentPage)
    }

    @Test
    fun h2_rowTapShowsTheProjectWithItsCategories() {
        val list = openList()
        row(list.mRecyclerView, 3).performClick()
        waitUntil { idle(); current() is ProjectManagementApproveAndInitiateAProjectInfoFragment }
        val info = current() as ProjectManagementApproveAndInitiateAProjectInfoFragment
        // rows(info, 1) waits for the project's single category, so its fields are bound before
        // the texts are read.
        rows(info, 1) // one category, below the project
        val shown = texts(info.requireView())
        assertTrue(shown.contains("东城区职业卫生检测项目"))
        assertTrue(shown.contains("XM2024003"))
        assertTrue(shown.contains("机械制造"))
        assertTrue(shown.contains("吴工程师"))
    }

    @Test
    fun h3_addSavesTheProjectAndTheListShowsItOnTop() {
        val list = openList()
        topBarButtons(list).last().performClick() // 添加
        waitUntil { idle(); current() is AddProjectManagementApproveAndInitiateAProjectFragment }
        val add = current() as AddProjectManagementApproveAndInitiateAProjectFragment
        val form = add.requireView()
        views<MyEditText>(form)[0].setText("新建常规项目")
        pickArea(add, "山东")
        press(views<cn.veltario.projectmanagement.widget.button.SubmitButton>(form).first { it.id == R.id.replenishmentButton })
        waitUntil { idle(); current() is ProjectManagementApproveAndInitiateAProjectListFragment }
        // Seven rows now, and the new project is first.
        rows(list, 7)
        val added = list.dataList[0]
        assertEquals("新建常规项目", added.name)
        // A newly saved project has noteStatus 10; after reporting it becomes 20 (h7).
        assertEquals(10, added.noteStatus)
        assertEquals(7, list.currentPage)
        assertTrue(texts(row(list.mRecyclerView, 0)).contains("新建常规项目"))
    }

    @Test
    fun h3_editOpensTheDetailAndReplacesTheRow() {
        val list = openList()
        button(list, 3, R.id.edit).performClick()
        waitUntil { idle(); current() is AddProjectManagementApproveAndInitiateAProjectFragment }
        val edit = current() as AddProjectManagementApproveAndInitiateAProjectFragment
        // rows(edit, 1) waits for the loaded category, so the form fields are filled before they
        // are read.
        rows(edit, 1) // the project's category, between the form and the buttons
        val name = views<MyEditText>(edit.requireView())[0]
        assertEquals("东城区职业卫生检测项目", name.editText.text.toString())
        name.setText("东城区职业卫生检测项目（二期）")
        press(views<cn.veltario.projectmanagement.widget.button.SubmitButton>(edit.requireView()).first { it.id == R.id.replenishmentButton })
        waitUntil { idle(); current() is ProjectManagementApproveAndInitiateAProjectListFragment }
        // The list reloads after the edit, so this waits for row 3's new name; the row count stays
        // 6 and the category is kept.
        waitUntil { idle(); list.dataList[3].name == "东城区职业卫生检测项目（二期）" }
        assertEquals(6, list.dataList.size)
        assertEquals("机械制造", list.dataList[3].categoryList?.single()?.industryName)
    }

    @Test
    fun h6_deleteAfterConfirmRemovesTheRow() {
        val list = openList()
        button(list, 3, R.id.item_remove).performClick()
        idle()
        tapInDialog("删除")
        rows(list, 5)
        // Only id 3 is gone, and the other rows keep their order.
        assertEquals(listOf(6L, 5L, 4L, 2L, 1L), list.dataList.map { it.id })
        assertEquals(5, list.currentPage)
    }

    @Test
    fun h6_onlyDraftsOrReturnedProjectsCanBeDeleted() {
        val list = openList()
        // Row 5 (id 1) is already approved, so the delete is refused and all six rows remain.
        button(list, 5, R.id.item_remove).performClick() // 立项通过
        idle()
        tapInDialog("删除")
        // later() lets any reload finish before the list is checked.
        later()
        assertEquals(6, list.dataList.size)
    }

    @Test
    fun h7_reportAfterConfirmPutsTheProjectUnderReview() {
        val list = openList()
        button(list, 3, R.id.approval).performClick()
        idle()
        assertTrue(dialogTexts().contains("确定要上报吗？"))
        tapInDialog("确定")
        // Reporting row 3 changes its status from draft (10) to 20, and the row's status text
        // changes with it.
        waitUntil { idle(); list.dataList[3].noteStatus == 20 }
        assertEquals("立项审核中", list.dataList[3].noteStatusName)
        assertTrue(texts(row(list.mRecyclerView, 3)).contains("立项审核中"))
    }

    @Test
    fun h7_aProjectUnderReviewIsNotReportedAgain() {
        val list = openList()
        // Row 4 is already at status 20, so confirming again leaves its status and the list order
        // unchanged.
        button(list, 4, R.id.approval).performClick() // 立项审核中
        idle()
        tapInDialog("确定")
        later()
        assertEquals(20, list.dataList[4].noteStatus)
        assertEquals(listOf(6L, 5L, 4L, 3L, 2L, 1L), list.dataList.map { it.id })
    }

    @Test
    fun h8_memoShowsTheApplicationThenTheAudits() {
        val list = openList()
        button(list, 5, R.id.submit_the_minutes_of_meeting).performClick()
        waitUntil { idle(); current() is ProjectManagementApprovedMemoFragment }
        val memo = current() as ProjectManagementApprovedMemoFragment
        // The memo has two entries: the application (itemType 1) and then the audit (itemType 2).
        rows(memo, 2)
        assertEquals(listOf("发起立项申请", "通过"), memo.dataList.map { it.auditStatusName })
        assertEquals(listOf(1, 2), memo.dataList.map { it.itemType })
    }
}
