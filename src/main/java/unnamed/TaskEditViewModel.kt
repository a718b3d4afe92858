package unnamed

import android.view.View
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.ViewModel
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity
import cn.veltario.projectmanagement.widget.edit.MySelectView

class TaskEditViewModel : ViewModel() {



    /**
     * Must be assigned before any watcher or picker runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var entity: TaskManagementEntity

    /**
     * Stored trimmed, so spaces typed at either end never reach the entity.
     */
    val nameWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        entity.name = s.toString().trim()
    }

    val summaryWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        entity.summary = s.toString().trim().normalizeText()
    }

    fun pickStartDate(v: View) {
        // Initial value comes from the start date, or the end date when no start date is set
        v.context.showDatePicker(
            "计划开始时间",
            entity.dateStart?.pickerStartTime(entity.dateEnd ?: entity.dateStart ?: 0) ?: entity.dateEnd,
            maxTime = entity.dateEnd,
            onChoose = { _, time ->
                entity.dateStart = time
            }
        )
    }

    fun pickEndDate(v: View) {
        // Initial value comes from the end date, or the start date when no end date is set
        v.context.showDatePicker(
            "计划结束时间",
            entity.dateEnd?.pickerEndTime(entity.dateStart ?: entity.dateEnd ?: 0) ?: entity.dateStart,
            minTime = entity.dateStart,
            onChoose = { _, time ->
                entity.dateEnd = time
            }
        )
    }

    fun pickLeafNode(v: View) {
        v.context.showYesNoDialog("是否叶节点") {
            entity.isLeafNode = it
            // Set whenever a yes/no answer is given, whatever the answer was.
            entity.tempIsLeafNode = 1
        }
    }

    fun pickNeedQa(v: View) {
        // The view must be a MySelectView or the cast throws; its title is the dialog heading.
        v.context.showYesNoDialog((v as MySelectView).getTitle()) {
            entity.needQa = it
        }
    }

}
