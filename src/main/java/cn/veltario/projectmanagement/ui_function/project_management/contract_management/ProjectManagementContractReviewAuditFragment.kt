/*
 * Shows a contract's review details and lets the user submit an audit decision for it. initData
 * fetches the contract by contractId and batchId, overwrites the project name and number with the
 * constructor values, and binds the result; with no contractId it shows an error and leaves.
 * setListener gives the view model a fresh ApprovedMemoEntity, which the choice dialog fills and
 * submitAudit posts as JSON. On success the same entity is broadcast on LiveEventBus under TAG and
 * the fragment closes.
 */
package cn.veltario.projectmanagement.ui_function.project_management.contract_management

import android.view.View
import androidx.fragment.app.viewModels
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity
import cn.veltario.projectmanagement.entity.contract_review.ContractInfoEntity
import cn.veltario.projectmanagement.utils.showErrorMessage
import cn.veltario.projectmanagement.utils.showErrorResourceWithCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import unnamed.ContractAuditViewModel
import unnamed.ContractReviewAuditBinding
import unnamed.FileOpener
import unnamed.RequestBuilder
import unnamed.showListDialog
import unnamed.toLifecycle
import unnamed.withJsonBody
import unnamed.withLock

/**
 * Description : 合同评审审批
 */
class ProjectManagementContractReviewAuditFragment(
    private val contractId: Long?, private val batchId: Long?, private val name: String?, private val number: String?
) : BaseDataBindingFragment<ContractReviewAuditBinding>() {

    private val viewModel: ContractAuditViewModel by viewModels()

    /**
     * List position decides the status code in showAuditChoice: index 0 sets 20 and index 1 sets
     * 30.
     */
    private val auditOptions = listOf("通过", "返回修改")

    private fun showAuditChoice() {
        requireContext().showListDialog(auditOptions) { _, index, item ->
            viewModel.entity.auditName = item
            // Picking "返回修改" (index 1) stores that text as auditName and sets auditStatus to 30.
            when (index) {
                0 -> viewModel.entity.auditStatus = 20
                1 -> viewModel.entity.auditStatus = 30
            }
        }
    }

    private fun submitAudit() {
        // The request runs only when the form in binding.info passes; otherwise the button is reset
        withLock(binding.info, {
            RequestBuilder.post("project/contract/contractAudit/audit/v1/${contractId}")
                .withJsonBody(viewModel.entity)
                // The audit response carries no entity to decode
                .toLifecycle<ContractInfoEntity>(this, ignoreData = true, failed = {
                    binding.submit.failed(requireActivity(), it)
                }) { _, msg ->
                    binding.submit.success(requireActivity(), msg) {
                        // Receivers keyed by TAG get the entity that was just submitted, before
                        // the fragment is popped.
                        LiveEventBus.get<ApprovedMemoEntity>(TAG).post(viewModel.entity)
                        onBackPressed()
                    }
                }
        }) {
            binding.submit.onFinish()
        }
    }

    override fun getLayoutId(): Int = R.layout.project_management_contract_review_audit_fragment

    override fun initData() {
        if (contractId != null) {
            RequestBuilder.get("project/contract/contractAdim/getByContractId/v1/${contractId}/${batchId}")
                .toLifecycle<ContractInfoEntity>(this, failed = {
                    showErrorMessage(requireActivity(), it)
                }) { entity, _ ->
                    if (entity?.fileName?.isNotEmpty() == true) {
                        // The file opens on click only when both fileName and url are non-empty;
                        // otherwise contractFile gets no click handler.
                        if (!entity.url.isNullOrEmpty()) {
                            binding.contractFile.setOnClickListener {
                                FileOpener.open(requireActivity(), entity.url, entity.fileName)
                            }
                        }
                    }
                    // The constructor's name and number replace whatever the server returned. A
                    // null entity skips these assignments and binds null.
                    entity?.projectName = name
                    entity?.projectsNewNumber = number
                    binding.contractInfo = entity
                }
        } else {
            showErrorResourceWithCallback(requireActivity(), R.string.string_project_management_request_arguments_not_exists) {
                onBackPressed()
            }
        }
    }

    override fun initView(rootView: View) {
        setTitle(R.string.string_project_management_contract_management_approval_of_contract)
    }

    override fun setListener() {
        // A new entity is created here, so any earlier choice is dropped. The entity must exist
        // before the dialog or the submit handler writes to or posts it.
        viewModel.entity = ApprovedMemoEntity()
        binding.viewModel = viewModel
        binding.auditName.setOnClickListener {
            showAuditChoice()
        }
        binding.submit.setOnClickListener {
            submitAudit()
        }
    }

    companion object {
        /**
         * Used as the LiveEventBus key, so receivers must subscribe with this same simple class
         * name.
         */
        val TAG = ProjectManagementContractReviewAuditFragment::class.java.simpleName
    }
}
