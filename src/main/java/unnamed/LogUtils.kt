/*
 * Logging helpers that send every message to android.util.Log under one fixed tag; the aliases,
 * typealiases and top-level functions all end in the four level methods.
 */
package unnamed

import android.util.Log

/**
 * 日志（android.util.Log），各别名见文件末尾
 */
object LogUtils {
    private const val TAG = "ProjectManagement"

    /**
     * Calling toString on a null msg yields the text null, so logging null does not throw.
     */
    fun d(msg: Any?) = Log.d(TAG, msg.toString())
    fun w(msg: Any?) = Log.w(TAG, msg.toString())
    fun e(msg: Any?) = Log.e(TAG, msg.toString())
    fun i(msg: Any?) = Log.i(TAG, msg.toString())

    fun log(msg: Any?) = d(msg)
    fun debug(msg: Any?) = d(msg)
    fun info(msg: Any?) = i(msg)
    fun warn(msg: Any?) = w(msg)
    fun error(msg: Any?) = e(msg)
}

typealias LogUtil = LogUtils
typealias AppLog = LogUtils
typealias Logger = LogUtils

fun logDebug(msg: Any?) = LogUtils.d(msg)
fun logWarning(msg: Any?) = LogUtils.w(msg)
fun logError(msg: Any?) = LogUtils.e(msg)

/**
 * The JVM name keeps this extension from clashing with the top-level logDebug(Any?), which would
 * compile to the same static signature.
 */
@JvmName("logDebugOf")
fun Any?.logDebug() = LogUtils.d(this)

@JvmName("logErrorOf")
fun Any?.logError() = LogUtils.e(this)
