/*
 * Shows a project's closeout approval history as a list in a data-binding list fragment. loadData
 * requests the latest audit progress, turns the report into a leading row, tags the last row,
 * hands the list to setListData and then starts a second request whose return-edit records are
 * appended after it. Each request shows a loading dialog that its observer dismisses when the
 * response arrives. The observer checks the HTTP status, parses the body either as a wrapped
 * envelope or directly, and calls a success or error callback. The two observer classes differ
 * only in the type they decode to.
 */
package cn.veltario.projectmanagement.ui_function.project_management.project_closeout

import android.view.View
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntityData
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import kotlinx.serialization.decodeFromString
import unnamed.HttpUtils
import unnamed.ItemApprovedMemoBinding
import unnamed.LoadingDialog
import com.github.kittinunf.result.Result
import unnamed.createErrorHandler
import unnamed.createLoadingDialog
import unnamed.get
import unnamed.getErrorMessage
import unnamed.json
import unnamed.parseResponse
import unnamed.showLongToast
import unnamed.showToast
import unnamed.toLiveData

/**
 * 项目审批备忘录
 */
class ApprovedMemoFragment(private val projectId: Long?): BaseDataBindingLoadFragment<ApprovedMemoEntity, ItemApprovedMemoBinding>() {

    override fun getItemLayoutId() = R.layout.item_approve_and_initiate_a_project_approved_memo

    /**
     * Second request of the load sequence, run only from reloadAfterLoad after the progress list
     * is set; its rows go in through addData, so they follow the progress rows instead of
     * replacing them.
     */
    private fun loadReturnEditList() {
        val requestUrl = "project/completeAudit/findReturnEidtList/v1"

        // Page start 0 and size 1000 fetch everything in one page; records beyond the first 1000
        // are never requested.
        val params = mapOf(
            "projectsId" to projectId, //项目id
            "pageSize" to 1000,
            "pageStart" to 0,
        )
        val error = createErrorCallback()

        // A null response or an empty data list adds nothing, and msg is ignored.
        val loadListCallBack = { data: HttpLoadMoreEntity<ApprovedMemoEntity>?, msg: String? ->
            val getReturnEditList = data?.data
            if(!getReturnEditList.isNullOrEmpty()) {
                getReturnEditList.forEach {
                    // Each returned record has auditDeptName overwritten with text built around
                    // its auditNote and itemType set to -1; the item layout receives these values
                    // through the bound bean.
                    it.auditDeptName = "因${it.auditNote}被"
                    it.itemType = -1
                }
                adapter.addData(getReturnEditList)
            }
        }

        val res = get(requestUrl, params)
        val loadingDialog = createLoadingDialog(false, this)
        loadingDialog?.show()
        // wrapped is true and ignoreData false, so a body with status 0 and non-empty data is
        // decoded into HttpLoadMoreEntity before loadListCallBack runs.
        res.toLiveData().observe(this, ListResponseObserver(loadingDialog, null, false, error,true, loadListCallBack))
    }

    /**
     * Adapter animation is turned off before data is set. If this request fails, its callback
     * never runs, so the return-edit list is not loaded either.
     */
    override fun loadData() {
        adapter.animationEnable = false
        val requestUrl = "project/completeAudit/getLastAuditProgress/v1"

        val params = mapOf(
            "projectsId" to projectId, //项目id
            "pageSize" to 1000,
            "pageStart" to 0,
        )
        val error = createErrorCallback()

        // audit is copied into a mutable list so the report row can be inserted at the front.
        val loadListCallBack = { data: ApprovedMemoEntityData?, msg: String? ->
            var getNormalList = data?.audit?.toMutableList()
            data?.report?.let {
                // The report goes in front only when audit has at least one entry; with a null or
                // empty audit list the report is dropped and lastOrNull gives null, so no row gets
                // itemType 2. Example: 3 audit entries give 4 rows, the report at index 0 with
                // itemType 1 and auditStatus 40, then the audits, the last one with itemType 2.
                if(!getNormalList.isNullOrEmpty()) {
                    it.auditDeptName = it.applyUserName
                    it.auditDate = it.applyTime
                    it.auditStatusName = "发起结案申请"
                    it.auditUserName = null
                    it.itemType = 1
                    it.auditStatus = 40
                    getNormalList.add(0, it)
                }
            }
            val normalMemoEntity = getNormalList?.lastOrNull()
            normalMemoEntity?.itemType = 2
            setListData(getNormalList, msg)
            reloadAfterLoad()
        }

        val res = get(requestUrl, params)
        val loadingDialog = createLoadingDialog(false, this)
        loadingDialog?.show()
        // Same dialog and parsing pattern as loadReturnEditList, but decoding into
        // ApprovedMemoEntityData through ResponseObserver.
        res.toLiveData().observe(this, ResponseObserver(loadingDialog, null, false, error,true, loadListCallBack))
    }

    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.approved_memo)
    }

    override fun bindItem(binding: ItemApprovedMemoBinding, bean: ApprovedMemoEntity, pos: Int) {
        binding.setBean(bean)
    }

    /**
     * Called at the end of loadData's success callback, so the return-edit request starts only
     * after setListData has run.
     */
    private fun reloadAfterLoad() {
        loadReturnEditList()
    }

    /**
     * 请求完成观察者
     */
    private class ListResponseObserver(
        private val loadingDialog: LoadingDialog?,
        private val onStart: (()->Unit)?,
        private val ignoreData: Boolean,
        private val onError: ((String?)->Unit)?,
        private val wrapped: Boolean,
        private val onSuccess: (data: HttpLoadMoreEntity<ApprovedMemoEntity>?, msg: String?)->Unit,
    ) : Observer<Pair<Response?, Result<String, FuelError>?>?> {

        /**
         * The dialog is dismissed first on every emission, success or not; this fragment passes
         * onStart as null.
         */
        override fun onChanged(response: Pair<Response?, Result<String, FuelError>?>?) {
            loadingDialog?.dismiss()
            onStart?.invoke()

            val code = response?.first?.statusCode
            // Only a 2xx status goes on to parsing. With a 2xx status and a null result, no
            // callback fires at all.
            if (code != null && code in 200..299) {
                val result = response?.second
                if(result!=null) {
                    val handleSuccess = JsonResponseHandler(onError, wrapped, ignoreData, onSuccess)
                    val handleError = createErrorHandler(onError)
                    when (result) {
                        is Result.Success -> handleSuccess(result.value)
                        is Result.Failure -> handleError(result.error)
                    }
                }
            }
            else {
                // A null status code also lands here and shows the second message with null
                // appended; 4xx codes get the first. Example: 404 uses the first message, 500 the
                // second.
                val msg = if (code != null && code in 400..499) "发生未知异常 $code" else "服务器开小差啦 $code"
                showToast(msg)
                onError?.invoke(msg)
            }
        }
        
        /**
         * Turns the response body into the success or error callback; any exception thrown while
         * decoding, or by onSuccess itself, is caught and sent to onError.
         */
        private class JsonResponseHandler(
            private val onError: ((String?) -> Unit)?,
            private val wrapped: Boolean,
            private val ignoreData: Boolean,
            private val onSuccess: (data: HttpLoadMoreEntity<ApprovedMemoEntity>?, msg: String?)->Unit,
        ) : (String) -> Unit {

            override fun invoke(resp: String) {
                // An empty body counts as an error and is both shown as a long toast and reported
                // to onError.
                if (resp.isEmpty())  {
                    showLongToast(HttpUtils.getStringById(R.string.response_empty))
                    onError?.invoke(HttpUtils.getStringById(R.string.response_empty))
                    return
                }
                try {
                    // When wrapped, the body is an envelope read by parseResponse; status 0 means
                    // success and any other status sends entity.msg to onError.
                    if (wrapped) {
                        val entity = parseResponse(resp)
                        if (entity.status == 0) {
                            // Empty envelope data, or ignoreData set, still counts as success but
                            // passes null data.
                            if (!entity.data.isNullOrEmpty() && !ignoreData)
                                onSuccess(json.decodeFromString(
                                    entity.data!!
                                ), entity.msg)
                            else onSuccess(null, entity.msg)
                        }
                        else onError?.invoke(entity.msg)
                    }
                    else onSuccess(
                        json.decodeFromString<HttpLoadMoreEntity<ApprovedMemoEntity>>(
                            resp
                        ),
                        null
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    val msg = getErrorMessage(e)
                    // Falls back to the empty-response text when getErrorMessage returns null.
                    onError?.invoke(msg?: HttpUtils.getStringById(R.string.response_empty))
                }
            }

        }

    }
    
    /**
     * Same status checks and dialog handling as ListResponseObserver, decoding into
     * ApprovedMemoEntityData for the progress request.
     */
    private class ResponseObserver(
        private val loadingDialog: LoadingDialog?,
        private val onStart: (()->Unit)?,
        private val ignoreData: Boolean,
        private val onError: ((String?)->Unit)?,
        private val wrapped: Boolean,
        private val onSuccess: (data: ApprovedMemoEntityData?, msg: String?)->Unit,
    ) : Observer<Pair<Response?, Result<String, FuelError>?>?> {

        override fun onChanged(response: Pair<Response?, Result<String, FuelError>?>?) {
            loadingDialog?.dismiss()
            onStart?.invoke()

            val code = response?.first?.statusCode
            if (code != null && code in 200..299) {
                val result = response?.second
                if(result!=null) {
                    val handleSuccess = JsonResponseHandler(onError, wrapped, ignoreData, onSuccess)
                    val handleError = createErrorHandler(onError)
                    when (result) {
                        is Result.Success -> handleSuccess(result.value)
                        is Result.Failure -> handleError(result.error)
                    }
                }
            }
            else {
                val msg = if (code != null && code in 400..499) "发生未知异常 $code" else "服务器开小差啦 $code"
                showToast(msg)
                onError?.invoke(msg)
            }
        }

        /**
         * Follows the list handler's rules for empty bodies, envelopes and exceptions; an
         * exception thrown inside loadData's callback, for instance from setListData, ends up in
         * onError.
         */
        private class JsonResponseHandler(
            private val onError: ((String?) -> Unit)?,
            private val wrapped: Boolean,
            private val ignoreData: Boolean,
            private val onSuccess: (data: ApprovedMemoEntityData?, msg: String?)->Unit,
        ) : (String) -> Unit {

            override fun invoke(resp: String) {
                if (resp.isEmpty())  {
                    showLongToast(HttpUtils.getStringById(R.string.response_empty))
                    onError?.invoke(HttpUtils.getStringById(R.string.response_empty))
                    return
                }
                try {
                    if (wrapped) {
                        val entity = parseResponse(resp)
                        if (entity.status == 0) {
                            if (!entity.data.isNullOrEmpty() && !ignoreData)
                                onSuccess(json.decodeFromString(
                                    entity.data!!
                                ), entity.msg)
                            else onSuccess(null, entity.msg)
                        }
                        else onError?.invoke(entity.msg)
                    }
                    else onSuccess(
                        json.decodeFromString<ApprovedMemoEntityData>(
                            resp
                        ),
                        null
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    val msg = getErrorMessage(e)
                    onError?.invoke(msg?: HttpUtils.getStringById(R.string.response_empty))
                }
            }

        }

    }

}
