package cn.veltario.projectmanagement.support

import android.content.DialogInterface
import cn.veltario.projectmanagement.MainActivity
import cn.veltario.projectmanagement.ui_function.HomeFragment
import cn.veltario.projectmanagement.ui_function.mian.function.FunctionFragment
import com.qmuiteam.qmui.arch.QMUIFragment
import org.robolectric.Robolectric

/** The app's main screen for a signed-in user, and the 功能 grid on it. */

/**
 * Signs in as the seed user [account] (stored as the last user, as LoginActivity stores it) and
 * starts MainActivity as LauncherActivity starts it for a stored user; returns it with the 功能
 * grid filled for the user's roles and the update offer it makes on start closed (取消).
 * Run with the system property `app.beta` = "true" for the beta build's entries.
 */
fun AppTest.openMain(account: String, password: String): MainActivity {
    storeUser(account, password)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    waitUntil { functionGrid(main) != null && dialogTexts().any { it.startsWith("发现新版本") } }
    press(DialogInterface.BUTTON_NEGATIVE)
    return main
}

/** The 功能 grid of [main] once it has its items, else null. */
fun functionGrid(main: MainActivity): FunctionFragment? =
    main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>()
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<FunctionFragment>()
        .firstOrNull { it.isAdded && it.data.isNotEmpty() }

/**
 * Taps the grid item titled [title] (under the section header [section] when the title is there
 * twice, e.g. 立项申请 under "立项" or "常规项目管理") and returns the screen it opened.
 */
fun AppTest.openFunction(main: MainActivity, title: String, section: String? = null): QMUIFragment {
    val grid = checkNotNull(functionGrid(main)) { "no 功能 grid" }
    val from = if (section == null) 0 else grid.data.indexOfFirst { it.type == 1 && it.title == section }
    val position = grid.data.withIndex().first { (i, item) -> i >= from && item.type != 1 && item.title == title }.index
    val before = main.currentFragment
    layout(main)
    val list = grid.recyclerView
    list.scrollToPosition(position)
    layout(main)
    checkNotNull(list.findViewHolderForAdapterPosition(position)) { "$title not shown" }.itemView.performClick()
    waitUntil { main.currentFragment !== before && main.currentFragment?.isResumed == true }
    return main.currentFragment!!
}

/** Starts [screen] on [main] as one screen of the app starts another, and returns it once shown. */
fun <T : QMUIFragment> AppTest.startOn(main: MainActivity, screen: T): T {
    main.startFragment(screen)
    waitUntil { screen.isResumed }
    layout(main)
    return screen
}
