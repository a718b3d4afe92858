package cn.veltario.projectmanagement.regular_project

import cn.veltario.projectmanagement.MainActivity
import cn.veltario.projectmanagement.simple_project.SimpleProjectTest
import cn.veltario.projectmanagement.support.openFunction
import cn.veltario.projectmanagement.support.openMain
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
}
