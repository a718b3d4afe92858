// Stand-in for the loper7 DateTimePicker view (com.loper7:date_time_picker, JitPack only, not
// served): one NumberPicker per displayed field, bounded by min/max milliseconds.
package com.loper7.date_time_picker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import java.util.Calendar

class DateTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    companion object {
        const val YEAR = 0
        const val MONTH = 1
        const val DAY = 2
        const val HOUR = 3
        const val MIN = 4
        const val SECOND = 5
        private val FIELDS = intArrayOf(
            Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND
        )
    }

    private val calendar = Calendar.getInstance()
    private var minMillis = 0L
    private var maxMillis = 0L
    private var displayTypes = intArrayOf(YEAR, MONTH, DAY, HOUR, MIN, SECOND)
    private var labels = arrayOf("年", "月", "日", "时", "分", "秒")
    private var showLabel = true
    private val pickers = HashMap<Int, NumberPicker>()
    private var listener: ((Long) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        build()
    }

    fun setDisplayType(types: IntArray?) {
        displayTypes = types?.takeIf { it.isNotEmpty() } ?: intArrayOf(YEAR, MONTH, DAY, HOUR, MIN, SECOND)
        build()
    }

    fun showLabel(show: Boolean) {
        showLabel = show
        build()
    }

    fun setLabelText(vararg text: String) {
        text.forEachIndexed { i, s -> if (i < labels.size) labels[i] = s }
        build()
    }

    fun setDefaultMillisecond(time: Long) {
        calendar.timeInMillis = time
        clampAndRefresh()
    }

    fun setMinMillisecond(time: Long) {
        minMillis = time
        clampAndRefresh()
    }

    fun setMaxMillisecond(time: Long) {
        maxMillis = time
        clampAndRefresh()
    }

    fun getMillisecond(): Long = calendar.timeInMillis

    fun setOnDateTimeChangedListener(callback: ((Long) -> Unit)?) {
        listener = callback
    }

    private fun yearRange(): IntRange {
        val now = Calendar.getInstance().get(Calendar.YEAR)
        val c = Calendar.getInstance()
        val min = if (minMillis > 0) c.apply { timeInMillis = minMillis }.get(Calendar.YEAR) else now - 100
        val max = if (maxMillis > 0) c.apply { timeInMillis = maxMillis }.get(Calendar.YEAR) else now + 100
        return min..maxOf(min, max)
    }

    private fun build() {
        removeAllViews()
        pickers.clear()
        displayTypes.sorted().forEach { type ->
            val picker = NumberPicker(context)
            picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            picker.setOnValueChangedListener { _, _, value ->
                calendar.set(FIELDS[type], if (type == MONTH) value - 1 else value)
                clampAndRefresh()
                listener?.invoke(calendar.timeInMillis)
            }
            pickers[type] = picker
            addView(picker, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            if (showLabel) addView(TextView(context).apply { text = labels[type] })
        }
        clampAndRefresh()
    }

    private fun clampAndRefresh() {
        if (minMillis > 0 && calendar.timeInMillis < minMillis) calendar.timeInMillis = minMillis
        if (maxMillis > 0 && calendar.timeInMillis > maxMillis) calendar.timeInMillis = maxMillis
        pickers.forEach { (type, picker) ->
            val range = when (type) {
                YEAR -> yearRange()
                MONTH -> 1..12
                DAY -> 1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                HOUR -> 0..23
                else -> 0..59
            }
            picker.minValue = range.first
            picker.maxValue = range.last
            val value = calendar.get(FIELDS[type])
            picker.value = if (type == MONTH) value + 1 else value
        }
    }
}
