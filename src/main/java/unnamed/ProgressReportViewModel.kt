/*
 * Writes trimmed content text and progress values into a progress report entity, which must be
 * assigned before any listener or getter runs.
 */
package unnamed

import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.ViewModel
import cn.veltario.projectmanagement.entity.project_management.ProgressReportEntity

class ProgressReportViewModel : ViewModel() {

    lateinit var entity : ProgressReportEntity

    /**
     * Null progress reads as 0.
     */
    val progress : Int
        get() = entity.progress ?: 0

    val contentWatcher = TextViewBindingAdapter.OnTextChanged { text, _, _, _ ->
        entity.content = text.toString().trim().emptyToNull()}

    val progressListener = { value: Int -> entity.progress = value }

}
