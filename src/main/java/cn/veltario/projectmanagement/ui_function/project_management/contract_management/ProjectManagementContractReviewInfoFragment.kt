/*
 * Shows the details of one contract batch and opens its attached files. initData requires
 * contractId; without it, an error is shown and the screen goes back. Otherwise it requests the
 * contract by id and batch, shows a loading dialog, and observes the LiveData with an
 * InfoRecordObserver in envelope mode. On success it wires click handlers for the contract file
 * and the signed file. It then overwrites the project name and number with the constructor values
 * and binds the entity.
 */
package cn.veltario.projectmanagement.ui_function.project_management.contract_management

import android.view.View
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.utils.showError
import cn.veltario.projectmanagement.utils.showErrorResource
import unnamed.ContractInfoBindingBase
import unnamed.FileUtils
import unnamed.HttpUtils
import unnamed.LiveDataUtils
import unnamed.RequestBuilder

class ProjectManagementContractReviewInfoFragment(val contractId: Long?, val batchId : Long?, val name : String?, val number : String?) : BaseDataBindingFragment<ContractInfoBindingBase>(){
    override fun getLayoutId(): Int =
        R.layout.project_management_contract_review_info_fragment

    override fun initView(rootView: View) {
        setTitle(R.string.project_management_contract_review_info_fragment_contract_info_text)
    }

    override fun initData() {
        // Only contractId is checked. batchId is put into the path as it stands.
        if (contractId != null){
            val request = RequestBuilder.get("project/contract/contractAdim/getByContractId/v1/${contractId}/${batchId}")
            // Both server errors and parse errors from the observer end up in this activity-level
            // error display.
            val errorHandler: (String?) -> Unit = { msg -> showError(requireActivity(), msg) }
            val loadingDialog = HttpUtils.createLoadingDialog(false, this@ProjectManagementContractReviewInfoFragment)
            loadingDialog?.show()
            // The callback binds contractInfo even when it is null, so an envelope without data
            // still reaches setEntity.
            LiveDataUtils.asLiveData(request)
                .observe(
                    this@ProjectManagementContractReviewInfoFragment, InfoRecordObserver(
                        loadingDialog = loadingDialog,
                        parseEnvelope = true,
                        onError = errorHandler,
                        onSuccess = { contractInfo, _ ->
                            if (contractInfo != null) {
                                // The contract file becomes clickable only when both fileName and
                                // url are non-empty. Otherwise no listener is set by this code.
                                if(contractInfo.fileName?.isNotEmpty() == true) {
                                    if (contractInfo.url?.isNotEmpty() == true )
                                        binding.contractFileView.setOnClickListener {
                                            FileUtils.openFile(
                                                requireActivity(),
                                                contractInfo.url,
                                                contractInfo.fileName
                                            )
                                        }
                                }}

                            if (contractInfo != null) {
                                // The signed file needs only a non-empty signUrl; signFileName is
                                // passed even if it is null.
                                if (contractInfo.signUrl?.isNotEmpty() == true) {
                                    binding.signedFileView.setOnClickListener {
                                        FileUtils.openFile(requireActivity(), contractInfo.signUrl, contractInfo.signFileName)
                                    }
                                }
                            }
                            contractInfo?.projectName = name
                            contractInfo?.projectsNewNumber = number
                            binding.setEntity(contractInfo)
                        }
                    )
                )
        }else{
            // onBackPressed is passed as the callback of the error display for a missing contract
            // id.
            showErrorResource(requireActivity(), R.string.http_id_error_text) { onBackPressed() }
        }
    }
}
