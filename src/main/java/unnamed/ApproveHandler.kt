/*
 * A ViewModel that holds one ApprovedMemoEntity and writes the audit note and the arrival date
 * into it from text and date-picker callbacks.
 */
package unnamed

import android.view.View
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.ViewModel
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ApprovedMemoEntity

/**
 * 简易项目财务审核视图模型：审核记录 memo（审核结果、备注、到账时间）
 */
class ApproveHandler : ViewModel() {

    var memo = ApprovedMemoEntity()
        private set

    /** 绑定类读取的名字 */
    val approvedMemo get() = memo

    fun load(entity: ApprovedMemoEntity) {
        memo = entity
    }

    /**
     * Reads memo at each call, so after load the note goes to the new entity; the text is trimmed
     * first, so "  ok " reaches emptyToNull as "ok".
     */
    val textChangedListener = TextViewBindingAdapter.OnTextChanged { s, _, _, _ ->
        memo.auditNote = StringUtils.emptyToNull(s.toString().trim())
    }

    /** 到账时间不晚于今天 */
    fun onSelectArrivalDate(v: View) {
        showDatePicker(v.context, "到账时间", memo.arrivarDate, maxTime = System.currentTimeMillis()) { _, time ->
            memo.arrivarDate = time
        }
    }
}
