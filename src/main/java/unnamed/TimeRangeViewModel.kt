package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.TimeQuantumEntity

/**
 * Holds the work period being picked in the date-range dialog (dialog_time_quantum).
 */
class TimeRangeViewModel : ViewModel() {

    val range = TimeQuantumEntity()
}

/**
 * Date-range picker: a dialog with a start and an end date, each picked with showDatePicker and
 * bounded by the other. The confirm button needs both dates; it writes nothing else and hands over
 * through [viewModel]'s range, then runs [onPicked] and closes.
 */
fun showDateRangePicker(
    fragment: Fragment,
    start: Long? = null,
    end: Long? = null,
    viewModel: TimeRangeViewModel,
    onPicked: () -> Unit
) {
    viewModel.range.start = start
    viewModel.range.end = end
    viewModel.range.startFormat = null
    viewModel.range.endFormat = null
    val binding = TimeQuantumBinding.inflate(android.view.LayoutInflater.from(fragment.requireContext()), null, false)
    binding.setViewModel(viewModel)
    binding.tvStart.setOnClickListener {
        showDatePicker(it.context, "开始时间", viewModel.range.start, viewModel.range.end) { _, time ->
            viewModel.range.start = time
            viewModel.range.startFormat = null
        }
    }
    binding.tvEnd.setOnClickListener {
        showDatePicker(it.context, "结束时间", viewModel.range.end, minTime = viewModel.range.start) { _, time ->
            viewModel.range.end = time
            viewModel.range.endFormat = null
        }
    }
    showCustomScreenDialogFragment2(fragment.childFragmentManager, binding.root, R.string.button_positive) { dialog ->
        if (viewModel.range.start == null || viewModel.range.end == null) {
            ToastUtils.showError("请选择开始和结束时间")
        } else {
            onPicked()
            dialog.dismiss()
        }
    }
}
