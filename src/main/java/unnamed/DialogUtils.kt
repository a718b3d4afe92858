/*
 * Wraps several Android dialog libraries in one-call helpers: custom-view dialogs, full-screen
 * dialog fragments, delete and confirm message dialogs, multi-choice, yes/no, bottom list sheets
 * and date or year pickers. Most public functions only fill in defaults and forward to a few
 * builders: showCustomDialog, showCustomScreenDialogFragment3, showDeleteDialog3,
 * showAlertDialog3, showMultiChoiceDialog, showListDialog, showDateTimePicker and showBottomSheet.
 * Each builder creates a new dialog, shows it, and wires its buttons to private handlers that
 * dismiss the dialog and call the caller's lambda, in an order that differs per dialog. No state
 * is kept between calls.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.text.format.DateFormat
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import cn.veltario.projectmanagement.base.BaseDialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.loper7.date_time_picker.DateTimePicker
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/**
 * Fills in defaults for showCustomDialog: the label comes from buttonTextResId unless buttonText
 * is passed, the close button is shown, and no owner or callbacks are set.
 */
fun showCustomScreenDialog2(
    context: Context,
    view: View,
    @StringRes buttonTextResId: Int = 2131689537, // R.string.button_positive
    buttonText: String = context.getString(buttonTextResId),
    showCloseBtn: Boolean = true,
    owner: LifecycleOwner? = null,
    onDismiss: (() -> Unit)? = null,
    onPositive: ((MaterialDialog) -> Unit)? = null
) = showCustomDialog(
    context, view, buttonTextResId, buttonText, showCloseBtn, owner, onDismiss, onPositive
)

fun showCustomDialog(
    context: Context,
    view: View,
    @StringRes buttonTextResId: Int,
    buttonText: String,
    showCloseBtn: Boolean,
    owner: LifecycleOwner?,
    onDismiss: (() -> Unit)?,
    onPositive: ((MaterialDialog) -> Unit)?
) {
    // The second constructor argument is the dialog behavior, so the close button, both callbacks
    // and the label go to CustomViewDialog rather than to the dialog itself.
    val dialog = MaterialDialog(
        context,
        CustomViewDialog(showCloseBtn, onDismiss, onPositive, buttonText)
    )
    dialog.customView(view = view, scrollable = true)
    dialog.lifecycleOwner(owner)
    dialog.show()
    // Runs after show, so taps outside no longer close the dialog; back-press handling is not
    // changed here.
    dialog.cancelOnTouchOutside(false)
    // Margins are changed only when the view's params are LinearLayout.LayoutParams; any other
    // params type is left untouched. dp2px scales by display density, so at density 2 the sides
    // get 40px and the bottom 20px.
    val params = view.layoutParams
    if (params is LinearLayout.LayoutParams) {
        params.let {
            it.marginEnd = QMUIDisplayHelper.dp2px(context, 20)
            it.marginStart = QMUIDisplayHelper.dp2px(context, 20)
            it.bottomMargin = QMUIDisplayHelper.dp2px(context, 10)
        }
    }
}


/**
 * Builds a full-screen BaseDialogFragment around view. onPositive receives the fragment itself so
 * the caller can read its views or dismiss it; nothing here dismisses it on submit.
 */
fun showCustomScreenDialogFragment3(
    manager: FragmentManager,
    view: View,
    buttonTextResId: Int,
    buttonText: String,
    showCloseBtn: Boolean,
    onDismiss: (() -> Unit)?,
    onPositive: ((BaseDialogFragment) -> Unit)?,
) {
    val td = BaseDialogFragment().apply {
        setCustomView(view)
        setStyle(DialogFragment.STYLE_NORMAL, 2131755245) // R.style.Dialog_FullScreen
        setButtonText(buttonText)
        setShowCloseButton(showCloseBtn)
    }
    // The lambda captures td, so onPositive gets the same fragment instance that is shown.
    td.setSubmitListener {
        onPositive?.invoke(td)
    }
    td.setDismissListener(onDismiss)
    // The fragment tag is the view id as text; a view without an id yields "-1", so all such
    // dialogs share that tag.
    td.show(manager, view.id.toString())
}

// Default arguments for showCustomScreenDialogFragment3
fun showCustomScreenDialogFragment2(
    manager: FragmentManager,
    view: View,
    @StringRes buttonTextResId: Int = 2131689537, // R.string.button_positive
    buttonText: String = view.context.getString(buttonTextResId),
    showCloseBtn: Boolean = true,
    onDismiss: (() -> Unit)? = null,
    onPositive: ((BaseDialogFragment) -> Unit)? = null
) = showCustomScreenDialogFragment3(
    manager, view, buttonTextResId, buttonText, showCloseBtn, onDismiss, onPositive
)

/**
 * Cancel only dismisses. The delete action has icon 0 (none) and ACTION_PROP_NEGATIVE styling, and
 * its which index is replaced by 0 before runDeleteAndDismiss.
 */
fun showDeleteDialog3(context: Context, title: String, message: String, listener: () -> Unit) =
    QMUIDialog.MessageDialogBuilder(context)
        .setTitle(title)
        .setMessage(message)
        .setSkinManager(QMUISkinManager.defaultInstance(context))
        .addAction(2131689536, ::onDeleteCancel) // R.string.button_cancel
        .addAction(
            0,
            2131689521, // R.string.bt_delete
            QMUIDialogAction.ACTION_PROP_NEGATIVE
        ) { dialog, _ -> runDeleteAndDismiss(listener, dialog, 0) }
        .create(cn.veltario.extensionlib.R.style.QMUI_Dialog)
        .show()

/**
 * Its signature matches a QMUI action listener, so it is passed as the function reference
 * ::onDeleteCancel.
 */
private fun onDeleteCancel(dialog: QMUIDialog, which: Int) {
    dialog.dismiss()
}

/**
 * The listener runs before dismiss, so if it throws, the dialog stays open.
 */
private fun runDeleteAndDismiss(listener: () -> Unit, dialog: QMUIDialog, which: Int) {
    listener.invoke()
    dialog.dismiss()
}

/**
 * Only the title and message get defaults; listener must always be given.
 */
fun showDeleteDialog2(
    context: Context,
    title: String = context.getString(2131689575), // R.string.hint_title
    message: String = "确定要删除吗？",
    listener: () -> Unit
) = showDeleteDialog3(context, title, message, listener)

/**
 * selected holds indexes into list that start out checked. The listener gets indexes, not strings:
 * with list a, b, c, selected [2], and a also checked by the user, it gets 0 and 2.
 */
fun showMultiChoiceDialog(
    context: Context,
    title: CharSequence?,
    list: List<String>,
    selected: List<Int>?,
    listener: (List<Int>) -> Unit
) {
    val builder =
        QMUIDialog.MultiCheckableDialogBuilder(context)
            .setCheckedItems(
                selected?.toIntArray()
            )
            .setSkinManager(QMUISkinManager.defaultInstance(context))
    // No per-row listener is attached; the checked rows are read only when the confirm action
    // runs.
    val builder1 =
        builder.addItems(
            list.toTypedArray(),
            null
        )
    // builder1 is captured by the confirm lambda because the checked state is read from the
    // builder, not from the dialog.
    builder1
        .setTitle(title?.toString())
        .addAction("取消", ::onMultiChoiceCancel)
        .addAction("确定") { dialog, _ ->
            onMultiChoiceConfirmed(listener, builder1, dialog, 0)
        }
        .create(cn.veltario.extensionlib.R.style.QMUI_Dialog)
        .show()
}

/**
 * Dismisses first, then copies builder.checkedItemIndexes into a List with toList, so the listener
 * gets its own list rather than the builder's array.
 */
private fun onMultiChoiceConfirmed(
    listener: (List<Int>) -> Unit,
    builder: QMUIDialog.MultiCheckableDialogBuilder,
    dialog: QMUIDialog,
    which: Int
) {
    dialog.dismiss()
    val selectedItemIndexes = builder.checkedItemIndexes
    listener.invoke(selectedItemIndexes.toList())
}

private fun onMultiChoiceCancel(dialog: QMUIDialog, which: Int) {
    dialog.dismiss()
}

/**
 * typeList picks which wheels are shown. onChoose gets the chosen time twice: formatted with
 * inFormat through Android DateFormat, and as raw milliseconds.
 */
fun showDateTimePicker(
    context: Context,
    title: String = "选择时间",
    defaultTime: Long? = null,
    maxTime: Long? = null,
    minTime: Long? = null,
    typeList: List<Int> = listOf(
        DateTimePicker.YEAR, DateTimePicker.MONTH, DateTimePicker.DAY,
        DateTimePicker.HOUR, DateTimePicker.MIN
    ),
    inFormat: String = "yyyy-MM-dd HH:mm:ss",
    showLabel: Boolean = true,
    onChoose: ((String, Long) -> Unit)? = null,
    onCancel: (() -> Unit)? = null
) {
    // setLabelText gives one label per wheel in year, month, day, hour, minute order.
    // showDateLabel is always true; only showFocusDateInfo follows showLabel.
    val dialogBuilder = CardDatePickerDialog.builder(context)
        .setTitle(title)
        .setDisplayType(typeList)
        .setBackGroundModel(0)
        .showBackNow(false)
        .showDateLabel(true)
        .showFocusDateInfo(showLabel)
        .setLabelText("年", "月", "日", "时", "分")
        .setOnChoose { time ->
            onChoose?.invoke(DateFormat.format(inFormat, time).toString(), time)
        }
        .setOnCancel { onCancel?.invoke() }
    // Each bound is set only when it is non-null, so a null value leaves the picker's own setting
    // for that bound.
    if (defaultTime != null)
        dialogBuilder.setDefaultTime(defaultTime)
    if (maxTime != null)
        dialogBuilder.setMaxTime(maxTime)
    if (minTime != null)
        dialogBuilder.setMinTime(minTime)
    val dialog = dialogBuilder.build()
    dialog.show()
}

/**
 * Shows the year, month and day wheels with format yyyy-MM-dd. onChoose is passed by name because
 * the next positional parameter after inFormat is showLabel.
 */
fun showDatePicker(
    context: Context,
    title: String = "选择时间",
    defaultTime: Long? = null,
    maxTime: Long? = null,
    minTime: Long? = null,
    onChoose: ((String, Long) -> Unit)? = null,
) {
    showDateTimePicker(
        context, title, defaultTime, maxTime, minTime,
        listOf(DateTimePicker.YEAR, DateTimePicker.MONTH, DateTimePicker.DAY),
        "yyyy-MM-dd",
        onChoose = onChoose
    )
}

/**
 * Shows the year wheel only, with format yyyy. The positional false lands in showLabel, which
 * hides the focus-date info, and onChoose follows it.
 */
fun showYearPicker(
    context: Context,
    title: String = "选择年份",
    defaultTime: Long? = null,
    maxTime: Long? = null,
    minTime: Long? = null,
    onChoose: ((String, Long) -> Unit)? = null,
) {
    showDateTimePicker(
        context, title, defaultTime, maxTime, minTime,
        listOf(DateTimePicker.YEAR),
        "yyyy",
        false, onChoose
    )
}

/**
 * Cancel dismisses first and then runs onCancel, which may be null. The positive action runs
 * listener first and then dismisses, so a throwing listener leaves the dialog open.
 */
fun showAlertDialog3(context: Context, title: String, message: String, listener: () -> Unit, onCancel: (() -> Unit)? = null) =
    QMUIDialog.MessageDialogBuilder(context)
        .setTitle(title)
        .setMessage(message)
        .setSkinManager(QMUISkinManager.defaultInstance(context))
        .addAction(2131689536) { dialog, which -> onAlertCancel(dialog, which, onCancel) } // R.string.button_cancel
        .addAction(2131689537) { dialog, _ -> runAlertAndDismiss(listener, dialog, 0) } // R.string.button_positive
        .create(cn.veltario.extensionlib.R.style.QMUI_Dialog)
        .show()

private fun onAlertCancel(dialog: QMUIDialog, which: Int, onCancel: (() -> Unit)?) {
    dialog.dismiss()
    onCancel?.invoke()
}

private fun runAlertAndDismiss(listener: () -> Unit, dialog: QMUIDialog, which: Int) {
    listener.invoke()
    dialog.dismiss()
}

/**
 * Passes no cancel callback, so onCancel stays null and cancel only dismisses.
 */
fun showAlertDialog2(
    context: Context,
    title: String = context.getString(2131689575), // R.string.hint_title
    message: String = "确定要执行吗？",
    listener: () -> Unit
) = showAlertDialog3(context, title, message, listener)

/**
 * Menu dialog with two rows and no action buttons; the chosen row is turned into a Boolean by
 * onYesNoChoice.
 */
fun showYesNoDialog(context: Context, title: String, listener: (Boolean) -> Unit) =
    QMUIDialog.MenuDialogBuilder(context)
        .setTitle(title)
        .setSkinManager(QMUISkinManager.defaultInstance(context))
        .addItems(
            arrayOf(
                "是",
                "否",
            )
        ) { dialog, which -> onYesNoChoice(listener, dialog, which) }
        .create(cn.veltario.extensionlib.R.style.QMUI_Dialog)
        .show()

/**
 * Row 0 maps to true; tapping the second row gives which 1 and so false. The listener runs before
 * the dialog is dismissed.
 */
private fun onYesNoChoice(listener: (Boolean) -> Unit, di: DialogInterface, which: Int) {
    listener(which == 0)
    di.dismiss()
}

/**
 * Bottom sheet with a cancel button and right-side check marks. wrapContent is passed to
 * setAllowDrag.
 */
fun showListDialog(
    context: Context,
    list: List<String>,
    title: CharSequence? = null,
    wrapContent: Boolean = false,
    selectIndex: Int? = null,
    listener: (view: View, position: Int, content: String) -> Unit
) = QMUIBottomSheet.BottomListSheetBuilder(context).let { builder ->
    builder.setSkinManager(
        QMUISkinManager.defaultInstance(context)
    ).setTitle(title).setAddCancelBtn(
        true
    ).setAllowDrag(
        wrapContent
    ).setNeedRightMark(true).setOnSheetItemClickListener { dialog, itemView, position, tag ->
        onListItemSelected(listener, dialog, itemView, position, tag)
    }
    // A null selectIndex becomes -1, which matches no row position.
    builder.setCheckedIndex(selectIndex ?: -1)
    // Rows are added in list order, so the position given to the listener equals the index in
    // list.
    list.forEach { builder.addItem(it) }
    builder.build().show()
}

/**
 * Dismisses before calling the listener. content receives the sheet item's tag, not a lookup in
 * list.
 */
private fun onListItemSelected(
    listener: (view: View, position: Int, content: String) -> Unit,
    dialog: QMUIBottomSheet,
    view: View,
    position: Int,
    tag: String
) {
    dialog.dismiss()
    listener(view, position, tag)
}



/**
 * Works like showCustomDialog, but DialogButtonBehavior receives both button texts and callbacks,
 * cancelable is applied, and only the side margins are set.
 */
fun showBottomSheet(
    context: Context,
    view: View,
    cancelable: Boolean = true,
    owner: LifecycleOwner? = null,
    positiveText: String? = null,
    cancelText: String? = null,
    onCancel: (() -> Unit)? = null,
    onPositive: ((MaterialDialog) -> Unit)? = null,
) {
    val dialog = MaterialDialog(
        context,
        DialogButtonBehavior(
            onCancel,
            onPositive,
            positiveText,
            cancelText
        )
    )
    // 将自定义 view 放入内容容器
    dialog.customView(view = view, scrollable = true)
    // 绑定生命周期
    dialog.lifecycleOwner(owner)
    // 显示后禁止点击外部关闭，并设置是否可取消
    dialog.show()
    dialog.cancelOnTouchOutside(false)
    // Also runs after show; with false, back press no longer cancels the dialog either.
    dialog.cancelable(cancelable)
    val params = view.layoutParams
    if (params is LinearLayout.LayoutParams) {
        params.let {
            it.marginEnd = QMUIDisplayHelper.dp2px(context, 20)
            it.marginStart = QMUIDisplayHelper.dp2px(context, 20)
        }
    }
}

// The same dialogs under the other names and call forms the callers use.

fun showDeleteDialog(
    context: Context,
    title: String = context.getString(2131689575), // R.string.hint_title
    content: String = "确定要删除吗？",
    submitClick: () -> Unit
) = showDeleteDialog2(context, title, content, submitClick)

/**
 * Receiver form that keeps the default title and message.
 */
fun Context.showDeleteDialog(positiveButtonClickListener: () -> Unit) =
    showDeleteDialog2(this, listener = positiveButtonClickListener)

/**
 * The inner call resolves to the top-level showDeleteDialog2 because its first argument is a
 * Context, not a String.
 */
fun Context.showDeleteDialog2(title: String = getString(2131689575), listener: () -> Unit) =
    showDeleteDialog2(this, title, listener = listener)

/**
 * Same dialog as showAlertDialog2, with content and submitClick as the parameter names.
 */
fun showConfirmDialog(
    context: Context,
    title: String = context.getString(2131689575), // R.string.hint_title
    content: String = "确定要执行吗？",
    submitClick: () -> Unit
) = showAlertDialog2(context, title, content, submitClick)

/**
 * negativeAction defaults to an empty lambda, so the cancel button always has something to call.
 */
fun showAlertDialog(
    context: Context,
    title: String = context.getString(2131689575), // R.string.hint_title
    message: String = "确定要执行吗？",
    negativeAction: () -> Unit = {},
    positiveAction: () -> Unit
) = showAlertDialog3(context, title, message, positiveAction, negativeAction)

/**
 * Same dialog as showAlertDialog, grouped in an object and named onConfirm and onCancel.
 */
object ConfirmDialogUtils {
    fun show(
        context: Context,
        title: String = context.getString(2131689575), // R.string.hint_title
        message: String = "确定要执行吗？",
        onConfirm: () -> Unit,
        onCancel: () -> Unit = {}
    ) = showAlertDialog3(context, title, message, onConfirm, onCancel)
}

/**
 * cancelable false hides the close button. The callback gets the dialog; with autoDismiss it is
 * dismissed after the callback, otherwise the callback dismisses it.
 */
fun FragmentManager.showCustomScreenDialogFragment(
    view: View,
    cancelable: Boolean = true,
    autoDismiss: Boolean = false,
    confirmListener: ((BaseDialogFragment) -> Unit)? = null,
    dismissCallback: ((BaseDialogFragment) -> Unit)? = confirmListener
) = showCustomScreenDialogFragment2(this, view, showCloseBtn = cancelable) {
    // This lambda is the onPositive of showCustomScreenDialogFragment2. dismissCallback defaults
    // to confirmListener, so setting either one decides what runs on submit.
    dismissCallback?.invoke(it)
    if (autoDismiss) it.dismiss()
}

/**
 * autoDismiss keeps its default of false, so onSubmitClick must dismiss the fragment itself.
 */
fun showCustomScreenDialogFragment(
    manager: FragmentManager,
    view: View,
    cancelable: Boolean = true,
    onSubmitClick: ((BaseDialogFragment) -> Unit)? = null
) = manager.showCustomScreenDialogFragment(view, cancelable, dismissCallback = onSubmitClick)

/**
 * Same path as the function above; bindViews runs only when submit is clicked, not when the dialog
 * is shown.
 */
fun showDialogView(
    manager: FragmentManager,
    view: View,
    cancelable: Boolean = true,
    bindViews: ((BaseDialogFragment) -> Unit)? = null
) = manager.showCustomScreenDialogFragment(view, cancelable, dismissCallback = bindViews)

/**
 * Receiver form with no title, drag disabled and no row marked as checked.
 */
fun Context.showListDialog(list: List<String>, listener: (view: View, position: Int, content: String) -> Unit) =
    showListDialog(this, list, listener = listener)

/**
 * JvmName is needed because this extension compiles to the same JVM signature as the top-level
 * showMultiChoiceDialog, whose first parameter is also a Context.
 */
@JvmName("showMultiChoiceDialogOn")
fun Context.showMultiChoiceDialog(title: CharSequence?, list: List<String>, selected: List<Int>?, listener: (List<Int>) -> Unit) =
    showMultiChoiceDialog(this, title, list, selected, listener)

/**
 * Renamed for the JVM for the same reason: its compiled signature matches the top-level
 * showYesNoDialog.
 */
@JvmName("showYesNoDialogOn")
fun Context.showYesNoDialog(title: String, listener: (Boolean) -> Unit) = showYesNoDialog(this, title, listener)

/**
 * Renamed for the JVM because it would clash with the top-level showDatePicker; the defaults
 * repeat those of that function.
 */
@JvmName("showDatePickerOn")
fun Context.showDatePicker(
    title: String = "选择时间",
    defaultTime: Long? = null,
    maxTime: Long? = null,
    minTime: Long? = null,
    onChoose: ((String, Long) -> Unit)? = null,
) = showDatePicker(this, title, defaultTime, maxTime, minTime, onChoose)

/**
 * Renamed for the JVM for the same reason; it forwards to the top-level showYearPicker.
 */
@JvmName("showYearPickerOn")
fun Context.showYearPicker(
    title: String = "选择年份",
    defaultTime: Long? = null,
    maxTime: Long? = null,
    minTime: Long? = null,
    onChoose: ((String, Long) -> Unit)? = null,
) = showYearPicker(this, title, defaultTime, maxTime, minTime, onChoose)
