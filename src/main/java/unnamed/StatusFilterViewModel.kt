/*
 * Holds filter criteria (keyword, remark, status id) that text watchers and a status picker fill
 * while a bound dialog is open. showFragmentDialog binds the filter layout to this model and calls
 * the caller's callback on confirm, after which the caller can read the fields; clear resets all
 * three.
 */
package unnamed

import android.view.View
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.ViewModel
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDialogFragment
import cn.veltario.projectmanagement.entity.SystemParamsEntity
import cn.veltario.projectmanagement.widget.edit.MySelectView
import com.qmuiteam.qmui.arch.QMUIFragment
import unnamed.EditItemBaseBinding as StatusFilterBinding

class StatusFilterViewModel : ViewModel() {

    var keyword : String? = null
    var remark : String? = null
    var statusId : Long? = null

    val keywordWatcher = TextViewBindingAdapter.OnTextChanged { text, _, _, _ ->
        this.keyword = text.toString().trim().emptyToNull()
    }

    val remarkWatcher = TextViewBindingAdapter.OnTextChanged { text, _, _, _ ->
        this.remark = text.toString().trim().emptyToNull()
    }

    /**
     * Fixed choices for the status picker; getStatusName and showStatusSelector both look up ids
     * only in this list.
     */
    val statusList = listOf(
        SystemParamsEntity(id=40,name="进行中"),
        SystemParamsEntity(id=70,name="结案申请中"),
        SystemParamsEntity(id=80,name="结案返回修改"),
        SystemParamsEntity(id=90,name="完成结束"))

    /**
     * Ignores the clicked view and only drops the chosen status, leaving keyword and remark as
     * they are.
     */
    val clickHandler = { view : View ->
        statusId = null
    }

    fun clear() {
        keyword = null
        remark = null
        statusId = null
    }

    /**
     * Returns null when no status is chosen or the id matches no entry.
     */
    fun getStatusName(): String? {
        val db = statusList.find { it.id == statusId }
        return db?.name    }

    fun showFragmentDialog(fragment : QMUIFragment, onOk : () -> Unit) {
        val binding = ViewFactory.inflate(fragment.requireContext(), R.layout.popup_my_responsible_project_locating) as (StatusFilterBinding)
        binding.setViewModel(this)
        // Unspecified arguments fall back to the dialog helper's defaults
        showCustomScreenDialogFragment2(fragment.childFragmentManager,
            binding.getRoot(), showCloseBtn = false) {
                // The caller's callback runs before the dialog is dismissed.
                obj: BaseDialogFragment -> onOk()
            obj.dismiss()
            } }

    /**
     * An empty selection sets statusId to null; with several selected, the first one wins.
     */
    fun showStatusSelector(view : View) {
        (view as MySelectView).showLocalListDialog(
            systemParamsList = statusList, listener = { selected ->
                statusId = selected.firstOrNull()?.id
            }
        )
    }


}
