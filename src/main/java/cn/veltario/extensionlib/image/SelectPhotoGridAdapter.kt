/*
 * Grid adapter for picking and uploading images. Each SelectImageEntity is drawn with an
 * upload-progress label, delete and crop buttons, and its picture. An entity whose id equals
 * selectImageId is a placeholder: it shows a camera-add icon and hides both buttons. Uploaded
 * items go through GlideEngine.networkEngine without a crop button, while local items load from
 * their uri and can be cropped.
 */
package cn.veltario.extensionlib.image

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.veltario.extensionlib.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.loadImage
import androidx.core.content.ContextCompat

class SelectPhotoGridAdapter(imageList: MutableList<SelectImageEntity>) : BaseQuickAdapter<SelectImageEntity, BaseViewHolder>(R.layout.mepu_item_widget_select_image_view, imageList),
    LoadMoreModule {

    init {
        // Registering these ids sends taps on ivDelete and ivCrop to the adapter's child-click
        // listener rather than to the item click.
        addChildClickViewIds(R.id.ivDelete, R.id.ivCrop)
    }

    override fun convert(holder: BaseViewHolder, item: SelectImageEntity) {
        // indexOf uses data-class equality, so equal entities all get the index of the first
        // match.
        item.position = data.indexOf(item)
        val tvProgress: TextView = holder.getView(R.id.tv_progress)
        // Progress 0..100 shows a white percentage, for example 42 shows "42%". A value equal to
        // selectImageId (-2) shows a red failure label, and anything else, such as the default -1,
        // hides the label.
        when (item.progress) {
            in 0..100 -> {
                tvProgress.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                if (tvProgress.visibility != View.VISIBLE)
                    tvProgress.visibility = View.VISIBLE
                tvProgress.text = "${item.progress}%"
            }
            selectImageId.toInt() -> {
                if (tvProgress.visibility != View.VISIBLE)
                    tvProgress.visibility = View.VISIBLE
                tvProgress.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark))
                tvProgress.text = "上传失败"
            }
            else -> {
                tvProgress.visibility = View.GONE
            }
        }
        val ivDelete: ImageView = holder.getView(R.id.ivDelete)
        val ivCrop: ImageView = holder.getView(R.id.ivCrop)
        holder.getViewOrNull<ImageView>(R.id.iv)?.let { iv ->
            if (item.id == selectImageId) {
                ivDelete.visibility = View.INVISIBLE
                ivCrop.visibility = View.INVISIBLE
                // The placeholder icon is loaded through Glide too, so it replaces any image a
                // recycled holder was still showing.
                Glide.with(context).load(R.drawable.mepu_ic_camera_add).centerCrop().into(iv)
            } else {
                ivDelete.visibility = View.VISIBLE
                if (item.isUploaded) {
                    GlideEngine.networkEngine?.invoke(item, iv)
                    ivCrop.visibility = View.INVISIBLE
                } else {
                    context.loadImage(item.uri, iv, true)
                    ivCrop.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        const val selectImageId = -2L
    }

}
