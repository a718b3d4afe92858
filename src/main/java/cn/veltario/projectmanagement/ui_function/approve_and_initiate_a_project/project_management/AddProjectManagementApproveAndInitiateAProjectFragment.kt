/*
 * Adds or edits a project on a list screen. The project form is the adapter header, the save and
 * back buttons are the footer, and the rows are the project's category entries. Edits go into a
 * copy held in the view model, and the picker screens started from the form write straight into
 * that copy. Saving puts the current rows into the copy and posts it to the add or edit endpoint.
 * On success it posts the saved project on the event bus under eventKey, then goes back.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management

import android.view.View
import androidx.fragment.app.viewModels
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity
import cn.veltario.projectmanagement.entity.AreaPrincipalEntity
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.SelectCategoryListFragment
import cn.veltario.projectmanagement.ui_function.department.SelectDepartmentOrEmployeeFragment
import cn.veltario.projectmanagement.ui_function.region.SelectRegionFragment
import cn.veltario.projectmanagement.utils.showError
import com.github.kittinunf.fuel.core.Method
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.serialization.encodeToString
import unnamed.FragmentProjectManagerAddApproveAndInitiateAProjectListBinding
import unnamed.HttpUtils
import unnamed.ItemAddApproveCategoryListFragmentBinding
import unnamed.ProjectApprovalViewModel
import unnamed.RequestBuilder
import unnamed.SubmitButtonBindingBase
import unnamed.ViewFactory
import unnamed.ViewUtils2
import unnamed.enqueue
import unnamed.httpGet
import unnamed.jsonBody
import unnamed.showDeleteDialog2

/**
 * 添加 / 修改常规项目：表头是项目信息，列表是项目的所属行业 / 类别（及质检方式、质检员），表尾是保存、返回
 * @param bean 修改时为项目详情（列表先取的详情），添加时为 null
 */
class AddProjectManagementApproveAndInitiateAProjectFragment(private val bean: ApproveAndInitiateAProjectEntity? = null) :
    BaseDataBindingLoadFragment<ApproveAndInitiateCategoryEntity, ItemAddApproveCategoryListFragmentBinding>() {

    companion object {
        /**
         * LiveEventBus 事件标识：保存后的项目发在这里，列表据此插入或替换该行
         */
        val eventKey: String = AddProjectManagementApproveAndInitiateAProjectFragment::class.java.simpleName
    }

    /**
     * Scoped to this fragment, so the form copy lives only as long as this screen.
     */
    private val viewModel by viewModels<ProjectApprovalViewModel>()

    /**
     * Assigned only in onInitViews. setupExtraListeners and save read it, so they depend on
     * onInitViews having run first.
     */
    private lateinit var formBinding: FragmentProjectManagerAddApproveAndInitiateAProjectListBinding

    private lateinit var buttonBinding: SubmitButtonBindingBase

    override fun getItemLayoutId(): Int = R.layout.item_add_approve_category_list_fragment

    override fun bindItem(binding: ItemAddApproveCategoryListFragmentBinding, item: ApproveAndInitiateCategoryEntity, position: Int) {
        binding.entity = item
    }

    override fun onInitViews(viewRoot: View) {
        setTitle(if (bean == null) "添加项目" else "修改项目")
        // 修改的是副本，保存成功前不动列表里的项目
        viewModel.entity = bean?.clone() ?: ApproveAndInitiateAProjectEntity()
        formBinding = ViewFactory.inflate(requireContext(), R.layout.fragment_project_manager_add_approve_and_initiate_a_project_list)
        formBinding.viewModel = viewModel
        buttonBinding = ViewFactory.inflate(requireContext(), R.layout.fragment_project_manager_add_approve_and_initiate_a_project_footer)
        adapter.addHeaderView(formBinding.root)
        adapter.addFooterView(buttonBinding.root)
        // 没有类别时表头、表尾照常显示
        adapter.isUseEmpty = false
        adapter.animationEnable = false
    }

    override fun loadData() {
        // 类别来自项目本身，不请求也不下拉刷新
        swipeRefreshLayout?.isEnabled = false
        // Rows are clones, so editing a row here leaves the project's own categoryList alone. A
        // null categoryList leaves the list empty.
        viewModel.entity.categoryList?.forEach { dataList.add(it.clone()) }
        adapter.notifyDataSetChanged()
    }

    override fun setupExtraListeners() {
        formBinding.regionNameView.setOnClickListener {
            startFragment(SelectRegionFragment.newInstance { region ->
                viewModel.entity.areaCode = region.regionCode
                viewModel.entity.shortName = region.shortName
                viewModel.entity.regionName = region.regionName
                loadAreaUser(region.regionCode)
            })
        }
        // Opens a single-choice list loaded by GET from the organization endpoint and stores the
        // chosen id and name.
        formBinding.organizationNameView.setRadioChoiceListener(
            this, url = "project/projects/organizationInfo/findAll/v1", method = Method.GET
        ) {
            viewModel.entity.organizationId = it.id
            viewModel.entity.organizationName = it.name
        }
        // 负责人所在部门即项目所属部门
        formBinding.leaderNameView.setOnClickListener {
            startFragment(SelectDepartmentOrEmployeeFragment.selectEmployee { employee ->
                viewModel.entity.leaderId = employee.id
                viewModel.entity.leaderName = employee.name
                viewModel.entity.leaderDeptCode = employee.belongsDeptCode
                viewModel.entity.deptId = employee.deptId
                // deptCode, leaderDeptCode and belongsDeptCode all take the employee's
                // belongsDeptCode.
                viewModel.entity.deptCode = employee.belongsDeptCode
                viewModel.entity.belongsDeptCode = employee.belongsDeptCode
                viewModel.entity.deptName = employee.deptName
            })
        }
        // 选择所属行业 / 类别（可多条），选中的替换当前类别
        formBinding.radioGroup.setOnClickListener {
            val form = this
            // The current rows are passed as the preselection. On confirm, setList replaces every
            // row with the confirmed list.
            startFragment(SelectCategoryListFragment().apply {
                selectedItems = ArrayList(form.dataList)
                onConfirm = { form.adapter.setList(it.list) }
            })
        }
        // 点类别设置它的类别、行业、质检方式和质检员
        adapter.setOnItemClickListener { _, _, position ->
            dataList.getOrNull(position)?.let { item ->
                startFragment(AddApproveCategoryTypeFragment(item) { adapter.setData(position, it) })
            }
        }
        // Without registering item_remove, the child-click listener below would not fire for that
        // view.
        adapter.addChildClickViewIds(R.id.item_remove)
        // The size check skips removal if the row at that position is gone by the time the dialog
        // is confirmed.
        adapter.setOnItemChildClickListener { _, _, position ->
            showDeleteDialog2(requireContext(), listener = {
                if (position < dataList.size) adapter.removeAt(position)
            })
        }
        // The save button posts the form; the back button leaves without saving.
        buttonBinding.replenishmentButton.setOnClickListener { save() }
        buttonBinding.backButton.setOnClickListener { onBackPressed() }
    }

    /**
     * 地区的区域负责人
     */
    private fun loadAreaUser(areaCode: String?) {
        "project/projects/supervisor/getUserByArea".httpGet(listOf("areaCode" to areaCode))
            .enqueue<AreaPrincipalEntity>(false, this, { principal, _ ->
                viewModel.entity.areaUserId = principal?.areaUserId
                viewModel.entity.areaUserName = principal?.areaUserName
            }, {
                // On failure the principal is cleared, so a principal left from an earlier region
                // is not saved with the new one.
                viewModel.entity.areaUserId = null
                viewModel.entity.areaUserName = null
                showError(requireActivity(), it)
            })
    }

    /**
     * 保存：没有 id 的项目新增，有 id 的修改；成功后发出保存后的项目并返回
     */
    private fun save() {
        // Kept in a local so the request callbacks and the final reset all act on the same button.
        val button = buttonBinding.replenishmentButton
        ViewUtils2.runViewSafe(this, formBinding.contentLayout, {
            val entity = viewModel.entity
            // A new list, so rows changed after this point are not part of what is sent.
            entity.categoryList = ArrayList(dataList)
            // For example, a null id posts to add/v1, while id 15 posts to edit/v1/15.
            val url = if (entity.id == null) "project/projects/baseInfo/add/v1" else "project/projects/baseInfo/edit/v1/${entity.id}"
            RequestBuilder.post(url).jsonBody(HttpUtils.json.encodeToString(entity))
                .enqueue<ApproveAndInitiateAProjectEntity>(false, this, { saved, msg ->
                    button.success(requireActivity(), msg)
                    // List screens observing eventKey get the saved project before this screen
                    // closes.
                    LiveEventBus.get(eventKey, ApproveAndInitiateAProjectEntity::class.java).post(saved)
                    onBackPressed()
                }, {
                    button.failed(requireActivity(), it)
                })
        }) {
            // Runs the button's finish step as the closing part of runViewSafe.
            button.onFinish()
        }
    }
}
