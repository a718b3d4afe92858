/*
 * Opens a project's collection list, starts a new application from its last top-bar button, picks
 * an invoice unit from the dialog, and checks that both the unit's id and its name land in the
 * form's view model.
 */
package cn.veltario.projectmanagement.pickers

import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management.AddCollectionManagement
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management.ProjectManagementCollectionManagementListFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** N9: the invoice-unit field of a collection application (I15's 新增 on a project's 收款 list). */
class InvoiceUnitPickerTest : PickerTest() {

    @Test
    fun invoiceUnitsAreListedAndTheChoiceIsSet() {
        signIn()
        val list = ProjectManagementCollectionManagementListFragment(1L)
        open(list)
        topBarButtons(list).last().performClick()
        // The form is usable only once its binding has a view model, which also holds the result
        // checked below.
        waitUntil { idle(); (current() as? AddCollectionManagement)?.binding?.viewModel != null }
        val form = current() as AddCollectionManagement
        form.binding.tv5.performClick()
        waitUntil { idle(); dialogTexts().contains("青岛分公司账户") }
        assertEquals(true, dialogTexts().contains("济南分公司账户"))
        tapInDialog("青岛分公司账户")
        val invoice = form.binding.viewModel!!.entity.invoice!!
        // Comparing a pair checks the id and the name in one assertion.
        assertEquals(2L to "青岛分公司账户", invoice.invoiceUnitId to invoice.invoiceUnitName)
    }
}
