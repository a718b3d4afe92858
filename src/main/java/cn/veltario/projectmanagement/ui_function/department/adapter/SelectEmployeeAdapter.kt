/*
 * Binds each employee row through data binding, assigning the item to the layout's employee
 * variable.
 */
package cn.veltario.projectmanagement.ui_function.department.adapter

import cn.veltario.projectmanagement.entity.EmployeeEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import unnamed.BaseDataBinding2

class SelectEmployeeAdapter protected constructor() :
    BaseQuickAdapter<EmployeeEntity, BaseDataBindingHolder<BaseDataBinding2>>(0) {
    override fun convert(holder: BaseDataBindingHolder<BaseDataBinding2>, item: EmployeeEntity) {
        val binding = holder.dataBinding
        binding?.employee = item
        // Runs the bindings now rather than on the next frame, so a recycled row shows the new
        // employee at once; a null binding skips both steps.
        binding?.executePendingBindings()
    }
}
