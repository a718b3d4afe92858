package unnamed

import com.github.kittinunf.fuel.core.Body
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.RequestTransformer
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.ResponseTransformer
import kotlinx.serialization.json.JsonElement

/*
 * 网络层的类型：Fuel 2.3.1 的类型在本项目中的名字，以及代码所用的成员名
 */
typealias HttpRequest = Request
typealias HttpResponse = Response
typealias ApiError = FuelError
typealias HttpMethod = Method
typealias HttpClient = FuelManager
typealias HttpManager = FuelManager
typealias AroundRequestFunc = RequestTransformer
typealias AroundResponseFunc = ResponseTransformer

/** 只取服务器消息、不用 data 的请求的数据类型（任意 JSON） */
typealias ResponseData = JsonElement
typealias SaveResponse = JsonElement

/** 服务器地址：相对路径的请求都以它开头 */
var FuelManager.baseUrl: String?
    get() = basePath
    set(value) {
        basePath = value
    }

/** 每个请求都带的请求头 */
var FuelManager.headMap: Map<String, String>
    get() = baseHeaders.orEmpty()
    set(value) {
        baseHeaders = value
    }

fun Request.addHeaders(headers: Map<String, Any>): Request = header(headers)

val Response.body: Body get() = body()

fun Body.bytes(): ByteArray = toByteArray()
