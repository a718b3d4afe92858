/*
 * Confirms one collection entry by sending a GET with the entity's id, and routes the reply to a
 * success callback and an error toast callback, both built from the fragment. With a fragment, it
 * shows a loading dialog and observes the response through the fragment's lifecycle. Otherwise,
 * the raw Fuel callback goes to ResponseHandler.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import unnamed.createLoadingDialog
import unnamed.httpGet
import unnamed.responseLiveData

/**
 * 用于接口确认回款
 */
class ConfirmCollectionTask(
    val entity: CollectionManagementEntity,

    private val fragment: ProjectManagementCollectionManagementListFragment
) : () -> Unit {
    override fun invoke() {
        // The entry id is the last path segment, so an entity id of 42 ends the path in /v1/42.
        val request = httpGet("project/projects/collectionNoteConfirm/reporting/v1/${entity.id}")
        val onSuccess = ToastAndReloadCallback(fragment)
        val onError = ToastErrorCallback(fragment)
        if (fragment != null) {
            val loadingDialog = createLoadingDialog(false, fragment)
            loadingDialog?.show()
            request.responseLiveData().observe(
                fragment,
                ResponseObserver<CollectionManagementEntity>(loadingDialog, null, true, onError, true, onSuccess)
            )
        } else {
            request.responseString(ResponseHandler(null, true, onError, true, onSuccess))
        }
    }
}
