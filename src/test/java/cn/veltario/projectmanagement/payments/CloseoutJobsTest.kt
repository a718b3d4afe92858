/*
 * Walks project 5's closeout through the app and checks each step against the backend with
 * PaymentsTest's closeout(). The methods run in name order, i38 through i40, and applyIfOpen lets
 * the later ones reach an applied state whether or not an earlier test already applied. The
 * closeout page is reached from the project list's 结案 row button. The review is reached through 功能
 * → 结案审核, where each audit opens ProjectCloseoutAuditFragment from a row. The waits also check
 * isResumed or the loaded texts, so assertions run against the screen in front after its data
 * arrives.
 */
package cn.veltario.projectmanagement.payments

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDialogFragment
import cn.veltario.projectmanagement.widget.edit.MyEditText
import cn.veltario.projectmanagement.widget.text.TextInfoView
import cn.veltario.projectmanagement.ui_function.HomeFragment
import cn.veltario.projectmanagement.ui_function.project_management.project_closeout.ApprovedMemoFragment
import cn.veltario.projectmanagement.ui_function.project_management.project_closeout.ProjectCloseoutAuditFragment
import cn.veltario.projectmanagement.ui_function.project_management.project_closeout.ProjectCloseoutFragment
import cn.veltario.projectmanagement.ui_function.project_management.project_closeout.ProjectCloseoutListFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import cn.veltario.projectmanagement.support.openFunction
import unnamed.AbstractCloseoutBinding
import unnamed.ProjectCloseoutAuditBinding
import unnamed.RequestBuilder
import unnamed.jsonBody
import unnamed.toLifecycle
import cn.veltario.projectmanagement.entity.project_closeout.ProjectCloseoutEntity

/**
 * A project's 结案 (I38, I39) and the closeout review (I40: 功能 → 结案审核, roles 2 and 9).
 * They follow project 5 (running, 40) through application (70), return (80) and pass (90), in order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class CloseoutJobsTest : PaymentsTest() {

    private val project = 5L

    /** 项目管理 → the row button 结案 of project [projectId] (admin's list holds every department's projects). */
    private fun openCloseout(projectId: Long, name: String = "市南区危化品储存评价项目"): ProjectCloseoutFragment {
        // The wait needs both the fragment to be resumed and the project's name to be shown,
        // because the page loads its data after opening.
        tapRowButton(openProjectList(), projectId, R.id.bt_closing_schedule)
        waitUntil { idle(); (current() as? ProjectCloseoutFragment)?.let { it.isResumed && texts(it.requireView()).contains(name) } == true }
        return current() as ProjectCloseoutFragment
    }

    /** The 结案说明 the closeout page shows, or null while that line is hidden. */
    private fun shownDescription(screen: ProjectCloseoutFragment): String? =
        views<TextInfoView>(screen.requireView())
            .firstOrNull { it.isShown && it.tvTitle.text.toString() == "结案说明：" }?.getDescription()

    /** 功能 → 结案审核, once project 5 is in its list. */
    private fun openReviewList(): ProjectCloseoutListFragment {
        // The list loads asynchronously, so the wait ends only once project 5 is among its
        // entries.
        val list = openFunction(activity, "结案审核") as ProjectCloseoutListFragment
        waitUntil { idle(); list.isResumed && list.dataList.any { it.id == project } }
        return list
    }

    /** Applies through the endpoint ProjectCloseoutFragment posts to, when the project allows it. */
    private fun applyIfOpen() {
        // Only noteStatus 40 or 80 may apply; any other status returns without a request. For
        // example, at 70 after an application, nothing is posted.
        if (closeout(project).noteStatus !in listOf(40, 80)) return
        var done = false
        // The failure and success callbacks both set done, so the wait ends either way; callers
        // assert noteStatus afterward.
        RequestBuilder.post("project/completeAudit/apply/v1")
            .jsonBody("""{"projectsId":$project,"result":90,"complete":"已完成全部评价工作"}""")
            .toLifecycle<ProjectCloseoutEntity>(activity, failed = { done = true }) { _, _ -> done = true }
        waitUntil { done }
    }

    @Test
    fun i38_appliesForCloseoutWithItsContent() {
        signIn("admin", "admin123")
        assertEquals(40, closeout(project).noteStatus)
        var posted: Long? = null
        // observeForever records the id that ProjectCloseoutFragment posts on the bus under its
        // simple class name. The wait after submitting uses that id as the sign that the
        // application went through.
        LiveEventBus.get(ProjectCloseoutFragment::class.java.simpleName, Long::class.java).observeForever { posted = it }
        val screen = openCloseout(project)
        val binding = screen.binding as AbstractCloseoutBinding

        // With empty content, bt1 only prompts with 请输入结案说明 and leaves the status at 40.
        press(binding.bt1)
        assertTrue(dialogTexts().toString(), dialogTexts().any { it.startsWith("请输入结案说明") })
        assertEquals(40, closeout(project).noteStatus)

        // Before any application, the 结案说明 line is hidden, so the helper gives null.
        assertEquals(null, shownDescription(screen))
        binding.etContent.setText("现场评价完成，报告已交付")
        // With content filled, bt2 submits; the server then holds status 70 and the same text as
        // complete.
        press(binding.bt2)
        waitUntil { idle(); posted == project }
        val after = closeout(project)
        assertEquals(70, after.noteStatus)
        assertEquals("现场评价完成，报告已交付", after.complete)
        // the page reloads (getCompleteAudit) and shows the submitted text as its 结案说明
        waitUntil { idle(); shownDescription(screen) == "现场评价完成，报告已交付" }
    }

    @Test
    fun i38_aFinishedProjectCannotApplyAgain() {
        signIn("admin", "admin123")
        // Project 6 is already at 90, so applying is refused with a dialog and its status stays
        // unchanged.
        val binding = openCloseout(6, "市中区建筑施工安全评价项目").binding as AbstractCloseoutBinding
        binding.etContent.setText("再次结案")
        press(binding.bt1)
        waitUntil { idle(); dialogTexts().contains("当前项目状态不可申请结案") }
        assertEquals(90, closeout(6).noteStatus)
    }

    @Test
    fun i39_showsTheApprovalMemoOfTheApplication() {
        signIn("admin", "admin123")
        applyIfOpen()
        val screen = openCloseout(project)
        // memoEntry opens ApprovedMemoFragment, which must list the application step 发起结案申请.
        press((screen.binding as AbstractCloseoutBinding).memoEntry)
        waitUntil { idle(); (current() as? ApprovedMemoFragment)?.let { texts(it.requireView()).contains("发起结案申请") } == true }
    }

    @Test
    fun i40_filtersTheReviewListByName() {
        signIn("manager", "manager123")
        applyIfOpen()
        val list = openReviewList()
        // Each search reopens the filter popup from the last top-bar button, fills its first
        // MyEditText and presses submit_button.
        fun search(name: String) {
            topBarButtons(list).last().performClick(); idle()
            val popup = list.childFragmentManager.fragments.filterIsInstance<BaseDialogFragment>().last()
            views<MyEditText>(popup.requireView())[0].setText(name)
            press(popup.requireView().findViewById(R.id.submit_button))
        }
        search("市南")
        waitUntil { idle(); list.dataList.map { it.id } == listOf(project) }
        search("华盛")
        // Here the check is a fixed one-second pause with idle() before asserting the list empty,
        // rather than a polled condition.
        Thread.sleep(1000); idle()
        assertTrue(list.dataList.isEmpty())
    }

    @Test
    fun i40_reviewReturnsThenPassesAnApplication() {
        // the leader (role 9, 总公司) also has every department's projects in 项目管理
        signIn("leader", "leader123")
        applyIfOpen()

        /** 功能 → 结案审核 → the row's 审核 of project 5: 审核结果 [result], 审核意见 [note], 提交; back on the grid. */
        fun audit(result: String, note: String) {
            // The row index is looked up by id on each call, since the list is reopened every
            // time.
            val list = openReviewList()
            val index = list.dataList.indexOfFirst { it.id == project }
            row(list.mRecyclerView, index).findViewById<android.view.View>(R.id.tv_opt).performClick()
            waitUntil { idle(); (current() as? ProjectCloseoutAuditFragment)?.isResumed == true }
            val audit = current() as ProjectCloseoutAuditFragment
            val binding = audit.binding as ProjectCloseoutAuditBinding
            assertTrue(texts(audit.requireView()).contains("市南区危化品储存评价项目"))
            // auditResult opens a choice dialog, and tapInDialog picks the option by its text.
            binding.auditResult.performClick(); idle()
            tapInDialog(result)
            binding.auditNoteEdit.setText(note)
            press(binding.submit)
            waitUntil { idle(); current() is ProjectCloseoutListFragment }
            // After submit, the app is back on the review list, and one back press returns to
            // HomeFragment.
            activity.onBackPressed()
            waitUntil { idle(); (current() as? HomeFragment)?.isResumed == true }
        }

        /** 项目管理 shows project 5 as [status]; its 结案 page's 审批意见 lists [memo]. */
        fun shown(status: String, vararg memo: String) {
            val projects = openProjectList()
            val row = row(projects.mRecyclerView, projects.dataList.indexOfFirst { it.id == project })
            assertTrue(texts(row).toString(), texts(row).contains(status))
            tapRowButton(projects, project, R.id.bt_closing_schedule)
            waitUntil { idle(); (current() as? ProjectCloseoutFragment)?.isResumed == true }
            press(((current() as ProjectCloseoutFragment).binding as AbstractCloseoutBinding).memoEntry)
            waitUntil { idle(); (current() as? ApprovedMemoFragment)?.let { m -> memo.all { it in texts(m.requireView()) } } == true }
            // Three back presses unwind memo, closeout page and project list to reach
            // HomeFragment.
            repeat(3) { activity.onBackPressed(); idle() }
            waitUntil { idle(); (current() as? HomeFragment)?.isResumed == true }
        }

        // Trace: a return sets 80 and the row shows 结案返回修改; reapplying sets 70; passing sets 90,
        // with infoCompleteAudit.auditStatus 40.
        audit("返回修改", "请补充验收资料")
        assertEquals(80, closeout(project).noteStatus)
        shown("结案返回修改", "返回修改")
        applyIfOpen()
        assertEquals(70, closeout(project).noteStatus)
        audit("通过", "同意结案")
        val passed = closeout(project)
        assertEquals(90, passed.noteStatus)
        assertEquals(40L, passed.infoCompleteAudit?.auditStatus)
        shown("完成结束", "审核通过")
    }
}
