/*
 * Shows a project's approval history as one list. loadData requests the latest audit progress. It
 * puts the project report at the front as the application step and marks the last audit step. It
 * then calls fetchReturnEditList, which appends the returned-for-editing records after that
 * timeline. The two nested observers share one flow: close the loading dialog, route by HTTP
 * status, then either decode the JSON body into the typed entity for onSuccess or pass a message
 * to onError.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management

import android.view.View
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntityData
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import kotlinx.serialization.decodeFromString
import unnamed.ItemApprovedMemoBinding as ApprovedMemoBinding
import unnamed.HttpUtils
import unnamed.LoadingDialog
import com.github.kittinunf.result.Result
import unnamed.ToastUtils
import unnamed.asLiveData
import unnamed.createRequest

/**
 * The project entity comes in through the constructor, and its id keys both requests, so each
 * instance serves exactly one project.
 */
class ProjectManagementApprovedMemoFragment(val entity: ApproveAndInitiateAProjectEntity) :
    BaseDataBindingLoadFragment<ApprovedMemoEntity, ApprovedMemoBinding>() {

    /**
     * Only the title is set here; list setup and item binding come from the data-binding base
     * class.
     */
    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.title_approval_memo)
    }

    /**
     * Each row binds its whole ApprovedMemoEntity to the item layout, so the layout reads itemType
     * and the audit fields itself.
     */
    override fun bindItem(binding: ApprovedMemoBinding, bean: ApprovedMemoEntity, position: Int) {
        binding.setBean(bean)
    }

    /**
     * The two requests run in sequence: the return-edit request starts only inside the first
     * request's success callback. If the first request fails, the returned records are never
     * fetched.
     */
    override fun loadData() {
        // With animation off, the rows appended later by fetchReturnEditList appear without the
        // adapter's item animation.
        adapter.animationEnable = false
        val request =
            createRequest(
                "project/projects/baseInfoAudit/getLastAuditProgress/v1",
                mapOf(
                    "projectsId" to entity.id
                )
            )
        val onError = httpErrorHandler()
        // The dialog factory may return null, so both show and the observer's dismiss use safe
        // calls.
        val progress = HttpUtils.createLoadingDialog(false, this)
        progress?.show()
        // Observing with the fragment as lifecycle owner ties the callback to this fragment's
        // lifecycle.
        val call = request.asLiveData()

        call.observe(
            this,
            ResponseObserver(
                progress,
                onSuccess = { it, msg ->
                    val list = it?.audit?.toMutableList()
                    val report = it?.report
                    // The project report becomes the first step of the audit timeline
                    if (report != null && !list.isNullOrEmpty()) {
                        // The report is rewritten in place so it reads like an audit step: the
                        // applicant's name fills the department slot and the application time
                        // fills the date. The fixed label and status also apply, and itemType 1
                        // marks it as the head row.
                        report.apply {
                            auditDeptName = applyUserName
                            auditDate = applyTime
                            auditStatusName = "发起立项申请"
                            auditUserName = null
                            itemType = 1
                            auditStatus = 40
                        }
                        // For example, audit [A, B] plus report R becomes [R, A, B], and B then
                        // gets itemType 2. If the audit list is empty or null, R is dropped and
                        // only loadList runs.
                        list.add(0, report)
                    }
                    list?.lastOrNull()?.itemType = 2
                    loadList(list, msg)
                    fetchReturnEditList()
                },
                onError = onError
            )
        )
    }

    /**
     * pageSize 1000 with pageStart 0 pulls every returned record in one page, so this request has
     * no load-more paging.
     */
    fun fetchReturnEditList() {
        val request =
            createRequest(
                "project/projects/baseInfoAudit/findReturnEidtList/v1",
                mapOf(
                    "projectsId" to entity.id,
                    "pageSize" to 1000,
                    "pageStart" to 0
                )
            )

        val onError = httpErrorHandler()
        // A second loading dialog is created here because the first one was already dismissed when
        // its response arrived.
        val progress = HttpUtils.createLoadingDialog(false, this@ProjectManagementApprovedMemoFragment)
        progress?.show()
        val call =
            request.asLiveData()

        call.observe(
            this@ProjectManagementApprovedMemoFragment,
            ListResponseObserver(
                progress,
                onError = onError,
                onSuccess = { it, _ ->

                    it?.data?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                        list.forEach { itr ->
                            itr.apply {
                                // The audit note is woven into a phrase that reuses the department
                                // field. A null note would be interpolated as the text "null".
                                this.auditDeptName = "因${auditNote}被"
                                // itemType -1 sets these rows apart from the report row (1) and
                                // the last audit row (2).
                                this.itemType = -1
                            }
                        }
                        // Records are appended after the timeline already loaded. An empty or null
                        // result leaves the list unchanged.
                        adapter.addData(list)
                    }
                }
            )
        )
    }

    /**
     * Every row, of any itemType, inflates this single layout.
     */
    override fun getItemLayoutId(): Int = R.layout.item_approve_and_initiate_a_project_approved_memo

    /**
     * Turns a LiveData pair of raw response and Fuel result into an ApprovedMemoEntityData
     * callback. onError is optional, so failures can go unreported when it is omitted.
     */
    class ResponseObserver(
        private val loading: LoadingDialog?,
        private val onFinish: (() -> Unit)? = null,
        private val nullEmptyData: Boolean = false,
        private val onError: ((String?) -> Unit)? = null,
        private val verifyResponseCode: Boolean = true,
        private val onSuccess: (ApprovedMemoEntityData?, String?) -> Unit,
    ) : Observer<Pair<Response?, Result<String, FuelError>?>?> {
        // Decodes a successful response body and hands it to onSuccess, or reports the failure to onError
        class ResponseParser(
            private val onError: ((String?) -> Unit)? = null,
            private val verifyResponseCode: Boolean = true,
            private val nullEmptyData: Boolean = false,
            private val onSuccess: (ApprovedMemoEntityData?, String?) -> Unit,
        ) : (String) -> Unit {
            /**
             * Exactly one of onSuccess or onError fires per call, except when onError is null.
             */
            override fun invoke(data: String) {
                // An empty body is the only failure here that also shows a toast itself.
                if (data.isEmpty()) {
                    ToastUtils.show(HttpUtils.getStringById(R.string.server_returns_no_data))
                    onError?.invoke(HttpUtils.getStringById(R.string.server_returns_no_data))
                    return
                }
                try {
                    // When verification is on, the body is read as a status/msg/data envelope, and
                    // data holds the entity as a nested JSON string.
                    if (verifyResponseCode) {
                        val body = HttpUtils.parseResponse(data)
                        if (body.status == 0) {
                            // nullEmptyData forces a null payload even when data is present, while
                            // still reporting success with the message.
                            if (body.data.isNullOrEmpty() || nullEmptyData) {
                                onSuccess(null, body.msg)
                            } else {
                                onSuccess(
                                    HttpUtils.json.decodeFromString<ApprovedMemoEntityData>(body.data!!),
                                    body.msg
                                )
                            }
                        } else {
                            // A non-zero status hands the server's msg to onError without any
                            // toast.
                            onError?.invoke(body.msg)
                        }
                    } else {
                        // Without verification, the whole body must be the entity JSON, and no
                        // message is passed on.
                        onSuccess(HttpUtils.json.decodeFromString<ApprovedMemoEntityData>(data), null)
                    }

                } catch (e: Exception) {
                    // Any decoding or parsing exception ends up here and is turned into a message,
                    // with the no-data string as the fallback.
                    e.printStackTrace()
                    onError?.invoke(
                        HttpUtils.getErrorMessage(e) ?: HttpUtils.getStringById(
                            R.string.server_returns_no_data
                        )
                    )
                }
            }
        }
        /**
         * The dialog is dismissed and onFinish runs before the status is examined, so both happen
         * for every outcome.
         */
        override fun onChanged(value: Pair<Response?, Result<String, FuelError>?>?) {
            loading?.dismiss()
            onFinish?.invoke()

            val response = value?.first
            val result = value?.second
            // A null response gives a null status code, which matches neither range and falls into
            // the else branch.
            when (response?.statusCode) {
                in 200..299 -> {
                    // A 2xx response with a null result triggers no callback at all.
                    result?.let {
                        val onSuccessHandler = ResponseParser(onError, verifyResponseCode, nullEmptyData, onSuccess)
                        val onErrorHandler = HttpUtils.createErrorHandler(onError)
                        when (it) {
                            is Result.Success -> onSuccessHandler(it.value)
                            is Result.Failure -> onErrorHandler(it.error)
                        }
                    }
                }

                in 400..499 -> {
                    // Any 4xx status shows the code in an error toast and forwards the same text
                    // to onError.
                    val error = "发生未知异常 ${response?.statusCode}"
                    ToastUtils.showError(error)
                    onError?.invoke(error)
                }

                else -> {
                    // Covers 5xx, 1xx, 3xx and a missing response alike.
                    val error = "服务器开小差啦 ${response?.statusCode}"
                    ToastUtils.showError(error)
                    onError?.invoke(error)
                }
            }
        }

    }

    /**
     * Mirrors ResponseObserver but decodes a paged HttpLoadMoreEntity of memo items. Here onError
     * has no default, so callers must pass it, even if only as null.
     */
    class ListResponseObserver(
        private val loading: LoadingDialog?,
        private val onFinish: (() -> Unit)? = null,
        private val nullEmptyData: Boolean = false,
        private val onError: ((String?) -> Unit)?,
        private val verifyResponseCode: Boolean = true,
        private val onSuccess: (HttpLoadMoreEntity<ApprovedMemoEntity>?, String?) -> Unit
    ) : Observer<Pair<Response?, Result<String, FuelError>?>?> {
        // Decodes a successful paged response body and hands it to onSuccess, or reports the failure to onError
        class ListResponseParser(
            private val onError: ((String?) -> Unit)? = null,
            private val verifyResponseCode: Boolean = true,
            private val nullEmptyData: Boolean = false,
            private val onSuccess: (HttpLoadMoreEntity<ApprovedMemoEntity>?, String?) -> Unit,
        ) : (String) -> Unit {
            /**
             * Follows the same empty-body, envelope and exception rules as ResponseParser.invoke.
             */
            override fun invoke(data: String) {
                if (data.isEmpty()) {
                    ToastUtils.show(HttpUtils.getStringById(R.string.server_returns_no_data))
                    onError?.invoke(HttpUtils.getStringById(R.string.server_returns_no_data))
                    return
                }
                try {
                    if (verifyResponseCode) {
                        val body = HttpUtils.parseResponse(data)
                        if (body.status == 0) {
                            // A successful status with empty data yields onSuccess(null, msg);
                            // fetchReturnEditList then adds nothing.
                            if (body.data.isNullOrEmpty() || nullEmptyData) {
                                onSuccess(null, body.msg)
                            } else {
                                onSuccess(
                                    HttpUtils.json.decodeFromString<HttpLoadMoreEntity<ApprovedMemoEntity>>(body.data!!),
                                    body.msg
                                )
                            }
                        } else {
                            onError?.invoke(body.msg)
                        }
                    } else {
                        // With verification off, the raw body must itself be the paged JSON.
                        onSuccess(HttpUtils.json.decodeFromString<HttpLoadMoreEntity<ApprovedMemoEntity>>(data), null)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    onError?.invoke(
                        HttpUtils.getErrorMessage(e) ?: HttpUtils.getStringById(
                            R.string.server_returns_no_data
                        )
                    )
                }
            }
        }

        /**
         * Like ResponseObserver.onChanged, it finishes the dialog and onFinish first and then
         * branches on status.
         */
        override fun onChanged(value: Pair<Response?, Result<String, FuelError>?>?) {
            loading?.dismiss()
            onFinish?.invoke()

            val response = value?.first
            val result = value?.second
            // Only 200 through 299 reach the parser; every other code, or none, ends as an error
            // message.
            when (response?.statusCode) {
                in 200..299 -> {
                    result?.let {
                        val onSuccessHandler =
                            ListResponseParser(onError, verifyResponseCode, nullEmptyData, onSuccess)
                        val onErrorHandler = HttpUtils.createErrorHandler(onError)
                        when (it) {
                            is Result.Success -> onSuccessHandler(it.value)
                            is Result.Failure -> onErrorHandler(it.error)
                        }
                    }
                }

                in 400..499 -> {
                    val error = "发生未知异常 ${response?.statusCode}"
                    ToastUtils.showError(error)
                    onError?.invoke(error)
                }

                else -> {
                    val error = "服务器开小差啦 ${response?.statusCode}"
                    ToastUtils.showError(error)
                    onError?.invoke(error)
                }
            }
        }
    }
}
