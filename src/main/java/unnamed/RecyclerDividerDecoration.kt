/*
 * Draws a divider after each RecyclerView child except the last and reserves space for it. It
 * paints either a solid rectangle in a chosen colour (second constructor) or the theme's
 * listDivider drawable. getItemOffsets and both draw paths share the same thickness in pixels, and
 * the orientation fixed at construction picks the path.
 */
package unnamed

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import androidx.recyclerview.widget.RecyclerView.VERTICAL
import cn.veltario.projectmanagement.R

class RecyclerDividerDecoration : RecyclerView.ItemDecoration {
	private val mOrientation : Int
	
	var mDivider : Drawable? = null
	
	/**
	 * Thickness in pixels; stays 2 when only the first constructor runs.
	 */
	private var mDividerHeight : Int = 2
	/**
	 * Non-null only after the second constructor, and then it takes precedence over mDivider.
	 */
	private var mPaint : Paint? = null
	private var drawLine : (Int)->Boolean = DrawAllLineFilter
	
	constructor(context : Context, orientation : Int) {
		mOrientation = orientation
		
		// Any other value throws IllegalArgumentException before the theme is read.
		require(orientation == VERTICAL || orientation == HORIZONTAL) { "请输入正确的参数！" }
		
		val a : TypedArray = context.obtainStyledAttributes(ATTRS)
		mDivider = a.getDrawable(0)
		a.recycle()
	}
	
	/**
	 * @param orientation 列表方向
	 * @param dividerSize 分割线尺寸
	 * @param color 分割线颜色
	 * @param drawLine 过滤方法，用于指定哪些分割线后面需要绘制分割线。
	 */
	constructor(
		context : Context, orientation : Int, dividerSize : Float,
		@ColorRes color : Int = -1, drawLine : (Int)->Boolean = DefaultLineFilter,
	) : this(context, orientation) {
		// The dp size is truncated before conversion, so 1.8f becomes 1 dp and 0.5f becomes 0.
		mDividerHeight = dpToPx(context, dividerSize.toInt())
		
		mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
		mPaint?.style = Paint.Style.FILL
		
		this.drawLine = drawLine
		
		// -1 marks that no colour was given and falls back to themeGreen.
		if (color == -1) {
			mPaint?.color = ContextCompat.getColor(context, R.color.themeGreen)
		} else {
			mPaint?.color = ContextCompat.getColor(context, color)
		}
	}
	
	private fun drawHorizontal(canvas : Canvas, parent : RecyclerView) {
		val top : Int = parent.paddingTop
		val bottom : Int = parent.measuredHeight - parent.paddingBottom
		
		// With 5 children this is 4, so lines follow children 0 to 3; with 0 or 1 child no line is
		// drawn.
		val childCount : Int = parent.childCount - 1 //最后一个子view后面不画线
		if (childCount > 0) { //循环画线
			for (i in 0 until childCount) {
				val child : View = parent.getChildAt(i)
				val index : Int = parent.getChildAdapterPosition(child)
				// Children with no adapter position skip the filter and always get a line; others
				// get one only when drawLine accepts their adapter position.
				if (index == RecyclerView.NO_POSITION || drawLine(index)) {
					val params : RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
					// The vertical line starts just past the child's right margin, is
					// mDividerHeight wide and spans the parent's padded height.
					val left : Int = child.right + params.rightMargin
					val right : Int = left + mDividerHeight
					
					if (mPaint != null) {
						canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mPaint!!)
					} else {
						mDivider?.apply {
							//绘制竖线
							setBounds(left, top, right, bottom)
							draw(canvas)
						}
					}
				}
			}
		}
	}
	
	private fun drawVertical(canvas : Canvas, parent : RecyclerView) {
		val left : Int = parent.paddingLeft
		val right : Int = parent.measuredWidth - parent.paddingRight
		
		val childCount : Int = parent.childCount - 1
		if (childCount > 0) { //循环画线
			for (i in 0 until childCount) {
				val child : View = parent.getChildAt(i)
				val index : Int = parent.getChildAdapterPosition(child)
				if (index == RecyclerView.NO_POSITION || drawLine(index)) {
					
					val params : RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
					// The line sits below the child's bottom margin, is mDividerHeight tall and
					// spans the parent's padded width.
					val top : Int = child.bottom + params.bottomMargin
					val bottom : Int = top + mDividerHeight
					
					if (mPaint != null) {
						canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mPaint!!)
					} else {
						mDivider?.apply {
							//绘制横线
							setBounds(left, top, right, bottom)
							draw(canvas)
						}
					}
				}
			}
		}
	}
	
	override fun getItemOffsets(
		outRect : Rect, view : View,
		parent : RecyclerView, state : RecyclerView.State,
	) {
		super.getItemOffsets(outRect, view, parent, state)
		if (mOrientation == VERTICAL) {
			// Sets left, top and right to 0 and bottom to the thickness for every item, regardless
			// of drawLine.
			outRect[0, 0, 0] = mDividerHeight
		} else {
			// Horizontal lists reserve the thickness on the right instead.
			outRect[0, 0, mDividerHeight] = 0
		}
	}
	
	override fun onDraw(canvas : Canvas, parent : RecyclerView, state : RecyclerView.State) {
		super.onDraw(canvas, parent, state)
		if (mOrientation == VERTICAL) {
			drawVertical(canvas, parent)
		} else {
			drawHorizontal(canvas, parent)
		}
	}
	
	/**
	 * Both filters accept every position, so without a custom filter every gap gets a line.
	 */
	private object DefaultLineFilter : (Int)->Boolean {
		override fun invoke(p1 : Int) = true
	}
	
	private object DrawAllLineFilter : (Int)->Boolean {
		override fun invoke(p1 : Int) = true
	}
	
	companion object {
		private val ATTRS : IntArray = intArrayOf(android.R.attr.listDivider)
	}
}

typealias ListDividerDecoration = RecyclerDividerDecoration
