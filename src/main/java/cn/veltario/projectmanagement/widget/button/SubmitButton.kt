/*
 * A submit button that wraps a round button and a loading indicator and drops repeated taps.
 * setOnClickListener sends each tap through isInvalidClick and then load, which clears the label,
 * blocks clicks and shows the spinner. The caller must then call failed, success or onFinish,
 * which restore the label from textBak and allow clicks again. textBak holds the label to restore,
 * so the label should be changed through setText.
 */
package cn.veltario.projectmanagement.widget.button

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.utils.showFailed
import cn.veltario.projectmanagement.utils.showSuccessMessage
import com.qmuiteam.qmui.widget.QMUILoadingView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import unnamed.DimensionUtils
import unnamed.ViewUtils

class SubmitButton :
    FrameLayout {
    lateinit var tvTitle: QMUIRoundButton
    lateinit var progress: QMUILoadingView
    /**
     * The label that finish puts back; it is set in initView and by both setText overloads.
     */
    var textBak: CharSequence? = null

    /**
     * The time of the last accepted click. Clicks within INTERNAL_TIME milliseconds of it are
     * dropped.
     */
    var lastClickTimeStamp = 0L
    val INTERNAL_TIME = 1000L

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_public_submit_button, this, true)
        tvTitle = findViewById(cn.veltario.extensionlib.R.id.text)
        progress = findViewById(R.id.loading)
        // With null attrs no label is saved, so textBak stays null and finish blanks the text
        // until setText is called.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubmitButton)
            // styleable indices: 0 enabled, 1 solid color, 2 text, 3 color list,
            // 4 padding, 5 bottom, 6 end, 7 start, 8 top
            val title = typedArray.getString(2)
            val bgDisabled = typedArray.getBoolean(0, true)
            val colorList = typedArray.getColorStateList(3)
            val bgColor = typedArray.getColor(1, Color.WHITE)
            if (colorList != null) {
                tvTitle.setBgData(colorList)
            }
            // White is also the default, so an explicit white colour is treated as unset and not
            // applied.
            if (bgColor != Color.WHITE) {
                ViewUtils.setBgColor(tvTitle, bgColor)
            }
            if (title != null) {
                tvTitle.text = title
            } else {
                val stringId = typedArray.getResourceId(2, 0)
                if (stringId != 0) {
                    tvTitle.setText(stringId)
                }
            }
            // A positive uniform padding overrides the per-side values; otherwise each side falls
            // back to 10dp.
            val padding = typedArray.getDimensionPixelSize(4, 0)
            if (padding > 0) {
                tvTitle.setPadding(padding, padding, padding, padding)
            } else {
                val defaultPadding = DimensionUtils.dpToPx(context, 10)
                val paddingLeft = typedArray.getDimensionPixelSize(7, defaultPadding)
                val paddingRight = typedArray.getDimensionPixelSize(6, defaultPadding)
                val paddingTop = typedArray.getDimensionPixelSize(8, defaultPadding)
                val paddingBottom =
                    typedArray.getDimensionPixelSize(5, defaultPadding)
                tvTitle.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            }
            textBak = tvTitle.text
            tvTitle.isEnabled = bgDisabled
            typedArray.recycle()
        }
    }

    fun isInvalidClick(): Boolean {
        val timeStamp = System.currentTimeMillis()
        // Example: if the last accepted click was at 5000, a tap at 5600 gives 600 < 1000 and is
        // dropped without moving the reference. A tap at 6000 gives 1000, is accepted and becomes
        // the new reference, so rapid taps do not extend the window.
        val res = timeStamp - lastClickTimeStamp < INTERNAL_TIME
        if (!res) {
            lastClickTimeStamp = timeStamp
        }
        return res
    }

    fun load() {
        tvTitle.text = null
        // The button stays unclickable until failed, success or onFinish runs; finish alone does
        // not restore clicking.
        tvTitle.isClickable = false
        progress.visibility = VISIBLE
    }

    fun finish() {
        tvTitle.text = textBak
        progress.visibility = GONE
    }

    /**
     * Only the inner button is enabled or disabled; super is not called, so this FrameLayout's own
     * enabled flag is unchanged.
     */
    override fun setEnabled(enabled: Boolean) {
        tvTitle.isEnabled = enabled
    }

    fun setText(text: String?) {
        tvTitle.text = text
        // The label is read back from the view so that textBak matches what is actually displayed.
        textBak = tvTitle.text
    }

    fun setText(resId: Int) {
        tvTitle.setText(resId)
        textBak = tvTitle.text
    }

    override fun setOnClickListener(l: OnClickListener?) {
        tvTitle.setOnClickListener { v ->
            if (isInvalidClick()) {
                return@setOnClickListener
            }
            load()
            // The listener receives this SubmitButton rather than the inner button. A null
            // listener still puts the button into its loading state.
            l?.onClick(this)
        }
    }

    fun failed(owner: LifecycleOwner, msg: CharSequence? = null, dismissListener: (() -> Unit)? = null) {
        finish()
        if (msg != null) {
            // When msg is null, showFailed's default message is shown instead.
            owner.showFailed(context, msg, dismissListener = dismissListener)
        } else {
            owner.showFailed(context, dismissListener = dismissListener)
        }
        tvTitle.isClickable = true
    }

    fun success(owner: LifecycleOwner, msg: CharSequence? = null, dismissListener: (() -> Unit)? = null) {
        finish()
        if (msg != null) {
            owner.showSuccessMessage(context, msg, dismissListener = dismissListener)
        } else {
            owner.showSuccessMessage(context, dismissListener = dismissListener)
        }
        tvTitle.isClickable = true
    }

    fun onFinish() {
        finish()
        tvTitle.isClickable = true
    }
}
