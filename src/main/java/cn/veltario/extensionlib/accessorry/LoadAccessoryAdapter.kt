/*
 * Binds each DownLoadEntity to the accessory item layout, showing its filename and formatted size.
 * The adapter works on a mutable copy of the given list and supports load-more paging.
 */
package cn.veltario.extensionlib.accessorry

import cn.veltario.extensionlib.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 附件列表
 */
class LoadAccessoryAdapter(imageList: List<DownLoadEntity>) :
    BaseQuickAdapter<DownLoadEntity, BaseViewHolder>(R.layout.mepu_item_widget_accessory_view,imageList.toMutableList()), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: DownLoadEntity) {
        holder.setText(R.id.filename, item.filename)
        holder.setText(R.id.size, item.getFileSizeFormat())
    }


}
