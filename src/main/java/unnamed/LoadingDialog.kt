/*
 * Wraps a tip dialog so callers can show it, dismiss it and ask whether it is showing. Each nested
 * builder wraps a library builder, and create builds the dialog and wraps it in a new
 * LoadingDialog. The alias methods call the same code.
 */
package unnamed

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/**
 * 加载/提示对话框：QMUITipDialog，按代码中的名字提供 Builder（setIconType/setTipWord/create）
 * 及其别名（setIcon/setMessage/build）
 */
class LoadingDialog(val dialog: QMUITipDialog) {

    val isShowing: Boolean get() = dialog.isShowing

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    /**
     * Open so that IconBuilder can extend it; each setter returns the same builder for chaining.
     */
    open class Builder(private val context: Context) {
        private val builder = QMUITipDialog.Builder(context)

        /** 图标类型：QMUITipDialog.Builder.ICON_TYPE_*（0无 1加载 2成功 3失败 4信息） */
        fun setIconType(iconType: Int) = apply { builder.setIconType(iconType) }

        fun setTipWord(tipWord: CharSequence?) = apply { builder.setTipWord(tipWord) }

        fun setIcon(iconType: Int) = setIconType(iconType)

        fun setMessage(message: CharSequence?) = setTipWord(message)

        // Resolves the string resource with the builder's context at call time.
        fun setMessage(@StringRes messageResId: Int) = setTipWord(context.getString(messageResId))

        fun create() = LoadingDialog(builder.create())

        fun build() = create()
    }

    /**
     * Adds nothing to Builder.
     */
    class IconBuilder(context: Context) : Builder(context)

    /** 自定义内容（布局）：QMUITipDialog.CustomBuilder */
    class CustomBuilder(context: Context) {
        private val builder = QMUITipDialog.CustomBuilder(context)

        fun setContent(@LayoutRes layoutId: Int) = apply { builder.setContent(layoutId) }

        fun create() = LoadingDialog(builder.create())
    }
}
