/*
 * Drives LoginActivity under Robolectric against the test backend that AppTestRunner starts, and
 * checks what the screen stores, where it navigates and which errors it shows. Each test gets the
 * screen from open, which either follows LauncherActivity's own start intent or uses the intent it
 * is given. Results are read back through the StartTest dao and through the shadow's
 * started-activity queue. waitUntil pumps the main looper, so Fuel answers and database work have
 * reached the main thread before each assertion.
 */
package cn.veltario.projectmanagement.start

import cn.veltario.projectmanagement.support.dialogTexts
import cn.veltario.projectmanagement.support.press
import cn.veltario.projectmanagement.support.storeUser
import cn.veltario.projectmanagement.support.tap
import android.content.Intent
import cn.veltario.projectmanagement.LauncherActivity
import cn.veltario.projectmanagement.LoginActivity
import cn.veltario.projectmanagement.MainActivity
import cn.veltario.projectmanagement.R
import kotlinx.android.synthetic.main.activity_login.cb_remember_pwd
import kotlinx.android.synthetic.main.activity_login.login_account
import kotlinx.android.synthetic.main.activity_login.login_password
import kotlinx.android.synthetic.main.activity_login.tvVersionName
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** B1, B2, D4: the login screen. */
class LoginTest : StartTest() {

    /** LoginActivity as LauncherActivity opens it when no user is stored (or from [intent]). */
    private fun open(intent: Intent? = null): LoginActivity {
        // Without an intent, the agreement flag is set first and the launcher is built. With no
        // stored user the launcher starts LoginActivity, and that intent is captured so the login
        // screen gets the same extras the app gives it.
        val start = intent ?: run {
            agree()
            val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
            // peek leaves the intent queued, so the next line can still take it with
            // nextStartedActivity.
            waitUntil { shadowOf(launcher).peekNextStartedActivity() != null }
            shadowOf(launcher).nextStartedActivity
        }
        val login = Robolectric.buildActivity(LoginActivity::class.java, start).setup().get()
        // the last user is read from the database before the views are filled
        waitUntil { login.tvVersionName.text.isNotEmpty() }
        return login
    }

    @Test
    fun passwordLoginStoresTheUserWithItsPasswordAndOpensMain() {
        val login = open()
        // The account has spaces around it, yet the next check expects "finance" to be stored, so
        // login trims the account before it sends and saves it.
        login.login_account.setText(" finance ")
        login.login_password.setText("finance123")
        // With the remember box checked, the stored user keeps the typed password in userPwd.
        login.cb_remember_pwd.isChecked = true
        tap(login, "登录")
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        val saved = runBlocking { dao().getLoggedUser() }!!
        assertEquals("finance", saved.userName)
        assertEquals("finance123", saved.userPwd)
        // Roles are stored as the login answer gives them; the finance seed user has the single
        // role 8.
        assertEquals(listOf(8L), saved.roles)
        assertTrue(login.isFinishing)
    }

    @Test
    fun emptyAccountAndShortPasswordAreMarkedAndNotSent() {
        val login = open()
        // A blank account and a 3-character password both fail the local checks. Each field gets
        // its own error string, and no activity is started.
        login.login_account.setText("  ")
        login.login_password.setText("abc")
        tap(login, "登录")
        assertEquals(login.getString(R.string.error_invalid_email), login.login_account.error)
        assertEquals(login.getString(R.string.error_invalid_password), login.login_password.error)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun wrongPasswordShowsTheServerMessage() {
        val login = open()
        login.login_account.setText("staff")
        login.login_password.setText("not-the-password")
        tap(login, "登录")
        // The message is the server's own text shown in a dialog; the wait is needed because the
        // answer comes back on Fuel's thread.
        waitUntil { dialogTexts().contains("账号或密码错误") }
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun fieldsComeFromTheLastUserWhoseTokenIsCleared() {
        // as after logout (E4): the stored user still has its token when the screen opens
        storeUser("leader", "leader123")
        // An explicit intent skips the launcher, which would open MainActivity for the stored user
        // instead.
        val login = open(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))
        assertEquals("leader", login.login_account.text.toString())
        assertEquals("leader123", login.login_password.text.toString())
        // The fields are filled before the token is cleared, so this waits. Afterwards
        // getLogoutUser still finds the user, but getLoggedUser returns null.
        waitUntil { runBlocking { dao().getLogoutUser() }?.token == null }
        assertNull(runBlocking { dao().getLoggedUser() })
    }

    @Test
    fun dingTalkLoginNeedsTheDingTalkApp() {
        val login = open()
        // Robolectric's package manager has no DingTalk app installed, so the tap shows the
        // warning dialog instead of starting that login.
        tap(login, "钉钉登录")
        assertTrue(dialogTexts().contains("未安装钉钉，无法使用钉钉登录"))
    }

    @Test
    fun versionLabelOffersNoTestUpdateOutsideADebugBuild() {
        val login = open()
        assertEquals("v1.0.0", login.tvVersionName.text.toString())
        // In this build the version label must have no click listener, so there is no test-update
        // entry on it.
        assertFalse(login.tvVersionName.hasOnClickListeners())
    }
}
