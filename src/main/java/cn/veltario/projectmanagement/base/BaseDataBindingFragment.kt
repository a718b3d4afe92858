/*
 * Builds a fragment's view around a data-binding object. When getLayoutId() is positive, the
 * shared root layout is inflated and the content layout's binding is inflated into its content
 * container. Otherwise the root layout's own binding supplies the whole view. The top bar's back
 * button and the fitsSystemWindows choice are then applied. onBindingReady runs before the base
 * onViewCreated, so subclasses can already use binding there.
 */
package cn.veltario.projectmanagement.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import cn.veltario.projectmanagement.R
import unnamed.BindingInflater
import unnamed.DimensionUtils
import unnamed.StatusBarUtils

/**
 * 使用DataBinding的基础Fragment类
 * 继承自BaseFragment，添加DataBinding功能
 *
 */
abstract class BaseDataBindingFragment<T : ViewDataBinding> : BaseFragment() {
    lateinit var binding: T

    /**
     * Returns 0 for edge values 4 and 8, and 150 dp converted to pixels for any other edge.
     */
    override fun backViewInitOffset(context: Context, dragDirection: Int, moveEdge: Int): Int {
        return if (moveEdge == 4 || moveEdge == 8) {
            0
        } else DimensionUtils.dp2px(context, 150)
    }

    override fun onCreateView(): View {
        val view: View
        var contentLayout: ViewGroup? = null
        // A zero or negative id means there is no content layout, so the root layout's binding is
        // used instead.
        if (getLayoutId() > 0) {//检测是否传入了布局
            view = LayoutInflater.from(activity).inflate(getRootViewLayoutId(), null)
            contentLayout = view.findViewById<ViewGroup>(R.id.content)
            val layoutInflater = LayoutInflater.from(activity)
            binding = BindingInflater.inflate(layoutInflater, getLayoutId(), contentLayout, true)
        } else {
            val layoutInflater = LayoutInflater.from(activity)
            // The binding is not attached to any parent, so its root is returned as the fragment's
            // whole view.
            binding = BindingInflater.inflate(layoutInflater, getRootViewLayoutId(), null, false)
            view = binding.root
        }


        //设置标题栏
        topBar = view.findViewById(R.id.topBar)
        // topBar may be absent from the layout, so the back button is added only when it is found.
        topBar?.addLeftBackImageButton()?.setOnClickListener { onBackPressed() }

        val fitsSystemWindows = fitsSystemWindows()
        view.fitsSystemWindows = fitsSystemWindows
        topBar?.fitsSystemWindows = fitsSystemWindows
        contentLayout?.fitsSystemWindows = fitsSystemWindows
        if (!fitsSystemWindows) {
            StatusBarUtils.translucent(requireActivity())
        }
        return view
    }

    open fun onBindingReady() {

    }
    /**
     * onBindingReady runs first, so overrides see binding before the base class handles the view.
     */
    override fun onViewCreated(rootView: View) {
        onBindingReady()
        super.onViewCreated(rootView)
    }

    override fun getRootViewLayoutId(): Int {
        return R.layout.fragment_data_binding
    }
}
