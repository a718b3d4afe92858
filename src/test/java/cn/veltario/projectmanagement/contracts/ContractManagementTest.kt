/*
 * Robolectric tests that drive a project's contract list the way a user would: each test signs in
 * as the manager, opens the list for a project id, then taps rows, buttons and dialogs. Every step
 * that starts a request or a screen change is followed by waitUntil with idle() inside, so
 * assertions run only once the expected screen is current and the list has reloaded. Tests that
 * change data first create their own contract under a newName name and leave the seeded contracts
 * to the read-only checks. Some of them read the server's state afterwards through contractsOf.
 */
package cn.veltario.projectmanagement.contracts

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.contract_management.AddContractFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.contract_management.ContractAuditRecordFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.contract_management.ContractManagementFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.contract_management.ContractReviewInfoFragment
import cn.veltario.projectmanagement.widget.button.SubmitButton
import cn.veltario.projectmanagement.widget.edit.MyEditText
import cn.veltario.projectmanagement.widget.edit.MySelectView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A project's 合同管理: the list and what its rows do (I14–I20). */
class ContractManagementTest : ContractTest() {

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as hidden.
     */
    private fun visible(row: View, id: Int) = row.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun i14_listsTheProjectsContractsWithTheActionsTheirStateAllows() {
        signInManager()
        val list = openContracts(1)
        val names = list.dataList.map { it.name }
        assertTrue(names.containsAll(listOf("华盛化工环境检测合同", "华盛化工补充协议", "附加检测服务合同")))

        // The seeded 附加检测服务合同 is a draft, so its row shows 待上报 and all three of edit, report and
        // delete.
        val draft = row(list.mRecyclerView, indexOf(list, "附加检测服务合同"))
        assertTrue(texts(draft).containsAll(listOf("附加检测服务合同", "HT2024003", "待上报")))
        assertTrue(visible(draft, R.id.tv_edit) && visible(draft, R.id.stv_submit_for_approval) && visible(draft, R.id.stv_delete))

        val passed = row(list.mRecyclerView, indexOf(list, "华盛化工环境检测合同"))
        // The expected status text includes its trailing space and is matched as a whole string.
        // An approved contract shows none of the three actions.
        assertTrue(texts(passed).contains("审核通过 "))
        assertFalse(visible(passed, R.id.tv_edit) || visible(passed, R.id.stv_submit_for_approval) || visible(passed, R.id.stv_delete))
    }

    @Test
    fun i15_addsAContractWithItsAttachmentThenEditsAndReportsIt() {
        signInManager()
        val list = openContracts(1)
        topBarButtons(list).last().performClick()
        waitUntil { idle(); current() is AddContractFragment }
        val add = current() as AddContractFragment
        assertEquals("添加合同", title(add))

        val name = newName("检测合同")
        val selects = views<MySelectView>(add.requireView())
        // Choosing 否 here is what the later assertion ties to fictitious being 1.
        selects[0].performClick() // 是否虚拟合同
        idle()
        tapInDialog("否")
        val edits = views<MyEditText>(add.requireView())
        edits[0].setText(name)
        edits[1].setText("济南华盛化工有限公司")
        edits[2].setText("36000")
        val file = File.createTempFile("contract", ".pdf").apply { writeText("contract") }
        // Delivers the temp file's Uri to the fragment through onActivityResult with RESULT_OK, so
        // no picker screen is launched.
        add.onActivityResult(9999, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        press(add.requireView().findViewById(R.id.btSave))

        // Waiting on both conditions makes sure the form has closed and the list has reloaded with
        // the new row before its fields are read.
        waitUntil { idle(); current() is ContractManagementFragment && list.dataList.any { it.name == name } }
        val saved = list.dataList.first { it.name == name }
        // Saving without reporting is expected to leave the contract at noteStatus 20. Reporting
        // in the edit step below moves it to 30.
        assertEquals(20, saved.noteStatus)
        assertEquals("36000", saved.amount)
        assertEquals(1, saved.fictitious)
        assertEquals(file.name, saved.fileName)
        assertTrue(saved.url!!.isNotEmpty())

        clickChild(row(list.mRecyclerView, indexOf(list, name)), R.id.tv_edit)
        waitUntil { idle(); current() is AddContractFragment }
        val edit = current() as AddContractFragment
        assertEquals("修改合同", title(edit))
        assertEquals(name, views<MyEditText>(edit.requireView())[0].editText.text.toString())
        views<MyEditText>(edit.requireView())[0].setText("$name-改")
        // btReported saves the change and reports it in one press, so the wait checks both the new
        // name and noteStatus 30, which the row shows as 已上报.
        press(edit.requireView().findViewById(R.id.btReported))

        waitUntil { idle(); current() is ContractManagementFragment && list.dataList.any { it.name == "$name-改" && it.noteStatus == 30 } }
        assertTrue(texts(row(list.mRecyclerView, indexOf(list, "$name-改"))).contains("已上报"))
    }

    @Test
    fun i16_reportAfterConfirmPutsTheContractUnderReview() {
        signInManager()
        val name = newName("上报合同")
        addContract(1, name)
        val list = openContracts(1)
        clickChild(row(list.mRecyclerView, indexOf(list, name)), R.id.stv_submit_for_approval)
        // The report button first shows this warning, and the test confirms with 确定.
        assertTrue(dialogTexts().contains("上报后不可撤回, 是否继续？"))
        tapInDialog("确定")
        waitUntil { idle(); list.dataList.any { it.name == name && it.noteStatus == 30 } }
        assertFalse(visible(row(list.mRecyclerView, indexOf(list, name)), R.id.stv_submit_for_approval))
    }

    @Test
    fun i17_voidingASignedContractAfterConfirmDropsItFromTheList() {
        signInManager()
        // Project 6 holds the seeded signed contract, whose row offers stv_withdraw.
        val list = openContracts(6)
        val name = "市中区建筑施工安全评价合同"
        val row = row(list.mRecyclerView, indexOf(list, name))
        assertTrue(visible(row, R.id.stv_withdraw))
        clickChild(row, R.id.stv_withdraw)
        assertTrue(dialogTexts().contains("合同作废后不可恢复, 是否继续？"))
        tapInDialog("确定")
        waitUntil { idle(); list.dataList.none { it.name == name } }
        // contractsOf confirms that the server no longer returns the voided contract for the
        // project.
        assertTrue(contractsOf(6).none { it.name == name })
    }

    @Test
    fun i18_deleteAfterConfirmRemovesTheRow() {
        signInManager()
        val name = newName("删除合同")
        addContract(1, name)
        val list = openContracts(1)
        // Counting rows first lets the wait require that exactly one row went, not merely that the
        // name is gone.
        val before = list.dataList.size
        clickChild(row(list.mRecyclerView, indexOf(list, name)), R.id.stv_delete)
        assertTrue(dialogTexts().contains("合同删除后不可恢复，确定删除吗？"))
        // The delete dialog's confirm button is 删除, unlike the 确定 of the report and void dialogs.
        tapInDialog("删除")
        waitUntil { idle(); list.dataList.size == before - 1 }
        assertTrue(list.dataList.none { it.name == name })
        assertTrue(contractsOf(1).none { it.name == name })
    }

    @Test
    fun i19_rowTapShowsTheContractWithItsFinalAuditAndOpensItsFile() {
        signInManager()
        val list = openContracts(1)
        row(list.mRecyclerView, indexOf(list, "华盛化工环境检测合同")).performClick()
        // The detail loads after the screen opens, so the wait holds until the contract number
        // HT2024001 is on screen.
        waitUntil { idle(); current() is ContractReviewInfoFragment && texts(current()!!.requireView()).contains("HT2024001") }
        val shown = texts(current()!!.requireView())
        // Besides the contract, the screen shows the final audit: its result 审核通过 and the opinion
        // 同意签订.
        assertTrue(shown.containsAll(listOf("华盛化工环境检测合同", "济南华盛化工有限公司", "华盛化工环境检测项目", "审核通过", "同意签订")))

        val binding = (current() as ContractReviewInfoFragment).binding
        binding.contractFileView.performClick()
        // Tapping the attachment starts another activity. The peek waits for it without consuming
        // it, then the next line takes it and checks that its action is ACTION_VIEW.
        waitUntil { idle(); shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun i20_auditRecordShowsEachRoundOfTheContract() {
        signInManager()
        val list = openContracts(1)
        clickChild(row(list.mRecyclerView, indexOf(list, "华盛化工环境检测合同")), R.id.stv_audit_record)
        waitUntil { idle(); current() is ContractAuditRecordFragment }
        val record = current() as ContractAuditRecordFragment
        // The record list loads on its own, so the wait is for its two rounds: the application
        // (type 1) and the approval (type 2).
        waitUntil { idle(); record.dataList.size == 2 }
        assertEquals(listOf("合同评审申请", "审核通过"), record.dataList.map { it.recordDescription })
        assertEquals(listOf(1, 2), record.dataList.map { it.type })
        assertTrue(texts(record.requireView()).contains("原因：同意签订"))
    }

    @Test
    fun savingWithoutANameKeepsTheFormAndAddsNothing() {
        signInManager()
        val list = openContracts(1)
        val before = contractsOf(1).size
        topBarButtons(list).last().performClick()
        waitUntil { idle(); current() is AddContractFragment }
        val add = current() as AddContractFragment
        views<MySelectView>(add.requireView())[0].performClick() // 是否虚拟合同
        idle()
        tapInDialog("否")
        // The name field edits[0] is left empty, while the other fields are filled.
        val edits = views<MyEditText>(add.requireView())
        edits[1].setText("济南华盛化工有限公司")
        edits[2].setText("36000")
        val save = add.requireView().findViewById<SubmitButton>(R.id.btSave)
        press(save)
        // The dialog texts serve as the failure message, so a failed run shows what the form asked
        // for instead.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("请输入合同名称"))
        later()
        assertTrue(current() is AddContractFragment)
        // After later(), the form must still be current and its save button enabled again for
        // another try.
        assertTrue(save.tvTitle.isEnabled)
        assertEquals(before, contractsOf(1).size)
    }

    @Test
    fun theProjectsContractTabShowsTheListWithoutActions() {
        signInManager()
        // With locating = true the top bar is GONE. The row's action container, the parent of
        // tv_edit, is GONE as well, even on the draft row that shows actions on the full screen.
        val tab = ContractManagementFragment(1, locating = true)
        grid.startFragment(tab)
        waitUntil { idle(); tab.isResumed && tab.dataList.isNotEmpty() }
        assertEquals(View.GONE, tab.topBar!!.visibility)
        val row = row(tab.mRecyclerView, tab.dataList.indexOfFirst { it.name == "附加检测服务合同" })
        assertEquals(View.GONE, (row.findViewById<View>(R.id.tv_edit).parent as View).visibility)
    }
}
