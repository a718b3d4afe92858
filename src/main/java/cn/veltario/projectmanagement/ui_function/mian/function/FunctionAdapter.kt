/*
 * Binds the function grid, which mixes two row kinds: type 0 tiles with a title and icon, and type
 * 1 section headers with only a title. Both layouts are registered at construction, and a span
 * lookup then lets headers fill a row while tiles take one column each.
 */
package cn.veltario.projectmanagement.ui_function.mian.function

import android.content.ContentResolver
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.FunctionItemEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FunctionAdapter(data: MutableList<FunctionItemEntity>) :
    BaseMultiItemQuickAdapter<FunctionItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.function_item_function)
        addItemType(1, R.layout.function_item_section)
        initSpanSizeLookup()
    }

    override fun convert(holder: BaseViewHolder, item: FunctionItemEntity) {
        holder.getView<TextView>(R.id.functionName).text = item.title
        if (holder.itemViewType == 0) {
            val imageView = holder.getView<ImageView>(R.id.item_icon)
            val uri = Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE
                        + "://" + imageView.context.packageName + "/" + item.defaultImageResId
            )
            Glide.with(imageView.context)
                .`as`(PictureDrawable::class.java)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions())
                .load(uri)
                .error(cn.veltario.extensionlib.R.drawable.ic_pic_failed)
                .into(imageView)
        }
    }

    // Section items span the whole row of the 4-column grid
    fun initSpanSizeLookup() {
        // With 4 columns, a header spans 4 and each tile spans 1, so four tiles fill a row; a
        // position with no item falls back to 1.
        setGridSpanSizeLookup { gridLayoutManager: GridLayoutManager, viewType: Int, position: Int ->
            if (data.getOrNull(position)?.type == 1) 4 else 1
        }
    }

    companion object
}
