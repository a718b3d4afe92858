/*
 * Holds the filter values for a project list and the handlers that bound views use to edit them.
 * Text watchers store the trimmed text fields, the pick methods open a local list dialog and store
 * the id of the chosen entry, and the clear listeners set an id back to null. showFilterDialog
 * inflates a layout bound to this model and shows it as a dialog. The caller's listener runs
 * before the dialog fragment is dismissed.
 */
package unnamed

import android.view.View
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.ViewModel
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.SystemParamsEntity
import cn.veltario.projectmanagement.widget.edit.MySelectView
import com.qmuiteam.qmui.arch.QMUIFragment
import unnamed.emptyToNull as toFilterValue

class ProjectFilterViewModel : ViewModel() {
    var nameFilter: String? = null
    var codeFilter: String? = null
    var statusId: Long? = null
    var keywords: String? = null
    var finishedId: Long? = null

    /**
     * Each watcher replaces its field on every text change. The text is trimmed before
     * toFilterValue, so surrounding spaces never reach the filter.
     */
    val nameWatcher =
        TextViewBindingAdapter.OnTextChanged { text, _, _, _ ->
            nameFilter = text.toString().trim().toFilterValue()
        }

    val codeWatcher =
        TextViewBindingAdapter.OnTextChanged { text, _, _, _ ->
            codeFilter = text.toString().trim().toFilterValue()
        }

    val keywordsWatcher =
        TextViewBindingAdapter.OnTextChanged { text, _, _, _ ->
            keywords = text.toString().trim().toFilterValue()
        }

    /**
     * These ids are what statusId stores and what getStatusName looks up. An id not found in this
     * list gives a null name.
     */
    val statusList = listOf(
        SystemParamsEntity(id = 40, name = "进行中"),
        SystemParamsEntity(id = 70, name = "结案申请中"),
        SystemParamsEntity(id = 80, name = "结案返回修改"),
        SystemParamsEntity(id = 90, name = "完成结束")
    )

    val finishedList = listOf(
        SystemParamsEntity(id = 10, name = "未完成"),
        SystemParamsEntity(id = 20, name = "已完成")
    )

    val clearStatusListener: (View) -> Unit = { statusId = null }
    val clearFinishedListener: (View) -> Unit = { finishedId = null }

    fun reset() {
        nameFilter = null
        codeFilter = null
        statusId = null
        keywords = null
        finishedId = null
    }

    fun getStatusName(): String? {
        return statusList.find { it.id == statusId }?.name
    }

    fun getFinishedName(): String? {
        return finishedList.find { it.id == finishedId }?.name
    }

    fun pickFinished(v: View) {
        (v as MySelectView).showLocalListDialog(finishedList) {
            // Only the first selected entry counts. An empty selection sets finishedId back to
            // null.
            finishedId = it.firstOrNull()?.id
        }
    }

    fun pickStatus(v: View) {
        (v as MySelectView).showLocalListDialog(statusList) {
            statusId = it.firstOrNull()?.id
        }
    }

    fun showFilterDialog(qmuiFragment: QMUIFragment, listener: () -> Unit) {
        val binding = ViewFactory.inflate<ProjectFilterBinding>(qmuiFragment.requireContext(), R.layout.popup_my_responsible_task_locating).apply { setViewModel(this@ProjectFilterViewModel) }
        // DismissAfterCallback calls the listener before dismissing, so the filter fields already
        // hold the user's choices when it runs.
        qmuiFragment.childFragmentManager.showCustomScreenDialogFragment(binding.root, cancelable = false, dismissCallback = DismissAfterCallback(listener))
    }


}
