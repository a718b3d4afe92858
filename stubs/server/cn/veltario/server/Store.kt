/*
 * Backend replacement (stand-in for the app's HTTP JSON server): the in-memory store. Tables of
 * records (JSON objects keyed by the app's entity field names) loaded from the seed file
 * `server-seed.json`, id counters, issued tokens, uploaded files, served pages, and small helpers
 * to read and write record fields and turn values into JSON.
 */
package cn.veltario.server

import java.util.UUID
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

/** One record: field name → JSON value, in the shape of the app's entity. */
typealias Rec = MutableMap<String, JsonElement>

fun rec(vararg pairs: Pair<String, Any?>): Rec = LinkedHashMap<String, JsonElement>().also { r ->
    for ((k, v) in pairs) if (v != null) r[k] = toJson(v)
}

fun JsonObject.toRec(): Rec = LinkedHashMap(this)

/** The record as JSON, nulls left out (the app's entities default them). */
fun Rec.json(): JsonObject = JsonObject(filterValues { it !is JsonNull })

fun Rec.s(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
fun Rec.l(key: String): Long? = s(key)?.toDoubleOrNull()?.toLong()
fun Rec.i(key: String): Int? = l(key)?.toInt()
fun Rec.d(key: String): Double = s(key)?.toDoubleOrNull() ?: 0.0
fun Rec.b(key: String): Boolean? = (this[key] as? JsonPrimitive)?.let { it.booleanOrNull ?: (it.content == "1") }
operator fun Rec.set(key: String, value: Any?) {
    if (value == null) remove(key) else put(key, toJson(value))
}

/** Copies the fields of [from] into this record, except [keep] (ids, owners …). */
fun Rec.merge(from: JsonObject, vararg keep: String): Rec {
    for ((k, v) in from) if (k !in keep) put(k, v)
    return this
}

fun Rec.copy(): Rec = LinkedHashMap(this)

/** Any Kotlin value the handlers return → JSON. */
fun toJson(v: Any?): JsonElement = when (v) {
    null, Unit -> JsonNull
    is JsonElement -> v
    is Map<*, *> -> JsonObject(v.entries.filter { it.value != null && it.value !is JsonNull }
        .associate { it.key.toString() to toJson(it.value) })
    is Iterable<*> -> JsonArray(v.map { toJson(it) })
    is Array<*> -> JsonArray(v.map { toJson(it) })
    is Boolean -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    else -> JsonPrimitive(v.toString())
}

/** Money as the app shows it: plain decimal text, two places when not whole. */
fun money(v: Double): String = java.math.BigDecimal(v).setScale(2, java.math.RoundingMode.HALF_UP)
    .stripTrailingZeros().toPlainString()

/** Wall-clock time (through java.time, so a host that fakes System.currentTimeMillis does not move it). */
fun now(): Long = java.time.Instant.now().toEpochMilli()

class Table(val name: String) {
    val rows = mutableListOf<Rec>()
    var nextId = 1L

    fun add(r: Rec): Rec {
        val id = r.l("id") ?: nextId
        if (r.l("id") == null) r["id"] = id
        if (id >= nextId) nextId = id + 1
        rows += r
        return r
    }

    operator fun get(id: Long?): Rec? = if (id == null) null else rows.firstOrNull { it.l("id") == id }
    fun need(id: Long?, what: String = "记录"): Rec = get(id) ?: fail("${what}不存在")
    fun remove(id: Long?): Boolean = rows.removeIf { it.l("id") == id }
    fun where(pred: (Rec) -> Boolean): List<Rec> = rows.filter(pred)
}

class StoredFile(val id: Long, val name: String, val contentType: String, val bytes: ByteArray)

class Store private constructor() {
    private val tables = LinkedHashMap<String, Table>()
    val tokens = HashMap<String, Long>()
    val files = HashMap<Long, StoredFile>()
    val pages = HashMap<String, String>()
    var nextFileId = 1L

    /** The table [name], created empty when the seed has none. */
    fun t(name: String): Table = tables.getOrPut(name) { Table(name) }

    fun userByToken(token: String): Rec? = tokens[token]?.let { t("employees")[it] }

    fun issueToken(user: Rec): String {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.l("id")!!
        return token
    }

    fun addFile(name: String, contentType: String, bytes: ByteArray): StoredFile {
        val f = StoredFile(nextFileId++, name, contentType, bytes)
        files[f.id] = f
        return f
    }

    companion object {
        @OptIn(ExperimentalSerializationApi::class)
        val json = Json {
            isLenient = true
            ignoreUnknownKeys = true
            allowComments = true
            allowTrailingComma = true
        }

        fun load(resource: String): Store {
            val text = Store::class.java.getResourceAsStream(resource)?.use { String(it.readBytes(), Charsets.UTF_8) }
                ?: error("seed $resource not found on the class path")
            val root = json.parseToJsonElement(text) as JsonObject
            val store = Store()
            for ((name, rows) in root) {
                when (name) {
                    "pages" -> (rows as JsonObject).forEach { (k, v) -> store.pages[k] = v.jsonPrimitive.content }
                    "files" -> (rows as JsonArray).forEach { f ->
                        val o = f as JsonObject
                        store.addFile(o["name"]!!.jsonPrimitive.content, o["contentType"]!!.jsonPrimitive.content,
                            o["text"]!!.jsonPrimitive.content.toByteArray())
                    }
                    else -> {
                        val table = store.t(name)
                        (rows as JsonArray).forEach { table.add((it as JsonObject).toRec()) }
                    }
                }
            }
            return store
        }
    }
}
