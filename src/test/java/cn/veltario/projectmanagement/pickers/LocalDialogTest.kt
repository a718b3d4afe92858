/*
 * Opens the 立项 add form from its list, then checks the year dialog twice: 取消 must leave
 * `projectsDate` null, and 确定 must store the year it offers. The expected year is read from the
 * device clock, the same way the dialog is checked against it.
 */
package cn.veltario.projectmanagement.pickers

import android.widget.NumberPicker
import cn.veltario.projectmanagement.simple_project.SimpleProjectTest
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.AddFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.ApproveAndInitiateAProjectListFragment
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** N10: the local year dialog of the 立项 form (G3) — no year after this one; 确定 sets it, 取消 nothing. */
class LocalDialogTest : SimpleProjectTest() {

    @Test
    fun yearPickerStopsAtThisYearAndSetsTheChosenYear() {
        signIn("manager", "manager123")
        val list = openFromGrid(ApproveAndInitiateAProjectListFragment::class.java).also { rows(it, 4) }
        topBarButtons(list).last().performClick() // 新增
        waitUntil { idle(); current() is AddFragment }
        val b = (current() as AddFragment).binding
        // Read at run time, so the test follows the clock rather than a fixed year.
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)

        b.projectsDateSelect.performClick()
        idle()
        assertEquals("选择年份", dialogTexts().first())
        // `single()` fails if the dialog holds anything other than exactly one NumberPicker.
        val year = views<NumberPicker>(ShadowDialog.getLatestDialog()!!.window!!.decorView).single()
        assertEquals(thisYear, year.maxValue)
        assertEquals(thisYear, year.value)
        tapInDialog("取消")
        assertNull(b.viewModel!!.projectEntity.projectsDate)

        b.projectsDateSelect.performClick()
        idle()
        // The picker starts on this year, so confirming without scrolling stores this year.
        tapInDialog("确定")
        assertEquals(thisYear, b.viewModel!!.projectEntity.projectsDate)
    }
}
