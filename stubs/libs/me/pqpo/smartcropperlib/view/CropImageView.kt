// Stand-in for SmartCropper's crop view (me.pqpo:SmartCropper, not served): shows the bitmap with four
// draggable corner points (starting at the image's corners), checks that they form a convex
// quadrilateral, and crops the bitmap to that quadrilateral with a perspective transform.
package me.pqpo.smartcropperlib.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.hypot
import kotlin.math.max

class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private var bitmap: Bitmap? = null

    /** Corners in bitmap pixels: left-top, right-top, right-bottom, left-bottom. */
    var cropPoints: Array<Point> = emptyArray()
        private set

    private var dragIndex = -1
    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#00FFFF")
        strokeWidth = 1.5f * density
        style = Paint.Style.STROKE
    }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#00FFFF")
        style = Paint.Style.FILL
    }

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    /** Shows [bitmap] and selects the whole image. */
    fun setImageToCrop(bitmap: Bitmap?) {
        this.bitmap = bitmap
        setImageBitmap(bitmap)
        // The points always start on the bitmap's own four corners here, whereas SmartCropper's
        // setImageToCrop, with auto scan on by default, runs its native edge detection and starts
        // the points on the document's borders.
        cropPoints = if (bitmap == null) emptyArray() else arrayOf(
            Point(0, 0),
            Point(bitmap.width, 0),
            Point(bitmap.width, bitmap.height),
            Point(0, bitmap.height)
        )
        invalidate()
    }

    /** True when there is a bitmap and the four points form a convex quadrilateral. */
    fun canRightCrop(): Boolean {
        if (bitmap == null || cropPoints.size != 4) return false
        var sign = 0
        for (i in 0 until 4) {
            val a = cropPoints[i]
            val b = cropPoints[(i + 1) % 4]
            val c = cropPoints[(i + 2) % 4]
            val cross = (b.x - a.x).toLong() * (c.y - b.y) - (b.y - a.y).toLong() * (c.x - b.x)
            if (cross == 0L) return false
            val s = if (cross > 0) 1 else -1
            if (sign != 0 && s != sign) return false
            sign = s
        }
        return true
    }

    /** The part of the bitmap inside the points, straightened to a rectangle; null if it can't be cropped. */
    fun crop(): Bitmap? {
        val src = bitmap ?: return null
        if (!canRightCrop()) return null
        val p = cropPoints
        val w = max(dist(p[0], p[1]), dist(p[3], p[2])).toInt().coerceAtLeast(1)
        val h = max(dist(p[0], p[3]), dist(p[1], p[2])).toInt().coerceAtLeast(1)
        val from = floatArrayOf(
            p[0].x.toFloat(), p[0].y.toFloat(), p[1].x.toFloat(), p[1].y.toFloat(),
            p[2].x.toFloat(), p[2].y.toFloat(), p[3].x.toFloat(), p[3].y.toFloat()
        )
        val to = floatArrayOf(0f, 0f, w.toFloat(), 0f, w.toFloat(), h.toFloat(), 0f, h.toFloat())
        val matrix = Matrix()
        matrix.setPolyToPoly(from, 0, to, 0, 4)
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        Canvas(out).drawBitmap(src, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return out
    }

    private fun dist(a: Point, b: Point) = hypot((a.x - b.x).toDouble(), (a.y - b.y).toDouble())

    private fun toView(pt: Point): FloatArray {
        val xy = floatArrayOf(pt.x.toFloat(), pt.y.toFloat())
        imageMatrix.mapPoints(xy)
        xy[0] += paddingLeft
        xy[1] += paddingTop
        return xy
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bitmap == null || cropPoints.size != 4) return
        val pts = cropPoints.map { toView(it) }
        val path = Path()
        path.moveTo(pts[0][0], pts[0][1])
        for (i in 1 until 4) path.lineTo(pts[i][0], pts[i][1])
        path.close()
        canvas.drawPath(path, linePaint)
        for (xy in pts) canvas.drawCircle(xy[0], xy[1], POINT_RADIUS_DP * density, pointPaint)
    }

    /**
     * Dragging a corner here moves only that point and draws no magnifier, whereas SmartCropper
     * shows a magnified view around the dragged point by default.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val src = bitmap ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragIndex = -1
                var best = TOUCH_RADIUS_DP * density
                cropPoints.forEachIndexed { i, pt ->
                    val xy = toView(pt)
                    val d = hypot(xy[0] - event.x, xy[1] - event.y)
                    if (d <= best) {
                        best = d
                        dragIndex = i
                    }
                }
                return dragIndex >= 0
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragIndex < 0) return false
                val inverse = Matrix()
                imageMatrix.invert(inverse)
                val xy = floatArrayOf(event.x - paddingLeft, event.y - paddingTop)
                inverse.mapPoints(xy)
                cropPoints[dragIndex].set(
                    xy[0].toInt().coerceIn(0, src.width),
                    xy[1].toInt().coerceIn(0, src.height)
                )
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val handled = dragIndex >= 0
                dragIndex = -1
                return handled
            }
        }
        return super.onTouchEvent(event)
    }

    companion object {
        private const val POINT_RADIUS_DP = 8f
        private const val TOUCH_RADIUS_DP = 24f
    }
}
