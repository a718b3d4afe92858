/*
 * Sets up the shared Fuel client and gives helpers around it: JSON request bodies, parsing of
 * server replies into HttpEntity, error-message selection, loading dialogs and date text.
 * configureHttpClient must run before requests so the base path and interceptors apply; the
 * interceptors then wrap every request and response. A failed request reaches the handler from
 * createErrorHandler, which reads the body through parseResponse and falls back to exception-based
 * text from getErrorMessage.
 */
package unnamed

import android.content.Context
import android.text.format.DateFormat
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import cn.veltario.projectmanagement.MyApplication
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.HttpEntity
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.RequestTransformer
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.ResponseTransformer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qmuiteam.qmui.arch.QMUIFragment
import java.net.ConnectException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URISyntaxException
import java.net.UnknownHostException
import kotlin.text.Charsets.UTF_8
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * JSON解析工具
 */
val json = Json {
    // Lenient parsing accepts relaxed JSON, and unknown keys are skipped rather than raising
    // errors.
    isLenient = true
    ignoreUnknownKeys = true
}

/**
 * 生成时间戳拦截器
 */
private val TimestampInterceptor = { next: RequestTransformer ->
    { req: Request ->
        req.header(mapOf("Timestamp" to System.currentTimeMillis()))
        next(req)
    }
}

/**
 * 处理登陆过期拦截器
 */
private val LoginExpiredInterceptor = { next: ResponseTransformer ->
    { req: Request, res: Response ->
        if(res.statusCode == 401) {
            if (BuildConfig.isBeta) {
                ToastUtils.showMessage("登录失效  $res")
            }
            val loginExpired = HttpEntity(msg = "登录过期", status = res.statusCode) // 处理登录过期，携带错误信息
            LiveEventBus.get<HttpEntity>("loginInterceptor").post(loginExpired)
        }
        next(req, res)
    }
}

/**
 * 请求日志拦截器
 */
private val RequestLogInterceptor = { next: RequestTransformer ->
    { r: Request ->
        val sb = StringBuilder()
        sb.append("\n----> Method = ${r.method}")
        sb.append("\n----> headers = ${r.headers}")
        sb.append("\n----> url = ${r.url}")
        if (Method.POST == r.method) {
            sb.append("\n----> request parameters: ")
            for (p in r.parameters) {
                sb.append("\n---------> ${p.first}=${p.second}")
            }
            // Only POST requests log parameters and body; the body is read as bytes and shown as
            // UTF-8 text.
            val bs = r.body.toByteArray()
            sb.append("\n----> body: ${String(bs, UTF_8)}")
        }
        ToastUtils.showRequestLog(sb)
        next(r)
    }
}

/**
 * 响应日志拦截器
 */
private val ResponseLogInterceptor = { next: ResponseTransformer ->
    { req: Request, res: Response ->
        val bs = res.data
        ToastUtils.showResponseLog(String(bs, UTF_8))
        next(req, res)
    }
}

/**
 * 配置网络请求客户端
 */
fun configureHttpClient() {
    val http = FuelManager.instance
    // The "server.url" system property overrides the default base path.
    http.basePath = System.getProperty("server.url", "http://server.example/api/") // 服务器地址
    // Each call registers these interceptors again, so repeated calls stack them.
    http.addRequestInterceptor(TimestampInterceptor)
    http.addResponseInterceptor(LoginExpiredInterceptor)
    // Request and response logging is added only in beta builds.
    if (BuildConfig.isBeta) {
        http.addRequestInterceptor(RequestLogInterceptor)
        http.addResponseInterceptor(ResponseLogInterceptor)
    }
}

/**
 * 设置JSON参数
 */
fun Request.setJsonParams(vararg pairs: Pair<String, Any?>): Request {
    // toMap keeps the last value for a duplicate key. Example: ("id" to 1, "tags" to listOf("a"))
    // gives {"id":1, "tags":["a"]}; keys are quoted and escaped via JsonPrimitive.
    val jsonBody = pairs.toMap().entries.joinToString(
        separator = ", ",
        prefix = "{",
        postfix = "}",
        transform = { JsonPrimitive(it.key).toString() + ":" + toJsonElement(it.value) })
    return body(jsonBody)
}

/**
 * Recursive: map keys use toString, nested lists and arrays convert element by element, and any
 * other object becomes its toString as a JSON string.
 */
private fun toJsonElement(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJsonElement(it.value) })
    is Iterable<*> -> JsonArray(value.map { toJsonElement(it) })
    is Array<*> -> JsonArray(value.map { toJsonElement(it) })
    else -> JsonPrimitive(value.toString())
}

/**
 * A null id returns null without touching the application context.
 */
fun getStringById(@StringRes id: Int?): String? {
    return id?.let { MyApplication.appContext.getString(id) }
}

/**
 * 根据异常返回错误信息
 */
fun getErrorMessage(e: Exception): String? {
    // Matches on the text of the cause, not its type; a null cause gives "null", which matches
    // nothing, so the result is null.
    val exceptionSimpleName = e.cause.toString()
    val message = if (exceptionSimpleName.contains(UnknownHostException::class.java.simpleName)) {
        R.string.exception_unknown_host
    } else if (exceptionSimpleName.contains(ConnectException::class.java.simpleName)) {
        R.string.no_network
    } else if (exceptionSimpleName.contains(URISyntaxException::class.java.simpleName)) {
        R.string.exception_url
    } else if (exceptionSimpleName.contains(MalformedURLException::class.java.simpleName)) {
        R.string.exception_url
    } else if (exceptionSimpleName.contains(SocketTimeoutException::class.java.simpleName)) {
        R.string.exception_socket_timeout
    } else {
        null
    }
    // No matching exception leaves the id null, so null is returned.
    return getStringById(message)
}

/**
 * 请求错误处理
 */
fun createErrorHandler(onError: ((String) -> Unit)?): (FuelError) -> Unit {
    return { error: FuelError ->
        error.printStackTrace()
        val body = error.response.body()
        val serverErrorMessage = if(!body.isEmpty()) {
            try {
                val bs = body.toByteArray()
                val string = String(bs, UTF_8)
                // The server's msg field is preferred; a body that is not a JSON object falls to
                // the fixed parse-failure text.
                parseResponse(string).msg
            } catch (e: Exception) {
                "解析数据失败或服务器异常"
            }
        } else null
        onError?.let {
            val errorMessage = getErrorMessage(error)
            val exceptionMessage = error.cause?.message
            val defaultMessage = getStringById(R.string.exception_default)!!
            // Candidates nest in priority order: server message, then mapped exception text, then
            // the cause's message, then the default string.
            it(serverErrorMessage.notNullLength(
                errorMessage.notNullLength(
                    exceptionMessage.notNullLength(defaultMessage)
                )
            ))
        } // 如果构造了 onError 就回调
    }
}

/**
 * 解析请求结果的响应值
 */
fun parseResponse(data: String): HttpEntity {
    // Throws if the text is not a JSON object; createErrorHandler catches this.
    val jsonObject = json.decodeFromString<JsonObject>(data)
    val httpEntity = HttpEntity()
    jsonObject["data"]?.let {
        // data stays as raw JSON text, e.g. {"data":{"a":1}} stores {"a":1} and a string stays
        // quoted; a JSON null would become "null", so it is reset to null.
        httpEntity.data = it.toString()
        if(httpEntity.data == "null") {
            httpEntity.data = null
        }
    } // 解析data字段
    jsonObject["status"]?.let {
        // Decoded into the declared type of status; a mismatched JSON type throws.
        httpEntity.status = json.decodeFromJsonElement(it)
    } // 解析status字段
    jsonObject["msg"]?.let {
        httpEntity.msg = json.decodeFromJsonElement(it)
    } // 解析msg字段
    return httpEntity
}

/**
 * 创建进度对话框
 */
fun createLoadingDialog(showDialog: Boolean, lifecycleOwner: LifecycleOwner): LoadingDialog? {
    return when  {
        // A fragment builds the dialog on its host activity, an activity uses itself; any other
        // owner, or showDialog false, gives null.
        showDialog && lifecycleOwner is QMUIFragment -> {
            LoadingDialog.Builder(lifecycleOwner.requireActivity())
                .setIconType(1)
                .setTipWord(getStringById(R.string.loading_rotate_tip))
                .create()
        }
        showDialog && lifecycleOwner is ComponentActivity -> {
            LoadingDialog.Builder(lifecycleOwner as Context)
                .setIconType(1)
                .setTipWord(getStringById(R.string.loading_rotate_tip))
                .create()
        }
        else -> {
            null
        }
    }
}

/**
 * 生成日期显示
 */
fun formatDate(daytime: Long?, inFormat: String = "yyyy-MM-dd"): CharSequence? {
    // A null time gives null; otherwise the millis are formatted in the device's time zone, e.g. 0
    // gives 1970-01-01 under UTC.
    return daytime?.let {
        DateFormat.format(inFormat, daytime)
    }
}
