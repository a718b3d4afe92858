/*
 * Signs a user in either with a typed account and password or with an authorization code returned
 * through the share SDK, and both paths end in the same login request. onCreate first reads a
 * stored user off the main thread, clears its token and saves it again, then runs setupViews and
 * bindListeners, so the fields are prefilled before any listener exists. attemptLogin validates
 * the input and then calls login, and the event-bus observer calls login after a successful
 * authorization. On success every stored user is unflagged as last, the returned user is inserted
 * as last, and MainActivity replaces this screen.
 */
package cn.veltario.projectmanagement

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
import cn.veltario.projectmanagement.database.AppDatabase
import cn.veltario.projectmanagement.entity.UserEntity
import cn.veltario.projectmanagement.utils.showError
import com.github.kittinunf.fuel.core.FuelManager
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseActivity
import unnamed.BuildConfig
import unnamed.DDAuthResult
import unnamed.DDAuthSuccess
import unnamed.DDShareApi
import unnamed.DDShareFactory
import unnamed.DDShareRequest
import unnamed.StatusBarUtils
import unnamed.ToastUtils
import unnamed.UpdateApkEntity
import unnamed.observe
import unnamed.post
import unnamed.shouldNoticeUpdate
import unnamed.showInfo
import unnamed.showUpdateDialog

class LoginActivity : BaseActivity() {

    companion object {
        // 钉钉分享SDK的AppId
        private const val ddShareSDKAppId = "YOUR_DINGTALK_APP_ID"
    }

    // 钉钉分享SDK接口
    lateinit var iddShareApi: DDShareApi
    /**
     * account, password and authCode are all sent together by login; authCode stays null for a
     * plain password login and, once set, is sent again on later attempts too.
     */
    private var account: String? = null
    private var password: String? = null
    private var authCode: String? = null
    /**
     * Filled in onCreate from the stored user; setupViews copies its name and password into the
     * fields.
     */
    private var user: UserEntity? = null


    /**
     * Checks the password before the account, so when both fail focusView is overwritten and the
     * account field gets focus.
     */
    private fun attemptLogin() {
        // Reset errors.
        login_account?.error = null
        login_password?.error = null

        // Store values at the time of the login attempt.
        account = login_account?.text.toString().trim()
        password = login_password?.text.toString()
        var cancel = false

        var focusView: View? = null


        // For example "abc" (length 3) fails and "abcd" passes.
        if (!isPasswordValid(password)) {
            // 密码填写
            login_password.error = getString(R.string.error_invalid_password)
            focusView = login_password
            cancel = true
        }


        if (account.isNullOrEmpty()) {
            // 账号填写
            login_account.error = getString(R.string.error_invalid_email)
            focusView = login_account
            cancel = true
        }

        if (cancel) {
            focusView?.requestFocus()
            // Ends the button state here because login, whose onFinish does the same, is never
            // reached.
            submitButton.onFinish()
        } else {
            login()
        }
    }


    private fun setupViews() {
        // 状态栏黑字
        StatusBarUtils.setLight(this)
        // A loginTag extra of 1 shows the login-expired dialog; a missing extra defaults to 0.
        if (intent.getIntExtra("loginTag",0) == 1) ToastUtils.showDialogView(
            this, message = "登录过期")
        // Clears the Authorization header on the shared Fuel manager so that the login request
        // carries no earlier token.
        FuelManager.instance.baseHeaders = mapOf("Authorization" to "")
        login_account.setText(user?.userName)
        login_password.setText(user?.userPwd)
        //填充类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            login_account?.importantForAutofill = IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
            login_password?.importantForAutofill = IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
        //图标
        login_account?.setIconResource(R.drawable.ic_account)
        login_password?.setIconResource(R.drawable.ic_pwd)

        // Both fields accept at most 20 characters.
        login_account?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
        login_password?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
        // Must run before bindListeners, whose click handler and requestDDAuth use this lateinit
        // field.
        iddShareApi = DDShareFactory.create(this, ddShareSDKAppId, true)
        try {
            // A null package info returns early, leaving the version label empty and without the
            // debug listener.
            val packageInfo = packageManager.getPackageInfo(packageName, 0) ?: return
            tvVersionName.text = "v${packageInfo.versionName}"
            // Only in debug builds, tapping the version label opens the update dialog with a fixed
            // test entity, and its callback finishes this activity.
            if (BuildConfig.DEBUG) tvVersionName.setOnClickListener {
                showUpdateDialog(
                    this,
                    UpdateApkEntity(
                        updateContent = "测试用，勿下载",
                        downloadUrl = "https://imtt.dd.qq.com/16891/apk/836D4D4E047E73CA4FEDAD6C81152EB6.apk?fsname=com.speedsoftware.rootexplorer_4.9.7_999497.apk&csr=1bbd",
                        newVersionName = "1.1.1",
                        serviceVersionCode = 2,
                        backgroundDownload = shouldNoticeUpdate(this)
                    )
                ) {
                    finish()
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun isPasswordValid(password: String?): Boolean {
        // Null counts as empty, and the length must exceed 3.
        return (password ?: "").length > 3
    }

    private fun login() {
        post(
            "base/userLogin/login/v1",
            mapOf(
                "username" to account,
                "password" to password,
                "tmpAuthCode" to authCode
            )
        ).observe<UserEntity>(this, onFinish = {
            submitButton.onFinish()
        }, error = {
            showError(this@LoginActivity, it ?: getString(R.string.data_error_try_again))
        }) { data, msg ->
            if (data != null) {
                // Database writes run on IO, and the coroutine then resumes on Main to start
                // MainActivity and finish.
                CoroutineScope(Dispatchers.Main).launch {
                    withContext(Dispatchers.IO) {
                        val userDao = AppDatabase.getInstance(MyApplication.getApplication()).getUserDao()
                        // Every stored user loses isLast before the insert, so the user just
                        // logged in is the only one flagged last.
                        userDao.getAllUser()?.let {
                            for (userEntity in it) {
                                userEntity.isLast = false
                            }
                            userDao.updateUserList(it)
                        }
                        // The password is stored only when remember is checked; otherwise userPwd
                        // keeps whatever the server returned.
                        if (cb_remember_pwd.isChecked) {
                            data.userPwd = password
                        }
                        data.userName = account
                        data.isLast = true
                        userDao.insert(data)
                    }
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    finish()
                }
            } else {
                showError(this@LoginActivity, msg ?: getString(R.string.data_error_try_again))
            }
        }
    }

    private fun requestDDAuth() {
        val request = DDShareRequest().apply {
            // Sends scope "sns_login" with a fixed state "test".
            scope = "sns_login"
            state = "test"
        }
        iddShareApi.send(request)
    }

    private fun bindListeners() {
        submitButton.setOnClickListener { attemptLogin() }
        ddShareSdk.setOnClickListener { view ->
            view.isEnabled = false
            // The button is disabled for the check and re-enabled on every branch.
            if (iddShareApi.isSupported) {
                val req = DDShareRequest()
                // Refuses when the request needs a newer SDK version than the installed app
                // reports.
                if (req.versionCode > iddShareApi.versionCode()) {
                    view.isEnabled = true
                    showError(this, "版本过低，请升级钉钉")
                } else {
                    view.isEnabled = true
                    requestDDAuth()
                }
            } else {
                view.isEnabled = true
                showError(this, "未安装钉钉，无法使用钉钉登录")
            }
        }
        // Authorization results arrive on the event bus under this key and are observed for this
        // activity's lifecycle.
        LiveEventBus.get("DDShareActivity", DDAuthResult::class.java)
            .observe(this) {
                // Results with any other errorCode, or that are not DDAuthSuccess, are ignored
                // without a message.
                if (it?.errorCode() == 100) {
                    if (it is DDAuthSuccess) {
                        when (it.resultCode) {
                            // Result code 0 stores the code and calls submitButton.load before
                            // login, whose onFinish later ends that state.
                            0 -> {
                                authCode = it.authCode
                                authCode.showInfo()
                                submitButton.load()
                                login()
                            }
                            -2 -> {
                                showError(this, "授权取消")
                            }
                            else -> showError(this, "授权异常：${it.resultMessage}")
                        }
                    }
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        CoroutineScope(Dispatchers.Main).launch {
            // The logged-out user is read on IO before any view setup.
            val user = withContext(Dispatchers.IO) {
                AppDatabase.getInstance(MyApplication.getApplication()).getUserDao()
                    .getLogoutUser()
            }
            user?.let {
                this@LoginActivity.user = it
                it.token = null
                // The token-cleared user is written back in a separate coroutine that is not
                // awaited, so setupViews can run before the write finishes.
                CoroutineScope(Dispatchers.Main).launch {
                    withContext(Dispatchers.IO) {
                        AppDatabase.getInstance(MyApplication.getApplication()).getUserDao()
                            .insert(it)
                    }
                }
            }
            // Runs after the lookup so that setupViews can prefill from user.
            setupViews()
            bindListeners()
        }
    }
}
