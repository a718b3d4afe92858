/*
 * Edits one approval category entry on a working copy and hands it to the caller's callback when
 * confirmed. Picking a category through a server-backed chooser clears any chosen industry and QA
 * user and re-points both choosers at that category. Picking a QA type from a fixed two-item list
 * clears the QA user, whose chooser is only wired once both category and QA type are set.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity
import cn.veltario.projectmanagement.entity.SystemParamsEntity
import com.github.kittinunf.fuel.core.Method
import unnamed.AddApproveCategoryTypeBinding
import unnamed.ViewUtils2

class AddApproveCategoryTypeFragment(private val bean: ApproveAndInitiateCategoryEntity? = null, private val listener: (ApproveAndInitiateCategoryEntity) -> Unit) : BaseDataBindingFragment<AddApproveCategoryTypeBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.add_approve_category_type_fragment
    }

    private lateinit var entity: ApproveAndInitiateCategoryEntity

    /**
     * The industry list is filtered by the current categoryId, so this has to be called again
     * after every category change.
     */
    private fun loadIndustrySelector() {
        binding.select2.setRadioChoiceListener(this, url = "project/projects/industry/findAll/v1?categoryId=${entity.categoryId}", method = Method.GET) {
            entity.industryId = it.id
            entity.industryName = it.name
        }
    }

    private fun loadQaUserSelector() {
        // Without both values no listener is attached here, so the QA user chooser stays unwired
        // until category and QA type are both chosen.
        if (entity.categoryId != null && entity.qaType != null) {
            binding.select4.setRadioChoiceListener(this, url = "project/projects/qaSet/qaUserList/v1?categoryId=${entity.categoryId}&qaType=${entity.qaType}", method = Method.GET) {
                entity.qaUserId = it.qaUserId
                entity.qaUserName = it.qaUserName
            }
        }
    }

    override fun setListener() {
        binding.select1.setRadioChoiceListener(this, url = "project/projects/categoryInfo/findAll/v1", method = Method.GET) {
            // Picking the same category again keeps the industry and QA user already selected.
            if (entity.categoryId != it.id) {
                entity.categoryId = it.id
                entity.categoryName = it.name
                //三个选择栏 未选择类别 均可选择 已经选择类别则和类别联动
                //选择所属行业
                entity.industryId = null
                entity.industryName = null
                binding.select2.setText(null)
                loadIndustrySelector()
                //选择质检员
                entity.qaUserId = null
                entity.qaUserName = null
                binding.select4.setText(null)
                loadQaUserSelector()
            }
        }
        binding.select3.setOnClickListener {
            // 督导质检中心 0 机构质检 1
            binding.select3.showLocalListDialog(listOf(
                SystemParamsEntity().apply {
                    id = 0L
                    name = "督导质检中心质检"
                },
                SystemParamsEntity().apply {
                    id = 1L
                    name = "机构质检"
                },
            )){
                // Only the first returned item is used, so the dialog acts as a single choice, and
                // the id 0 or 1 becomes qaType.
                val selectItem = it.first()
                entity.qaType = selectItem.id
                entity.qaTypeName = selectItem.name
                //选择质检员
                entity.qaUserId = null
                entity.qaUserName = null
                binding.select4.setText(null)
                loadQaUserSelector()
            }
        }
        //点击确认后退出页面
        binding.confirmButton.setOnClickListener {
            // listener and onBackPressed run from the first callback, and the second resets the
            // button through onFinish.
            ViewUtils2.startConfirmAnimation(this, binding.info, {
                listener(entity)
                onBackPressed()
            }) {
                binding.confirmButton.onFinish()
            }
        }
    }

    override fun onBindingReady() {
        // Edits apply to the object from clone(), not to bean itself, so the caller only sees them
        // through listener. Editing an existing entry also wires the dependent choosers, since no
        // category event fires for preset values.
        entity = bean?.clone() ?: ApproveAndInitiateCategoryEntity()
        if (bean != null) {
            loadIndustrySelector()
            loadQaUserSelector()
            binding.isEdit = true
        }
        binding.entity = entity
    }
}
