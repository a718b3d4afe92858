/*
 * Builds a list screen on top of BaseFragment. initView finds the shared recycler layout and
 * attaches an adapter constructed with the fragment's dataList, and initData then starts loadData.
 * Subclasses supply the item layout, the per-item binding in convertItem and the loading in
 * loadData. They report back through setData on success or showLoadError on failure, and both stop
 * the refresh spinner. setData edits dataList in place and then notifies the adapter.
 * Swipe-to-refresh reruns loadData, and an optional back-to-top view appears once the list scrolls
 * past pageSize.
 */
package cn.veltario.projectmanagement.base

import android.graphics.Color
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.utils.showError
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIEmptyView
import unnamed.RecyclerDividerDecoration
import unnamed.StringUtils

abstract class BaseLoadFragment<DataBean> : BaseFragment() {

    /**
     * 每个RecyclerView的子布局的LayoutId
     */
    abstract fun getItemLayoutId(): Int

    /**
     * 配置每个条目的内容（添加条目点击、长按监听等逻辑）
     * 此函数为BaseQuickAdapter的一部分，具体请看 [BaseQuickAdapter.convert]
     */
    abstract fun convertItem(holder: BaseViewHolder, bean: DataBean, position: Int)

    /**
     * lateinit: reading adapter or mAdapter before initView has run throws, and initView assigns
     * it only when getItemLayoutId is positive.
     */
    lateinit var mAdapter: BaseQuickAdapter<DataBean, BaseViewHolder>
    var adapter: BaseQuickAdapter<DataBean, BaseViewHolder>
        get() = mAdapter
        set(value) { mAdapter = value }

    /**
     * 控件RecyclerView
     */
    lateinit var mRecyclerView: RecyclerView
    var recyclerView: RecyclerView
        get() = mRecyclerView
        set(value) { mRecyclerView = value }

    /**
     * 刷新布局
     */
    var refreshLayout: SwipeRefreshLayout? = null

    /**
     * 返回顶部按钮
     */
    var backToTopView: View? = null

    /**
     * 当前数据集合，后续数据操作一致且RecyclerView更新数据是更新此集合
     */
    val dataList = ArrayList<DataBean>()
    val data get() = dataList

    /**
     * 滑动超过该位置后显示返回顶部按钮，默认为10
     */
    open val pageSize: Int
        get() = 10

    /**
     * 空布局，默认使用 [QMUIEmptyView]
     */
    private var emptyView: QMUIEmptyView? = null

    /**
     * 使用泛型辅助模板创建 [BaseQuickAdapter]
     * @param layoutId ItemLayout
     * @return BaseQuickAdapter
     */
    open fun createAdapter(
        @LayoutRes layoutId: Int
    ): BaseQuickAdapter<DataBean, BaseViewHolder> {
        // Implementing LoadMoreModule gives the adapter the loadMoreModule used by setupLoadMore.
        // The position passed on is adjusted for headers: layout position 3 with one header
        // becomes 2.
        return object : BaseQuickAdapter<DataBean, BaseViewHolder>(layoutId, dataList), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: DataBean) {
                //此处需注意，若RecyclerView添加了头部布局，此处重写adapterPosition为layoutPosition - headerLayoutCount;
                convertItem(holder, item, holder.layoutPosition - headerLayoutCount)
            }
        }
    }

    /**
     * 此FragmentView的RecyclerView内容布局LayoutId
     */
    override fun getLayoutId(): Int = R.layout.base_load_recycler_view

    /**
     * 加载数据时显示的布局
     */
    open fun getEmptyView(): View {
        // Keeps one empty view per fragment: the first call creates and caches it, and later calls
        // reuse the cached one; show(true) is called in both cases.
        return emptyView?.apply {
            show(true)
        } ?: QMUIEmptyView(requireActivity()).apply {
            emptyView = this
            show(true)
        }
    }

    override fun initData() {
        loadData()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        mRecyclerView = rootView.findViewById(R.id.mRecyclerView)
        refreshLayout = rootView.findViewById(R.id.refreshLayout)
        val itemLayoutId = getItemLayoutId()
        // The item layout is required: a non-positive id aborts view setup with an exception
        // before any listener is wired.
        if (itemLayoutId > 0) {
            mAdapter = createAdapter(itemLayoutId)
            mRecyclerView.layoutManager = LinearLayoutManager(context)
            mRecyclerView.adapter = mAdapter
            mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            mAdapter.setEmptyView(getEmptyView())
            // Runs after the adapter is attached, so overrides may use mAdapter and mRecyclerView.
            // backToTopView must be assigned here for setListener to see it.
            initExtraViews(rootView)
        } else {
            throw RuntimeException("请先设置ItemLayout")
        }
    }

    /**
     * 子类可重写以下函数以实现自己独特的Fragment逻辑
     * 可重写该函数初始化资源，如[mRecyclerView]、[refreshLayout]、[backToTopView]、[topBar]等资源
     */
    open fun initExtraViews(viewRoot: View){}

    override fun setListener() {
        // refreshLayout is null when the layout has no view with that id, and pull-to-refresh is
        // then not wired.
        if (refreshLayout != null) {
            refreshLayout?.setOnRefreshListener{loadData()}
        }
        if (backToTopView != null) {
            mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                        val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
                        // This reacts only when the scroll state changes and the manager is
                        // linear. With pageSize 10, the button shows once the last visible
                        // position is 11 or more and hides again at 10 or below.
                        if (lastVisibleItem > pageSize) {
                            // Only VISIBLE and INVISIBLE are toggled, so a view set to GONE stays
                            // gone.
                            if (backToTopView?.visibility == View.INVISIBLE) {
                                backToTopView?.visibility = View.VISIBLE
                            }
                        }else {
                            if (backToTopView?.visibility == View.VISIBLE) {
                                backToTopView?.visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            })
            backToTopView?.setOnClickListener {
                // Jumps to the top without animation and hides the button at once, without waiting
                // for the next scroll-state change.
                mRecyclerView.scrollToPosition(0)
                backToTopView?.visibility = View.INVISIBLE
            }
        }
        // Called last, so overrides can rely on the refresh and back-to-top listeners already
        // being in place.
        setupExtraListeners()
    }

    /**
     * 子类可重写以下函数以实现自己独特的Fragment逻辑
     * 可重写该函数实现初始化事件，如 [mRecyclerView]、[refreshLayout]、[backToTopView]、[topBar] 等资源的初始化点击事件监听
     */
    open fun setupExtraListeners() {

    }

    /*
    数据加载失败时的回调
     */
    override fun createErrorCallback(): ((String?) -> Unit) = {
        showLoadError(it)
    }

    /**
     * 子类重写该函数填充自己的数据加载逻辑
     * 加载成功后调用 setData(list, null)，加载失败后调用 showLoadError(msg)
     */
    abstract fun loadData()

    open fun showEmptyMessage(msg: CharSequence?) {
        // Only updates an empty view that getEmptyView has already created; before that it does
        // nothing.
        emptyView?.show(msg?.toString(), null)
    }

    /**
     * Stops the spinner and shows the message in the empty view only when there are no rows. It
     * always reports the message through showError, and a null message result becomes an empty
     * string.
     */
    fun showLoadError(msg: String?) {
        refreshLayout?.isRefreshing = false
        //若空数据，使用默认空视图显示异常信息
        if (mAdapter.data.isEmpty()) {
            showEmptyMessage(StringUtils.messageOrDefault(msg, requireActivity(), R.string.data_error_try_again))
        }
        val message = StringUtils.messageOrDefault(msg, requireActivity(), R.string.data_error_try_again) ?: ""
        showError(this, requireActivity(), message)
    }

    fun setData(list: List<DataBean>?, msg: String?) {
        // A non-empty list replaces every row, so 20 existing rows plus a list of 5 leaves 5. A
        // null or empty list clears any rows and shows the no-record message instead.
        if (!list.isNullOrEmpty()) {
            //刷新数据逻辑，直接清空所有数据填入新数据
            dataList.clear()
            dataList.addAll(list)
            mAdapter.notifyDataSetChanged()

            // 数据加载完毕后设置加载更多监听
            setupLoadMore()

        }else {
            //若填入数据为空但当前RecyclerView不为空，清空数据
            if (dataList.isNotEmpty()) {
                dataList.clear()
                mAdapter.notifyDataSetChanged()
            }
            showEmptyMessage(StringUtils.messageOrDefault(msg, requireActivity(), R.string.no_record))
        }
        // Runs in both branches, so a pull-to-refresh ends whenever a result is delivered.
        refreshLayout?.isRefreshing = false
    }

    fun setupLoadMore() {
        //设置加载更多监听器，触发时直接结束加载更多
        val loadMoreModule = mAdapter.loadMoreModule;
        // Every load-more trigger ends at once with loadMoreEnd, so no further page is requested
        // from here.
        loadMoreModule.setOnLoadMoreListener{ mAdapter.loadMoreModule.loadMoreEnd() }
        //结束加载更多
        loadMoreModule.loadMoreEnd()
    }

    /**
     * 为RecyclerView添加分割线
     */
    fun addItemDecoration (height:Float = 1.0F, dividerColor: Int = Color.WHITE) {
        // The lambda passed to the decoration tests each position. Without a header it is true
        // below size minus 1, so with 5 rows positions 0 to 3 pass. With a header, positions 0 to
        // 4 pass.
        val hasAddHeight = !mAdapter.hasHeaderLayout()
        mRecyclerView.addItemDecoration(RecyclerDividerDecoration(requireActivity(),
            DividerItemDecoration.VERTICAL, height, dividerColor) { it < dataList.size - if (hasAddHeight) 1 else 0 })
    }
    /** 列表行之间的分隔（同 BaseDataBindingLoadFragment.initRecyclerView） */
    fun initRecyclerView(space: Float = 1.0F) = addItemDecoration(space)
}
