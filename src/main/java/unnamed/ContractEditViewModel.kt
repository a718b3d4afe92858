/*
 * Keeps a ContractVo for an edit screen's data binding and writes user input back into it.
 * Text-changed listeners copy each field's trimmed text onto the entity. Click handlers open a
 * date picker or a yes/no dialog and store the result on the same entity. entity is lateinit, so
 * it must be assigned before binding reads contractInfo or any listener or handler fires, or the
 * access throws UninitializedPropertyAccessException.
 */
package unnamed

import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.ViewModel
import android.view.View
import cn.veltario.projectmanagement.entity.contract_review.ContractVo

class ContractEditViewModel : ViewModel() {
    lateinit var entity: ContractVo

    /** The binding's name of entity */
    val contractInfo: ContractVo get() = entity

    private fun applyName(text: CharSequence) {
        // Trimming keeps leading and trailing whitespace out of the entity; a blank field stores
        // an empty string, not null.
        entity.name = text.toString().trim()
    }

    val nameWatcher = TextViewBindingAdapter.OnTextChanged { text, _, _, _ ->
        applyName(text)
    }

    private fun applyPartyaName(text: CharSequence) {
        entity.partyaName = text.toString().trim()
    }

    private fun applyAmount(text: CharSequence) {
        entity.amount = text.toString().trim()
    }

    private fun applyRemarks(text: CharSequence)  {
        entity.remarks = text.toString().trim()
    }

    private fun applyUnitPrice(text: CharSequence) {
        entity.unitPrice = text.toString().trim()
    }

    fun pickEstimateSignDate(v: View) {
        // The current estimateSignDate seeds the picker; the callback ignores its first argument
        // and stores only the chosen time.
        v.context.showDatePicker("预计签订时间",
            entity.estimateSignDate
        ) { _, time ->
            entity.estimateSignDate = time
        }
    }

    val partyaNameWatcher = TextViewBindingAdapter.OnTextChanged { text, _, _, _ ->
        applyPartyaName(text)
    }

    fun onFictitiousClick(v: View) {
        v.context.showYesNoDialog("是否虚拟合同") {
            // 0 stands for yes, 1 for no
            entity.fictitious = if (it) 0 else 1
        }
    }

    val amountWatcher = TextViewBindingAdapter.OnTextChanged { text, _, _, _ ->
        applyAmount(text)
    }

    fun onUnitPriceClick(v: View) {
        v.context.showYesNoDialog("是否单价合同") {
            // 0 stands for yes, 1 for no
            entity.myIsUnitPrice = if (it) 0 else 1
        }
    }

    val unitPriceWatcher = TextViewBindingAdapter.OnTextChanged { text, _, _, _ ->
        applyUnitPrice(text)
    }
    val remarksWatcher = TextViewBindingAdapter.OnTextChanged { text, _, _, _ ->
        applyRemarks(text)
    }
}
