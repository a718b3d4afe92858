/*
 * Handles file exchange with the server and with other apps. openFilePicker starts the system
 * picker. uploadFile reads the chosen Uri on the IO dispatcher, posts it as one multipart part
 * through Fuel and decodes the reply. openFile sorts a location into content, file, local path or
 * remote. Remote locations are fetched by download, stored by save and opened by openUri, which
 * fires an ACTION_VIEW intent with a MIME type from the resolver or the extension. Coroutines run
 * in the owner's lifecycleScope, so the work stops when the owner does.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cn.veltario.projectmanagement.entity.UploadFileEntity
import com.github.kittinunf.fuel.core.BlobDataPart
import com.github.kittinunf.fuel.core.FuelManager
import java.io.ByteArrayInputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

/**
 * 文件工具：选择、上传、下载并用其他应用打开文件，文件名，下载目录
 */
object FileUtils {
    /** 选择文件的请求码 */
    const val FILE_REQUEST_CODE = 9999

    /** 上传接口：multipart 的 file 字段，返回 UploadFileEntity（path、filename） */
    const val UPLOAD_PATH = "base/file/upload/v1"

    /** 下载文件所在的文件夹名（Download 下） */
    private const val DOWNLOAD_DIR = "projectmanagement"

    /** 打开系统文件选择器，结果回到 fragment 的 onActivityResult */
    fun openFilePicker(fragment: Fragment, mimeType: String = "*/*", requestCode: Int = FILE_REQUEST_CODE) {
        // CATEGORY_OPENABLE limits the choice to items that can be opened as a stream, which
        // uploadFile later relies on through openInputStream.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType(mimeType)
            .addCategory(Intent.CATEGORY_OPENABLE)
        fragment.startActivityForResult(intent, requestCode)
    }

    /** 只能选择 mimeTypes 中类型的文件 */
    fun openFilePicker(fragment: Fragment, mimeTypes: Array<String>, requestCode: Int = FILE_REQUEST_CODE) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            .addCategory(Intent.CATEGORY_OPENABLE)
        fragment.startActivityForResult(intent, requestCode)
    }

    /** 文件名：内容提供者给出的显示名，否则取路径的最后一段 */
    fun getFileName(context: Context, uri: Uri?): String? {
        uri ?: return null
        if (uri.scheme == "content") {
            try {
                // Only the DISPLAY_NAME column is requested. A null cursor, an empty result or a
                // null value falls through to the path fallback, and a query error is printed and
                // falls back too.
                context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                    if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return getNameFromPath(uri.path)
    }

    fun getNameFromUri(context: Context, uri: Uri?) = getFileName(context, uri)

    /**
     * Example: /a/b/report.pdf gives report.pdf. A path ending in / gives an empty string, which
     * takeIf turns into null.
     */
    fun getNameFromPath(path: String?): String? = path?.substringAfterLast('/')?.takeIf { it.isNotEmpty() }

    /**
     * 上传文件，成功时回调服务器返回的 UploadFileEntity，失败（或无文件）时回调 null；
     * 回调在主线程，owner 销毁后不再回调
     */
    fun uploadFile(owner: LifecycleOwner, context: Context, uri: Uri?, callback: (UploadFileEntity?) -> Unit) {
        if (uri == null) {
            callback(null)
            return
        }
        val resolver = context.contentResolver
        // The name is resolved on the calling thread before launch, and "file" is used when
        // neither the provider nor the path yields one.
        val filename = getFileName(context, uri) ?: "file"
        owner.lifecycleScope.launch {
            val entity = withContext(Dispatchers.IO) {
                try {
                    // The whole file is read into memory before sending. A null stream throws at
                    // !!, which the catch below turns into a null result for the callback.
                    val bytes = resolver.openInputStream(uri)!!.use { it.readBytes() }
                    val type = resolver.getType(uri) ?: mimeTypeOf(filename)
                    val (_, _, result) = FuelManager.instance.upload(UPLOAD_PATH)
                        .add(BlobDataPart(ByteArrayInputStream(bytes), "file", filename, bytes.size.toLong(), type))
                        .responseString()
                    // result.get() throws on a failed request, which lands in the catch. Only
                    // status 0 with a non-null data string is decoded, and anything else yields
                    // null.
                    val response = parseResponse(result.get())
                    val data = response.data
                    if (response.status == 0 && data != null) json.decodeFromString<UploadFileEntity>(data) else null
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            callback(entity)
        }
    }

    /**
     * 用其他应用打开文件：本地文件直接打开；服务器上的文件（完整地址或相对路径）先下载到下载目录
     */
    fun openFile(activity: Activity, fileUrl: String?, fileName: String? = null) {
        if (fileUrl.isNullOrEmpty()) {
            ToastUtils.showError("文件不存在")
            return
        }
        val uri = Uri.parse(fileUrl)
        // Branch order matters here. A bare string is opened locally only when it has no scheme
        // and names an existing file, and everything else is downloaded. Example: "upload/a.pdf"
        // with no such local file goes to download under the name a.pdf.
        when {
            uri.scheme == "content" -> openUri(activity, uri)
            uri.scheme == "file" -> openPath(activity, uri.path)
            uri.scheme == null && File(fileUrl).isFile -> openPath(activity, fileUrl)
            else -> download(activity, fileUrl, fileName ?: getNameFromPath(uri.path) ?: "file")
        }
    }

    fun open(activity: Activity, url: String?, fileName: String?) = openFile(activity, url, fileName)

    private fun download(activity: Activity, url: String, name: String) {
        // Without a lifecycle owner nothing happens, not even the toast, because the fetch needs a
        // scope that is cancelled with the activity.
        val scope = (activity as? LifecycleOwner)?.lifecycleScope ?: return
        ToastUtils.showInfo("正在下载 $name")
        scope.launch {
            val saved = withContext(Dispatchers.IO) {
                try {
                    val (_, _, result) = FuelManager.instance.get(url).response()
                    // save also runs on the IO dispatcher. A failed fetch or write ends in null,
                    // which shows the error toast instead of opening anything.
                    save(activity, name, result.get())
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            if (saved == null) ToastUtils.showError("文件下载失败") else openUri(activity, saved)
        }
    }

    /** 存入下载目录：Android 10 起经 MediaStore，之前写到 getDownloadDirPath() */
    fun save(context: Context, name: String, bytes: ByteArray): Uri? {
        // From Q onward the bytes go through a MediaStore Downloads entry. A null from insert or
        // from openOutputStream returns null, leaving nothing to open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = context.contentResolver
            val values = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, name)
                put(MediaStore.Downloads.MIME_TYPE, mimeTypeOf(name))
                put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/" + DOWNLOAD_DIR)
            }
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return null
            // The elvis applies to the whole use chain, but use yields Unit, so only a null stream
            // returns null. Write errors throw to the caller.
            resolver.openOutputStream(uri)?.use { it.write(bytes) } ?: return null
            return uri
        }
        val dir = File(getDownloadDirPath())
        // The result of mkdirs is ignored because an existing directory is fine. A failed write
        // throws from writeBytes, and a file with the same name is overwritten.
        dir.mkdirs()
        val file = File(dir, name)
        file.writeBytes(bytes)
        return fileUri(context, file)
    }

    fun openUri(activity: Activity, uri: Uri?) {
        uri ?: return
        view(activity, uri, activity.contentResolver.getType(uri) ?: mimeTypeOf(getFileName(activity, uri)))
    }

    fun openPath(activity: Activity, path: String?) {
        // Requires an existing regular file, so directories and missing paths show the error toast
        // instead of starting an intent.
        if (path.isNullOrEmpty() || !File(path).isFile) {
            ToastUtils.showError("文件不存在")
            return
        }
        val file = File(path)
        view(activity, fileUri(activity, file), mimeTypeOf(file.name))
    }

    /** 其他应用可读的文件 Uri（Android 7 起经 FileProvider） */
    private fun fileUri(context: Context, file: File): Uri =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority has to match a FileProvider declared as packageName.fileprovider, and
            // getUriForFile throws IllegalArgumentException for a file outside its configured
            // paths.
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }

    private fun view(activity: Activity, uri: Uri, mimeType: String) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showError("没有可以打开此文件的应用")
        }
    }

    private fun mimeTypeOf(name: String?): String {
        val extension = name?.substringAfterLast('.', "")?.lowercase().orEmpty()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
    }

    /** 内容是否还能读取（已删除的下载记录返回 false） */
    fun isUriAvailable(context: Context, uri: Uri?): Boolean {
        uri ?: return false
        return try {
            // use returns true once a descriptor opens. A null descriptor or any exception gives
            // false.
            context.contentResolver.openFileDescriptor(uri, "r")?.use { true } ?: false
        } catch (e: Exception) {
            false
        }
    }

    /** 下载目录（Android 10 以前） */
    @Suppress("DEPRECATION")
    fun getDownloadDirPath(): String =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), DOWNLOAD_DIR).absolutePath

    /**
     * isFile is checked first, so directories and missing files return false without calling
     * delete.
     */
    fun deleteFile(file: File): Boolean = file.isFile && file.delete()
}

/**
 * The three aliases name the same object, so every member is reachable under each of them.
 */
typealias FileHelper = FileUtils
typealias FileOpener = FileUtils
typealias FileNames = FileUtils

fun Fragment.selectFile(mimeType: String = "*/*", requestCode: Int = FileUtils.FILE_REQUEST_CODE) =
    FileUtils.openFilePicker(this, mimeType, requestCode)

fun Fragment.selectFilterFile(mimeTypes: Array<String>, requestCode: Int = FileUtils.FILE_REQUEST_CODE) =
    FileUtils.openFilePicker(this, mimeTypes, requestCode)

fun getFileName(context: Context, uri: Uri?) = FileUtils.getFileName(context, uri)

fun Context.getFilename(uri: Uri?) = FileUtils.getFileName(this, uri)

/**
 * The activity serves as both the lifecycle owner and the context.
 */
fun uploadFile(activity: FragmentActivity, uri: Uri?, callback: (UploadFileEntity?) -> Unit) =
    FileUtils.uploadFile(activity, activity, uri, callback)
