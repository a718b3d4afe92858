/*
 * Runs the finance reviewer's screens against the seeded backend. openList signs in with the
 * finance account, opens the waiting-review list from the grid and waits for its three rows. audit
 * then takes one row through the review form: it picks a result, writes a note, submits and
 * confirms. Each test waits for the timed tip and checks where it leaves the row's status, the
 * memo, or the screen the user is on.
 */
package cn.veltario.projectmanagement.simple_project

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.ApprovedMemoFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.financial_affairs.ApproveAndInitiateAProjectAuditFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.financial_affairs.ApproveAndInitiateAProjectListFragment
import cn.veltario.projectmanagement.widget.edit.MyEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** 功能 → 简易项目待审核 (role 8): the waiting-review list (G9) and the financial review (G10). */
class SimpleProjectAuditTest : SimpleProjectTest() {

    /**
     * Waiting for all three rows means the data is loaded and the last row's holder is bound, so
     * the tests can index rows 0 to 2.
     */
    private fun openList(): ApproveAndInitiateAProjectListFragment {
        signIn("finance", "finance123")
        return openFromGrid(ApproveAndInitiateAProjectListFragment::class.java).also { rows(it, 3) }
    }

    /**
     * Returns the review screen so a caller can check that a refused submission keeps it open. The
     * status select must show its choice dialog before the result is tapped, and the note is typed
     * before submit is pressed, which opens a confirm dialog answered with 确定.
     */
    private fun audit(list: ApproveAndInitiateAProjectListFragment, position: Int, result: String): ApproveAndInitiateAProjectAuditFragment {
        row(list.mRecyclerView, position).findViewById<android.view.View>(R.id.approve_button).performClick()
        waitUntil { idle(); current() is ApproveAndInitiateAProjectAuditFragment }
        val screen = current() as ApproveAndInitiateAProjectAuditFragment
        tapSelect(screen.binding.auditStatus)
        idle()
        tapInDialog(result)
        screen.binding.auditNoteEdit.setText("已核对")
        assertTrue(screen.binding.submit.isShown)
        press(screen.binding.submit)
        tapInDialog("确定")
        return screen
    }

    @Test
    fun g9_listsProjectsUnderReviewAndSearches() {
        val list = openList()
        assertEquals(listOf("青岛小型安全评价", "市中区噪声检测", "东城区水质快检"), list.dataList.map { it.name })
        // The last top-bar button opens the search popup, whose first edit field takes the name
        // filter.
        topBarButtons(list).last().performClick()
        idle()
        val popup = customDialog(list)
        views<MyEditText>(popup.requireView())[0].setText("噪声")
        submit(popup)
        rows(list, 1)
        assertEquals("市中区噪声检测", list.dataList[0].name)
    }

    @Test
    fun g10_passingAnAuditUpdatesTheRowAndTheMemo() {
        val list = openList()
        audit(list, 1, "通过")
        // later() lets the tip's timer run out, after which the list is on top again and row 1
        // reads 40 / 审核通过.
        waitUntil { idle(); dialogTexts().contains("审核成功") }
        later()
        assertSame(list, current())
        assertEquals(40, list.dataList[1].noteStatus)
        assertEquals("审核通过", list.dataList[1].noteStatusName)

        row(list.mRecyclerView, 1).findViewById<android.view.View>(R.id.approve_memo_button).performClick()
        waitUntil { idle(); current() is ApprovedMemoFragment }
        val memo = current() as ApprovedMemoFragment
        // The memo holds the application entry followed by this audit, with the typed note and the
        // amount the server returns.
        rows(memo, 2)
        assertEquals(listOf("发起立项申请", "通过"), memo.dataList.map { it.auditStatusName })
        assertEquals("已核对", memo.dataList[1].auditNote)
        assertEquals("8000", memo.dataList[1].arrivalAmount)
    }

    @Test
    fun g10_returningSendsTheProjectBackForChanges() {
        val list = openList()
        audit(list, 1, "返回修改")
        waitUntil { idle(); dialogTexts().contains("审核成功") }
        later()
        assertEquals(30, list.dataList[1].noteStatus)
        assertEquals("返回修改", list.dataList[1].noteStatusName)
    }

    @Test
    fun g10_onlyProjectsUnderReviewCanBeAudited() {
        val list = openList()
        // Row 2 is already at 40 in the seed, so the server answers 该项目不在审核中, the review screen
        // stays open and the status is unchanged.
        val screen = audit(list, 2, "通过")
        waitUntil { idle(); dialogTexts().contains("该项目不在审核中") }
        later()
        assertSame(screen, current())
        assertEquals(40, list.dataList[2].noteStatus)
    }

    @Test
    fun g10_rowTapShowsTheReviewReadOnly() {
        val list = openList()
        // A tap on the row body rather than its approve button opens the same screen read-only,
        // with no 提交 text and the status select hidden.
        row(list.mRecyclerView, 2).performClick()
        waitUntil { idle(); current() is ApproveAndInitiateAProjectAuditFragment }
        val screen = current() as ApproveAndInitiateAProjectAuditFragment
        val shown = texts(screen.requireView())
        assertTrue(shown.contains("东城区水质快检"))
        assertTrue(shown.contains("资料齐全"))
        assertFalse(shown.contains("提交"))
        assertFalse(screen.binding.auditStatus.isShown)
    }
}
