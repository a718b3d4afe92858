/*
 * Shows the paged list of members for one task, with the task's name and date range in the header.
 * Each page request sends the current page, the page size and the task id, and
 * MemberListResponseObserver passes the decoded page to the base class's onDataLoaded. When
 * isViewDetails is false, the screen adds an add button plus edit and remove actions on each row.
 * Members are deleted on the server and then taken out of the adapter locally. An add or edit
 * coming back over LiveEventBus triggers a full reload.
 */
package cn.veltario.projectmanagement.ui_function.project_management

import android.view.View
import android.widget.TextView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadMoreFragment
import cn.veltario.projectmanagement.databinding.MemberItemBinding
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.project_management.MemberManagementEntity
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity
import unnamed.RequestBuilder
import cn.veltario.projectmanagement.http.httpCallback
import cn.veltario.projectmanagement.http.liveData
import unnamed.HttpUtils
import unnamed.showDeleteDialog2
import cn.veltario.projectmanagement.utils.showError
import cn.veltario.projectmanagement.utils.showSuccess
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 任务成员列表
 */
class ProjectManagementMemberListFragment(
    private val entity: TaskManagementEntity,
    private val isViewDetails: Boolean = false
) : BaseDataBindingLoadMoreFragment<MemberManagementEntity, MemberItemBinding>() {

    override fun getItemLayoutId(): Int = R.layout.item_project_management_member_list_fragment

    override fun getLayoutId(): Int = R.layout.fragment_project_management_member_list

    override fun requestData(isRefresh: Boolean) {
        // Paging values come from the base fragment's currentPage and pageSize; planId ties the
        // query to this task's id.
        val request = RequestBuilder.request(
            "project/projects/personManagement/getListByPage/v1",
            mapOf(
                "pageStart" to currentPage,
                "pageSize" to pageSize,
                "planId" to entity.id
            )
        )
        val onError = createErrorCallback()
        val loadingDialog = HttpUtils.createLoadingDialog(false, this)
        loadingDialog?.show()
        // Each request makes a new LiveData and attaches a new observer to it, using the wrapped
        // envelope and keeping the data.
        request.liveData().observe(this, MemberListResponseObserver(
            loadingDialog, null, false, onError, true
        ) { it, msg ->
            onDataLoaded(isRefresh, it, msg)
        })
    }

    override fun bindItem(binding: MemberItemBinding, bean: MemberManagementEntity, position: Int) {
        binding.setViewDetails(isViewDetails)
        binding.setMember(bean)
    }

    private fun handleChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // getOrNull ignores a click whose position is no longer in the list.
        dataList.getOrNull(position)?.let { bean: MemberManagementEntity ->
            when (view.id) {
                R.id.edit -> {
                    // Edit passes the existing member and the task id; add (see
                    // setupExtraListeners) passes only the task id.
                    startFragment(AddTaskMemberFragment(bean, entity.id))
                }
                R.id.remove -> deleteMember(bean, position)
            }
        }
    }

    private fun onMemberChanged(entity: MemberManagementEntity?) {
        // Null events from the bus are ignored; any non-null member reloads the list from the
        // first load path.
        if (entity != null) { // 不分是添加还是编辑，都刷新一下
            loadData()
        }
    }

    private fun deleteMember(bean: MemberManagementEntity, position: Int) {
        showDeleteDialog2(requireContext()) {
            RequestBuilder.requestString("project/projects/personManagement/delete/v1/${bean.id}")
                .httpCallback<ApproveAndInitiateAProjectEntity>(this@ProjectManagementMemberListFragment, { data, msg ->
                    showSuccess(requireContext(), msg)
                    // Only the deleted member's row is removed locally after the server confirms;
                    // the list is not reloaded.
                    val index = adapter.data.indexOf(bean)
                    // The row is found by equality in adapter.data rather than by the clicked
                    // position, so it still matches if the list shifted while the dialog was open;
                    // a missing row (index -1) is skipped.
                    if (index >= 0) adapter.removeAt(index)
                    // 如果删除导致列表为空，设置无更多数据文案
                    if (dataList.isEmpty()) {
                        setNoMoreDataById(R.string.my_empty_text)
                    }
                }, { msg ->
                    showError(requireContext(), msg)
                }, true
            )
        }
    }


    override fun onInitViews(viewRoot: View) {
        setTitle(if (isViewDetails) R.string.member_details else R.string.member_management)
        // 设置分割线
        setItemDecoration(10f)

        // Header shows the task name and "start ~ end" with both dates formatted by HttpUtils.
        view!!.findViewById<TextView>(R.id.tv1).text = entity.name
        view!!.findViewById<TextView>(R.id.tv2).text =
            "${HttpUtils.formatDate(entity.dateStart)} ~ ${HttpUtils.formatDate(entity.dateEnd)}"
    }

    override fun setupExtraListeners() {
        // In details mode the add button and row click handlers are not set up, which makes the
        // list read-only.
        if (!isViewDetails) {
            // 设置标题栏的新增按钮
            setRightImageButton(R.drawable.baseline_add_24) {
                startFragment(AddTaskMemberFragment(planId = entity.id))
            }

            // 列表项子控件的点击事件
            adapter.addChildClickViewIds(
                R.id.edit, R.id.remove, R.id.info_1, R.id.info_2, R.id.info_3, R.id.info_4,
            )
            adapter.setOnItemChildClickListener { adapter, view, position ->
                handleChildClick(adapter, view, position)
            }
        }

        // 新增或者编辑成员后刷新列表
        LiveEventBus.get(AddTaskMemberFragment.TAG, MemberManagementEntity::class.java)
            .observe(this) { entity ->
                onMemberChanged(entity)
            }
    }
}
