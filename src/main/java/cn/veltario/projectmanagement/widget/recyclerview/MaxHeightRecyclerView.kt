package cn.veltario.projectmanagement.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import unnamed.DimensionUtils

/**
 * RecyclerView whose height never exceeds maxHeight (half the screen unless set), so long popup
 * lists scroll instead of growing past it.
 */
class MaxHeightRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    var maxHeight: Int = DimensionUtils.maxListHeight(context)

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val mode = MeasureSpec.getMode(heightSpec)
        val limit = if (mode == MeasureSpec.UNSPECIFIED) maxHeight else minOf(MeasureSpec.getSize(heightSpec), maxHeight)
        val limitMode = if (mode == MeasureSpec.EXACTLY) MeasureSpec.EXACTLY else MeasureSpec.AT_MOST
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(limit, limitMode))
    }
}
