// Stand-in for EasyPhotos' image engine interface (com.huantansheng.easyphotos.engine.ImageEngine;
// EasyPhotos is JitPack only): how the album loads pictures, supplied by the app (GlideEngine).
package com.huantansheng.easyphotos.engine

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

interface ImageEngine {
    fun loadPhoto(context: Context, uri: Uri, imageView: ImageView)
    fun loadGif(context: Context, gifUri: Uri, imageView: ImageView)
    fun loadGifAsBitmap(context: Context, gifUri: Uri, imageView: ImageView)
    fun getCacheBitmap(context: Context, uri: Uri, width: Int, height: Int): Bitmap
}
