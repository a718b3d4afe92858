/*
 * Turns one delivered HTTP response into callbacks that carry a list of collection allocation
 * entries. onChanged dismisses the loading dialog and runs onStart. It then sends a 2xx body to
 * CollectionListParser and a transport failure to the HttpUtils error handler. Any other status is
 * shown as a toast and passed to onError.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.entity.project_management.CollectionAllocationListEntity
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import unnamed.HttpUtils
import unnamed.LoadingDialog
import com.github.kittinunf.result.Result
import unnamed.ToastUtils

/**
 *
 * 回款分配列表 - list Observer
 *
 *
 * */

 class CollectionListObserver(
    private val loadingDialog: LoadingDialog? = null,  // 加载中 弹窗
    private val onStart: (() -> Unit)? = null,         // 收到response回调
    private val keepEmptyData: Boolean = false,        // 保留空数据
    private val onError: ((String?) -> Unit)? = null,   // 错误回调
    private val wrapped: Boolean = true,               // 符合返回体规范
    private val onSuccess: (List<CollectionAllocationListEntity>?, msg: String?) -> Unit,  // 成功回调
) : Observer<Pair<Response, Result<String, FuelError>?>?> {

    override fun onChanged(value: Pair<Response, Result<String, FuelError>?>?) {
        loadingDialog?.dismiss()
        onStart?.invoke()
        // The 400..499 branch and the final branch differ only in their message text. A missing
        // response maps to status 0 and takes the else branch, and so does a status such as 302,
        // which lies outside both ranges.
        if ((value?.first?.statusCode ?: 0) in 200..299) {
            value?.second?.fold(
                success = {
                    CollectionListParser(onError, wrapped, keepEmptyData, onSuccess).invoke(it)
                },
                failure = {
                    HttpUtils.createErrorHandler(onError).invoke(it)
                }
            )
        } else if ((value?.first?.statusCode ?: 0) in 400..499) {
            val msg = "发生未知异常 ${value?.first?.statusCode}"
            ToastUtils.showError(msg)
            onError?.invoke(msg)
        } else {
            val msg = "服务器开小差啦 ${value?.first?.statusCode}"
            ToastUtils.showError(msg)
            onError?.invoke(msg)
        }
    }
}
