/*
 * Turns a Fuel request into LiveData of the response paired with its body string or error. Every
 * function here, whether in the object or an extension, ends in toLiveData, which calls
 * liveDataResponseString.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.livedata.liveDataResponseString
import com.github.kittinunf.result.Result

/** 请求结果：响应与响应体字符串（或错误） */
typealias HttpLiveData = LiveData<Pair<Response, Result<String, FuelError>>>

/**
 * 发出请求，结果以 LiveData 交付（fuel-livedata 的 liveDataResponseString）
 */
object LiveDataUtils {
    fun toLiveData(request: Request): HttpLiveData = request.liveDataResponseString()
    fun asLiveData(request: Request) = toLiveData(request)
    fun liveDataResponse(request: Request) = toLiveData(request)
    fun request(request: Request) = toLiveData(request)
    fun responseLiveData(request: Request) = toLiveData(request)
}

/**
 * The extension aliases all go through LiveDataUtils.toLiveData, so changing that one function
 * changes every alias.
 */
fun Request.toLiveData() = LiveDataUtils.toLiveData(this)
fun Request.asLiveData() = toLiveData()
fun Request.asStringLiveData() = toLiveData()
fun Request.responseLiveData() = toLiveData()
fun Request.toResponseLiveData() = toLiveData()
fun Request.fetch() = toLiveData()
