// Stand-in for EasyPhotos' album screen (com.huantansheng.easyphotos.ui.EasyPhotosActivity; EasyPhotos is
// JitPack only). Instead of its own album it opens the system's content picker (with the camera offered
// beside it when asked), turns what comes back into Photos, adds them to the already chosen ones up to
// the allowed count, and returns the list under EasyPhotos.RESULT_PHOTOS.
package com.huantansheng.easyphotos.ui

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import java.io.File

class EasyPhotosActivity : Activity() {

    private var cameraFile: File? = null
    private var cameraUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraFile = savedInstanceState?.getString(STATE_CAMERA_FILE)?.let { File(it) }
        cameraUri = savedInstanceState?.getParcelable(STATE_CAMERA_URI)
        if (savedInstanceState == null) openPicker()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_CAMERA_FILE, cameraFile?.absolutePath)
        outState.putParcelable(STATE_CAMERA_URI, cameraUri)
    }

    private fun openPicker() {
        val pick = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getIntExtra(EXTRA_COUNT, 1) > 1)
        val chooser = Intent.createChooser(pick, null)
        val authority = intent.getStringExtra(EXTRA_AUTHORITY)
        if (intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false) && !authority.isNullOrEmpty()) {
            val dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir
            val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
            val uri = FileProvider.getUriForFile(this, authority, file)
            cameraFile = file
            cameraUri = uri
            val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
        }
        startActivityForResult(chooser, REQUEST_PICK)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK) return
        val picked = ArrayList<Uri>()
        if (resultCode == RESULT_OK) {
            val clip = data?.clipData
            if (clip != null) for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { picked.add(it) }
            data?.data?.let { if (it !in picked) picked.add(it) }
            val shot = cameraFile
            if (picked.isEmpty() && shot != null && shot.length() > 0) cameraUri?.let { picked.add(it) }
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val result = ArrayList<Photo>()
        intent.getParcelableArrayListExtra<Photo>(EXTRA_SELECTED)?.let { result.addAll(it) }
        val count = intent.getIntExtra(EXTRA_COUNT, 1)
        for (uri in picked) {
            if (result.size >= count) break
            val photo = toPhoto(uri)
            if (photo !in result) result.add(photo)
        }
        val out = Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, result)
        // Passes the read grant on, so the caller can still open the pictures after this screen closes.
        val uris = result.mapNotNull { it.uri }
        if (uris.isNotEmpty()) {
            out.clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
            out.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        setResult(RESULT_OK, out)
        finish()
    }

    private fun toPhoto(uri: Uri): Photo {
        var name: String? = null
        var size = 0L
        val shot = cameraFile
        val path = if (uri == cameraUri && shot != null) shot.absolutePath else null
        try {
            contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use {
                if (it.moveToFirst()) {
                    name = it.getString(0)
                    if (!it.isNull(1)) size = it.getLong(1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (path != null) {
            name = name ?: shot?.name
            if (size == 0L) size = shot?.length() ?: 0L
        }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try {
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val type = contentResolver.getType(uri) ?: bounds.outMimeType ?: "image/jpeg"
        return Photo(
            name ?: uri.lastPathSegment, uri, path, System.currentTimeMillis() / 1000,
            bounds.outWidth.coerceAtLeast(0), bounds.outHeight.coerceAtLeast(0), 0, size, 0L, type
        )
    }

    companion object {
        const val EXTRA_COUNT = "easyphotos_count"
        const val EXTRA_SHOW_CAMERA = "easyphotos_show_camera"
        const val EXTRA_AUTHORITY = "easyphotos_authority"
        const val EXTRA_SELECTED = "easyphotos_selected"
        private const val STATE_CAMERA_FILE = "camera_file"
        private const val STATE_CAMERA_URI = "camera_uri"
        private const val REQUEST_PICK = 1
    }
}
