/*
 * Holds a project form's input as nullable strings and fills them in two ways. Text watchers copy
 * the trimmed text of the name, code and budget fields. Department, collection agent and region
 * are picked in separate selector fragments, whose callbacks store an identifier and name pair and
 * write the name into the form's field. showForm inflates the dialog layout, binds this view model
 * to it, wires the three selector openers and shows the dialog. The fields keep their values until
 * the user edits them or reset clears them.
 */
package unnamed

import android.view.View
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.ViewModel
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.DepartmentEntity
import cn.veltario.projectmanagement.entity.EmployeeEntity
import cn.veltario.projectmanagement.entity.RegionEntity
import cn.veltario.projectmanagement.entity.SystemParamsEntity
import cn.veltario.projectmanagement.ui_function.department.SelectDepartmentOrEmployeeFragment
import cn.veltario.projectmanagement.ui_function.region.SelectRegionFragment
import com.qmuiteam.qmui.arch.QMUIFragment
import java.util.ArrayList
import java.util.Calendar

class ProjectFormViewModel : ViewModel() {

    /**
     * 项目名称
     */
    var projectName: String? = null

    /**
     * 项目编号
     */
    var code: String? = null

    /**
     * 预算
     */
    var budget: String? = null

    /**
     * 部门
     */
    var departmentCode: String? = null
    var departmentName: String? = null

    /**
     * 收款代表ID
     */
    var collectionAgentId: String? = null
    /**
     * 收款代表名称
     */
    var collectionAgentName: String? = null
    /**
     * 地区Code
     */
    var regionCode: String? = null
    /**
     * 地区名称
     */
    var regionName: String? = null


    /**
     * Only the full current text is used; start, before and count are ignored, so each edit
     * overwrites projectName with the trimmed text, e.g. "  Alpha " becomes "Alpha", and the
     * result then goes through emptyToNull.
     */
    private fun onProjectNameChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        projectName = sequence.toString().trim().emptyToNull()
    }

    /**
     * A public val so the binding can attach it to the text field; it just forwards to the private
     * handler, and the code and budget watchers below follow the same pattern.
     */
    val projectNameWatcher = TextViewBindingAdapter.OnTextChanged { sequence, start, before, count ->
        onProjectNameChanged(sequence, start, before, count)
    }

    private fun onCodeChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        code = sequence.toString().trim().emptyToNull()
    }

    val codeWatcher = TextViewBindingAdapter.OnTextChanged { sequence, start, before, count ->
        onCodeChanged(sequence, start, before, count)
    }

    private fun onBudgetChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        budget = sequence.toString().trim().emptyToNull()
    }

    val budgetWatcher = TextViewBindingAdapter.OnTextChanged { sequence, start, before, count ->
        onBudgetChanged(sequence, start, before, count)
    }

    /**
     * Clears the code and its name together, so the pair never holds a stale half; the region and
     * collection agent listeners do the same for their pairs.
     */
    val departmentClickListener: ((View) -> Unit) = {
        departmentCode = null
        departmentName = null
    }

    val collectionAgentClickListener: ((View) -> Unit) = {
        collectionAgentId = null
        collectionAgentName = null
    }

    val regionClickListener: ((View) -> Unit) = {
        regionCode = null
        regionName = null
    }


    fun showForm(
        qmuiFragment: QMUIFragment,
        organizationId: Long?,
        onConfirmed: () -> Unit
    ) {

        // The inflated view is cast to ProjectFormBinding, and setting viewModel to this lets the
        // layout read these fields and watchers.
        val mBinding = ViewFactory.inflate(
            qmuiFragment.requireContext(),
            R.layout.dialog_project_form
        ) as ProjectFormBinding
        mBinding.viewModel = this

        // The binding is passed along so the selector callback can write the chosen name into this
        // dialog's field.
        mBinding.department.setOnClickListener {
            openDepartmentSelector(qmuiFragment, organizationId, mBinding, it)
        }
        mBinding.collectionAgentUser.setOnClickListener {
            openEmployeeSelector(qmuiFragment, organizationId, mBinding, it)
        }
        mBinding.area.setOnClickListener {
            openRegionSelector(qmuiFragment, mBinding, it)
        }

        val years = ArrayList<SystemParamsEntity>()
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        for (year in currentYear downTo 2000) {
            years.add(
                SystemParamsEntity(
                    name = year.toString(),
                    intCode = year.toLong()
                )
            )
        }


        // With autoDismiss false, confirming does not close the dialog on its own; the listener
        // runs onConfirmed first, while the dialog is still showing, and only then dismisses it.
        qmuiFragment.childFragmentManager.showCustomScreenDialogFragment(
            mBinding.root,
            autoDismiss = false,
            confirmListener = {
                onConfirmed()
                it.dismiss()
            }
        )
    }

    private fun openDepartmentSelector(
        qmuiFragment: QMUIFragment,
        orgId: Long?,
        mBinding: ProjectFormBinding,
        it: View
    ) {

        // The department pair stores treeCode as its code, together with the name that is also
        // shown in the field.
        qmuiFragment.startFragment(
            SelectDepartmentOrEmployeeFragment(
                orgId,
                listener = { entity: DepartmentEntity ->
                    departmentCode = entity.treeCode
                    departmentName = entity.name
                    mBinding.department.setText(entity.name)
                }
            )
        )
    }

    private fun openEmployeeSelector(
        qmuiFragment: QMUIFragment,
        orgId: Long?,
        mBinding: ProjectFormBinding,
        it: View
    ) {


        // The employee id is turned into a string to fit the String field collectionAgentId.
        qmuiFragment.startFragment(
            SelectDepartmentOrEmployeeFragment.FACTORY.create(
                orgId,
                listener = { entity: EmployeeEntity ->
                    collectionAgentId = entity.id.toString()
                    collectionAgentName = entity.name
                    mBinding.collectionAgentUser.setText(entity.name)
                }
            )
        )
    }

    private fun openRegionSelector(
        qmuiFragment: QMUIFragment,
        mBinding: ProjectFormBinding,
        view: View
    ) {
        qmuiFragment.startFragment(
            SelectRegionFragment.factory.create { entity: RegionEntity ->
                regionCode = entity.regionCode
                regionName = entity.regionName
                // regionName was just set from entity.regionName, so the field shows that same
                // value.
                mBinding.area.setText(regionName)
            }
        )
    }

    /**
     * Clears all nine form values; it does not change any view text.
     */
    fun reset() {
        code = null
        budget = null
        collectionAgentId = null
        collectionAgentName = null
        projectName = null
        departmentCode = null
        departmentName = null
        regionCode = null
        regionName = null
    }

}
