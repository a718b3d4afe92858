package cn.veltario.projectmanagement.http

import androidx.lifecycle.LifecycleOwner
import com.github.kittinunf.fuel.core.Request
import unnamed.observeHttp
import unnamed.toLiveData

/** unnamed.toLiveData 的另一个名字 */
fun Request.liveData() = toLiveData()

/** unnamed.observeHttp 的另一种参数形式 */
inline fun <reified T> Request.httpCallback(
    owner: LifecycleOwner,
    noinline onSuccess: (T?, String?) -> Unit,
    noinline onError: ((String) -> Unit)?,
    wrapped: Boolean = true,
) = observeHttp(owner, onError = onError, wrapped = wrapped, onSuccess = onSuccess)
