/*
 * Pairs a click handler with the view model it works on.
 */
package unnamed

import android.view.View

/**
 * 确认收票页（fragment_collection_management_invoice_verify）的点击处理者：收票日期项点击后选择日期，
 * 日期存于 [viewModel]
 */
interface Presenter {
    val viewModel: ViewModelInfo

    fun onClick(view: View)
}
