/*
 * Holds one downloadable attachment's name, id, byte size and url. It formats the size for display
 * by dividing by 1024 until the value drops below 1024 or reaches GB.
 */
package cn.veltario.extensionlib.accessorry

import java.math.BigDecimal

data class DownLoadEntity(

    var filenameExtension: String? = null,

    var filename: String? = null,

    var id: Long? = null,

    var size: Long? = null,

    var url: String? = null,
) {

    fun getFileSizeFormat(): String {
        var df = (size ?: 0L).toDouble()
        val fileSize: Double = 1024.0
        if (df < fileSize) {
            return "${df}B"
        }
        // Each step truncates to two decimals, so 1536 bytes gives 1.5KB. A null size counts as 0
        // and prints 0.0B.
        df = BigDecimal(df / fileSize).setScale(2, BigDecimal.ROUND_DOWN).toDouble()
        if (df < fileSize) {
            return "${df}KB"
        }
        df = BigDecimal(df / fileSize).setScale(2, BigDecimal.ROUND_DOWN).toDouble()
        if (df < fileSize) {
            return "${df}MB"
        }
        df = BigDecimal(df / fileSize).setScale(2, BigDecimal.ROUND_DOWN).toDouble()
        return "${df}GB"
    }

}
