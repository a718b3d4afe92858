/*
 * A thin forwarding layer over the QMUI display and status-bar helpers, where each function passes
 * its arguments straight to one QMUI call. All the dp aliases (dp2px, toPx, the top-level dpToPx
 * and the Context extension) end in DimensionUtils.dpToPx. @JvmStatic lets Java call the object
 * members without going through INSTANCE.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * 尺寸：QMUIDisplayHelper
 */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int = QMUIDisplayHelper.dp2px(context, dp)

    @JvmStatic
    fun dp2px(context: Context?, dp: Int) = dpToPx(context, dp)

    @JvmStatic
    fun toPx(context: Context?, dp: Int) = dpToPx(context, dp)

    @JvmStatic
    fun getDisplayMetrics(context: Context) = QMUIDisplayHelper.getDisplayMetrics(context)

    @JvmStatic
    fun getScreenHeight(context: Context) = QMUIDisplayHelper.getScreenHeight(context)

    /** 列表的最大高度：半个屏幕 */
    @JvmStatic
    fun maxListHeight(context: Context) = getScreenHeight(context) / 2

    @JvmStatic
    fun enterFullScreen(activity: Activity?) = QMUIDisplayHelper.setFullScreen(activity)

    @JvmStatic
    fun exitFullScreen(activity: Activity?) = QMUIDisplayHelper.cancelFullScreen(activity)
}

fun dpToPx(context: Context?, dp: Int) = DimensionUtils.dpToPx(context, dp)

@JvmName("dpToPxOn")
fun Context.dpToPx(dp: Int) = DimensionUtils.dpToPx(this, dp)

/**
 * 状态栏：QMUIStatusBarHelper
 */
object StatusBarUtils {
    // These forward with a non-null Activity, unlike the nullable parameters used by the display
    // helpers above.
    @JvmStatic
    fun translucent(activity: Activity) = QMUIStatusBarHelper.translucent(activity)

    @JvmStatic
    fun makeStatusBarTranslucent(activity: Activity) = translucent(activity)

    @JvmStatic
    fun setLight(activity: Activity) = QMUIStatusBarHelper.setStatusBarLightMode(activity)

    @JvmStatic
    fun getStatusBarHeight(context: Context) = QMUIStatusBarHelper.getStatusbarHeight(context)
}
