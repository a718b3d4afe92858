/*
 * Shows one project's contracts as a list and runs the actions on each row. loadData fetches a
 * contract info object for the project, caches it in contractInfo and hands its contractVos to the
 * base list. The add button, row taps and the edit button open other fragments that receive that
 * cached object. The report, void and delete buttons first show a confirmation dialog whose
 * positive action is one of the two inner action classes; these post a request and then either
 * remove the row or reload the list. A LiveEventBus event keyed by AddContractFragment.TAG also
 * reloads the list.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.contract_management

import android.view.View
import android.widget.FrameLayout
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.HttpEntity
import cn.veltario.projectmanagement.entity.contract_review.ContractInfoEntity
import cn.veltario.projectmanagement.entity.contract_review.ContractVo
import cn.veltario.projectmanagement.utils.showSuccess
import cn.veltario.projectmanagement.utils.showWarning
import com.jeremyliao.liveeventbus.LiveEventBus
import unnamed.BaseContractBinding
import unnamed.RequestBuilder
import unnamed.getStringOrDefault
import unnamed.observeResponse
import unnamed.showAlertDialog
import unnamed.showDeleteDialog2

/**
 * 合同管理列表
 */
class ContractManagementFragment(private val projectId: Long?,private val locating:Boolean = false) :
    BaseDataBindingLoadFragment<ContractVo, BaseContractBinding>() {

    /**
     * Passed as-is to AddContractFragment and ContractReviewInfoFragment. It is null until a load
     * returns data, and a later response without data keeps the previous value.
     */
    private var contractInfo: ContractInfoEntity? = null

    // 返回布局Id
    override fun getItemLayoutId() = R.layout.item_contract_management_list_fragment

    override fun bindItem(binding: BaseContractBinding, bean: ContractVo, position: Int) {
        // Every row receives the same locating flag, so the item layout can read it next to the
        // contract.
        binding.locating = this.locating
        binding.contract = bean
    }

    // 初始化 View
    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.contract_management)
        setContentPadding(10f)
        // In locating mode the top bar is hidden and the content frame's top margin is set to
        // zero, so the list starts at the top edge. The cast throws if that view's parent is not a
        // FrameLayout.
        if (locating){
            topBar?.visibility = View.GONE
            val contentFrameLayout = viewRoot.findViewById<View>(com.loper7.date_time_picker.R.id.content)
            val layoutParams = contentFrameLayout.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = 0
        }
    }

    override fun loadData() {
        val request = RequestBuilder.get("project/contract/contractAdim/getState/v1/$projectId")
        // If data is null, the empty message uses msg or falls back to the no_more_data string.
        // Both branches stop the refresh spinner.
        val onSuccess = { data: ContractInfoEntity?, msg: String? ->
            if (data != null) {
                contractInfo = data
                setData(data.contractVos, msg)
            } else {
                showEmptyMessage(getStringOrDefault(msg, requireActivity(), R.string.no_more_data))
            }
            swipeRefreshLayout?.isRefreshing = false
        }
        val onError = createErrorCallback()

        // 显示加载框并在本页面生命周期内监听响应
        request.observeResponse(
            this,
            allowEmpty = false,
            onError = onError,
            isEntity = true,
            onSuccess = onSuccess,)
    }

    override fun setupExtraListeners() {
        setRightImageButton(R.drawable.icon_add) {
            // The new ContractVo carries only projectId, so AddContractFragment starts from a
            // blank contract tied to this project.
            val contractVo =ContractVo()
            contractVo.projectId = projectId
            startFragment(AddContractFragment(contractInfo,contractVo))
        }
        // A position outside dataList makes getOrNull return null, and the tap is ignored.
        adapter.setOnItemClickListener { adapter, view, position ->
            val contractVo = dataList.getOrNull(position) ?: return@setOnItemClickListener
            startFragment(ContractReviewInfoFragment(contractInfo,contractVo))
        }
        // Child clicks fire only for ids registered here, so a new button in the item layout must
        // also be added to this list.
        adapter.addChildClickViewIds(R.id.tv_edit,R.id.stv_submit_for_approval,R.id.stv_audit_record,R.id.stv_withdraw,R.id.stv_delete)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val contractVo = dataList.getOrNull(position) ?: return@setOnItemChildClickListener
            when(view.id){
                R.id.tv_edit -> {
                    startFragment(AddContractFragment(contractInfo,contractVo))
                }
                R.id.stv_submit_for_approval -> {
                    confirmWithdrawOrDelete(contractVo,true)
                }
                // Voiding reuses the confirmation flow with reported = false, which sends the
                // request to the contractAdim delete endpoint.
                R.id.stv_withdraw -> {
                    confirmWithdrawOrDelete(contractVo,false)
                }
                R.id.stv_delete -> {
                    // Unlike voiding, deletion removes the row locally by position instead of
                    // reloading.
                    deleteContract(contractVo,position)
                }
                R.id.stv_audit_record -> {
                    startFragment(ContractAuditRecordFragment(contractVo))
                }
            }
        }

        // Any ContractVo posted under this key while the fragment's lifecycle is active triggers a
        // full reload.
        LiveEventBus.get(AddContractFragment.TAG, ContractVo::class.java)
            .observe(this){
                loadData()
            }
    }

    private fun confirmWithdrawOrDelete(bean: ContractVo,reported: Boolean){
        showAlertDialog(requireActivity(), message = if (reported) "上报后不可撤回, 是否继续？" else "合同作废后不可恢复, 是否继续？", negativeAction = {}, positiveAction = WithdrawOrDeleteAction(reported,bean))
    }

    private fun deleteContract(entity: ContractVo,position: Int) {
        showDeleteDialog2(requireContext(),message = "合同删除后不可恢复，确定删除吗？", listener = DeleteAction(entity,position))
    }

    /**
     * po is the position captured when the dialog opened. removeAt uses it only after the request
     * succeeds.
     */
    private inner class DeleteAction(val vo: ContractVo,val po: Int) : Function0<Unit> {
        override fun invoke() {
            // start request

            val request = RequestBuilder.post("project/contract/contractAdim/deleteEntity/v1/${vo.id}")
            val onSuccess = { entity: ApproveAndInitiateAProjectEntity?, msg: String? ->
                showSuccess(requireContext(),msg)
                adapter.removeAt(po)
                if (dataList.isEmpty()) {
                    // When the last row is removed, the list switches to the no-more-data state.
                    setNoMoreDataById(R.string.no_more_data)
                }
            }
            val onError = { msg: String? ->
                showWarning(this@ContractManagementFragment, requireContext(), msg)
            }
            request.observeResponse(
                this@ContractManagementFragment,
                allowEmpty = false,
                onError = onError,
                isEntity = true,
                onSuccess = onSuccess
            )
        }
    }

    private inner class WithdrawOrDeleteAction(private val reported: Boolean,private val bean: ContractVo) : Function0<Unit> {
        override fun invoke() {
            // Example: reported = false with id 42 posts to
            // project/contract/contractAdim/delete/v1/42, while true posts to the contractAudit
            // appear endpoint.
            val api = if (reported) "project/contract/contractAudit/appear/v1/" else "project/contract/contractAdim/delete/v1/"
            val request = RequestBuilder.post(api + bean.id)
            // Success reloads the whole list, because the contract's state has changed. Unlike the
            // other two requests, this one passes allowEmpty = true.
            val onSuccess = { entity: HttpEntity?,msg: String? ->
                showSuccess(requireActivity(),msg)
                loadData()
            }
            val onError = createErrorCallback()
            val activity = this@ContractManagementFragment
            request.observeResponse(
                activity,
                allowEmpty = true,
                onError = onError,
                isEntity = true,
                onSuccess = onSuccess
            )
        }
    }

}
