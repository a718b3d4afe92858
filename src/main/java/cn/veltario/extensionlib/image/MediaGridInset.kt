/*
 * Sets each grid item's offsets from its adapter position and column so that neighbouring columns
 * always share exactly `spacing` between them. With includeEdge the outer sides and the first
 * row's top also get `spacing`; without it, only rows after the first get a top gap.
 */
package cn.veltario.extensionlib.image

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：每列左右间距均分，includeEdge 时四周也留出 spacing
 */
class MediaGridInset(private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        if (includeEdge) {
            // Example with spanCount 3, spacing 30 and includeEdge: columns 0, 1 and 2 get left
            // 30/20/10 and right 10/20/30, so each inner gap is 10+20 or 20+10, which is 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
