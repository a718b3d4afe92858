/*
 * Records an audit decision on a project and submits it to the server. onBindingReady seeds the
 * ApproveHandler memo with the project id and collection amount, then binds the project, the
 * locating flag and the handler to the layout. Choosing an option in the audit-status dialog
 * writes the decision into that memo. Submitting posts the memo after confirmation, copies the
 * returned note status onto the project, broadcasts the project under this class's tag and
 * navigates back.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.financial_affairs

import androidx.fragment.app.viewModels
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import unnamed.ApproveHandler
import unnamed.ApproveProjectBaseBinding
import unnamed.HttpUtils
import unnamed.showConfirm
import unnamed.showListDialog

class ApproveAndInitiateAProjectAuditFragment(
    private val project: ApproveAndInitiateAProjectEntity,
    private val isLocating: Boolean = true
) : BaseDataBindingFragment<ApproveProjectBaseBinding>() {

    override fun setListener() {
        binding.auditStatus.setOnClickListener {
            showListDialog(requireContext(), options) { _, which, item ->
                approveHandler.memo.apply {
                    auditName = item
                    // option index to audit status
                    when (which) {
                        0 -> auditStatus = 40
                        1 -> auditStatus = 30
                    }
                }
            }
        }
        binding.submit.setOnClickListener {
            showConfirm(binding.auditInfo, {
                HttpUtils.postJsonAsync<ApprovedMemoEntity>(
                    this,
                    "project/projects/simpleAuditRecord/add/v1",
                    approveHandler.memo,
                    error = {
                        binding.submit.failed(requireActivity(), it)
                    }
                ) { data, msg ->
                    binding.submit.success(requireActivity(), msg) {
                        project.apply {
                            // If the response carries no data, both status fields become null.
                            noteStatus = data?.projectsNoteStatus
                            noteStatusName = data?.projectsNoteStatusName
                        }
                        // Subscribers listening on tag() receive the same project instance with
                        // its updated status.
                        LiveEventBus.get<Any?>(tag()).post(project)
                        onBackPressed()
                    }
                }
            }, onFinished = {
                binding.submit.onFinish()
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_approve_and_initiate_a_project_audit

    /**
     * The order of these labels matters: the dialog's index selects the audit status in
     * setListener.
     */
    private val options = listOf("通过", "返回修改")

    override fun onBindingReady() {
        setTitle(
            if (isLocating) R.string.approve_project else R.string.blue_approve_project
        )
        approveHandler.run {
            load(
                ApprovedMemoEntity().apply {
                    projectsId = project.id
                    // The arrival amount stays null when the project has no collection note list.
                    arrivalAmount = project.collectionNoteVoList?.amount
                }
            )
        }
        binding.isLocating = isLocating
        binding.project = project
        binding.handler = approveHandler
    }

    private val viewModel by viewModels<ApproveHandler>()

    private val approveHandler get() = viewModel

    companion object {
        /**
         * The simple class name serves as the event-bus key shared by poster and subscribers.
         */
        private val tag = ApproveAndInitiateAProjectAuditFragment::class.java.simpleName

        fun tag() = tag
    }
}
