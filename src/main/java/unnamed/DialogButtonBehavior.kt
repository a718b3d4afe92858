/*
 * Supplies a MaterialDialog behavior whose view is an inflated layout holding a confirm and a
 * cancel SubmitButton. createView must run before any click, because it sets the lateinit dialog
 * and button fields that the handlers use. Cancel finishes its button, runs the optional callback
 * and dismisses the dialog. Confirm finishes its button and hands the dialog to its callback
 * without dismissing it. setWindowConstraints limits the dialog's height and width against the
 * display size.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.widget.button.SubmitButton
import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.main.DialogLayout
import com.afollestad.materialdialogs.utils.MDUtil
import kotlin.math.min

/**
 * 自定义确认取消按钮行为
 */
class DialogButtonBehavior(
  private val cancelCallback: (() -> Unit)?,
  private val positiveCallback: ((MaterialDialog) -> Unit)?,
  private val positiveText: String?,
  private val cancelText: String?
) : DialogBehavior {
  private lateinit var dialogRef: MaterialDialog
  private lateinit var positiveButton: SubmitButton
  private lateinit var cancelButton: SubmitButton

  override fun setBackgroundColor(view: DialogLayout, backgroundColor: Int, radius: Float) {
    val p = radius
    val r = 0f
    // The first four entries get the radius and the last four get zero, while the background
    // drawable rounds every corner with the same radius.
    view.cornerRadii = floatArrayOf(p, p, p, p, r, r, r, r)
    view.background = GradientDrawable().apply {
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
    val layout: LinearLayout = layoutInflater.inflate(R.layout.button, null, false) as LinearLayout
    dialogRef = dialog
    positiveButton = layout.findViewById(R.id.btPositive)
    cancelButton = layout.findViewById(R.id.btCancel)
    // A null or empty text keeps the label that the layout already gives each button.
    if (cancelText.isNullOrEmpty().not()) cancelButton.setText(cancelText)
    cancelButton.setOnClickListener { onCancelClicked(dialog, it) }
    if (positiveText.isNullOrEmpty().not()) positiveButton.setText(positiveText)
    positiveButton.setOnClickListener { onPositiveClicked(dialog, it) }
    return layout
  }

  override fun getDialogLayout(root: ViewGroup): DialogLayout = root.findViewById(R.id.md_root)

  override fun onDismiss(): Boolean = false

  override fun onPreShow(dialog: MaterialDialog) = Unit

  override fun onPostShow(dialog: MaterialDialog) = Unit

  override fun setWindowConstraints(
    context: Context,
    window: Window,
    view: DialogLayout,
    maxWidth: Int?
  ) {
    // A maxWidth of 0 leaves the window unchanged; null falls back to md_dialog_max_width further
    // down.
    if (maxWidth == 0) return
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    val wm = window.windowManager ?: return
    val r: Resources = context.resources
    val (displayWidth, displayHeight) = with(MDUtil) { wm.getWidthAndHeight() }
    // Example: a display height of 2000 px with a 32 px margin gives a maxHeight of 1936 px.
    with(view) { this.maxHeight = displayHeight - r.getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 2 }
    // The current attributes are copied first so that only the width changes when they are written
    // back.
    val params: WindowManager.LayoutParams = WindowManager.LayoutParams().apply { copyFrom(window.attributes) }
    // Example: displayWidth 1080 with dp_48 at 144 px gives 792, which wins over a maxWidth of
    // 900.
    params.width = min(maxWidth ?: r.getDimensionPixelSize(R.dimen.md_dialog_max_width), displayWidth - r.getDimensionPixelSize(R.dimen.dp_48) * 2)
    window.attributes = params
  }

  override fun getThemeRes(dark: Boolean): Int =
    if (dark) R.style.SubmitButton else R.style.SubmitButton1

  private fun onCancelClicked(dialog: MaterialDialog, view: View) {
    cancelButton.onFinish()
    cancelCallback?.invoke()
    dialog.dismiss()
  }

  /**
   * Keeps the dialog open, so closing it is up to positiveCallback, which receives the dialog.
   */
  private fun onPositiveClicked(dialog: MaterialDialog, view: View) {
    positiveButton.onFinish()
    positiveCallback?.invoke(dialog)
  }
}
