package cn.veltario.projectmanagement.collections

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.UserEntity
import cn.veltario.projectmanagement.entity.project_management.CollectionAllocationListEntity
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import cn.veltario.projectmanagement.entity.project_management.InvoiceConfirm
import cn.veltario.projectmanagement.support.AppTest
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.InvoiceCancellationMemoFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management.*
import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.arch.QMUIFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.HttpManager
import unnamed.UserViewModel
import unnamed.headMap
import unnamed.observe
import unnamed.post

/** Stands where MainActivity does (it is not built yet): the activity whose container holds the screens. */
class CollectionHostActivity : QMUIFragmentActivity()

/**
 * Issue 11, jobs I21–I34: a project's collections (收款), invoices and invoice cancellations,
 * driven through the app's screens as a signed-in project leader (staff, leader of project 1)
 * reaches them: 我负责的项目 → row 回款管理 → the collection list and its row actions.
 */
class CollectionJobsTest : AppTest() {

    private lateinit var activity: CollectionHostActivity

    private val owner = object : LifecycleOwner {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    /** Signed in as staff: the user in the activity's UserViewModel and the token on every request, as MainActivity sets them. */
    @Before
    fun signIn() {
        var user: UserEntity? = null
        var done = false
        post("base/userLogin/login/v1", mapOf("username" to "staff", "password" to "staff123", "tmpAuthCode" to null))
            .observe<UserEntity>(owner, onFinish = { done = true }) { data, _ -> user = data }
        waitUntil { done }
        registerBindings()
        activity = Robolectric.buildActivity(CollectionHostActivity::class.java).setup().get()
        ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).get(UserViewModel::class.java).setUser(user)
        HttpManager.instance.headMap = mapOf("Authorization" to "Bearer ${user!!.token}")
    }

    // ---- helpers: the screens as the app opens them, and the server's answers -------------------

    private inline fun <reified F : QMUIFragment> current(): F = activity.currentFragment as F

    private inline fun <reified F : QMUIFragment> waitFor(crossinline ready: (F) -> Boolean = { true }): F {
        try { waitUntil { (activity.currentFragment as? F)?.let { it.isResumed && ready(it) } == true } }
        catch (e: IllegalStateException) { System.err.println("DEBUG at ${activity.currentFragment} toast=${ShadowToast.getTextOfLatestToast()}"); throw e }
        return current()
    }

    /** Project 1's 回款管理 (ProjectManagementListFragment's row button starts this list with the row's id). */
    private fun openCollectionList(): ProjectManagementCollectionManagementListFragment {
        activity.startFragment(ProjectManagementCollectionManagementListFragment(1L))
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

    /** Clicks the row action [id] of the collection with [collectionId]. */
    private fun clickRow(list: ProjectManagementCollectionManagementListFragment, collectionId: Long, id: Int) {
        val position = list.dataList.indexOfFirst { it.id == collectionId }
        assertTrue("collection $collectionId not listed", position >= 0)
        list.mRecyclerView.scrollToPosition(position)
        waitUntil { true }
        val view = list.adapter.getViewByPosition(position, id)
        assertEquals(View.VISIBLE, view?.visibility)
        clickChild(view)
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Taps the dialog button labelled [label] (the confirm dialogs' 确定). */
    private fun clickDialogButton(label: String) {
        val button = findText(latestDialog().window!!.decorView, label)
        assertNotNull("no button $label", button)
        button!!.performClick()
        waitUntil { true }
    }

    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text?.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** A server answer decoded as the app decodes it. */
    private inline fun <reified T> fetch(url: String, params: Map<String, Any?> = emptyMap()): T? {
        var data: T? = null
        var done = false
        post(url, params).observe<T>(owner, onFinish = { done = true }, error = null) { d, _ -> data = d }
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
        add.binding.tv2.setText("济南分公司", 1)
        add.binding.needInvoiceSelect.setText("否", 2)
        add.entity.needInvoice = 2
        add.entity.collectionDeptId = 1
        (if (report) add.binding.btReported else add.binding.btSave).performClick()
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
        assertEquals(collections().map { it.id }, ids)
        val reported = list.dataList.indexOfFirst { it.noteStatus == 20 }
        assertEquals(View.VISIBLE, list.adapter.getViewByPosition(reported, R.id.fragment_collection_management_magnify_timeline)?.visibility)
        assertEquals(View.GONE, list.adapter.getViewByPosition(reported, R.id.fragment_delete_project_information)?.visibility)
    }

    /** I22: a new collection application is saved and the list reloads with it; editing saves changes. */
    @Test
    fun addAndEditCollectionApplication() {
        val list = openCollectionList()
        val added = addCollection(list, "1234")
        assertEquals("1234.00", added.amount)
        assertEquals(10, added.noteStatus)
        assertEquals("济南华盛化工有限公司", added.payUnit)

        clickRow(current(), added.id!!, R.id.fragment_collection_management_magnify_progress)
        val edit = waitFor<AddCollectionManagement> { runCatching { it.binding.viewModel != null }.getOrDefault(false) }
        edit.binding.amountEdit.setText("2000")
        edit.binding.btSave.performClick()
        waitFor<ProjectManagementCollectionManagementListFragment> { l -> l.dataList.any { it.id == added.id && it.amount == "2000.00" } }
    }

    /** I23: deleting a collection after confirming removes its row. */
    @Test
    fun deleteCollection() {
        val list = openCollectionList()
        val added = addCollection(list, "100")
        clickRow(current(), added.id!!, R.id.fragment_delete_project_information)
        clickDialogButton("确定")
        waitUntil { current<ProjectManagementCollectionManagementListFragment>().dataList.none { it.id == added.id } }
        assertTrue(collections().none { it.id == added.id })
    }

    /** I24: reporting asks "上报后不可修改" and the reloaded row is reported (20). */
    @Test
    fun reportCollection() {
        val list = openCollectionList()
        val added = addCollection(list, "100")
        clickRow(current(), added.id!!, R.id.fragment_supervise_staff_blacklist_tv)
        assertNotNull(findText(latestDialog().window!!.decorView, "上报后不可修改，确定上报吗？"))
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
        assertNotNull(findText(latestDialog().window!!.decorView, "确定撤回上报吗？"))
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

    /** I27: applying for (reissuing) an invoice sends the invoice and goes back to the list. */
    @Test
    fun applyInvoice() {
        val list = openCollectionList()
        clickRow(list, 1L, R.id.fragment_collection_management_magnify_upload_evidence)
        val apply = waitFor<ApplicationInvoiceFragment> { runCatching { it.binding.viewModel != null }.getOrDefault(false) }
        apply.binding.viewModel!!.entity.invoice!!.invoiceRemark = "重开"
        apply.binding.btSave.performClick()
        waitFor<ProjectManagementCollectionManagementListFragment>()
        val note = fetch<CollectionManagementEntity>("project/projects/collectionNote/getEntityById/v1/1")!!
        assertEquals("重开", note.invoice?.invoiceRemark)
        assertEquals(10, note.invoiceStatus)
    }

    /** I28: confirming receipt of the invoice marks it signed for (30). */
    @Test
    fun confirmInvoiceReceipt() {
        val list = openCollectionList()
        clickRow(list, 1L, R.id.fragment_collection_management_magnify_generate_invoice)
        val verify = waitFor<CollectionManagementInvoiceVerifyFragment> { it.binding.item != null }
        verify.binding.btSave.performClick()
        waitFor<ProjectManagementCollectionManagementListFragment>()
        assertEquals(30, fetch<CollectionManagementEntity>("project/projects/collectionNote/getEntityById/v1/1")!!.invoiceStatus)
    }

    /** I29: the received amount is allocated to the task groups. */
    @Test
    fun allocateReceivedCollection() {
        val list = openCollectionList()
        clickRow(list, 1L, R.id.fragment_collection_management_magnify_distribute_receipts)
        val allocation = waitFor<CollectionAllocationListFragment> { it.dataList.isNotEmpty() }
        val amounts = allocation.dataList.map { it.amount }
        allocation.view!!.findViewById<View>(R.id.btSave).performClick()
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
        assertEquals(listOf(1, 2), listOf(record.dataList.first().type, record.dataList.last().type))
        assertEquals(40, record.dataList.last().auditStatus)
    }

    /** I31–I34: a cancellation application is created, listed, shown and its memo read. */
    @Test
    fun invoiceCancellationApplication() {
        val list = openCollectionList()
        clickRow(list, 1L, R.id.fragment_collection_management_magnify_confirm_receipt)
        val applications = waitFor<InvoiceCancellationManagementListFragment>()
        val before = applications.dataList.size

        // I32: tick an invoice, pick a reason, submit
        rightButton(applications).performClick()
        val form = waitFor<InvoiceCancellationListFragment> { it.dataList.isNotEmpty() }
        form.adapter.getOnItemClickListener()!!.onItemClick(form.adapter, form.mRecyclerView, form.adapter.headerLayoutCount)
        assertEquals(form.dataList.first().invoiceAmount?.toDouble(), form.footerBinding.amount?.toDouble())
        form.footerBinding.cause.setText("发票信息有误", 10)
        form.footerBinding.btSave.performClick()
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
        allocation.dataList.forEach { it.amount = "99999999" }
        allocation.view!!.findViewById<View>(R.id.btSave).performClick()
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
        allocation.dataList.first().amount = "0.00"
        allocation.view!!.findViewById<View>(R.id.btSave).performClick()
        waitUntil { true }
        assertTrue(activity.currentFragment is CollectionAllocationListFragment)
    }

    /** A cancellation without a ticked invoice is not submitted. */
    @Test
    fun cancellationNeedsATickedInvoice() {
        val list = openCollectionList()
        clickRow(list, 1L, R.id.fragment_collection_management_magnify_confirm_receipt)
        val applications = waitFor<InvoiceCancellationManagementListFragment>()
        val before = fetch<List<InvoiceConfirm>>("project/projects/invoiceCancel/getListByInvoiceId/v1/1").orEmpty().size
        if (applications.dataList.firstOrNull()?.auditStatus.let { it == null || it == 20L || it == 40L }) {
            rightButton(applications).performClick()
            val form = waitFor<InvoiceCancellationListFragment> { it.dataList.isNotEmpty() }
            form.footerBinding.btSave.performClick()
            waitUntil { true }
            assertTrue(activity.currentFragment is InvoiceCancellationListFragment)
        }
        assertEquals(before, fetch<List<InvoiceConfirm>>("project/projects/invoiceCancel/getListByInvoiceId/v1/1").orEmpty().size)
    }

    /** The server refuses an amount above the contract's unapplied amount; the list keeps its rows. */
    @Test
    fun applicationBeyondTheContractIsRefused() {
        val list = openCollectionList()
        val before = collections().map { it.id }
        rightButton(list).performClick()
        val add = waitFor<AddCollectionManagement> { runCatching { it.binding.viewModel != null }.getOrDefault(false) }
        add.binding.amountEdit.setText("999999999")
        add.binding.btSave.performClick()
        waitUntil { true }
        assertTrue(activity.currentFragment is AddCollectionManagement)
        assertEquals(before, collections().map { it.id })
    }

    companion object {
        /**
         * The app's DataBinderMapperImpl stays out of the build until every binding it names
         * exists; until then DataBindingUtil is given this area's layouts by name, as that mapper
         * gives them.
         */
        private val layouts: Map<String, (DataBindingComponent?, View) -> ViewDataBinding> = mapOf(
            "project_management_collection_management_list_fragment" to { c, v -> unnamed.ProjectManagementCollectionManagementListFragmentBinding(c, v) },
            "item_project_management_collection_management_list_fragment" to { c, v -> unnamed.ItemProjectManagementCollectionManagementListFragmentBinding(c, v) },
            "fragment_add_collection_management" to { c, v -> unnamed.CollectionInvoiceBinding2(c, v) },
            "fragment_application_invoice" to { c, v -> unnamed.InvoiceDetailBinding(c, v) },
            "fragment_collection_management_info" to { c, v -> unnamed.CollectionDetailBinding(c, v) },
            "fragment_collection_management_collection_confirm_detail" to { c, v -> unnamed.NoteConfirmDetailBinding(c, v) },
            "fragment_collection_management_collection_invoice_detail" to { c, v -> unnamed.FragmentCollectionManagementCollectionInvoiceDetailBinding(c, v) },
            "fragment_collection_management_collection_allocation_detail" to { c, v -> unnamed.FragmentCollectionManagementCollectionAllocationDetailBinding(c, v) },
            "item_project_management_invoice_cancellation_list" to { c, v -> unnamed.NoteInvoiceItemBinding(c, v) },
            "fragment_collection_management_invoice_verify" to { c, v -> unnamed.CollectionInvoiceBinding(c, v) },
            "item_project_management_collection_allocation_list" to { c, v -> unnamed.ItemProjectManagementCollectionAllocationListBinding(c, v) },
            "item_invoice_cancellation_management_list_fragment" to { c, v -> unnamed.InvoiceConfirmBinding(c, v) },
            "fragment_invoice_cancellation_list_header" to { c, v -> unnamed.FragmentInvoiceCancellationListHeaderBinding(c, v) },
            "fragment_invoice_cancellation_list_footer" to { c, v -> unnamed.FragmentInvoiceCancellationListFooterBinding(c, v) },
            "fragment_invoice_cancellation_list_info" to { c, v -> unnamed.CollectionCancelBinding(c, v) },
            "item_approve_and_initiate_a_project_approved_memo" to { c, v -> unnamed.ItemApproveAndInitiateAProjectApprovedMemoBinding(c, v) },
        )

        private val mapper = object : DataBinderMapper() {
            override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? {
                val tag = view.tag as? String ?: return null
                return layouts[tag.removePrefix("layout/").removeSuffix("_0")]?.invoke(component, view)
            }
            override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null
            override fun getLayoutId(tag: String?): Int {
                val name = tag?.removePrefix("layout/")?.removeSuffix("_0")?.takeIf { it in layouts } ?: return 0
                return R.layout::class.java.getField(name).getInt(null)
            }
            override fun convertBrIdToString(localId: Int): String? = null
        }

        @Volatile
        private var registered = false

        fun registerBindings() {
            if (registered || runCatching { Class.forName("cn.veltario.projectmanagement.DataBinderMapperImpl") }.isSuccess) return
            val f = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
            (f.get(null) as MergedDataBinderMapper).addMapper(mapper)
            registered = true
        }
    }
}
