/*
 * Holds the editable filter state of a project locating popup and builds that popup. Text watchers
 * and date pickers write straight into the shared entity, which the inflated layout reads through
 * its viewModel binding. The status options come from one of two GET endpoints chosen by audit.
 * Closing the non-cancelable dialog runs the caller's listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.ViewModel
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDialogFragment
import cn.veltario.projectmanagement.entity.SystemParamsEntity
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.PopupApproveAndInitiateAProjectLocatingEntity
import com.github.kittinunf.fuel.core.Method
import com.qmuiteam.qmui.arch.QMUIFragment
import unnamed.normalize as normalizeText

class ApproveProjectLocatingViewModel : ViewModel() {
    var audit = false
    var editMode = false

    /**
     * Runs the caller's listener first, then dismisses the dialog it was handed.
     */
    private class DismissCallback(val listener: () -> Unit) : (BaseDialogFragment) -> Unit {
        override fun invoke(it: BaseDialogFragment) {
            listener()
            it.dismiss()
        }
    }

    var entity = PopupApproveAndInitiateAProjectLocatingEntity()

    /**
     * Each change replaces the stored name with the trimmed, normalized full text. The start,
     * before and count arguments go unused.
     */
    private fun onNameChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        entity.name = normalizeText(s.toString().trim())
    }

    private fun onNumberChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        entity.projectsNewNumber = normalizeText(s.toString().trim())
    }

    val nameWatcher = TextViewBindingAdapter.OnTextChanged { s: CharSequence, start: Int, before: Int, count: Int ->
        onNameChanged(s, start, before, count)
    }

    val numberWatcher = TextViewBindingAdapter.OnTextChanged { s: CharSequence, start: Int, before: Int, count: Int ->
        onNumberChanged(s, start, before, count)
    }

    /**
     * Clears all six fields on the same entity object, including both the status id and its name.
     */
    fun reset() {
        entity.name = null
        entity.projectsNewNumber = null
        entity.startTime = null
        entity.endTime = null
        entity.statusName = null
        entity.status = null
    }

    /**
     * For example, with start 10 and end 5 the picker opens on 10. With no end it opens on the
     * start, and with neither it opens on null. The start is also passed as minTime.
     */
    fun pickEndTime(v: View) {
        // The end time shown initially is never earlier than the start time
        showDatePicker(
            v.context,
            v.context.getString(R.string.project_end_time),
            entity.endTime?.let { it.coerceAtLeast(entity.startTime ?: it) } ?: entity.startTime,
            minTime = entity.startTime
        ) { _, endTime ->
            entity.endTime = endTime
        }
    }

    /**
     * Mirrors pickEndTime: with start 10 and end 5 it opens on 5, and the end is passed as
     * maxTime.
     */
    fun pickStartTime(v: View) {
        // The start time shown initially is never later than the end time
        showDatePicker(
            v.context,
            v.context.getString(R.string.project_start_time),
            entity.startTime?.let { it.coerceAtMost(entity.endTime ?: it) } ?: entity.endTime,
            maxTime = entity.endTime
        ) { _, startTime ->
            entity.startTime = startTime
        }
    }

    /**
     * True in either edit or audit mode.
     */
    fun isEditing() = editMode || audit

    fun show(qmuiFragment: QMUIFragment, parent: View, listener: () -> Unit) {
        val binding = DataBindingUtil.inflate<PopupApproveAndInitiateAProjectLocatingBinding>(
            LayoutInflater.from(parent.context),
            R.layout.popup_approve_and_initiate_a_project_locating,
            null,
            false
        )
        binding.viewModel = this
        // Audit mode loads status options from the audit endpoint, and otherwise from the simple
        // base-info one.
        val mappingPath = if (audit) {
            "project/projects/baseInfoAudit/getNoteStatusList/v1"
        } else {
            "project/projects/simpleBaseInfo/getNoteStatusList/v1"
        }
        binding.status.setRadioChoiceListener(qmuiFragment, url = mappingPath, method = Method.GET) { select: SystemParamsEntity ->
            entity.status = select.id
            entity.statusName = select.name
        }
        qmuiFragment.childFragmentManager.showCustomScreenDialogFragment(
            binding.root,
            cancelable = false,
            dismissCallback = DismissCallback(listener)
        )
    }

    /**
     * These lambdas ignore the clicked view and only null the matching fields.
     */
    val clearStartTime: (View) -> Unit = {
        entity.startTime = null
    }
    val clearEndTime: (View) -> Unit = {
        entity.endTime = null
    }
    val clearStatus: (View) -> Unit = {
        entity.statusName = null
        entity.status = null
    }
}
