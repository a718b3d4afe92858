/*
 * Adds paging on top of the list base class. loadData resets currentPage and calls
 * requestData(true), while the adapter's load-more listener calls loadMore, which calls
 * requestData(false). A subclass's requestData reports through onDataLoaded or a callback from
 * createLoadErrorCallback. onDataLoaded replaces or appends rows, sets currentPage to the row
 * count, and ends load-more when a response has no rows or total equals that count.
 */
package cn.veltario.projectmanagement.base

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.utils.showInfoToast
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.StringUtils

/**
 * 支持上拉加载更多的Fragment基类
 * 继承自BaseDataBindingLoadFragment，添加分页加载功能
 *
 * @param DATA 列表项数据类型
 * @param DATA_BINDING 对应的ViewDataBinding类型
 */
abstract class BaseDataBindingLoadMoreFragment<DATA, DATA_BINDING : ViewDataBinding> :
    BaseDataBindingLoadFragment<DATA, DATA_BINDING>() {

    /**
     * Only onDataLoaded and loadData assign it.
     */
    open var currentPage = 0  // 已加载的数据数量
    open var pageSize = 15            // 每页数据量

    /**
     * 加载更多数据
     */
    open fun loadMore() {
        requestData(false)
    }

    /**
     * 创建错误回调
     * @param isRefresh true表示刷新，false表示加载更多
     */
    fun createLoadErrorCallback(isRefresh: Boolean): (String?) -> Unit = { msg ->
        if (isRefresh) {
            // On refresh failure, the base handling stops the spinner, may set the empty text, and
            // shows a toast.
            onLoadFailed(msg)
        } else {
            // On load-more failure, existing rows stay and only the footer shows the failure.
            mAdapter.loadMoreModule.loadMoreFail()
        }
    }

    fun createErrorCallback(isRefresh: Boolean) = createLoadErrorCallback(isRefresh)

    fun loadErrorHandler(isRefresh: Boolean) = createLoadErrorCallback(isRefresh)

    fun createErrorHandler(isRefresh: Boolean) = createLoadErrorCallback(isRefresh)

    fun handleLoadResult(isRefresh: Boolean, data: HttpLoadMoreEntity<DATA>?, msg: String?) = onDataLoaded(isRefresh, data, msg)

    /**
     * 通用的数据请求方法
     * @param isRefresh true表示刷新，false表示加载更多
     */
    abstract fun requestData(isRefresh: Boolean)

    /**
     *请求成功回调
     */
    fun onDataLoaded(isRefresh: Boolean, data: HttpLoadMoreEntity<DATA>?, msg: String?) {
        val dataList = data?.data
        val hasData = !dataList.isNullOrEmpty()

        if (hasData) {
            if (isRefresh) {
                this.dataList.clear()
            }
            this.dataList.addAll(dataList!!)
            if (!isRefresh) {
                // Inserted rows start after the old rows and any headers. For example, with 15 old
                // rows, 10 new and 1 header, the size is 25, so the range starts at 25 - 10 + 1 =
                // 16 with 10 items.
                mAdapter.notifyItemRangeInserted(this.dataList.size - dataList.size + mAdapter.headerLayoutCount, dataList.size)
            }
        } else {
            if (!isRefresh) {
                // When a later page is empty, a toast reports it and the list is left as it is.
                val errorMsg = StringUtils.orDefault(msg, getString(R.string.no_more_data))
                showInfoToast(requireActivity(), errorMsg ?: "")
            } else {
                this.dataList.clear()
                // The empty text uses msg first, then getNoMoreMessage(), then
                // R.string.no_more_data.
                val noDataMsg = getNoMoreMessage() ?: getString(R.string.no_more_data)
                setEmptyViewText(StringUtils.orDefault(msg, noDataMsg))
            }
        }

        if (!isRefresh) {
            mAdapter.loadMoreModule.loadMoreComplete()
        } else {
            // A refresh hands the whole list to the adapter and stops the refresh indicator.
            mAdapter.setList(this.dataList)
            swipeRefreshLayout?.isRefreshing = false
        }

        currentPage = this.dataList.size
        // For example, a total of 25 with 25 rows loaded ends paging, as does any response without
        // rows.
        if (!hasData || data?.total == currentPage) {
            mAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * 数据全部加载完毕时的提示消息
     * @return 提示语字符串，null时会使用默认提示
     */
    open fun getNoMoreMessage(): String? {
        return null
    }

    /**
     * 初始化视图组件
     */
    override fun initView(rootView: View) {
        // super.initView is not called here, so only the steps below run.
        mRecyclerView = rootView.findViewById(R.id.mRecyclerView)
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)

        val itemLayoutId = getItemLayoutId()
        if (itemLayoutId <= 0) {
            throw RuntimeException("请先设置ItemLayout")
        }

        mAdapter = createAdapter(itemLayoutId)
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = mAdapter
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        mAdapter.setEmptyView(getEmptyView())
        // Load-more does not fire while the rows do not yet fill the screen.
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        onInitViews(rootView)
    }

    /**
     * 初始化事件监听器
     */
    override fun setListener() {
        // If the parent's enableLoadMore runs later through loadList, this listener is replaced by
        // one that only ends load-more.
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
        super.setListener()
    }

    /**
     * 加载数据（下拉刷新）
     */
    override fun loadData() {
        // A refresh always starts counting from zero rows.
        currentPage = 0
        requestData(true)
    }
}
