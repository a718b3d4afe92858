/*
 * Shows titles and content nodes in one list, using getItemType to pick which registered node
 * provider draws each row.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.expand

import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ContentEntity
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.TitleEntity
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import unnamed.CheckedNodeProvider
import unnamed.FullSpanNodeProvider

class NodeAdapter  : BaseNodeAdapter(){
    init {
        addFullSpanNodeProvider(FullSpanNodeProvider())
        addNodeProvider(CheckedNodeProvider())
    }

    /**
     * Maps TitleEntity to 1 and ContentEntity to 0. Any other node, or a position outside the
     * list, gives -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when(data.getOrNull(position)){
            is TitleEntity -> 1
            is ContentEntity -> 0
            else -> {
                -1
            }
        }
    }
}
