/*
 * Signs in, opens the pay-unit picker with "青岛" already typed, and checks that this text is both
 * the first query and the search box's content. It then clears the box, searches again to get the
 * wider list, and taps the first row. The callback must receive that unit's details, and the
 * picker must pop back to the opener.
 */
package cn.veltario.projectmanagement.pickers

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.project_management.PayUnitEntity
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.pay_unit.SelectPayUnitFragment
import cn.veltario.projectmanagement.widget.edit.MyEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** N5 as I22/I27 open it: SelectPayUnitFragment.newInstance(the typed pay unit) { unit -> … }. */
class PayUnitPickerTest : PickerTest() {

    @Test
    fun prefilledSearchThenNewSearchAndChoose() {
        signIn()
        var chosen: PayUnitEntity? = null
        // The callback stores the picked unit in a local so the assertions after the tap can read
        // it; it stays null until a row is clicked.
        val picker = SelectPayUnitFragment.newInstance("青岛") { chosen = it }
        open(picker)
        val root = picker.requireView()
        // the text typed on the form is the first query
        waitForTexts(root, R.id.mRecyclerView, FIRST_TEXT, listOf("青岛海洋建设集团"))
        val search = root.findViewById<MyEditText>(R.id.etSearch)
        assertEquals("青岛", search.text)

        // An empty query plus a click on the search button returns both units, with 济南华盛化工有限公司
        // first.
        search.setText("")
        root.findViewById<android.view.View>(R.id.btSearch).performClick()
        val rv = waitForTexts(root, R.id.mRecyclerView, FIRST_TEXT, listOf("济南华盛化工有限公司", "青岛海洋建设集团"))

        // Row 0 is 济南华盛化工有限公司, so the tax number, address and phone asserted below are that
        // unit's.
        row(rv, 0).performClick()
        idle()
        assertEquals("91370100MA3C000001", chosen?.payTrn)
        assertEquals("济南市历下区经十路1号", chosen?.payUntiAddress)
        assertEquals("0531-80000001", chosen?.payTelephone)
        // Choosing a unit also closes the picker, so the opener is current again.
        assertSame(opener, current())
    }
}
