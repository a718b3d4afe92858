/*
 * Sets a view's system UI flags to hide the navigation bar in sticky immersive mode, keeping
 * existing flags by OR-ing onto them.
 */
package unnamed

import android.view.View

object ImmersiveUtils {
    /** 隐藏导航栏（沉浸式，滑动边缘时临时显示），状态栏保持不变 */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun hideSystemUi(view: View) {
        view.systemUiVisibility = view.systemUiVisibility or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}
