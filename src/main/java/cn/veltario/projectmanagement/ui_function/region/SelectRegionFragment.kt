/*
 * Lets the user walk down a region hierarchy one level at a time and pick one region, which is
 * handed to the listener. The tab strip works as a breadcrumb trail that mirrors selectedRegions
 * index for index. Tapping a row's next icon adds that region to the trail and loads its children.
 * Tapping an earlier tab trims the trail back to that level and reloads it. Each child list is
 * fetched through RequestBuilder as LiveData; RegionRequestObserver sorts the response by HTTP
 * status, and RegionResponseHandler decodes the body into a HttpLoadMoreEntity and calls back into
 * loadChildRegions' success or error lambdas.
 */
package cn.veltario.projectmanagement.ui_function.region

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.MyApplication
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseLoadFragment
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.RegionEntity
import cn.veltario.projectmanagement.utils.showError
import cn.veltario.projectmanagement.utils.showErrorResource
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment
import kotlinx.serialization.decodeFromString
import unnamed.DimensionUtils
import unnamed.HttpUtils
import unnamed.LoadingDialog
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.logDebug
import unnamed.logError
import unnamed.orDefault
import unnamed.toLiveData

/**
 * The listener gets the tapped row's region, then the fragment goes back with onBackPressed.
 */
class SelectRegionFragment(private val listener: (RegionEntity) -> Unit) :
    BaseLoadFragment<RegionEntity>() {
    private val tabPadding = DimensionUtils.dp2px(MyApplication.appContext, 12)
    /**
     * The breadcrumb trail: element i is shown by tab i, and the last element is the level whose
     * children are listed; after loadData the first element is rootRegion.
     */
    private val selectedRegions = arrayListOf<RegionEntity>()
    /**
     * Heads the trail so that tab 0 leads back to the top-level list; its id of -1 does not come
     * from the server.
     */
    private val rootRegion = RegionEntity(
        id = -1L,
        shortName = "省份",
        isLeaf = true
    )

    companion object Factory {
        val TAG: String = SelectRegionFragment::class.java.simpleName

        fun newInstance(listener: (RegionEntity) -> Unit) = SelectRegionFragment(listener)
    }

    override fun getItemLayoutId(): Int = R.layout.region_item

    override fun getLayoutId(): Int = R.layout.fragment_select_region

    override fun convertItem(holder: BaseViewHolder, bean: RegionEntity, position: Int) {
        holder.setText(R.id.tv_text, bean.shortName)
    }

    /**
     * With no entity, a null regionCode is sent, which is how the first, top-level list is
     * requested. pageSize 1000 from pageStart 0 asks for all children in one call, and no later
     * page is ever requested. onSuccess appends to dataList, so callers must clear it first.
     */
    private fun loadChildRegions(selectEntity: RegionEntity? = null) {
        val request = RequestBuilder.request(
            "base/organizations/region/getChildList/v1",
            mapOf(
                "pageSize" to 1000,
                "pageStart" to 0,
                "regionCode" to selectEntity?.regionCode
            )
        )
        // A null entity, null data or empty list all end in the empty-state message, preferring
        // the server's msg over the fallback string.
        val onSuccess = { entity: HttpLoadMoreEntity<RegionEntity>?, msg: String? ->
            entity?.data?.takeIf { it.isNotEmpty() }?.let {
                dataList.addAll(it)
                adapter.notifyDataSetChanged()
            } ?: run {
                showEmptyMessage(msg.orDefault(requireContext(), R.string.empty_data))
            }
        }
        // The same text is shown twice, as an error popup and as the empty-state text, so the list
        // area does not stay blank after a failure.
        val onError = { msg: String? ->
            showError(
                this,
                requireActivity(),
                msg.orDefault(
                    requireActivity(),
                    R.string.error_net_request
                )
            )
            showEmptyMessage(
                msg.orDefault(
                    requireActivity(),
                    R.string.error_net_request
                )
            )
        }
        // The dialog may be null, hence the safe calls; the observer dismisses it when a response
        // arrives.
        val loadingDialog = HttpUtils.createLoadingDialog(false, this)
        // Passed by position: no onFinish callback, decoding not skipped, and the body is expected
        // inside the server's status/msg/data envelope.
        val observer = RegionRequestObserver(
            loadingDialog,
            null,
            false,
            onError,
            true,
            onSuccess
        )
        loadingDialog?.show()
        // Each call builds a new LiveData and observer, tied to this fragment's lifecycle.
        request.toLiveData().observe(this, observer)
    }

    /**
     * Builds one breadcrumb tab: the chevron drawable in the normal state and the selector
     * drawable when selected.
     */
    private fun createRegionTab(tabBuilder: QMUITabBuilder, entity: RegionEntity): QMUITab =
        tabBuilder.setTextSize(tabPadding, tabPadding)
            .setNormalDrawable(ContextCompat.getDrawable(requireContext(), cn.veltario.extensionlib.R.drawable.qmui_icon_chevron))
            .setSelectedDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.zui_titanium_0_c80_selector
                )
            )
            .setText(entity.shortName)
            .build(requireContext())

    override fun initExtraViews(viewRoot: View) {
        setTitle(R.string.select_region)
        addItemDecoration(2f)
    }

    /**
     * The root is pushed to both the list and the strip before the first load, so tab indexes line
     * up from the start. Selecting index 0 with one element is the last-tab case, which
     * onTabSelected ignores.
     */
    override fun loadData() {
        selectedRegions.add(rootRegion)
        requireView().findViewById<QMUIBasicTabSegment>(R.id.tabs)
            .addTab(
                    createRegionTab(
                        requireView().findViewById<QMUIBasicTabSegment>(R.id.tabs).tabBuilder(),
                        rootRegion
                    )
                )
        requireView().findViewById<QMUIBasicTabSegment>(R.id.tabs).selectTab(0)
        loadChildRegions()
    }

    override fun setupExtraListeners() {
        adapter.animationEnable = false
        // Splits the row's taps in two: the iv_next icon drills down, while a tap elsewhere on the
        // row picks the region.
        adapter.addChildClickViewIds(R.id.iv_next)
        adapter.setOnItemClickListener { _, _, position ->
            val entity = dataList.getOrNull(position)
            if (entity != null) {
                listener(entity)
                onBackPressed()
            } else {
                showErrorResource(this, requireActivity(), R.string.error_net_request)
            }
        }
        adapter.setOnItemChildClickListener { _, _, position ->
            val entity = dataList.getOrNull(position)
            if (entity != null) {
                // List and strip grow together, so the new tab's index is size - 1. Selecting it
                // is again the last-tab case, so the reload is started explicitly below.
                selectedRegions.add(entity)
                requireView().findViewById<QMUIBasicTabSegment>(R.id.tabs)
                    .addTab(
                        createRegionTab(
                            requireView().findViewById<QMUIBasicTabSegment>(R.id.tabs).tabBuilder(),
                            entity
                        )
                    )
                requireView().findViewById<QMUIBasicTabSegment>(R.id.tabs)
                    .selectTab(selectedRegions.size - 1)
                // Posted so the scroll runs after the strip has laid out the new tab, keeping it
                // in view.
                requireView().findViewById<QMUIBasicTabSegment>(R.id.tabs).post {
                    requireView().findViewById<QMUIBasicTabSegment>(R.id.tabs)
                        .fullScroll(View.FOCUS_RIGHT)
                }
                // Cleared here because the success callback appends rather than replaces.
                dataList.clear()
                adapter.notifyDataSetChanged()
                loadChildRegions(entity)
            } else {
                showErrorResource(this, requireActivity(), R.string.error_net_request)
            }
        }
        requireView().findViewById<QMUIBasicTabSegment>(R.id.tabs)
            .addOnTabSelectedListener(object : QMUIBasicTabSegment.OnTabSelectedListener {
            override fun onTabSelected(i: Int) {
                // 该tab被选中，判断被选中的tab是不是最后一个，如果不是最后一个，把该tab设为当前选中的，将被选tab后面的tab全部移除，
                // 同时也要从数据集合中除该tab之后的数据全部移除
                // 如果是最后一个，什么都不干
                if (i != selectedRegions.size - 1) {
                    val entity = selectedRegions.getOrNull(i)
                    if (entity != null) {
                        // Keeps only entries whose code is no longer than the tapped one's, with a
                        // null code counting as length 0. Example: with codes of length 0, 2, 4
                        // and 6, tapping tab 1 (length 2) keeps the first two, so size becomes 2.
                        // This trims correctly only if each level's codes are longer than its
                        // parent's.
                        selectedRegions.removeAll {
                            (it.regionCode?.length ?: 0) > (entity.regionCode?.length ?: 0)
                        }
                        // Tabs are rebuilt from selectedRegions so that tab indexes keep matching
                        // list indexes, which selectTab() depends on.
                        requireView().findViewById<QMUIBasicTabSegment>(R.id.tabs).reset()
                        // One builder is shared across the rebuilt tabs.
                        val tabBuilder = requireView().findViewById<QMUIBasicTabSegment>(R.id.tabs).tabBuilder()
                        selectedRegions.forEach {
                            requireView().findViewById<QMUIBasicTabSegment>(R.id.tabs)
                                .addTab(createRegionTab(tabBuilder, it))
                        }
                        // The new last index equals the tapped i, so the nested onTabSelected this
                        // can trigger falls into the do-nothing case.
                        requireView().findViewById<QMUIBasicTabSegment>(R.id.tabs)
                            .selectTab(selectedRegions.size - 1)
                        dataList.clear()
                        adapter.notifyDataSetChanged()
                        // Reloads the children of the tapped level, replacing the deeper list that
                        // was shown.
                        loadChildRegions(entity)
                    } else {
                        showErrorResource(this@SelectRegionFragment, requireActivity(), R.string.error_net_request)
                    }
                }
            }

            override fun onTabUnselected(index: Int) {

            }

            override fun onTabReselected(index: Int) {

            }

            override fun onDoubleTap(i: Int) {

            }
        })
    }

    /**
     * On every emission it first dismisses the dialog and runs onFinish, then branches on the
     * status code.
     */
    private class RegionRequestObserver(
        private val loadingDialog: LoadingDialog?,
        private val onFinish: (() -> Unit)?,
        private val skipDecode: Boolean,
        private val onError: ((String?) -> Unit)?,
        private val isWrapped: Boolean,
        private val onSuccess: (HttpLoadMoreEntity<RegionEntity>?, String?) -> Unit
    ) : Observer<Pair<Response, Result<String, FuelError>>> {
        override fun onChanged(lx: Pair<Response, Result<String, FuelError>>?) {
            loadingDialog?.dismiss()
            onFinish?.invoke()
            // A missing pair or response gives a null status; Kotlin's range check on a nullable
            // Int is false for null, so that case takes the final branch.
            val status = lx?.first?.statusCode
            if (status in 200..299) {
                lx?.second?.let {
                    val handler = RegionResponseHandler(
                        onError,
                        isWrapped,
                        skipDecode,
                        onSuccess
                    )
                    // A 2xx status can still carry a transport failure, which goes to HttpUtils'
                    // shared error handler rather than to the decoder.
                    val errorHandler = HttpUtils.createErrorHandler(onError)
                    when (it) {
                        is Result.Success -> handler(it.value)
                        is Result.Failure -> errorHandler(it.error)
                    }
                }
            } else if (status in 400..499) {
                "发生未知异常 ${lx?.first?.statusCode}".let {
                    it.logError()
                    onError?.invoke(it)
                }
            } else {
                "服务器开小差啦 ${lx?.first?.statusCode}".let {
                    it.logError()
                    onError?.invoke(it)
                }
            }
        }
    }

    /**
     * Turns a 2xx body into a callback. An empty body is reported as an error. A wrapped body
     * counts as successful only when its envelope status is 0. Success with empty data, or with
     * skipDecode set, calls onSuccess with a null entity, which loadChildRegions shows as the
     * empty state.
     */
    private class RegionResponseHandler(
        private val onError: ((String?) -> Unit)?,
        private val isWrapped: Boolean,
        private val skipDecode: Boolean,
        private val onSuccess: (HttpLoadMoreEntity<RegionEntity>?, String?) -> Unit
    ) : (String) -> Unit {
        override fun invoke(data: String) {
            if (data.isEmpty()) {
                // 如果字符串为空，则回调错误提示
                HttpUtils.getStringById(R.string.error_response_data)
                    .let {
                        it.logDebug()
                        onError?.invoke(it)
                    }
                return
            }
            // onSuccess runs inside this try, so an exception thrown by the UI callback is also
            // reported through onError.
            try {
                if (isWrapped) {
                    // 数据被包裹，需要解包
                    HttpUtils.parseResponse(data)
                        .let { httpResponseEntity ->
                            // 判断请求是否成功，如果请求不成功，显示后台返回的错误
                            if (httpResponseEntity.status == 0) {
                                // 请求成功
                                // 解析data字段
                                if (httpResponseEntity.data.isNullOrEmpty() || skipDecode) {
                                    // 请求成功，但是data为空或无需解析
                                    onSuccess(
                                        null,
                                        httpResponseEntity.msg
                                    )
                                } else {
                                    // 请求成功，data不为空
                                    val list = HttpUtils.getJson()
                                        .decodeFromString<HttpLoadMoreEntity<RegionEntity>>(httpResponseEntity.data!!)
                                    // The envelope's msg is passed along with the list, though
                                    // loadChildRegions only shows it when the list is empty.
                                    onSuccess(
                                        list,
                                        httpResponseEntity.msg
                                    )
                                }
                            } else {
                                // 请求失败，显示后台返回的错误信息
                                onError?.invoke(httpResponseEntity.msg)
                            }
                        }
                } else {
                    // 数据未被包裹，不需要解包，直接解析数据
                    HttpUtils.getJson()
                        .decodeFromString<HttpLoadMoreEntity<RegionEntity>>(data)
                        .let {
                            // A bare body has no envelope, so there is no server message to
                            // forward.
                            onSuccess(
                                it,
                                null
                            )
                        }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Covers envelope parsing, JSON decoding and callback failures alike; the stack
                // trace is printed before the error is passed to onError.
                HttpUtils.getErrorMessage(e)
                    .let {
                        // Falls back to the generic bad-response text when no message can be taken
                        // from the exception.
                        onError?.invoke(it ?: HttpUtils.getStringById(R.string.error_response_data))
                    }
            }
        }
    }
}
