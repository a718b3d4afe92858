/*
 * Lets the user pick a new project leader from the employees fetched for project.leaderDeptCode.
 * loadData collects them into employees, and the keyword box filters that list locally. Tapping a
 * row asks for confirmation, then posts a cloned project carrying the chosen leader id. Only after
 * the server accepts does LeaderUpdateCallback copy the new leader into the passed-in project and
 * leave the screen, so a failed request leaves that project unchanged.
 */
package cn.veltario.projectmanagement.ui_function.project_management.department

import android.view.View
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.EmployeeEntity
import cn.veltario.projectmanagement.entity.HttpEntity
import cn.veltario.projectmanagement.utils.showSuccessMessage
import cn.veltario.projectmanagement.widget.edit.MyEditText
import kotlinx.serialization.encodeToString
import unnamed.EmployeeItemBinding
import unnamed.HttpUtils
import unnamed.RequestBodyBuilder
import unnamed.RequestBuilder
import unnamed.asLiveData
import unnamed.showAlertDialog2

class UpdateEmployeeFragment(private val project: ApproveAndInitiateAProjectEntity) :
    BaseDataBindingLoadFragment<EmployeeEntity, EmployeeItemBinding>() {

    /**
     * Holds the full unfiltered list from loadData. The keyword filter reads it but never changes
     * it.
     */
    private val employees = mutableListOf<EmployeeEntity>()
    private var keyword = ""

    override fun bindItem(binding: EmployeeItemBinding, bean: EmployeeEntity, position: Int) {
        // Each row gets the current leader id, or -1 when the project has none, plus the active
        // keyword.
        binding.employeeId = project.leaderId ?: -1L
        binding.searchKeyword = keyword
        binding.entity = bean
    }

    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.title_select_a_project_leader)
        swipeRefreshLayout?.isEnabled = false
        adapter.animationEnable = false
        setEmptyViewParams()
        viewRoot.findViewById<MyEditText>(R.id.et_keyword).doAfterTextChanged {
            keyword = it.toString()
            // Filtering is a case-sensitive substring match on name, and employees with a null
            // name never match. An empty keyword restores the full list.
            if (keyword.isNotEmpty()) {
                val newItems = mutableListOf<EmployeeEntity>()
                for (item in employees) {
                    if (item.name?.contains(keyword) == true) {
                        newItems.add(item)
                    }
                }
                adapter.setList(newItems)
            } else {
                adapter.setList(employees)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_update_employee
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_update_employee
    }

    override fun loadData() {
        // pageStart 0 with pageSize 10000 asks for the list in one page. After each result,
        // setNoMoreDataById is called without any check.
        val request = RequestBuilder.build(
            "base/organizations/employee/getEmployeeByPage/v1",
            mapOf(
                "onlyChild" to false, "deptCode" to project.leaderDeptCode,
                "pageStart" to 0, "pageSize" to 10000
            )
        )
        val error = createErrorCallback()

        val dialog = HttpUtils.createLoadingDialog(false, this)
        dialog?.show()
        // The fragment is the lifecycle owner. On success, the page rows are appended to employees
        // (nothing is added when data is null), and handleLoadResult gets the possibly null data.
        request.asLiveData().observe(
            this,
            ResultObserver(dialog, onError = error, onSuccess = { result, msg ->
                employees.addAll(result?.data ?: listOf())
                handleLoadResult(result?.data, msg)
                setNoMoreDataById(R.string.all_loaded)
            })
        )
    }

    override fun setupExtraListeners() {
        // getOrNull turns an out-of-range position into no action.
        adapter.setOnItemClickListener { _, _, position ->
            dataList.getOrNull(position)?.let { employee ->
                showAlertDialog2(
                    requireActivity(),
                    message = "确定把项目负责人修改为 ${employee.name} 吗？",
                    listener = {
                        val newProject = project.clone()
                        newProject.leaderId = employee.id
                        val request = RequestBuilder.build(
                            "project/projects/baseInfo/editProjectsLeader/v1",
                            mapOf("id" to project.id)
                        )
                        val bodyRequest = RequestBodyBuilder.withBody(
                            request,
                            HttpUtils.json.encodeToString(newProject)
                        )
                        val onSuccess = LeaderUpdateCallback(this, employee)
                        val onError = ErrorToastCallback(this)
                        val owner: UpdateEmployeeFragment? = this
                        if (owner != null) {
                            // Only the clone gets the new leaderId, while the id query parameter
                            // comes from the original project. EntityResultObserver receives
                            // emptyAsNull true, so LeaderUpdateCallback always gets a null entity
                            // and uses only msg.
                            val dialog = HttpUtils.createLoadingDialog(false, owner)
                            dialog?.show()
                            bodyRequest.asLiveData().observe(
                                owner,
                                EntityResultObserver(dialog, null, true, onError, true, onSuccess)
                            )
                        } else {
                            // 没有生命周期宿主时直接回调处理
                            bodyRequest.responseString(RequestResultHandler(null, true, onError, true, onSuccess))
                        }
                    }
                )
            }
        }
    }

    /**
     * On success it shows msg, then writes the chosen employee's id and name into the fragment's
     * project, and finally calls onBackPressed.
     */
    private class LeaderUpdateCallback(
        private val fragment: UpdateEmployeeFragment,
        private val employee: EmployeeEntity
    ) : (HttpEntity?, String?) -> Unit {
        override fun invoke(result: HttpEntity?, msg: String?) {
            fragment.showSuccessMessage(fragment.requireActivity(), msg)
            // These writes modify the same object the fragment was constructed with, not a copy.
            fragment.project.leaderId = employee.id
            fragment.project.leaderName = employee.name
            fragment.onBackPressed()
        }
    }
}
