/*
 * Reads and writes single values in the private app_prefs store, choosing the typed
 * SharedPreferences call from the runtime type of the default or value; put saves through apply,
 * which writes asynchronously.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreferences 存取：值的类型由默认值/写入值决定
 */
object AppPrefs {
    private const val NAME = "app_prefs"

    private val prefs: SharedPreferences
        get() = ContextHolder.context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun get(key: String, default: Any): Any = with(prefs) {
        // Types other than Boolean, Int, Long and Float go through strings, so get(k, 2.5) answers
        // with a String, "2.5" when the key is unset, and never with a Double.
        when (default) {
            is Boolean -> getBoolean(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Float -> getFloat(key, default)
            else -> getString(key, default.toString()) ?: default
        }
    }

    fun put(key: String, value: Any) = with(prefs.edit()) {
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            else -> putString(key, value.toString())
        }
        apply()
    }
}
