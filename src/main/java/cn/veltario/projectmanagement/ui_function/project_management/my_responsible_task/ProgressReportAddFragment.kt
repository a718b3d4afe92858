/*
 * Shows a form for adding or editing a progress report and submits it to the server. initView puts
 * the entity into the view model and binding, and a submit click serialises viewModel.entity into
 * a JSON request. The request goes to the add endpoint or, when the entity has an id, to the edit
 * endpoint. The response is sorted first by HTTP status and then by the envelope status. On
 * success the entity is posted on the event bus under TAG and the fragment goes back; on failure
 * the submit button and a toast show the message.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_task

import android.view.View
import androidx.fragment.app.viewModels
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.project_management.ProgressReportEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import unnamed.AppUtils
import unnamed.HttpUtils
import unnamed.LiveDataUtils
import unnamed.ProgressReportAddBinding
import unnamed.ProgressReportViewModel
import unnamed.RequestBodyBuilder
import com.github.kittinunf.result.Result
import unnamed.ToastUtils
import unnamed.ViewUtils2

/**
 * A null isLeafNode is bound as false.
 */
class ProgressReportAddFragment(private var entity: ProgressReportEntity, private val isLeafNode: Boolean?) :
    BaseDataBindingFragment<ProgressReportAddBinding>() {

    companion object {
        /**
         * Used as the event bus key, so observers of this key receive the submitted entity.
         */
        val TAG: String = ProgressReportAddFragment::class.java.simpleName
    }

    private val viewModel by viewModels<ProgressReportViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.progress_report_add_fragment
    }

    override fun initView(rootView: View) {
        setTitle(
            if (entity.id != null)
                "修改进度汇报"
            else
                "添加进度汇报"
        )
        // When editing, the field is replaced by a copy, and the view model, the request body and
        // the posted event all use that replacement from here on.
        if (entity.id != null) {
            entity = entity.copy()
        }

        viewModel.entity = entity
        binding.viewModel = viewModel
        binding.leafNode = isLeafNode ?: false
    }

    override fun setListener() {
        binding.submit.setOnClickListener(this::onSubmitClick)
    }

    private fun onSubmitClick(view: View) {
        // The trailing lambda calls binding.submit.onFinish() as the completion step of runSubmit.
        ViewUtils2.runSubmit(this, binding.rootView, {
            val id = entity.id

            // A null id selects the add path; for example, id 7 gives ".../edit/v1/7".
            val request = RequestBodyBuilder.jsonBody(
                HttpUtils.buildJsonRequest(
                    if (id == null)
                        "project/projects/reportNote/add/v1"
                    else
                        "project/projects/reportNote/edit/v1/$id"
                ),
                AppUtils.json.encodeToString(viewModel.entity)
            )

            // The decoded value is ignored, and the entity field is posted rather than anything
            // returned by the server.
            val onSuccess: (ProgressReportEntity?, String?) -> Unit = { _, msg ->
                binding.submit.success(requireActivity(), msg)
                LiveEventBus.get<ProgressReportEntity>(TAG).post(entity)
                onBackPressed()
            }
            val onFailed: ((String?) -> Unit)? = { msg ->
                binding.submit.failed(requireActivity(), msg)
            }
            val onFinish: (() -> Unit)? = null
            val ignoreData = true
            val isWrapped = true

            // Unwraps the response envelope and dispatches to the success or failure callback
            val onData: (String) -> Unit = onData@{ data ->
                if (data.isEmpty()) {
                    // An empty body is treated as a failure, with both a warning toast and
                    // onFailed using the same string resource.
                    ToastUtils.warn(AppUtils.getString(2131689580))
                    onFailed?.invoke(AppUtils.getString(2131689580))
                    return@onData
                }
                try {
                    if (isWrapped) {
                        val httpEntity = AppUtils.parseHttpEntity(data)
                        // Envelope status 0 counts as success, and any other value passes the
                        // envelope's msg to onFailed.
                        if (httpEntity.status == 0) {
                            if (!httpEntity.data.isNullOrEmpty() && !ignoreData) {
                                onSuccess(
                                    AppUtils.json.decodeFromString<ProgressReportEntity>(httpEntity.data!!),
                                    httpEntity.msg
                                )
                            } else {
                                onSuccess(null, httpEntity.msg)
                            }
                        } else {
                            onFailed?.invoke(httpEntity.msg)
                        }
                    } else {
                        onSuccess(AppUtils.json.decodeFromString<ProgressReportEntity>(data), null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Parse or decode errors land here, and the resource string is used when
                    // errorMessage returns null.
                    val message = AppUtils.errorMessage(e)
                    onFailed?.invoke(message ?: AppUtils.getString(2131689580))
                }
            }

            val owner: ProgressReportAddFragment? = this
            if (owner != null) {
                val dialog = AppUtils.createLoadingDialog(false, owner)
                dialog?.show()
                // Observing with the fragment as owner ties the callback to its lifecycle, and the
                // dialog is dismissed before any result is handled.
                LiveDataUtils.responseLiveData(request).observe(owner) { pair ->
                    dialog?.dismiss()
                    onFinish?.invoke()
                    val response = pair?.first
                    // A null pair or response gives a null statusCode, which matches neither range
                    // and falls to the else branch, so the message ends in "null".
                    when (response?.statusCode) {
                        in 200..299 -> {
                            val result = pair?.second
                            // If a 2xx reply carries no result, neither callback runs and only the
                            // dialog is dismissed.
                            if (result != null) {
                                val onError = AppUtils.failureHandler(onFailed)
                                when (result) {
                                    is Result.Success -> onData(result.value)
                                    is Result.Failure -> onError(result.error)
                                }
                            }
                        }
                        in 400..499 -> {
                            // Any 4xx status, such as 404, gets this toast and message, and 5xx or
                            // other codes go to the else branch.
                            val message = "发生未知异常 ${response?.statusCode}"
                            ToastUtils.error(message)
                            onFailed?.invoke(message)
                        }
                        else -> {
                            val message = "服务器开小差啦 ${response?.statusCode}"
                            ToastUtils.error(message)
                            onFailed?.invoke(message)
                        }
                    }
                }
            } else {
                // This path has no loading dialog or lifecycle binding and handles the response
                // directly in the callback, with the same status ranges.
                request.responseString { _, response, result ->
                    onFinish?.invoke()
                    when (response.statusCode) {
                        in 200..299 -> {
                            val onError = AppUtils.failureHandler(onFailed)
                            when (result) {
                                is Result.Success -> onData(result.value)
                                is Result.Failure -> onError(result.error)
                            }
                        }
                        in 400..499 -> {
                            val message = "发生未知异常 ${response.statusCode}"
                            ToastUtils.error(message)
                            onFailed?.invoke(message)
                        }
                        else -> {
                            val message = "服务器开小差啦 ${response.statusCode}"
                            ToastUtils.error(message)
                            onFailed?.invoke(message)
                        }
                    }
                }
            }
        }) { binding.submit.onFinish() }
    }
}
