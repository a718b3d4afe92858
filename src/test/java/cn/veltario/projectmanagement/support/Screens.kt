package cn.veltario.projectmanagement.support

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import cn.veltario.projectmanagement.MyApplication
import cn.veltario.projectmanagement.database.AppDatabase
import cn.veltario.projectmanagement.entity.UserEntity
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.observe
import unnamed.post

/** What a test does on the app's screens: sign in, find texts, tap, answer dialogs. */

/** A lifecycle that stays resumed: observes the test's own requests. */
val resumed = object : LifecycleOwner {
    private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    override fun getLifecycle(): Lifecycle = registry
}

fun userDao() = AppDatabase.getInstance(MyApplication.getApplication()).getUserDao()

/** The seed user (SERVER.md) as the login endpoint answers LoginActivity's request. */
fun AppTest.login(account: String, password: String): UserEntity {
    var user: UserEntity? = null
    var done = false
    post("base/userLogin/login/v1", mapOf("username" to account, "password" to password, "tmpAuthCode" to null))
        .observe<UserEntity>(resumed, onFinish = { done = true }) { data, _ -> user = data }
    waitUntil { done }
    return checkNotNull(user) { "login of $account failed" }
}

/**
 * Signs in as a seed user with the login endpoint and stores the user as the last one, with
 * account and password, as LoginActivity does; [token] replaces the token the server gave.
 */
fun AppTest.storeUser(account: String, password: String, token: String? = null): UserEntity {
    val u = login(account, password).apply {
        userName = account
        userPwd = password
        isLast = true
        if (token != null) this.token = token
    }
    runBlocking { userDao().insert(u) }
    return u
}

/** Lays the window out as a phone screen would, so lists have their rows. */
fun layout(activity: Activity) = activity.window.decorView.run {
    measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
    layout(0, 0, 720, 1280)
}

fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

/** Texts of every TextView under [root]. */
fun texts(root: View): List<String> = when (root) {
    is TextView -> listOf(root.text.toString())
    is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
    else -> emptyList()
}

fun dialogTexts(): List<String> = dialogs().flatMap { d -> d.window?.decorView?.let { texts(it) }.orEmpty() }

fun find(root: View, text: String): TextView? = when (root) {
    is TextView -> root.takeIf { it.text.toString() == text && it.isShown }
    is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
    else -> null
}

/** Taps the view showing [text] (or its nearest clickable parent) in the topmost dialog or in [activity]. */
fun tap(activity: Activity?, text: String) {
    activity?.let { layout(it) }
    val roots = dialogs().reversed().mapNotNull { it.window?.decorView } + listOfNotNull(activity?.window?.decorView)
    var v: View? = roots.firstNotNullOfOrNull { find(it, text) } ?: error("no \"$text\" on screen")
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    (v ?: error("\"$text\" is not clickable")).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Presses a button (DialogInterface.BUTTON_*) of the topmost AlertDialog. */
fun press(which: Int) {
    dialogs().filterIsInstance<AlertDialog>().last().getButton(which).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
