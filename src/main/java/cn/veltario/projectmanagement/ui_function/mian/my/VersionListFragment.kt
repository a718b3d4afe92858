/*
 * Shows a paged list of app version announcements. requestData builds a pager request from the
 * base class's currentPage and pageSize, shows an optional loading dialog and observes the request
 * as LiveData. VersionListObserver dismisses the dialog on every emission, branches on the HTTP
 * status and, for 2xx, folds the Result into VersionListDataParser or into getErrorHandler. The
 * parser unwraps the status/data/msg envelope, decodes a HttpLoadMoreEntity of APPVersionEntity
 * and passes it to onDataLoaded. The failures it reports reach the same onError callback from
 * createErrorCallback.
 */
package cn.veltario.projectmanagement.ui_function.mian.my

import android.view.View
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadMoreFragment
import cn.veltario.projectmanagement.entity.APPVersionEntity
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import kotlinx.serialization.decodeFromString
import unnamed.RequestBuilder
import unnamed.LoadingDialog
import com.github.kittinunf.result.Result
import unnamed.ToastUtils
import unnamed.VersionItemBinding
import unnamed.createLoadingDialog
import unnamed.getErrorHandler
import unnamed.getErrorMessage
import unnamed.getJson
import unnamed.getStringById
import unnamed.parseResponse
import unnamed.setJsonParams
import unnamed.toLiveData

/**
 * 版本公告页面
 */
class VersionListFragment : BaseDataBindingLoadMoreFragment<APPVersionEntity, VersionItemBinding>() {

    override fun onInitViews(viewRoot: View) {
        setTitle("更新公告")
    }

    override fun bindItem(binding: VersionItemBinding, bean: APPVersionEntity, position: Int) {
        binding.bean = bean
    }

    /**
     * isRefresh plays no part in building the request; it is only handed back to onDataLoaded
     * together with the decoded page.
     */
    override fun requestData(isRefresh: Boolean) {
        // A GET sends no body, so the page goes in the query.
        val request = RequestBuilder.get(
            "project/projects/app/listByPager/v1",
            listOf("pageStart" to currentPage, "pageSize" to pageSize)
        )
            .setJsonParams(Pair("type", 10))
        val onError = createErrorCallback()
        // The dialog may be null, so show() runs only when one was created; the observer dismisses
        // it when the response arrives.
        val dialog = createLoadingDialog(false, this)?.apply { show() }
        // The fragment is the lifecycle owner, so LiveData delivers the response only while the
        // fragment is active and drops the observer once it is destroyed.
        request.toLiveData()
            .observe(this, VersionListObserver(
                dialog,
                onError = onError,
                onSuccess = { bean, msg ->
                    onDataLoaded(isRefresh, bean, msg)
                }
            ))
    }

    /**
     * Only dialog, onError and onSuccess are passed here, so allowEmpty stays false, hasWrapper
     * stays true and onFinish stays null.
     */
    class VersionListObserver(
        private val dialog: LoadingDialog?,
        private val allowEmpty: Boolean = false,
        private val onFinish: (() -> Unit)? = null,
        private val onError: ((String?) -> Unit)? = null,
        private val hasWrapper: Boolean = true,
        private val onSuccess: (HttpLoadMoreEntity<APPVersionEntity>?, String?) -> Unit
    ) : Observer<Pair<Response, Result<String, FuelError>>?> {

        /**
         * Dismissal and onFinish run before the status check, so they happen for every outcome. A
         * null value gives a null status, which matches neither range and falls into the else
         * branch, producing a message ending in "null".
         */
        override fun onChanged(value: Pair<Response, Result<String, FuelError>>?) {
            dialog?.dismiss()
            onFinish?.invoke()
            // Only 2xx responses carry a body to parse; other codes are reported with the status code
            when (value?.first?.statusCode) {
                in 200..299 -> {
                    // The success side of the Result goes to the parser, and its FuelError side
                    // goes to the error handler built from the same onError.
                    value?.second?.fold(VersionListDataParser(onError, hasWrapper, allowEmpty, onSuccess),
                        getErrorHandler(onError))
                }
                in 400..499 -> {
                    // For example, a 404 produces a message ending in 404, which is toasted and
                    // also passed to onError.
                    val message = "发生未知异常 ${value?.first?.statusCode}"
                    ToastUtils.showMessage(message)
                    onError?.invoke(message)
                }
                else -> {
                    val message = "服务器开小差啦 ${value?.first?.statusCode}"
                    ToastUtils.showMessage(message)
                    onError?.invoke(message)
                }
            }
        }
    }

    /**
     * It implements Function1<String, Unit>, so it can be passed directly as the success function
     * of Result.fold.
     */
    class VersionListDataParser(
        private val onError: ((String?) -> Unit)? = null,
        private val hasWrapper: Boolean = true,
        private val allowEmpty: Boolean = false,
        private val onSuccess: (HttpLoadMoreEntity<APPVersionEntity>?, String?) -> Unit) : Function1<String, Unit> {
        override fun invoke(data: String) {
            // An empty body is shown as an error toast and reported through onError with the same
            // string resource.
            if (data.isEmpty()) {
                ToastUtils.showError(getStringById(R.string.errorDataFormat))
                onError?.invoke(getStringById(R.string.errorDataFormat))
                return
            }
            try {
                val json = getJson()
                when (hasWrapper) {
                    true -> {
                        parseResponse(data).let {
                            // Status 0 means success; any other status is reported through onError
                            // with the server's msg and no toast.
                            when (it.status) {
                                0 -> {
                                    // With allowEmpty false, non-empty data is decoded; null or
                                    // empty data still counts as success and produces
                                    // onSuccess(null, msg).
                                    if (!it.data.isNullOrEmpty() && !allowEmpty) {
                                        onSuccess(json.decodeFromString<HttpLoadMoreEntity<APPVersionEntity>>(it.data!!), it.msg)
                                    } else {
                                        onSuccess(null, it.msg)
                                    }
                                }
                                else -> {
                                    onError?.invoke(it.msg)
                                }
                            }
                        }
                    }
                    else -> {
                        // Without a wrapper, the whole body is the page, and no message is
                        // available.
                        onSuccess(json.decodeFromString<HttpLoadMoreEntity<APPVersionEntity>>(data), null)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // If getErrorMessage yields null, the generic errorDataFormat string is reported.
                onError?.invoke(getErrorMessage(e) ?: getStringById(R.string.errorDataFormat))
            }
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_version_list_fragment
    }
}
