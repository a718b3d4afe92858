/*
 * Shows a project's approval audit to finance staff, lets the user pick pass or
 * return-for-changes, and posts that audit to the server. onBindingReady puts a fresh
 * ApprovedMemoEntity in the ViewModel and binds the project. When isLocating is true, initData
 * asks whether a previous audit exists, and if so loadAreaPrincipal fills that same ViewModel
 * entity. submitAudit sends the ViewModel entity; on success it copies the returned status into
 * the project, broadcasts the project on LiveEventBus and leaves the page. Load failures show an
 * error dialog that closes the page when dismissed.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management.financial_affairs

import android.view.View
import androidx.fragment.app.viewModels
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity
import cn.veltario.projectmanagement.utils.showError
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.serialization.encodeToString
import unnamed.ApproveAndInitiateAProjectAuditBinding
import unnamed.ApprovedMemoViewModel
import unnamed.CategoryItemBinding
import unnamed.ViewFactory
import unnamed.appJson
import unnamed.asLiveData
import unnamed.httpGet
import unnamed.httpPost
import unnamed.jsonBody
import unnamed.showListDialog
import unnamed.submitWithLoading

/**
 * 批复立项核对 Fragment(财务)
 * @param entity 实体
 * @param isLocating 是否是定位核对
 */
class ApproveAndInitiateAProjectAuditFragment(
    private val entity: ApproveAndInitiateAProjectEntity,
    private val isLocating: Boolean = true
) : BaseDataBindingFragment<ApproveAndInitiateAProjectAuditBinding>() {

    /**
     * This key is the class's simple name, and the updated project entity is posted under it after
     * a successful submission.
     */
    companion object {
        /**
         * LiveEventBus 事件标识
         */
        val updateEventKey: String = ApproveAndInitiateAProjectAuditFragment::class.java.simpleName
    }

    /**
     * 批复事项 ViewModel
     */
    private val viewModel: ApprovedMemoViewModel by viewModels()

    /**
     * 审核状态选项
     * 通过->40,返回修改->30
     */
    private val options = listOf("通过", "返回修改")

    /**
     * 点击[核对状态]输入框时调用的方法
     */
    private fun showAuditStatusDialog(view: View) {
        // The picked label goes into auditName and its index sets the numeric status. For example,
        // picking the second option, 返回修改, gives position 1 and auditStatus 30, while the first
        // option gives 40.
        showListDialog(requireContext(), options) { _, position, name ->
            viewModel.entity.auditName = name
            when (position) {
                0 -> {
                    // 选中通过
                    viewModel.entity.auditStatus = 40
                }

                1 -> {
                    // 选中返回修改
                    viewModel.entity.auditStatus = 30
                }
            }
        }
    }

    /**
     * 点击[提交核对]时调用的方法
     */
    private fun submitAudit(view: View) {
        // A hasBusinessUser of null or of anything other than 1 wipes the business user id and
        // name. So a principal filled in by loadAreaPrincipal is sent only when the flag is 1. The
        // whole ViewModel entity, including the projectsId set in onBindingReady, is then
        // JSON-encoded into the request for this project's id.
        submitWithLoading(binding.auditInfo, action = {
            val hasBusinessUser = viewModel.entity.hasBusinessUser
            if (hasBusinessUser == null || hasBusinessUser != 1) {
                // 没有业管负责人时清空业管负责人相关字段
                viewModel.entity.businessUserId = null
                viewModel.entity.businessUserName = null
            }
            "project/projects/baseInfoAudit/audit/v1/${entity.id}".httpPost()
                .jsonBody(appJson.encodeToString(viewModel.entity))
                .asLiveData().observe(
                    this,
                    ApprovedMemoObserver(
                        onError = {
                            // 失败
                            binding.submit.failed(requireActivity(), it)
                        },
                        onSuccess = { entity, message ->
                            // 成功
                            binding.submit.success(requireActivity(), message) {
                                // The lambda's entity parameter is the server reply and shadows
                                // the fragment's field. The qualified receiver is needed to update
                                // the passed-in project, whose nested audit record, when present,
                                // takes the returned status and name.
                                this@ApproveAndInitiateAProjectAuditFragment.entity.projectsBaseInfoAuditVo?.auditStatus =
                                    entity?.auditStatus
                                this@ApproveAndInitiateAProjectAuditFragment.entity.projectsBaseInfoAuditVo?.auditStatusName =
                                    entity?.auditStatusName
                                // 发送更新后的项目实体
                                LiveEventBus.get<ApproveAndInitiateAProjectEntity>(updateEventKey)
                                    .post(this@ApproveAndInitiateAProjectAuditFragment.entity)
                                onBackPressed()
                            }
                        }
                    )
                )
        }, finalAction = {
            binding.submit.onFinish()
        })
    }

    /**
     * 加载该项目业管负责人
     */
    private fun loadAreaPrincipal() {
        "project/projects/supervisor/getUserByArea".httpGet(listOf("areaCode" to entity.areaCode))
            .asLiveData()
            .observe(
                this,
                AreaPrincipalObserver(onError = {
                    showError(activity = requireActivity(), message = it, onDismiss = {
                        onBackPressed()
                    })
                }, onSuccess = { areaPrincipal, message ->
                    if (areaPrincipal != null) {
                        viewModel.entity.businessUserId = areaPrincipal.businessUserId
                        viewModel.entity.businessUserName = areaPrincipal.businessUserName
                    } else {
                        // A success envelope without data reaches here as null and is treated like
                        // a failure: the envelope message is shown and the page closes.
                        showError(activity = requireActivity(), message = message, onDismiss = {
                            onBackPressed()
                        })
                    }
                })
            )
    }

    override fun getLayoutId(): Int = 2131427425

    override fun initData() {
        // Only the locating check looks for a previous audit; otherwise hasLastAudit stays false
        // and no principal is loaded. Only an exact "true" from the server turns on hasLastAudit
        // and loads the principal. Any other value, or null from empty data, changes nothing.
        if (isLocating) {
            "project/projects/baseInfoAudit/getLastAudit".httpGet(listOf("projectsId" to entity.id))
                .asLiveData().observe(
                    this,
                    StringObserver(onError = {
                        // 错误时直接弹出 Dialog 提示并关闭当前页面
                        showError(activity = requireActivity(), message = it, onDismiss = {
                            onBackPressed()
                        })
                    }, onSuccess = { it, message ->
                        // 获取当前核对有没有上一次核对
                        if (it == "true") {
                            binding.hasLastAudit = true
                            // 如果有，还需要获取一下业管负责人
                            loadAreaPrincipal()
                        }
                    })
                )
        }
    }

    override fun setListener() {
        // 设置[核对状态]输入框监听
        binding.auditStatus.setOnClickListener { showAuditStatusDialog(it) }

        // 设置[提交核对]按键监听
        binding.submit.setOnClickListener { submitAudit(it) }
    }

    /**
     * viewModel.entity is replaced here with a new entity that holds only the project id.
     * showAuditStatusDialog, submitAudit and loadAreaPrincipal all write into it, so it has to
     * exist before any of them runs.
     */
    override fun onBindingReady() {
        setTitle(if (isLocating) 2131689657 else 2131689505)

        // 初始化 ViewModel
        viewModel.entity = ApprovedMemoEntity().apply {
            // 设置项目id
            projectsId = entity.id
        }

        // 设置初始值
        binding.hasLastAudit = false
        binding.isLocating = isLocating
        binding.entity = entity
        binding.viewModel = viewModel

        // Each category is inflated as its own item, bound to that category and appended to
        // categoryContainer in list order. A null or empty list adds nothing.
        if (!entity.categoryList.isNullOrEmpty()) {
            // 为每个类别动态加入一个条目
            entity.categoryList?.forEach { category ->
                val item = ViewFactory.inflate<CategoryItemBinding>(
                    requireContext(), 2131427461, binding.categoryContainer
                )
                item.category = category
                binding.categoryContainer.addView(item.root)
            }
        }
    }

}
