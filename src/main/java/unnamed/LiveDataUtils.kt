package unnamed

import androidx.lifecycle.LiveData
import com.github.kittinunf.fuel.livedata.liveDataResponseString
import com.github.kittinunf.result.Result

/** 请求结果：响应与响应体字符串（或错误） */
typealias HttpLiveData = LiveData<Pair<HttpResponse, Result<String, ApiError>>>

/**
 * 发出请求，结果以 LiveData 交付（fuel-livedata 的 liveDataResponseString）
 */
object LiveDataUtils {
    fun toLiveData(request: HttpRequest): HttpLiveData = request.liveDataResponseString()
    fun asLiveData(request: HttpRequest) = toLiveData(request)
    fun liveDataResponse(request: HttpRequest) = toLiveData(request)
    fun request(request: HttpRequest) = toLiveData(request)
    fun responseLiveData(request: HttpRequest) = toLiveData(request)
}

fun HttpRequest.toLiveData() = LiveDataUtils.toLiveData(this)
fun HttpRequest.asLiveData() = toLiveData()
fun HttpRequest.asStringLiveData() = toLiveData()
fun HttpRequest.responseLiveData() = toLiveData()
fun HttpRequest.toResponseLiveData() = toLiveData()
fun HttpRequest.fetch() = toLiveData()
