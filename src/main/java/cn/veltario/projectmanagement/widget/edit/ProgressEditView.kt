/*
 * Shows a titled StepperView with an optional asterisk in one inflated row, and copies its own XML
 * attributes onto the stepper's range, step, starting value and margins. initView runs from both
 * constructors and must come before any other method, since each one reaches the stepper or labels
 * through lateinit fields it assigns. Reads, writes and change notifications all go straight to
 * the inner stepper.
 */
package cn.veltario.projectmanagement.widget.edit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.widget.stepper_view.StepperView
import unnamed.DimensionUtils

class ProgressEditView : FrameLayout {
    private lateinit var tvAsterisk: TextView
    private lateinit var tvTitle: TextView
    private lateinit var mStepperView: StepperView

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initView(context, attributeSet)
    }

    /**
     * Replaces any earlier listener, since the stepper keeps only one; it fires from touch steps,
     * not from setValue.
     */
    fun doValueChanged(listener: (Int) -> Unit) {
        mStepperView.setOnValueChangeListener(listener)
    }

    fun getValue(): Int = mStepperView.value
    /**
     * Null becomes 0, and the stepper's setter then clamps it, so with a range of 10..100 a null
     * shows 10.
     */
    fun setValue(value: Int?) {
        mStepperView.value = value ?: 0
    }

    fun initView(context: Context, attributeSet: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_progressedit, this, true)
        tvAsterisk = this.findViewById(R.id.asterisk)
        tvTitle = this.findViewById(R.id.tvTitle)
        mStepperView = this.findViewById(R.id.mStepperView)
        // Without attributes nothing below runs, so the stepper keeps its own defaults and the
        // asterisk keeps the layout's visibility.
        attributeSet?.run {
            val typedArray = context.obtainStyledAttributes(this, R.styleable.ProgressEditView)

            val isShowAsterisk = typedArray.getBoolean(R.styleable.ProgressEditView_showAsterisk, false)
            val orientation = typedArray.getInt(R.styleable.ProgressEditView_orientation, 0)
            val value = typedArray.getInt(R.styleable.ProgressEditView_value, 0)
            val minValue = typedArray.getInt(R.styleable.ProgressEditView_minValue, 0)
            val maxValue = typedArray.getInt(R.styleable.ProgressEditView_maxValue, 100)
            val valueSlowStep = typedArray.getInt(R.styleable.ProgressEditView_valueSlowStep, 1)
            val textString = typedArray.getString(R.styleable.ProgressEditView_text)

            if (isShowAsterisk) {
                tvAsterisk.visibility = View.VISIBLE
            }

            // Max is set before min and before the value, because the stepper's value setter
            // clamps against whatever bounds are current.
            mStepperView.maxValue = maxValue
            mStepperView.minValue = minValue
            if (valueSlowStep in 1..maxValue) {
                mStepperView.valueSlowStep = valueSlowStep
            }
            // A value outside 1..maxValue is skipped rather than clamped: with max 100, both 0 and
            // 150 leave the stepper's current value.
            if (value in 1..maxValue) {
                mStepperView.value = value
            }

            if (textString != null) {
                tvTitle.text = textString
            } else {
                // When getString gives null, the attribute is tried as a resource id, where 0
                // means unset.
                val textId = typedArray.getResourceId(R.styleable.ProgressEditView_text, 0)
                if (textId != 0) {
                    tvTitle.setText(textId)
                }
            }
            typedArray.recycle()

            if (orientation == 0) {
                (this@ProgressEditView.findViewById<LinearLayout>(R.id.ll_content)).orientation =
                        LinearLayout.HORIZONTAL
                // Reassigning the same params object makes the stepper request a new layout with
                // the 5dp left and 3dp vertical margins.
                mStepperView.layoutParams?.let { layoutParams ->
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams.leftMargin = DimensionUtils.dpToPx(context, 5)
                        layoutParams.topMargin = DimensionUtils.dpToPx(context, 3)
                        layoutParams.bottomMargin = DimensionUtils.dpToPx(context, 3)

                        mStepperView.layoutParams = layoutParams
                    }
                }
            }
        }
    }

    fun setAsteriskVisibility(isShow: Boolean) {
        tvAsterisk.visibility = if (isShow) {
            View.VISIBLE
        } else {
            // INVISIBLE keeps the asterisk's space, so hiding it does not shift the title.
            View.INVISIBLE
        }
    }
}
