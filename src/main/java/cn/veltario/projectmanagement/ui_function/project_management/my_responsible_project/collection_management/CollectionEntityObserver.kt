/*
 * Turns one delivered HTTP response into callbacks that carry a single collection note entity.
 * onChanged first dismisses the optional loading dialog and runs onStart. It then branches on the
 * status code: a 2xx body goes to CollectionEntityParser, a transport failure goes to the
 * HttpUtils error handler, and any other status is shown as a toast and passed to onError.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import unnamed.HttpUtils
import unnamed.LoadingDialog
import com.github.kittinunf.result.Result
import unnamed.ToastUtils

/**
 * 催收回款通知书   Observer
 */
internal class CollectionEntityObserver(
    private val loadingDialog: LoadingDialog? = null,  // 加载中 弹窗
    private val onStart: (() -> Unit)? = null,         // 收到response回调
    private val keepEmptyData: Boolean = false,        // 保留空数据
    private val onError: ((String?) -> Unit)? = null,   // 错误回调
    private val wrapped: Boolean = true,               // 符合返回体规范
    private val onSuccess: (CollectionManagementEntity?, String?) -> Unit,
) : Observer<Pair<Response, Result<String, FuelError>?>?> {
    override fun onChanged(pair: Pair<Response, Result<String, FuelError>?>?) {
        loadingDialog?.dismiss()
        onStart?.invoke()
        // A null pair or response counts as status 0, so it takes the final else branch, and a
        // null pair gives a message ending in "null". If the status is 2xx but the result is null,
        // no callback runs after onStart.
        if ((pair?.first?.statusCode ?: 0) in 200..299) {
            pair?.second?.fold(
                success = {
                    CollectionEntityParser(
                        onError,
                        wrapped,
                        keepEmptyData,
                        onSuccess
                    ).invoke(it)
                },
                failure = {
                    HttpUtils.createErrorHandler(onError).invoke(it)
                }
            )
        } else if ((pair?.first?.statusCode ?: 0) in 400..499) {
            val msg = "发生未知异常 ${pair?.first?.statusCode}"
            ToastUtils.showError(msg)
            onError?.invoke(msg)
        } else {
            val msg = "服务器开小差啦 ${pair?.first?.statusCode}"
            ToastUtils.showError(msg)
            onError?.invoke(msg)
        }
    }
}
