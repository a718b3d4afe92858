/*
 * Runs the staff user's task list from app start: it opens MainActivity, taps 我负责的任务 on the 功能
 * grid, and checks the three tasks and one progress label. It then drives the filter dialog by
 * walking view trees instead of fixed ids. The local `all` helper flattens a view tree. The test
 * uses it to find the top bar's filter button, the dialog's data binding, and the clickable
 * ancestor of a chosen option. The steps must run in order: the dialog has to be in the child
 * fragment manager before its binding is read, and the option dialog must be showing before its
 * text is searched.
 */
package cn.veltario.projectmanagement.mytasks

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDialogFragment
import cn.veltario.projectmanagement.support.AppTest
import cn.veltario.projectmanagement.support.layout
import cn.veltario.projectmanagement.support.openFunction
import cn.veltario.projectmanagement.support.openMain
import cn.veltario.projectmanagement.support.dialogTexts
import cn.veltario.projectmanagement.support.dialogs
import cn.veltario.projectmanagement.support.texts
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_task.MyResponsibleTaskListFragment
import cn.veltario.projectmanagement.widget.button.SubmitButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.ProjectFilterBinding

/** J1 from the start: MainActivity → 功能 → 我负责的任务 as staff (李员工), and its filter. */
class MyTaskListTest : AppTest() {

    /**
     * Yields the view itself and then each child's subtree in child order, so `last()` and `first`
     * on the result follow layout order. A view that is not a ViewGroup yields only itself.
     */
    private fun all(v: View): List<View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun j1_listsMyTasksAndFiltersThem() {
        val main = openMain("staff", "staff123")
        val list = openFunction(main, "我负责的任务") as MyResponsibleTaskListFragment
        waitUntil { list.dataList.size == 3 }
        assertEquals(listOf("现场采样", "水质采样", "冶金检测"), list.dataList.map { it.name })
        layout(main)
        assertTrue(texts(list.requireView()).contains("进度：50%"))

        // the top bar's filter button: task name 采样, not finished
        all(list.requireView().findViewById(R.id.topbar)).filterIsInstance<ImageButton>().last().performClick()
        waitUntil { list.childFragmentManager.fragments.any { it is BaseDialogFragment } }
        val dialog = list.childFragmentManager.fragments.filterIsInstance<BaseDialogFragment>().last()
        // getBinding gives null for views that are not binding roots, so firstNotNullOf returns
        // the ProjectFilterBinding attached to the dialog's content.
        val filter = all(dialog.requireView()).firstNotNullOf { DataBindingUtil.getBinding<ProjectFilterBinding>(it) }
        filter.etKeywords.editText.setText("采样")
        // The first view under selectFinished that has a click listener opens a separate choice
        // dialog, whose options are searched by text below.
        all(filter.selectFinished).first { it.hasOnClickListeners() }.performClick()
        waitUntil { dialogTexts().contains("未完成") }
        var choice: View? = all(dialogs().last().window!!.decorView).first { it is TextView && it.text.toString() == "未完成" }
        // The TextView holding 未完成 may not take clicks itself, so the loop climbs to the nearest
        // clickable ancestor.
        while (choice != null && !choice.isClickable) choice = choice.parent as? View
        choice!!.performClick()
        dialog.requireView().findViewById<SubmitButton>(R.id.submit_button).tvTitle.performClick()
        // Of 现场采样, 水质采样 and 冶金检测, only the two whose names contain 采样 remain, and neither is
        // finished.
        waitUntil { list.dataList.map { it.name } == listOf("现场采样", "水质采样") }

        // a reload starts unfiltered again
        list.loadData()
        waitUntil { list.dataList.size == 3 }
    }
}
