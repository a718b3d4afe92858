/*
 * Supplies MaterialDialog's DialogBehavior for dialogs built from the dialog_custom_view layout.
 * MaterialDialog calls createView to inflate that layout and wire its close and submit buttons. It
 * calls getDialogLayout to find the md_root DialogLayout inside it, setBackgroundColor to paint
 * the rounded background, and setWindowConstraints to size the window. The two show hooks do
 * nothing. All four constructor values are read only in createView and its click listeners.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.widget.button.SubmitButton
import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.main.DialogLayout
import com.afollestad.materialdialogs.utils.MDUtil
import kotlin.math.min

/**
 * Dialog behaviour for a custom view: an optional close button on top and one SubmitButton below.
 * The close button runs onDismiss and dismisses; the submit button hands the dialog to onPositive,
 * which dismisses it itself.
 */
class CustomViewDialog(
    private val showCloseBtn: Boolean,
    private val onDismiss: (() -> Unit)?,
    private val onPositive: ((MaterialDialog) -> Unit)?,
    private val buttonText: String?
) : DialogBehavior {

    override fun setBackgroundColor(view: DialogLayout, backgroundColor: Int, radius: Float) {
        (view.parent as View).background = GradientDrawable().apply {
            cornerRadius = radius
            setColor(backgroundColor)
        }
    }

    override fun createView(
        creatingContext: Context,
        dialogWindow: Window,
        layoutInflater: LayoutInflater,
        dialog: MaterialDialog
    ): ViewGroup {
        // It is inflated without a parent, so MaterialDialog, not this method, places the returned
        // layout.
        val layout = layoutInflater.inflate(R.layout.dialog_custom_view, null, false) as ViewGroup
        val close = layout.findViewById<View>(R.id.closeBtn)
        // GONE rather than INVISIBLE, so a hidden close button takes no space; the click listener
        // is set either way.
        close.visibility = if (showCloseBtn) View.VISIBLE else View.GONE
        close.setOnClickListener {
            // onDismiss runs only from this button, and it runs before the dialog closes.
            onDismiss?.invoke()
            dialog.dismiss()
        }
        val submit = layout.findViewById<SubmitButton>(R.id.submitButton)
        // A null or empty buttonText keeps the text that the layout defines.
        if (!buttonText.isNullOrEmpty()) submit.setText(buttonText)
        submit.setOnClickListener {
            submit.onFinish()
            // Nothing here dismisses the dialog, so onPositive must do it; with a null onPositive,
            // a click leaves the dialog open.
            onPositive?.invoke(dialog)
        }
        return layout
    }

    override fun getDialogLayout(root: ViewGroup): DialogLayout = root.findViewById(R.id.md_root)

    /**
     * Returning false leaves the dismissal to MaterialDialog itself.
     */
    override fun onDismiss(): Boolean = false

    override fun onPreShow(dialog: MaterialDialog) = Unit

    override fun onPostShow(dialog: MaterialDialog) = Unit

    override fun setWindowConstraints(context: Context, window: Window, view: DialogLayout, maxWidth: Int?) {
        // A maxWidth of 0 returns at once and leaves the window untouched, including its soft
        // input mode.
        if (maxWidth == 0) return
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val wm = window.windowManager ?: return
        val r = context.resources
        val (displayWidth, _) = with(MDUtil) { wm.getWidthAndHeight() }
        // Copying the current attributes first means that writing them back changes only the
        // width.
        val params = WindowManager.LayoutParams().apply { copyFrom(window.attributes) }
        // The width is the smaller of maxWidth (md_dialog_max_width when maxWidth is null) and the
        // display width less dp_48 on each side. For example, with a 1080 px display, dp_48 at 100
        // px and md_dialog_max_width at 900 px, the width is min(900, 880) = 880 px.
        params.width = min(maxWidth ?: r.getDimensionPixelSize(R.dimen.md_dialog_max_width), displayWidth - r.getDimensionPixelSize(R.dimen.dp_48) * 2)
        window.attributes = params
    }

    /**
     * A dark theme picks the SubmitButton style and any other theme picks SubmitButton1.
     */
    override fun getThemeRes(dark: Boolean): Int = if (dark) R.style.SubmitButton else R.style.SubmitButton1
}
