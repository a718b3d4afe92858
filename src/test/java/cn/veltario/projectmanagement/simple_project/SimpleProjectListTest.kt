/*
 * Tests the simple-project list as the manager account: loading and searching, paging, the row
 * tap, delete, report, abolish and the approval memo. openList only opens the screen, so each test
 * first waits for the row count it expects. Actions go through a row's own buttons and their
 * confirm dialogs, and the checks read both the adapter's beans and the texts the rows show.
 * currentPage is asserted alongside the row count after searches and deletes.
 */
package cn.veltario.projectmanagement.simple_project

import androidx.recyclerview.widget.RecyclerView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.ApproveAndInitiateAProjectInfoFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.ApproveAndInitiateAProjectListFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.ApprovedMemoFragment
import cn.veltario.projectmanagement.widget.edit.MyEditText
import cn.veltario.projectmanagement.widget.edit.MySelectView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.observe
import unnamed.post

/** 功能 → 立项申请: the simple-project list and what its rows do (G1, G2, G4, G5, G6, G8). */
class SimpleProjectListTest : SimpleProjectTest() {

    /**
     * Unlike the other tests' openList, this one does not wait for rows, because the paging test
     * needs the list before any data arrives.
     */
    private fun openList(): ApproveAndInitiateAProjectListFragment {
        signIn("manager", "manager123")
        return openFromGrid(ApproveAndInitiateAProjectListFragment::class.java)
    }

    private fun names(list: ApproveAndInitiateAProjectListFragment) = list.dataList.map { it.name }

    @Test
    fun g1_listsTheUsersProjectsAndSearchesByNameFromPageZero() {
        val list = openList()
        rows(list, 4)
        assertEquals(listOf("青岛小型安全评价", "东城区水质快检", "市中区噪声检测", "历下区小型环境检测"), names(list))
        assertTrue(texts(row(list.mRecyclerView, 0)).contains("返回修改"))

        // The search button is the second-to-last top-bar button; the last one adds a project.
        topBarButtons(list).let { it[it.size - 2] }.performClick() // 搜索
        idle()
        val popup = customDialog(list)
        views<MyEditText>(popup.requireView())[0].setText("噪声")
        submit(popup)
        rows(list, 1)
        assertEquals(listOf("市中区噪声检测"), names(list))
        // A search starts again from page zero, so one matching row leaves currentPage at 1.
        assertEquals(1, list.currentPage)
    }

    @Test
    fun g1_theNextPageLoadsAtTheEndOfTheList() {
        signIn("manager", "manager123")
        // Twelve projects are posted straight to the backend, and the test waits until each
        // request has finished. That makes 4 + 12 = 16 projects, so the first page shows 15 and
        // the load-more shows the last one.
        var saved = 0
        repeat(12) { i ->
            post("project/projects/simpleBaseInfo/add/v1", mapOf("name" to "分页项目$i"))
                .observe<Any>(activity, onFinish = { saved++ }) { _, _ -> }
        }
        waitUntil { saved == 12 }
        val list = openFromGrid(ApproveAndInitiateAProjectListFragment::class.java)
        waitUntil { idle(); list.dataList.size == 15 }
        var inserted = 0
        list.mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += itemCount }
        })
        // Load-more fetches the remaining project, which is the oldest seeded one, appended at the
        // end. The data observer must see exactly one inserted row, and the module then reports
        // End.
        list.mAdapter.loadMoreModule.loadMoreToLoading()
        waitUntil { idle(); list.dataList.size == 16 }
        assertEquals("历下区小型环境检测", list.mAdapter.data.last().name)
        assertEquals(1, inserted) // the list is told of the new row, so it shows it
        assertEquals(LoadMoreStatus.End, list.mAdapter.loadMoreModule.loadMoreStatus)
    }

    @Test
    fun g2_rowTapOpensTheReadOnlyDetail() {
        val list = openList()
        rows(list, 4)
        // Row 2 is 市中区噪声检测; its detail screen shows the name and the receipt number SK2024001.
        row(list.mRecyclerView, 2).performClick()
        waitUntil { idle(); current() is ApproveAndInitiateAProjectInfoFragment }
        val shown = texts(current()!!.requireView())
        assertTrue(shown.contains("市中区噪声检测"))
        assertTrue(shown.contains("SK2024001"))
    }

    @Test
    fun g4_deleteAfterConfirmRemovesTheRow() {
        val list = openList()
        rows(list, 4)
        // Deleting row 3 after confirming leaves three rows, and currentPage drops to 3 with it.
        row(list.mRecyclerView, 3).findViewById<android.view.View>(R.id.btnDelete).performClick()
        idle()
        tapInDialog("删除")
        rows(list, 3)
        assertEquals(listOf("青岛小型安全评价", "东城区水质快检", "市中区噪声检测"), names(list))
        assertEquals(3, list.currentPage)
    }

    @Test
    fun g4_aProjectUnderReviewIsNotDeleted() {
        val list = openList()
        rows(list, 4)
        // The server refuses to delete row 2 with 只能删除起草或返回修改的项目, so the rows and currentPage stay
        // at 4.
        row(list.mRecyclerView, 2).findViewById<android.view.View>(R.id.btnDelete).performClick()
        idle()
        tapInDialog("删除")
        waitUntil { idle(); dialogTexts().contains("只能删除起草或返回修改的项目") }
        assertEquals(4, list.dataList.size)
        assertEquals(4, list.currentPage)
    }

    @Test
    fun g5_reportAfterConfirmPutsTheProjectUnderReview() {
        val list = openList()
        rows(list, 4)
        // The report button asks 确定要上报吗？, and after the confirm the bean and the row both read 20
        // / 审核中 while the list stays on top.
        row(list.mRecyclerView, 3).findViewById<android.view.View>(R.id.btnAdd).performClick()
        idle()
        assertTrue(dialogTexts().contains("确定要上报吗？"))
        tapInDialog("确定")
        waitUntil { idle(); list.dataList[3].noteStatus == 20 }
        assertEquals("审核中", list.dataList[3].noteStatusName)
        assertTrue(texts(row(list.mRecyclerView, 3)).contains("审核中"))
        assertTrue(current() is ApproveAndInitiateAProjectListFragment)
    }

    @Test
    fun g6_abolishWithATypeSendsItAndRemovesTheRow() {
        val list = openList()
        rows(list, 4)
        // The abolish dialog's first select loads its types remotely and its first edit field
        // takes the reason. Submitting removes row 0, the project with id 4, from the list.
        row(list.mRecyclerView, 0).findViewById<android.view.View>(R.id.btnEvaluate).performClick()
        idle()
        val dialog = customDialog(list)
        tapSelect(views<MySelectView>(dialog.requireView())[0])
        waitUntil { idle(); dialogTexts().contains("重复立项") }
        tapInDialog("重复立项")
        views<MyEditText>(dialog.requireView())[0].setText("与JY2024001重复")
        submit(dialog)
        rows(list, 3)
        assertEquals(listOf("东城区水质快检", "市中区噪声检测", "历下区小型环境检测"), names(list))

        // the server keeps it as abolished (60) with the type and reason sent
        topBarButtons(list).let { it[it.size - 2] }.performClick()
        idle()
        // An empty search reloads every project, including the abolished one, so id 4 can be read
        // back with its status, type and reason.
        submit(customDialog(list))
        rows(list, 4)
        val abolished = list.dataList.first { it.id == 4L }
        assertEquals(60, abolished.noteStatus)
        assertEquals("重复立项", abolished.abolishTypeName)
        assertEquals("与JY2024001重复", abolished.abolishReason)
    }

    @Test
    fun g8_memoShowsTheApplicationThenTheAudits() {
        val list = openList()
        rows(list, 4)
        row(list.mRecyclerView, 1).findViewById<android.view.View>(R.id.btnApproved).performClick()
        waitUntil { idle(); current() is ApprovedMemoFragment }
        val memo = current() as ApprovedMemoFragment
        rows(memo, 2)
        assertEquals(listOf("发起立项申请", "通过"), memo.dataList.map { it.auditStatusName })
        // Item type 1 lays out the application entry and 2 the audit entry.
        assertEquals(listOf(1, 2), memo.dataList.map { it.itemType })
        assertTrue(texts(row(memo.mRecyclerView, 1)).contains("资料齐全"))
    }
}
