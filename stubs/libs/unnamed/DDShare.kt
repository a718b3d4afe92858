// Stand-in for the DingTalk share SDK (com.android.dingtalk.share.ddsharemodule: IDDShareApi,
// DDShareApiFactory, SendAuth.Req/Resp, BaseResp, IDDAPIEventHandler), which no package registry serves.
// It talks to the DingTalk app only when that app is installed; otherwise it reports DingTalk as
// missing, so the login screen falls back to its "not installed" message.
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/** SendAuth.Req: asks DingTalk for a temporary auth code. */
class DDShareRequest {
    var scope: String? = null
    var state: String? = null

    /** Lowest DingTalk SDK API level that can answer an auth request. */
    val versionCode: Int = AUTH_API_LEVEL

    companion object {
        const val AUTH_API_LEVEL = 20160101
    }
}

/** BaseResp: [errorCode] gives the command the response answers (100 = auth). */
open class DDShareResponse(private val commandType: Int = 0) {
    var resultCode: Int = 0
    var resultMessage: String? = null
    fun errorCode(): Int = commandType
}

typealias DDAuthResult = DDShareResponse

/** SendAuth.Resp: a finished auth request carrying DingTalk's auth code. */
class DDAuthSuccess : DDShareResponse(COMMAND_SEND_AUTH) {
    var authCode: String? = null
    var state: String? = null

    companion object {
        const val COMMAND_SEND_AUTH = 100
    }
}

/** IDDAPIEventHandler */
interface DDShareEventHandler {
    fun onReq(request: DDShareRequest)
    fun onResp(resp: DDShareResponse)
}

/** IDDShareApi over the installed DingTalk app. */
class DDShareApi(private val context: Context, private val appId: String) {

    private fun dingTalkVersion(): Int = try {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(DINGTALK_PACKAGE, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

    /** True only when the DingTalk app is installed. */
    val isSupported: Boolean
        get() = dingTalkVersion() > 0

    /** The SDK API level the installed DingTalk answers (0 when it is missing). */
    fun versionCode(): Int = dingTalkVersion()

    /** Hands the request to DingTalk; false when DingTalk is missing. */
    fun send(request: DDShareRequest): Boolean {
        val launch = context.packageManager.getLaunchIntentForPackage(DINGTALK_PACKAGE) ?: return false
        launch.putExtra(EXTRA_APP_ID, appId)
            .putExtra(EXTRA_CALLER_PACKAGE, context.packageName)
            .putExtra(EXTRA_SCOPE, request.scope)
            .putExtra(EXTRA_STATE, request.state)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(launch)
        return true
    }

    /** Reads the response DingTalk sent back to the callback activity; false when the intent has none. */
    fun handleIntent(intent: Intent?, handler: DDShareEventHandler): Boolean {
        if (intent == null || !intent.hasExtra(EXTRA_COMMAND)) return false
        val command = intent.getIntExtra(EXTRA_COMMAND, 0)
        val resp = if (command == DDAuthSuccess.COMMAND_SEND_AUTH) {
            DDAuthSuccess().apply {
                authCode = intent.getStringExtra(EXTRA_AUTH_CODE)
                state = intent.getStringExtra(EXTRA_STATE)
            }
        } else {
            DDShareResponse(command)
        }
        resp.resultCode = intent.getIntExtra(EXTRA_ERR_CODE, 0)
        resp.resultMessage = intent.getStringExtra(EXTRA_ERR_STR)
        handler.onResp(resp)
        return true
    }

    companion object {
        const val DINGTALK_PACKAGE = "com.alibaba.android.rimet"
        const val EXTRA_APP_ID = "dd_app_id"
        const val EXTRA_CALLER_PACKAGE = "dd_caller_package"
        const val EXTRA_SCOPE = "dd_auth_scope"
        const val EXTRA_STATE = "dd_auth_state"
        const val EXTRA_COMMAND = "dd_command_type"
        const val EXTRA_AUTH_CODE = "dd_auth_code"
        const val EXTRA_ERR_CODE = "dd_err_code"
        const val EXTRA_ERR_STR = "dd_err_str"
    }
}

/** DDShareApiFactory.createDDShareApi(context, appId, checkSignature) */
object DDShareApiFactory {
    @Suppress("UNUSED_PARAMETER")
    fun createApi(context: Context, appId: String, checkSignature: Boolean): DDShareApi =
        DDShareApi(context.applicationContext ?: context, appId)

    fun create(context: Context, appId: String, checkSignature: Boolean): DDShareApi =
        createApi(context, appId, checkSignature)
}

typealias DDShareFactory = DDShareApiFactory
