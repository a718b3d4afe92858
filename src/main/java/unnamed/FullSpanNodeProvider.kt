package unnamed

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.TitleEntity
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Shows a [TitleEntity] (item type 1 of NodeAdapter) as a header across the whole grid row.
 */
class FullSpanNodeProvider : BaseNodeProvider() {
    override val itemViewType: Int = 1

    override val layoutId: Int = R.layout.item_expand_node_title

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        (helper.itemView as android.widget.TextView).text = (item as TitleEntity).name
    }
}
