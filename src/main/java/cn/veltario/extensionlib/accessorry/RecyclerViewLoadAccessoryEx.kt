/*
 * Sets up a RecyclerView as a vertical attachment list with nested scrolling off and an empty
 * LoadAccessoryAdapter. It wires the optional row and download-button callbacks, then returns the
 * adapter so the caller can fill it with data later.
 */
package cn.veltario.extensionlib.accessorry

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.veltario.extensionlib.R

/**
 * 附件列表组件
 */
fun initAccessoryRecyclerView(
    recyclerView: RecyclerView,
    onDownloadClickListener: ((item: DownLoadEntity, pos: Int) -> Unit)? = null,
    onItemClickListener: ((item: DownLoadEntity, pos: Int) -> Unit)? = null,
): LoadAccessoryAdapter {

    val linearLayoutManager = LinearLayoutManager(recyclerView.context)
    linearLayoutManager.setSmoothScrollbarEnabled(true)

    recyclerView.setHasFixedSize(true)
    recyclerView.isNestedScrollingEnabled = false
    recyclerView.layoutManager = linearLayoutManager
    val adapter = LoadAccessoryAdapter(emptyList())

    if (onItemClickListener != null) {
        // The item is looked up with getOrNull, so a position outside the current data is ignored
        // instead of throwing.
        adapter.setOnItemClickListener { adapter, view, position ->
            adapter.data.getOrNull(position)?.let { item ->
                onItemClickListener(item as DownLoadEntity, position)
            }
        }
    }
    if (onDownloadClickListener != null) {
        // The download view must be registered as a child click id, or the child click listener
        // never fires for it.
        adapter.addChildClickViewIds(R.id.downloadFile)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            adapter.data.getOrNull(position)?.let { item ->
                onDownloadClickListener.invoke(item as DownLoadEntity, position)
            }
        }

    }
    recyclerView.adapter = adapter

    return adapter
}
