/*
 * Deletes one collection note on the server when invoked, as a no-argument action. The entity's id
 * is put into the delete URL, and the success and error callbacks are built from the fragment. The
 * request is turned into LiveData and observed by ResponseObserver while a loading dialog is
 * shown. A second branch instead handles the raw response itself by status class.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import unnamed.HttpUtils
import unnamed.LiveDataUtils
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.ToastUtils

/**
 * Because it implements () -> Unit, an instance can be passed anywhere a no-argument callback such
 * as a confirm handler is expected.
 */
class DeleteNoteAction(
    private val entity: CollectionManagementEntity,
    private val fragment: ProjectManagementCollectionManagementListFragment
) : () -> Unit {
    override fun invoke() {
        val request = RequestBuilder.createRequest("project/projects/collectionNote/delete/v1/${entity.id}")
        val onSuccess = ToastAndReloadCallback(fragment)
        val onError: (String?) -> Unit = ToastErrorCallback(fragment)
        if (fragment != null) {
            val loadingDialog = HttpUtils.createLoadingDialog(false, fragment)
            loadingDialog?.show()
            // Observing with the fragment as lifecycle owner means LiveData delivers the response
            // only while the fragment is started.
            LiveDataUtils.toLiveData(request).observe(fragment, ResponseObserver<CollectionManagementEntity>(loadingDialog, null, true, onError, true, onSuccess))
        } else {
            // Without a lifecycle owner the response is handled in a plain callback
            request.responseString { _, response, result ->
                val onFinish: (() -> Unit)? = null
                onFinish?.invoke()
                // A 4xx status and any other non-2xx status both show an error toast with the code
                // and call onError, while only a 2xx response is parsed. For example, 404 takes
                // the first branch and 503 takes the last.
                when (response.statusCode) {
                    in 400..499 -> {
                        val message = "发生未知异常 ${response.statusCode}"
                        ToastUtils.showError(message)
                        onError.invoke(message)
                    }
                    in 200..299 -> {
                        // A successful transport result goes to the body parser, and a transport
                        // failure is turned into a message for onError.
                        val onBody = ResponseBodyParser(onError, true, true, onSuccess)
                        val onFailure = HttpUtils.createErrorHandler(onError)
                        when (result) {
                            is Result.Success -> {
                                onBody.invoke(result.value)
                            }
                            is Result.Failure -> {
                                onFailure.invoke(result.error)
                            }
                        }
                    }
                    else -> {
                        val message = "服务器开小差啦 ${response.statusCode}"
                        ToastUtils.showError(message)
                        onError.invoke(message)
                    }
                }
            }
        }
    }
}
