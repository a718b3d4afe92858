/*
 * A data-binding list adapter with load-more support. convert passes each row's binding, item and
 * header-adjusted position to convertAction, then flushes the bindings. convertAction is lateinit
 * and must be set before the first row binds.
 */
package cn.veltario.projectmanagement.base

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class DataBindingAdapter(layoutResId: Int = 0) : BaseQuickAdapter<Any, BaseDataBindingHolder<ViewDataBinding>>(layoutResId), LoadMoreModule {
    lateinit var convertAction: (ViewDataBinding, Any, Int) -> Unit
    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: Any) {
        holder.dataBinding?.let {
            val position = holder.layoutPosition - headerLayoutCount
            convertAction(it, item, position)
            // Applies the bindings now, before the row is drawn.
            it.executePendingBindings()
        }
    }
}
