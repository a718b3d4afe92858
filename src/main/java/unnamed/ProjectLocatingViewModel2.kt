package unnamed

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.PopupApproveAndInitiateAProjectLocatingEntity
import com.qmuiteam.qmui.arch.QMUIFragment

class ProjectLocatingViewModel2 : ViewModel() {

    var entity = PopupApproveAndInitiateAProjectLocatingEntity()
        private set

    private fun onNameTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        // The text is trimmed and passed through StringUtils.emptyToNull on every change.
        entity.name = StringUtils.emptyToNull(text.toString().trim())
    }

    val textWatcher: TextChangeListener = TextChangeListener(::onNameTextChanged)

    fun clearName() {
        entity.name = null
    }

    fun showDialog(qmuiFragment: QMUIFragment, listener: () -> Unit) {
        val context: Context = qmuiFragment.requireContext()
        val binding = inflate<ApproveProjectLocatingBinding>(context, R.layout.approve_project_locating)
        // The layout binds to this same instance, so edits through textWatcher land in entity.
        binding.viewModel = this
        val fm: FragmentManager = qmuiFragment.childFragmentManager
        val view: View = binding.root
        // 确认后回调并关闭弹窗
        fm.showCustomScreenDialogFragment2(view, cancelable = false) {
            listener()
            it.dismiss()
        }
    }
}
