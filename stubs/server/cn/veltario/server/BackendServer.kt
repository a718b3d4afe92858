/*
 * Backend replacement (stand-in for the app's HTTP JSON server, which can't be had): a small
 * server on the JDK's com.sun.net.httpserver that answers every endpoint the app calls under
 * `/api/`, from an in-memory store seeded from `server-seed.json`. This file is its core: start and
 * stop, routing, the envelope `{"status":0,"msg":..,"data":..}` that unnamed/HttpUtils.kt's
 * parseResponse reads, the Bearer-token check (HTTP 401 on a missing or unknown token), request
 * parameters (path, query, form and JSON bodies alike) and paging by `pageStart`/`pageSize`.
 */
package cn.veltario.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A rule the request breaks: answered with HTTP 200, status 1 and this message. */
class ApiFail(message: String) : RuntimeException(message)

/** A request the server does not accept at all (unknown token): answered with this HTTP code. */
class HttpFail(val code: Int, message: String) : RuntimeException(message)

fun fail(msg: String): Nothing = throw ApiFail(msg)

typealias Handler = Call.() -> Any?

class Route(val segments: List<String>, val open: Boolean, val handler: Handler)

class Router {
    val routes = mutableListOf<Route>()

    /** Registers [path] (segments, `{name}` captures one). [open] routes need no token. */
    fun on(path: String, open: Boolean = false, handler: Handler) {
        routes += Route(path.trim('/').split('/'), open, handler)
    }

    fun match(path: List<String>): Pair<Route, Map<String, String>>? {
        for (route in routes) {
            if (route.segments.size != path.size) continue
            val vars = HashMap<String, String>()
            var ok = true
            for (i in path.indices) {
                val s = route.segments[i]
                if (s.startsWith("{")) vars[s.trim('{', '}')] = path[i]
                else if (s != path[i]) { ok = false; break }
            }
            if (ok) return route to vars
        }
        return null
    }
}

/** One request: its parameters from every place the app may put them, and the signed-in user. */
class Call(
    val store: Store,
    val method: String,
    val headers: Map<String, String>,
    val pathVars: Map<String, String>,
    val query: Map<String, String>,
    val form: Map<String, String>,
    val jsonBody: JsonElement?,
    val rawBody: ByteArray,
    val contentType: String,
    /** `http://host:port/api/`, as the client reached us */
    val apiBase: String,
) {
    var user: Rec? = null

    /** The current user (routes that need a token have one). */
    val me: Rec get() = user ?: throw HttpFail(401, "未登录")

    /** A parameter by name: path, then query, then form, then the JSON body's top level. */
    fun p(name: String): String? {
        pathVars[name]?.let { return it }
        query[name]?.let { return it }
        form[name]?.let { return it }
        val o = jsonBody as? JsonObject ?: return null
        val v = o[name] ?: return null
        return when (v) {
            is JsonNull -> null
            is JsonPrimitive -> v.content
            else -> v.toString()
        }
    }

    fun long(name: String): Long? = p(name)?.trim()?.takeIf { it.isNotEmpty() }?.toDoubleOrNull()?.toLong()
    fun int(name: String): Int? = long(name)?.toInt()
    fun str(name: String): String? = p(name)?.takeIf { it.isNotEmpty() && it != "null" }
    fun bool(name: String): Boolean? = p(name)?.let { it == "true" || it == "1" }

    /** Path id, required. */
    fun id(name: String = "id"): Long = long(name) ?: fail("缺少参数 $name")

    /** The body as an object: the JSON object sent, else the form and query parameters. */
    val obj: JsonObject
        get() = (jsonBody as? JsonObject) ?: JsonObject(
            (query + form).mapValues { JsonPrimitive(it.value) as JsonElement }
        )

    /** Records of the body: a JSON array, or the array under [key] of a JSON object. */
    fun list(key: String? = null): List<JsonObject> {
        val b = jsonBody
        val arr = when {
            b is JsonArray -> b
            b is JsonObject && key != null && b[key] is JsonArray -> b[key] as JsonArray
            else -> JsonArray(emptyList())
        }
        return arr.filterIsInstance<JsonObject>()
    }

    /** One page of [rows], `pageStart` being the offset of the first row (rows already loaded). */
    fun page(rows: List<Rec>, defaultSize: Int = 15): JsonObject {
        val size = (int("pageSize") ?: defaultSize).coerceAtLeast(1)
        val start = (int("pageStart") ?: 0).coerceAtLeast(0)
        val total = rows.size
        val part = rows.drop(start).take(size)
        val pages = (total + size - 1) / size
        val pageNum = start / size + 1
        return buildJsonObject {
            put("data", JsonArray(part.map { it.json() }))
            put("total", total)
            put("pages", pages)
            put("pageNum", pageNum)
            put("pageSize", size)
            put("isFirst", if (start == 0) 1 else 0)
            put("isLast", if (start + part.size >= total) 1 else 0)
        }
    }
}

class BackendServer(seedResource: String = "/server-seed.json") {
    val store = Store.load(seedResource)
    private val router = Router().also { r ->
        r.authApi(); r.organisationApi(); r.customerApi(); r.simpleProjectApi(); r.regularProjectApi()
        r.projectManagementApi(); r.contractApi(); r.collectionApi(); r.paymentApi(); r.closeoutApi()
        r.myTaskApi(); r.departmentApi()
    }
    private var http: HttpServer? = null

    val port: Int get() = http?.address?.port ?: error("not started")

    /** The app's base URL for this server (what `server.url` should be set to). */
    val baseUrl: String get() = "http://127.0.0.1:$port/api/"

    fun start(port: Int = 0): BackendServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { ex -> handle(ex) }
        server.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend").apply { isDaemon = true } }
        server.start()
        http = server
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private fun handle(ex: HttpExchange) {
        try {
            val (code, type, bytes) = try {
                answer(ex)
            } catch (e: HttpFail) {
                Triple(e.code, JSON_TYPE, envelope(e.code, e.message, JsonNull))
            } catch (e: ApiFail) {
                Triple(200, JSON_TYPE, envelope(1, e.message, JsonNull))
            } catch (e: Exception) {
                e.printStackTrace()
                Triple(500, JSON_TYPE, envelope(500, "服务器异常: ${e.message}", JsonNull))
            }
            ex.responseHeaders.add("Content-Type", type)
            ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        } finally {
            ex.close()
        }
    }

    private fun answer(ex: HttpExchange): Triple<Int, String, ByteArray> {
        val uri = ex.requestURI
        val rawPath = uri.rawPath ?: "/"
        if (!rawPath.startsWith("/api/")) throw HttpFail(404, "not found")
        val path = rawPath.removePrefix("/api/").trim('/').split('/').map { decode(it) }
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
        val body = ex.requestBody.readBytes()
        val contentType = headers["content-type"] ?: ""
        val query = parseForm(uri.rawQuery)
        val text = if (contentType.startsWith("multipart/")) "" else String(body, Charsets.UTF_8).trim()
        var jsonBody: JsonElement? = null
        var form: Map<String, String> = emptyMap()
        if (text.startsWith("{") || text.startsWith("[")) {
            jsonBody = try { Store.json.parseToJsonElement(text) } catch (e: Exception) { fail("请求数据格式错误") }
        } else if (text.contains('=')) {
            form = parseForm(text)
        }
        val host = headers["host"] ?: "127.0.0.1:$port"
        // Files and agreement pages are fetched by web views and downloaders without a token.
        if (path.firstOrNull() == "files") return serveFile(path.drop(1))
        if (path.firstOrNull() == "pages") return servePage(path.drop(1).joinToString("/"))
        if (path.firstOrNull() == "newsInfo") return serveNews(query["id"])
        val (route, vars) = router.match(path) ?: throw HttpFail(404, "接口不存在: ${path.joinToString("/")}")
        val call = Call(store, ex.requestMethod, headers, vars, query, form, jsonBody, body, contentType, "http://$host/api/")
        val token = headers["authorization"]?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() && it != "null" }
        synchronized(store) {
            call.user = token?.let { store.userByToken(it) }
            if (!route.open && call.user == null) throw HttpFail(401, "登录过期")
            val data = route.handler(call)
            val msg = (data as? Message)?.msg ?: "操作成功"
            val value = if (data is Message) data.data else data
            return Triple(200, JSON_TYPE, envelope(0, msg, absolutize(toJson(value), call.apiBase)))
        }
    }

    private fun serveFile(path: List<String>): Triple<Int, String, ByteArray> {
        val id = path.firstOrNull()?.toLongOrNull() ?: throw HttpFail(404, "not found")
        val file = synchronized(store) { store.files[id] } ?: throw HttpFail(404, "not found")
        return Triple(200, file.contentType, file.bytes)
    }

    private fun servePage(name: String): Triple<Int, String, ByteArray> {
        val html = synchronized(store) { store.pages[name] } ?: throw HttpFail(404, "not found")
        return Triple(200, "text/html; charset=utf-8", html.toByteArray())
    }

    /** A news article as a page (the dev news list opens `<base>newsInfo?id=`). */
    private fun serveNews(id: String?): Triple<Int, String, ByteArray> {
        val n = synchronized(store) { store.t("news").rows.firstOrNull { it.s("id") == id } } ?: throw HttpFail(404, "not found")
        val html = "<html><head><meta charset=\"utf-8\"><title>${n.s("title")}</title></head><body><h3>${n.s("title")}</h3>" +
            "<p>${n.s("content") ?: ""}</p></body></html>"
        return Triple(200, "text/html; charset=utf-8", html.toByteArray())
    }

    companion object {
        const val JSON_TYPE = "application/json; charset=utf-8"

        fun envelope(status: Int, msg: String?, data: JsonElement): ByteArray = buildJsonObject {
            put("status", status)
            put("msg", msg ?: "")
            put("data", data)
            put("ts", now())
        }.toString().toByteArray(Charsets.UTF_8)

        /** Paths of files this server serves ("files/…") as absolute URLs for the client. */
        fun absolutize(e: JsonElement, base: String): JsonElement = when (e) {
            is JsonObject -> JsonObject(e.mapValues { absolutize(it.value, base) })
            is JsonArray -> JsonArray(e.map { absolutize(it, base) })
            is JsonPrimitive -> if (e.isString && e.content.startsWith("files/")) JsonPrimitive(base + e.content) else e
            else -> e
        }

        fun decode(s: String): String = URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")

        fun parseForm(s: String?): Map<String, String> {
            if (s.isNullOrEmpty()) return emptyMap()
            val m = LinkedHashMap<String, String>()
            for (part in s.split('&')) {
                if (part.isEmpty()) continue
                val i = part.indexOf('=')
                val k = URLDecoder.decode(if (i < 0) part else part.substring(0, i), "UTF-8")
                val v = if (i < 0) "" else URLDecoder.decode(part.substring(i + 1), "UTF-8")
                m[k] = v
            }
            return m
        }

        /** Starts the server on the port given as the first argument (default 8080) until killed. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer().start(args.firstOrNull()?.toIntOrNull() ?: 8080)
            println("Backend replacement listening: ${server.baseUrl}")
            Thread.currentThread().join()
        }
    }
}

/** A handler's answer with its own envelope message. */
class Message(val data: Any?, val msg: String)
