/*
 * Keeps one app-wide Context; reading it before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context

/**
 * 全局Context（MyApplication.onCreate中赋值）
 */
@SuppressLint("StaticFieldLeak")
object ContextHolder {
    lateinit var context: Context
}
