/*
 * Drives a project's payment screens through the real UI against the server and checks them
 * against server data fetched with `payments()`. `openPayments` reaches the payment list through
 * the project list's row button, and `openAdd` moves on from that list to the add form. Each
 * helper waits until its fragment is resumed and its data has arrived, so every test signs in
 * first and then calls them in that order. Added payments stay on the server across tests, so the
 * assertions compare with a fresh fetch or filter to the seeded ids instead of counting fixed
 * rows. The detail helpers act on whichever dialog opened last.
 */
package cn.veltario.projectmanagement.payments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import java.io.File
import androidx.viewpager.widget.ViewPager
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.ProjectInfoFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.payment.AddPaymentManagementFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.payment.ProjectManagementPaymentInfoFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.payment.ProjectManagementPaymentManagementListFragment
import cn.veltario.projectmanagement.widget.button.SubmitButton
import cn.veltario.projectmanagement.widget.edit.MyEditText
import cn.veltario.projectmanagement.widget.edit.MySelectView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** A project's 付款管理: the list with the project's figures, adding a payment, a payment's detail (I35–I37). */
class PaymentJobsTest : PaymentsTest() {

    /** 项目管理 → the row button 付款管理 of project [projectId]. */
    private fun openPayments(projectId: Long): ProjectManagementPaymentManagementListFragment {
        // `tapRowButton` asserts that the button is visible before clicking it, so this fails
        // early if the signed-in user has no 付款管理 button on that project.
        tapRowButton(openProjectList(), projectId, R.id.bt_payment_management)
        // Both conditions are needed. A project with no payments would never satisfy this wait,
        // and a list that is resumed but still empty would give the tests nothing to compare.
        waitUntil { idle(); (current() as? ProjectManagementPaymentManagementListFragment)?.let { it.isResumed && it.dataList.isNotEmpty() } == true }
        return current() as ProjectManagementPaymentManagementListFragment
    }

    private fun openAdd(list: ProjectManagementPaymentManagementListFragment): AddPaymentManagementFragment {
        // The last top-bar button of the list opens the add form.
        topBarButtons(list).last().performClick()
        waitUntil { idle(); (current() as? AddPaymentManagementFragment)?.isResumed == true }
        val add = current() as AddPaymentManagementFragment
        // the purposes (parameters 350) have arrived when the totals show
        waitUntil { idle(); texts(add.requireView()).contains("合计：") }
        return add
    }

    /**
     * Each click on this button opens a new detail dialog. The form for that dialog has to be
     * looked up again afterwards.
     */
    private fun addButton(add: AddPaymentManagementFragment) = add.requireView().findViewById<View>(R.id.addPayment)

    /** The detail dialog's fields: its amounts by purpose id, the date and the plate selector. */
    private fun detailForm(): View = ShadowDialog.getLatestDialog()!!.window!!.decorView

    /**
     * The amount fields are found by tag, so a field matches only when its tag equals `purpose` as
     * a Long. `first` throws if no field carries that purpose id.
     */
    private fun amount(form: View, purpose: Long) = views<MyEditText>(form).first { it.tag == purpose }

    /**
     * Confirms the date dialog with whatever date it offers by default, so the tests never type a
     * date.
     */
    private fun pickDate(form: View) {
        form.findViewById<MySelectView>(R.id.showDate).performClick()
        idle()
        tapInDialog("确定")
    }

    /**
     * `press` waits 1.1 s before tapping, which makes each confirm or save cost over a second of
     * test time.
     */
    private fun confirmDetail(form: View) = press(form.findViewById<SubmitButton>(R.id.submitButton))

    @Test
    fun i35_listsTheProjectsPaymentsUnderItsFigures() {
        signIn("staff", "staff123")
        val list = openPayments(1)
        // newest first; other tests may have added payments to project 1 before
        assertEquals(payments(1).map { it.id }, list.dataList.map { it.id })
        // Filtering to ids up to 2 leaves only the seeded payments, whatever other tests added.
        // Their order, 2 then 1, follows from newest-first.
        assertEquals(listOf(2L, 1L), list.dataList.map { it.id }.filter { it!! <= 2 })
        val screen = texts(list.requireView())
        assertTrue(screen.toString(), screen.containsAll(listOf("华盛化工环境检测项目", "XM2024001")))
        // The row is located by id because payments added by other tests shift payment 1 down the
        // list.
        val row = texts(row(list.mRecyclerView, list.dataList.indexOfFirst { it.id == 1L }))
        assertTrue(row.toString(), row.any { it.contains("850") } && row.any { it.contains("济南分公司") })
    }

    @Test
    fun i35_theProjectsPaymentTabShowsTheSameList() {
        signIn("staff", "staff123")
        val projects = openProjectList()
        val index = projects.dataList.indexOfFirst { it.id == 1L }
        // Calls the adapter's click listener directly instead of tapping the row, so this opens
        // the same screen a row tap would.
        projects.adapter.getOnItemClickListener()!!.onItemClick(projects.adapter, row(projects.mRecyclerView, index), index)
        waitUntil { idle(); current() is ProjectInfoFragment && current()!!.isResumed }
        val info = current() as ProjectInfoFragment
        // swipes to the sixth tab, 付款
        views<ViewPager>(info.requireView()).first().currentItem = 5
        // The tab's list fragment lives in `ProjectInfoFragment`'s child fragment manager, not the
        // activity's, so it has to be searched for there.
        waitUntil {
            idle()
            info.childFragmentManager.fragments.filterIsInstance<ProjectManagementPaymentManagementListFragment>()
                .firstOrNull { it.isResumed && it.dataList.isNotEmpty() } != null
        }
        val tab = info.childFragmentManager.fragments.filterIsInstance<ProjectManagementPaymentManagementListFragment>().first()
        assertEquals(payments(1).map { it.id }, tab.dataList.map { it.id })
        assertTrue(texts(tab.requireView()).contains("华盛化工环境检测项目"))
    }

    @Test
    fun i36_addsAPaymentWithDetailRowsAndTheListReloads() {
        signIn("staff", "staff123")
        val list = openPayments(1)
        val before = payments(1).size
        val add = openAdd(list)
        // The paying-company selector reacts only through its inner `tvContent` view, so the click
        // goes to that view.
        add.requireView().findViewById<MySelectView>(R.id.tv2).findViewById<View>(R.id.tvContent).performClick()
        idle()
        tapInDialog("青岛分公司")
        // The first edit text in `editViewGroup` is the one that is saved as `paymentBy`.
        views<MyEditText>(add.requireView().findViewById(R.id.editViewGroup))[0].setText("王经办")

        // two detail rows: fuel 100.5 + tolls 20; car use 30 with its plate
        addButton(add).performClick(); idle()
        var form = detailForm()
        pickDate(form)
        amount(form, 3501).setText("100.5")
        amount(form, 3502).setText("20")
        confirmDetail(form)
        addButton(add).performClick(); idle()
        // The second click opened a new dialog, so `form` must be re-read; the old reference
        // belongs to the closed one.
        form = detailForm()
        pickDate(form)
        amount(form, 8501).setText("30")
        // The plate selector is found by its title because it has no id lookup here.
        views<MySelectView>(form).first { it.getTitle() == "车牌号" }.performClick(); idle()
        tapInDialog("鲁A12345")
        confirmDetail(form)
        assertEquals(2, add.dataList.size)
        // The form's total is the sum of all detail amounts: 100.5 + 20 + 30 = 150.5.
        assertTrue(texts(add.requireView()).contains("150.5"))

        val file = File.createTempFile("invoice", ".pdf").apply { writeText("invoice") }
        // Delivers a file chooser's result straight to the fragment with a file Uri, standing in
        // for the system picker. The form should then list the file's name.
        add.onActivityResult(9999, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertTrue(texts(add.requireView()).contains(file.name))

        press(add.requireView().findViewById(R.id.btSave))
        // Waits until save has returned to the list and the list has reloaded with exactly one
        // more payment.
        waitUntil { idle(); current() is ProjectManagementPaymentManagementListFragment && list.dataList.size == before + 1 }
        // Newest first, so the first payment is the one just saved.
        val saved = payments(1).first()
        assertEquals("150.5", saved.paymentAmount)
        // The chosen company is stored as the string "2", not as its name.
        assertEquals("2", saved.paymentCompany)
        assertEquals("王经办", saved.paymentBy)
        assertEquals(2, saved.paymentDetaileds!!.size)
        // The second detail row carries purpose 8501, and that purpose's remark holds the chosen
        // plate.
        assertEquals("鲁A12345", saved.paymentDetaileds!![1].paymentPurposes!!.first { it.purpose == 8501L }.remark)
        assertTrue(saved.fileUrl!!.isNotEmpty())
    }

    @Test
    fun i36_aDetailNeedsADateAnAmountAndForCarUseAPlate() {
        signIn("staff", "staff123")
        val add = openAdd(openPayments(1))
        addButton(add).performClick(); idle()
        val form = detailForm()
        amount(form, 3501).setText("10")
        // Without a date the confirm adds no row. No message is checked for this case.
        confirmDetail(form)
        assertTrue(add.dataList.isEmpty())

        pickDate(form)
        // Clearing the only amount makes the total zero, which is checked before any plate rule.
        amount(form, 3501).setText("")
        confirmDetail(form)
        assertTrue(dialogTexts().toString(), dialogTexts().contains("总金额为零，请完善费用明细"))
        later()

        // A car-use amount without a plate passes the zero-total check but is stopped by the plate
        // rule. The dialog stays open after each refusal, so the same `form` is reused.
        amount(form, 8501).setText("40")
        confirmDetail(form)
        assertTrue(dialogTexts().toString(), dialogTexts().contains("请选择车牌号"))
        later()
        assertTrue(add.dataList.isEmpty())
    }

    @Test
    fun i36_aPaymentNeedsItsPayingCompanyAndDetails() {
        signIn("staff", "staff123")
        val list = openPayments(1)
        val before = payments(1).size
        val add = openAdd(list)
        // Saving an empty form hits the company check first. `startsWith` allows extra text after
        // the prompt.
        press(add.requireView().findViewById(R.id.btSave))
        assertTrue(dialogTexts().toString(), dialogTexts().any { it.startsWith("请选择付款单位") })
        later()
        add.requireView().findViewById<MySelectView>(R.id.tv2).findViewById<View>(R.id.tvContent).performClick()
        idle()
        tapInDialog("济南分公司")
        press(add.requireView().findViewById(R.id.btSave))
        assertTrue(dialogTexts().toString(), dialogTexts().contains("请添加费用明细"))
        later()
        assertTrue(current() is AddPaymentManagementFragment)
        // A refused save leaves the form open and adds nothing on the server.
        assertEquals(before, payments(1).size)
    }

    @Test
    fun i37_showsAPaymentsTotalsPerPurposeAndItsDetailRows() {
        signIn("staff", "staff123")
        val list = openPayments(1)
        val index = list.dataList.indexOfFirst { it.id == 1L }
        list.adapter.getOnItemClickListener()!!.onItemClick(list.adapter, row(list.mRecyclerView, index), index)
        // The detail has loaded once the purpose name 住宿费 shows. Before that, the screen may hold
        // only labels.
        waitUntil { idle(); (current() as? ProjectManagementPaymentInfoFragment)?.let { texts(it.requireView()).any { t -> t.contains("住宿费") } } == true }
        val screen = texts(current()!!.requireView())
        assertTrue(screen.toString(), screen.containsAll(listOf("济南分公司", "现场采样差旅")))
        // The numbers are consistent with two purpose totals, 300 and 550, and their sum 850, the
        // amount the list row showed.
        assertTrue(screen.toString(), screen.any { it.contains("300") } && screen.any { it.contains("550") } && screen.any { it.contains("850") })
        // The prefix match accepts any of several days in one month, so a detail row's exact day
        // is not fixed.
        assertTrue(screen.toString(), screen.contains("费用产生日期：") && screen.any { it.startsWith("2024-03-1") })
    }
}
