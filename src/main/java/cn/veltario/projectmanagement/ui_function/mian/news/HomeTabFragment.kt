/*
 * Builds the home tab screen. It requests the list of news types, then creates one scrollable tab
 * and one NewsListFragment page per type. HomeTabObserver and HomeTabDataParser follow the same
 * status routing and envelope parsing as the version list, but decode a plain List of
 * NewsTypeEntity. When the request succeeds with a non-empty list, setupTabs wires the adapter
 * into the ViewPager and then connects the tab segment to that pager. A null or empty list
 * produces a toast instead of tabs.
 */
package cn.veltario.projectmanagement.ui_function.mian.news

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseFragment
import cn.veltario.projectmanagement.entity.NewsTypeEntity
import cn.veltario.projectmanagement.utils.showToast
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.arch.QMUIFragmentPagerAdapter
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import kotlinx.serialization.decodeFromString
import unnamed.RequestBuilder
import unnamed.LoadingDialog
import com.github.kittinunf.result.Result
import unnamed.ToastUtils
import unnamed.createLoadingDialog
import unnamed.getErrorHandler
import unnamed.getErrorMessage
import unnamed.getJson
import unnamed.getStringById
import unnamed.ifNullOrEmpty
import unnamed.parseResponse
import unnamed.toLiveData

class HomeTabFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.activity_homeinfo

    override fun initView(rootView: View) {
        setTitle("主页？？")
    }

    /**
     * The pager gets no adapter until this request succeeds with a non-empty list, so the screen
     * has no pages before then.
     */
    override fun initData() {
        val request = RequestBuilder.post("newsType/list/v1", mapOf(
                Pair("noteStatus", 10),
                Pair("useStatus", 1),
        ))
        val onError = createErrorCallback()
        val dialog = createLoadingDialog(false, this)?.apply { show() }
        request.toLiveData()
                .observe(this, HomeTabObserver(
                        dialog,
                        onError = onError,
                        onSuccess = { list, msg ->
                            if (list.orEmpty().isNotEmpty()) {
                                // The !! cannot throw, because orEmpty() turns null into an empty
                                // list and the check above has already rejected that case.
                                setupTabs(list!!)
                            } else {
                                // The toast shows the server message, falling back through
                                // ifNullOrEmpty with R.string.noData; if that yields null, the
                                // toast text is empty.
                                showToast(requireActivity(), msg.ifNullOrEmpty(requireActivity(), R.string.noData) ?: "")
                            }
                         }))
    }

    override fun showLeftBackImageButton(): Boolean = false

    /**
     * findViewById resolves against the fragment's root view, and view!! requires that view to
     * still exist when the response arrives.
     */
    private fun setupTabs(list: List<NewsTypeEntity>): Unit = with(view!!) {
        val pageAdapter = NewsPagerAdapter(list, childFragmentManager)
        // The 16dp value is converted to pixels once and used for both the item spacing and the
        // left and right padding.
        val space = QMUIDisplayHelper.dp2px(this@HomeTabFragment.context, 16)
        findViewById<QMUIViewPager>(R.id.contentViewPager).adapter = pageAdapter
        findViewById<QMUITabSegment>(R.id.tabSegment).apply {
            setIndicator(QMUITabIndicator(QMUIDisplayHelper.dp2px(this@HomeTabFragment.context, 2), false, true))
            setMode(QMUITabSegment.MODE_SCROLLABLE)
            setItemSpaceInScrollMode(space)
            setPadding(space, 0, space, 0)

        }
        // This runs after the adapter is set, so the segment is linked to a pager that already has
        // its pages and titles.
        findViewById<QMUITabSegment>(R.id.tabSegment).setupWithViewPager(findViewById<ViewPager>(R.id.contentViewPager))
    }

    /**
     * It uses childFragmentManager, so the pages are nested inside this fragment. Count, titles
     * and pages all come from the same list, which keeps the positions aligned.
     */
    class NewsPagerAdapter(private val list: List<NewsTypeEntity>, fragmentManager: FragmentManager) : QMUIFragmentPagerAdapter(fragmentManager) {

        override fun createFragment(position: Int): QMUIFragment {
            // For example, with three types, position 2 creates NewsListFragment(list[2].id), and
            // its tab title is list[2].name.
            return NewsListFragment(list[position].id)
        }

        override fun getCount() = list.size

        override fun getPageTitle(position: Int): CharSequence? {
            return list[position].name
        }

    }

    class HomeTabObserver(
        private val dialog: LoadingDialog?,
        private val allowEmpty: Boolean = false,
        private val onFinish: (() -> Unit)? = null,
        private val onError: ((String?) -> Unit)? = null,
        private val hasWrapper: Boolean = true,
        private val onSuccess: (List<NewsTypeEntity>?, String?) -> Unit
    ) : Observer<Pair<Response, Result<String, FuelError>>?> {

        /**
         * A null value or a status outside 200..499 ends in the else branch; the dialog and
         * onFinish are handled before that.
         */
        override fun onChanged(value: Pair<Response, Result<String, FuelError>>?) {
            dialog?.dismiss()
            onFinish?.invoke()
            // Only 2xx responses carry a body to parse; other codes are reported with the status code
            when (value?.first?.statusCode) {
                in 200..299 -> {
                    // A FuelError inside a 2xx response goes to getErrorHandler, built from the
                    // same onError as the parser.
                    value?.second?.fold(HomeTabDataParser(onError, hasWrapper, allowEmpty, onSuccess),
                            getErrorHandler(onError))
                }
                in 400..499 -> {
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

    class HomeTabDataParser(
        private val onError: ((String?) -> Unit)? = null,
        private val hasWrapper: Boolean = true,
        private val allowEmpty: Boolean = false,
        private val onSuccess: (List<NewsTypeEntity>?, String?) -> Unit) : Function1<String, Unit> {
        override fun invoke(data: String) {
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
                            when (it.status) {
                                0 -> {
                                    // With the default allowEmpty false, null or empty data
                                    // reaches onSuccess as null, which initData turns into the
                                    // noData toast.
                                    if (!it.data.isNullOrEmpty() && !allowEmpty) {
                                        onSuccess(json.decodeFromString<List<NewsTypeEntity>>(it.data!!), it.msg)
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
                        // Without a wrapper, the body itself must be the JSON array of types.
                        onSuccess(json.decodeFromString<List<NewsTypeEntity>>(data), null)
                    }
                }
            } catch (e: Exception) {
                // Decode failures and exceptions from onSuccess, including those thrown inside
                // setupTabs, end up here and are reported through onError.
                e.printStackTrace()
                onError?.invoke(getErrorMessage(e) ?: getStringById(R.string.errorDataFormat))
            }
        }
    }

}
