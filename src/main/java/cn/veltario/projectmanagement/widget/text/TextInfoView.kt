/*
 * A compound view that shows an icon, a title, a description and an amount-in-words label from an
 * inflated layout, and can show the description as a formatted money amount. Each constructor runs
 * initView, which copies styleable attributes into the child views and then applies money
 * formatting once. Every setDescription overload writes the text and then calls setMoneyFormat, so
 * the moneyFormat flag is applied again to each new value. Installing a click listener restyles
 * the description as a link.
 */
package cn.veltario.projectmanagement.widget.text

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.veltario.projectmanagement.R
import unnamed.DimensionUtils
import unnamed.MoneyUtils
import java.math.BigDecimal

class TextInfoView : FrameLayout {
    /**
     * Set only from styleable index 5 during initView, so the formatting mode is fixed once the
     * view is built.
     */
    private var moneyFormat: Boolean = false
    lateinit var iv: ImageView
    lateinit var tvTitle: TextView
    lateinit var tvDescription: TextView
    lateinit var amountInWords: TextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    /**
     * Returns what the view shows, which is the formatted string when money formatting is on, not
     * the raw value passed in.
     */
    fun getDescription(): String {
        return tvDescription.text.toString().trim();
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.text_info, this, true)
        iv = findViewById<ImageView>(R.id.iv)
        tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvDescription = findViewById<TextView>(R.id.tvDescription)
        amountInWords = findViewById<TextView>(R.id.amountInWords)

        attrs?.let {
            val typedArray = context.run { obtainStyledAttributes(it, R.styleable.TextInfoView) }
            // Indices below are positions within R.styleable.TextInfoView
            val srcRes = typedArray.getResourceId(1, 0)
            val title = typedArray.getString(2)
            val desc = typedArray.getString(3)
            val gravity = typedArray.getInt(0, -1)
            moneyFormat = typedArray.getBoolean(5, false)
            if (srcRes != 0) {
                iv.setImageResource(srcRes)
            }
            // If no string could be read at index 2, the same index is read again as a resource
            // id, and 0 there leaves the layout's title unchanged.
            if (title != null) {
                tvTitle.setText(title)
            } else {
                val resId = typedArray.getResourceId(2, 0)
                if (resId != 0) {
                    tvTitle.setText(resId)
                }
            }
            if (desc != null) {
                tvDescription.text = desc
            } else {
                val resId = typedArray.getResourceId(3, 0)
                if (resId != 0) {
                    tvDescription.setText(resId)
                }
            }
            // A gravity of -1 means the attribute is absent, so the layout defaults stay in place.
            if (gravity != -1) {
                tvDescription.gravity = gravity
                amountInWords.gravity = gravity
            }
            // The title gets a fixed width only when the boolean at index 4 is set. Without a
            // width at index 6, it falls back to 100dp converted to pixels.
            if (typedArray.getBoolean(4, false)) {
                tvTitle.width = typedArray.getDimensionPixelSize(
                    6,
                    DimensionUtils.dpToPx(context, 100)
                )
            }
            typedArray.recycle()
            // Runs after the array is recycled because it reads only the description text and the
            // moneyFormat field.
            setMoneyFormat()
        }
    }


    fun setDescription(des: CharSequence?) {
        tvDescription.text = des
        setMoneyFormat()
    }


    fun setImageResource(resource:Int){
        iv.setImageResource(resource)
    }

    /**
     * Empty text is shown as "0" with the character for zero in the words label. Non-empty text is
     * replaced by the first value from MoneyUtils.formatAmount, and the second value appears in
     * the words label only when it is non-empty.
     */
    private fun setMoneyFormat() {
        if (moneyFormat) {
            val value = tvDescription.text.toString()
            if (value.length > 0) {
                val data = MoneyUtils.formatAmount(value)
                tvDescription.setText(data?.first)
                data?.second?.let {
                    if (it.isNotEmpty()) {
                        amountInWords.setVisibility(View.VISIBLE)
                        amountInWords.setText(data?.second)
                    }
                }
            } else {
                amountInWords.setVisibility(View.VISIBLE)
                tvDescription.text = "0"
                amountInWords.text = "零"
            }
        } else {
            if (amountInWords.getVisibility() == View.VISIBLE) {
                amountInWords.setVisibility(View.GONE)
            }
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // Assigning the flags replaces any other paint flags with underline alone.
        tvDescription.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvDescription.paint.isAntiAlias = true
        tvDescription.setTextColor(ContextCompat.getColor(context, R.color.base_link_text_color));
        val outValue = TypedValue()
        // The theme's selectableItemBackground is resolved to a resource id first, and the
        // drawable is then read from that resource.
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            outValue,
            true
        )
        val attrs = intArrayOf(android.R.attr.selectableItemBackground)
        val typeArray = context.theme.obtainStyledAttributes(outValue.resourceId, attrs)
        val selectableItemBackground = typeArray.getDrawable(0)
        typeArray.recycle()
        tvDescription.background = selectableItemBackground
    }

    fun setTitle(title: String?) {
        tvTitle.text = title;
    }

    fun setDescription(des: Int) {
        tvDescription.text = des.toString()
        setMoneyFormat()

    }

    /**
     * Double.toString switches to scientific notation for large values, for example 1e7 becomes
     * "1.0E7", and that string is what MoneyUtils receives.
     */
    fun setDescription(des: Double) {
        tvDescription.text = des.toString()
        setMoneyFormat()

    }

    fun setDescription(des: BigDecimal){
        tvDescription.text = des.toString()
        setMoneyFormat()
    }
}
