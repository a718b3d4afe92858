/*
 * Sends sign-in calls through the app's post/observe helpers and through RequestBuilder with
 * LiveDataUtils. It checks the decoded user, the server's message and the 401 token path. Each
 * test fires a request and then blocks in waitUntil until a callback sets a value, so the
 * assertions read what the callbacks wrote. login gathers data, message, error and the finish
 * signal into an Outcome.
 */
package cn.veltario.projectmanagement

import cn.veltario.projectmanagement.support.resumed
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.entity.HttpEntity
import cn.veltario.projectmanagement.entity.UserEntity
import cn.veltario.projectmanagement.support.AppTest
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import unnamed.LiveDataUtils
import unnamed.RequestBuilder
import unnamed.observe
import unnamed.post

/** Sign-in requests through the app's HTTP layer against the backend replacement. */
class LoginRequestTest : AppTest() {

    /**
     * Written only by the observe callbacks; finished is set in onFinish, which is what login
     * waits on.
     */
    private class Outcome {
        var finished = false
        var user: UserEntity? = null
        var message: String? = null
        var error: String? = null
    }

    /** LoginActivity's request: post(...).observe<UserEntity>(resumed, onFinish, error) { data, msg -> } */
    private fun login(account: String, password: String) = Outcome().also { out ->
        post("base/userLogin/login/v1", mapOf("username" to account, "password" to password, "tmpAuthCode" to null))
            .observe<UserEntity>(resumed, onFinish = { out.finished = true }, error = { out.error = it }) { data, msg ->
                out.user = data
                out.message = msg
            }
        waitUntil { out.finished }
    }

    @Test
    fun passwordLoginReturnsTheSignedInUser() {
        val out = login("staff", "staff123")
        assertNull(out.error)
        assertEquals("登录成功", out.message)
        assertEquals("staff", out.user?.userName)
        // roles is a list of Long ids; for staff the backend answers with the single role 3.
        assertEquals(listOf(3L), out.user?.roles)
        assertNotNull(out.user?.token)
    }

    @Test
    fun wrongPasswordFailsWithTheServerMessage() {
        val out = login("staff", "wrong-password")
        assertEquals("账号或密码错误", out.error)
        assertNull(out.user)
    }

    /** LauncherActivity's token login with a token the server does not know: HTTP 401 → loginInterceptor. */
    @Test
    fun unknownTokenIsAnsweredWith401AndPostsLoginInterceptor() {
        var expired: HttpEntity? = null
        val onExpired = Observer<HttpEntity> { expired = it }
        // The observer is registered before the request so the bus post is not missed.
        // observeForever has no lifecycle, so it is removed explicitly afterwards to keep it out
        // of later tests.
        LiveEventBus.get("loginInterceptor", HttpEntity::class.java).observeForever(onExpired)
        var statusCode: Int? = null
        val request = RequestBuilder.post("base/userLogin/loginByToken/v1")
            .header(mapOf("Authorization" to "Bearer not-a-token"))
        // The status code is read from the first element of the emitted pair.
        LiveDataUtils.toLiveData(request).observe(resumed) { statusCode = it.first.statusCode }
        // Both values are awaited because the response callback and the bus post may arrive in
        // either order.
        waitUntil { statusCode != null && expired != null }
        LiveEventBus.get("loginInterceptor", HttpEntity::class.java).removeObserver(onExpired)
        assertEquals(401, statusCode)
        assertEquals(401, expired?.status)
        assertEquals("登录过期", expired?.msg)
    }
}
