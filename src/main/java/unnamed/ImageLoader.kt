/*
 * Loads images into ImageViews with Glide, from a Context or a Fragment, by Uri or by URL string.
 * Each loader first returns without doing anything when it lacks a receiver, a source or a target,
 * then passes the request to applyOptions, which adds the shared placeholder, error image and
 * thumbnail and loads it into the target.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.mepu.glide.R

fun Context?.loadImage(uri: Uri?, target: ImageView?, crossFade: Boolean) {
    if (this == null || uri == null || target == null) return
    Glide.with(this).load(uri).applyOptions(crossFade, target)
}

fun Context?.loadImageUrl(url: String?, target: ImageView?, crossFade: Boolean) {
    // An empty URL counts as no URL, so the target is left untouched and shows no placeholder or
    // error image.
    if (this == null || url.isNullOrEmpty() || target == null) return
    Glide.with(this).load(url).applyOptions(crossFade, target)
}

fun Fragment?.loadImage(uri: Uri?, target: ImageView?, crossFade: Boolean) {
    if (this == null || uri == null || target == null) return
    Glide.with(this).load(uri).applyOptions(crossFade, target)
}

// crossFade defaults to true when it is not passed.
fun Fragment?.loadImageUrl(url: String?, target: ImageView?, crossFade: Boolean = true) {
    if (this == null || url.isNullOrEmpty() || target == null) return
    Glide.with(this).load(url).applyOptions(crossFade, target)
}

fun RequestBuilder<Drawable>.applyOptions(crossFade: Boolean, target: ImageView) {
    // thumbnail(0.2f) first shows the same image at a fifth of its size while the full one loads.
    var glide = dontAnimate()
        .error(R.drawable.ic_pic_failed)
        .placeholder(R.drawable.ic_pic_loading)
        .thumbnail(0.2f)
    // Without crossFade the image appears at once, because dontAnimate was set above.
    if (crossFade) {
        glide = glide.transition(DrawableTransitionOptions.withCrossFade())
    }
    glide.into(target)
}
