/*
 * Shows one image in a zoomable PhotoView that fills the root layout, and announces each tap on a
 * LiveEventBus channel.
 */
package cn.veltario.extensionlib.image.preview

import android.view.View

import cn.veltario.extensionlib.R
import cn.veltario.extensionlib.image.GlideEngine
import cn.veltario.extensionlib.image.SelectImageEntity

import com.github.chrisbanes.photoview.PhotoView
import com.jeremyliao.liveeventbus.LiveEventBus

import unnamed.loadImage

class ImageFragment(private val entity: SelectImageEntity): BaseFragment() {
    companion object {
        /**
         * Serves as both the channel key and the posted value.
         */
        val IMAGE_URL = "ImageFragmentUrl"
    }

    private lateinit var mPhotoView: PhotoView

    override fun getLayoutId() = -1

    override fun getRootViewLayoutId() = R.layout.mepu_ex_fragment_image

    override fun initView(rootView: View) {
        mPhotoView = rootView.findViewById(R.id.mImageView)
        // Uploaded images go through GlideEngine.networkEngine, and nothing loads if that is null.
        // Other images load from their uri.
        if (entity.isUploaded) {
            GlideEngine.networkEngine?.invoke(entity, mPhotoView)
        } else {
            loadImage(entity.uri, mPhotoView, false)
        }
    }

    override fun setListener() {
        mPhotoView.setOnClickListener { LiveEventBus.get<String>(IMAGE_URL).post(IMAGE_URL) }
    }
}
