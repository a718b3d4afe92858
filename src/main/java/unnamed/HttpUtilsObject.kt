/*
 * Exposes the shared HTTP helpers under many names: an object whose members forward to top-level
 * functions, four typealiases for that object, and extra top-level aliases. Members that share a
 * top-level function's name call it with the unnamed. prefix. Without the prefix, the call inside
 * the object would resolve to the member itself and recurse.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import com.github.kittinunf.fuel.core.Request
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** 为空或长度为 0 时取 default */
fun String?.notNullLength(default: String): String = if (isNullOrEmpty()) default else this

/**
 * HttpUtils.kt 顶层函数的对象形式（代码里也写作 ResponseHelper/HttpHelper/CommonUtils/AppUtils），
 * 各成员转给同名或同义的顶层函数
 */
object HttpUtils {
    /**
     * Renames the getter on the JVM, because its default name getJson would clash with the
     * getJson() function below.
     */
    @get:JvmName("jsonValue")
    val json: Json get() = unnamed.json
    fun json() = json
    fun getJson() = json

    fun getStringById(@StringRes id: Int): String = unnamed.getStringById(id)
    fun getString(@StringRes id: Int) = getStringById(id)
    fun getStringRes(@StringRes id: Int) = getStringById(id)
    fun getResString(@StringRes id: Int) = getStringById(id)

    fun getErrorMessage(e: Exception) = unnamed.getErrorMessage(e)
    fun errorMessage(e: Exception) = getErrorMessage(e)
    fun exceptionMessage(e: Exception) = getErrorMessage(e)
    fun createErrorDescription(e: Exception) = getErrorMessage(e)

    fun createErrorHandler(onError: ((String) -> Unit)?) = unnamed.createErrorHandler(onError)
    fun errorHandler(onError: ((String) -> Unit)?) = createErrorHandler(onError)
    fun failureHandler(onError: ((String) -> Unit)?) = createErrorHandler(onError)
    fun createFailureHandler(onError: ((String) -> Unit)?) = createErrorHandler(onError)
    fun toFailureHandler(onError: ((String) -> Unit)?) = createErrorHandler(onError)
    fun wrapFailureHandler(onError: ((String) -> Unit)?) = createErrorHandler(onError)
    fun wrapFailureCallback(onError: ((String) -> Unit)?) = createErrorHandler(onError)
    fun wrapErrorCallback(onError: ((String) -> Unit)?) = createErrorHandler(onError)

    fun parseResponse(data: String) = unnamed.parseResponse(data)
    fun parseHttpEntity(data: String) = parseResponse(data)
    fun parseJsonToEntity(data: String) = parseResponse(data)
    fun handleResponse(data: String) = parseResponse(data)

    fun createLoadingDialog(showDialog: Boolean, lifecycleOwner: LifecycleOwner) =
        unnamed.createLoadingDialog(showDialog, lifecycleOwner)

    @JvmStatic
    fun formatDate(daytime: Long?, inFormat: String = "yyyy-MM-dd") = unnamed.formatDate(daytime, inFormat)

    /**
     * The vararg array is spread back into individual pairs with *.
     */
    fun setJsonParams(request: Request, vararg pairs: Pair<String, Any?>) = request.setJsonParams(*pairs)

    fun get(url: String, params: Map<String, Any?>? = null) = unnamed.get(url, params)
    fun post(url: String, params: Map<String, Any?>? = null) = unnamed.post(url, params)
    fun buildJsonRequest(url: String) = RequestBuilder.build(url)
    fun execute(request: Request) = request.toLiveData()

    /** POST body 的 JSON，结果 data 解析为同一类型 */
    inline fun <reified T> postJsonAsync(
        owner: LifecycleOwner,
        url: String,
        body: T,
        noinline error: ((String) -> Unit)? = null,
        noinline onSuccess: (T?, String?) -> Unit,
    ) = RequestBuilder.post(url).jsonBody(json.encodeToString(body)).observeHttp(owner, onError = error, onSuccess = onSuccess)
}

/**
 * All four names refer to the same HttpUtils object.
 */
typealias ResponseHelper = HttpUtils
typealias HttpHelper = HttpUtils
typealias CommonUtils = HttpUtils
typealias AppUtils = HttpUtils

// HttpUtils.kt 顶层函数的其他名字

val appJson get() = json
val jsonFormat get() = json
fun getJson() = json

/**
 * The cast to Int? makes the call pick the getStringById overload that takes a nullable id instead
 * of this one, so the function does not call itself; !! throws if that overload returns null.
 */
fun getStringById(@StringRes id: Int): String = getStringById(id as Int?)!!
/**
 * Goes through HttpUtils, which calls the top-level getStringById(Int) above.
 */
fun resString(@StringRes id: Int) = HttpUtils.getStringById(id)
fun getResString(@StringRes id: Int) = HttpUtils.getStringById(id)

fun Exception.getErrorMessage() = getErrorMessage(this)
fun errorMessage(e: Exception) = getErrorMessage(e)

fun apiErrorHandler(onError: ((String) -> Unit)?) = createErrorHandler(onError)
fun errorHandler(onError: ((String) -> Unit)?) = createErrorHandler(onError)
fun failureHandler(onError: ((String) -> Unit)?) = createErrorHandler(onError)
fun getErrorHandler(onError: ((String) -> Unit)?) = createErrorHandler(onError)

/**
 * If formatDate yields null the result is an empty string, so formatTime never returns null; the
 * default yyyy-MM-dd format is used.
 */
fun formatTime(daytime: Long?) = formatDate(daytime)?.toString().orEmpty()
fun Long?.formatDate() = formatDate(this)

fun parseHttpEntity(data: String) = parseResponse(data)
/**
 * Receiver form of parseResponse; the one-argument call inside resolves to the top-level function,
 * not to this extension.
 */
fun String.parseResponse() = parseResponse(this)
