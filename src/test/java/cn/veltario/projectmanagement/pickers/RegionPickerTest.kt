/*
 * Signs in and opens the region picker, then reads each level's rows from their tv_text views.
 * Tapping a row's arrow drills down and adds a tab, and tapping the first tab goes back up and
 * drops the deeper tab. Only a plain tap on a row chooses it: the callback gets the region's code,
 * full name and short name, and the picker pops back to the opener.
 */
package cn.veltario.projectmanagement.pickers

import android.view.ViewGroup
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.RegionEntity
import cn.veltario.projectmanagement.ui_function.region.SelectRegionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** N4: the region picker as G3/F2 open it (SelectRegionFragment.newInstance { region -> … }). */
class RegionPickerTest : PickerTest() {

    @Test
    fun drillDownGoUpByTabAndChooseARegion() {
        signIn()
        var chosen: RegionEntity? = null
        // chosen stays null while the test drills through levels, and is set only when a row
        // itself is tapped.
        val picker = SelectRegionFragment.newInstance { chosen = it }
        open(picker)
        val root = picker.requireView()
        var rv = waitForTexts(root, R.id.mRecyclerView, R.id.tv_text, listOf("山东", "北京"))

        // arrow = drill down: 山东 → its cities, one more tab
        row(rv, 0).findViewById<android.view.View>(R.id.iv_next).performClick()
        rv = waitForTexts(root, R.id.mRecyclerView, R.id.tv_text, listOf("济南", "青岛"))
        val tabs = root.findViewById<ViewGroup>(R.id.tabs)
        // Two tabs after one drill-down: the provinces and 山东's cities.
        assertEquals(2, tabViews(tabs).size)

        // first tab = back to the provinces
        tap(tabViews(tabs)[0])
        rv = waitForTexts(root, R.id.mRecyclerView, R.id.tv_text, listOf("山东", "北京"))
        // Going back to the provinces removes the cities tab again.
        assertEquals(1, tabViews(tabs).size)

        // 北京 → 市辖区 → 东城区, tap = choose
        row(rv, 1).findViewById<android.view.View>(R.id.iv_next).performClick()
        rv = waitForTexts(root, R.id.mRecyclerView, R.id.tv_text, listOf("市辖区"))
        row(rv, 0).findViewById<android.view.View>(R.id.iv_next).performClick()
        rv = waitForTexts(root, R.id.mRecyclerView, R.id.tv_text, listOf("东城区"))
        // Three arrow taps have only drilled down, so nothing has been chosen yet.
        assertNull(chosen)
        // A tap on the row, not on its arrow, chooses 东城区 and closes the picker.
        row(rv, 0).performClick()
        idle()
        assertEquals("110101", chosen?.regionCode)
        assertEquals("北京市东城区", chosen?.regionName)
        assertEquals("东城区", chosen?.shortName)
        assertSame(opener, current())
    }
}
