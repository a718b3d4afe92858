/*
 * Holds the state behind a form for adding collection information to a project, linking data-bound
 * text fields and pickers to two entities. Each text watcher trims its field and writes it into
 * projectEntity or collectionInfo. All fields except the project name also pass through
 * toInputValue. Both properties are lateinit, so they must be assigned before any watcher, click
 * listener or picker callback runs. Setting projectEntity also makes sure its collectionNoteVoList
 * is never null.
 */
package unnamed

import android.view.View
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.ViewModel
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.CollectionNoteVoEntity
import cn.veltario.projectmanagement.entity.SimpleProjectAddCollectionInformation
import java.util.Calendar
import unnamed.normalize as toInputValue

/**
 * 添加收款信息视图模型
 */
class PaymentInfoViewModel : ViewModel() {
    private lateinit var projectEntityValue: ApproveAndInitiateAProjectEntity
    var projectEntity: ApproveAndInitiateAProjectEntity
        get() = projectEntityValue
        set(value) {
            // Filled with an empty CollectionNoteVoEntity on assignment, so later code can read
            // the list without a null check.
            if (value.collectionNoteVoList == null) value.collectionNoteVoList = CollectionNoteVoEntity()
            projectEntityValue = value
        }
    lateinit var collectionInfo: SimpleProjectAddCollectionInformation

    /**
     * Function references adapted to the data-binding OnTextChanged interface so that layouts can
     * bind them as text-change listeners.
     */
    val projectNameWatcher = TextViewBindingAdapter.OnTextChanged(::onProjectNameChanged)
    val customerNameWatcher = TextViewBindingAdapter.OnTextChanged(::onCustomerNameChanged)
    val customerPhoneWatcher = TextViewBindingAdapter.OnTextChanged(::onCustomerPhoneChanged)
    val amountWatcher = TextViewBindingAdapter.OnTextChanged(::onAmountChanged)
    val receiptNumberWatcher = TextViewBindingAdapter.OnTextChanged(::onReceiptNumberChanged)
    val remarkWatcher = TextViewBindingAdapter.OnTextChanged(::onRemarkChanged)

    /**
     * Clears all four department fields together, so no partial department selection is left
     * behind.
     */
    val clearDeptClickListener: (View) -> Unit = {
        projectEntity.let {
            it.deptId = null
            it.deptCode = null
            it.deptName = null
            it.belongsDeptCode = null
        }
    }

    private fun onProjectNameChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The trimmed name goes into both customProjectName and name, without toInputValue.
        projectEntity.customProjectName = s.toString().trim()
        projectEntity.name = s.toString().trim()
    }

    private fun onCustomerNameChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        projectEntity.customerName = s.toString().trim().toInputValue()
    }

    private fun onCustomerPhoneChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        projectEntity.customerPhone = s.toString().trim().toInputValue()
    }

    private fun onAmountChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        collectionInfo.amount = s.toString().trim().toInputValue()
    }

    private fun onReceiptNumberChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        collectionInfo.receiptNumber = s.toString().trim().toInputValue()
    }

    private fun onRemarkChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        collectionInfo.remark = s.toString().trim().toInputValue()
    }

    /** 选择日期 */
    fun showReportDatePicker(v: View) {
        // The picker is seeded with the current reportDate, and the value it returns replaces it.
        v.context.showDatePicker(
            v.context.getString(R.string.project_receive_payment_time),
            collectionInfo.reportDate,
            maxTime = System.currentTimeMillis()
        ) { _, value -> collectionInfo.reportDate = value }
    }

    /** 选择年份 */
    fun showProjectsDatePicker(v: View) {
        // A null projectsDate falls back to the current time.
        val dateMillis = projectEntity.projectsDate?.let {
            // Calendar months are zero-based, so month 1 here is February of the stored year, with
            // the time of day taken from now.
            Calendar.getInstance().apply { set(it, 1, 1) }.timeInMillis
        } ?: System.currentTimeMillis()
        v.context.showYearPicker(maxTime = System.currentTimeMillis(), defaultTime = dateMillis) { year, _ ->
            projectEntity.projectsDate = year.toInt()
        }
    }
}
