package unnamed

import android.view.View
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.ViewModel
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity
import cn.veltario.projectmanagement.widget.edit.MySelectView

class ApprovedMemoViewModel : ViewModel() {

    lateinit var entity : ApprovedMemoEntity

    val auditNoteWatcher = TextViewBindingAdapter.OnTextChanged { text, _, _, _ -> entity.auditNote = text.toString().trim().emptyToNull() }

    /**
     * Stores the yes/no answer as 1 or 0. The view must be a MySelectView; its title is the
     * prompt.
     */
    fun showBusinessUserSelector(view : View) {
        showYesNoDialog(view.context, (view as MySelectView).getTitle()
        ) { bool -> entity.hasBusinessUser = if (bool) 1 else 0 }
    }

}

/** The contract review (合同评审) screen's name of this view model */
typealias ContractAuditViewModel = ApprovedMemoViewModel
