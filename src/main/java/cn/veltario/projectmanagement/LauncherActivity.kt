/*
 * Gates app start behind a user agreement, then routes to the login screen or the main screen. On
 * resume a stored flag is read; if it is unset, the agreement HTML is fetched once, cached and
 * shown in a bottom sheet that cannot be cancelled, and accepting it saves the flag and continues
 * to routing. Routing reads the logged-in user on the IO dispatcher. With no user it opens
 * LoginActivity; otherwise it posts the stored token, saves the returned user as the last user,
 * and opens MainActivity. launchFlowStarted stops repeated resumes from starting a second flow,
 * and each sheet clears it.
 */
package cn.veltario.projectmanagement

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import cn.veltario.projectmanagement.database.AppDatabase
import cn.veltario.projectmanagement.entity.UserAgreementEntity
import cn.veltario.projectmanagement.entity.UserEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import unnamed.AppPrefs
import unnamed.BaseActivity
import unnamed.HttpUtils
import unnamed.LiveDataUtils
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.ToastUtils
import unnamed.showBottomSheet

class LauncherActivity : BaseActivity() {



    //用户文字协议
    private val agreementKey = "agree_user_agreement"
    /**
     * Agreement HTML kept from the first successful fetch; while it is non-null,
     * checkUserAgreement shows it again without another request.
     */
    private var agreementContent:String? = null
    /**
     * True while a flow is running or after the user accepts; false while a sheet waits for a
     * choice, so the next onResume may run the gate again.
     */
    private var launchFlowStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bitwise and is nonzero only when the activity was brought to the front of an
        // existing task rather than started fresh; in that case it closes at once.
        if (intent.flags and android.content.Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked in onResume rather than onCreate, so the gate runs again each time this screen
        // comes back to a sheet that its pause closed, but not while a request is still pending.
        // The default false means a fresh install always sees the agreement first.
        if (launchFlowStarted) return
        launchFlowStarted = true
        // The default false means that a missing key is treated as not yet agreed; the cast relies
        // on AppPrefs returning the stored Boolean.
        val isAgreement =AppPrefs.get(agreementKey,false) as Boolean
        if(isAgreement){
            doAfterPermissionsGranted()
        }else{
            checkUserAgreement()
        }
    }

    // 进入页面时的逻辑
    private fun doAfterPermissionsGranted() {
        // The database read runs on IO, and navigation and observers run back on Main; this scope
        // is created here rather than taken from the activity lifecycle.
        CoroutineScope(Dispatchers.Main).launch {

            //用户登录
            val loggedIntent = withContext(Dispatchers.IO) {
                // The stored user decides the target screen, and both intent and user come back as
                // a pair so the Main side can decide whether to refresh the token.
                val user = AppDatabase.getInstance(MyApplication.getApplication()).getUserDao().getLoggedUser()
                val intent = if (user  != null) {
                    Intent(this@LauncherActivity, MainActivity::class.java)
                } else {
                    Intent(this@LauncherActivity, LoginActivity::class.java)
                }

                Pair(intent,user)
            }

            val intent = loggedIntent.first
            val user = loggedIntent.second
            // Only a stored user triggers the token refresh; the request sends that user's token
            // as a Bearer Authorization header.
            if(user != null) {
                //用户自动登录
                val httpRequest = RequestBuilder.post(
                    "base/userLogin/loginByToken/v1"
                ).header(mapOf("Authorization" to "Bearer ${user.token}"))

                // 登录成功后把服务器返回的用户设为最后登录用户并保存
                val loginSuccessCallback:(newUser:UserEntity?, msg:String?) -> Unit = { newUser, _ ->
                    if (newUser != null) {
                        // Database writes finish before navigation: every stored user loses
                        // isLast, then the server's user is inserted as the last one, and only
                        // then does Main start the next screen.
                        CoroutineScope(Dispatchers.IO).launch {
                            val userDao = AppDatabase.getInstance(MyApplication.getApplication()).getUserDao()
                            val userList = userDao.getAllUser()
                            userList?.forEach { it.isLast = false }
                            if (userList != null) {
                                userDao.updateUserList(userList)
                            }
                            // The refreshed record keeps the user name and password from the
                            // stored user, so the saved credentials carry over.
                            newUser.userName = user.userName
                            newUser.userPwd = user.userPwd
                            newUser.isLast = true
                            userDao.insert(newUser)
                            withContext(Dispatchers.Main) {
                                startAndFinish(intent)
                            }
                        }
                    } else {
                        // A success with no user data still navigates, but writes nothing to the
                        // database.
                        startAndFinish(intent)
                    }
                }
                // Failures in the refresh still open the intent chosen earlier, which is
                // MainActivity here, so a failed refresh does not send the user back to login.
                val finishCallback:(msg:String?) -> Unit = { startAndFinish(intent) }

                val loadingDialog = HttpUtils.createLoadingDialog(false, this@LauncherActivity)
                loadingDialog?.show()

                LiveDataUtils
                    .toLiveData(httpRequest)
                    .observe(this@LauncherActivity) { result ->
                        loadingDialog?.dismiss()
                        val response = result?.first
                        // A null response makes statusCode null, which lies in neither range, so
                        // it falls to the last branch; for example, 404 takes the second branch
                        // and 503 the third.
                        if (response?.statusCode in 200..299) {
                            val finalRes = result?.second
                            if (finalRes != null) {
                                val errorHandler = HttpUtils.createErrorHandler(finishCallback)
                                when (finalRes) {
                                    is Result.Success -> {
                                        val data = finalRes.value
                                        // An empty body counts as a failure: a toast is shown and
                                        // navigation goes on through finishCallback.
                                        if (data.isEmpty()) {
                                            ToastUtils.show(HttpUtils.getString(2131689580))
                                            finishCallback(HttpUtils.getString(2131689580))
                                            return@observe
                                        }
                                        try {
                                            val httpEntity = HttpUtils.parseHttpEntity(data)
                                            // Status 0 in the parsed body means success, and its
                                            // data field is a JSON string decoded into UserEntity;
                                            // any other status passes the server msg to
                                            // finishCallback.
                                            if (httpEntity.status == 0) {
                                                if (!httpEntity.data.isNullOrEmpty()) {
                                                    loginSuccessCallback(
                                                        HttpUtils.json.decodeFromString<UserEntity>(httpEntity.data!!),
                                                        httpEntity.msg
                                                    )
                                                } else {
                                                    loginSuccessCallback(null, httpEntity.msg)
                                                }
                                            } else {
                                                finishCallback(httpEntity.msg)
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            // Parse and decode errors use the generic string when
                                            // no message can be taken from the exception.
                                            finishCallback(HttpUtils.getErrorMessage(e) ?: HttpUtils.getString(2131689580))
                                        }
                                    }
                                    is Result.Failure -> errorHandler(finalRes.error)
                                }
                            }
                        } else if (response?.statusCode in 400..499) {
                            val msg = "发生未知异常 ${response?.statusCode}"
                            ToastUtils.error(msg)
                            finishCallback(msg)
                        } else {
                            val msg = "服务器开小差啦 ${response?.statusCode}"
                            ToastUtils.error(msg)
                            finishCallback(msg)
                        }
                    }
            }else{
                startAndFinish(intent)
            }
        }

    }


    //检查用户协议
    private fun checkUserAgreement(){
        // When the screen comes back after the sheet was closed, the cached text is shown without
        // a new request.
        if(agreementContent != null){
            showAgreementDialog(agreementContent!!)
        }else{
            val httpRequest = RequestBuilder.get(
                "project/projects/appAgreement/newVersionByEntity/v1"
            )
            // Missing or empty agreement content is handled as an error and shows the error sheet
            // with the server message.
            val agreementCallback:(entity:UserAgreementEntity?, msg:String?) -> Unit = { entity, msg ->
                if(entity?.agreementContent.isNullOrEmpty()) {
                    showErrorDialog(msg)
                }else{
                    agreementContent = entity?.agreementContent
                    showAgreementDialog(agreementContent!!)
                }
            }
            val errorCallback:(msg:String?) -> Unit = { msg -> showErrorDialog(msg) }

            val loadingDialog = HttpUtils.createLoadingDialog(false, this)
            loadingDialog?.show()

            // Same response handling as the token refresh, except that every failure here leads to
            // errorCallback and the error sheet instead of navigation.
            LiveDataUtils.toLiveData(httpRequest).observe(this) { result ->
                loadingDialog?.dismiss()
                val response = result?.first
                if (response?.statusCode in 200..299) {
                    val finalRes = result?.second
                    if (finalRes != null) {
                        val errorHandler = HttpUtils.createErrorHandler(errorCallback)
                        when (finalRes) {
                            is Result.Success -> {
                                val data = finalRes.value
                                if (data.isEmpty()) {
                                    ToastUtils.show(HttpUtils.getString(2131689580))
                                    errorCallback(HttpUtils.getString(2131689580))
                                    return@observe
                                }
                                try {
                                    val httpEntity = HttpUtils.parseHttpEntity(data)
                                    if (httpEntity.status == 0) {
                                        if (!httpEntity.data.isNullOrEmpty()) {
                                            agreementCallback(
                                                HttpUtils.json.decodeFromString<UserAgreementEntity>(httpEntity.data!!),
                                                httpEntity.msg
                                            )
                                        } else {
                                            agreementCallback(null, httpEntity.msg)
                                        }
                                    } else {
                                        errorCallback(httpEntity.msg)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    errorCallback(HttpUtils.getErrorMessage(e) ?: HttpUtils.getString(2131689580))
                                }
                            }
                            is Result.Failure -> errorHandler(finalRes.error)
                        }
                    }
                } else if (response?.statusCode in 400..499) {
                    val msg = "发生未知异常 ${response?.statusCode}"
                    ToastUtils.error(msg)
                    errorCallback(msg)
                } else {
                    val msg = "服务器开小差啦 ${response?.statusCode}"
                    ToastUtils.error(msg)
                    errorCallback(msg)
                }
            }
        }
    }

    //用户协议显示
    private fun showAgreementDialog(msg:String){
        // The sheet stays up until the user chooses, so the guard is cleared here; a later
        // onResume can then show the cached agreement again.
        launchFlowStarted = false
        val textView = TextView(this)
        textView.movementMethod = LinkMovementMethod.getInstance()
        // Html.fromHtml with a flag exists only from API 24; older devices use the deprecated
        // overload, and LinkMovementMethod makes links in the agreement clickable.
        textView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(msg)
        }
        // Accepting saves the flag so later launches skip this sheet, and it sets the guard before
        // routing so a resume cannot start a second flow; declining closes the activity.
        showBottomSheet(this, view = textView, cancelable = false, owner = this,
            positiveText = "同意", cancelText = "暂不使用", onCancel = {
            finish()
        }, onPositive = { dialog ->
            AppPrefs.put(agreementKey,true)
            launchFlowStarted = true
            dialog.dismiss()
            doAfterPermissionsGranted()
        })
    }

    //显示异常信息
    private fun showErrorDialog(msg:String?){
        // Both buttons close the activity, so from an error the only way forward is a new launch.
        launchFlowStarted = false
        val textView = TextView(this)
        // A null message falls back to the default text before it is put into the HTML.
        val html = """
                    <div class="text" style="text-align:center;"><h3>${msg ?: "发生未知异常"}<h3/>
                """.trimIndent()
        textView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(html)
        }
        showBottomSheet(this, view = textView, cancelable = false, owner = this, onCancel = {
            finish()
        }, onPositive = {
            finish()
        })
    }

    // 启动Activity并关闭当前Activity
    private fun startAndFinish(intent: Intent) {
        // The next screen is started before this one closes; finish is overridden below, so the
        // close has no transition.
        startActivity(intent)
        finish()
    }

    // 重写finish方法实现无动画关闭
    override fun finish() {
        super.finish()
        // Passing 0 for both animations turns off the exit transition for every finish call here,
        // including the one in onCreate and the ones from the sheets.
        overridePendingTransition(0, 0)
    }
}
