/*
 * Turns lists of uploaded-image ids, given as Long or String, into SelectImageEntity items marked
 * as uploaded and shows them in a RecyclerView grid. Every public function maps its ids and then
 * hands them to initPhotoRecyclerView. That function sets the grid layout and spacing, builds a
 * LoadPhotoGridAdapter and wires up clicks. A click goes to the caller's listener if one was
 * given; otherwise it opens ImageViewPagerFragment through the QMUIFragment, and with neither it
 * shows a Toast.
 */
package cn.veltario.extensionlib.image

import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.veltario.extensionlib.R
import cn.veltario.extensionlib.image.preview.ImageViewPagerFragment
import com.qmuiteam.qmui.arch.QMUIFragment

/**
 * imageList 图片列表
 * spanCount 每行显示数量
 * onItemClickListener 没传且没有qmuiFragment时弹出Toast提示
 */
private fun initPhotoRecyclerView(
        qmuiFragment: QMUIFragment? = null, photoRecyclerView: RecyclerView, imageList: List<SelectImageEntity>, spanCount: Int = 3,
        onItemClickListener: ((item: SelectImageEntity, position: Int) -> Unit)? = null,
        onDownloadClickListener: ((SelectImageEntity) -> Unit)? = null
) {
    val context = photoRecyclerView.context
    val gridLayoutManager = GridLayoutManager(context, spanCount)
    gridLayoutManager.setSmoothScrollbarEnabled(true)
    photoRecyclerView.apply {
        setHasFixedSize(true)
        isNestedScrollingEnabled = false
        layoutManager = gridLayoutManager
        val spacing = context.resources.getDimensionPixelSize(R.dimen.media_grid_spacing)
        // The count check stops repeated setup of the same RecyclerView from stacking a second
        // spacing decoration on the first.
        if (itemDecorationCount == 0) addItemDecoration(MediaGridInset(spanCount, spacing, false))
    }
    val adapter = LoadPhotoGridAdapter(imageList)
    adapter.setOnItemClickListener { _, _, position ->
        imageList.getOrNull(position)?.run {
            if (onItemClickListener != null)
                onItemClickListener(this, position)
            else {
                if (qmuiFragment == null) {
                    Toast.makeText(context, "onItemClickListener方法未实现", Toast.LENGTH_LONG).show()
                } else {
                    // The pager gets the whole list plus the clicked index, so it opens on that
                    // image; the download callback is passed through unchanged.
                    qmuiFragment.startFragment(ImageViewPagerFragment(imageList, position, onDownloadClickListener))
                }
            }
        }
    }
    photoRecyclerView.adapter = adapter

}

fun loadImageFid(
        imageList: List<Long>, spanCount: Int = 3,
        onItemClickListener: ((item: SelectImageEntity, position: Int) -> Unit)? = null,
        onDownloadClickListener: ((SelectImageEntity) -> Unit)? = null, photoRecyclerView: RecyclerView
) {
    // Every id becomes an uploaded entity, so the adapter draws all of them through
    // GlideEngine.networkEngine.
    val newList = imageList.map { SelectImageEntity(it, isUploaded = true) }
    initPhotoRecyclerView(null, photoRecyclerView, newList, spanCount, onItemClickListener, onDownloadClickListener)
}

fun loadImageFid(
        qmuiFragment: QMUIFragment? = null,
        imageList: List<Long>, spanCount: Int = 3,
        onItemClickListener: ((item: SelectImageEntity, position: Int) -> Unit)? = null,
        onDownloadClickListener: ((SelectImageEntity) -> Unit)? = null, photoRecyclerView: RecyclerView
) {
    val newList = imageList.map { SelectImageEntity(it, isUploaded = true) }
    initPhotoRecyclerView(qmuiFragment, photoRecyclerView, newList, spanCount, onItemClickListener, onDownloadClickListener)
}

fun loadImageString2Fid(
        qmuiFragment: QMUIFragment? = null,
        imageList: List<String>, spanCount: Int = 3,
        onItemClickListener: ((item: SelectImageEntity, position: Int) -> Unit)? = null,
        onDownloadClickListener: ((SelectImageEntity) -> Unit)? = null, photoRecyclerView: RecyclerView
) {
    val regex = "\\d+"
    val pattern = regex.toPattern()
    // Only all-digit strings are parsed. For example, "123" gives id 123, while "12a", "-5" or ""
    // give -1. A digit string too long for a Long still throws NumberFormatException from toLong.
    val newList = imageList.map { SelectImageEntity(if (pattern.matcher(it).matches()) it.toLong() else -1, isUploaded = true) }
    initPhotoRecyclerView(qmuiFragment, photoRecyclerView, newList, spanCount, onItemClickListener, onDownloadClickListener)
}

fun loadImageString2Fid(
        imageList: List<String>, spanCount: Int = 3,
        onItemClickListener: ((item: SelectImageEntity, position: Int) -> Unit)? = null,
        onDownloadClickListener: ((SelectImageEntity) -> Unit)? = null, photoRecyclerView: RecyclerView
) {
    // This overload, unlike the one above, calls toLong directly, so any non-numeric string throws
    // NumberFormatException.
    val newList = imageList.map { SelectImageEntity(it.toLong(), isUploaded = true) }
    initPhotoRecyclerView(null, photoRecyclerView, newList, spanCount, onItemClickListener, onDownloadClickListener)
}
