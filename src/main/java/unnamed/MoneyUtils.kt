/*
 * Money helpers on BigDecimal. formatAmount returns null for unparsable text, and otherwise pairs
 * a grouped two-decimal string with the capital-numeral wording from toChineseWords. That wording
 * splits the rounded amount into yuan, jiao and fen and spells the yuan in four-digit groups.
 */
package unnamed

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 金额计算与格式化（BigDecimal；null 或非数字按 0 计）
 */
object MoneyUtils {

    private fun toDecimal(value: String?) = value?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    /** a - b */
    @JvmStatic
    fun subtract(a: String?, b: String?): Double = toDecimal(a).subtract(toDecimal(b)).toDouble()

    @JvmStatic
    fun calculateDifference(a: String?, b: String?) = subtract(a, b)

    /** 千分位两位小数的金额及其中文大写；不是数字时为 null */
    @JvmStatic
    fun formatAmount(value: String?): Pair<String, String>? {
        val amount = value?.trim()?.toBigDecimalOrNull() ?: return null
        // Example: "1234.5" gives "1,234.50" and 壹仟贰佰叁拾肆元伍角整.
        return DecimalFormat("#,##0.00").format(amount) to toChineseWords(amount)
    }

    private const val DIGITS = "零壹贰叁肆伍陆柒捌玖"
    private val UNITS = arrayOf("", "拾", "佰", "仟")
    private val GROUPS = arrayOf("", "万", "亿", "万亿")

    private fun toChineseWords(amount: BigDecimal): String {
        // Rounds half up to whole cents on the absolute value; the sign comes back at the end as
        // 负.
        val cents = amount.abs().setScale(2, RoundingMode.HALF_UP).movePointRight(2).toBigInteger()
        val yuan = cents.divide(100.toBigInteger()).toString()
        val jiao = cents.mod(100.toBigInteger()).toInt() / 10
        val fen = cents.mod(10.toBigInteger()).toInt()
        val sb = StringBuilder()
        if (yuan != "0") {
            var zero = false
            for (i in yuan.indices) {
                val d = yuan[i] - '0'
                val pos = yuan.length - 1 - i
                if (d == 0) {
                    // Zeros are remembered rather than written, so a run of zeros becomes one 零
                    // before the next nonzero digit: 1005 gives 壹仟零伍元整.
                    zero = true
                } else {
                    if (zero) sb.append('零')
                    zero = false
                    sb.append(DIGITS[d]).append(UNITS[pos % 4])
                }
                // 本组（四位）不全为零时加组单位
                if (pos % 4 == 0 && yuan.substring(maxOf(0, i - 3), i + 1).any { it != '0' }) {
                    // GROUPS covers pos/4 from 0 to 3, so the integer part can have at most 16
                    // digits; a longer one throws ArrayIndexOutOfBoundsException. For 100000, 万
                    // follows 壹拾 because the group "10" is not all zeros.
                    sb.append(GROUPS[pos / 4])
                }
            }
            sb.append('元')
        }
        if (jiao == 0 && fen == 0) {
            if (sb.isEmpty()) sb.append("零元")
            sb.append('整')
        } else {
            // A zero jiao becomes 零 only after yuan text: 1.05 gives 壹元零伍分, and 0.05 gives just
            // 伍分.
            if (jiao > 0) sb.append(DIGITS[jiao]).append('角') else if (sb.isNotEmpty()) sb.append('零')
            if (fen > 0) sb.append(DIGITS[fen]).append('分') else sb.append('整')
        }
        if (amount.signum() < 0) sb.insert(0, '负')
        return sb.toString()
    }
}
