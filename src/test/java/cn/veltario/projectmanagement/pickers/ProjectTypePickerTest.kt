/*
 * Registers an observer on the picker's LiveEventBus channel, then starts the picker and waits for
 * its eight rows. It checks the group and type labels and that submit starts disabled, toggles
 * rows, and verifies the check states and the counted submit title. Submitting must post exactly
 * the checked types and return to the opener. The observer is added before the picker opens and
 * removed after submit, so nothing posted is missed and later tests do not keep collecting.
 */
package cn.veltario.projectmanagement.pickers

import android.widget.CheckedTextView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ListContentEntity
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.expand.SelectProjectTypeFragment
import cn.veltario.projectmanagement.widget.button.SubmitButton
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** N6 (unreachable in the app, started directly): multi-choice of project types, posted on its TAG. */
class ProjectTypePickerTest : PickerTest() {

    @Test
    fun checkedTypesAreCountedAndPosted() {
        signIn()
        var posted: ListContentEntity? = null
        val onPosted = Observer<ListContentEntity> { posted = it }
        // The observer is registered before the picker starts, so the post made on submit is
        // caught; it is removed again after submitting.
        LiveEventBus.get(SelectProjectTypeFragment.TAG, ListContentEntity::class.java).observeForever(onPosted)
        val picker = SelectProjectTypeFragment()
        open(picker)
        val root = picker.requireView()
        val rv = root.findViewById<RecyclerView>(R.id.mRecyclerView)
        // This waits on the adapter's item count rather than rowCount, because the eight items
        // read below include the group titles as well as the types.
        waitUntil { idle(); rv.adapter?.itemCount == 8 }
        // groups (5-char tree codes) as full-width titles, their types (10-char codes) below
        val labels = (0 until 8).map { (row(rv, it) as TextView).text.toString() }
        assertEquals(listOf("环境检测类", "化工", "冶金", "安全评价类", "建筑施工", "危化品储存", "职业卫生类", "机械制造"), labels)
        val submit = root.findViewById<SubmitButton>(R.id.submit)
        // No type is checked yet, so the submit title is disabled.
        assertFalse(submit.tvTitle.isEnabled)

        row(rv, 2).performClick() // 冶金
        row(rv, 7).performClick() // 机械制造
        row(rv, 1).performClick() // 化工
        // A second tap unchecks 化工, which leaves rows 2 and 7 checked; that count of 2 gives the
        // title "提交(2)".
        row(rv, 1).performClick() // 化工 again: unchecked
        idle()
        assertTrue((row(rv, 2) as CheckedTextView).isChecked)
        assertFalse((row(rv, 1) as CheckedTextView).isChecked)
        assertTrue(submit.tvTitle.isEnabled)
        assertEquals("提交(2)", submit.tvTitle.text.toString())

        submit.tvTitle.performClick()
        idle()
        LiveEventBus.get(SelectProjectTypeFragment.TAG, ListContentEntity::class.java).removeObserver(onPosted)
        // Only the two still-checked types are posted, with their ids; 化工, which was checked and
        // then unchecked, is absent.
        assertEquals(listOf(102L to "冶金", 301L to "机械制造"), posted?.list?.map { it.id to it.name })
        assertSame(opener, current())
    }
}
