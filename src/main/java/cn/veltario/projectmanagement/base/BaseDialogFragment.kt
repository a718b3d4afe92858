/*
 * Builds a dialog whose content, button label, close button and listeners are set through setters
 * before it is shown. onCreateView reads those fields once to inflate the shared layout, insert
 * the custom view and wire both buttons, so values changed after the view exists do not reach the
 * current view. onResume then sizes the window to full width with height fitted to its content.
 * onViewCreated lets Back close the dialog but not a touch outside it.
 */
package cn.veltario.projectmanagement.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.widget.button.SubmitButton
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

class BaseDialogFragment : DialogFragment() {

    /**
     * Both listeners are optional; when one is null its click handler still runs the rest of its
     * steps, that is dismiss() or onFinish().
     */
    private var submitListener: (() -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null
    private var customView:View? = null
    private var submitButton: SubmitButton? = null
    private var showCloseButton:Boolean = false
    /**
     * Label used by the submit button unless setButtonText is called before onCreateView runs.
     */
    private var buttonText: String = "确定"

    /**
     *  触发提交时的监听事件
     */
    fun setSubmitListener(listener: () -> Unit){
        submitListener = listener
    }

    /**
     *  退出弹窗时的监听事件
     */
    fun setDismissListener(onDismiss: (() -> Unit)?) {
        dismissListener = onDismiss
    }

    /**
     *  底部按钮显示的文字
     */
    fun setButtonText(text: String) {
        buttonText = text
    }

    /**
     *  设置自定义弹窗视图
     */
    fun setCustomView(view: View){
        customView = view
    }

    /**
     *  是否显示关闭按钮
     */
    fun setShowCloseButton(showCloseBt: Boolean){
        showCloseButton = showCloseBt
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.base_dialog_fragment, container, false)

        //添加自定义布局
        val frameLayout = view?.findViewById<FrameLayout?>(R.id.dialog_root)
        if (customView != null) {
            // A view can belong to only one parent, so addView below would fail while the custom
            // view is still attached elsewhere; its old parent is emptied first.
            if(customView?.parent != null) (customView!!.parent as ViewGroup).removeAllViews()
            frameLayout?.addView(customView)
        }

        //关闭按钮
        val closeButton = view?.findViewById<QMUIAlphaImageButton?>(R.id.close_button)
        closeButton?.let {
            // The click handler is attached only when the button is shown, and the dismiss
            // listener is invoked before dismiss() is called.
            if(showCloseButton){
                it.setOnClickListener {
                    dismissListener?.invoke()
                    dismiss()
                }
            }
            it.visibility = if (showCloseButton){View.VISIBLE} else View.GONE
        }

        //提交按钮
        submitButton = view?.findViewById(R.id.submit_button)
        submitButton?.setText(buttonText)
        // Submitting does not dismiss the dialog: it runs the submit listener and then calls
        // onFinish on the button, so closing is left to the listener.
        submitButton?.setOnClickListener {
            submitListener?.invoke()
            submitButton?.onFinish()
        }

        return view
    }

    override fun onResume() {
        // The dialog or its window may be null, and in that case the size is left untouched.
        val attributes = dialog?.window?.attributes
        attributes?.let {
            //宽度布满全屏
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            //高度自适应内容
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog?.window?.attributes = it
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //使Dialog可以被Back键关闭
        dialog?.setCancelable(true)
        //禁止点击外部关闭
        dialog?.setCanceledOnTouchOutside(false)
        //使用自定义样式
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

}
