/*
 * Binds department rows for a picker list: each row shows the department name with its employee
 * count and, in department-selection mode, an expand control whose visibility follows next.
 */
package cn.veltario.projectmanagement.ui_function.department.adapter

import android.widget.TextView
import androidx.core.view.isVisible
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.DepartmentEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SelectDepartmentAdapter(mData: MutableList<DepartmentEntity>, val selectEmployee: Boolean) :
    BaseQuickAdapter<DepartmentEntity, BaseViewHolder>(R.layout.function_side_bar_item_select_department, mData) {
    init {
        // Clicks on the expand view go to the child-click listener, separate from the row's own
        // item click.
        addChildClickViewIds(R.id.imageView_expend)
    }

    override fun convert(holder: BaseViewHolder, item: DepartmentEntity) {
        // A count of 12 gives "Name (12)"; a null count leaves the name followed by a single
        // space.
        holder.setText(
            R.id.name,
            "${item.name} ${if (item.employeeCount == null) "" else "(${item.employeeCount})"}"
        )
        val expendImageView = holder.getView<TextView>(R.id.imageView_expend)
        // The expand button is only shown when selecting departments, not employees
        if (!selectEmployee) {
            // In employee mode this view is never touched here, so it keeps the visibility the
            // layout gives it.
            expendImageView.isVisible = item.next
        }
    }
}
