/*
 * Runs LauncherActivity on top of StartTest's helpers. On first launch the agreement sheet shows:
 * 同意 stores the agree_user_agreement flag, starts LoginActivity and finishes, while 暂不使用 finishes
 * without storing the flag or starting anything. A pause and resume must still leave exactly one
 * sheet. Once the user has agreed and a user is stored, the launcher starts MainActivity, both
 * when the token is accepted and when it is rejected, and the saved user keeps its credentials,
 * token and isLast flag.
 */
package cn.veltario.projectmanagement.start

import android.os.Looper
import cn.veltario.projectmanagement.support.dialogTexts
import cn.veltario.projectmanagement.support.dialogs
import cn.veltario.projectmanagement.support.storeUser
import cn.veltario.projectmanagement.support.tap
import cn.veltario.projectmanagement.support.texts
import cn.veltario.projectmanagement.LauncherActivity
import cn.veltario.projectmanagement.LoginActivity
import cn.veltario.projectmanagement.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.AppPrefs

/** A1, A2: the agreement sheet on first launch, then token login for the stored user. */
class LauncherTest : StartTest() {

    /**
     * setup() runs the activity through create, start and resume, so the sheet is requested on
     * launch.
     */
    private fun launch() = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()

    @Test
    fun agreeingStoresTheFlagAndOpensLogin() {
        val launcher = launch()
        waitUntil { dialogTexts().any { it.contains("用户协议与隐私政策") } }
        tap(launcher, "同意")
        // peek leaves the started intent in place, so the next assertion can still read it through
        // nextStartedActivity.
        waitUntil { shadowOf(launcher).peekNextStartedActivity() != null }
        assertEquals(true, AppPrefs.get("agree_user_agreement", false))
        assertEquals(LoginActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component?.className)
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun decliningClosesTheApp() {
        val launcher = launch()
        waitUntil { dialogTexts().any { it.contains("用户协议与隐私政策") } }
        tap(launcher, "暂不使用")
        assertTrue(launcher.isFinishing)
        assertEquals(false, AppPrefs.get("agree_user_agreement", false))
        assertEquals(null, shadowOf(launcher).nextStartedActivity)
    }

    @Test
    fun comingBackShowsTheAgreementSheetAgain() {
        val controller = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        waitUntil { dialogTexts().any { it.contains("用户协议与隐私政策") } }
        controller.pause().resume()
        // Idling the main looper runs anything the resume posted before the dialogs are counted.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one dialog carrying the title means resuming did not stack a second sheet.
        assertEquals(1, dialogs().count { d -> d.window?.decorView?.let { texts(it) }.orEmpty().any { it.contains("用户协议与隐私政策") } })
    }

    @Test
    fun storedUserIsSignedInByTokenAndOpensMain() {
        agree()
        val stored = storeUser("manager", "manager123")
        val launcher = launch()
        waitUntil { shadowOf(launcher).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component?.className)
        // getLoggedUser is a suspend call, so it is run with runBlocking.
        val saved = runBlocking { dao().getLoggedUser() }!!
        assertEquals("manager", saved.userName)
        assertEquals("manager123", saved.userPwd)
        assertEquals(stored.token, saved.token)
        assertTrue(saved.isLast)
    }

    @Test
    fun aRejectedTokenStillOpensMain() {
        agree()
        // The stored token is not one the server issued.
        storeUser("staff", "staff123", token = "stale-token")
        val launcher = launch()
        waitUntil { shadowOf(launcher).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component?.className)
    }
}
