/*
 * Collects project filter criteria into one shared entity from text watchers, date pickers, a
 * status radio choice and separate department and employee picker screens. showPopup inflates the
 * popup layout, binds this view model to it, wires the status choice and both picker launchers,
 * then shows the layout as a non-cancelable dialog. Typed text is trimmed and passed through
 * toQueryValue before it is stored. Each clear handler nulls an id together with its display name
 * so the two never disagree. The entity lives as long as the view model, so values survive between
 * popups until clearAll runs.
 */
package unnamed

import android.view.View

import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.ViewModel

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.PopupApproveAndInitiateAProjectLocatingEntity
import cn.veltario.projectmanagement.ui_function.department.SelectDepartmentOrEmployeeFragment

import com.github.kittinunf.fuel.core.Method
import com.qmuiteam.qmui.arch.QMUIFragment

class ApproveAndInitiateProjectViewModel : ViewModel() {
    /**
     * One instance is shared by every popup this view model shows, so earlier selections reappear
     * the next time the popup opens.
     */
    val entity = PopupApproveAndInitiateAProjectLocatingEntity()

    /**
     * Exposed for the layout as text-change listeners; each change overwrites the field with the
     * trimmed, converted text.
     */
    val nameWatcher = TextViewBindingAdapter.OnTextChanged(this::updateName)
    val projectsNewNumberWatcher = TextViewBindingAdapter.OnTextChanged(this::updateProjectsNewNumber)

    private fun updateName(chars: CharSequence, start: Int, before: Int, count: Int) {
        val v = chars.toString()
        entity.name = v.trim().toQueryValue()
    }

    private fun updateProjectsNewNumber(chars: CharSequence, start: Int, before: Int, count: Int) {
        val v = chars.toString()
        entity.projectsNewNumber = v.trim().toQueryValue()
    }

    /**
     * The chosen department's treeCode becomes deptCode, and its name is stored and also written
     * straight into the department view.
     */
    private fun openDepartmentPicker(qmuiFragment: QMUIFragment, binding: ApproveAndInitiateProjectBinding, it: View) {
        qmuiFragment.startFragment(
            SelectDepartmentOrEmployeeFragment(departmentListener = { res ->
                entity.deptCode = res.treeCode
                entity.deptName = res.name
                binding.department.setText(res.name)
            })
        )
    }

    val clearStartTimeClick = { _: View ->
        entity.startTime = null
    }
    val clearEndTimeClick = { _: View ->
        entity.endTime = null
    }
    val clearStatusClick = { _: View ->
        entity.statusName = null
        entity.status = null
    }
    val clearDeptClick = { _: View ->
        entity.deptCode = null
        entity.deptName = null
    }
    val clearAgentClick = { _: View ->
        entity.collectionAgentUser = null
        entity.collectionAgentUserName = null
    }

    /**
     * The employee's id is stored as a string, and the name is shown in the collection agent view.
     */
    private fun openEmployeePicker(qmuiFragment: QMUIFragment, binding: ApproveAndInitiateProjectBinding, it: View) {
        qmuiFragment.startFragment(
            SelectDepartmentOrEmployeeFragment(employeeListener = { res ->
                entity.collectionAgentUser = res.id.toString()
                entity.collectionAgentUserName = res.name
                binding.collectionAgentUser.setText(res.name)
            })
        )
    }

    /**
     * Resets all ten filter fields that the other members write.
     */
    fun clearAll() {
        entity.name = null
        entity.projectsNewNumber = null
        entity.startTime = null
        entity.endTime = null
        entity.statusName = null
        entity.status = null
        entity.collectionAgentUser = null
        entity.collectionAgentUserName = null
        entity.deptCode = null
        entity.deptName = null
    }

    /**
     * With startTime 200 and endTime 100 the picker opens at 200. With no endTime it opens at
     * startTime, and minTime stops the pick from falling before the start.
     */
    fun showEndTimePicker(v: View) {
        v.context.showDatePicker(
            v.context.getString(R.string.project_end_time),
            // the initially shown end time is never before the start time
            entity.endTime?.coerceAtLeast(entity.startTime ?: entity.endTime ?: 0L) ?: entity.startTime,
            minTime = entity.startTime,
        ) { _, pick ->
            entity.endTime = pick
        }
    }

    /**
     * Works like showEndTimePicker in reverse: with startTime 300 and endTime 250 it opens at 250,
     * with no startTime it opens at endTime, and endTime is passed as the next positional
     * argument.
     */
    fun showStartTimePicker(v: View) {
        v.context.showDatePicker(
            v.context.getString(R.string.project_start_time),
            // the initially shown start time is never after the end time
            entity.startTime?.coerceAtMost(entity.endTime ?: entity.startTime ?: 0L) ?: entity.endTime,
            entity.endTime,
        ) { _, pick ->
            entity.startTime = pick
        }
    }

    fun showPopup(qmuiFragment: QMUIFragment, parent: View, listener: () -> Unit) {
        val binding = ViewFactory.inflateBinding<ApproveAndInitiateProjectBinding>(parent.context, R.layout.popup_project_management_financial_affairs_locating)
        binding.viewModel = this
        // Status options are loaded with a GET request to the given path; the chosen option's id
        // and name are stored together.
        binding.status.setRadioChoiceListener(
            qmuiFragment,
            url = "project/projects/baseInfoAudit/getNoteStatusList/v1",
            method = Method.GET,
        ) { res ->
            entity.status = res.id
            entity.statusName = res.name
        }

        binding.department.setOnClickListener {
            openDepartmentPicker(qmuiFragment, binding, it)
        }
        binding.collectionAgentUser.setOnClickListener {
            openEmployeePicker(qmuiFragment, binding, it)
        }

        // Cancel is disabled, so the dialog closes only through this callback, which runs the
        // caller's listener before dismissing.
        qmuiFragment.childFragmentManager.showCustomScreenDialogFragment(
            binding.root,
            cancelable = false,
        ) {
            listener()
            it.dismiss()
        }
    }
}
