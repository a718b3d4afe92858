/*
 * Sends Fuel requests and delivers their results to callbacks tied to a LifecycleOwner. Every
 * entry point ends in observeResult. Most wrappers only rename, reorder or default parameters and
 * go through observeHttp, which creates and shows the loading dialog and builds a decoder from the
 * shared json instance and the reified type. observeResult observes the request's LiveData and, on
 * each emission, dismisses the dialog and calls onFinish. It then picks a branch from the HTTP
 * status and, for 2xx bodies, from the wrapper's status field.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.result.Result
import kotlinx.serialization.decodeFromString

/**
 * 发出请求并在 owner 的生命周期内处理结果。每次结果先关闭加载框、执行 onFinish，然后：
 * 2xx 解析响应体（wrapped 时按 HttpEntity：status 为 0 成功，data 为空或 ignoreData 时以 null 回调
 * onSuccess，否则解析 data；其他 status 以 msg 回调 onError。不 wrapped 时整体解析，消息为 null），
 * 4xx 提示并回调“发生未知异常 <code>”，其余提示并回调“服务器开小差啦 <code>”。
 */
fun <T> Request.observeResult(
    owner: LifecycleOwner,
    dialog: LoadingDialog?,
    onFinish: (() -> Unit)?,
    ignoreData: Boolean,
    onError: ((String) -> Unit)?,
    wrapped: Boolean,
    decode: (String) -> T,
    onSuccess: (T?, String?) -> Unit,
) {
    // Handles only the bodies of 2xx responses. An empty body is reported both as a toast and to
    // onError, and the decoding steps below are skipped.
    val handleBody: (String) -> Unit = handle@{ body ->
        if (body.isEmpty()) {
            ToastUtils.show(getStringById(R.string.http_data_empty))
            onError?.invoke(getStringById(R.string.http_data_empty))
            return@handle
        }
        try {
            if (wrapped) {
                val httpEntity = parseResponse(body)
                if (httpEntity.status == 0) {
                    // A successful wrapper with null or empty data, or any success while
                    // ignoreData is set, calls onSuccess(null, msg) without decoding, so callers
                    // must accept a null value.
                    if (httpEntity.data.isNullOrEmpty() || ignoreData) {
                        onSuccess(null, httpEntity.msg)
                    } else {
                        // The !! cannot fail here because the branch above already handled null or
                        // empty data.
                        onSuccess(decode(httpEntity.data!!), httpEntity.msg)
                    }
                } else {
                    // A non-zero status never reaches onSuccess; a null msg falls back to the
                    // default exception string.
                    onError?.invoke(httpEntity.msg ?: getStringById(R.string.exception_default))
                }
            } else {
                onSuccess(decode(body), null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onError?.invoke(getErrorMessage(e) ?: getStringById(R.string.http_data_empty))
        }
    }
    // Dialog dismissal and onFinish run before the status check, so they happen for failures as
    // well as successes.
    toLiveData().observe(owner) { pair ->
        dialog?.dismiss()
        onFinish?.invoke()
        // A null pair or response gives a null code, which is in neither range and lands in the
        // else branch, e.g. "服务器开小差啦 null".
        val statusCode = pair?.first?.statusCode
        when (statusCode) {
            in 200..299 -> when (val result = pair?.second) {
                is Result.Success -> handleBody(result.value)
                is Result.Failure -> createErrorHandler(onError)(result.error)
                null -> {}
            }
            in 400..499 -> "发生未知异常 $statusCode".let {
                ToastUtils.showError(it)
                onError?.invoke(it)
            }
            else -> "服务器开小差啦 $statusCode".let {
                ToastUtils.showError(it)
                onError?.invoke(it)
            }
        }
    }
}

/** observeResult 加上按需显示的加载框，data 解析为 T */
inline fun <reified T> Request.observeHttp(
    owner: LifecycleOwner,
    showDialog: Boolean = false,
    noinline onFinish: (() -> Unit)? = null,
    ignoreData: Boolean = false,
    noinline onError: ((String) -> Unit)? = null,
    wrapped: Boolean = true,
    noinline onSuccess: (T?, String?) -> Unit,
) {
    // The dialog is shown before the request is observed and is dismissed by observeResult when a
    // result arrives.
    val dialog = createLoadingDialog(showDialog, owner)
    dialog?.show()
    // The decoder is built here because T is reified only in this inline function; observeResult
    // itself has no reified type.
    observeResult(owner, dialog, onFinish, ignoreData, onError, wrapped, { json.decodeFromString<T>(it) }, onSuccess)
}

// 以下是 observeHttp 在代码中的其他名字与参数形式

inline fun <reified T> Request.observe(
    owner: LifecycleOwner,
    noinline onFinish: (() -> Unit)? = null,
    noinline error: ((String) -> Unit)? = null,
    noinline onSuccess: (T?, String?) -> Unit,
) = observeHttp(owner, onFinish = onFinish, onError = error, onSuccess = onSuccess)

inline fun <reified T> Request.observe(
    owner: LifecycleOwner,
    noinline error: ((String) -> Unit)?,
    noinline onSuccess: (T?, String?) -> Unit,
) = observeHttp(owner, onError = error, onSuccess = onSuccess)

/**
 * Unlike the other wrappers here, forwards showDialog to observeHttp; onSuccess comes before
 * onError in its parameter list.
 */
inline fun <reified T> Request.enqueue(
    showDialog: Boolean,
    owner: LifecycleOwner,
    noinline onSuccess: (T?, String?) -> Unit,
    noinline onError: ((String) -> Unit)?,
) = observeHttp(owner, showDialog, onError = onError, onSuccess = onSuccess)

/**
 * allowEmpty maps to ignoreData and isEntity to wrapped. With isEntity false the whole body is
 * decoded as T and the message is null.
 */
inline fun <reified T> Request.observeResponse(
    owner: LifecycleOwner,
    allowEmpty: Boolean = false,
    noinline onError: ((String) -> Unit)? = null,
    isEntity: Boolean = true,
    noinline onSuccess: (T?, String?) -> Unit,
) = observeHttp(owner, ignoreData = allowEmpty, onError = onError, wrapped = isEntity, onSuccess = onSuccess)

/** 失败时提示 isShowError；加载框创建后交给 onLoadingDialogCreated */
inline fun <reified T> Request.observeResponse(
    owner: LifecycleOwner,
    isList: Boolean,
    noinline onFinish: (() -> Unit)?,
    isShowError: Boolean,
    dismissLoadingWhenFinish: Boolean,
    noinline onLoadingDialogCreated: ((LoadingDialog?) -> Unit)?,
    noinline onSuccess: (T?, String?) -> Unit,
) {
    // The dialog is handed to onLoadingDialogCreated before it is shown, so the caller can keep a
    // reference to it.
    val dialog = createLoadingDialog(false, owner)
    onLoadingDialogCreated?.invoke(dialog)
    dialog?.show()
    // With isShowError false no onError is passed, so a non-zero status or a decode failure passes
    // without a message. Non-2xx codes are still toasted by observeResult.
    val onError: ((String) -> Unit)? = if (isShowError) { msg -> ToastUtils.showError(msg) } else null
    // When dismissLoadingWhenFinish is false, observeResult gets null and never dismisses the
    // dialog. Dismissal is then left to whoever received it through onLoadingDialogCreated.
    observeResult(owner, dialog.takeIf { dismissLoadingWhenFinish }, onFinish, false, onError, true,
        { json.decodeFromString<T>(it) }, onSuccess)
}

inline fun <reified T> Request.request(
    owner: LifecycleOwner,
    noinline onFailure: ((String) -> Unit)? = null,
    noinline onSuccess: (T?, String?) -> Unit,
) = observeHttp(owner, onError = onFailure, onSuccess = onSuccess)

/** 页面（owner）中发出请求 */
inline fun <reified T> LifecycleOwner.request(
    request: Request,
    ignoreData: Boolean = false,
    noinline onFailure: ((String) -> Unit)? = null,
    noinline onSuccess: (T?, String?) -> Unit,
) = request.observeHttp(this, ignoreData = ignoreData, onError = onFailure, onSuccess = onSuccess)

inline fun <reified T> LifecycleOwner.request(
    request: Request,
    noinline onSuccessInit: (T?, String?) -> Unit,
    noinline onError: ((String) -> Unit)?,
) = request.observeHttp(this, onError = onError, onSuccess = onSuccessInit)

/** 页面（owner）中发出请求，ignoreData 时只取消息 */
inline fun <reified T> LifecycleOwner.doRequest(
    request: Request,
    noinline onSuccess: (T?, String?) -> Unit,
    noinline onError: ((String) -> Unit)?,
    ignoreData: Boolean = false,
) = request.observeHttp(this, ignoreData = ignoreData, onError = onError, onSuccess = onSuccess)

/**
 * Has no error callback, so wrapper errors and decode failures are dropped; only non-2xx codes and
 * empty bodies show a toast.
 */
inline fun <reified T> requestByPost(
    request: Request,
    owner: LifecycleOwner,
    noinline onSuccess: (T?, String?) -> Unit,
) = request.observeHttp(owner, onSuccess = onSuccess)

/** 加载框由调用方创建并显示 */
inline fun <reified T> Request.requestData(
    owner: LifecycleOwner,
    dialog: LoadingDialog?,
    ignoreData: Boolean = false,
    noinline onError: ((String) -> Unit)? = null,
    noinline onSuccess: (T?, String?) -> Unit,
) = observeResult(owner, dialog, null, ignoreData, onError, true, { json.decodeFromString<T>(it) }, onSuccess)

/**
 * msgOnly maps to ignoreData: onSuccess then gets null and only the server message.
 */
inline fun <reified T> Request.sure(
    owner: LifecycleOwner,
    msgOnly: Boolean = false,
    noinline onSuccess: (T?, String?) -> Unit,
    noinline onError: ((String) -> Unit)?,
) = observeHttp(owner, ignoreData = msgOnly, onError = onError, onSuccess = onSuccess)

inline fun <reified T> Request.toLifecycle(
    owner: LifecycleOwner,
    ignoreData: Boolean = false,
    noinline failed: ((String) -> Unit)? = null,
    noinline onSuccess: (T?, String?) -> Unit,
) = observeHttp(owner, ignoreData = ignoreData, onError = failed, onSuccess = onSuccess)

/** data 为 fragment 所列条目的列表 */
inline fun <reified T> Request.toList(
    fragment: BaseDataBindingLoadFragment<T, *>,
    noinline onSuccess: (List<T>?, String?) -> Unit,
    noinline onError: ((String) -> Unit)?,
) = observeHttp(fragment, onError = onError, onSuccess = onSuccess)


inline fun <reified T> Request.toWrappedObject(
    fragment: LifecycleOwner,
    noinline onSuccess: (T?, String?) -> Unit,
    noinline onFailure: ((String) -> Unit)?,
) = observeHttp(fragment, onError = onFailure, onSuccess = onSuccess)

/** 列表页的 loadData(请求, 失败回调) { 列表, 消息 -> } */
inline fun <reified T> BaseDataBindingLoadFragment<T, *>.loadData(
    request: Request,
    noinline onErrorMessageHandler: ((String) -> Unit)?,
    noinline onSuccess: (List<T>?, String?) -> Unit,
) = request.toList(this, onSuccess, onErrorMessageHandler)
