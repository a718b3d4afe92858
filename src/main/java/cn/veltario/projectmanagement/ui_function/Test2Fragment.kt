/*
 * Hosts three SubmitButtons. Two of them send fixed JSON bodies to server paths and report the
 * outcome on the pressed button; the third calls an empty upload method. Each submit handler
 * builds its request, shows a loading dialog, then observes the LiveData made from the request.
 * The observer dismisses the dialog, branches on the HTTP status, unwraps the response entity, and
 * routes to local onSuccess or onFailure lambdas. Those lambdas look the button up again from the
 * fragment view, so a late response still needs that view. onActivityResult resets the upload
 * button when a launched activity is cancelled.
 */
package cn.veltario.projectmanagement.ui_function

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseFragment
import cn.veltario.projectmanagement.widget.button.SubmitButton
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonObject
import unnamed.HttpUtils
import unnamed.LiveDataUtils
import unnamed.RequestBodyBuilder
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.ToastUtils
import unnamed.orDefault
import unnamed.toSafe

class Test2Fragment : BaseFragment() {

    override fun getLayoutId(): Int
        {
            return R.layout.fragment_test2
        }

    val uploadRequestCode = 10001

    override fun initView(rootView: View) {

        setTitle("提交数据")
    }

    override fun fitsSystemWindows(): Boolean {

        return false
    }

    override fun showLeftBackImageButton(): Boolean {
        return false
    }

    override fun setListener() {
        // Each lookup uses !!, so this must run after the fragment view exists; a null view or a
        // missing id throws NullPointerException.
        view?.findViewById<SubmitButton>(R.id.submitLand)!!.setOnClickListener(::onSubmitLandClick)
        view?.findViewById<SubmitButton>(R.id.editAssetsResource)!!.setOnClickListener(::onEditAssetsClick)
        view?.findViewById<SubmitButton>(R.id.uploadImage)!!.setOnClickListener(::onUploadImageClick)
    }

    private fun onUploadImageClick(view: View) {
        uploadImage()
    }

    fun uploadImage() {
    }

    private fun onEditAssetsClick(view: View) {
        // Posts a fixed JSON record to an edit path whose trailing segment equals the id field
        // inside the body; nothing in the body comes from user input.
        val request = RequestBodyBuilder.json(
            RequestBuilder.url("check/assetsResource/edit/v1/263707"),
            """{"acreage":"0.00","acreageAll":"156.09","checkId":"1","contractAcreage":"156.09","contractAcreage1":"0.00","contractAmount1":"0.00","createTime":1562860800000,"createUser":"0","fileList":[],"id":"263707","itemType":1,"letAcreage":"0.00","letAmount":"0.00","noteStatus":10,"otherAcreage":"0.00","otherAmount":"0.00","selfAcreage":"0.00","selfAmount":"0.00","type":1,"typeId":"250","typeName":"耕地","typePid":"240","typePname":"农用地","unitId":"2212","updateUser":"0"}"""
        )
        // The decoded JsonObject is ignored and only the server message is shown, passed through
        // orDefault with a string resource as the fallback; the button also receives a callback
        // that calls onBackPressed.
        val onSuccess: (JsonObject?, String?) -> Unit = { _, message ->
            val button = this.view?.findViewById<SubmitButton>(R.id.editAssetsResource)!!
            button.success(this, message.orDefault(getString(R.string.data_error_try_again))) { onBackPressed() }
        }
        // A null message falls back to the generic data error string; the button is looked up
        // again by id on every call.
        val onFailure: (String?) -> Unit = { message ->
            val button = this.view?.findViewById<SubmitButton>(R.id.editAssetsResource)!!
            button.failed(this, message ?: getString(R.string.data_error_try_again))
        }
        // The dialog may be null, hence the safe calls; it is dismissed on the first observed
        // emission, before any status check.
        val loadingDialog = HttpUtils.createLoadingDialog(false, this)
        loadingDialog?.show()
        // The fragment is the lifecycle owner for this observation; the pair holds the response
        // first and the result second.
        LiveDataUtils.toLiveData(request).observe(this, Observer { pair ->
            loadingDialog?.dismiss()
            val response = pair?.first
            // 状态码 2xx 时解析返回数据，其余情况提示失败
            if (response?.statusCode in 200..299) {
                // If the pair carries no result, neither onSuccess nor onFailure runs, so the
                // button gets no outcome.
                pair?.second?.let { result ->
                    val parseEntity = true
                    val ignoreData = false
                    val onData: (String) -> Unit = onData@{ data ->
                        if (data.isEmpty()) {
                            ToastUtils.showInfo(HttpUtils.getStringRes(2131689580))
                            onFailure(HttpUtils.getStringRes(2131689580))
                            return@onData
                        }
                        try {
                            if (parseEntity) {
                                val entity = HttpUtils.parseHttpEntity(data)
                                // Entity status 0 is treated as success; any other value passes
                                // entity.msg to onFailure.
                                if (entity.status == 0) {
                                    if (!entity.data.isNullOrEmpty() && !ignoreData) {
                                        onSuccess(HttpUtils.json.decodeFromString<JsonObject>(entity.data!!), entity.msg)
                                    } else {
                                        onSuccess(null, entity.msg)
                                    }
                                } else {
                                    onFailure(entity.msg)
                                }
                            } else {
                                onSuccess(HttpUtils.json.decodeFromString<JsonObject>(data), null)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val message = HttpUtils.getErrorMessage(e)
                            onFailure(message ?: HttpUtils.getStringRes(2131689580))
                        }
                    }
                    // Transport errors carried as Result.Failure reach the same onFailure through
                    // failureHandler.
                    val onError = HttpUtils.failureHandler(onFailure)
                    // A Result.Success carries the body string to onData; a Result.Failure carries
                    // the error to onError.
                    when (result) {
                        is Result.Success -> onData(result.value)
                        is Result.Failure -> onError(result.error)
                    }
                }
            } else if (response?.statusCode in 400..499) {
                // Client errors show a toast and pass the same text, which includes the status
                // number, to onFailure.
                val message = "发生未知异常 " + response?.statusCode
                ToastUtils.showError(message)
                onFailure(message)
            } else {
                val message = "服务器开小差啦 " + response?.statusCode
                ToastUtils.showError(message)
                onFailure(message)
            }
        })
    }

    private fun onSubmitLandClick(view: View) {
        // Same flow as onEditAssetsClick, but it posts a fixed new-land record to a different path
        // and reports on the submitLand button.
        val request = RequestBodyBuilder.json(
            RequestBuilder.url("land/acre/add/v1"),
            """{"acreage":"5","address":"RTT","assetStatus":10,"createTime":0,"fileList":[],"mapLatitude":"37.421948","mapLongitude":"-122.083977","name":"test","typeId":"250","typeName":"耕地","typeParentId":"240","typeParentName":"农用地","updateTime":0}"""
        )
        // Here the success message goes through toSafe, not orDefault, so no string resource is
        // substituted.
        val onSuccess: (JsonObject?, String?) -> Unit = { _, message ->
            val button = this.view?.findViewById<SubmitButton>(R.id.submitLand)!!
            button.success(this, message.toSafe()) { onBackPressed() }
        }
        val onFailure: (String?) -> Unit = { message ->
            val button = this.view?.findViewById<SubmitButton>(R.id.submitLand)!!
            button.failed(this, message ?: getString(R.string.data_error_try_again))
        }
        val loadingDialog = HttpUtils.createLoadingDialog(false, this)
        loadingDialog?.show()
        LiveDataUtils.toLiveData(request).observe(this, Observer { pair ->
            loadingDialog?.dismiss()
            val response = pair?.first
            // 状态码 2xx 时解析返回数据，其余情况提示失败
            if (response?.statusCode in 200..299) {
                pair?.second?.let { result ->
                    val parseEntity = true
                    val ignoreData = false
                    val onData: (String) -> Unit = onData@{ data ->
                        if (data.isEmpty()) {
                            ToastUtils.showInfo(HttpUtils.getStringRes(2131689580))
                            onFailure(HttpUtils.getStringRes(2131689580))
                            return@onData
                        }
                        try {
                            if (parseEntity) {
                                val entity = HttpUtils.parseHttpEntity(data)
                                if (entity.status == 0) {
                                    if (!entity.data.isNullOrEmpty() && !ignoreData) {
                                        onSuccess(HttpUtils.json.decodeFromString<JsonObject>(entity.data!!), entity.msg)
                                    } else {
                                        onSuccess(null, entity.msg)
                                    }
                                } else {
                                    onFailure(entity.msg)
                                }
                            } else {
                                onSuccess(HttpUtils.json.decodeFromString<JsonObject>(data), null)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val message = HttpUtils.getErrorMessage(e)
                            onFailure(message ?: HttpUtils.getStringRes(2131689580))
                        }
                    }
                    val onError = HttpUtils.failureHandler(onFailure)
                    when (result) {
                        is Result.Success -> onData(result.value)
                        is Result.Failure -> onError(result.error)
                    }
                }
            } else if (response?.statusCode in 400..499) {
                val message = "发生未知异常 " + response?.statusCode
                ToastUtils.showError(message)
                onFailure(message)
            } else {
                val message = "服务器开小差啦 " + response?.statusCode
                ToastUtils.showError(message)
                onFailure(message)
            }
        })
    }

    /**
     * Only the result code is checked: a cancelled result calls onFinish on the upload button, and
     * the request code is not compared.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_CANCELED) {
            view?.findViewById<SubmitButton>(R.id.uploadImage)!!.onFinish()
        }
    }

}
