/*
 * Backs a project-approval form bound to ApproveAndInitiateAProjectEntity. Text listeners write
 * trimmed input into the entity, and click handlers open date or year pickers and store what is
 * chosen. entity is lateinit and must be set before any listener or handler runs. The start and
 * end pickers each pass the other date as a limit.
 */
package unnamed

import android.view.View
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.ViewModel
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import java.util.Calendar

class ProjectApprovalViewModel : ViewModel() {
    lateinit var entity: ApproveAndInitiateAProjectEntity

    private fun applyName(text: CharSequence) {
        // Unlike the other text fields, name skips emptyToNull, so blank input stores an empty
        // string.
        entity.name = text.toString().trim()
    }

    val nameWatcher = TextViewBindingAdapter.OnTextChanged { text, _, _, _ ->
        applyName(text)
    }

    private fun applyCustomerLinkerName(text: CharSequence) {
        entity.customerLinkerName = text.toString().trim().emptyToNull()
    }

    val customerLinkerNameWatcher = TextViewBindingAdapter.OnTextChanged { text, _, _, _ ->
        applyCustomerLinkerName(text)
    }

    private fun applyCustomerLinkerPhone(text: CharSequence) {
        entity.customerLinkerPhone = text.toString().trim().emptyToNull()
    }

    val customerLinkerPhoneWatcher = TextViewBindingAdapter.OnTextChanged { text, _, _, _ ->
        applyCustomerLinkerPhone(text)
    }

    private fun applySummary(text: CharSequence) {
        entity.summary = text.toString().trim().emptyToNull()
    }

    val summaryWatcher = TextViewBindingAdapter.OnTextChanged { text, _, _, _ ->
        applySummary(text)
    }

    private fun applyAmount(text: CharSequence) {
        entity.amount = text.toString().trim().emptyToNull()
    }

    val amountWatcher = TextViewBindingAdapter.OnTextChanged { text, _, _, _ ->
        applyAmount(text)
    }

    fun pickDateEnd(v: View) {
        // The initial value is the end raised to at least the start: end 100 with start 200 opens
        // at 200, and no end opens at the start; the start is passed as minTime.
        v.context.showDatePicker(v.context.getString(R.string.project_end_time),
            entity.dateEnd?.coerceAtLeast(entity.dateStart ?: entity.dateEnd ?: 0L) ?: entity.dateStart, minTime = entity.dateStart
        ) { _, time ->
            entity.dateEnd = time
        }
    }

    fun pickDateStart(v: View) {
        // This mirrors pickDateEnd: start 300 with end 200 opens at 200, and no start opens at the
        // end; the end is passed as maxTime.
        v.context.showDatePicker(v.context.getString(R.string.project_start_time),
            entity.dateStart?.coerceAtMost(entity.dateEnd ?: entity.dateStart ?: 0L) ?: entity.dateEnd, maxTime = entity.dateEnd
        ) { _, time ->
            entity.dateStart = time
        }
    }

    fun pickProjectsDate(v: View) {
        // A stored year seeds the picker via Calendar.set(year, 1, 1), whose zero-based month
        // makes it February 1 of that year with the current time of day; otherwise it opens at
        // now.
        val startTime = entity.projectsDate?.let {
            Calendar.getInstance().apply {
                set(it, 1, 1)
            }.timeInMillis
        } ?: System.currentTimeMillis()
        // Now is passed as maxTime, and only the picked year y is stored, converted to Int.
        v.context.showYearPicker(defaultTime = startTime, maxTime = System.currentTimeMillis()) { y ,_ ->
            entity.projectsDate = y.toInt()
        }
    }
}
