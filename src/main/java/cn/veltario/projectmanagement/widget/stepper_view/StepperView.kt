/*
 * Shows a number between two side buttons and steps it by touch: pressing the left or right strip
 * moves it once on release and, while held, repeats every 70 ms after a 500 ms delay. onTouch sets
 * the shared status direction, a Timer thread posts updateUI back to the UI thread, and updateUI
 * reads nextValue, applies it only inside minValue..maxValue and calls the listener. The value
 * setter clamps and, in AUTO mode, rewrites the label; in CUSTOM mode the label keeps the text
 * attribute. initViews must finish before value is set, since the setter writes to a lateinit
 * label.
 */
package cn.veltario.projectmanagement.widget.stepper_view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.veltario.projectmanagement.R
import java.util.Timer
import java.util.TimerTask

class StepperView : FrameLayout, View.OnTouchListener {
    companion object {}

    enum class StepperMode(val value: Int) {
        AUTO(0),
        CUSTOM(1);

        companion object {
            /**
             * Maps the stored attribute integer: 1 is CUSTOM and every other number, including
             * unknown ones, falls back to AUTO.
             */
            fun valueOf(value: Int) = when (value) {
                1 -> CUSTOM
                else -> AUTO
            }
        }
    }

    private lateinit var tvStepperContent: TextView
    private lateinit var ivStepperMinus: ImageView
    private lateinit var ivStepperPlus: ImageView

    /**
     * Both are null whenever no repeat is running; timeStop restores that state.
     */
    private var task: TimerTask? = null
    private var timer: Timer? = null
    private var listener: ((Int) -> Unit)? = null

    // -1 while decreasing, 1 while increasing, 0 otherwise
    private var status: Int = 0

    /**
     * Derived from status on each read: with value 10 and step 2, a held minus gives 8, a held
     * plus 12, and no direction gives 10 again.
     */
    private val nextValue: Int
        get() = when (status) {
            -1 -> {
                value - valueSlowStep
            }
            0 -> {
                value
            }
            1 -> {
                value + valueSlowStep
            }
            else -> value
        }

    /**
     * The initial 0 bypasses the setter; every later assignment goes through valueRangeCheck, so
     * with 0..200 a write of 250 stores 200.
     */
    var value: Int = 0
        set(value) {
            field = valueRangeCheck(value)
            if (mode == StepperMode.AUTO)
                tvStepperContent.text = "$field"
        }
    var mode: StepperMode = StepperMode.AUTO

    var minValue: Int = 0
    var maxValue: Int = 200
    var valueSlowStep: Int = 1


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(attrs)
    }

    fun initViews(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_stepper_view, this, true)

        tvStepperContent = findViewById(R.id.tvStepperContent)
        ivStepperMinus = findViewById(R.id.ivStepperMinus)
        ivStepperPlus = findViewById(R.id.ivStepperPlus)

        var text: String? = null
        var background: Drawable? = null
        var contentBackground: Drawable? = null
        var leftBtnBackground: Drawable? = null
        var rightBtnBackground: Drawable? = null
        var leftBtnResources: Drawable? = null
        var rightBtnResources: Drawable? = null
        var textColor = 0
        var textSize = 0f

        attrs?.run {
            val typedArray = context.obtainStyledAttributes(this, R.styleable.StepperView)
            // Mode is read first and min and max before value, because the value setter clamps
            // against the bounds and checks the mode to decide whether to redraw.
            mode = StepperMode.valueOf(typedArray.getInt(R.styleable.StepperView_mode, mode.value))
            minValue = typedArray.getInt(R.styleable.StepperView_min, minValue)
            maxValue = typedArray.getInt(R.styleable.StepperView_max, maxValue)
            value = typedArray.getInt(R.styleable.StepperView_value, value)
            value = valueRangeCheck(value)
            valueSlowStep = typedArray.getInt(R.styleable.StepperView_valueSlowStep, valueSlowStep)
            // A zero step would leave nextValue equal to value and a negative one would reverse
            // the buttons, so both become 1.
            if (valueSlowStep <= 0) {
                valueSlowStep = 1
            }
            text = typedArray.getString(R.styleable.StepperView_text)

            background = typedArray.getDrawable(R.styleable.StepperView_background)
            contentBackground = typedArray.getDrawable(R.styleable.StepperView_contentBackground)
            textColor = typedArray.getColor(R.styleable.StepperView_textColor, 0)
            textSize = typedArray.getFloat(R.styleable.StepperView_textSize, 0f)
            leftBtnBackground = typedArray.getDrawable(R.styleable.StepperView_leftButtonBackground)
            rightBtnBackground = typedArray.getDrawable(R.styleable.StepperView_rightButtonBackground)
            leftBtnResources = typedArray.getDrawable(R.styleable.StepperView_leftButtonResources)
            rightBtnResources = typedArray.getDrawable(R.styleable.StepperView_rightButtonResources)

            typedArray.recycle()
        }

        if (background != null) {
            setBackground(background)
        } else {
            setBackgroundResource(R.color.bg_stepper_view)
        }
        if (contentBackground != null) {
            setContentBackground(contentBackground!!)
        }
        // opaque colors are negative ints, so only the unset default is skipped
        if (textColor != 0) {
            tvStepperContent.setTextColor(textColor)
        }
        // Non-positive sizes are treated as unset; TextView takes this number in sp.
        if (textSize > 0) {
            setContentTextSize(textSize)
        }
        if (leftBtnBackground != null) {
            ivStepperMinus.background = leftBtnBackground
        }
        if (rightBtnBackground != null) {
            ivStepperPlus.background = rightBtnBackground
        }
        if (leftBtnResources != null) {
            setLeftButtonResources(leftBtnResources!!)
        }
        if (rightBtnResources != null) {
            setRightButtonResources(rightBtnResources!!)
        }
        // In CUSTOM mode the label shows the text attribute, which stays empty when that attribute
        // is absent.
        if (mode == StepperMode.AUTO) {
            tvStepperContent.text = value.toString()
        } else {
            tvStepperContent.text = text
        }


        // The whole view takes touches; which button was hit is worked out from the x position in
        // onTouch.
        setOnTouchListener(this)
    }

    fun setButtonBackGround(id: Int) {
        ivStepperMinus.setBackgroundResource(id)
        ivStepperPlus.setBackgroundResource(id)
    }

    fun setContentBackground(background: Drawable?) {
        tvStepperContent.background = background
    }

    fun setContentBackground(id: Int) {
        tvStepperContent.setBackgroundResource(id)
    }

    fun setContentTextColor(color: Int) {
        // Takes a color resource id, not a color value, and resolves it through the resources.
        tvStepperContent.setTextColor(resources.getColor(color))
    }

    fun setContentTextSize(textSize: Float) {
        tvStepperContent.textSize = textSize
    }

    fun setLeftButtonResources(stepperMinus: Drawable?) {
        ivStepperMinus.setImageDrawable(stepperMinus)
    }

    fun setLeftButtonResources(stepperMinus: Int) {
        ivStepperMinus.setImageResource(stepperMinus)
    }

    fun setOnValueChangeListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun setRightButtonResources(stepperPlus: Drawable?) {
        ivStepperPlus.setImageDrawable(stepperPlus)
    }

    fun setRightButtonResources(stepperPlus: Int) {
        ivStepperPlus.setImageResource(stepperPlus)
    }


    fun setText(text: String?) {
        tvStepperContent.text = text
    }

    /**
     * Returning true claims the whole gesture so its later events reach this listener. On a view
     * 300 px wide with 60 px buttons, a down at x below 60 counts as minus and above 240 as plus;
     * pressed state is set by hand to show which button is held.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A touch between the buttons leaves status at 0, so the step applied on release
                // keeps the value unchanged.
                status = 0
                if (event.x < ivStepperMinus.getWidth()) {
                    ivStepperMinus.setPressed(true)
                    status = -1
                    timeStart()
                } else if (event.x > getWidth() - ivStepperPlus.getWidth()) {
                    ivStepperPlus.setPressed(true)
                    status = 1
                    timeStart()
                }
            }
            MotionEvent.ACTION_UP -> {
                // Applies one step before stopping, so a tap that ends before the 500 ms delay
                // still moves the value once.
                updateUI()
                if (event.x < ivStepperMinus.getWidth()) {
                    ivStepperMinus.setPressed(false)
                    timeStop()
                } else if (event.x > ivStepperPlus.getWidth()) {
                    ivStepperPlus.setPressed(false)
                    timeStop()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                if (event.x < ivStepperMinus.getWidth()) {
                    ivStepperMinus.setPressed(false)
                    timeStop()
                } else if (event.x > ivStepperPlus.getWidth()) {
                    ivStepperPlus.setPressed(false)
                    timeStop()
                }
            }
        }
        return true
    }

    /**
     * Stops any running repeat first, so at most one Timer exists.
     */
    fun timeStart() {
        timeStop()

        task = (object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own thread, so the step is posted to the view's UI
                // thread before it touches the label or listener.
                this@StepperView.post { this@StepperView.updateUI() }
            }
        })


        timer = Timer()
        timer?.schedule(task, 500L, 70L)

    }

    fun timeStop() {
        // Cancelling ends the Timer thread, but a step already posted may still run once
        // afterwards.
        timer?.cancel()

        task = null
        timer = null
    }

    fun updateUI() {
        val next = nextValue
        // An out-of-range step is dropped rather than clamped: with max 100, step 3 and value 99,
        // next is 102 and the value stays 99. A next equal to the current value still passes and
        // notifies the listener.
        if (next <= maxValue && next >= minValue) {
            value = next
            if (mode == StepperMode.AUTO) {
                tvStepperContent.text = "$next"
            }

            listener?.invoke(value)
        }
    }

    /**
     * With bounds 0..200, 250 gives 200, -5 gives 0 and 50 is kept.
     */
    fun valueRangeCheck(value: Int): Int {
        var result = value

        if (value > maxValue) {
            result = maxValue
        } else if (value < minValue) {
            result = minValue
        }

        return result
    }

}
