/*
 * Lists all members of the given project, page by page, in data-binding rows that always have the
 * show-all flag set. requestData posts the project id and paging values, and its LiveData is
 * watched by a ResultObserver tied to this fragment. That observer closes the dialog, checks the
 * HTTP status and hands a good body to ResponseHandler. ResponseHandler decodes a
 * HttpLoadMoreEntity of MemberManagementEntity and passes it to onDataLoaded with the same
 * isRefresh flag.
 */
package cn.veltario.projectmanagement.ui_function.project_management

import android.view.View
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.base.BaseDataBindingLoadMoreFragment
import cn.veltario.projectmanagement.entity.HttpEntity
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.project_management.MemberManagementEntity
import cn.veltario.projectmanagement.entity.project_management.ProjectManagementEntity
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import kotlinx.serialization.decodeFromString
import unnamed.AppToast
import unnamed.LiveDataUtils
import unnamed.LoadingDialog
import unnamed.MemberItemBinding
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.createErrorHandler
import unnamed.createLoadingDialog
import unnamed.getErrorMessage
import unnamed.getJson
import unnamed.getStringById
import unnamed.parseResponse

/**
 * 全部人员
 */
class ProjectManagementAllMemberListFragment(val entity:ProjectManagementEntity) :
    BaseDataBindingLoadMoreFragment<MemberManagementEntity, MemberItemBinding>() {

    override fun requestData(isRefresh: Boolean) {
        // This is a POST. Its pageStart comes from the base class's currentPage rather than an
        // item count, so the server must read it the same way the base class advances it.
        val request = RequestBuilder.post(
            "project/projects/personManagement/getPersonListByPage/v1",
            mapOf(
                "pageStart" to currentPage,
                "pageSize" to pageSize,
                "projectId" to entity.id
            )
        )
        // loadErrorHandler is called with no refresh flag, so the same error handler is used for
        // refreshes and for loading more.
        val onError = loadErrorHandler()
        val loading = createLoadingDialog(false, this)
        // The dialog may be null; it is shown before observing and closed when the observer gets
        // its first value.
        loading?.show()
        LiveDataUtils.toLiveData(request).observe(this, ResultObserver(loading = loading, onError = onError, onSuccess = { response, msg ->
            onDataLoaded(isRefresh, response, msg)
        }))
    }

    override fun onInitViews(viewRoot:View) {
        initRecyclerView(10f)
    }

    override fun bindItem(
        binding:MemberItemBinding,
        bean:MemberManagementEntity,
        position: Int
    ) {
        // Every member row in this screen gets showAll set to true together with its bean.
        binding.setShowAll(true)
        binding.setBean(bean)
    }

    override fun getItemLayoutId(): Int = 2131427484

    override fun getLayoutId(): Int = -1

    override fun getRootViewLayoutId(): Int = 2131427433

    /**
     * Same status and body rules as in the news list, typed for MemberManagementEntity pages.
     */
    class ResultObserver(
        private val loading: LoadingDialog? = null,
        private val onFinish: (() -> Unit)? = null,
        private val isReturnString: Boolean = false,
        private val onError: ((String?) -> Unit)? = null,
        private val hasWrapper: Boolean = true,
        private val onSuccess: (HttpLoadMoreEntity<MemberManagementEntity>?, String?) -> Unit
    ) : Observer<Pair<Response?, Result<String, FuelError>?>> {

        override fun onChanged(value: Pair<Response?, Result<String, FuelError>?>?) {
            // 隐藏进度条
            loading?.dismiss()
            // 请求完成
            onFinish?.invoke()
            // A missing Response has a null status that matches neither range, so it ends in the
            // server-error branch. A 2xx status with a null Result calls neither callback.
            if (value?.first?.statusCode in 200..299) {  // 请求成功
                value?.second?.let { result ->
                    val successCallback = ResponseHandler(
                        onError,
                        hasWrapper,
                        isReturnString,
                        onSuccess
                    )
                    // A Failure carries a FuelError and goes to createErrorHandler instead of a
                    // toast built here.
                    val errorCallback = createErrorHandler(onError)
                    when (result) {
                        // 当服务器正常返回正确的数据时，使用这个
                        is Result.Success -> {
                            successCallback(result.value)
                        }
                        is Result.Failure -> {
                            errorCallback(result.error)
                        }
                    }
                }
            } else if (value?.first?.statusCode in 400..499) { // 属于未知异常
                val errorMsg = "发生未知异常 ${value?.first?.statusCode}"
                AppToast.showError(errorMsg)
                onError?.invoke(errorMsg)
            } else { // 服务器内部错误
                val errorMsg = "服务器开小差啦 ${value?.first?.statusCode}"
                AppToast.showError(errorMsg)
                onError?.invoke(errorMsg)
            }
        }

        /**
         * Turns a 2xx body into a member page. It unwraps HttpEntity when hasWrapper is set and
         * decodes its data string a second time. Otherwise it decodes the body directly and passes
         * a null message.
         */
        class ResponseHandler(
            private val onError: ((String?) -> Unit)?,
            private val hasWrapper: Boolean,
            private val isReturnString: Boolean,
            private val onSuccess: (HttpLoadMoreEntity<MemberManagementEntity>?, String?) -> Unit
        ) : (String) -> Unit {
            override fun invoke(value: String) {
                // 响应为空
                if (value.isEmpty()) {
                    AppToast.show(getStringById(2131689580))
                    onError?.invoke(getStringById(2131689580))
                    return
                }
                try {
                    // 后端没有包装结构处理
                    if (!hasWrapper) {
                        val response: HttpLoadMoreEntity<MemberManagementEntity> =
                            getJson().decodeFromString(value)
                        onSuccess(response, null)
                    } else {
                        val wrapper: HttpEntity = value.parseResponse()
                        if (wrapper.status == 0) {
                            // For example, status 0 with data "" gives onSuccess(null, msg). With
                            // isReturnString set, even non-empty data is skipped and only the
                            // message is passed.
                            if (wrapper.data.isNullOrEmpty() || isReturnString) {
                                onSuccess(null, wrapper.msg)
                            } else {
                                val response: HttpLoadMoreEntity<MemberManagementEntity> = getJson()
                                    .decodeFromString(wrapper.data!!)
                                onSuccess(response, wrapper.msg)
                            }
                        } else {
                            // A non-zero wrapper status passes the server's msg to onError
                            // unchanged, with no toast.
                            onError?.invoke(wrapper.msg)
                        }
                    }
                } catch (e: Exception) {
                    // The stack trace is printed and a message is still sent to onError. That
                    // message comes from getErrorMessage, or from the shared fallback string
                    // resource when it returns null.
                    e.printStackTrace()
                    // 将错误原因输出
                    val msg =
                        getErrorMessage(e)
                            ?: getStringById(
                                2131689580
                            )
                    onError?.invoke(msg)
                }
            }
        }
    }
}
