/*
 * Keeps a list's search criteria in one entity and shows the filter popups as non-cancelable
 * dialogs. The layouts bind to this view model, so the text listeners and the status radio write
 * straight into entity. On confirm the caller's listener runs before the dialog is dismissed, and
 * the caller then reads entity or searchParams.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.ViewModel
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.SystemParamsEntity
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.PopupApproveAndInitiateAProjectLocatingEntity
import com.github.kittinunf.fuel.core.Method
import com.qmuiteam.qmui.arch.QMUIFragment

/** The callers' names of this view model and of its popup's binding (layout popup_approve_and_initiate_a_project_management_locating) */
typealias LocatingPopupViewModel = ProjectLocatingViewModel
typealias PopupApproveAndInitiateAProjectManagementLocatingBinding = ApproveProjectLocatingBinding

class ProjectLocatingViewModel : ViewModel() {
	/**
	 * Both popups share this single instance, so criteria survive closing and reopening a dialog
	 * until they are reset.
	 */
	val entity : PopupApproveAndInitiateAProjectLocatingEntity  = PopupApproveAndInitiateAProjectLocatingEntity()
	
	/**
	 * Runs on each text change and overwrites name with the trimmed, normalized current text;
	 * start, before and count are not used.
	 */
	val nameListener : TextViewBindingAdapter.OnTextChanged = TextViewBindingAdapter.OnTextChanged {
		sequence : CharSequence, start : Int, before : Int, count : Int ->
		entity.name = sequence.toString().trim().normalize()
	}
	
	val numberListener : TextViewBindingAdapter.OnTextChanged = TextViewBindingAdapter.OnTextChanged {
		sequence : CharSequence, start : Int, before : Int, count : Int ->
		entity.projectsNewNumber = sequence.toString().trim().normalize()
	}
	
	/**
	 * Clears every criterion, unlike deleteListener, which only clears the status.
	 */
	fun resetEntity() {
		entity.name = null
		entity.projectsNewNumber = null
		entity.startTime = null
		entity.endTime = null
		entity.statusName = null
		entity.status = null
	}
	
	/**
	 * Bound as a click handler; it leaves name, number and dates untouched.
	 */
	val deleteListener : (View)->Unit = {
		entity.apply {
			statusName = null
			status = null
		}
	}
	
	fun showLocatingPopup(qmuiFragment : QMUIFragment, parent : View, listener : ()->Unit) {
		val binding : PopupApproveAndInitiateAProjectManagementLocatingBinding = DataBindingUtil.inflate(
			LayoutInflater.from(parent.context),
			R.layout.popup_approve_and_initiate_a_project_management_locating,
			null,
			false
		)
		binding.setViewModel(this)
		
		// Options come from a GET to this path; picking one stores its id and name together, so
		// status and statusName stay paired.
		binding.status.setRadioChoiceListener(qmuiFragment,
		                                      url = "project/projects/simpleBaseInfo/getNoteStatusList/v1",
		                                      method = Method.GET) {
			status : SystemParamsEntity ->
			entity.apply {
				this.status = status.id
				statusName = status.name
			}
		}
		
		// With cancelable = false the dialog closes only through this callback, which calls
		// listener before dismissing.
		showCustomScreenDialogFragment(qmuiFragment.childFragmentManager, binding.root, cancelable = false) {
			listener.invoke()
			it.dismiss()
		}
	}

	/** The closeout list's names of the criteria and of clearing them */
	val searchParams get() = entity

	fun clearCache() = resetEntity()

	/** The closeout list's popup: name and number only */
	fun locate(qmuiFragment : QMUIFragment, parent : View, listener : ()->Unit) {
		// Inflates a second layout and wires no status radio choice.
		val binding = PopupProjectManagementProjectCloseoutLocatingBinding.inflate(LayoutInflater.from(parent.context), null, false)
		// The layout binds to this same instance, so edits through the listeners land in entity.
		binding.setViewModel(this)
		// 确认后回调并关闭弹窗
		showCustomScreenDialogFragment(qmuiFragment.childFragmentManager, binding.root, cancelable = false) {
			listener.invoke()
			it.dismiss()
		}
	}
}
