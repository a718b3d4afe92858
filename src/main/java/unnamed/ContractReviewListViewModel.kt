package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.ViewModel
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.SystemParamsEntity
import cn.veltario.projectmanagement.widget.edit.MySelectView
import com.qmuiteam.qmui.arch.QMUIFragment

/**
 * The filter of the 合同评审 list (合同名称, 合同编号, 合同状态); the list sends it with every page
 * request and clears it on each reload.
 */
class ContractReviewListViewModel : ViewModel() {

    var name: String? = null
    var code: String? = null
    var noteStatus: Int? = null
    var noteStatusName: String? = null

    val nameWatcher = TextViewBindingAdapter.OnTextChanged { text, _, _, _ ->
        name = text.toString().trim().emptyToNull()
    }

    val codeWatcher = TextViewBindingAdapter.OnTextChanged { text, _, _, _ ->
        code = text.toString().trim().emptyToNull()
    }

    /** The contract states a review can be in (ContractVo.noteStatus) */
    val statusList = listOf(
        SystemParamsEntity(id = 30, name = "已上报"),
        SystemParamsEntity(id = 40, name = "审核不通过"),
        SystemParamsEntity(id = 60, name = "审核通过"))

    fun reset() {
        name = null
        code = null
        noteStatus = null
        noteStatusName = null
    }

    fun showStatusSelector(view: View) {
        (view as MySelectView).showLocalListDialog(systemParamsList = statusList, listener = { selected ->
            noteStatus = selected.firstOrNull()?.id?.toInt()
            noteStatusName = selected.firstOrNull()?.name
        })
    }

    /**
     * Shows the filter popup; its button runs onOk (the list's reload with this filter) and
     * closes it.
     */
    fun refreshData(fragment: QMUIFragment, onOk: () -> Unit) {
        val binding: PopupContractManagementLocatingBinding = DataBindingUtil.inflate(
            LayoutInflater.from(fragment.requireContext()), R.layout.popup_contract_management_locating, null, false)
        binding.setViewModel(this)
        showCustomScreenDialogFragment2(fragment.childFragmentManager, binding.root, showCloseBtn = false) {
            onOk()
            it.dismiss()
        }
    }
}
