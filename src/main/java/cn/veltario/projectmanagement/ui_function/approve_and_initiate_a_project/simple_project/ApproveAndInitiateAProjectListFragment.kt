/*
 * Shows a paged, searchable list of simple projects that can be initiated, and sends each row
 * action to its own screen, dialog or request. Search filters live in the view model, and
 * requestData reads them for every page. The search dialog clears the rows and the page counter
 * before it reloads, while loadData clears the filters before the base load. Entities saved in
 * AddFragment come back over LiveEventBus and are merged into the list by id. After inserts and
 * deletes, currentPage is set to the current row count, and that value is what the next request
 * sends as pageStart.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project

import android.view.View
import androidx.fragment.app.viewModels
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadMoreFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.utils.showError
import cn.veltario.projectmanagement.utils.showSuccess
import com.jeremyliao.liveeventbus.LiveEventBus
import unnamed.ApproveProjectLocatingViewModel
import unnamed.ListItemBinding
import unnamed.RequestBuilder
import unnamed.SelectDialogBinding
import unnamed.inflateBinding
import unnamed.observeHttp
import unnamed.showConfirmDialog
import unnamed.showDeleteDialog
import unnamed.showDialogView
import unnamed.validateForm

/**
 * 审批项目-可发起立项列表
 */
class ApproveAndInitiateAProjectListFragment : BaseDataBindingLoadMoreFragment<ApproveAndInitiateAProjectEntity, ListItemBinding>() {

    /**
     * Holds the search criteria: name, number, apply time range and status, which requestData
     * sends with each page request.
     */
    private val viewModel: ApproveProjectLocatingViewModel by viewModels()

    override fun getItemLayoutId(): Int = R.layout.item_approve_and_initiate_a_project_list_fragment

    override fun bindItem(
        binding: ListItemBinding,
        bean: ApproveAndInitiateAProjectEntity,
        position: Int
    ) {
        binding.setBean(bean)
    }

    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.可发起立项)
        setItemSpacing(10f)
    }

    override fun setupExtraListeners() {

        //右边可发起新增立项的按钮
        setRightTwoImageButtons(
            firstClick = {
                //新增
                startFragment(AddFragment())
            },
            secondClick = {
                //搜索
                viewModel.show(this, it) {
                    // Emptying the adapter and zeroing currentPage before requestData(true) makes
                    // the filtered results replace the old rows instead of being appended to them.
                    showLoading()
                    adapter.setList(ArrayList())
                    //重置页码
                    currentPage = 0
                    //重新加载数据
                    requestData(true)
                }
            }
        )

        // A tap loads the full entity by id and opens it read-only, because isEdit is false.
        adapter.setOnItemClickListener { _, _, position ->
            dataList.getOrNull(position)?.let { item ->
                loadEntityById(item, false)
            }
        }

        // Only these registered ids are handled by the child click listener below. A new button id
        // must be added here as well as in the when block.
        adapter.addChildClickViewIds(
            R.id.btnEdit,
            R.id.btnAdd,
            R.id.btnDelete,
            R.id.btnApproved,
            R.id.btnUpdateCollectionInformation,
            R.id.btnEvaluate
        )


        // getOrNull skips clicks whose position no longer exists in dataList.
        adapter.setOnItemChildClickListener { _, view, position ->

            dataList.getOrNull(position)?.let { item ->
                when (view.id) {
                    R.id.btnDelete -> {
                        deleteItem(item, position)
                    }
                    R.id.btnAdd -> {
                        //上报
                        reportItem(item, position)
                    }
                    R.id.btnEdit -> {
                        //修改
                        loadEntityById(item, true)
                    }
                    R.id.btnApproved -> {
                        //填报评语
                        startFragment(ApprovedMemoFragment(item))

                    }
                    R.id.btnEvaluate -> {
                        //作废
                        showAbolishDialog(item, position)
                    }
                    R.id.btnUpdateCollectionInformation -> {
                        //填录收款信息
                        startFragment(AddCollectionInformationFragment(item))
                    }
                }
            }

        }

        // A saved entity whose id is not in the list is inserted at the top, and any other entity
        // replaces the row with the same id. For example, with 10 rows a new entity becomes row 0
        // and currentPage becomes 11.
        LiveEventBus.get(AddFragment.getTag(), ApproveAndInitiateAProjectEntity::class.java).observe(this) { data ->
            if (data != null) {
                val findIndex = dataList.indexOfFirst { it.id == data.id }
                if (findIndex == -1) {
                    //add
                    adapter.addData(0, data)
                    //重置页码
                    currentPage = dataList.size
                } else {
                    //update
                    adapter.setData(findIndex, data)
                }
            }
        }
    }

    /**
     * Sends the page position and all filter fields in one POST. No loading dialog is shown,
     * failures go to createErrorCallback(refresh) and results go to onDataLoaded.
     */
    override fun requestData(refresh: Boolean) {
        val request = RequestBuilder.post(
            "project/projects/simpleBaseInfo/list/v1",
            mapOf(
                "pageStart" to currentPage,
                "pageSize" to pageSize,
                "name" to viewModel.entity.name,
                "projectsNewNumber" to viewModel.entity.projectsNewNumber,
                "applyTimeStart" to viewModel.entity.startTime,
                "applyTimeEnd" to viewModel.entity.endTime,
                "noteStatus" to viewModel.entity.status
            )
        )

        // 列表自带刷新状态，不弹加载框
        request.observeHttp<HttpLoadMoreEntity<ApproveAndInitiateAProjectEntity>>(
            this, false, null, false, createErrorCallback(refresh), true
        ) { data, message ->
            onDataLoaded(refresh, data, message)
        }

    }

    /**
     * Opens AddFragment for editing when isUpdate is true, and otherwise opens the info screen.
     */
    fun onEditOrEvaluate(isUpdate: Boolean, entity: ApproveAndInitiateAProjectEntity) {
        if (isUpdate) {
            //编辑
            startFragment(AddFragment(entity))
        } else {
            //查看信息
            startFragment(ApproveAndInitiateAProjectInfoFragment(entity))
        }
    }

    private fun loadEntityById(item: ApproveAndInitiateAProjectEntity, isEdit: Boolean) {
        // Fetches the entity by id rather than reusing the list row, so the screens opened next
        // get the server's copy.
        val request = RequestBuilder.get("project/projects/simpleBaseInfo/GetById/${item.id}")

        request.observeHttp<ApproveAndInitiateAProjectEntity>(this, true, null, false, {
            showError(requireActivity(), it)
        }, true) { data, message ->

            if (data != null) {
                onEditOrEvaluate(isEdit, data)
            } else {
                // A reply that arrives without data is reported with the server message, and no
                // screen is opened.
                showError(requireActivity(), message)
            }

        }
    }

    private fun deleteItem(item: ApproveAndInitiateAProjectEntity, position: Int) {
        // The delete request is sent only after the user confirms in the dialog.
        showDeleteDialog(requireContext(), submitClick = {
            val request = RequestBuilder.get("project/projects/simpleBaseInfo/delete/${item.id}")

            request.observeHttp<ApproveAndInitiateAProjectEntity>(this, true, null, false, {
                showError(requireContext(), it)
            }, true) { _, message ->
                showSuccess(requireContext(), message)
                // The row is found again by id instead of using position, because the list can
                // change while the dialog and request are pending.
                val removeIndex = dataList.indexOfFirst { it.id == item.id }
                if (removeIndex != -1) {
                    adapter.removeAt(removeIndex)
                }
                // Keeps pageStart in step with the rows shown. For example, 20 rows minus one
                // deleted sets currentPage to 19.
                currentPage = dataList.size
                if (dataList.isEmpty()) {
                    // Once the last row is gone, the empty view shows the no-data text.
                    setEmptyViewTextRes(R.string.暂无数据)
                }
            }
        })
    }

    private fun reportItem(item: ApproveAndInitiateAProjectEntity, position: Int) {
        // Reporting runs only after confirmation, through a ReportSimpleAuditTask built with this
        // fragment and the row position.
        showConfirmDialog(requireContext(), content = "确定要上报吗？", submitClick = {
            ReportSimpleAuditTask(item, this, position)()
        })
    }

    //选择作废结果
    private fun showAbolishDialog(item: ApproveAndInitiateAProjectEntity, position: Int) {
        // The abolish popup holds a radio choice and an info field.
        val binding: SelectDialogBinding = inflateBinding(requireContext(), R.layout.popup_simple_project_cancellation)
        binding.select.setRadioChoiceListener(this, 352) { }
        // AbolishRequest is built and run only when validateForm accepts binding.info. The dialog
        // is passed to it along with the row position.
        showDialogView(childFragmentManager, binding.root, bindViews = { dialog ->
            validateForm(this, binding.info, {
                AbolishRequest(item, binding, this, dialog, position)()
            }, { })
        })
    }

    override fun loadData() {
        // Clearing the filters first means a plain reload ignores any earlier search criteria.
        viewModel.reset()
        super.loadData()
    }

}
