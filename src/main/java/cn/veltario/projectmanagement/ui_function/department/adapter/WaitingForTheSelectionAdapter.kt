/*
 * Lists departments still to be picked as QMUI list items, each showing the department name.
 */
package cn.veltario.projectmanagement.ui_function.department.adapter

import cn.veltario.projectmanagement.entity.DepartmentEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView

class WaitingForTheSelectionAdapter protected constructor() :
    BaseQuickAdapter<DepartmentEntity, BaseViewHolder>(0) {

    override fun convert(holder: BaseViewHolder, item: DepartmentEntity) {
        (holder.itemView as QMUICommonListItemView).let {
            it.text = item.name
            // A chevron marks rows whose next flag is true; other rows get no accessory, which
            // also clears a chevron left on a recycled row.
            it.setAccessoryType(if (item.next) QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON else QMUICommonListItemView.ACCESSORY_TYPE_NONE)
        }
    }
}
