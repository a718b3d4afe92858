/*
 * Reloads a list fragment's data by running resetEmptyView first and then the caller's block,
 * always in that order.
 */
package unnamed

import androidx.databinding.ViewDataBinding
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment

/**
 * 重新加载列表：空白处先显示加载中，再运行 block（由它填入数据或设置空白文字）
 */
fun <T, B : ViewDataBinding> BaseDataBindingLoadFragment<T, B>.loadData(block: () -> Unit) {
    resetEmptyView()
    block()
}
