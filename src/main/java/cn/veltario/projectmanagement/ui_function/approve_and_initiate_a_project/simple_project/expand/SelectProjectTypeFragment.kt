/*
 * Loads the project types for one industry and shows them as a two-level checklist: entries with
 * 5-character tree codes become titles, and entries with 10-character codes become checkable
 * content nested under them. CheckedNodeProvider posts check and uncheck events on LiveEventBus,
 * and the fragment uses them to keep a selection count that enables and labels the submit button.
 * On submit, every checked content item is gathered into a ListContentEntity and posted on TAG
 * before the screen closes.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.expand

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseLoadFragment
import cn.veltario.projectmanagement.entity.ProjectType
import cn.veltario.projectmanagement.entity.SystemParamsEntity
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ContentEntity
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ListContentEntity
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.TitleEntity
import cn.veltario.projectmanagement.widget.button.SubmitButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import unnamed.CheckedNodeProvider
import unnamed.RequestBuilder
import unnamed.getOrElse
import unnamed.requestByPost

/**
 * 多选项目类型界面
 */
class SelectProjectTypeFragment : BaseLoadFragment<BaseNode>() {
    companion object {
        val TAG: String = SelectProjectTypeFragment::class.java.simpleName
    }

    /**
     * industryId is sent with the load request, selectedIds decides which items start checked, and
     * selectedCount drives the submit button's state and label.
     */
    private var industryId = 0L
    private var selectedIds: List<Long>? = null
    private var selectedCount = 0

    override fun getLayoutId() = R.layout.fragment_select_project_type

    override fun getItemLayoutId() = R.layout.item_expand_node_content

    override fun createAdapter(itemLayoutId: Int): BaseQuickAdapter<BaseNode, BaseViewHolder> = NodeAdapter()

    override fun convertItem(holder: BaseViewHolder, bean: BaseNode, position: Int) {}

    /**
     * With selectedCount 3, the button is enabled and reads the submit string followed by "(3)".
     * At 0 or below it is disabled and shows no suffix.
     */
    private fun updateSubmitButton() {
        requireView().findViewById<SubmitButton>(R.id.submit).isEnabled = selectedCount > 0
        requireView().findViewById<SubmitButton>(R.id.submit).setText(
            getString(R.string.submit) + if (selectedCount > 0) "($selectedCount)" else "")
    }

    override fun initView(rootView: View) {
        setTitle(R.string.select_project_type)

        recyclerView = rootView.findViewById<RecyclerView>(R.id.mRecyclerView)
        adapter = NodeAdapter()
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        recyclerView.adapter = adapter
        adapter.setEmptyView(getEmptyView())
    }

    override fun loadData() {
        val request = RequestBuilder.post(
            "project/projects/industry/findAll/v1",
            mapOf("industryId" to industryId)
        )
        requestByPost<List<SystemParamsEntity>>(request, this) { list, msg ->
            val titles = list?.filter { c -> c.treeCode?.length == 5 }
                ?.map { m ->
                    TitleEntity().apply {
                        name = m.name
                        treeCode = m.treeCode
                    }
                }
            // Entries with codes of any length other than 5 or 10, or with a null code, are
            // dropped.
            val contents = list?.filter { c -> c.treeCode?.length == 10 }
                ?.map { m ->
                    ContentEntity().apply {
                        name = m.name
                        id = m.id
                        treeCode = m.treeCode
                        isChecked = selectedIds?.contains(m.id) ?: false
                    }
                }
            // A content item joins every title whose code is a prefix of its own; for example,
            // "0010100001" goes under "00101". A title with a null code matches all contents. A
            // content item that matches no title never appears.
            titles?.forEach { t ->
                t.childList.addAll(contents?.filter { it.treeCode?.startsWith(t.treeCode ?: "") ?: false }
                    ?: arrayListOf())
            }
            if (!list.isNullOrEmpty()) {
                // The count starts at the size of selectedIds, even if some of those ids have no
                // matching content row.
                selectedCount = selectedIds?.size ?: 0
                updateSubmitButton()
                adapter.setList(titles)
            } else {
                showEmptyMessage(msg.getOrElse(requireActivity(), R.string.empty_project_types))
            }
        }
    }

    override fun setupExtraListeners() {
        requireView().findViewById<SubmitButton>(R.id.submit).setOnClickListener {
            val list = ListContentEntity()
            // Only the children of each entry in adapter.data are inspected. The cast assumes
            // every child is a ContentEntity.
            adapter.data.forEach { root ->
                root.childNode?.forEach {
                    val child = it as ContentEntity
                    if (child.isChecked) {
                        list.list.add(ProjectType(child.id, child.name))
                    }
                }
            }
            // Nothing is posted when no item is checked, but the screen is still closed.
            if (list.list.isNotEmpty()) {
                LiveEventBus.get<ListContentEntity>(TAG).post(list)
            }
            onBackPressed()
        }
        // An event value of 1 adds one to the count and 0 subtracts one. Any other value leaves
        // the count unchanged but still refreshes the button. The observer is tied to this
        // fragment's lifecycle.
        LiveEventBus.get(CheckedNodeProvider.TAG_NAME, Int::class.java).observe(this) {
            if (it == 1) {
                selectedCount++
            } else if (it == 0) {
                selectedCount--
            }
            updateSubmitButton()
        }
    }

}
