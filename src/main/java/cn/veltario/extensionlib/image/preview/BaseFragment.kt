/*
 * Base for the preview and crop screens. Each screen is built from a shared root layout with a top
 * bar and a content area, and setup hooks run in a fixed order. onCreateView inflates the root
 * layout and puts the subclass layout into the content view when its id is positive. It also wires
 * the back button and applies the fitsSystemWindows choice. onViewCreated then calls initView,
 * setListener and initData, so later hooks can use views found in earlier ones.
 */
package cn.veltario.extensionlib.image.preview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import cn.veltario.extensionlib.R

import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.widget.QMUITopBarLayout

import unnamed.DimensionUtils
import unnamed.StatusBarUtils

abstract class BaseFragment : QMUIFragment() {
    var topBar: QMUITopBarLayout? = null
    private var contentView: ConstraintLayout? = null
    override fun backViewInitOffset(context: Context, dragDirection: Int, moveEdge: Int): Int {
        // Returns 0 when moveEdge is 4 or 8, and otherwise 150 dp converted to pixels.
        return if (moveEdge == 4 || moveEdge == 8) {
            0
        } else DimensionUtils.dp2px(context, 150)
    }

    /**
     * 用于发挥多态的作用，布局id必须存在名为content的ConstraintLayout中
     */
    @LayoutRes
    open fun getRootViewLayoutId(): Int {
        return R.layout.mepu_ex_fragment_base
    }

    override fun onCreateView(): View {
        val rootView =
            LayoutInflater.from(activity).inflate(getRootViewLayoutId(), null) as ViewGroup
        val layoutId = getLayoutId()
        // A non-positive id, like the -1 from ImageFragment, skips this step. The root layout is
        // then the whole screen and contentView stays null.
        if (layoutId > 0) {
            contentView = rootView.findViewById(R.id.content)
            LayoutInflater.from(activity).inflate(layoutId, contentView)
        }
        // topBar stays null if the root layout has no topbar view, and then setTitle does nothing.
        topBar = rootView.findViewById(R.id.topbar)
        // The back listener is attached only when the button is wanted, the top bar exists and
        // addLeftBackImageButton() returned a view.
        if (showLeftBackImageButton() && topBar != null) {
            val backBtn = topBar!!.addLeftBackImageButton()
            if (backBtn != null) {
                backBtn.setOnClickListener { onBackPressed() }
            }
        }
        val fitsSystemWindows = fitsSystemWindows()
        rootView.fitsSystemWindows = fitsSystemWindows
        topBar?.setFitsSystemWindows(fitsSystemWindows)
        contentView?.setFitsSystemWindows(fitsSystemWindows)
        // When fitting is off, the status bar is made translucent so content draws beneath it.
        if (!fitsSystemWindows)
            StatusBarUtils.makeStatusBarTranslucent(requireActivity())
        return rootView
    }

    override fun onViewCreated(rootView: View) {
        super.onViewCreated(rootView)
        initView(rootView)
        setListener()
        initData()
    }

    fun setTitle(title: String?) {
        topBar?.setTitle(title)
    }

    fun setTitle(@StringRes title: Int) {
        topBar?.setTitle(title)
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun initView(rootView: View) {}
    open fun setListener() {}
    open fun initData() {}
    open fun showLeftBackImageButton(): Boolean {
        return true
    }

    /**
     * 返回 false 时使用沉浸式状态栏
     */
    open fun fitsSystemWindows(): Boolean {
        return true
    }
}
