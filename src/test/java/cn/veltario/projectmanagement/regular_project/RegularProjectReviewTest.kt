/*
 * Covers the waiting-review list and the review screen. openList signs in as the leader and waits
 * for the three projects under review. review opens a row's review screen, and submit picks a
 * result, writes the note "已核对" and presses submit. Passing updates the row's audit status and the
 * memo, and an already-reviewed project is refused. The longest test runs one project through
 * apply, report, return, edit, report and pass as a single user, going home between the two lists.
 */
package cn.veltario.projectmanagement.regular_project

import android.view.View
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.ui_function.HomeFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management.AddProjectManagementApproveAndInitiateAProjectFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management.ProjectManagementApproveAndInitiateAProjectListFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management.ProjectManagementApprovedMemoFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management.financial_affairs.ApproveAndInitiateAProjectAuditFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management.financial_affairs.ApproveAndInitiateAProjectListFragment
import cn.veltario.projectmanagement.widget.button.SubmitButton
import cn.veltario.projectmanagement.widget.edit.MyEditText
import cn.veltario.projectmanagement.widget.edit.MySelectView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** 功能 → 常规项目管理 → 待审核 (roles 2, 9): the waiting-review list (H9) and the review (H10). */
class RegularProjectReviewTest : RegularProjectTest() {

    private fun openList(): ApproveAndInitiateAProjectListFragment {
        signInAs("leader", "leader123")
        // Three rows, with ids 5, 2 and 1.
        return openRegular<ApproveAndInitiateAProjectListFragment>("待审核").also { rows(it, 3) }
    }

    private fun review(list: ApproveAndInitiateAProjectListFragment, position: Int): ApproveAndInitiateAProjectAuditFragment {
        row(list.mRecyclerView, position).findViewById<View>(R.id.item_approve_and_initiate_a_project_fragment_item_edit).performClick()
        waitUntil { idle(); current() is ApproveAndInitiateAProjectAuditFragment }
        return current() as ApproveAndInitiateAProjectAuditFragment
    }

    /**
     * The note written here shows up again as the second memo entry's auditNote.
     */
    private fun submit(screen: ApproveAndInitiateAProjectAuditFragment, result: String) {
        tapSelect(screen.binding.auditStatus)
        choose(result)
        screen.binding.auditNoteEdit.setText("已核对")
        press(screen.binding.submit)
    }

    @Test
    fun h9_listsProjectsUnderReviewAndSearches() {
        val list = openList()
        assertEquals(listOf(5L, 2L, 1L), list.dataList.map { it.id })
        // On this list the last top-bar button opens the search popup.
        topBarButtons(list).last().performClick()
        idle()
        val popup = customDialog(list)
        views<MyEditText>(popup.requireView())[0].setText("海洋")
        submit(popup)
        rows(list, 1)
        assertEquals("海洋建设安全评价项目", list.dataList[0].name)
    }

    @Test
    fun h9_filtersByStatus() {
        val list = openList()
        topBarButtons(list).last().performClick()
        idle()
        val popup = customDialog(list)
        // The status filter is the fifth select in the search popup.
        tapSelect(views<MySelectView>(popup.requireView())[4]) // 状态
        choose("立项审核中")
        submit(popup)
        rows(list, 1)
        assertEquals(2L, list.dataList[0].id)
    }

    @Test
    fun h10_passingTheReviewUpdatesTheRowAndTheMemo() {
        val list = openList()
        // Row 1 (id 2) is 海洋建设安全评价项目, the project under review.
        val screen = review(list, 1)
        assertTrue(texts(screen.requireView()).contains("海洋建设安全评价项目"))
        submit(screen, "通过")
        waitUntil { idle(); dialogTexts().contains("核对成功") }
        // later() lets the success dialog finish, so the screen has popped back to the list before
        // current() is checked.
        later()
        assertSame(list, current())
        // A passed review leaves audit status 40 on the row.
        assertEquals(40, list.dataList[1].projectsBaseInfoAuditVo?.auditStatus)

        row(list.mRecyclerView, 1).findViewById<View>(R.id.item_approve_and_initiate_a_project_info_fragment_item_check_approved_memo).performClick()
        waitUntil { idle(); current() is ProjectManagementApprovedMemoFragment }
        val memo = current() as ProjectManagementApprovedMemoFragment
        rows(memo, 2)
        assertEquals(listOf("发起立项申请", "通过"), memo.dataList.map { it.auditStatusName })
        assertEquals("已核对", memo.dataList[1].auditNote)
    }

    @Test
    fun h10_aReviewedProjectShowsItsBusinessUserAndIsNotReviewedAgain() {
        val list = openList()
        // Row 0 (id 5) is already approved, but its screen still shows the business-user select.
        val screen = review(list, 0) // 立项通过, reviewed before
        waitUntil { idle(); screen.binding.businessUserSelect.visibility == View.VISIBLE }
        tapSelect(screen.binding.businessUserSelect)
        choose("是")
        // Choosing 是 loads the business user, who must appear before submitting.
        waitUntil { idle(); texts(screen.binding.businessUserNameView).contains("陈工程师") }
        submit(screen, "通过")
        // Submitting again is refused with this message, and the review screen stays open.
        waitUntil { idle(); dialogTexts().contains("该项目不在审核中") }
        later()
        assertSame(screen, current())
    }

    @Test
    fun h10_aReturnedProjectEditedAndReportedAgainIsPassed() {
        signInAs("manager", "manager123") // role 2: applies and reviews
        // Goes back until the home screen is resumed again, so the next openRegular call starts
        // from the home grid.
        fun home() {
            activity.onBackPressed()
            waitUntil { idle(); (current() as? HomeFragment)?.isResumed == true }
        }
        // Seven rows: the six seeded projects plus the one this test adds.
        fun mine() = openRegular<ProjectManagementApproveAndInitiateAProjectListFragment>("立项申请").also { rows(it, 7) }
        // Saves the form, waits for the list to show the seventh project on top, reports it, waits
        // for status 20 and goes home.
        fun saveAndReport(form: AddProjectManagementApproveAndInitiateAProjectFragment, list: ProjectManagementApproveAndInitiateAProjectListFragment) {
            press(views<SubmitButton>(form.requireView()).first { it.id == R.id.replenishmentButton })
            waitUntil { idle(); current() === list && list.dataList.size == 7 }
            row(list.mRecyclerView, 0).findViewById<View>(R.id.approval).performClick()
            idle()
            tapInDialog("确定")
            waitUntil { idle(); list.dataList[0].noteStatus == 20 }
            home()
        }
        val list = openRegular<ProjectManagementApproveAndInitiateAProjectListFragment>("立项申请").also { rows(it, 6) }
        topBarButtons(list).last().performClick() // 添加
        waitUntil { idle(); current() is AddProjectManagementApproveAndInitiateAProjectFragment }
        val add = current() as AddProjectManagementApproveAndInitiateAProjectFragment
        views<MyEditText>(add.requireView())[0].setText("新建常规项目")
        pickArea(add, "北京")
        saveAndReport(add, list)

        // The waiting list now has four rows, and the freshly reported project is at position 0.
        var screen = review(openRegular<ApproveAndInitiateAProjectListFragment>("待审核").also { rows(it, 4) }, 0)
        // A 返回修改 result sends the project back to its applicant, where it can be edited and
        // reported again.
        submit(screen, "返回修改")
        waitUntil { idle(); dialogTexts().contains("核对成功") }
        later()
        home()

        val returned = mine()
        row(returned.mRecyclerView, 0).findViewById<View>(R.id.edit).performClick()
        waitUntil { idle(); current() is AddProjectManagementApproveAndInitiateAProjectFragment }
        val edit = current() as AddProjectManagementApproveAndInitiateAProjectFragment
        views<MyEditText>(edit.requireView())[0].setText("新建常规项目（修改）")
        saveAndReport(edit, returned)

        // After being reported again, the same project is back at the top of the four-row waiting
        // list.
        screen = review(openRegular<ApproveAndInitiateAProjectListFragment>("待审核").also { rows(it, 4) }, 0)
        waitUntil { idle(); screen.binding.businessUserSelect.visibility == View.VISIBLE }
        tapSelect(screen.binding.businessUserSelect)
        choose("是")
        waitUntil { idle(); texts(screen.binding.businessUserNameView).contains("刘技术员") } // 北京's principal
        submit(screen, "通过")
        waitUntil { idle(); dialogTexts().contains("核对成功") }
        later()
        home()

        // The applicant's list now shows the project as 立项通过.
        assertTrue(texts(row(mine().mRecyclerView, 0)).contains("立项通过"))
    }

    @Test
    fun h10_rowTapShowsTheReviewReadOnly() {
        val list = openList()
        // Tapping the row itself opens the review screen showing the project and its existing
        // note, not the editable review.
        row(list.mRecyclerView, 2).performClick()
        waitUntil { idle(); current() is ApproveAndInitiateAProjectAuditFragment }
        val shown = texts(current()!!.requireView())
        assertTrue(shown.contains("华盛化工环境检测项目"))
        assertTrue(shown.contains("同意立项"))
    }
}
