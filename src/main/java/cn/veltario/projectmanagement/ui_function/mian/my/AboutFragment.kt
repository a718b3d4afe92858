/*
 * The About screen shows the app name and version, turns three agreement links fetched from the
 * server into tappable text, and lets the user open a changelog or check for a newer version.
 * initView fills in the version text and then calls loadAgreement. setListener wires the two
 * buttons, and the second one calls checkVersion. Both network methods follow the same path: build
 * a request, show a loading dialog, observe the LiveData response, dismiss the dialog and branch
 * on the HTTP status code. A 2xx body is then parsed, and its data field is decoded into an entity
 * and passed to a local back function, while errors go to a local fail function.
 */
package cn.veltario.projectmanagement.ui_function.mian.my

import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseFragment
import cn.veltario.projectmanagement.entity.APPVersionEntity
import cn.veltario.projectmanagement.entity.UserAgreementEntity
import cn.veltario.projectmanagement.ui_function.WebVieFragment
import cn.veltario.projectmanagement.widget.button.SubmitButton
import kotlinx.serialization.decodeFromString
import unnamed.AppInfoUtils
import unnamed.BuildFlags
import unnamed.FragmentUtils
import unnamed.HttpUtils
import unnamed.LiveDataUtils
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.ToastUtils
import unnamed.UpdateApkEntity
import unnamed.showUpdateDialog

class AboutFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return 2131427392
    }

    /**
     * Beta builds add the numeric version code in parentheses, for example "App \n 1.2.0 (120)".
     * Other builds show only the name and version name.
     */
    override fun initView(rootView: View) {
        setTitle("关于")
        val versionName = AppInfoUtils.getVersionName(requireActivity())
        val applicationName = getString(cn.veltario.extensionlib.R.string.app_name)
        requireView().findViewById<TextView>(R.id.tvVersionInfo).text =
            if (BuildFlags.isBeta) {
                val versionCode = requireActivity().packageManager.getPackageInfo(
                    requireActivity().packageName,
                    0
                ).let {
                    // longVersionCode exists only from API 28. Older devices read the deprecated
                    // int versionCode and widen it, so both branches give a Long.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        it.longVersionCode
                    } else {
                        @Suppress("DEPRECATION")
                        it.versionCode.toLong()
                    }
                }
                "$applicationName \n $versionName ($versionCode)"
            } else {
                "$applicationName \n $versionName"
            }
        // loadAgreement uses requireView, so it must run after the view exists, as it does here
        // inside initView.
        loadAgreement()
    }

    override fun setListener() {
        //更新记录
        requireView().findViewById<SubmitButton>(R.id.changeLog).setOnClickListener {
            // The button state is reset before navigating away to the version list.
            requireView().findViewById<SubmitButton>(R.id.changeLog).onFinish()
            startFragment(VersionListFragment())
        }
        //检查版本
        requireView().findViewById<SubmitButton>(R.id.checkVersion).setOnClickListener {
            // onFinish runs right after checkVersion returns. The response handler later changes
            // this button again through back or fail.
            checkVersion()
            requireView().findViewById<SubmitButton>(R.id.checkVersion).onFinish()
        }
    }

    /**
     * Posts a JSON body with type set to 10, shows a loading dialog and handles the response in an
     * observer bound to this fragment.
     */
    fun checkVersion() {
        FragmentUtils.runAction(this) {
            val entity = HttpUtils.setJsonParams(
                RequestBuilder.post("project/projects/app/newVersionByEntity/v1"),
                "type" to 10,
            )
            // Builds the update entity from the decoded fields. With null data, every field is
            // null and the last flag is false. The dialog callback finishes the hosting activity.
            fun back(data: APPVersionEntity?, msg: String?) {
                requireView().findViewById<SubmitButton>(R.id.checkVersion).onFinish()
                val updateApkEntity = UpdateApkEntity(
                    data?.forcedUpdate,
                    data?.updateMsg,
                    data?.url,
                    data?.version,
                    data?.versionCode,
                    false,
                )
                showUpdateDialog(requireActivity(), updateApkEntity) {
                    requireActivity().finish()
                }

            }

            // Puts the check button into its failed state and shows the given message.
            fun fail(msg: String?) {
                requireView().findViewById<SubmitButton>(R.id.checkVersion).failed(
                    this@AboutFragment, msg
                )
            }
            // The dialog may be null, so it is shown and dismissed through safe calls.
            val dialog = HttpUtils.createLoadingDialog(false, this@AboutFragment)
            dialog?.show()
            LiveDataUtils.responseLiveData(entity).observe(this@AboutFragment) { pair ->
                dialog?.dismiss()
                // A missing response or status code leaves statusCode null, which falls through to
                // the last branch, with "null" in the message.
                val statusCode = pair?.first?.statusCode
                // For example, 204 takes the parsing path, 404 takes the 4xx branch, and 500 or
                // null takes the final branch.
                if (statusCode != null && statusCode in 200..299) {
                    fun success(data: String) {
                        // An empty 2xx body shows an error toast and marks the button failed.
                        if (data.isEmpty()) {
                            ToastUtils.showError(HttpUtils.getStringById(2131689580))
                            fail(HttpUtils.getStringById(2131689580))
                            return
                        }
                        try {
                            val json = HttpUtils.parseResponse(data)
                            // Status 0 in the parsed envelope means success. Any other status
                            // passes the server message to fail.
                            when (json.status) {
                                0//状态==0
                                -> {
                                    // Empty data still counts as success, so back shows the update
                                    // dialog with all-null fields.
                                    if (json.data.isNullOrEmpty()) {
                                        back(null, json.msg)
                                    } else {
                                        // The data is turned into a string and decoded. Any
                                        // decoding error is caught below.
                                        val entity: APPVersionEntity = HttpUtils.getJson().decodeFromString(json.data.toString())
                                        back(entity, json.msg)
                                    }
                                }

                                else -> {
                                    fail(json.msg)
                                }
                            }
                        } catch (error: java.lang.Exception) {
                            // Exceptions from parsing, decoding or back end up here. If
                            // getErrorMessage returns null, a generic resource string is used
                            // instead.
                            error.printStackTrace()
                            val msg = HttpUtils.getErrorMessage(error)
                            fail(msg ?: HttpUtils.getStringById(2131689580))
                        }

                    }
                    // If the pair carries no result, nothing more happens after the dialog is
                    // dismissed.
                    val result = pair?.second
                    if (result != null) {
                        // The handler forwards its message to fail, so transport errors also mark
                        // the button failed.
                        val error = HttpUtils.createErrorHandler { fail(it) }
                        when (result) {
                            is Result.Success -> {
                                success(result.value)
                            }

                            is Result.Failure -> {
                                error(result.error)
                            }
                        }
                    }
                } else if (statusCode != null && statusCode in 400..499) {
                    // A 4xx status shows a toast and marks the button failed with the status in
                    // the text.
                    val msg = "发生未知异常 $statusCode"
                    ToastUtils.show(msg)
                    fail(msg)
                } else {
                    val msg = "服务器开小差啦 $statusCode"
                    ToastUtils.show(msg)
                    fail(msg)
                }

            }
        }
    }

    /**
     * Fetches the agreement URLs and builds tappable text from three string resources.
     */
    fun loadAgreement() {
        // LinkMovementMethod is needed so the ClickableSpans set below receive taps.
        requireView().findViewById<TextView>(R.id.tvAgreement).movementMethod = LinkMovementMethod.getInstance();
        val entity = RequestBuilder.get("project/projects/appAgreement/newVersionByEntity/v1")
        fun back(data: UserAgreementEntity?, msg: String?) {
            // With no data, the agreement text keeps its layout value and gets no links.
            if (data == null) return
            val firstRequestActiveV1 = getString(R.string.privacy_statement)
            val initTextSchemecolon = getString(R.string.user_agreement)
            val bottomZC = getString(R.string.permission_agreement)
            // The three labels are joined with "|". The span bounds come from their lengths: with
            // lengths 4, 4 and 5, allStr has 15 characters, and the spans are 0–4, 5–9 and 10–15,
            // which leaves the separators out.
            val allStr = "$firstRequestActiveV1|$initTextSchemecolon|$bottomZC"
            val sp = SpannableStringBuilder(allStr)
            sp.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // A null URL is passed on as an empty string.
                    startFragment(WebVieFragment(data.privacyAgreement ?: ""))
                }
            }, 0, firstRequestActiveV1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sp.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startFragment(WebVieFragment(data.userAgreement ?: ""))
                }
            }, firstRequestActiveV1.length + 1, allStr.length - bottomZC.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sp.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startFragment(WebVieFragment(data.permissionAgreement ?: ""))
                }
            }, firstRequestActiveV1.length + 2 + initTextSchemecolon.length, allStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The text is set only after all three spans are attached.
            requireView().findViewById<TextView>(R.id.tvAgreement).text = sp

        }

        fun fail(msg: String?) {

        }
        val dialog = HttpUtils.createLoadingDialog(false, this)
        dialog?.show()
        // The observer has the same structure as the one in checkVersion, but here failures reach
        // only the local fail function and toasts.
        LiveDataUtils.responseLiveData(entity).observe(this) { pair ->
            dialog?.dismiss()
            val statusCode = pair?.first?.statusCode
            if (statusCode != null && statusCode in 200..299) {
                fun success(data: String) {
                    // An empty 2xx body shows an error toast.
                    if (data.isEmpty()) {
                        ToastUtils.showError(HttpUtils.getStringById(2131689580))
                        fail(HttpUtils.getStringById(2131689580))
                        return
                    }
                    try {
                        val json = HttpUtils.parseResponse(data)
                        when (json.status) {
                            0//状态==0
                            -> {
                                // Empty data calls back with null, which returns without changing
                                // the text.
                                if (json.data.isNullOrEmpty()) {
                                    back(null, json.msg)
                                } else {
                                    val entity: UserAgreementEntity = HttpUtils.getJson().decodeFromString(json.data.toString())
                                    back(entity, json.msg)
                                }
                            }

                            else -> {
                                fail(json.msg)
                            }
                        }
                    } catch (error: java.lang.Exception) {
                        // Exceptions from parsing, decoding or building the spans end up here.
                        error.printStackTrace()
                        val msg = HttpUtils.getErrorMessage(error)
                        fail(msg ?: HttpUtils.getStringById(2131689580))
                    }

                }
                val result = pair?.second
                if (result != null) {
                    // Unlike checkVersion, no callback is passed to the error handler here.
                    val error = HttpUtils.createErrorHandler(null)
                    when (result) {
                        is Result.Success -> {
                            success(result.value)
                        }

                        is Result.Failure -> {
                            error(result.error)
                        }
                    }
                }
            } else if (statusCode != null && statusCode in 400..499) {
                // A 4xx status shows a toast that includes the code.
                val msg = "发生未知异常 $statusCode"
                ToastUtils.show(msg)
                fail(msg)
            } else {
                // Statuses outside 2xx and 4xx, or a missing status code, show a toast here.
                val msg = "服务器开小差啦 $statusCode"
                ToastUtils.show(msg)
                fail(msg)
            }

        }
    }

}
