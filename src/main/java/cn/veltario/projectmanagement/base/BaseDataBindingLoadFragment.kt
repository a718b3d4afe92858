/*
 * Base class for list screens. initView finds the RecyclerView and an optional SwipeRefreshLayout,
 * builds an adapter over dataList through createAdapter, and installs a reused QMUIEmptyView.
 * initData calls the subclass's loadData, which reports back through loadList on success or
 * onLoadFailed on failure (directly or via createErrorCallback). Both stop the refresh indicator
 * and may set the empty view's text. setListener ties pull-to-refresh to loadData and, when
 * backToTopView is set, shows or hides it by the last visible row. The one-line members forward to
 * addItemDecoration, the empty-view setters, loadList or onLoadFailed.
 */
package cn.veltario.projectmanagement.base

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.utils.showErrorToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.qmuiteam.qmui.widget.QMUIEmptyView
import unnamed.RecyclerDividerDecoration
import unnamed.StringUtils

/**
 * 列表数据加载Fragment基类
 *
 * @param DataBean 列表项数据实体类
 * @param Binding ViewDataBinding子类，用于绑定列表项布局
 */
abstract class BaseDataBindingLoadFragment<DataBean, Binding : ViewDataBinding> : BaseFragment() {

    // RecyclerView适配器实例
    lateinit var mAdapter: BaseQuickAdapter<DataBean, BaseDataBindingHolder<Binding>>

    // 返回顶部按钮视图
    var backToTopView: View? = null

    // 列表视图
    lateinit var mRecyclerView: RecyclerView

    // 下拉刷新布局
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    // 空数据视图
    var emptyView: QMUIEmptyView? = null

    // 列表数据集合
    val dataList = ArrayList<DataBean>()

    /**
     * Reading this before initView throws, because mAdapter is lateinit.
     */
    val adapter get() = mAdapter

    /**
     * Each call adds one more transparent decoration of the given size, so calling it twice stacks
     * the spacing. The spacing-named one-line members below all route here.
     */
    fun setItemSpacing(space: Float) = addItemDecoration(space, android.R.color.transparent)

    /**
     * show(true) puts the empty view back into its loading state.
     */
    fun showLoading() = resetEmptyView()

    fun setSpacing(space: Float) = setItemSpacing(space)

    fun setItemDecoration(space: Float) = setItemSpacing(space)

    fun initRecyclerView(space: Float) = setItemSpacing(space)

    fun setupBackToTop(space: Float) = setItemSpacing(space)

    fun setBackToTopOffset(space: Float) = setItemSpacing(space)

    fun setNoMoreDataById(resId: Int) = setEmptyViewTextRes(resId)

    fun setNoMoreDataId(resId: Int) = setEmptyViewTextRes(resId)

    fun setNoMoreData(resId: Int) = setEmptyViewTextRes(resId)

    fun setNoMoreDataText(text: CharSequence?) = setEmptyViewText(text)

    /**
     * Stops refreshing, sets the empty text only when the list is empty, and always shows a toast.
     */
    fun showLoadError(message: String?) = onLoadFailed(message)

    fun updateData(list: List<DataBean>?, message: String?) = loadList(list, message)

    fun loadErrorHandler() = createErrorCallback()

    fun httpErrorHandler() = createErrorCallback()

    fun setContentPadding(space: Float) = setItemSpacing(space)

    fun setRecyclerSpacing(space: Float) = setItemSpacing(space)

    fun setData(list: List<DataBean>?, message: String?) = loadList(list, message)

    fun setListData(list: List<DataBean>?, message: String?) = loadList(list, message)

    fun setRecyclerDecoration(space: Float) = setItemSpacing(space)

    fun onDataLoaded(list: List<DataBean>?, message: String?) = loadList(list, message)

    fun showEmptyMessage(text: CharSequence?) = setEmptyViewText(text)

    fun handleLoadResult(list: List<DataBean>?, message: String?) = loadList(list, message)

    fun setupRecyclerView(spaceSizeDp: Float) = setItemSpacing(spaceSizeDp)

    fun setDivider(space: Float) = setItemSpacing(space)

    fun setTopMargin(space: Float) = setItemSpacing(space)

    fun getRefreshLayout() = swipeRefreshLayout

    /** The request succeeded without rows: the message shows in the empty view. */
    fun showErrorMessage(text: CharSequence?) = setEmptyViewText(text)

    /** The empty view takes the list's width and only its own height (under a search field). */
    fun setEmptyViewParams() {
        // The adapter holds the empty view in a FrameLayout, which measures it with its own params.
        emptyView?.layoutParams = android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * 初始化视图组件
     *
     * @param rootView 根视图对象
     */
    override fun initView(rootView: View) {
        // The base class setup runs before any list view is looked up.
        super.initView(rootView)
        // 获取RecyclerView和下拉刷新控件
        mRecyclerView = rootView.findViewById(R.id.mRecyclerView)
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)

        // 获取列表项布局ID
        val layoutId = getItemLayoutId()
        // A subclass must return a real item layout, or view creation stops with this exception.
        if (layoutId <= 0) {
            throw RuntimeException("请先设置ItemLayout")
        }

        // 创建适配器实例
        mAdapter = createAdapter(layoutId)

        // 设置列表布局管理器和适配器
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter

        // 设置适配器动画效果
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)

        // 设置空数据视图
        mAdapter.setEmptyView(getEmptyView())

        // 调用扩展视图初始化方法
        onInitViews(rootView)
    }

    /**
     * 获取或创建空数据视图
     *
     * @return 空数据视图
     */
    open fun getEmptyView(): View {
        // The empty view is created once and reused, and show(true) is applied to it on every call.
        if (emptyView == null) {
            // The view is created with the host activity, so this needs the fragment to be
            // attached.
            emptyView = QMUIEmptyView(requireActivity())
            emptyView!!.show(true)
        } else {
            emptyView!!.show(true)
        }
        return emptyView!!
    }

    /**
     * 扩展视图初始化方法
     *
     * @param viewRoot 根视图对象
     */
    open fun onInitViews(viewRoot: View) {}

    /**
     * 创建RecyclerView适配器
     *
     * @param itemLayoutId 列表项布局ID
     * @return 适配器实例
     */
    open fun createAdapter(itemLayoutId: Int): BaseQuickAdapter<DataBean, BaseDataBindingHolder<Binding>> {
        // dataList is passed as the adapter's data, and the LoadMoreModule interface gives the
        // adapter its loadMoreModule.
        return object : BaseQuickAdapter<DataBean, BaseDataBindingHolder<Binding>>(itemLayoutId, dataList), LoadMoreModule {
            // The holder type is a type variable here, so BRVAH cannot create it by reflection; only
            // item rows are binding layouts (the empty and load-more views keep BRVAH's holder).
            override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) =
                BaseDataBindingHolder<Binding>(LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false))

            override fun convert(holder: BaseDataBindingHolder<Binding>, item: DataBean) {
                val binding = holder.dataBinding
                binding?.let {
                    // Header rows are subtracted so that bindItem gets the data index. For
                    // example, with one header, layoutPosition 3 becomes position 2.
                    val position = holder.layoutPosition - headerLayoutCount
                    bindItem(it, item, position)
                    // Binding changes are applied now, so the row shows this item before it is
                    // measured and drawn.
                    it.executePendingBindings()
                }
            }
        }
    }

    /**
     * 绑定列表项数据
     *
     * @param binding ViewDataBinding实例
     * @param item 数据项
     * @param position 实际数据位置
     */
    abstract fun bindItem(binding: Binding, item: DataBean, position: Int)

    /**
     * 获取列表项布局ID
     *
     * @return 布局ID
     */
    abstract fun getItemLayoutId(): Int

    /**
     * 加载数据
     */
    abstract fun loadData()

    /**
     * 清空空数据布局并刷新适配器
     */
    open fun clearAdapterData() {
        // Only the empty layout's children are removed; dataList keeps its rows.
        val emptyLayout = mAdapter.emptyLayout
        emptyLayout?.removeAllViews()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 获取显示返回顶部按钮的位置阈值
     *
     * @return 位置阈值
     */
    open fun getDefaultPageSize(): Int {
        // setListener compares the last visible position against this value: above 10 shows
        // backToTopView, and 10 or less hides it.
        return 10
    }

    /**
     * 添加列表分隔线
     *
     * @param dividerSize 分隔线宽度
     * @param dividerColor 分隔线颜色
     */
    fun addItemDecoration(dividerSize: Float = 1f, dividerColor: Int = Color.WHITE) {
        // The predicate is true for positions below dataList.size - contentSize, read at call
        // time. For example, with 5 rows and no header it is true for positions 0–3; with one
        // header it is true for 0–4.
        val contentSize = if (mAdapter.hasHeaderLayout()) 0 else 1
        mRecyclerView.addItemDecoration(
            RecyclerDividerDecoration(
                requireActivity(),
                1,
                dividerSize,
                dividerColor
            ) { position -> position < dataList.size - contentSize }
        )
    }

    /**
     * 加载数据列表
     *
     * @param dataList 数据列表
     * @param message 消息内容
     * @param handleLoadMore 是否处理加载更多
     */
    fun loadList(dataList: List<DataBean>?, message: String?, handleLoadMore: Boolean = true) {
        // Null and empty input are handled the same way. Rows are cleared and the adapter is
        // notified only if something was shown before.
        if (dataList.isNullOrEmpty()) {
            if (this.dataList.isNotEmpty()) {
                this.dataList.clear()
                mAdapter.notifyDataSetChanged()
            }
            // The message, or R.string.no_more_data, is passed to StringUtils.orDefaultRes for the
            // empty text.
            setEmptyViewText(StringUtils.orDefaultRes(message, requireActivity(), R.string.no_more_data))
        } else {
            // The new list replaces the old rows rather than appending to them.
            this.dataList.clear()
            this.dataList.addAll(dataList)
            mAdapter.notifyDataSetChanged()

            if (handleLoadMore) {
                // After rows arrive, load-more is put straight into its end state.
                enableLoadMore()
            }
        }

        // The refresh indicator stops on both branches.
        swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * 数据加载失败处理
     *
     * @param message 错误消息
     */
    fun onLoadFailed(message: String?) {
        swipeRefreshLayout?.isRefreshing = false
        // The empty text changes only when no rows are shown; existing rows stay on screen.
        if (mAdapter.data.isEmpty()) {
            setEmptyViewText(StringUtils.orDefaultRes(message, requireActivity(), R.string.load_failure))
        }
        // The same resolved message goes to a toast, with "" used when the result is null.
        showErrorToast(requireActivity(), StringUtils.orDefaultRes(message, requireActivity(), R.string.load_failure) ?: "")
    }

    /**
     * 通过字符串资源设置空数据视图文本
     *
     * @param resId 文本资源ID
     */
    open fun setEmptyViewTextRes(resId: Int) {
        // getString needs the fragment attached to a context.
        setEmptyViewText(getString(resId))
    }

    /**
     * 设置空数据视图文本
     *
     * @param text 主文本
     * @param detailText 详细文本
     */
    open fun setEmptyViewText(text: CharSequence?, detailText: CharSequence? = null) {
        // Nothing happens if getEmptyView has not yet created the view.
        emptyView?.show(text?.toString(), detailText?.toString())
    }

    /**
     * 重置空数据视图状态
     */
    open fun resetEmptyView() {
        emptyView?.show(true)
    }

    /**
     * 将加载更多设为已无更多数据
     */
    fun enableLoadMore() {
        // A later load-more trigger only calls loadMoreEnd again, so no further page is requested
        // from here.
        mAdapter.loadMoreModule.setOnLoadMoreListener { mAdapter.loadMoreModule.loadMoreEnd() }
        mAdapter.loadMoreModule.loadMoreEnd()
    }

    /**
     * 初始化事件监听器
     */
    override fun setListener() {
        // 设置下拉刷新监听
        swipeRefreshLayout?.setOnRefreshListener { loadData() }

        // 设置返回顶部功能
        if (backToTopView != null) {
            // The check runs only when the scroll state changes, not on every scrolled pixel.
            mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                    super.onScrollStateChanged(recyclerView, state)
                    // Any layout manager other than LinearLayoutManager skips the check.
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                    // Visibility flips only from the opposite state. With the threshold at 10, a
                    // last visible position of 11 turns INVISIBLE into VISIBLE, and 10 turns it
                    // back. A view starting as GONE matches neither branch.
                    when {
                        lastVisiblePosition > getDefaultPageSize() &&
                                backToTopView?.visibility == View.INVISIBLE -> {
                            backToTopView?.visibility = View.VISIBLE
                        }
                        lastVisiblePosition <= getDefaultPageSize() &&
                                backToTopView?.visibility == View.VISIBLE -> {
                            backToTopView?.visibility = View.INVISIBLE
                        }
                    }
                }
            })

            backToTopView?.setOnClickListener {
                // The list jumps to the first row without smooth scrolling, then the button hides.
                mRecyclerView.scrollToPosition(0)
                backToTopView?.visibility = View.INVISIBLE
            }
        }

        // 调用扩展监听器设置
        setupExtraListeners()
    }

    /**
     * 扩展监听器设置方法
     */
    open fun setupExtraListeners() {}

    /**
     * 错误回调处理
     */
    override fun createErrorCallback(): (String?) -> Unit = { msg ->
        onLoadFailed(msg)
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // The first load starts as soon as data initialisation runs.
        loadData()
    }

    override fun getLayoutId(): Int {
        // This layout is inflated into the content container by the base class.
        return R.layout.fragment_data_binding_load
    }
}
