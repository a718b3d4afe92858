/*
 * Shows a project's payment records as a paged list under a header that holds the project's
 * payment info. initData fetches that info first, and only a decoded, non-null result fills the
 * header binding and calls loadData. The list pages are then fetched by requestData. Both requests
 * go through near-identical observers that dismiss the loading dialog, branch on HTTP status,
 * unwrap an HttpEntity envelope and decode its payload. Every row reads contractAmount from the
 * header's info, and a payment event from AddPaymentManagementFragment resets paging and reloads.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.payment

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.base.BaseDataBindingLoadMoreFragment
import cn.veltario.projectmanagement.entity.HttpEntity
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.payment.PaymentInfoEntity
import cn.veltario.projectmanagement.entity.payment.ProjectsPayment
import cn.veltario.projectmanagement.utils.showToast
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.serialization.decodeFromString
import unnamed.BindingUtils
import unnamed.HttpUtils
import unnamed.LoadingDialog
import unnamed.Logger
import unnamed.PaymentHeaderBinding
import unnamed.PaymentItemBinding
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.asLiveData

/**
 * projectId is placed into both request URLs with string templates, so a null id becomes the
 * literal text "null" in the path. isLocating only changes how onInitViews lays out the top of the
 * screen.
 */
class ProjectManagementPaymentManagementListFragment(
    private val projectId: Long?,
    private val isLocating: Boolean = false
) : BaseDataBindingLoadMoreFragment<ProjectsPayment, PaymentItemBinding>() {
    /**
     * Null until onInitViews binds the root view, so bindItem and the info callback reach it only
     * through safe calls.
     */
    private var binding: PaymentHeaderBinding? = null

    override fun getLayoutId() = -1

    override fun getRootViewLayoutId() = 2131427606

    override fun getItemLayoutId() = 2131427496

    override fun requestData(isRefresh: Boolean) {
        // projectId travels both in the path and in the POST body, next to currentPage and
        // pageSize, which are read at call time.
        val url = "project/projects/payment/getListByProjectId/v1/${projectId}"
        val params = mapOf(
            "projectId" to projectId,
            "pageStart" to currentPage,
            "pageSize" to pageSize
        )

        val http =
            RequestBuilder.post(url, params)
        // Forwards the decoded page or null, the server message and isRefresh unchanged to
        // onDataLoaded.
        val onSuccess = { it: HttpLoadMoreEntity<ProjectsPayment>?, msg: String? ->
            onDataLoaded(isRefresh, it, msg)
        }
        val onError = createErrorCallback(isRefresh)
        val loadingDialog = HttpUtils.createLoadingDialog(false, this)
        loadingDialog?.show()
        // The fragment is the lifecycle owner, and the observer dismisses the dialog shown above
        // as soon as it receives a value.
        http.asLiveData().observe(
            this, ListResultObserver(loadingDialog, null, false, onError, true, onSuccess)
        )
    }

    /**
     * This file always constructs it with requireData false and hasEnvelope true, so each reply is
     * treated as an HttpEntity whose data holds a HttpLoadMoreEntity of ProjectsPayment.
     */
    private class ListResultObserver(
        private val loadingDialog: LoadingDialog? = null,
        private val onStart: (() -> Unit)? = null,
        private val requireData: Boolean = false,
        private val onError: ((String?) -> Unit)? = null,
        private val hasEnvelope: Boolean = true,
        private val onSuccess: ((HttpLoadMoreEntity<ProjectsPayment>?, String?) -> Unit)
    ) : Observer<Pair<Response, Result<String, FuelError>>?> {
        /**
         * The dialog is dismissed before any branch runs, so every outcome closes it. A null pair
         * yields a null statusCode, which lies in neither range and so falls to the last branch,
         * reporting "null" as the code.
         */
        override fun onChanged(raw: Pair<Response, Result<String, FuelError>>?) {
            loadingDialog?.dismiss()
            onStart?.invoke()
            val response = raw?.first
            val statusCode = response?.statusCode
            // For example, 204 takes this branch, 404 takes the next one, and 302 or 503 fall to
            // the last.
            if (statusCode in 200..299) {
                raw?.second?.let { result ->
                    val handleSuccess: (String) -> Unit = handleSuccess@{ data ->
                        if (data.isEmpty()) {
                            Logger.debug(HttpUtils.getString(2131689580))
                            onError?.invoke(HttpUtils.getString(2131689580))
                            return@handleSuccess
                        }
                        try {
                            // The body is wrapped in an HttpEntity carrying status, message and payload
                            if (hasEnvelope) {
                                val entity: HttpEntity = HttpUtils.parseHttpEntity(data)
                                // Only status 0 counts as success, and any other status hands the
                                // server's msg to onError.
                                if (entity.status == 0) {
                                    // A null or empty data field still counts as success, but
                                    // onSuccess receives null for the page.
                                    if (!entity.data.isNullOrEmpty() && !requireData) {
                                        val json = HttpUtils.json
                                        onSuccess(
                                            json.decodeFromString<HttpLoadMoreEntity<ProjectsPayment>>(entity.data!!),
                                            entity.msg
                                        )
                                    } else {
                                        onSuccess(null, entity.msg)
                                    }
                                } else {
                                    onError?.invoke(entity.msg)
                                }
                            } else {
                                val json = HttpUtils.json
                                onSuccess(json.decodeFromString<HttpLoadMoreEntity<ProjectsPayment>>(data), null)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val message = HttpUtils.errorMessage(e)
                            onError?.invoke(message ?: HttpUtils.getString(2131689580))
                        }
                    }
                    // A transport-level Result.Failure is passed to a handler built from the same
                    // onError.
                    val handleFailure = HttpUtils.createFailureHandler(onError)
                    when (result) {
                        is Result.Success -> handleSuccess(result.value)
                        is Result.Failure -> handleFailure(result.error)
                    }
                }
            } else if (statusCode in 400..499) {
                // Both non-2xx branches log the message and pass it to onError, with the status
                // code appended.
                val message = "\u53d1\u751f\u672a\u77e5\u5f02\u5e38 ${response?.statusCode}"
                Logger.error(message)
                onError?.invoke(message)
            } else {
                val message = "\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u5566 ${response?.statusCode}"
                Logger.error(message)
                onError?.invoke(message)
            }
        }
    }

    /**
     * Every row copies contractAmount from the header's info, so rows bound before the info
     * arrives get null.
     */
    override fun bindItem(itemBinding: PaymentItemBinding, bean: ProjectsPayment, position: Int) {
        itemBinding.contractAmount = binding?.info?.contractAmount
        itemBinding.setBean(bean)
    }

    override fun initData() {
        val url = "project/projects/payment/getProjectInfo/v1/${projectId}"
        val http = RequestBuilder.get(url)

        // A decoded bean fills the header and only then starts the list, so the list is never
        // requested without info. A null bean shows the server message as a toast and leaves the
        // list unloaded.
        val onSuccess = { bean: PaymentInfoEntity?, msg: String? ->
            bean?.let {
                binding?.setInfo(it)
                loadData()
            } ?: showToast(requireActivity(), msg)
        }
        val onError = createErrorCallback()
        val loadingDialog = HttpUtils.createLoadingDialog(false, this@ProjectManagementPaymentManagementListFragment)
        loadingDialog?.show()
        http.asLiveData().observe(
            this,
            InfoResultObserver(loadingDialog, null, false, onError, true, onSuccess)
        )
    }

    /**
     * Same flow as ListResultObserver, except that the payload is decoded as PaymentInfoEntity.
     */
    private class InfoResultObserver(
        private val loadingDialog: LoadingDialog? = null,
        private val onStart: (() -> Unit)? = null,
        private val requireData: Boolean = false,
        private val onError: ((String?) -> Unit)? = null,
        private val hasEnvelope: Boolean = true,
        private val onSuccess: ((PaymentInfoEntity?, String?) -> Unit)
    ) : Observer<Pair<Response, Result<String, FuelError>>?> {
        override fun onChanged(raw: Pair<Response, Result<String, FuelError>>?) {
            loadingDialog?.dismiss()
            onStart?.invoke()
            val response = raw?.first
            val statusCode = response?.statusCode
            if (statusCode in 200..299) {
                raw?.second?.let { result ->
                    val handleSuccess: (String) -> Unit = handleSuccess@{ data ->
                        if (data.isEmpty()) {
                            Logger.debug(HttpUtils.getString(2131689580))
                            onError?.invoke(HttpUtils.getString(2131689580))
                            return@handleSuccess
                        }
                        try {
                            // The body is wrapped in an HttpEntity carrying status, message and payload
                            if (hasEnvelope) {
                                val entity: HttpEntity = HttpUtils.parseHttpEntity(data)
                                if (entity.status == 0) {
                                    if (!entity.data.isNullOrEmpty() && !requireData) {
                                        val json = HttpUtils.json
                                        onSuccess(json.decodeFromString<PaymentInfoEntity>(entity.data!!), entity.msg)
                                    } else {
                                        onSuccess(null, entity.msg)
                                    }
                                } else {
                                    onError?.invoke(entity.msg)
                                }
                            } else {
                                val json = HttpUtils.json
                                onSuccess(json.decodeFromString<PaymentInfoEntity>(data), null)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val message = HttpUtils.errorMessage(e)
                            onError?.invoke(message ?: HttpUtils.getString(2131689580))
                        }
                    }
                    val handleFailure = HttpUtils.createFailureHandler(onError)
                    when (result) {
                        is Result.Success -> handleSuccess(result.value)
                        is Result.Failure -> handleFailure(result.error)
                    }
                }
            } else if (statusCode in 400..499) {
                val message = "\u53d1\u751f\u672a\u77e5\u5f02\u5e38 ${response?.statusCode}"
                Logger.error(message)
                onError?.invoke(message)
            } else {
                val message = "\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u5566 ${response?.statusCode}"
                Logger.error(message)
                onError?.invoke(message)
            }
        }
    }

    override fun onInitViews(viewRoot: View) {
        // The header binding is created from the root view, and item binding and info display
        // depend on it.
        binding = BindingUtils.bind<PaymentHeaderBinding>(viewRoot)
        setItemSpacing(10f)

        // When locating, the top bar is hidden and the content's top margin is set to zero so that
        // nothing is left above the list. Otherwise the title is set.
        if (isLocating) {
            topBar?.isVisible = false
            (viewRoot.findViewById<View>(com.loper7.date_time_picker.R.id.content)
                .layoutParams as FrameLayout.LayoutParams).topMargin = 0
        } else {
            setTitle(2131689667)
        }
    }

    override fun setupExtraListeners() {
        setRightImageButton(2131165366) {
            startFragment(AddPaymentManagementFragment(projectId))
        }
        // getOrNull ignores clicks whose index is past the end of dataList.
        adapter.setOnItemClickListener { _, _, index ->
            dataList.getOrNull(index)?.let {
                startFragment(ProjectManagementPaymentInfoFragment(it.id))
            }
        }
        // The event key is the simple class name of AddPaymentManagementFragment. The posted
        // ProjectsPayment is ignored, and any event triggers a refresh.
        LiveEventBus.get(AddPaymentManagementFragment::class.java.simpleName, ProjectsPayment::class.java)
            .observe(this) {
                // The page is reset before requestData because requestData reads currentPage when
                // it builds its parameters.
                currentPage = 0
                requestData(true)
            }
    }
}
