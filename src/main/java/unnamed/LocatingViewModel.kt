/*
 * Holds the filter values for a project search popup and wires its view. showPopup inflates a
 * fresh binding on each call and points it at this view model. It hooks up status, department and
 * collection agent pickers, each of which writes both a code and a display name into popupEntity.
 * Text watchers and clear listeners edit the same entity, and the positive button runs the
 * caller's listener before dismissing. reset clears the fields in place, so the entity object
 * stays the one the binding sees.
 */
package unnamed

import android.view.View
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.ViewModel
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.DepartmentEntity
import cn.veltario.projectmanagement.entity.EmployeeEntity
import cn.veltario.projectmanagement.entity.SystemParamsEntity
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.PopupApproveAndInitiateAProjectLocatingEntity
import cn.veltario.projectmanagement.ui_function.department.SelectDepartmentOrEmployeeFragment
import com.github.kittinunf.fuel.core.Method
import com.qmuiteam.qmui.arch.QMUIFragment

class LocatingViewModel : ViewModel() {
    /**
     * Only its fields change from outside; the object itself is never replaced, not even by reset.
     */
    var popupEntity = PopupApproveAndInitiateAProjectLocatingEntity()
        private set

    private fun onNameTextChanged(
        sequence: CharSequence, start: Int, before: Int, count: Int
    ) {
        // Text is trimmed before StringUtils.normalize, so surrounding spaces never reach the
        // entity.
        this.popupEntity.name = StringUtils.normalize(sequence.toString().trim());
    }

    private fun onProjectsNumberTextChanged(
        sequence: CharSequence, start: Int, before: Int, count: Int
    ) {
        this.popupEntity.projectsNewNumber =
            StringUtils.normalize(sequence.toString().trim())
    }

    /**
     * Exposed for data binding; the start, before and count arguments are passed on but unused.
     */
    val nameWatcher: TextViewBindingAdapter.OnTextChanged =
        TextViewBindingAdapter.OnTextChanged { sequence, start, before, count ->
            onNameTextChanged(
                sequence, start, before, count
            )
        }

    val projectsNumberWatcher: TextViewBindingAdapter.OnTextChanged =
        TextViewBindingAdapter.OnTextChanged { sequence, start, before, count ->
            onProjectsNumberTextChanged(
                sequence, start, before, count
            )
        }

    val clearStartTimeListener: (View) -> Unit = {
        this.popupEntity.startTime = null
    }
    val clearEndTimeListener: (View) -> Unit = {
        this.popupEntity.endTime = null
    }
    /**
     * Clears the id and the display name together, matching how the status picker sets them.
     */
    val clearStatusListener: (View) -> Unit = {
        this.popupEntity.statusName = null
        this.popupEntity.status = null
    }
    val clearDeptListener: (View) -> Unit = {
        this.popupEntity.deptCode = null
        this.popupEntity.deptName = null
    }
    val clearCollectionAgentListener: (View) -> Unit = {
        this.popupEntity.collectionAgentUser = null
        this.popupEntity.collectionAgentUserName = null
    }

    private fun onDeptClick(
        qmuiFragment: QMUIFragment, binding: PopupLocatingBinding, v: View
    ) {
        // The selector reports back by callback; the department's treeCode becomes deptCode, and
        // its name is also shown in the field.
        qmuiFragment.startFragment(
            SelectDepartmentOrEmployeeFragment(
                departmentListener = { entity: DepartmentEntity ->
                    this.popupEntity.deptCode = entity.treeCode
                    this.popupEntity.deptName = entity.name
                    binding.deptSelect.setText(entity.name)
                })
        )
    }

    private fun onCollectionAgentClick(
        qmuiFragment: QMUIFragment,
        binding: PopupLocatingBinding,
        v: View
    ) {
        qmuiFragment.startFragment(
            SelectDepartmentOrEmployeeFragment(employeeListener = { entity: EmployeeEntity ->
                this.popupEntity.collectionAgentUser = entity.id.toString()
                this.popupEntity.collectionAgentUserName = entity.name
                binding.collectionAgentSelect.setText(entity.name)
            })
        )
    }

    /**
     * Nulls every filter field that the watchers, clear listeners and pickers set.
     */
    fun reset() {
        popupEntity.name = null
        popupEntity.projectsNewNumber = null
        popupEntity.startTime = null
        popupEntity.endTime = null
        popupEntity.statusName = null
        popupEntity.status = null
        popupEntity.collectionAgentUser = null
        popupEntity.collectionAgentUserName = null
        popupEntity.deptCode = null
        popupEntity.deptName = null
    }


    fun onEndTimeClick(v: View) {
        // the end time may not lie before the start time
        showDatePicker(v.context,
            v.context.getString(R.string.project_end_time),
            defaultTime = popupEntity.endTime?.let {
                // An existing end time is raised to at least the start time: start 100 and end 50
                // gives 100. With no end time, the start time is offered.
                it.coerceAtLeast(popupEntity.startTime ?: popupEntity.endTime ?: 0L)
            } ?: popupEntity.startTime,
            minTime = popupEntity.startTime,
            onChoose = { _, dateTime ->
                popupEntity.endTime = dateTime
            })
    }

    fun onStartTimeClick(v: View) {
        // the start time may not lie after the end time
        showDatePicker(v.context,
            v.context.getString(R.string.project_start_time),
            defaultTime = popupEntity.startTime?.let {
                // Mirror of the end-time case: start 200 and end 150 gives 150. With no start
                // time, the end time is offered.
                it.coerceAtMost(popupEntity.endTime ?: popupEntity.startTime ?: 0L)
            } ?: popupEntity.endTime,
            maxTime = popupEntity.endTime,
            onChoose = { _, dateTime ->
                popupEntity.startTime = dateTime
            })
    }

    fun showPopup(qmuiFragment: QMUIFragment, parent: View, listener: () -> Unit) {
        val binding = ViewFactory.inflateBinding<PopupLocatingBinding>(
            parent.context, R.layout.popup_financial_affairs_locating
        )
        // The layout gets this instance, so bound watchers and clear listeners act on popupEntity.
        binding.viewModel = this
        // Status choices are fetched with a GET from this path; a pick stores both id and name.
        binding.statusSelect.setRadioChoiceListener(
            qmuiFragment,
            url = "project/projects/baseInfoAudit/getNoteStatusList/v1",
            method = Method.GET,
            listener = { entity: SystemParamsEntity ->
                popupEntity.status = entity.id
                popupEntity.statusName = entity.name
            })
        binding.deptSelect.setOnClickListener { deptIt ->
            onDeptClick(qmuiFragment, binding, deptIt)
        }
        binding.collectionAgentSelect.setOnClickListener { cauIt ->
            onCollectionAgentClick(qmuiFragment, binding, cauIt)
        }

        showCustomScreenDialogFragment2(qmuiFragment.childFragmentManager,
            binding.root,
            showCloseBtn = false,
            onPositive = { dialog ->
                listener()
                dialog.dismiss()
            })
    }
}
