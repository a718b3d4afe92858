/*
 * Returns the primary external storage directory as an absolute path string.
 */
package unnamed

import android.os.Environment

object StorageUtils {
    /** 外部存储根目录 */
    @Suppress("DEPRECATION")
    fun sdCardPath(): String = Environment.getExternalStorageDirectory().absolutePath
}
