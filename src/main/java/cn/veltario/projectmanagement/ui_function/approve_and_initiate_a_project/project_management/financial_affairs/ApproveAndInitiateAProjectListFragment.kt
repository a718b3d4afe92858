/*
 * Shows a paged list of project-approval records and opens an audit page for the chosen record.
 * The records are fetched by POST, using filter values held in a shared view model. The base
 * load-more fragment drives paging: loadData resets the filters and defers to it, it calls
 * requestData with currentPage and pageSize, and each reply goes back through onDataLoaded or the
 * error callback. Tapping a row or its edit button first fetches the full record by GET, then
 * opens the audit fragment in view or edit mode. Edits that the audit fragment posts on the event
 * bus replace the matching row in place, matched by id.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management.financial_affairs

import android.view.View
import androidx.fragment.app.viewModels
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadMoreFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management.ProjectManagementApprovedMemoFragment
import cn.veltario.projectmanagement.utils.showToast
import com.jeremyliao.liveeventbus.LiveEventBus
import unnamed.ApproveAndInitiateProjectViewModel
import unnamed.ItemApproveAndInitiateAProjectBinding
import unnamed.enqueue
import unnamed.httpGet
import unnamed.httpPost

class ApproveAndInitiateAProjectListFragment: BaseDataBindingLoadMoreFragment<ApproveAndInitiateAProjectEntity, ItemApproveAndInitiateAProjectBinding>(){

    /**
     * The filter values live here, and requestData reads them for every page, so a filter change
     * only needs a fresh reload.
     */
    private val viewModel by viewModels<ApproveAndInitiateProjectViewModel> ()
    override fun getItemLayoutId() = R.layout.item_project_management_approve_and_initiate_a_project_audit_list_fragment


    override fun bindItem(
        binding: ItemApproveAndInitiateAProjectBinding,
        bean: ApproveAndInitiateAProjectEntity,
        position: Int
    ) {
        binding.setBean(bean)
    }

    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.approve_and_initiate_project)
        setItemSpacing(10f)
    }

    override fun setupExtraListeners() {
        setRightImageButton(R.drawable.ic_popup_menu) {
            // Filter changed: reload from the first page
            viewModel.showPopup(this,it) {
                showLoading()
                // Emptying the adapter before the refresh keeps rows from the old filter off
                // screen while the new first page loads.
                adapter.setList(mutableListOf())
                currentPage = 0
                requestData(isRefresh = true)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            dataList.getOrNull(position)?.let {
                loadDetail(it,false)
            }
        }

        // Child clicks fire only for the ids registered here, and the handler below tells the two
        // apart by view id.
        adapter.addChildClickViewIds(R.id.item_approve_and_initiate_a_project_fragment_item_edit,R.id.item_approve_and_initiate_a_project_info_fragment_item_check_approved_memo)
        adapter.setOnItemChildClickListener { _, view, position ->
            dataList.getOrNull(position)?.let {
                when(view.id){
                    R.id.item_approve_and_initiate_a_project_fragment_item_edit ->{
                        loadDetail(it,true)
                    }
                    R.id.item_approve_and_initiate_a_project_info_fragment_item_check_approved_memo ->{
                        startFragment(ProjectManagementApprovedMemoFragment(it))
                    }
                }

            }
        }

        // An update is applied only if its id is already in dataList; if indexOfFirst returns -1,
        // for example for a record on a page not yet loaded, the update is dropped.
        LiveEventBus.get(ApproveAndInitiateAProjectAuditFragment.updateEventKey, ApproveAndInitiateAProjectEntity::class.java).observe(this) {
            it?.let { entity ->
                dataList.indexOfFirst { item -> item.id == entity.id }.takeIf { it != -1 }?.let { index ->
                    adapter.setData(index, entity)
                }
            }

        }
    }


    override fun loadData() {
        // The filters are cleared before the base load, so a fresh load starts unfiltered.
        viewModel.clearAll()
        super.loadData()
    }
    override fun requestData(isRefresh: Boolean) {
        httpPost("project/projects/baseInfo/getAuditList/v1", mapOf(
            "pageStart" to currentPage,
            "pageSize" to pageSize,
            "name" to viewModel.entity.name,
            "receiptNumber" to viewModel.entity.projectsNewNumber,
            "belongsDeptCode" to viewModel.entity.deptCode,
            "applyTimeStart" to viewModel.entity.startTime,
            "applyTimeEnd" to viewModel.entity.endTime,
            "leaderId" to viewModel.entity.collectionAgentUser,
            "noteStatus" to viewModel.entity.status
        )).enqueue<HttpLoadMoreEntity<ApproveAndInitiateAProjectEntity>>(false,this,{ data, msg ->
            onDataLoaded(isRefresh, data, msg)
        }, createErrorCallback(isRefresh))
    }



    /**
     * isUpdate is true from the edit button and false from a row tap. If the detail reply has no
     * projectsBaseInfoAuditVo, the one from the list row is kept. If the detail is null, the
     * server message is shown as a toast instead.
     */
    private fun loadDetail(item: ApproveAndInitiateAProjectEntity,isUpdate: Boolean){
        httpGet("project/projects/baseInfo/v1/${item.id}").enqueue<ApproveAndInitiateAProjectEntity>(true,this,{ detail, msg ->
            detail?.let {
                if (it.projectsBaseInfoAuditVo == null){
                    it.projectsBaseInfoAuditVo = item.projectsBaseInfoAuditVo
                }
                startAuditPage(isUpdate,it)
            }?:run{
                showToast(requireActivity(),msg)
            }
        },{
            showToast(requireActivity(),it)
        })
    }


    /**
     * When isUpdate is true, the audit fragment is built with its one-argument constructor;
     * otherwise false is passed as its second argument.
     */
    fun startAuditPage(isUpdate: Boolean,entity: ApproveAndInitiateAProjectEntity){
        if (isUpdate){
            startFragment(ApproveAndInitiateAProjectAuditFragment(entity))
        }else{
            startFragment(ApproveAndInitiateAProjectAuditFragment(entity,false))
        }
    }


}
