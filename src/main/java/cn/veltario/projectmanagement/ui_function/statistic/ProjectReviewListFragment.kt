/*
 * Shows a paged list of department projects for review, loads each page from the server and opens
 * a project's details on tap. The department code and id come from the activity-wide user model,
 * and the leader, name, number, customer and area filters come from a fragment-scoped project view
 * model. requestData builds the paged request, shows a loading dialog and routes the HTTP status
 * either to parsing or to an error toast. handleResponse decodes the body and hands it to the base
 * class through onDataLoaded.
 */
package cn.veltario.projectmanagement.ui_function.statistic

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadMoreFragment
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.project_management.ProjectManagementEntity
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.ProjectInfoFragment
import kotlinx.serialization.decodeFromString
import unnamed.CommonUtils
import unnamed.HttpUtils
import unnamed.ProjectReviewItemBinding
import unnamed.ProjectViewModel
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.ToastUtils
import unnamed.UserViewModel

class ProjectReviewListFragment :
    BaseDataBindingLoadMoreFragment<ProjectManagementEntity, ProjectReviewItemBinding>() {

    /**
     * Fallback department filter, read from the current user; it is used only when the view model
     * gives no department code.
     */
    var deptCode: String? = null
    var deptId: Long? = null

    private val projectViewModel by viewModels<ProjectViewModel>()
    private val userViewModel by activityViewModels<UserViewModel>()

    override fun getItemLayoutId(): Int = R.layout.item_project_review_list_fragment

    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.fragment_title_review_list)
        setItemSpacing(10F)
    }

    override fun initData() {
        // Both values are assigned before super.initData() runs, so any request made from there
        // already sees them.
        deptCode = userViewModel.user?.value?.treeCode
        deptId = userViewModel.user?.value?.deptId
        super.initData()
    }

    override fun setupExtraListeners() {
        setRightImageButton(R.drawable.add) {
            // The view model is given the user's deptId, and its callback starts a fresh query: it
            // empties the list, rewinds to page 0 and requests with refresh set to true.
            projectViewModel.reload(this@ProjectReviewListFragment,deptId) {
                showLoading()
                adapter.setList(ArrayList())
                currentPage = 0
                requestData(true)
            }
        }

        adapter.setOnItemClickListener { _, _, position ->
            dataList.getOrNull(position)?.run {
                startFragment(ProjectInfoFragment(this))
            }
        }
    }

    override fun loadData() {
        // Clears the view model's filters before the base class loads, so a plain load ignores
        // earlier filter choices.
        projectViewModel.reset()
        super.loadData()
    }

    override fun requestData(refresh: Boolean) {
        // 构建请求体
        val request = RequestBuilder.build(
            url = "project/projects/baseInfo/getDeptProjectsList/v1",
            parameters = mapOf(
                "pageStart" to currentPage,
                "pageSize" to pageSize,
                "belongsDeptCode" to (projectViewModel.getBelongsDeptCode() ?: deptCode),
                "leaderId" to projectViewModel.getLeaderId(),
                "name" to projectViewModel.getName(),
                "projectsNewNumber" to projectViewModel.getProjectsNewNumber(),
                "customerName" to projectViewModel.getCustomerName(),
                "areaCode" to projectViewModel.getAreaCode(),
            )
        )

        // Binds the refresh flag now, so a later page appends while a refresh replaces the list.
        val onLoaded: (HttpLoadMoreEntity<ProjectManagementEntity>?, String?) -> Unit = { entity, msg ->
            onDataLoaded(refresh, entity, msg)
        }
        val onError = createErrorHandler(refresh)
        // The dialog may be null, so it is shown and dismissed only through safe calls; it closes
        // on the first emitted response.
        val loadingDialog = CommonUtils.createLoadingDialog(false, this)
        loadingDialog?.show()

        HttpUtils.execute(request).observe(this, Observer { pair ->
            loadingDialog?.dismiss()
            val response = pair?.first
            // A null pair or response leaves code null, which falls to the last branch. For
            // example, 404 takes the middle branch, while 503 or null takes the last.
            val code = response?.statusCode
            // 2xx 解析结果，4xx 为请求异常，其余为服务器异常
            if (code != null && code in 200..299) {
                val result = pair?.second
                if (result != null) {
                    val onFailure = CommonUtils.toFailureHandler(onError)
                    when (result) {
                        is Result.Success -> handleResponse(result.value, true, false, onLoaded, onError)
                        is Result.Failure -> onFailure(result.error)
                    }
                }
            } else if (code != null && code in 400..499) {
                val message = "\u53d1\u751f\u672a\u77e5\u5f02\u5e38 ${response?.statusCode}"
                ToastUtils.showError(message)
                onError?.invoke(message)
            } else {
                val message = "\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u5566 ${response?.statusCode}"
                ToastUtils.showError(message)
                onError?.invoke(message)
            }
        })
    }

    /**
     * Turns a raw body into a page and reports it through onLoaded, or reports an error through
     * onError.
     */
    private fun handleResponse(
        data: String,
        wrapped: Boolean,
        skipData: Boolean,
        onLoaded: (HttpLoadMoreEntity<ProjectManagementEntity>?, String?) -> Unit,
        onError: ((String?) -> Unit)?,
    ) {
        // An empty body shows the empty-data tip and reports that same text as the error.
        if (data.isEmpty()) {
            ToastUtils.show(CommonUtils.getString(R.string.tips_empty_text))
            onError?.invoke(CommonUtils.getString(R.string.tips_empty_text))
            return
        }
        try {
            if (wrapped) {
                val entity = CommonUtils.parseHttpEntity(data)
                // Status 0 means success. Any other status passes the envelope's msg to onError.
                if (entity.status == 0) {
                    // A successful envelope with null or empty data, or with skipData set, still
                    // reports its msg but with no page.
                    if (!entity.data.isNullOrEmpty() && !skipData) {
                        val json = CommonUtils.json()
                        onLoaded(
                            json.decodeFromString<HttpLoadMoreEntity<ProjectManagementEntity>>(entity.data!!),
                            entity.msg,
                        )
                    } else {
                        onLoaded(null, entity.msg)
                    }
                } else {
                    onError?.invoke(entity.msg)
                }
            } else {
                val json = CommonUtils.json()
                // An unwrapped body is decoded directly as the page, with no message.
                onLoaded(json.decodeFromString<HttpLoadMoreEntity<ProjectManagementEntity>>(data), null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any parse failure is reported; when the exception yields no message, the empty-data
            // tip is used instead.
            val message = CommonUtils.getErrorMessage(e)
            onError?.invoke(message ?: CommonUtils.getString(R.string.tips_empty_text))
        }
    }

    override fun bindItem(
        binding: ProjectReviewItemBinding,
        bean: ProjectManagementEntity,
        position: Int,
    ) {
        // The row layout takes the whole entity through data binding.
        binding.bean = bean
    }
}
