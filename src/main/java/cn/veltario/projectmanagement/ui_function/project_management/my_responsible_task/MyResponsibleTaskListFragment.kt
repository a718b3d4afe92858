/*
 * Shows a paged list of the tasks the user is responsible for, built on the base load-more
 * fragment. requestData posts the page position and the filter values held in
 * ProjectFilterViewModel, and LoadObserver hands the decoded page to handleLoadResult. Confirming
 * the filter dialog clears the list and restarts from page 0, and loadData resets the filters
 * before the base load. Tapping an item opens the task's info. The four child views either
 * navigate straight away with the task, or first fetch the project's base info and navigate with
 * that entity.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_task

import android.view.View
import androidx.fragment.app.viewModels
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadMoreFragment
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.project_management.ProjectManagementEntity
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementTaskInfoFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.ProjectInfoFragment
import cn.veltario.projectmanagement.utils.showError
import kotlinx.serialization.decodeFromString
import unnamed.MyResponsibleTaskItemBinding as ItemTaskManagementBinding
import unnamed.ProjectFilterViewModel
import unnamed.createLoadingDialog
import unnamed.get
import unnamed.json
import unnamed.post
import unnamed.toLiveData

/**
 * 我负责的任务列表
 */
class MyResponsibleTaskListFragment :
    BaseDataBindingLoadMoreFragment<TaskManagementEntity, ItemTaskManagementBinding>() {
    /**
     * Scoped to this fragment, so the filter values last as long as the fragment does.
     */
    private val viewModel: ProjectFilterViewModel by viewModels()

    override fun getItemLayoutId(): Int = R.layout.item_project_management_my_responsible_task_list_fragment

    /**
     * isLoadMore picks the error handler and is also passed on to handleLoadResult, so both sides
     * treat the response as an append or a first page.
     */
    override fun requestData(isLoadMore: Boolean) {
        // The keys are the server's field names. Unset filters go into the map as null values
        // rather than being left out.
        val params = mapOf<String, Any?>(
            "pageStart" to currentPage,
            "pageSize" to pageSize,
            "projectName" to viewModel.nameFilter,
            "projectsNewNumber" to viewModel.codeFilter,
            "projectNoteStatus" to viewModel.statusId,
            "name" to viewModel.keywords,
            "noteStatus" to viewModel.finishedId
        )
        val reqBuilder = post("project/projects/plan/getResponsiblePlanList/v1", params)

        val onError = loadErrorHandler(isLoadMore)
        // The dialog may be null, which is why show and dismiss both use safe calls.
        val loadingDialog = createLoadingDialog(false, this)
        loadingDialog?.show()
        // Each call creates a new LiveData with a new observer tied to this fragment's lifecycle.
        reqBuilder.toLiveData().observe(
            this,
            LoadObserver<HttpLoadMoreEntity<TaskManagementEntity>>(
                loadingDialog,
                null,
                false,
                onError,
                true,
                { json.decodeFromString(it) }
            ) { data, message ->
                handleLoadResult(isLoadMore, data, message)
            }
        )
    }

    /**
     * Only the bean is set here; the item layout's bindings supply the displayed fields.
     */
    override fun bindItem(binding: ItemTaskManagementBinding, bean: TaskManagementEntity, position: Int) {

        binding.bean = bean

    }

    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.my_responsible_task)
        setupRecyclerView(spaceSizeDp = 10f)
    }

    override fun loadData() {
        // Filters are cleared before super.loadData so the first load runs unfiltered.
        viewModel.reset()
        super.loadData()
    }

    override fun setupExtraListeners() {
        // Runs once the filter dialog is confirmed: it clears the shown items, resets currentPage
        // to 0 and requests again with isLoadMore set to true.
        setRightImageButton(R.drawable.erp_project_filter) { viewModel.showFilterDialog(this) {
            showLoading()
            adapter.setList(ArrayList())
            currentPage = 0
            requestData(true)
        } }
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = dataList.getOrNull(position) ?: return@setOnItemClickListener
            startFragment(ProjectManagementTaskInfoFragment(bean, true))
        }

        //条目内的按钮
        adapter.addChildClickViewIds(R.id.tvRightTopTitle, R.id.tvRightBottomTitle, R.id.ivNavigation, R.id.tvTaskAllocation)
        // The button handlers below look up their task the same way, by adapter position in
        // dataList.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = dataList.getOrNull(position) ?: return@setOnItemChildClickListener
            when(view.id) {
                R.id.tvRightTopTitle -> {
                    //调接口拿项目
                    val reqBuilder = get("project/projects/baseInfo/v1/${bean.projectId}")
                    val loadingDialog = createLoadingDialog(false, this)
                    loadingDialog?.show()
                    reqBuilder.toLiveData().observe(this, LoadObserver<ProjectManagementEntity>(
                        loadingDialog,
                        null,
                        false,
                        { message -> showError(requireActivity(), message) },
                        true,
                        { json.decodeFromString(it) }
                    ) { entity, message ->
                        if(entity != null) {
                            startFragment(
                                ProjectManagementTaskManagementListFragment(
                                    entity,
                                    bean
                                )
                            )
                        }else{
                            showError(requireActivity(), message)
                        }
                    })
                }

                R.id.tvRightBottomTitle -> {
                    // Opens progress reports keyed by the task id, passing its leaf-node flag.
                    startFragment(ProgressReportListFragment(bean.id , bean.isLeafNode))
                }

                R.id.ivNavigation -> {
                    //调接口拿项目
                    val reqBuilder = get("project/projects/baseInfo/v1/${bean.projectId}")
                    val loadingDialog = createLoadingDialog(false, this)
                    loadingDialog?.show()
                    reqBuilder.toLiveData().observe(this, LoadObserver<ProjectManagementEntity>(
                        loadingDialog,
                        null,
                        false,
                        { message -> showError(requireActivity(), message) },
                        true,
                        { json.decodeFromString(it) }
                    ) { entity, message ->
                        if (entity != null ){
                            startFragment(ProjectInfoFragment(entity))
                        }else {
                            showError(requireActivity(), message)
                        }
                    })
                }

                R.id.tvTaskAllocation -> {
                    // Opens the allocation list using only the task bean, without any request.
                    startFragment(TaskCollectionAllocationListFragment(bean))
                }
            }

        }


    }
}
