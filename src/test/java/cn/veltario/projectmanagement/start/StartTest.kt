package cn.veltario.projectmanagement.start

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
import cn.veltario.projectmanagement.support.AppTest
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppPrefs
import unnamed.observe
import unnamed.post

/** Helpers of the start tests: the stored user, the agreement flag, dialogs and taps. */
abstract class StartTest : AppTest() {

    private val owner = object : LifecycleOwner {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    fun agree() = AppPrefs.put("agree_user_agreement", true)

    fun dao() = AppDatabase.getInstance(MyApplication.getApplication()).getUserDao()

    /** Signs in with the login endpoint and stores the user as LoginActivity does (last user). */
    fun storeUser(account: String, password: String, token: String? = null): UserEntity {
        var user: UserEntity? = null
        var done = false
        post("base/userLogin/login/v1", mapOf("username" to account, "password" to password, "tmpAuthCode" to null))
            .observe<UserEntity>(owner, onFinish = { done = true }) { data, _ -> user = data }
        waitUntil { done }
        val u = user!!.apply {
            userName = account
            userPwd = password
            isLast = true
            if (token != null) this.token = token
        }
        runBlocking { dao().insert(u) }
        return u
    }

    /** Presses a button of the topmost AlertDialog (its click is delivered through the main looper). */
    fun press(which: Int) {
        dialogs().filterIsInstance<AlertDialog>().last().getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lays the window out as a phone screen would, so lists have their rows. */
    fun layout(activity: Activity) = activity.window.decorView.run {
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 1280)
    }

    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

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

    /** Taps the view showing [text] (or its nearest clickable parent) in a dialog or [activity]. */
    fun tap(activity: Activity?, text: String) {
        activity?.let { layout(it) }
        val roots = dialogs().reversed().mapNotNull { it.window?.decorView } + listOfNotNull(activity?.window?.decorView)
        var v: View? = roots.firstNotNullOfOrNull { find(it, text) } ?: error("no \"$text\" on screen")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        (v ?: error("\"$text\" is not clickable")).performClick()
    }
}
