/*
 * Builds coloured CharSequences by laying ForegroundColorSpans over a SpannableString copy of the
 * text, either over one range or over every match of a keyword list.
 */
package unnamed

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import cn.veltario.projectmanagement.R

/** [text] with the part from [start] to [end] in the highlight colour. */
fun highlightSpan(context: Context, text: String, start: Int, end: Int): CharSequence {
    val span = SpannableString(text)
    // Both ends are clamped into 0..text.length, so for "abc" a range of -2..9 becomes 0..3.
    span.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.keyword_highlight)),
        start.coerceIn(0, text.length), end.coerceIn(0, text.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return span
}

/** [text] with every occurrence of each non-empty keyword in [color]. */
fun highlightKeywords(color: Int, text: String, keywords: List<String?>, ignoreCase: Boolean): CharSequence {
    val span = SpannableString(text)
    for (keyword in keywords) {
        if (keyword.isNullOrEmpty()) continue
        var index = text.indexOf(keyword, 0, ignoreCase)
        while (index >= 0) {
            span.setSpan(ForegroundColorSpan(color), index, index + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search restarts after the whole match, so overlapping matches are skipped: "aa"
            // in "aaa" colours only 0..2.
            index = text.indexOf(keyword, index + keyword.length, ignoreCase)
        }
    }
    return span
}
