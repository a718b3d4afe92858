/*
 * Shows each chosen department as a QMUI list item whose text is the department name; the row view
 * must be a QMUICommonListItemView or the cast throws.
 */
package cn.veltario.projectmanagement.ui_function.department.adapter

import cn.veltario.projectmanagement.entity.DepartmentEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView

class SelectedAdapter protected constructor() :
    BaseQuickAdapter<DepartmentEntity, BaseViewHolder>(0) {

    override fun convert(holder: BaseViewHolder, item: DepartmentEntity) {
        (holder.itemView as QMUICommonListItemView).text = item.name
    }
}
