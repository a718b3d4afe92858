/*
 * Hosts the fragment stack, starting at HomeFragment. On creation it loads the stored user from
 * the database on a background thread, gives it to UserViewModel, and sets the global
 * Authorization header from its token. It then asks the server for the newest app version. The
 * reply passes through onResponse, whose LiveData path and callback path apply the same
 * status-code and parsing rules. A bus event with status 401 on the loginInterceptor channel opens
 * LoginActivity and closes this activity.
 */
package cn.veltario.projectmanagement

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.veltario.projectmanagement.database.AppDatabase
import cn.veltario.projectmanagement.entity.APPVersionEntity
import cn.veltario.projectmanagement.entity.HttpEntity
import cn.veltario.projectmanagement.ui_function.HomeFragment
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qmuiteam.qmui.arch.annotation.DefaultFirstFragment
import com.qmuiteam.qmui.arch.annotation.LatestVisitRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import com.qmuiteam.qmui.arch.QMUIFragmentActivity
import unnamed.BetaSwitchEvent
import unnamed.BuildFlags
import unnamed.LoadingDialog
import com.github.kittinunf.result.Result
import unnamed.ToastUtils
import unnamed.UpdateApkEntity
import unnamed.UserViewModel
import unnamed.checkUpdate
import unnamed.createErrorHandler
import unnamed.createLoadingDialog
import unnamed.getErrorMessage
import unnamed.getJson
import unnamed.getStringById
import unnamed.jsonBody
import unnamed.parseResponse
import unnamed.postRequest
import unnamed.runInActivity
import unnamed.toLiveData

@DefaultFirstFragment(HomeFragment::class)
@LatestVisitRecord
class MainActivity : QMUIFragmentActivity() {

    /**
     * Beta builds wrap the fragment container in a BetaSwitchEvent root view built on this
     * activity; other builds keep the QMUI default.
     */
    override fun createRootView(fragmentContainerId: Int): QMUIFragmentActivity.RootView {
        return if (BuildFlags.isBeta) {
            BetaSwitchEvent(
                this,
                this,
                fragmentContainerId
            )
        } else super.createRootView(fragmentContainerId)
    }

    /**
     * Posts type 10 to the version endpoint and expects a wrapped reply whose data decodes into
     * APPVersionEntity. The empty onError drops failures, so the user sees only the toasts the
     * handlers show themselves.
     */
    fun checkVersion() {
        // On success the reply's fields are copied into an UpdateApkEntity, all of them null when
        // the reply carried no data. checkUpdate receives a callback that finishes this activity
        // when it is invoked.
        runInActivity(this) {
            "project/projects/app/newVersionByEntity/v1".postRequest()
                .jsonBody("type" to 10)
                .onResponse(
                    this,
                    wrapped = true,
                    skipEmpty = false,
                    onError = {},
                    onSuccess = { res, msg ->
                        val entity = UpdateApkEntity(
                            forceUpdateVersionCode = res?.forcedUpdate,
                            updateContent = res?.updateMsg,
                            downloadUrl = res?.url,
                            newVersionName = res?.version,
                            serviceVersionCode = res?.versionCode,
                            false,
                        )
                        checkUpdate(this, entity, false) { finish() }
                    }
                )
        }
    }

    /**
     * Handle of the start-up coroutine. Its scope is not bound to the activity, so onDestroy
     * cancels it to keep the database read and version check from going on after destruction.
     */
    private var userJob: Job? = null

    override fun onDestroy() {
        userJob?.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Screens take their data through their constructors, which the system cannot call when it
        // restores them, so a re-created activity starts again from the first fragment.
        super.onCreate(null)
        // Runs on the main thread, and only the DAO call moves to IO. The ViewModel and header
        // updates therefore happen on the main thread in this order. checkVersion comes last, so
        // the header is already set when the version request is built.
        userJob = CoroutineScope(Dispatchers.Main).launch {
            val user = withContext(Dispatchers.IO) {
                AppDatabase.getInstance(MyApplication.getApplication()).getUserDao().getLogoutUser()
            }
            // NewInstanceFactory builds UserViewModel with its no-argument constructor in this
            // activity's store, so code that asks for it through this activity gets this instance
            // with the user set.
            ViewModelProvider(this@MainActivity, ViewModelProvider.NewInstanceFactory())
                .get(UserViewModel::class.java).also { it.setUser(user) }
            // Replaces the base headers of the shared FuelManager, so later requests sent through
            // it carry this token until the map is replaced.
            FuelManager.instance.baseHeaders = mapOf(
                "Authorization" to "Bearer ${user?.token}"
            )
            checkVersion()
        }
        // Only status 401 acts: LoginActivity is started with loginTag 1 and this activity
        // finishes. Other statuses are ignored.
        LiveEventBus.get("loginInterceptor", HttpEntity::class.java)
            .observe(this) { res ->
                if (res.status == 401) {
                    val intent =
                        Intent(this@MainActivity, LoginActivity::class.java)
                    intent.putExtra("loginTag", 1)
                    startActivity(intent)
                    finish()
                }
            }
    }

    /**
     * Turns one LiveData-delivered (Response, Result) pair into a single onSuccess or onError
     * call, after closing the dialog and running onFinish.
     */
    class LiveDataResponseObserver(
        // 加载对话框
        private val dialog: LoadingDialog?,
        // 在接口完毕之后执行
        private val onFinish: (() -> Unit)?,
        // 为 true 时忽略返回的 data
        private val skipEmpty: Boolean,
        // 请求错误时候的回调
        private val onError: ((String?) -> Unit)?,
        // 解析包装类
        private val wrapped: Boolean,
        // 解析成功时候的回调
        private val onSuccess: (APPVersionEntity?, msg: String?) -> Unit
    ) : Observer<Pair<Response, Result<String, FuelError>>> {
        override fun onChanged(t: Pair<Response, Result<String, FuelError>>?) {
            dialog?.dismiss()
            // 在接口完毕之后执行
            onFinish?.invoke()
            // The status code picks the branch. 2xx parses the body. 4xx, such as 404, shows the
            // unknown-error text with the code. Anything else, such as 503, or a null pair whose
            // code is null, shows the server-busy text.
            when (t?.first?.statusCode) {
                in 200..299 -> {
                    val handle: (string: String) -> Unit = handle@{ string ->
                        if (string.isEmpty()) {
                            // An empty body counts as failure: the same string resource is shown
                            // as a tip and passed to onError.
                            ToastUtils.showTip(getStringById(2131689580))
                            onError?.invoke(getStringById(2131689580))
                            return@handle
                        }
                        try {
                            if (wrapped) {
                                // parseResponse splits the wrapper into status, msg and data.
                                // Status 0 means success; any other status sends msg to onError.
                                val res = parseResponse(string)
                                when (res.status) {
                                    0 -> {
                                        // Empty data or skipEmpty hands onSuccess a null entity
                                        // plus the message, so callers must accept null; otherwise
                                        // data is decoded.
                                        if (res.data.isNullOrEmpty() || skipEmpty) {
                                            onSuccess(null, res.msg)
                                        } else {
                                            onSuccess(
                                                getJson().decodeFromString<APPVersionEntity>(
                                                    res.data!!
                                                ), res.msg
                                            )
                                        }
                                    }

                                    else -> {
                                        onError?.invoke(res.msg)
                                    }
                                }
                            } else {
                                val entity =
                                    getJson().decodeFromString<APPVersionEntity>(
                                        string
                                    )
                                onSuccess(entity, null)
                            }
                        } catch (throwable: Exception) {
                            // Parse and decode failures end here and reach onError with the
                            // exception's message, or with the shared fallback string when it has
                            // none.
                            throwable.printStackTrace()
                            onError?.invoke(
                                throwable.getErrorMessage()
                                    ?: getStringById(2131689580)
                            )
                        }
                    }
                    val handleError = createErrorHandler(onError = onError)
                    // A transport failure goes to the shared error handler and a success body goes
                    // to handle; a missing result does nothing.
                    when (val res2 = t?.second) {
                        is Result.Failure -> handleError(res2.error)
                        is Result.Success -> handle(res2.value)
                        null -> {}
                    }
                }

                in 400..499 -> "发生未知异常 ${t?.first?.statusCode}".apply {
                    ToastUtils.show(this)
                    onError?.invoke(this)
                }

                else -> "服务器开小差啦 ${t?.first?.statusCode}".apply {
                    ToastUtils.show(this)
                    onError?.invoke(this)
                }
            }
        }
    }

    /**
     * With an activity, a loading dialog is shown and the response arrives as LiveData bound to
     * the activity's lifecycle. Without one, responseString delivers it in a plain callback with
     * no dialog. The callback path repeats LiveDataResponseObserver's rules branch for branch, so
     * a change to one must be mirrored in the other.
     */
    private fun Request.onResponse(
        activity: FragmentActivity?,

        // 是否使用包装类进行解析
        wrapped: Boolean,
        // 为 true 时忽略返回的 data
        skipEmpty: Boolean,
        // 请求错误时候的回调
        onError: ((String?) -> Unit)?,
        // 解析成功时候的回调
        onSuccess: (APPVersionEntity?, msg: String?) -> Unit
    ) {
        if (activity != null) {
            val dialog = createLoadingDialog(false, activity)
            @Suppress("DEPRECATION")
            dialog?.show()
            // The observer dismisses this dialog itself on the first response; onFinish is passed
            // as null here.
            toLiveData().observe(
                activity,
                LiveDataResponseObserver(dialog, null, skipEmpty, onError, wrapped, onSuccess)
            )
        } else {
            // This callback always has a response, so no null case arises. A code such as -1 lies
            // outside both ranges and falls to the server-busy branch.
            responseString { _, response, result ->
                if (response.statusCode in 200..299) {
                    val handle: (string: String) -> Unit = handle@{ string ->
                        if (string.isEmpty()) {
                            ToastUtils.showTip(getStringById(2131689580))
                            onError?.invoke(getStringById(2131689580))
                            return@handle
                        }
                        try {
                            if (wrapped) {
                                val res = parseResponse(string)
                                when (res.status) {
                                    0 -> {
                                        if (res.data.isNullOrEmpty() || skipEmpty) {
                                            onSuccess(null, res.msg)
                                        } else {
                                            onSuccess(
                                                getJson().decodeFromString<APPVersionEntity>(
                                                    res.data!!
                                                ), res.msg
                                            )
                                        }
                                    }

                                    else -> {
                                        onError?.invoke(res.msg)
                                    }
                                }
                            } else {
                                val entiry =
                                    getJson().decodeFromString<APPVersionEntity>(string)
                                onSuccess(entiry, null)
                            }
                        } catch (throwable: Exception) {
                            throwable.printStackTrace()
                            onError?.invoke(
                                throwable.getErrorMessage()
                                    ?: getStringById(2131689580)
                            )
                        }
                    }
                    val handleError: (FuelError) -> Unit = createErrorHandler(onError = onError)
                    when (result) {
                        is Result.Success -> handle(result.value)
                        is Result.Failure -> handleError(result.error)
                    }
                } else if (response.statusCode in 400..499) {
                    "发生未知异常 ${response.statusCode}".apply {
                        ToastUtils.show(this)
                        onError?.invoke(this)
                    }
                } else {
                    "服务器开小差啦 ${response.statusCode}".apply {
                        ToastUtils.show(this)
                        onError?.invoke(this)
                    }
                }
            }
        }
    }
}
