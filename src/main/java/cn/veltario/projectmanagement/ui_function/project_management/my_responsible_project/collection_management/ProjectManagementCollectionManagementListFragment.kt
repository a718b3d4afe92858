/*
 * Shows the paged list of collection records for one project and the actions on each record.
 * initData first fetches the project's collection info and stores it in infoViewModel, then calls
 * loadData, so bindItem can read the contract amount; requestData fetches each page. Item and
 * child clicks open other fragments or, after a confirmation dialog, run one of the nested
 * Function0 actions. Those actions post to the server and on success either remove the row locally
 * or call initData to reload everything. Three nested observers turn the Pair of Fuel response and
 * result into a decoded entity or an error message, each for its own payload type.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadMoreFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementInfoEntity
import cn.veltario.projectmanagement.utils.showErrorToast
import cn.veltario.projectmanagement.utils.showToast
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.serialization.decodeFromString
import unnamed.CollectionManagementInfoViewModel
import unnamed.ConfirmDialogUtils
import unnamed.HttpUtils
import unnamed.ItemCollectionManagementBinding
import unnamed.LoadingDialog
import com.github.kittinunf.result.Result
import unnamed.ToastUtils
import unnamed.ViewFactory
import unnamed.createErrorHandler
import unnamed.createLoadingDialog
import unnamed.getErrorMessage
import unnamed.getStringById
import unnamed.json
import unnamed.parseResponse
import unnamed.showDeleteDialog2
import unnamed.toLiveData

/**
 * projectId is interpolated into every request URL and copied into new records; isLocating hides
 * the top bar and is passed to each item binding.
 */
class ProjectManagementCollectionManagementListFragment(
    public val projectId: Long?,
    public val isLocating: Boolean = false
) : BaseDataBindingLoadMoreFragment<CollectionManagementEntity, ItemCollectionManagementBinding>() {

    /**
     * Bound from the root view in onInitViews; its info is written by initData and read by
     * bindItem, so rows bound before info arrives get a null contract amount.
     */
    var infoViewModel: CollectionManagementInfoViewModel? = null

    override fun getRootViewLayoutId(): Int = R.layout.project_management_collection_management_list_fragment

    override fun getLayoutId(): Int = -1

    override fun getItemLayoutId(): Int = R.layout.item_project_management_collection_management_list_fragment

    /**
     * Posts pageStart and pageSize taken from the base class's paging state; the decoded
     * HttpLoadMoreEntity and message go to onDataLoaded with the same isRefresh flag.
     */
    override fun requestData(isRefresh: Boolean) {
        val requestBuilder = HttpUtils.post(
            "project/projects/collectionNote/getState/v1/${projectId}",
            mapOf(
                "pageStart" to currentPage,
                "pageSize" to pageSize
            )
        )
        val onError = createErrorCallback(isRefresh)
        val loadingDialog = createLoadingDialog(false, this)
        // The dialog is shown before observing, and the observer dismisses it as its first step
        // whatever the outcome.
        loadingDialog?.show()
        // Each call builds a new LiveData and observer bound to this fragment's lifecycle, so
        // LiveData stops delivering to it once that lifecycle is destroyed.
        requestBuilder.toLiveData().observe(
            this,
            CollectionListObserver(loadingDialog, null, false, onError, true) { entities, msg ->
                onDataLoaded(isRefresh, entities, msg)
            }
        )
    }

    /**
     * Also called after a report, a withdrawal or an AddCollectionManagement event, so it is the
     * full reload path: info first, then the list.
     */
    override fun initData() {
        val requestBuilder = HttpUtils.get(
            "project/projects/collectionNote/getProjectInfo/v1/${projectId}",
        )
        val onError = createErrorCallback()
        val loadingDialog = createLoadingDialog(false, this)
        loadingDialog?.show()
        requestBuilder.toLiveData().observe(
            this,
            CollectionInfoObserver(loadingDialog, null, false, onError, true) { entity, msg ->
                if (entity != null) {
                    // Info must be stored before loadData so the rows bound during the reload see
                    // the new contract amount.
                    infoViewModel?.info = entity
                    loadData()
                } else {
                    // A successful envelope with a null or empty data field also lands here, with
                    // only the server message, and the list is then not loaded.
                    showErrorToast(requireActivity(), msg)
                }
            }
        )
    }

    override fun bindItem(
        binding: ItemCollectionManagementBinding,
        bean: CollectionManagementEntity,
        position: Int
    ) {
        // contractAmount is the same project-wide value for every row, not a field of the bean.
        binding.isLocating = isLocating
        binding.contractAmount = infoViewModel?.info?.contractAmount
        binding.bean = bean
    }


    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.project_management_function_collection_management)
        // Until this runs, infoViewModel is null and both initData and bindItem skip it through
        // their safe calls.
        infoViewModel = ViewFactory.bindViewModel(viewRoot)
        setItemSpacing(10f)
        if (isLocating) {
            topBar?.visibility = View.GONE
            // When embedded for locating, the content view's top margin is zeroed on its existing
            // params object; the cast throws if those params are not FrameLayout.LayoutParams.
            val lp = viewRoot.findViewById<View>(R.id.content).layoutParams as FrameLayout.LayoutParams
            lp.topMargin = 0
        }

    }

    override fun setupExtraListeners() {
        // Adds a record pre-filled only with this project's id; the list reloads when the
        // AddCollectionManagement event key fires, handled at the end of this method.
        setRightImageButton(R.drawable.ic_systemmessage) {
            val entity = CollectionManagementEntity()
            entity.projectId = projectId
            startFragment(AddCollectionManagement(entity))
        }
        // getOrNull guards against a position outside the current data list, such as after a
        // removal; such clicks do nothing.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = dataList.getOrNull(position)
            bean?.let {
                startFragment(CollectionManagementInfoFragment(bean.id))
            }
        }
        // Child clicks are only reported for view ids registered here; an id handled in the when
        // below but missing from this list would never fire.
        adapter.addChildClickViewIds(
            R.id.fragment_delete_project_information,
            R.id.fragment_collection_management_magnify_progress,
            R.id.fragment_supervise_staff_blacklist_tv,
            R.id.fragment_collection_management_magnify_timeline,
            R.id.fragment_collection_management_magnify_upload_evidence,
            R.id.fragment_collection_management_magnify_confirm_receipt,
            R.id.fragment_collection_management_magnify_generate_invoice,
            R.id.fragment_collection_management_magnify_distribute_receipts,
            R.id.fragment_collection_management_magnify_report
        )
        // Two branches ask for confirmation first (submit and withdraw), one opens the delete
        // dialog, and the rest open fragments that receive the whole bean.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = dataList.getOrNull(position)
            bean?.let {
                when (view.id) {
                    R.id.fragment_delete_project_information -> {
                        showActionSheet(bean, position)
                    }
                    R.id.fragment_collection_management_magnify_progress -> {
                        startFragment(AddCollectionManagement(bean))
                    }
                    R.id.fragment_supervise_staff_blacklist_tv -> {
                        confirmSubmit(bean)
                    }
                    R.id.fragment_collection_management_magnify_timeline -> {
                        confirmWithdraw(bean)
                    }
                    R.id.fragment_collection_management_magnify_upload_evidence -> {
                        startFragment(ApplicationInvoiceFragment(bean))
                    }
                    R.id.fragment_collection_management_magnify_confirm_receipt -> {
                        startFragment(
                            InvoiceCancellationManagementListFragment(bean)
                        )
                    }
                    R.id.fragment_collection_management_magnify_generate_invoice -> {
                        startFragment(CollectionManagementInvoiceVerifyFragment(bean))
                    }
                    R.id.fragment_collection_management_magnify_distribute_receipts -> {
                        startFragment(CollectionAllocationListFragment(bean))
                    }
                    R.id.fragment_collection_management_magnify_report -> {
                        startFragment(InvoiceAuditRecordFragment(bean))
                    }
                }
            }
        }
        // Any CollectionManagementEntity posted under AddCollectionManagement's key triggers a
        // full reload; the posted value itself is ignored.
        LiveEventBus.get(AddCollectionManagement.eventKey(), CollectionManagementEntity::class.java)
            .observe(this) {
                initData()
            }
    }

    /**
     * The position is captured now and used by WithdrawCallback only after the delete succeeds.
     */
    fun showActionSheet(entity: CollectionManagementEntity, position: Int) {
        showDeleteDialog2(
            requireContext(),
            listener = RemoveCollectionAction(entity, this@ProjectManagementCollectionManagementListFragment, position)
        )
    }

    /**
     * Confirming runs DeleteNoteAction, which posts to the revokeReporting endpoint; cancelling
     * does nothing.
     */
    fun confirmWithdraw(bean: CollectionManagementEntity) {
        ConfirmDialogUtils.show(
            requireActivity(),
            message = "确定撤回上报吗？",
            onConfirm = DeleteNoteAction(this@ProjectManagementCollectionManagementListFragment, bean),
            onCancel = {}
        )
    }

    // Deletes the collection record, then drops it from the list
    class RemoveCollectionAction(
        val bean: CollectionManagementEntity,
        val fragment: ProjectManagementCollectionManagementListFragment,
        val position: Int
    ) : Function0<Unit> {
        /**
         * Posts isMobile=1 with skipData set, so the observer never decodes a body and
         * WithdrawCallback receives null data and only the server message.
         */
        override fun invoke() {
            val onError = ErrorToastCallback(fragment)
            val onSuccess = WithdrawCallback(fragment, position)

            val requestBuilder = HttpUtils.post(
                "project/projects/collectionNote/delete/v1/${bean.id}",
                mapOf("isMobile" to 1)
            )
            val loadingDialog = createLoadingDialog(false, fragment)
            loadingDialog?.show()
            requestBuilder.toLiveData().observe(
                fragment,
                ReportResponseObserver(
                    loadingDialog = loadingDialog,
                    onFinish = null,
                    skipData = true,
                    onError = onError,
                    wrapped = true,
                    onSuccess = onSuccess
                )
            )
        }
    }

    /**
     * Posts the revokeReporting request for the bean; on success it shows the server message and
     * calls initData, reloading info and list instead of editing the row locally.
     */
    class DeleteNoteAction(
        val fragment: ProjectManagementCollectionManagementListFragment,
        val bean: CollectionManagementEntity
    ) : Function0<Unit> {
        override fun invoke() {
            val onError = ErrorToastCallback(fragment)
            val onSuccess = { _: ApproveAndInitiateAProjectEntity?, msg: String? ->
                fragment.showToast(fragment.requireContext(), msg)
                fragment.initData()
            }

            val requestBuilder = HttpUtils.post(
                "project/projects/collectionNote/revokeReporting/v1/${bean.id}",
                mapOf("isMobile" to 1)
            )
            val loadingDialog = createLoadingDialog(false, fragment)
            loadingDialog?.show()
            requestBuilder.toLiveData().observe(
                fragment,
                ReportResponseObserver(
                    loadingDialog = loadingDialog,
                    onFinish = null,
                    skipData = true,
                    onError = onError,
                    wrapped = true,
                    onSuccess = onSuccess
                )
            )
        }
    }

    /**
     * Same flow as DeleteNoteAction but against the reporting endpoint; it runs only after the
     * user confirms in confirmSubmit.
     */
    class ConfirmCollectionTask(
        val fragment: ProjectManagementCollectionManagementListFragment,
        val bean: CollectionManagementEntity
    ) : Function0<Unit> {
        override fun invoke() {
            val onError = ErrorToastCallback(fragment)
            val onSuccess = { _: ApproveAndInitiateAProjectEntity?, msg: String? ->
                fragment.showToast(fragment.requireContext(), msg)
                fragment.initData()
            }

            val requestBuilder = HttpUtils.post(
                "project/projects/collectionNote/reporting/v1/${bean.id}",
                mapOf("isMobile" to 1)
            )
            val loadingDialog = createLoadingDialog(false, fragment)
            loadingDialog?.show()
            requestBuilder.toLiveData().observe(
                fragment,
                ReportResponseObserver(
                    loadingDialog = loadingDialog,
                    onFinish = null,
                    skipData = true,
                    onError = onError,
                    wrapped = true,
                    onSuccess = onSuccess
                )
            )
        }
    }

    /**
     * Shared error sink for the three actions: shows the message, which may be null, as an error
     * toast through the fragment.
     */
    class ErrorToastCallback(
        val fragment: ProjectManagementCollectionManagementListFragment
    ) : Function1<String?, Unit> {
        override fun invoke(msg: String?) {
            fragment.showErrorToast(fragment.requireContext(), msg)
        }
    }

    /**
     * Updates the list locally after a delete instead of reloading it.
     */
    class WithdrawCallback(
        val fragment: ProjectManagementCollectionManagementListFragment,
        val position: Int
    ) : Function2<ApproveAndInitiateAProjectEntity?, String?, Unit> {
        override fun invoke(data: ApproveAndInitiateAProjectEntity?, msg: String?) {
            val ctx = fragment.requireContext()
            fragment.showToast(ctx, msg)
            // Removes the row at the position captured when the delete dialog was opened.
            fragment.adapter.removeAt(position)
            // currentPage is set to dataList.size and requestData sends currentPage as pageStart;
            // for example, with 19 rows left the next request posts pageStart 19.
            fragment.currentPage = fragment.dataList.size
            // An empty list switches to the no-more-data state with the normal_none_data string.
            if (fragment.dataList.isEmpty()) fragment.setNoMoreDataById(R.string.normal_none_data)
        }
    }

    /**
     * Observer for list pages: decodes HttpLoadMoreEntity<CollectionManagementEntity> from the
     * response, or reports one error message through onError.
     */
    class CollectionListObserver(
        val loadingDialog: LoadingDialog?,
        val onFinish: (() -> Unit)?,
        val skipData: Boolean,
        val onError: ((String?) -> Unit)?,
        val wrapped: Boolean,
        val onSuccess: (HttpLoadMoreEntity<CollectionManagementEntity>?, String?) -> Unit
    ) : Observer<Pair<Response?, Result<String, FuelError>?>?> {
        /**
         * The dialog is dismissed and onFinish runs before any check, so both happen on success,
         * failure and early return alike.
         */
        override fun onChanged(pairData: Pair<Response?, Result<String, FuelError>?>?) {
            loadingDialog?.dismiss()
            onFinish?.invoke()

            // A null Pair or null Response gives a null status code, which matches no range and
            // falls to the last branch.
            val statusCode = pairData?.first?.statusCode

            when (statusCode) {
                in 200..299 -> {
                    // A 2xx response with no Result returns here with no callback at all, after
                    // the dialog is already gone.
                    val result = pairData?.second ?: return
                    val parseAndCall = fun(bodyStr: String) {
                        // An empty body is an error even on 2xx: it toasts the unknown-error text
                        // and also passes that text to onError.
                        if (bodyStr.isEmpty()) {
                            val msg = getStringById(R.string.http_error_unknown)
                            ToastUtils.showError(msg)
                            onError?.invoke(msg)
                            return
                        }
                        try {
                            // wrapped means the body is an envelope parsed by parseResponse;
                            // status 0 is success, and any other status sends resp.msg to onError.
                            if (wrapped) {
                                val resp = parseResponse(bodyStr)
                                if (resp.status == 0) {
                                    // skipData forces null data even when the envelope carries
                                    // some, so callers that only need the message skip decoding.
                                    if (resp.data.isNullOrEmpty() || skipData) {
                                        onSuccess(null, resp.msg)
                                    } else {
                                        // The data field is a JSON string decoded a second time; a
                                        // type mismatch throws and is caught below.
                                        val data = json.decodeFromString<HttpLoadMoreEntity<CollectionManagementEntity>>(resp.data!!)
                                        onSuccess(data, resp.msg)
                                    }
                                } else {
                                    onError?.invoke(resp.msg)
                                }
                            } else {
                                // Unwrapped bodies are decoded whole and carry no message, so
                                // onSuccess gets null for msg.
                                val data = json.decodeFromString<HttpLoadMoreEntity<CollectionManagementEntity>>(bodyStr)
                                onSuccess(data, null)
                            }
                        } catch (e: Exception) {
                            // Exceptions thrown inside onSuccess are caught here too, since it is
                            // called inside the try, and become an error message.
                            e.printStackTrace()
                            onError?.invoke(getErrorMessage(e) ?: getStringById(R.string.http_error_unknown))
                        }
                    }
                    // Transport failures go to the shared handler built from onError.
                    val errorHandler = createErrorHandler(onError)
                    when (result) {
                        is Result.Success -> parseAndCall(result.value)
                        is Result.Failure -> errorHandler(result.error)
                    }
                }

                in 400..499 -> {
                    // Any 4xx gets a fixed text plus the code; for example, a 404 yields that text
                    // followed by 404, shown as a toast and passed to onError.
                    val msg = "发生未知异常 $statusCode"
                    ToastUtils.showErrorMessage(msg)
                    onError?.invoke(msg)
                }

                else -> {
                    // Everything else, including 1xx, 3xx, 5xx and a missing response, uses the
                    // second fixed text with the code, which prints as null when there was no
                    // response.
                    val msg = "服务器开小差啦 $statusCode"
                    ToastUtils.showErrorMessage(msg)
                    onError?.invoke(msg)
                }
            }
        }
    }

    /**
     * Same steps as CollectionListObserver, but decodes a single CollectionManagementInfoEntity;
     * used by initData.
     */
    class CollectionInfoObserver(
        val loadingDialog: LoadingDialog?,
        val onFinish: (() -> Unit)?,
        val skipData: Boolean,
        val onError: ((String?) -> Unit)?,
        val wrapped: Boolean,
        val onSuccess: (CollectionManagementInfoEntity?, String?) -> Unit
    ) : Observer<Pair<Response?, Result<String, FuelError>?>?> {
        /**
         * Only the decode target differs from the list observer; the status-code ranges, the
         * empty-body rule and the envelope rules are identical.
         */
        override fun onChanged(pairData: Pair<Response?, Result<String, FuelError>?>?) {
            loadingDialog?.dismiss()
            onFinish?.invoke()

            val statusCode = pairData?.first?.statusCode

            when (statusCode) {
                in 200..299 -> {
                    val result = pairData?.second ?: return
                    val parseAndCall = fun(bodyStr: String) {
                        if (bodyStr.isEmpty()) {
                            val msg = getStringById(R.string.http_error_unknown)
                            ToastUtils.showError(msg)
                            onError?.invoke(msg)
                            return
                        }
                        try {
                            if (wrapped) {
                                val resp = parseResponse(bodyStr)
                                if (resp.status == 0) {
                                    if (resp.data.isNullOrEmpty() || skipData) {
                                        onSuccess(null, resp.msg)
                                    } else {
                                        val data = json.decodeFromString<CollectionManagementInfoEntity>(resp.data!!)
                                        onSuccess(data, resp.msg)
                                    }
                                } else {
                                    onError?.invoke(resp.msg)
                                }
                            } else {
                                val data = json.decodeFromString<CollectionManagementInfoEntity>(bodyStr)
                                onSuccess(data, null)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            onError?.invoke(getErrorMessage(e) ?: getStringById(R.string.http_error_unknown))
                        }
                    }
                    val errorHandler = createErrorHandler(onError)
                    when (result) {
                        is Result.Success -> parseAndCall(result.value)
                        is Result.Failure -> errorHandler(result.error)
                    }
                }

                in 400..499 -> {
                    val msg = "发生未知异常 $statusCode"
                    ToastUtils.showErrorMessage(msg)
                    onError?.invoke(msg)
                }

                else -> {
                    val msg = "服务器开小差啦 $statusCode"
                    ToastUtils.showErrorMessage(msg)
                    onError?.invoke(msg)
                }
            }
        }
    }

    /**
     * The three actions all pass skipData true, so in those calls ApproveAndInitiateAProjectEntity
     * is never decoded and onSuccess receives only the message.
     */
    class ReportResponseObserver(
        val loadingDialog: LoadingDialog?,
        val onFinish: (() -> Unit)?,
        val skipData: Boolean,
        val onError: ((String?) -> Unit)?,
        val wrapped: Boolean,
        val onSuccess: (ApproveAndInitiateAProjectEntity?, String?) -> Unit
    ) : Observer<Pair<Response?, Result<String, FuelError>?>?> {
        override fun onChanged(pairData: Pair<Response?, Result<String, FuelError>?>?) {
            loadingDialog?.dismiss()
            onFinish?.invoke()

            val statusCode = pairData?.first?.statusCode

            when (statusCode) {
                in 200..299 -> {
                    // As in the other observers, a 2xx with a missing Result leaves the action
                    // with no toast, no list change and no reload.
                    val result = pairData?.second ?: return
                    val parseAndCall = fun(bodyStr: String) {
                        if (bodyStr.isEmpty()) {
                            val msg = getStringById(R.string.http_error_unknown)
                            ToastUtils.showError(msg)
                            onError?.invoke(msg)
                            return
                        }
                        try {
                            if (wrapped) {
                                val resp = parseResponse(bodyStr)
                                if (resp.status == 0) {
                                    if (resp.data.isNullOrEmpty() || skipData) {
                                        onSuccess(null, resp.msg)
                                    } else {
                                        val data = json.decodeFromString<ApproveAndInitiateAProjectEntity>(resp.data!!)
                                        onSuccess(data, resp.msg)
                                    }
                                } else {
                                    onError?.invoke(resp.msg)
                                }
                            } else {
                                val data = json.decodeFromString<ApproveAndInitiateAProjectEntity>(bodyStr)
                                onSuccess(data, null)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            onError?.invoke(getErrorMessage(e) ?: getStringById(R.string.http_error_unknown))
                        }
                    }
                    val errorHandler = createErrorHandler(onError)
                    when (result) {
                        is Result.Success -> parseAndCall(result.value)
                        is Result.Failure -> errorHandler(result.error)
                    }
                }

                in 400..499 -> {
                    val msg = "发生未知异常 $statusCode"
                    ToastUtils.showErrorMessage(msg)
                    onError?.invoke(msg)
                }

                else -> {
                    val msg = "服务器开小差啦 $statusCode"
                    ToastUtils.showErrorMessage(msg)
                    onError?.invoke(msg)
                }
            }
        }
    }

    /**
     * The body-parsing step of the observers as a standalone function of the raw body string, with
     * no status-code or transport handling, so its caller must already have confirmed a 2xx
     * success.
     */
    class WithdrawResponseHandler(
        val onError: ((String?) -> Unit)?,
        val wrapped: Boolean,
        val skipData: Boolean,
        val onSuccess: (ApproveAndInitiateAProjectEntity?, String?) -> Unit
    ) : Function1<String, Unit> {
        /**
         * Constructor order differs from the observers: wrapped comes before skipData, so
         * positional arguments must follow this order.
         */
        override fun invoke(bodyStr: String) {
            if (bodyStr.isEmpty()) {
                val msg = getStringById(R.string.http_error_unknown)
                ToastUtils.showError(msg)
                onError?.invoke(msg)
                return
            }
            try {
                if (wrapped) {
                    val resp = parseResponse(bodyStr)
                    if (resp.status == 0) {
                        if (resp.data.isNullOrEmpty() || skipData) {
                            onSuccess(null, resp.msg)
                        } else {
                            val data = json.decodeFromString<ApproveAndInitiateAProjectEntity>(resp.data!!)
                            onSuccess(data, resp.msg)
                        }
                    } else {
                        onError?.invoke(resp.msg)
                    }
                } else {
                    val data = json.decodeFromString<ApproveAndInitiateAProjectEntity>(bodyStr)
                    onSuccess(data, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError?.invoke(getErrorMessage(e) ?: getStringById(R.string.http_error_unknown))
            }
        }
    }

    /**
     * Reporting is confirmed first; only the confirm path runs ConfirmCollectionTask, which posts
     * to the reporting endpoint and reloads on success.
     */
    fun confirmSubmit(bean: CollectionManagementEntity) {
        ConfirmDialogUtils.show(
            requireActivity(),
            message = "上报后不可修改，确定上报吗？",
            onConfirm = ConfirmCollectionTask(this@ProjectManagementCollectionManagementListFragment, bean),
            onCancel = {}
        )
    }

}
