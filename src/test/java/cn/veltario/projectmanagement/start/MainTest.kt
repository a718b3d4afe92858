/*
 * Tests MainActivity as it opens for a user already stored by storeUser: the home tabs, the 功能
 * grid for each role, back handling, configuration changes, the beta flag, the update offer and
 * token expiry. startMain signs in against the test backend, can replace the stored token, builds
 * the activity and waits until the grid has items. Unlike openMain, it leaves the start-up update
 * dialog open, which the update test relies on. home and titles dig the HomeFragment and the
 * grid's titles out of the fragment managers. The app.beta property is cleared in a finally block
 * so it cannot reach later tests.
 */
package cn.veltario.projectmanagement.start

import cn.veltario.projectmanagement.support.dialogTexts
import cn.veltario.projectmanagement.support.functionGrid
import cn.veltario.projectmanagement.support.openFunction
import cn.veltario.projectmanagement.support.press
import cn.veltario.projectmanagement.support.startOn
import cn.veltario.projectmanagement.support.storeUser
import cn.veltario.projectmanagement.support.tap
import cn.veltario.projectmanagement.support.texts
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.PictureDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import cn.veltario.projectmanagement.LoginActivity
import cn.veltario.projectmanagement.MainActivity
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.ui_function.HomeFragment
import cn.veltario.projectmanagement.ui_function.WebVieFragment
import com.example.versionlib.EmptyActivity
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.BetaSwitchEvent
import unnamed.RequestBuilder
import unnamed.UpdateApkEntity

/** C1–C3, D1, A3: the main screen as the app opens it for a stored user. */
class MainTest : StartTest() {

    /** MainActivity for a stored user, with its update offer still open. */
    private fun startMain(account: String, password: String, token: String? = null): MainActivity {
        // A non-null token overwrites the one the server gave; the unauthorized test uses this.
        storeUser(account, password, token)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The grid only counts once it has items, and these arrive from the backend, so the wait
        // is needed.
        waitUntil { functionGrid(main) != null }
        return main
    }

    /**
     * single() throws if the activity holds no HomeFragment or more than one.
     */
    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /**
     * Titles include section headers as well as entries, which is why 立项申请 appears twice, once
     * under 立项 and once under 常规项目管理.
     */
    private fun titles(main: MainActivity) = functionGrid(main)!!.data.map { it.title }

    @Test
    fun homeHasTwoTabsAndExitsOnASecondBack() {
        val main = startMain("staff", "staff123")
        val tabs = home(main).requireView().findViewById<QMUITabSegment>(R.id.tab_segment)
        assertEquals(listOf("功能", "我的"), (0 until tabs.tabCount).map { tabs.getTab(it).text.toString() })
        val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // On the first back, the activity consumes the key (true) and shows the toast instead of
        // closing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, event))
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // within 2 s the home screen lets the key through, and back leaves the app
        assertFalse(home(main).onKeyDown(KeyEvent.KEYCODE_BACK, event))
        main.onBackPressed()
        // Only the second back in a row finishes the activity.
        assertTrue(main.isFinishing)
    }

    @Test
    fun staffSeesOnlyTheEntriesEveryoneHas() {
        val main = startMain("staff", "staff123")
        // The expected list follows the grid's order, headers included, so any reordering on the
        // server side fails here.
        assertEquals(listOf("立项", "立项申请", "常规项目管理", "立项申请", "工作台", "项目管理", "我负责的任务"), titles(main))
        // an entry's picture is an SVG that Glide decodes through SvgGlideModule
        val icon = functionGrid(main)!!.requireView().findViewById<ImageView>(R.id.item_icon)
        // The drawable becomes a PictureDrawable only after Glide finishes loading off the main
        // thread, hence the wait.
        waitUntil { icon.drawable is PictureDrawable }
    }

    @Test
    fun managerSeesReviewsAndStatisticsAndOpensTheScreens() {
        val main = startMain("manager", "manager123")
        val grid = functionGrid(main)!!
        // The manager sees the staff entries plus 待审核 and the review, department and statistics
        // entries, in the grid's order.
        assertEquals(
            listOf("立项", "立项申请", "常规项目管理", "立项申请", "待审核", "工作台", "项目管理", "我负责的任务",
                "合同评审", "部门项目管理", "结案审核", "统计查询", "项目评审"),
            grid.data.map { it.title })
        val item = grid.data.first { it.title == "项目管理" }
        // The opened screen's class must equal the fragmentClass the tapped item declares, so the
        // tap goes through the item's own mapping.
        assertEquals(item.fragmentClass, openFunction(main, "项目管理").javaClass)
    }

    @Test
    fun rotationKeepsTheScreenAndARecreatedMainStartsFromHome() {
        storeUser("staff", "staff123")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { functionGrid(controller.get()) != null }
        val page = startOn(controller.get(), WebVieFragment("about:blank"))
        val landscape = Configuration(controller.get().resources.configuration)
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE
        controller.configurationChange(landscape)
        // assertSame shows the very same fragment instance is still current after the orientation
        // change.
        assertSame(page, controller.get().currentFragment)
        // the system restores a screen without its constructor's data, so the activity starts over
        controller.recreate()
        waitUntil { functionGrid(controller.get()) != null }
        // After recreation the current screen is home again, not the web page.
        assertTrue(controller.get().currentFragment is HomeFragment)
    }

    @Test
    fun financeSeesTheSimpleProjectReview() {
        val titles = titles(startMain("finance", "finance123"))
        // Finance gets the simple project review but none of the manager's contract or statistics
        // entries.
        assertTrue("简易项目待审核" in titles)
        assertFalse("合同评审" in titles)
        assertFalse("统计查询" in titles)
    }

    @Test
    fun betaBuildShowsCustomersAndTheBetaSwitch() {
        // The property must be set before the activity starts; the finally block below removes it
        // even when an assertion fails.
        System.setProperty("app.beta", "true")
        try {
            val main = startMain("leader", "leader123")
            assertEquals(listOf("客户信息", "客户信息"), titles(main).take(2))
            // The activity's root view is a BetaSwitchEvent, which carries the mark checked below.
            val mark = (main.rootView as BetaSwitchEvent)
            // Page 1 of the home pager is the 我的 tab, where the BETA标识 entry appears.
            main.findViewById<ViewPager>(R.id.home_view_pager).currentItem = 1
            waitUntil { texts(main.window.decorView).contains("BETA标识") }
            tap(main, "BETA标识")
            // After the tap, the mark shows BETA and its last child is hidden.
            waitUntil { texts(mark).contains("BETA") && mark.getChildAt(mark.childCount - 1).visibility == View.GONE }
        } finally {
            System.clearProperty("app.beta")
        }
    }

    @Test
    fun newerVersionOffersTheUpdateAndDownloadsIt() {
        // The downloads provider is installed before the activity starts, so the APK download
        // lands in its rows.
        val downloads = DownloadsProvider.install()
        val main = startMain("staff", "staff123")
        // The backend offers 1.1.0, and startMain left this start-up offer open.
        waitUntil { dialogTexts().contains("发现新版本 1.1.0") }
        // Accepting starts EmptyActivity with the UpdateApkEntity stored under the activity's
        // simple class name.
        press(DialogInterface.BUTTON_POSITIVE)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(EmptyActivity::class.java.name, started.component?.className)
        @Suppress("DEPRECATION")
        val entity = started.getSerializableExtra(EmptyActivity::class.java.simpleName) as UpdateApkEntity
        assertTrue(entity.downloadUrl!!.startsWith(System.getProperty("server.url")!!))
        val download = Robolectric.buildActivity(EmptyActivity::class.java, started).setup().get()
        // EmptyActivity finishes once the download is done and then hands the file to the
        // installer with an ACTION_VIEW intent.
        waitUntil { download.isFinishing }
        val install = shadowOf(download).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // Exactly one row was written, named after the new version.
        assertEquals("projectmanagement-1.1.0.apk", downloads.rows.values.single().values.getAsString("_display_name"))
        assertTrue(downloads.rows.values.single().file.length() > 0)
    }

    @Test
    fun anUnauthorizedAnswerSendsTheUserToLogin() {
        // The stored token is replaced with one the backend does not accept.
        val main = startMain("staff", "staff123", token = "expired-token")
        // Any request that carries the stored token will do; its callback is empty because the
        // app's own handling of the unauthorized answer is what is tested.
        RequestBuilder.get("project/projects/baseInfo/responsibleList/v1").responseString { _, _, _ -> }
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        // loginTag defaults to 0 here, so a missing extra fails the check instead of passing.
        assertEquals(1, next.getIntExtra("loginTag", 0))
        assertTrue(main.isFinishing)
        Robolectric.buildActivity(LoginActivity::class.java, next).setup()
        // LoginActivity started with that tag shows the 登录过期 dialog.
        assertTrue(dialogTexts().contains("登录过期"))
    }
}
