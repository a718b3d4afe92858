// Stand-in for EasyPhotos' album request builder (com.huantansheng.easyphotos.Builder.AlbumBuilder;
// EasyPhotos is JitPack only). start() opens EasyPhotosActivity, which picks through the system's
// content picker (and camera) and returns the Photos to the activity or fragment that started it.
package com.huantansheng.easyphotos.Builder

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.huantansheng.easyphotos.ui.EasyPhotosActivity

class AlbumBuilder internal constructor(
    private val activity: Activity?,
    private val fragment: Fragment?,
    private val showCamera: Boolean
) {
    private var authority: String? = null
    private var count = 1
    private val selected = ArrayList<Photo>()

    /** FileProvider authority the camera's output file is shared through. */
    fun setFileProviderAuthority(authority: String): AlbumBuilder = apply { this.authority = authority }

    /** The system picker has no puzzle menu, so there is nothing to switch off. */
    @Suppress("UNUSED_PARAMETER")
    fun setPuzzleMenu(show: Boolean): AlbumBuilder = this

    /** The system picker has no clean-selection menu, so there is nothing to switch off. */
    @Suppress("UNUSED_PARAMETER")
    fun setCleanMenu(show: Boolean): AlbumBuilder = this

    /** Already chosen photos: they stay in the result and count against [setCount]. */
    fun setSelectedPhotos(photos: ArrayList<Photo>): AlbumBuilder = apply {
        selected.clear()
        selected.addAll(photos)
    }

    /** Most photos the result may hold. */
    fun setCount(count: Int): AlbumBuilder = apply { this.count = count }

    fun start(requestCode: Int) {
        val host = activity ?: fragment?.requireActivity() ?: return
        val intent = Intent(host, EasyPhotosActivity::class.java)
            .putExtra(EasyPhotosActivity.EXTRA_COUNT, count)
            .putExtra(EasyPhotosActivity.EXTRA_SHOW_CAMERA, showCamera)
            .putExtra(EasyPhotosActivity.EXTRA_AUTHORITY, authority)
            .putParcelableArrayListExtra(EasyPhotosActivity.EXTRA_SELECTED, ArrayList(selected))
        if (fragment != null) fragment.startActivityForResult(intent, requestCode)
        else host.startActivityForResult(intent, requestCode)
    }
}
