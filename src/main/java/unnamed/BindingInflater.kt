/*
 * Wraps DataBindingUtil inflation and binding under several names: the BindingInflater object,
 * three typealiases of it, and top-level functions. Every Context-based path ends in
 * inflate(LayoutInflater, …) with attachToParent false. T is inferred at the call site, so a T
 * that differs from the layout's binding class throws ClassCastException there.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * 数据绑定布局的加载：都经 DataBindingUtil 与应用的 DataBinderMapper 找到布局的绑定类
 */
object BindingInflater {
    /**
     * This is the only overload that calls DataBindingUtil.inflate. Every other inflate here ends
     * in this one.
     */
    @JvmStatic
    fun <T : ViewDataBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T =
        DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent)

    /** parent 只提供布局参数，调用方自己 addView */
    @JvmStatic
    @JvmOverloads
    fun <T : ViewDataBinding> inflate(context: Context, layoutId: Int, parent: ViewGroup? = null): T =
        inflate(LayoutInflater.from(context), layoutId, parent, false)

    /**
     * Same as inflate(context, layoutId, parent), under another name.
     */
    @JvmStatic
    @JvmOverloads
    fun <T : ViewDataBinding> inflateBinding(context: Context, layoutId: Int, parent: ViewGroup? = null): T =
        inflate(context, layoutId, parent)

    /** 已加载的数据绑定布局的根视图 */
    @JvmStatic
    fun <T : ViewDataBinding> bind(view: View): T? = DataBindingUtil.bind(view)

    /** 已加载的数据绑定布局（如列表页的根布局）的绑定对象，其变量即该页的视图数据 */
    @JvmStatic
    fun <T : ViewDataBinding> bindViewModel(view: View): T? = DataBindingUtil.bind(view)
}

/**
 * These are other names for the same object, so a call through any of them is a call on
 * BindingInflater.
 */
typealias ViewFactory = BindingInflater
typealias LayoutUtils = BindingInflater
typealias BindingUtils = BindingInflater

fun <T : ViewDataBinding> inflateBinding(context: Context, layoutId: Int, parent: ViewGroup? = null): T =
    BindingInflater.inflate(context, layoutId, parent)

@JvmName("inflateWith")
fun <T : ViewDataBinding> Context.inflate(layoutId: Int, parent: ViewGroup? = null): T =
    BindingInflater.inflate(this, layoutId, parent)

fun <T : ViewDataBinding> inflate(context: Context, layoutId: Int, parent: ViewGroup? = null): T =
    BindingInflater.inflate(context, layoutId, parent)
