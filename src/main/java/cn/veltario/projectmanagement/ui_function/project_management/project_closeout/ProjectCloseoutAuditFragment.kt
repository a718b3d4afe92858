/*
 * Lets a reviewer pick a closeout audit outcome from a two-item dialog and submit it for the
 * closeout record. The choice is written into the view model's entity, which is created in
 * onBindingReady with the closeout id. On submit, that entity is posted as JSON to an audit
 * endpoint keyed by the same id. A successful response updates the closeout's audit status,
 * broadcasts the closeout on LiveEventBus under this fragment's simple class name, and goes back.
 */
package cn.veltario.projectmanagement.ui_function.project_management.project_closeout

import androidx.fragment.app.viewModels
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity
import cn.veltario.projectmanagement.entity.project_closeout.InfoCompleteAudit
import cn.veltario.projectmanagement.entity.project_closeout.ProjectCloseoutEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.serialization.encodeToString
import unnamed.ApprovedMemoViewModel
import unnamed.ProjectCloseoutAuditBinding
import unnamed.httpPost
import unnamed.json
import unnamed.request
import unnamed.setupSubmit
import unnamed.showListDialog

/**
 * isLocating picks the review or modify title and is also passed to the layout as locating.
 */
class ProjectCloseoutAuditFragment(
    private val entity: ProjectCloseoutEntity,
    private val isLocating: Boolean = true,
) :
    BaseDataBindingFragment<ProjectCloseoutAuditBinding>() {

    private val viewModel: ApprovedMemoViewModel by viewModels()

    /**
     * Item order matters: the dialog index chooses the status code in the selection handler.
     */
    private val options = listOf(
        "通过",
        "返回修改"
    )

    override fun setListener() {
        binding.auditResult.setOnClickListener {
            showListDialog(
                requireContext(),
                options,
            ) { _, i, text ->
                viewModel.entity.auditName = text
                // Choosing "返回修改" (index 1) stores that text as auditName and sets auditStatus to
                // 30; index 0 sets it to 40.
                when (i) {
                    0 -> {
                        viewModel.entity.auditStatus = 40
                    }

                    1 -> {
                        viewModel.entity.auditStatus = 30
                    }
                }
            }
        }
        binding.submit.setOnClickListener {

            setupSubmit(
                this,
                binding.auditInfo,
                {
                    ("project/completeAudit/audit/v1/" + entity.id).httpPost()
                        .body(json.encodeToString(viewModel.entity))
                        .request<InfoCompleteAudit>(
                            this,
                            onFailure = {
                                binding.submit.failed(requireActivity(), it)
                            }
                        ) { audit, msg ->
                            binding.submit.success(requireActivity(), msg) {
                                // If infoCompleteAudit is null, both copies are skipped. If the
                                // response body is null, the two fields are set to null.
                                entity.infoCompleteAudit?.auditStatus = audit?.auditStatus
                                entity.infoCompleteAudit?.auditStatusName = audit?.auditStatusName
                                // Notify observers of the updated closeout entity
                                LiveEventBus.get<ProjectCloseoutEntity>(ProjectCloseoutAuditFragment::class.java.simpleName)
                                    .post(entity)
                                // This runs after the post, so observers get the updated closeout
                                // before the screen closes.
                                onBackPressed()
                            }
                        }
                }
            ) {
                binding.submit.onFinish()
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_project_management_project_closeout_audit

    override fun onBindingReady() {
        setTitle(
            if (isLocating) R.string.project_closeout_review
            else R.string.project_closeout_modify
        )
        // A fresh entity is built on each binding, so any earlier choice is dropped; projectsId
        // matches the id used in the submit URL.
        viewModel.entity = ApprovedMemoEntity().apply {
            projectsId = entity.id
        }
        binding.locating = isLocating
        binding.entity = entity
        binding.viewModel = viewModel
    }

}
