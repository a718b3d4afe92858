// Stand-in for EasyPhotos' entry point (com.huantansheng.easyphotos.EasyPhotos; EasyPhotos is JitPack
// only): builds an album request whose result, under RESULT_PHOTOS, is the list of picked Photos.
package com.huantansheng.easyphotos

import android.app.Activity
import androidx.fragment.app.Fragment
import com.huantansheng.easyphotos.Builder.AlbumBuilder
import com.huantansheng.easyphotos.engine.ImageEngine

object EasyPhotos {
    /** Result extra: ArrayList<Photo> of the whole selection. */
    const val RESULT_PHOTOS = "keyOfEasyPhotosResult"

    /** Album (plus camera when [isShowCamera]) started from an activity. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun createAlbum(activity: Activity, isShowCamera: Boolean, useWidth: Boolean, imageEngine: ImageEngine) =
        AlbumBuilder(activity, null, isShowCamera)

    /** Album (plus camera when [isShowCamera]) started from a fragment, which gets the result. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun createAlbum(fragment: Fragment, isShowCamera: Boolean, useWidth: Boolean, imageEngine: ImageEngine) =
        AlbumBuilder(null, fragment, isShowCamera)
}
