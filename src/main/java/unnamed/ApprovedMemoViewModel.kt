package unnamed

import android.view.View
import androidx.lifecycle.ViewModel
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity
import cn.veltario.projectmanagement.widget.edit.MySelectView

class ApprovedMemoViewModel : ViewModel() {

    lateinit var entity : ApprovedMemoEntity

    val auditNoteWatcher = TextBindingAdapter.TextChangeListener { text, _, _, _ -> entity.auditNote = text.toString().trim().emptyToNull() }

    /**
     * Stores the yes/no answer as 1 or 0. The view must be a MySelectView, and a null title
     * becomes an empty prompt.
     */
    fun showBusinessUserSelector(view : View) {
        showYesNoDialog(view.context, (view as MySelectView).title ?: ""
        ) { bool -> entity.hasBusinessUser = if (bool) 1 else 0 }
    }

}
