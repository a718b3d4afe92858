/*
 * Tests the 我的 tab of MainActivity and the screens it opens: personal information, about with its
 * agreements, the version check, the change log, downloaded files and logout. openMy goes through
 * openMain, which has already closed the start-up update offer. It then switches the home pager to
 * page 1 and waits until the backend has filled the user name. openAbout builds on that, taps 关于
 * and returns both the activity and the AboutFragment. Steps tap by visible text and then poll
 * with waitUntil, because each screen loads its data over Fuel and fills its views from
 * main-thread callbacks.
 */
package cn.veltario.projectmanagement.start

import cn.veltario.projectmanagement.support.dialogTexts
import cn.veltario.projectmanagement.support.openMain
import cn.veltario.projectmanagement.support.press
import cn.veltario.projectmanagement.support.tap
import cn.veltario.projectmanagement.support.texts
import android.content.ContentValues
import android.content.DialogInterface
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.veltario.projectmanagement.LoginActivity
import cn.veltario.projectmanagement.MainActivity
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.ui_function.WebVieFragment
import cn.veltario.projectmanagement.ui_function.mian.my.AboutFragment
import cn.veltario.projectmanagement.ui_function.mian.my.DownloadFileManagementFragment
import cn.veltario.projectmanagement.ui_function.mian.my.PersonalInformationFragment
import cn.veltario.projectmanagement.ui_function.mian.my.VersionListFragment
import cn.veltario.projectmanagement.widget.text.TextInfoView
import com.github.kittinunf.fuel.core.FuelManager
import java.util.concurrent.ThreadPoolExecutor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** E1–E4, D2, D3: the 我的 tab and what it opens. */
class MyTest : StartTest() {

    /**
     * Defaults to the manager seed user, whose name 张经理 the tests below expect.
     */
    private fun openMy(account: String = "manager", password: String = "manager123"): MainActivity {
        val main = openMain(account, password)
        main.findViewById<ViewPager>(R.id.home_view_pager).currentItem = 1
        // The name view may not be inflated yet when the page switches, hence the safe calls.
        waitUntil { main.findViewById<TextView>(R.id.tvName)?.text?.isNotEmpty() == true }
        return main
    }

    private fun openAbout(): Pair<MainActivity, AboutFragment> {
        val main = openMy()
        tap(main, "关于")
        waitUntil { main.currentFragment is AboutFragment }
        return main to main.currentFragment as AboutFragment
    }

    @Test
    fun myPageAndPersonalInformationShowTheUser() {
        val main = openMy()
        assertEquals("张经理", main.findViewById<TextView>(R.id.tvName).text.toString())
        assertTrue(main.findViewById<TextView>(R.id.deptName).text.isNotEmpty())
        assertTrue(main.findViewById<TextView>(R.id.roleName).text.isNotEmpty())
        tap(main, "个人信息")
        waitUntil { main.currentFragment is PersonalInformationFragment }
        val name = main.currentFragment!!.requireView().findViewById<TextInfoView>(R.id.name)
        waitUntil { texts(name).contains("张经理") }
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheAgreements() {
        val (main, about) = openAbout()
        val view = about.requireView()
        assertTrue(view.findViewById<TextView>(R.id.tvVersionInfo).text.contains("1.0.0"))
        // The agreement text is set after loading; its three parts are separated by |.
        waitUntil { view.findViewById<TextView>(R.id.tvAgreement).text.toString() == "隐私政策|用户协议|权限说明" }
        val text = view.findViewById<TextView>(R.id.tvAgreement).text as Spanned
        // The first ClickableSpan is the privacy policy, which opens a WebVieFragment on the
        // backend's privacy page.
        text.getSpans(0, text.length, ClickableSpan::class.java).first().onClick(view)
        waitUntil { main.currentFragment is WebVieFragment }
        assertEquals(System.getProperty("server.url") + "pages/privacy.html", (main.currentFragment as WebVieFragment).url)
    }

    @Test
    fun checkVersionAlwaysShowsTheNewestAndCancelCloses() {
        val (main, about) = openAbout()
        tap(main, "检查版本")
        // 1.1.0 is offered again even though openMain already dismissed the same offer at start.
        waitUntil { dialogTexts().contains("发现新版本 1.1.0") }
        press(DialogInterface.BUTTON_NEGATIVE)
        // Cancelling from this dialog finishes the whole activity.
        assertTrue(about.requireActivity().isFinishing)
    }

    @Test
    fun changeLogListsTheVersionsNewestFirst() {
        val (main, _) = openAbout()
        tap(main, "更新记录")
        // Both versions come from the backend, newest first.
        waitUntil { (main.currentFragment as? VersionListFragment)?.dataList?.size == 2 }
        val list = main.currentFragment as VersionListFragment
        assertEquals(listOf("1.1.0", "1.0.0"), list.dataList.map { it.version })
        // the next page starts after the rows already shown
        val pool = FuelManager.instance.executorService as ThreadPoolExecutor
        // The pool's completed-task count is the only sign that loadMore's request has ended,
        // because the list itself does not change.
        val done = pool.completedTaskCount
        list.loadMore()
        waitUntil { pool.completedTaskCount > done }
        // The list still holds the same two rows, so loading more appended no repeats.
        assertEquals(listOf("1.1.0", "1.0.0"), list.dataList.map { it.version })
    }

    @Test
    fun downloadedFilesAreListedAndDeleted() {
        // Installing the provider first makes the insert below land in its rows.
        val downloads = DownloadsProvider.install()
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, "合同.pdf")
            put(MediaStore.Downloads.MIME_TYPE, "application/pdf")
        })!!
        // Writes 2048 zero bytes so the file has a size.
        resolver.openOutputStream(uri)!!.use { it.write(ByteArray(2048)) }
        val main = openMy()
        tap(main, "已下载文件")
        waitUntil { (main.currentFragment as? DownloadFileManagementFragment)?.dataList?.size == 1 }
        val files = main.currentFragment as DownloadFileManagementFragment
        waitUntil { texts(files.requireView()).contains("合同.pdf") }
        // findViewById returns the first delete button, which belongs to the single row.
        files.requireView().findViewById<android.view.View>(R.id.btn_item_delete).performClick()
        assertTrue(dialogTexts().contains("确定要删除吗？"))
        // tap looks in the topmost dialog before the activity, so this presses 删除 in the
        // confirmation.
        tap(main, "删除")
        waitUntil { files.dataList.isEmpty() }
        // Deleting from the list also removes the provider's row.
        assertTrue(downloads.rows.isEmpty())
    }

    @Test
    fun logoutOpensLoginAndForgetsTheToken() {
        val main = openMy()
        tap(main, "退出登录")
        // Logout starts LoginActivity at once, with no request to wait for.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertTrue(main.isFinishing)
        // Building LoginActivity is what clears the token, as LoginTest shows; the user row itself
        // is kept under the same name.
        Robolectric.buildActivity(LoginActivity::class.java, next).setup()
        waitUntil { runBlocking { dao().getLogoutUser() }?.token == null }
        assertEquals("manager", runBlocking { dao().getLogoutUser() }?.userName)
    }
}
