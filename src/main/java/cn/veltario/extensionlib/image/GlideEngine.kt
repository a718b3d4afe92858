/*
 * Plugs Glide into the photo picker's ImageEngine interface, so the picker loads still photos,
 * animated GIFs, GIFs as static bitmaps and blocking sized bitmaps through Glide. Images already
 * on a server are not loaded here: the grid adapters pass them to the settable networkEngine
 * callback.
 */
package cn.veltario.extensionlib.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.huantansheng.easyphotos.engine.ImageEngine
import unnamed.loadImage

object GlideEngine : ImageEngine {
    override fun loadPhoto(context: Context, uri: Uri, imageView: ImageView) {
        context.loadImage(uri, imageView, false)
    }

    override fun loadGif(context: Context, gifUri: Uri, imageView: ImageView) {
        Glide.with(context)
            .asGif()
            .load(gifUri)
            .transition(withCrossFade())
            .into(imageView)
    }

    override fun loadGifAsBitmap(context: Context, gifUri: Uri, imageView: ImageView) {
        Glide.with(context)
            .asBitmap()
            .load(gifUri)
            .into(imageView)
    }

    /**
     * submit(width, height).get() blocks the calling thread until Glide has decoded the image at
     * that size, and a failed load throws from get() instead of returning.
     */
    override fun getCacheBitmap(context: Context, uri: Uri, width: Int, height: Int): Bitmap {
        return Glide.with(context)
            .asBitmap()
            .load(uri)
            .submit(width, height)
            .get()
    }

    /**
     * Stays null until some caller assigns it; while it is null, the adapters leave uploaded
     * items' ImageView untouched because they call it with ?.invoke.
     */
    var networkEngine: ((SelectImageEntity, ImageView) -> Unit)? = null
}
