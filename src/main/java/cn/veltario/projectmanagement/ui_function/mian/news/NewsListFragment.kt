/*
 * Shows a paged list of news items of the type given to the constructor and opens a tapped item's
 * detail page in a WebVieFragment. loadData builds a GET request, turns it into LiveData through
 * LiveDataUtils and observes it with the nested ResultObserver, bound to this fragment's
 * lifecycle. ResultObserver closes the loading dialog and sorts the outcome by HTTP status. It
 * passes a successful body to ResponseHandler, which decodes it into a HttpLoadMoreEntity of
 * NewsListEntity for onDataLoaded, while the failure paths shown call the onError handler built by
 * loadErrorHandler.
 */
package cn.veltario.projectmanagement.ui_function.mian.news

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.base.BaseLoadMoreFragment
import cn.veltario.projectmanagement.entity.HttpEntity
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.NewsListEntity
import cn.veltario.projectmanagement.ui_function.WebVieFragment
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Response
import kotlinx.serialization.decodeFromString
import unnamed.AppToast
import unnamed.LiveDataUtils
import unnamed.LoadingDialog
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.createErrorHandler
import unnamed.createLoadingDialog
import unnamed.getErrorMessage
import unnamed.getJson
import unnamed.getStringById
import unnamed.loadImageUrl
import unnamed.parseResponse

class NewsListFragment(val type: String) :
    BaseLoadMoreFragment<NewsListEntity>() {

    override fun setupExtraListeners() {
        // getOrNull makes a click on a position that is no longer in the adapter's data do
        // nothing. The URL is basePath followed directly by "newsInfo?id=", with no separator
        // added, so it only forms a separate path segment when basePath ends with a slash.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.getOrNull(position)?.let { bean ->
                startFragment(WebVieFragment("${FuelManager.instance.basePath}newsInfo?id=${bean.id}"))
            }
        }
    }

    override fun convertItem(
        holder: BaseViewHolder,
        bean: NewsListEntity,
        position: Int
    ) {
        holder.setText(2131231476, bean.title)
        holder.setText(2131231475, bean.addTimeStr)
        val image = holder.getView<ImageView>(2131231056)
        // Both branches set visibility because view holders are reused, and a row could otherwise
        // keep the hidden or shown state of an earlier item. GONE, unlike INVISIBLE, lets the row
        // collapse when there is no picture.
        if (bean.pictureUrl.isNullOrEmpty()) {
            image.visibility = View.GONE
        } else {
            loadImageUrl(bean.pictureUrl, image)
            image.visibility = View.VISIBLE
        }
    }


    override fun loadData(refresh: Boolean) {
        // pageStart is itemCount, the number of items the list holds, not a page number. With 20
        // items loaded, the next request starts at 20.
        val request = RequestBuilder.get(
            "news/listByPage/v1",
            mapOf(
                "pageStart" to itemCount,
                "pageSize" to pageSize,
                "typeId" to type
            )
        )
        val onError = loadErrorHandler(refresh)
        val loading = createLoadingDialog(false, this)
        loading?.show()
        // The observer is tied to this fragment as lifecycle owner. The refresh flag passes
        // unchanged to onDataLoaded.
        LiveDataUtils.toLiveData(request).observe(this, ResultObserver(loading = loading, onError = onError, onSuccess = { response, msg ->
            onDataLoaded(refresh, response, msg)
        }))
    }

    override fun initExtraViews(viewRoot:View) {
        initRecyclerView()
    }

    override fun getItemLayoutId(): Int = 2131427567

    override fun getLayoutId(): Int = -1

    override fun getRootViewLayoutId(): Int = 2131427421

    /**
     * Maps one (Response, Result) pair to at most one of onSuccess or onError, after always
     * closing the dialog and calling onFinish. hasWrapper and isReturnString are passed on to
     * ResponseHandler to pick how the body is read.
     */
    class ResultObserver(
        private val loading: LoadingDialog? = null,
        private val onFinish: (() -> Unit)? = null,
        private val isReturnString: Boolean = false,
        private val onError: ((String?) -> Unit)? = null,
        private val hasWrapper: Boolean = true,
        private val onSuccess: (HttpLoadMoreEntity<NewsListEntity>?, String?) -> Unit
    ) : Observer<Pair<Response?, Result<String, FuelError>?>> {

        override fun onChanged(value: Pair<Response?, Result<String, FuelError>?>?) {
            // 隐藏进度条
            loading?.dismiss()
            // 请求完成
            onFinish?.invoke()
            // A 2xx status goes to Result dispatch and a 4xx status goes to the "unknown
            // exception" message. Every other case goes to the server message, including 1xx, 3xx,
            // 5xx and a null Response, whose null status is in neither range and is printed as
            // "null".
            if (value?.first?.statusCode in 200..299) {  // 请求成功
                value?.second?.let { result ->
                    val successCallback = ResponseHandler(
                        onError,
                        hasWrapper,
                        isReturnString,
                        onSuccess
                    )
                    // Failed Results, which carry a FuelError, are sent toward onError through
                    // createErrorHandler.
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
         * Reads a successful body. With hasWrapper, the body is first parsed into HttpEntity, and
         * its data field holds a second JSON string that is decoded into the page entity. Without
         * a wrapper, the body itself is the page entity, and the message passed on is null.
         */
        class ResponseHandler(
            private val onError: ((String?) -> Unit)?,
            private val hasWrapper: Boolean,
            private val isReturnString: Boolean,
            private val onSuccess: (HttpLoadMoreEntity<NewsListEntity>?, String?) -> Unit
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
                        val response: HttpLoadMoreEntity<NewsListEntity> =
                            getJson().decodeFromString(value)
                        onSuccess(response, null)
                    } else {
                        val wrapper: HttpEntity = value.parseResponse()
                        if (wrapper.status == 0) {
                            // With status 0, a data field that is null or empty, or isReturnString
                            // set, gives onSuccess(null, msg). Only non-empty data is decoded, so
                            // the !! below cannot hit null.
                            if (wrapper.data.isNullOrEmpty() || isReturnString) {
                                onSuccess(null, wrapper.msg)
                            } else {
                                val response: HttpLoadMoreEntity<NewsListEntity> = getJson()
                                    .decodeFromString(wrapper.data!!)
                                onSuccess(response, wrapper.msg)
                            }
                        } else {
                            // A non-zero status only calls onError and shows no toast here.
                            onError?.invoke(wrapper.msg)
                        }
                    }
                } catch (e: Exception) {
                    // Catches parse and decode errors from either branch. When getErrorMessage
                    // returns null, the same string resource as in the empty-body case is used.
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
