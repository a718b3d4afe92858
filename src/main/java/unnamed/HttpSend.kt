/*
 * Builds Fuel requests through FuelManager and sends them with a loading dialog. Data is decoded
 * with a serializer looked up from a runtime Class rather than from a reified type.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Request
import kotlinx.serialization.serializer

/**
 * 按方法创建请求（确认收票页的写法）：参数 GET 时进查询串，其余方法无请求体时作表单
 */
fun HttpRequest(path: String, method: Method, params: List<Pair<String, Any?>>? = null): Request =
    FuelManager.instance.request(method, path, params)

/**
 * 在 fragment 的生命周期内发出请求（observeResult，带加载框）：json 为 true 时只取服务器消息、不解析 data，
 * parse 为 true 时响应是 HttpEntity 包装；data 解析为 type
 */
fun <T : Any> Request.send(
    type: Class<T>,
    onError: ((String) -> Unit)? = null,
    json: Boolean = true,
    parse: Boolean = true,
    fragment: LifecycleOwner,
    onSuccess: (T?, String?) -> Unit,
) {
    val dialog = createLoadingDialog(false, fragment)
    dialog?.show()
    // The json parameter shadows the top-level json, hence the unnamed.json qualifier; the decoded
    // Any? is cast unchecked to T.
    @Suppress("UNCHECKED_CAST")
    observeResult(fragment, dialog, null, json, onError, parse, { unnamed.json.decodeFromString(serializer(type), it) as T }, onSuccess)
}
