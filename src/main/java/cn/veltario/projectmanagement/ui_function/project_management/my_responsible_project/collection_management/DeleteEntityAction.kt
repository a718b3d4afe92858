/*
 * Deletes one collection-management entity by its id and reports the result to the list fragment.
 * The request is turned into LiveData and observed with the fragment as lifecycle owner, with a
 * loading dialog shown first. WithdrawCallback receives success for the given position, and
 * ErrorToastCallback receives failures. The other branch sends the request directly and dispatches
 * on the status code the same way CollectionInfoObserver does.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management.ProjectManagementCollectionManagementListFragment.ReportResponseObserver
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management.ProjectManagementCollectionManagementListFragment.WithdrawCallback
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management.ProjectManagementCollectionManagementListFragment.WithdrawResponseHandler
import unnamed.HttpUtils
import unnamed.LiveDataUtils
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.ToastUtils

class DeleteEntityAction(
    private val entity: CollectionManagementEntity,
    private val fragment: ProjectManagementCollectionManagementListFragment,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        // Fuel sends nothing when a request is only built; it goes out through one of the two
        // branches below.
        val request = RequestBuilder
            .request("project/projects/collectionNote/deletEntity/v1/${entity.id}")

        val onSuccess = WithdrawCallback(fragment, position)
        val onError = ErrorToastCallback(fragment)

        when {
            fragment != null -> {
                // The dialog is shown before observing so that it is visible while the request
                // runs, and it is handed to the observer.
                val loadingDialog = HttpUtils.createLoadingDialog(false, fragment)
                loadingDialog?.show()

                // Observing with the fragment as owner ties delivery to the fragment's lifecycle,
                // so the observer stops receiving once the fragment is destroyed.
                LiveDataUtils
                    .toLiveData(request)
                    .observe(
                        fragment,
                        ReportResponseObserver(loadingDialog, null, false, onError, wrapped = true, onSuccess)
                    )
            }

            else -> request.responseString { _, response, result ->
                when (response.statusCode) {
                    in 200..299 -> WithdrawResponseHandler(onError, true, false, onSuccess).let { handleData ->
                        HttpUtils.createErrorHandler(onError).let { handleError ->
                            when (result) {
                                is Result.Success -> {
                                    handleData(result.value)
                                }

                                is Result.Failure -> {
                                    handleError(result.error)
                                }
                            }
                        }
                    }

                    in 400..499 -> {
                        // For a 4xx code, the message (for example, the fixed text plus 404) is
                        // both toasted and passed to onError.
                        val message =
                            "发生未知异常 ${response.statusCode}"
                        ToastUtils.showError(message)
                        onError(message)
                    }

                    else -> {
                        val message =
                            "服务器开小差啦 ${response.statusCode}"
                        ToastUtils.showError(message)
                        onError(message)
                    }
                }
            }
        }
    }
}
