/*
 * Expandable tree node for a node-based list adapter. Its children are whatever BaseNode entries
 * callers add to childList, which childNode exposes without copying.
 */
package cn.veltario.projectmanagement.entity.approve_and_initiate_a_project

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class TitleEntity : BaseExpandNode() {
    var name: String? = null
    var treeCode: String? = null

    var childList = mutableListOf<BaseNode>()

    override val childNode: MutableList<BaseNode>
        get() = childList

}
