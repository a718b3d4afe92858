/*
 * Reports one project's simple audit record to the server, using the entity's id as the key. The
 * outcome goes to a success callback or an error callback, both built from the list fragment and
 * the row index. When a fragment is present, a loading dialog is shown and the response is
 * observed as LiveData tied to the fragment's lifecycle. The other branch parses the response
 * inline: the HTTP status chooses the path, the envelope's status field decides success, and any
 * data is decoded into the entity.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import kotlinx.serialization.decodeFromString
import com.github.kittinunf.result.Result
import unnamed.HttpUtils
import unnamed.RequestBuilder
import unnamed.ToastUtils
import com.github.kittinunf.fuel.livedata.liveDataResponseString
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.EntityResponseObserver as ReportResponseObserver
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.ErrorToastHandler as ReportErrorHandler

/**
 * @description: 上报项目简易审核记录
*/
class ReportSimpleAuditTask(
    private val entity: ApproveAndInitiateAProjectEntity,
    private val fragment: ApproveAndInitiateAProjectListFragment?,
    private val index: Int,
): () -> Unit {

    override fun invoke() {
        val request = RequestBuilder.createRequest("project/projects/simpleAuditRecord/report/v1", mapOf("projectsId" to entity.id))
        // The success callback receives the decoded entity, or null when the server sent no data,
        // together with the server message.
        val onSuccess: (ApproveAndInitiateAProjectEntity?, String?) -> Unit = EntityResultHandler(fragment!!, index)
        val onError = ReportErrorHandler(fragment!!)
        if (fragment != null) {
            val loadingDialog = HttpUtils.createLoadingDialog(false, fragment)
            loadingDialog?.show()
            // With the fragment as lifecycle owner, LiveData delivers the response only while the
            // fragment is active and removes the observer when the fragment is destroyed.
            request.liveDataResponseString().observe(fragment, ReportResponseObserver(loadingDialog, null, false, onError, true, onSuccess))
        } else {
            request.responseString { _, response, result ->
                val statusCode = response.statusCode
                // Only 2xx responses reach body parsing. A 4xx or any other code, such as 500,
                // gets a toast and an error callback that includes the code in its message.
                if (statusCode in 200..299) {
                    val onData: (String) -> Unit = onData@{ data: String ->
                        if (data.isEmpty()) {
                            ToastUtils.showMessage(HttpUtils.getStringById(R.string.unexpected_exceptions_occur))
                            onError(HttpUtils.getStringById(R.string.unexpected_exceptions_occur))
                            return@onData
                        }
                        try {
                            val entityString = HttpUtils.parseResponse(data)

                            // Status 0 in the parsed envelope means the server handled the
                            // request. A null or empty data field still counts as success and
                            // passes null as the entity.
                            if (entityString.status == 0) {
                                // 服务器处理成功
                                if (entityString.data.isNullOrEmpty()) {
                                    // 服务端未返回数据
                                    onSuccess.invoke(null, entityString.msg)
                                } else {
                                    // 服务端返回了数据
                                    onSuccess.invoke(
                                        HttpUtils.getJson().decodeFromString<ApproveAndInitiateAProjectEntity>(entityString.data!!),
                                        entityString.msg
                                    )
                                }
                            } else {
                                // 服务器处理失败
                                onError(entityString.msg)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val errorMessage = HttpUtils.getErrorMessage(e) ?: HttpUtils.getStringById(R.string.unexpected_exceptions_occur)
                            onError(errorMessage)
                        }
                    }
                    val onFailure = HttpUtils.wrapFailureHandler(onError)
                    // A 2xx status can still carry a Fuel failure result, which goes through the
                    // wrapped failure handler instead of being parsed.
                    when (result) {
                        is Result.Success -> onData(result.value)
                        is Result.Failure -> onFailure(result.error)
                    }
                } else if (statusCode in 400..499) {
                    val message = "发生未知异常 $statusCode"
                    ToastUtils.showHttpError(message)
                    onError(message)
                } else {
                    val message = "服务器开小差啦 $statusCode"
                    ToastUtils.showHttpError(message)
                    onError(message)
                }
            }
        }
    }

}
