package cn.veltario.extensionlib.image.preview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * An extension of [ViewPager] that logs exceptions that occur when trying to
 * scroll it via touch events. This works around a known issue between [ViewPager]
 * and [com.github.chrisbanes.photoview.PhotoView].
 */
class ImageViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context,attrs)

    /**
     * [ViewPager] 的一个扩展，当尝试通过触摸事件向其滚动时发生异常时会记录下来。
     * 这解决了 [ViewPager] 和 [PhotoView] 之间的一个已知问题。
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            // Two-finger events are never intercepted, so pinch gestures reach the child view.
            if (ev.pointerCount == 2)
                false
            else
                super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }
}
