/*
 * Keeps the receipt date in two places: onClick opens a date picker given viewModel.time, and each
 * picked time is written to viewModel.time and to updateTime, whose observers then see the change.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.Presenter
import unnamed.ViewModelInfo
import unnamed.showDatePicker

/**
 * 确认收票：收票日期的选择。所选日期即提交的 updateTime
 */
class CollectionManagementViewModel : ViewModel(), Presenter {
    override val viewModel = ViewModelInfo()

    val updateTime = MutableLiveData(viewModel.time)

    override fun onClick(view: View) {
        showDatePicker(view.context, "选择收票日期", viewModel.time) { _, time ->
            viewModel.time = time
            updateTime.value = time
        }
    }
}
