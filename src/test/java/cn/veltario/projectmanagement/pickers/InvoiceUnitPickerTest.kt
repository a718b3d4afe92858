package cn.veltario.projectmanagement.pickers

import android.view.View
import android.widget.TextView
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management.AddCollectionManagement
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management.ProjectManagementCollectionManagementListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** N9: the invoice-unit field of a collection application (I15's 新增 on a project's 收款 list). */
class InvoiceUnitPickerTest : PickerTest() {

    private fun tapInDialog(text: String) {
        val out = ArrayList<TextView>()
        fun walk(v: View) {
            if (v is TextView && v.text.toString() == text) out.add(v)
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(ShadowDialog.getLatestDialog()!!.window!!.decorView)
        var v: View? = out.first()
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        idle()
    }

    @Test
    fun invoiceUnitsAreListedAndTheChoiceIsSet() {
        signIn()
        val list = ProjectManagementCollectionManagementListFragment(1L)
        open(list)
        topBarRightButton(list.requireView()).performClick()
        waitUntil { idle(); (current() as? AddCollectionManagement)?.binding?.viewModel != null }
        val form = current() as AddCollectionManagement
        form.binding.tv5.performClick()
        waitUntil { idle(); dialogTexts().contains("青岛分公司账户") }
        assertEquals(true, dialogTexts().contains("济南分公司账户"))
        tapInDialog("青岛分公司账户")
        val invoice = form.binding.viewModel!!.entity.invoice!!
        assertEquals(2L to "青岛分公司账户", invoice.invoiceUnitId to invoice.invoiceUnitName)
    }
}
