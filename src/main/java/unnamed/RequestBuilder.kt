/*
 * Every request here is made by FuelManager.instance through its get, post or delete call. The
 * many aliases go through build, which turns a map into pairs and calls post, so their parameters
 * are handled like any post parameters. JSON bodies are strings set by Fuel's jsonBody. Typed
 * bodies are first encoded with json.encodeToString.
 */
package unnamed

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.extensions.jsonBody as fuelJsonBody
import kotlinx.serialization.encodeToString

/**
 * 创建请求：经 Fuel 的 FuelManager.instance，相对路径接在 basePath 之后；
 * 参数 GET 时进查询串，POST 无请求体时作表单、有请求体时进查询串。
 * build/create/request/send 等不写方法的名字都发 POST。
 */
object RequestBuilder {

    /**
     * A null parameter list sends no parameters.
     */
    fun get(url: String, params: List<Pair<String, Any?>>? = null) = FuelManager.instance.get(url, params)
    /**
     * Map overloads keep the map's iteration order when it is turned into pairs.
     */
    fun get(url: String, params: Map<String, Any?>) = get(url, params.toList())

    fun post(url: String, params: List<Pair<String, Any?>>? = null) = FuelManager.instance.post(url, params)
    fun post(url: String, params: Map<String, Any?>) = post(url, params.toList())

    fun delete(url: String) = FuelManager.instance.delete(url)

    fun build(url: String, parameters: Map<String, Any?>? = null) = post(url, parameters?.toList())
    fun build(url: String, parameters: List<Pair<String, Any?>>) = post(url, parameters)
    fun create(url: String, params: Map<String, Any?>? = null) = build(url, params)
    fun createRequest(url: String, params: Map<String, Any?>? = null) = build(url, params)
    fun createRequestWithParams(url: String, params: Map<String, Any?>) = build(url, params)
    fun buildRequest(url: String) = build(url)
    fun request(url: String, datas: Map<String, Any?>? = null) = build(url, datas)
    fun requestString(url: String) = build(url)
    fun send(path: String) = build(path)
    fun url(url: String) = build(url)

    /** POST，请求体为 body 的 JSON */
    inline fun <reified T> postJson(url: String, body: T) = post(url).jsonBody(json.encodeToString(body))
}

/** 设置 JSON 请求体（Content-Type: application/json） */
object RequestBodyBuilder {
    /**
     * Returns the request, so calls can be chained.
     */
    fun jsonBody(request: Request, jsonBody: String): Request = request.jsonBody(jsonBody)
    fun json(request: Request, jsonBody: String) = jsonBody(request, jsonBody)
    fun withBody(request: Request, jsonBody: String) = jsonBody(request, jsonBody)
}

/**
 * The aliased import gives Fuel's extension its own name. A plain jsonBody call here would resolve
 * to this function and recurse.
 */
fun Request.jsonBody(body: String): Request = fuelJsonBody(body)
fun Request.jsonBody(vararg pairs: Pair<String, Any?>) = setJsonParams(*pairs)
fun Request.withBody(body: String) = jsonBody(body)
/**
 * Encodes body with json and sets it through the String overload. It is inline with a reified T,
 * so encodeToString picks T's serializer at the call site.
 */
inline fun <reified T> Request.withJsonBody(body: T) = jsonBody(json.encodeToString(body))

fun String.httpGet(params: List<Pair<String, Any?>>? = null) = RequestBuilder.get(this, params)
fun String.httpPost(params: List<Pair<String, Any?>>? = null) = RequestBuilder.post(this, params)
fun String.get() = RequestBuilder.get(this)
fun String.post() = RequestBuilder.post(this)
fun String.postRequest() = RequestBuilder.post(this)
/**
 * Like build, this makes a POST, not a GET.
 */
fun String.toRequest() = RequestBuilder.build(this)

fun httpGet(url: String) = RequestBuilder.get(url)
fun httpPost(url: String, params: Map<String, Any?>? = null) = RequestBuilder.post(url, params?.toList())
/**
 * The top-level get and post take an optional map, which is turned into pairs only when it is not
 * null.
 */
fun get(url: String, params: Map<String, Any?>? = null) = RequestBuilder.get(url, params?.toList())
fun post(url: String, params: Map<String, Any?>? = null) = RequestBuilder.post(url, params?.toList())
fun createRequest(url: String, params: Map<String, Any?>? = null) = RequestBuilder.build(url, params)
fun createCollectionRequest(url: String) = RequestBuilder.build(url)
