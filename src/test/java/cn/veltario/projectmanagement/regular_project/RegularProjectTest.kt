package cn.veltario.projectmanagement.regular_project

import androidx.recyclerview.widget.RecyclerView
import cn.veltario.projectmanagement.MainActivity
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.simple_project.SimpleProjectTest
import cn.veltario.projectmanagement.support.openFunction
import cn.veltario.projectmanagement.support.openMain
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management.AddProjectManagementApproveAndInitiateAProjectFragment
import cn.veltario.projectmanagement.ui_function.region.SelectRegionFragment
import cn.veltario.projectmanagement.widget.edit.MySelectView
import com.qmuiteam.qmui.arch.QMUIFragment

/**
 * The regular-project screens (常规项目管理) as the app opens them: MainActivity's 功能 grid, with
 * the simple-project tests' helpers.
 */
abstract class RegularProjectTest : SimpleProjectTest() {

    /** Taps [text] in the choice dialog once it shows (remote lists open when their request returns). */
    fun choose(text: String) {
        waitUntil { idle(); org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true && dialogTexts().contains(text) }
        tapInDialog(text)
    }

    /** Signs in and starts MainActivity as the app does for a stored user. */
    fun signInAs(account: String, password: String) {
        activity = openMain(account, password)
    }

    /** Taps the 功能 grid's item [title] under 常规项目管理 and returns the screen it opened. */
    @Suppress("UNCHECKED_CAST")
    fun <T : QMUIFragment> openRegular(title: String): T =
        openFunction(activity as MainActivity, title, section = "常规项目管理") as T

    /** The H3 form's 项目地区: opens the region picker and taps [region] on its first level. */
    fun pickArea(form: AddProjectManagementApproveAndInitiateAProjectFragment, region: String) {
        tapSelect(views<MySelectView>(form.requireView()).first { it.getTitle() == "项目地区" })
        waitUntil { idle(); current() is SelectRegionFragment }
        val rv = current()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { idle(); (0 until (rv.adapter?.itemCount ?: 0)).any { texts(row(rv, it)).contains(region) } }
        (0 until rv.adapter!!.itemCount).map { row(rv, it) }.first { texts(it).contains(region) }.performClick()
        waitUntil { idle(); current() === form }
    }
}
