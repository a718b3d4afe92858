/*
 * Turns nullable char sequences into strings. The orDefault family swaps null or empty for a
 * default, emptyToNull and its aliases go the other way, toText keeps null, and normalize applies
 * NFKC. Most other functions and extensions only forward to one of these, so a change to orDefault
 * or emptyToNull reaches all of them. A blank string is not empty: only normalizeAmount trims, and
 * so only it turns spaces into null.
 */
package unnamed

import android.content.Context
import androidx.annotation.StringRes
import java.text.Normalizer

/**
 * 字符串缺省值等工具：null 或空串取缺省值；各别名见文件末尾
 */
object StringUtils {

    @JvmStatic
    fun orDefault(value: CharSequence?, default: String): String =
        if (value.isNullOrEmpty()) default else value.toString()

    @JvmStatic
    fun orDefault(value: CharSequence?, context: Context, @StringRes resId: Int): String =
        if (value.isNullOrEmpty()) context.getString(resId) else value.toString()

    @JvmStatic
    fun orDefaultRes(value: CharSequence?, context: Context, @StringRes resId: Int) = orDefault(value, context, resId)

    @JvmStatic
    fun messageOrDefault(value: CharSequence?, context: Context, @StringRes resId: Int) = orDefault(value, context, resId)

    @JvmStatic
    fun getOrDefault(value: CharSequence?, context: Context, @StringRes resId: Int) = orDefault(value, context, resId)

    @JvmStatic
    fun getMessage(value: CharSequence?, context: Context, @StringRes resId: Int) = orDefault(value, context, resId)

    @JvmStatic
    fun defaultIfEmpty(value: CharSequence?, default: String) = orDefault(value, default)

    @JvmStatic
    fun valueOrDefault(value: CharSequence?, default: String) = orDefault(value, default)

    @JvmStatic
    fun nullToDefault(value: CharSequence?, default: String) = orDefault(value, default)

    @JvmStatic
    fun orFallback(value: CharSequence?, fallback: String) = orDefault(value, fallback)

    /**
     * Example: null becomes "" and "ab" stays "ab".
     */
    @JvmStatic
    fun nullToEmpty(value: CharSequence?) = orDefault(value, "")

    /** 原样转为 String（null 仍为 null） */
    @JvmStatic
    fun toText(value: CharSequence?): String? = value?.toString()

    @JvmStatic
    fun toDisplayText(value: CharSequence?) = toText(value)

    @JvmStatic
    fun safeText(value: CharSequence?) = toText(value)

    @JvmStatic
    fun asText(value: CharSequence?) = toText(value)

    @JvmStatic
    fun asString(value: CharSequence?) = toText(value)

    @JvmStatic
    fun emptyToNull(value: CharSequence?): String? = if (value.isNullOrEmpty()) null else value.toString()

    /** 输入的金额：去掉首尾空白，空串为 null */
    @JvmStatic
    fun normalizeAmount(value: CharSequence?) = emptyToNull(value?.trim())

    @JvmStatic
    fun toAmount(value: CharSequence?) = normalizeAmount(value)

    /** 文本规范化（Unicode NFKC，如全角转半角） */
    @JvmStatic
    fun normalize(value: String): String = Normalizer.normalize(value, Normalizer.Form.NFKC)

    @JvmStatic
    fun concat(first: CharSequence?, second: CharSequence?): String = nullToEmpty(first) + nullToEmpty(second)
}

/**
 * Keeps the receiver's type. The !! cannot throw, because when isNullOrEmpty is false the receiver
 * is not null.
 */
fun <T : CharSequence> T?.orDefault(default: T): T = if (isNullOrEmpty()) default else this!!

fun CharSequence?.orDefault(context: Context, @StringRes resId: Int) = StringUtils.orDefault(this, context, resId)

fun CharSequence?.messageOrDefault(context: Context, @StringRes resId: Int) = StringUtils.orDefault(this, context, resId)

fun CharSequence?.getOrElse(context: Context, @StringRes resId: Int) = StringUtils.orDefault(this, context, resId)

fun CharSequence?.ifNullOrEmpty(context: Context, @StringRes resId: Int) = StringUtils.orDefault(this, context, resId)

fun getStringOrDefault(value: CharSequence?, context: Context, @StringRes resId: Int) = StringUtils.orDefault(value, context, resId)

fun getStringOrDefault(@StringRes resId: Int): String = getStringById(resId)

fun CharSequence?.toSafe() = StringUtils.nullToEmpty(this)

fun CharSequence?.emptyToNull() = StringUtils.emptyToNull(this)

/**
 * Only maps null or empty to null; no Unicode normalization happens here.
 */
fun CharSequence?.normalizeText() = StringUtils.emptyToNull(this)

fun CharSequence?.toQueryValue() = StringUtils.emptyToNull(this)

/**
 * This extension and the top-level normalize(String) below compile to the same static JVM
 * signature in this file's class, so this one gets another JVM name.
 */
@JvmName("normalizeOn")
fun String.normalize() = StringUtils.normalize(this)

fun normalize(value: String) = StringUtils.normalize(value)

object NameFormatter {
    fun format(value: CharSequence?, fallback: String) = StringUtils.orDefault(value, fallback)
}

fun formatText(value: CharSequence?) = StringUtils.toText(value)
