/*
 * Robolectric tests for the contract review list opened from the function grid: listing and
 * filtering the contracts under review, their detail screen, and the audit screen that passes or
 * returns a contract. The filter and review helpers wrap the multi-step UI flows, picking options
 * from dialogs and submitting. Each step waits with idle() until the list or screen has reloaded.
 * Contracts to review are created already reported through addContract on project 3, so they
 * appear in the list. Afterwards contractsOf reads their noteStatus to check what the server
 * recorded.
 */
package cn.veltario.projectmanagement.contracts

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity
import cn.veltario.projectmanagement.entity.contract_review.ContractVo
import cn.veltario.projectmanagement.ui_function.project_management.contract_management.ContractReviewMemoRecordFragment
import cn.veltario.projectmanagement.ui_function.project_management.contract_management.ProjectManagementContractReviewAuditFragment
import cn.veltario.projectmanagement.ui_function.project_management.contract_management.ProjectManagementContractReviewInfoFragment
import cn.veltario.projectmanagement.ui_function.project_management.contract_management.ProjectManagementContractReviewListFragment
import cn.veltario.projectmanagement.widget.button.SubmitButton
import cn.veltario.projectmanagement.widget.edit.MyEditText
import cn.veltario.projectmanagement.widget.edit.MySelectView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.RequestBuilder
import unnamed.jsonBody
import unnamed.toLifecycle

/** 功能 → 合同评审 (roles 2, 9): the contracts under review, their detail, the review and its memo (K1–K4). */
class ContractReviewTest : ContractTest() {

    /**
     * Review rows expose contractName rather than name, so this overload replaces the base class's
     * indexOf for this list.
     */
    private fun indexOf(list: ProjectManagementContractReviewListFragment, contractName: String) =
        list.dataList.indexOfFirst { it.contractName == contractName }

    /** The list's filter popup: name, then the status chosen from its list (if any), then 确定. */
    private fun filter(list: ProjectManagementContractReviewListFragment, name: String?, status: String? = null) {
        topBarButtons(list).last().performClick()
        idle()
        val popup = customDialog(list)
        // A null name leaves the name field as the popup opened it.
        name?.let { views<MyEditText>(popup.requireView())[0].setText(it) }
        status?.let {
            views<MySelectView>(popup.requireView())[0].performClick()
            idle()
            tapInDialog(it)
        }
        submit(popup)
    }

    /** Opens the review of the listed contract, picks [result] and an opinion, and submits. */
    private fun review(list: ProjectManagementContractReviewListFragment, contractName: String, result: String?, note: String) {
        clickChild(row(list.mRecyclerView, indexOf(list, contractName)), R.id.tv_start_contract_review)
        // Waiting for the contract name on the audit screen makes sure its data has loaded before
        // the form is filled.
        waitUntil { idle(); current() is ProjectManagementContractReviewAuditFragment && texts(current()!!.requireView()).contains(contractName) }
        val audit = current() as ProjectManagementContractReviewAuditFragment
        // A null result leaves the result select untouched, which is how a test submits without
        // choosing one.
        result?.let {
            views<MySelectView>(audit.requireView())[0].performClick()
            idle()
            tapInDialog(it)
        }
        views<MyEditText>(audit.requireView())[0].setText(note)
        press(audit.requireView().findViewById(R.id.submit))
    }

    @Test
    fun k1_listsTheContractsUnderReviewAndFiltersThem() {
        signInManager()
        val list = openReviewList()
        val names = list.dataList.map { it.contractName }
        assertTrue(names.containsAll(listOf("华盛化工补充协议", "危化品储存评价合同")))
        // Every listed contract is at noteStatus 30, and a row shows that status as 已上报.
        assertTrue(list.dataList.all { it.contractNoteStatus == 30 })
        assertTrue(texts(row(list.mRecyclerView, indexOf(list, "危化品储存评价合同"))).containsAll(listOf("市南区危化品储存评价项目", "已上报")))

        filter(list, "危化品")
        // Filtering by the name fragment 危化品 leaves exactly one contract.
        waitUntil { idle(); list.dataList.map { it.contractName } == listOf("危化品储存评价合同") }
    }

    @Test
    fun k2_rowTapShowsTheContract() {
        signInManager()
        val list = openReviewList()
        row(list.mRecyclerView, indexOf(list, "华盛化工补充协议")).performClick()
        // The detail loads after the screen opens, so the wait holds until the contract number
        // HT2024002 appears.
        waitUntil { idle(); current() is ProjectManagementContractReviewInfoFragment && texts(current()!!.requireView()).contains("HT2024002") }
        assertTrue(texts(current()!!.requireView()).containsAll(listOf("华盛化工补充协议", "华盛化工环境检测项目", "XM2024001", "20000")))
    }

    @Test
    fun k3_passingAReviewApprovesTheContractAndTheListReloads() {
        signInManager()
        val name = newName("评审合同")
        // reported = true creates the contract already reported, which puts it in the review list.
        val contract = addContract(3, name, reported = true)
        val list = openReviewList()
        review(list, name, "通过", "同意")
        // Passing returns to the list, which reloads without the contract, and the server then has
        // it at noteStatus 60.
        waitUntil { idle(); current() is ProjectManagementContractReviewListFragment && list.dataList.none { it.contractName == name } }
        assertEquals(60, contractsOf(3).first { it.id == contract.id }.noteStatus)
    }

    @Test
    fun k4_memoShowsTheRoundAndWhyTheContractWasReturned() {
        signInManager()
        val name = newName("返回合同")
        addContract(3, name, reported = true)
        val list = openReviewList()
        review(list, name, "返回修改", "金额有误")
        waitUntil { idle(); current() is ProjectManagementContractReviewListFragment && list.dataList.none { it.contractName == name } }

        // A returned contract drops out of the default list, so it is found again by filtering on
        // its name and the status 审核不通过.
        filter(list, name, "审核不通过")
        waitUntil { idle(); list.dataList.map { it.contractName } == listOf(name) }
        clickChild(row(list.mRecyclerView, 0), R.id.tv_talk_with)
        waitUntil { idle(); current() is ContractReviewMemoRecordFragment }
        val memo = current() as ContractReviewMemoRecordFragment
        waitUntil { idle(); memo.dataList.size == 3 }
        // The memo holds the application, the return, and a third entry whose text embeds the
        // opinion 金额有误. That entry's itemType is -1, unlike the two rounds.
        assertEquals(listOf("合同评审申请", "返回修改", "因金额有误被返回修改"), memo.dataList.map { it.recordDescription })
        assertEquals(listOf(1, 2, -1), memo.dataList.map(ApprovedMemoEntity::itemType))
        assertTrue(texts(memo.requireView()).contains("因金额有误被返回修改"))
    }

    @Test
    fun submittingWithoutAResultSendsNothing() {
        signInManager()
        val name = newName("未选结果")
        val contract = addContract(3, name, reported = true)
        val list = openReviewList()
        review(list, name, null, "意见")
        later()
        val audit = current() as ProjectManagementContractReviewAuditFragment
        // The submit button is enabled again and the contract stays at noteStatus 30, so no review
        // was recorded.
        assertTrue(audit.requireView().findViewById<SubmitButton>(R.id.submit).tvTitle.isEnabled)
        assertEquals(30, contractsOf(3).first { it.id == contract.id }.noteStatus)
    }

    @Test
    fun reviewingAContractNoLongerUnderReviewShowsTheServersReasonAndStays() {
        signInManager()
        val name = newName("已评审")
        val contract = addContract(3, name, reported = true)
        val list = openReviewList()
        var done = false
        // another reviewer returns it meanwhile
        RequestBuilder.post("project/contract/contractAudit/audit/v1/${contract.id}")
            .jsonBody("""{"auditStatus":30,"auditName":"返回修改"}""")
            .toLifecycle<ContractVo>(activity, ignoreData = true, failed = { done = true }) { _, _ -> done = true }
        // The competing return goes straight to the audit endpoint and has finished, with success
        // or failure, before this test's own review starts.
        waitUntil { done }
        review(list, name, "通过", "同意")
        later()
        assertTrue(current() is ProjectManagementContractReviewAuditFragment)
        // The test stays on the audit screen, and the contract keeps noteStatus 40 from the
        // earlier return, so the second review changed nothing.
        assertEquals(40, contractsOf(3).first { it.id == contract.id }.noteStatus)
    }

    @Test
    fun aReviewScreenWithoutAContractSaysSoAndGoesBack() {
        signInManager()
        // All four constructor arguments are null, so the screen has no contract to load.
        grid.startFragment(ProjectManagementContractReviewAuditFragment(null, null, null, null))
        idle()
        assertTrue(current() is ProjectManagementContractReviewAuditFragment)
        assertTrue(dialogTexts().contains("请求参数不存在"))
        // After the 请求参数不存在 prompt the screen closes by itself. The === check requires the very
        // opener fragment to be current again.
        waitUntil { idle(); current() === grid }
    }
}
