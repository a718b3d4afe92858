/*
 * A checkable leaf in a node-tree adapter. childNode is null, so it has no children, and isChecked
 * starts false.
 */
package cn.veltario.projectmanagement.entity.approve_and_initiate_a_project

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 项目类型（可勾选的叶子节点），挂在 [TitleEntity] 下
 */
class ContentEntity : BaseNode() {
    var id: Long? = null
    var name: String? = null
    var treeCode: String? = null
    var isChecked = false

    override val childNode: MutableList<BaseNode>? = null
}
