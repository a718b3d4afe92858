package cn.veltario.projectmanagement.collections

import cn.veltario.projectmanagement.support.resumed
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import cn.veltario.projectmanagement.MainActivity
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.contract_review.ContractAuditRecordEntity
import cn.veltario.projectmanagement.entity.project_management.CollectionAllocationListEntity
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import cn.veltario.projectmanagement.entity.project_management.InvoiceConfirm
import cn.veltario.projectmanagement.support.AppTest
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementListFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.InvoiceCancellationMemoFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management.*
import cn.veltario.projectmanagement.support.dialogTexts
import cn.veltario.projectmanagement.support.dialogs
import cn.veltario.projectmanagement.support.find
import cn.veltario.projectmanagement.support.openFunction
import cn.veltario.projectmanagement.support.openMain
import cn.veltario.projectmanagement.widget.button.SubmitButton
import cn.veltario.projectmanagement.widget.edit.MySelectView
import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import unnamed.observe
import unnamed.post

/**
 * Jobs I21–I34: a project's collections (收款), invoices and invoice cancellations,
 * driven through the app's screens as a signed-in project leader (staff, leader of project 1)
 * reaches them: 功能 → 项目管理 → row 回款管理 → the collection list and its row actions.
 */
class CollectionJobsTest : AppTest() {

    private lateinit var activity: MainActivity

    /** Signed in as staff, on the main screen (MainActivity sets the user and the token of every request). */
    @Before
    fun signIn() {
        activity = openMain("staff", "staff123")
    }

    // ---- helpers: the screens as the app opens them, and the server's answers -------------------

    private inline fun <reified F : QMUIFragment> current(): F = activity.currentFragment as F

    private inline fun <reified F : QMUIFragment> waitFor(crossinline ready: (F) -> Boolean = { true }): F {
        waitUntil { (activity.currentFragment as? F)?.let { it.isResumed && ready(it) } == true }
        return current()
    }

    /** 功能 → 项目管理 → project 1's row → 回款管理. */
    private fun openCollectionList(): ProjectManagementCollectionManagementListFragment {
        val projects = openFunction(activity, "项目管理") as ProjectManagementListFragment
        waitUntil { projects.dataList.isNotEmpty() }
        val position = projects.dataList.indexOfFirst { it.id == 1L }
        projects.mRecyclerView.scrollToPosition(position)
        waitUntil { true }
        clickChild(projects.adapter.getViewByPosition(position, R.id.bt_collection_management))
        return waitFor { it.dataList.isNotEmpty() && it.infoViewModel?.info != null }
    }

    /** The top bar's right-hand image button (add). */
    private fun rightButton(screen: QMUIFragment): View {
        fun walk(v: View): View? = if (v is android.widget.ImageButton && v.visibility == View.VISIBLE) v
            else (v as? ViewGroup)?.let { g -> (g.childCount - 1 downTo 0).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return walk(screen.requireView().findViewById(R.id.topbar))!!
    }

    private fun clickChild(view: View?) {
        assertNotNull("view not shown", view)
        view!!.performClick()
        waitUntil { true }
    }

    /** The view [id] of the row at [position], scrolled into view. */
    private fun rowView(list: ProjectManagementCollectionManagementListFragment, position: Int, id: Int): View? {
        list.mRecyclerView.scrollToPosition(position)
        waitUntil { true }
        return list.adapter.getViewByPosition(position, id)
    }

    /** Clicks the row action [id] of the collection with [collectionId]. */
    private fun clickRow(list: ProjectManagementCollectionManagementListFragment, collectionId: Long, id: Int) {
        val position = list.dataList.indexOfFirst { it.id == collectionId }
        assertTrue("collection $collectionId not listed", position >= 0)
        val view = rowView(list, position, id)
        assertEquals(View.VISIBLE, view?.visibility)
        clickChild(view)
    }

    /** A SubmitButton's tap lands on its inner title, where its listener is. */
    private fun press(button: SubmitButton) = clickChild(button.tvTitle)

    /** Taps the dialog's [text] (a button, or an entry of a choice list, which clicks as a whole). */
    private fun clickDialogButton(text: String) {
        waitUntil { text in dialogTexts() }
        var v: View? = dialogs().reversed().firstNotNullOfOrNull { d -> d.window?.decorView?.let { find(it, text) } }
        while (v != null && !v.hasOnClickListeners() && v !is QMUIDialogMenuItemView) v = v.parent as? View
        clickChild(v)
    }

    /** Opens a select view's choice list and picks [item]. */
    private fun choose(select: MySelectView, item: String) {
        fun clickable(v: View): View? = if (v.hasOnClickListeners()) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        clickChild(clickable(select))
        clickDialogButton(item)
    }

    /** Types [amount] into the allocation row at [index]. */
    private fun enterAmount(allocation: CollectionAllocationListFragment, index: Int, amount: String) =
        (allocation.adapter.getViewByPosition(index + allocation.adapter.headerLayoutCount, R.id.etAmount) as EditText).setText(amount)

    /** A server answer decoded as the app decodes it. */
    private inline fun <reified T> fetch(url: String, params: Map<String, Any?> = emptyMap()): T? {
        var data: T? = null
        var done = false
        post(url, params).observe<T>(resumed, onFinish = { done = true }, error = null) { d, _ -> data = d }
        waitUntil { done }
        return data
    }

    private fun collections(): List<CollectionManagementEntity> =
        fetch<HttpLoadMoreEntity<CollectionManagementEntity>>(
            "project/projects/collectionNote/getState/v1/1", mapOf("pageStart" to 0, "pageSize" to 100)
        )?.data.orEmpty()

    /** Adds a collection of [amount] through the add screen and returns it as the server keeps it. */
    private fun addCollection(list: ProjectManagementCollectionManagementListFragment, amount: String, report: Boolean = false): CollectionManagementEntity {
        val before = collections().map { it.id }.toSet()
        rightButton(list).performClick()
        val add = waitFor<AddCollectionManagement> { it.isAdded }
        waitUntil { runCatching { add.binding.viewModel != null }.getOrDefault(false) }
        add.binding.amountEdit.setText(amount)
        add.binding.amountRemarkEdit.setText("测试收款")
        choose(add.binding.tv2, "济南分公司")
        choose(add.binding.needInvoiceSelect, "否")
        press(if (report) add.binding.btReported else add.binding.btSave)
        waitFor<ProjectManagementCollectionManagementListFragment> { l -> l.dataList.any { it.id !in before } }
        return collections().first { it.id !in before }
    }

    // ---- one test per job -------------------------------------------------------------------

    /** I21: the list shows the project's amounts above its collections, with each row's actions. */
    @Test
    fun collectionListShowsProjectAmountsAndRows() {
        val list = openCollectionList()
        val info = list.infoViewModel!!
        assertEquals("华盛化工环境检测项目", info.projectNameView.getDescription())
        assertEquals(info.info!!.contractAmount, info.contractAmountView.getDescription().replace(",", ""))
        val ids = list.dataList.map { it.id }
        assertEquals(collections().map { it.id }.take(ids.size), ids)
        val reported = list.dataList.indexOfFirst { it.noteStatus == 20 }
        assertEquals(View.VISIBLE, rowView(list, reported, R.id.fragment_collection_management_magnify_timeline)?.visibility)
        assertEquals(View.GONE, rowView(list, reported, R.id.fragment_delete_project_information)?.visibility)
    }

    /** I22: a new collection application is saved and the list reloads with it; editing saves changes. */
    @Test
    fun addAndEditCollectionApplication() {
        val list = openCollectionList()
        val added = addCollection(list, "1234")
        assertEquals(1234.0, added.amount!!.toDouble(), 0.0)
        assertEquals(10, added.noteStatus)
        assertEquals("济南华盛化工有限公司", added.payUnit)
        assertEquals(1L, added.collectionDeptId)
        assertEquals(2, added.needInvoice)

        clickRow(current(), added.id!!, R.id.fragment_collection_management_magnify_progress)
        val edit = waitFor<AddCollectionManagement> { runCatching { it.binding.viewModel != null }.getOrDefault(false) }
        edit.binding.amountEdit.setText("2000")
        press(edit.binding.btSave)
        waitFor<ProjectManagementCollectionManagementListFragment> { l -> l.dataList.any { it.id == added.id && it.amount?.toDouble() == 2000.0 } }
    }

    /** I23: deleting a collection after confirming removes its row. */
    @Test
    fun deleteCollection() {
        val list = openCollectionList()
        val added = addCollection(list, "100")
        clickRow(current(), added.id!!, R.id.fragment_delete_project_information)
        clickDialogButton("删除")
        waitUntil { current<ProjectManagementCollectionManagementListFragment>().dataList.none { it.id == added.id } }
        assertTrue(collections().none { it.id == added.id })
    }

    /** I24: reporting asks "上报后不可修改" and the reloaded row is reported (20). */
    @Test
    fun reportCollection() {
        val list = openCollectionList()
        val added = addCollection(list, "100")
        clickRow(current(), added.id!!, R.id.fragment_supervise_staff_blacklist_tv)
        assertTrue("上报后不可修改，确定上报吗？" in dialogTexts())
        clickDialogButton("确定")
        waitUntil { current<ProjectManagementCollectionManagementListFragment>().dataList.any { it.id == added.id && it.noteStatus == 20 } }
    }

    /** I25: withdrawing a report returns the collection to 10. */
    @Test
    fun withdrawCollectionReport() {
        val list = openCollectionList()
        val added = addCollection(list, "100", report = true)
        assertEquals(20, added.noteStatus)
        clickRow(current(), added.id!!, R.id.fragment_collection_management_magnify_timeline)
        assertTrue("确定撤回上报吗？" in dialogTexts())
        clickDialogButton("确定")
        waitUntil { current<ProjectManagementCollectionManagementListFragment>().dataList.any { it.id == added.id && it.noteStatus == 10 } }
    }

    /** I26: the detail of a confirmed collection shows its receipts, invoices and allocations. */
    @Test
    fun collectionDetail() {
        val list = openCollectionList()
        val position = list.dataList.indexOfFirst { it.id == 1L }
        list.adapter.getOnItemClickListener()!!.onItemClick(list.adapter, list.mRecyclerView, position)
        val detail = waitFor<CollectionManagementInfoFragment> { it.binding.container.childCount > 0 }
        assertEquals(1L, detail.binding.entity?.id)
        assertEquals(1, detail.binding.confirmDetailLayout.childCount)
        assertEquals(2, detail.binding.invoiceLayout.childCount)
        assertEquals(fetch<List<CollectionAllocationListEntity>>("project/projects/collectionDistribution/list/v1", mapOf("collectionId" to 1))!!.size,
            detail.binding.container.childCount)
    }

    /**
     * I27: applying for (reissuing) an invoice sends the invoice and goes back to the list; without
     * 开票金额 the form asks for it and sends nothing.
     */
    @Test
    fun applyInvoice() {
        val list = openCollectionList()
        clickRow(list, 1L, R.id.fragment_collection_management_magnify_upload_evidence)
        val apply = waitFor<ApplicationInvoiceFragment> { runCatching { it.binding.viewModel != null }.getOrDefault(false) }
        val amount = apply.binding.invoiceAmountEdit.text
        apply.binding.invoiceAmountEdit.setText("")
        apply.binding.invoiceRemarkEdit.setText("重开")
        press(apply.binding.btSave)
        assertTrue(dialogTexts().toString(), "请输入开票金额" in dialogTexts())
        assertTrue(activity.currentFragment is ApplicationInvoiceFragment)
        assertEquals(amount, fetch<CollectionManagementEntity>("project/projects/collectionNote/getEntityById/v1/1")!!.invoice?.invoiceAmount)

        apply.binding.invoiceAmountEdit.setText(amount)
        val end = System.currentTimeMillis() + 1000 // the button takes one tap a second
        waitUntil { System.currentTimeMillis() > end }
        press(apply.binding.btSave)
        waitFor<ProjectManagementCollectionManagementListFragment>()
        val note = fetch<CollectionManagementEntity>("project/projects/collectionNote/getEntityById/v1/1")!!
        assertEquals("重开", note.invoice?.invoiceRemark)
        assertEquals(amount, note.invoice?.invoiceAmount)
        assertEquals(10, note.invoiceStatus)
    }

    /** I28: confirming receipt of the invoice marks it signed for (30). */
    @Test
    fun confirmInvoiceReceipt() {
        val list = openCollectionList()
        clickRow(list, 1L, R.id.fragment_collection_management_magnify_generate_invoice)
        val verify = waitFor<CollectionManagementInvoiceVerifyFragment> { it.binding.item != null }
        press(verify.binding.btSave)
        waitFor<ProjectManagementCollectionManagementListFragment>()
        assertEquals(30, fetch<CollectionManagementEntity>("project/projects/collectionNote/getEntityById/v1/1")!!.invoiceStatus)
    }

    /** I29: the received amount is allocated to the task groups. */
    @Test
    fun allocateReceivedCollection() {
        val list = openCollectionList()
        clickRow(list, 1L, R.id.fragment_collection_management_magnify_distribute_receipts)
        val allocation = waitFor<CollectionAllocationListFragment> { it.dataList.isNotEmpty() }
        val amounts = listOf("30000", "20000")
        amounts.forEachIndexed { i, amount -> enterAmount(allocation, i, amount) }
        press(allocation.requireView().findViewById(R.id.btSave))
        waitFor<ProjectManagementCollectionManagementListFragment>()
        val saved = fetch<List<CollectionAllocationListEntity>>("project/projects/collectionDistribution/list/v1", mapOf("collectionId" to 1))!!
        assertEquals(amounts.map { it?.toDouble() }, saved.map { it.amount?.toDouble() })
    }

    /** I30: the invoice's latest audit round is shown as a timeline. */
    @Test
    fun invoiceAuditRecord() {
        val list = openCollectionList()
        clickRow(list, 1L, R.id.fragment_collection_management_magnify_report)
        val record = waitFor<InvoiceAuditRecordFragment> { it.dataList.isNotEmpty() }
        val newest = fetch<List<ContractAuditRecordEntity>>("project/projects/invoiceAudit/getNewestExamineByPid/v1/1")!!
        assertEquals(newest.map { it.id }, record.dataList.map { it.id })
        assertEquals(2, record.dataList.last().type)
    }

    /** I31–I34: a cancellation application is created, listed, shown and its memo read. */
    @Test
    fun invoiceCancellationApplication() {
        val list = openCollectionList()
        clickRow(list, 1L, R.id.fragment_collection_management_magnify_confirm_receipt)
        val before = fetch<List<InvoiceConfirm>>("project/projects/invoiceCancel/getListByInvoiceId/v1/1")!!.size
        val applications = waitFor<InvoiceCancellationManagementListFragment> { it.dataList.size == before }

        // I32: tick an invoice, pick a reason, submit
        rightButton(applications).performClick()
        val form = waitFor<InvoiceCancellationListFragment> { it.dataList.isNotEmpty() }
        form.adapter.getOnItemClickListener()!!.onItemClick(form.adapter, form.mRecyclerView, 0)
        assertEquals(form.dataList.first().invoiceAmount?.toDouble(), form.footerBinding.amount?.toDouble())
        form.footerBinding.cause.setText("发票信息有误", 10)
        press(form.footerBinding.btSave)
        clickDialogButton("确定")
        val listed = waitFor<InvoiceCancellationManagementListFragment> { it.dataList.size == before + 1 }
        val created = listed.dataList.first()
        assertEquals("发票信息有误", created.cancelRemark)
        assertEquals(10L, created.auditStatus)

        // I31: a pending application blocks a new one
        rightButton(listed).performClick()
        waitUntil { true }
        assertTrue(activity.currentFragment is InvoiceCancellationManagementListFragment)

        // I33: the application's detail
        listed.adapter.getOnItemClickListener()!!.onItemClick(listed.adapter, listed.mRecyclerView, 0)
        val info = waitFor<InvoiceCancellationListInfoFragment> { it.binding.detailsContainer.childCount > 0 }
        assertEquals(created.detailsList!!.size, info.binding.detailsContainer.childCount)
        activity.popBackStack()

        // I34: the memo of the application
        val back = waitFor<InvoiceCancellationManagementListFragment> { it.dataList.isNotEmpty() }
        clickChild(back.adapter.getViewByPosition(0, R.id.btViewLog))
        val memo = waitFor<InvoiceCancellationMemoFragment> { it.dataList.isNotEmpty() }
        assertEquals(" 发起作废申请", memo.dataList.first().auditStatusName)
    }

    // ---- rules ---------------------------------------------------------------------------------

    /** Allocations may not exceed the received amount: the screen refuses, the server keeps the old amounts. */
    @Test
    fun allocationBeyondReceivedIsRefused() {
        val list = openCollectionList()
        clickRow(list, 1L, R.id.fragment_collection_management_magnify_distribute_receipts)
        val allocation = waitFor<CollectionAllocationListFragment> { it.dataList.isNotEmpty() }
        val kept = fetch<List<CollectionAllocationListEntity>>("project/projects/collectionDistribution/list/v1", mapOf("collectionId" to 1))!!
        allocation.dataList.indices.forEach { enterAmount(allocation, it, "99999999") }
        press(allocation.requireView().findViewById(R.id.btSave))
        waitUntil { true }
        assertTrue(activity.currentFragment is CollectionAllocationListFragment)
        assertEquals(kept.map { it.amount }, fetch<List<CollectionAllocationListEntity>>("project/projects/collectionDistribution/list/v1", mapOf("collectionId" to 1))!!.map { it.amount })
    }

    /** A task group left at zero is named and nothing is saved. */
    @Test
    fun allocationWithAZeroGroupIsRefused() {
        val list = openCollectionList()
        clickRow(list, 1L, R.id.fragment_collection_management_magnify_distribute_receipts)
        val allocation = waitFor<CollectionAllocationListFragment> { it.dataList.isNotEmpty() }
        enterAmount(allocation, 0, "0.00")
        press(allocation.requireView().findViewById(R.id.btSave))
        waitUntil { true }
        assertTrue(activity.currentFragment is CollectionAllocationListFragment)
    }

    /** A cancellation without a ticked invoice is not submitted (a new application, or the pending one's edit). */
    @Test
    fun cancellationNeedsATickedInvoice() {
        val list = openCollectionList()
        clickRow(list, 1L, R.id.fragment_collection_management_magnify_confirm_receipt)
        val before = fetch<List<InvoiceConfirm>>("project/projects/invoiceCancel/getListByInvoiceId/v1/1")!!
        val applications = waitFor<InvoiceCancellationManagementListFragment> { it.dataList.size == before.size }
        if (before.firstOrNull()?.auditStatus.let { it == null || it == 20L || it == 40L }) rightButton(applications).performClick()
        else clickChild(applications.adapter.getViewByPosition(0, R.id.ll_audit))
        val form = waitFor<InvoiceCancellationListFragment> { it.dataList.isNotEmpty() }
        form.dataList.indices.filter { form.dataList[it].checked }
            .forEach { form.adapter.getOnItemClickListener()!!.onItemClick(form.adapter, form.mRecyclerView, it) }
        press(form.footerBinding.btSave)
        assertTrue(activity.currentFragment is InvoiceCancellationListFragment)
        val after = fetch<List<InvoiceConfirm>>("project/projects/invoiceCancel/getListByInvoiceId/v1/1")!!
        assertEquals(before.map { it.id to it.cancelAmount }, after.map { it.id to it.cancelAmount })
    }

    /** The server refuses an amount above the contract's unapplied amount; the list keeps its rows. */
    @Test
    fun applicationBeyondTheContractIsRefused() {
        val list = openCollectionList()
        val before = collections().map { it.id }
        rightButton(list).performClick()
        val add = waitFor<AddCollectionManagement> { runCatching { it.binding.viewModel != null }.getOrDefault(false) }
        add.binding.amountEdit.setText("999999999")
        press(add.binding.btSave)
        waitUntil { true }
        assertTrue(activity.currentFragment is AddCollectionManagement)
        assertEquals(before, collections().map { it.id })
    }
}
