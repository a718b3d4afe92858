/*
 * Shows a dropdown list in a PopupWindow beside an anchor view, with each row bound by a caller's
 * callback or by the item's toString. show builds a RecyclerView through createContentView, wraps
 * it in a focusable PopupWindow stored in currentPopup, asks calculatePosition for a screen
 * position above or below the anchor, then shifts it left by a dp offset. Row clicks pass through
 * onItemClick to the shared itemClickListener, whose return value decides whether the popup
 * closes. The object is a singleton, so the listener, layout settings and currentPopup are shared
 * by every caller, and each show replaces the reference to the previous popup.
 */
package cn.veltario.projectmanagement.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.veltario.extensionlib.R
import cn.veltario.projectmanagement.widget.recyclerview.MaxHeightRecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.DimensionUtils
import unnamed.ListDividerDecoration
import unnamed.ToastUtils

object PopupWindowListUtil {

    private var defaultWidth = ViewGroup.LayoutParams.WRAP_CONTENT
    private var popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    private var fallbackSize = ViewGroup.LayoutParams.WRAP_CONTENT
    private var itemLayoutId = R.layout.layout_outlet
    private var xOffsetDp = 15
    private var elevation = 5f   // 阴影大小 类似于xml里的elevation
    /**
     * Called on each row click, and returning true closes the popup; the init block installs a
     * listener that always returns true, so by default any click dismisses.
     */
    private lateinit var itemClickListener: (BaseQuickAdapter<*, BaseViewHolder>, View, Int) -> Boolean
    /**
     * Most recent popup built by show; onItemClick, removeViewsAfter and calculatePosition act on
     * this reference rather than on a popup passed to them.
     */
    private var currentPopup: PopupWindow? = null

    init {
        setItemClickListener { _, _, _ -> true }
    }

    fun setItemClickListener(listener: (BaseQuickAdapter<*, BaseViewHolder>, View, Int) -> Boolean) {
        itemClickListener = listener
    }

    /**
     * @param anchorView 点那个锚点控件弹出菜单
     * @param data 要显示到哪些菜单
     * @param cascade 是否级联（可选）
     * @param widthEqualsAnchor 菜单宽度是否等于锚点控件宽度（可选）
     * @param convert 怎么绑定控件显示数据项（可选）
     * @return 返回自身（便于链式调用）
     */

    fun <T> show(
        context: Context?,
        anchorView: View,
        data: MutableList<T>,
        cascade: Boolean = false,
        widthEqualsAnchor: Boolean = false,
        convert: ((BaseViewHolder, T) -> Unit)? = null
    ): PopupWindowListUtil {
        // With a null context nothing is shown, but the object is still returned for chaining.
        context?.let {
            // 内容
            val contentView = createContentView(it, data, convert)

            // 外部
            val popupWidth = if (widthEqualsAnchor) anchorView.width else defaultWidth
            val offsetDp = if (widthEqualsAnchor) {
                0 // 菜单宽度跟随控件宽度，则不能设置左右偏移
            } else xOffsetDp
            // Must be assigned before calculatePosition runs, because that method sets the enter
            // animation on currentPopup; the true argument makes the popup focusable.
            currentPopup = PopupWindow(contentView, popupWidth, popupHeight, true).apply {
                // 设置popup文本控件的背景,有了它才能点击外部消失
                setBackgroundDrawable(ColorDrawable(Color.WHITE))

                // 设置popup阴影大小
                if (Build.VERSION.SDK_INT >= 21) {
                    // Qualified because inside apply a bare elevation names the PopupWindow's own
                    // property; this copies the object's configured value into it.
                    elevation = PopupWindowListUtil.elevation
                }
            }

            // 根据逻辑边距进行偏移
            val position = calculatePosition(anchorView, contentView)
            // Shifts the popup left by xOffsetDp, 15 dp unless this call sets
            // widthEqualsAnchor, which uses 0.
            position[0] -= DimensionUtils.dp2px(it, offsetDp)

            // With cascade, the anchor turns 180 degrees after showing and back to 0 when the
            // popup closes, whatever closes it.
            if (cascade) {
                currentPopup!!.setOnDismissListener {
                    resetAnchorRotation(anchorView)
                }
            }

            // 弹出
            currentPopup!!.showAtLocation(anchorView, Gravity.START or Gravity.TOP, position[0], position[1])

            if (cascade) {
                anchorView.rotation = 180f
            }
        }

        return this
    }

    private fun <T> createContentView(
        context: Context,
        list: MutableList<T>,
        convert: ((BaseViewHolder, T) -> Unit)? = null,
        cascade: Boolean = false,
        heightEqualsAnchor: Boolean = false,
        height: Int = defaultWidth
    ): View {
        val mRV = MaxHeightRecyclerView(context)
        if (heightEqualsAnchor) {
            mRV.layoutParams = ViewGroup.LayoutParams(height, popupHeight)
        }

        val mAdapter = object : BaseQuickAdapter<T, BaseViewHolder>(itemLayoutId, list) {
            override fun convert(holder: BaseViewHolder, item: T) {
                when (item) {
                    null -> {
                        ToastUtils.logError("解析item对象失败，请确认该对象是否正常：${holder.layoutPosition - headerLayoutCount}")
                    }

                    else -> {
                        // A convert call yields Unit, which is never null, so the elvis branch
                        // runs only when no convert callback was passed; then tvName shows
                        // item.toString().
                        convert?.let { it(holder, item) }
                            ?: holder.setText(R.id.tvName, item.toString())
                    }
                }
            }
        }
        mRV.addItemDecoration(ListDividerDecoration(context, 1))
        mRV.layoutManager = LinearLayoutManager(context)
        mRV.adapter = mAdapter

        mAdapter.setOnItemClickListener { _, view, position ->
            onItemClick(cascade, mAdapter, view, position)
        }
        return mRV
    }

    private fun onItemClick(
        cascade: Boolean,
        mAdapter: BaseQuickAdapter<*, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // Cascade treats the popup content as a LinearLayout of list columns, finds the column
        // holding the clicked row and drops every column after it.
        if (cascade) {
            val mLayout = currentPopup!!.contentView as LinearLayout
            // 在mLayout中的索引
            val recyclerView = view.parent as RecyclerView
            val index = mLayout.indexOfChild(recyclerView)
            removeViewsAfter(index)
        }

        // 执行对子项点击时的操作
        if (itemClickListener(mAdapter, view, position)) {   // 返回true代表可以关闭窗口（逻辑在调用者手上）
            currentPopup?.dismiss()
        }
    }

    /**
     * 重置锚点控件的旋转度
     * @param anchorView 锚点控件
     */
    private fun resetAnchorRotation(anchorView: View) {
        anchorView.rotation = 0f
    }

    /**
     * 根据索引删除线性布局容器中的子view
     * @param index 子view的在容器中的索引
     */
    private fun removeViewsAfter(index: Int) {
        // Walks from the last child down to index but removes only children after it, so the
        // column at index stays; with 4 children and index 1, children 3 then 2 are removed, and
        // an index of -1 or past the end removes nothing.
        currentPopup?.let {
            val mLayout = it.contentView as LinearLayout
            if (index >= 0 && index < mLayout.childCount) {
                // 从后往前删除
                for (i in mLayout.childCount - 1 downTo index) {
                    ToastUtils.logInfo("remove= $i")
                    if (i > index) {
                        mLayout.removeViewAt(i)
                    }
                }
            }
        }
    }

    /**
     * 显示方式：根据锚点控件和实际内容的大小逻辑来确认弹窗位置
     *     北
     * 西    东
     *     南
     *   锚点控件
     *
     * @param anchorView 通知弹窗的锚点控件
     * @param contentView 所显示的内容控件
     * @return 一个二维的逻辑坐标
     */
    fun calculatePosition(anchorView: View, contentView: View): IntArray {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val anchorHeight = anchorView.height

        val screenHeight = DimensionUtils.getScreenHeight(contentView.context)

        // Measuring with 0 specs (MeasureSpec.UNSPECIFIED) gives the list's unconstrained height
        // before it is shown.
        contentView.measure(0, 0)
        val contentHeight = contentView.measuredHeight
        when {
            // 空间不足以向下显示
            screenHeight - location[1] - anchorHeight < contentHeight -> {
                currentPopup?.animationStyle = R.style.AnimUpShow
                location[1] -= contentHeight
            }

            // 空间可以向下显示
            else -> {
                currentPopup?.animationStyle = R.style.AnimDownShow
                location[1] += anchorHeight
            }
        }
        // x stays the anchor's screen left read above.
        return location
    }
}
