// Stand-ins for EasyPhotos' helpers (JitPack only) under the names the crop screen uses:
// ImageSaver.saveBitmap = EasyPhotos.saveBitmapToDir, SaveCallback = SaveBitmapCallBack,
// MediaUtils.fileToUri = UriUtils.getUri, DurationFormatter.typeOf = MediaUtils.getDuration.
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Result of [ImageSaver.saveBitmap]; called on the main thread. */
interface SaveCallback {
    fun onSuccess(file: File?)
    fun onCreateDirFailed()
    fun onIOFailed(exception: IOException)
}

object ImageSaver {
    /**
     * Writes [bitmap] as PNG to a new file named [namePrefix] + time in [dirPath] (made if missing),
     * optionally adds it to the media store, then reports to [callback] on the main thread.
     */
    fun saveBitmap(
        activity: Activity,
        dirPath: String,
        namePrefix: String,
        bitmap: Bitmap?,
        notifyMedia: Boolean,
        callback: SaveCallback
    ) {
        val dir = File(dirPath)
        if (!dir.exists() && !dir.mkdirs() || !dir.isDirectory) {
            activity.runOnUiThread { callback.onCreateDirFailed() }
            return
        }
        if (bitmap == null) {
            activity.runOnUiThread { callback.onIOFailed(IOException("no bitmap to save")) }
            return
        }
        try {
            val file = File(dir, namePrefix + System.currentTimeMillis() + ".png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            if (notifyMedia) {
                MediaScannerConnection.scanFile(activity.applicationContext, arrayOf(file.absolutePath), arrayOf("image/png"), null)
            }
            activity.runOnUiThread { callback.onSuccess(file) }
        } catch (e: IOException) {
            activity.runOnUiThread { callback.onIOFailed(e) }
        }
    }
}

object MediaUtils {
    /** A Uri other parts of the app (and, from Android 7, other apps) can open for [file]. */
    fun fileToUri(context: Context, file: File): Uri =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
}

object DurationFormatter {
    /** Play time in ms of the video or audio file at [path]; 0 for pictures and unreadable files. */
    fun typeOf(path: String): Long {
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(path).extension.lowercase())
        if (type == null || !(type.startsWith("video/") || type.startsWith("audio/"))) return 0L
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: RuntimeException) {
            0L
        } finally {
            retriever.release()
        }
    }
}
