/*
 * Read-only grid adapter that draws uploaded entities through GlideEngine.networkEngine and local
 * ones from their uri.
 */
package cn.veltario.extensionlib.image

import android.widget.ImageView
import cn.veltario.extensionlib.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.loadImage

/**
 * toMutableList gives the adapter its own copy, so later changes to its data never reach the
 * caller's list.
 */
class LoadPhotoGridAdapter(imageList: List<SelectImageEntity>) : BaseQuickAdapter<SelectImageEntity, BaseViewHolder>(R.layout.mepu_item_widget_image_view, imageList.toMutableList()),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: SelectImageEntity) {
        // indexOf compares with data-class equality, so two equal entities both get the index of
        // the first match.
        item.position = data.indexOf(item)
        holder.getViewOrNull<ImageView>(R.id.iv)?.let { iv ->
            if (item.isUploaded)
                GlideEngine.networkEngine?.invoke(item, iv)
            else {
                context.loadImage(item.uri, iv, true)
            }
        }
    }
}
