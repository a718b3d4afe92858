/*
 * Shows a screen whose test label is pushed down by the status bar height, so it sits below the
 * status bar. Tapping that label shows a fixed toast. Tapping the second label calls one of
 * several popup helpers, chosen by a random number.
 */
package cn.veltario.projectmanagement.ui_function

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseFragment
import cn.veltario.projectmanagement.utils.showDefault
import cn.veltario.projectmanagement.utils.showLoading
import cn.veltario.projectmanagement.utils.showMessage
import cn.veltario.projectmanagement.utils.showResource
import cn.veltario.projectmanagement.utils.showWarning
import unnamed.RandomUtils
import unnamed.StatusBarUtils
import unnamed.ToastUtils

class Test3Fragment : BaseFragment() {
    /**
     * Returns -1; the layout resource is returned by getRootViewLayoutId instead.
     */
    override fun getLayoutId(): Int
        = -1
    override fun getRootViewLayoutId(): Int
        {
            return R.layout.fragment_test3
        }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // The height is added to the existing top margin only when positive; because of the +=,
        // every call of initView shifts the label further down.
        var statusBarHeight = StatusBarUtils.getStatusBarHeight(requireActivity())
        if (statusBarHeight > 0) {
            val layoutParams2 = view?.findViewById<TextView>(R.id.test)!!.layoutParams as ConstraintLayout.LayoutParams
            layoutParams2.topMargin += statusBarHeight
            // Reassigning layoutParams makes the view apply the changed margin; changing the
            // object alone does not request a new layout.
            view?.findViewById<TextView>(R.id.test)!!.layoutParams = layoutParams2
        }
    }

    override fun setListener() {
        view?.findViewById<TextView>(R.id.test)!!.setOnClickListener {
            ToastUtils.showText("点击test")
        }
        view?.findViewById<TextView>(R.id.test2)!!.setOnClickListener(::onTest2ButtonClick)
    }

    private fun onTest2ButtonClick(view: View) {
        showToast(RandomUtils.nextInt(7))
    }

    /**
     * The values 1, 2, 3 and 6 pick specific helpers; any other value, such as 0, 4 or 5, falls
     * through to showDefault.
     */
    fun showToast(position: Int) {
        when (position) {
            1 -> {
                showWarning(requireActivity())
            }
            2 -> {
                showMessage(requireActivity())
            }
            3 -> {
                showLoading(requireActivity())
            }
            6 -> {
                showResource(requireActivity(), 2131427633)
            }
            else -> {
                showDefault(requireActivity())
            }
        }
    }
}
