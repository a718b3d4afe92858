/*
 * Runs a paged RecyclerView list on top of BaseLoadFragment. initView builds an adapter with a
 * load-more module, setListener connects that module to onLoadMore, and loadData() resets the
 * count and requests page one. Subclasses implement loadData(isRefresh) and report results through
 * onDataLoaded, or through the callback returned by loadErrorHandler. Both paths update the same
 * state: the data list, the adapter and itemCount. setListener uses the adapter that initView
 * assigns.
 */
package cn.veltario.projectmanagement.base

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.utils.showInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.orDefault

/**
 * Item类型和数据类型相同时使用。支持下拉刷新和加载更多
 */
abstract class BaseLoadMoreFragment<DataBean : Any> : BaseLoadFragment<DataBean>() {

    /**
     * Size of data after the last onDataLoaded. It is compared with the server total to decide
     * whether more pages remain.
     */
    open var itemCount = 0
    override fun createAdapter(@LayoutRes itemLayoutId: Int): BaseQuickAdapter<DataBean, BaseViewHolder> {
        // A local class lets the adapter mix in LoadMoreModule, which initView, onDataLoaded and
        // the error callback reach through loadMoreModule.
        class MyAdapter(layoutResId: Int, data: ArrayList<DataBean>) : BaseQuickAdapter<DataBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: DataBean) {
                // Subtracts the headers so the position indexes data. For example, with one
                // header, layoutPosition 1 maps to 0.
                val position = holder.layoutPosition - headerLayoutCount
                convertItem(holder, item, position)
            }
        }
        return MyAdapter(itemLayoutId, data)
    }

    override val pageSize = 15

    /**
     * 底部上拉加载更多事件
     */
    open fun onLoadMore() {
        // false appends the next page and keeps the existing items.
        loadData(false)
    }

    /**
     * 加载数据，isRefresh 为 true 时表示刷新第一页
     */
    abstract fun loadData(isRefresh: Boolean)

    /**
     * A failed refresh shows the full-page error. A failed append only puts the load-more footer
     * into its failed state.
     */
    fun loadErrorHandler(isRefresh: Boolean): (String?) -> Unit {
        return {
            if (isRefresh) showLoadError(it)
            else {
                adapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    fun onDataLoaded(isRefresh: Boolean, entity: HttpLoadMoreEntity<DataBean>?, msg: String?) {
        if (entity?.data?.isNotEmpty() == true) {
            // 结果有数据
            if (isRefresh) data.clear()
            // Takes the size before appending so the insert notice starts at the first new row
            // after the headers. For example, 15 items, 1 header and 15 new rows notify 15 rows
            // starting at 16. A refresh skips this because setList below redraws the list.
            val insertStart = data.size
            data.addAll(entity.data!!)
            if (!isRefresh) adapter.notifyItemRangeInserted(insertStart + adapter.headerLayoutCount, entity.data!!.size)
        } else {
            // 没有更多数据
            if (isRefresh) {
                data.clear()
                // An empty first page clears the list. It shows msg through orDefault, falling
                // back to the subclass hint or the stock no-more-data string.
                showEmptyMessage(msg.orDefault(getNoMoreDataHint() ?: getString(R.string.no_more_data)))
            } else {
                showInfo(requireActivity(), msg.orDefault(getString(R.string.no_more_data)) ?: "")
            }
        }
        // A refresh replaces the adapter list and stops the spinner. An append only closes the
        // loading footer.
        if (isRefresh) {
            adapter.setList(data)
            refreshLayout?.isRefreshing = false
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
        itemCount = data.size
        // 有数据且未加载完全部时，不结束加载更多
        if (entity?.data?.isNotEmpty() == true && entity.total != itemCount) {
            return
        }
        // Reached when the page was empty or itemCount equals total. For example, a total of 40
        // after pages of 15, 15 and 10 ends paging here, while 30 of 40 returned above and kept
        // paging open.
        adapter.loadMoreModule.loadMoreEnd()
    }

    /**
     * 没有更多数据了，的提示
     */
    open fun getNoMoreDataHint(): String? = null

    override fun initView(rootView: View) {
        recyclerView = rootView.findViewById<RecyclerView>(R.id.mRecyclerView)
        refreshLayout = rootView.findViewById<SwipeRefreshLayout>(2131231294)
        val itemLayout = getItemLayoutId()
        // Subclasses must return a positive layout id from getItemLayoutId, otherwise setup
        // throws.
        if (itemLayout <= 0) {
            throw RuntimeException("\u8bf7\u5148\u8bbe\u7f6eItemLayout")
        }
        adapter = createAdapter(itemLayout)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        adapter.setEmptyView(getEmptyView())
        // Load-more is not triggered while the first page does not fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        initExtraViews(rootView)
    }

    override fun setListener() {
        adapter.loadMoreModule.setOnLoadMoreListener { this.onLoadMore() }
        super.setListener()
    }

    /**
     * Full reload: resets the count, then fetches page one as a refresh.
     */
    override fun loadData() {
        itemCount = 0
        loadData(true)
    }
}
