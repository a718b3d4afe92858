/*
 * Static entry points that binding expressions call under several class names. Each one passes its
 * arguments unchanged to StringUtils.orDefault, StringUtils.toText or the top-level formatDate.
 * The only exception is displayText, which fixes the default to "无". SpanHelper separately builds
 * a SpannableString that colours every match of a keyword.
 */
package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

// 绑定类以这些名字调用 StringUtils 与 formatDate
object StringUtil {
    @JvmStatic fun orDefault(value: CharSequence?, default: String) = StringUtils.orDefault(value, default)
    /**
     * Same as orDefault(value, "无").
     */
    @JvmStatic fun displayText(value: CharSequence?) = StringUtils.orDefault(value, "无")
    @JvmStatic fun orEmpty(value: CharSequence?) = StringUtils.toText(value)
}

object TextFormatter {
    @JvmStatic fun orDefault(value: CharSequence?, default: String) = StringUtils.orDefault(value, default)
    @JvmStatic fun toText(value: CharSequence?) = StringUtils.toText(value)
    /**
     * Despite its name, this is identical to toText.
     */
    @JvmStatic fun toDisplayText(value: CharSequence?) = StringUtils.toText(value)
}

object ObjectUtils {
    @JvmStatic fun orDefault(value: CharSequence?, default: String) = StringUtils.orDefault(value, default)
}

object ViewContentUtils {
    @JvmStatic fun defaultIfNull(value: CharSequence?, default: String) = StringUtils.orDefault(value, default)
    @JvmStatic fun toStr(value: CharSequence?) = StringUtils.toText(value)
}

object DateFormatter {
    @JvmStatic fun format(time: Long?, pattern: String) = formatDate(time, pattern)
}

object DateUtils {
    @JvmStatic fun format(time: Long?, pattern: String) = formatDate(time, pattern)
}

object DateUtil {
    @JvmStatic fun format(time: Long?, pattern: String) = formatDate(time, pattern)
}

object HTTPUtils {
    /**
     * The call is qualified with the package so that it reaches the top-level formatDate.
     * Unqualified, it would resolve to this member of the same name and call itself.
     */
    @JvmStatic fun formatDate(time: Long?, pattern: String) = unnamed.formatDate(time, pattern)
}

object SpanHelper {
    /** text 中每处 keyword 标为 color */
    @JvmStatic
    fun createColorSpan(color: Int, text: String?, keyword: String?): SpannableString {
        val span = SpannableString(text ?: "")
        // An empty keyword is skipped, since indexOf("", i) returns i and the loop would never
        // advance.
        if (!text.isNullOrEmpty() && !keyword.isNullOrEmpty()) {
            var i = text.indexOf(keyword)
            while (i >= 0) {
                span.setSpan(ForegroundColorSpan(color), i, i + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The search resumes after the match, so matches never overlap: "aa" in "aaaa"
                // colours 0–2 and 2–4, not 1–3.
                i = text.indexOf(keyword, i + keyword.length)
            }
        }
        return span
    }
}
