/*
 * Shows the downloaded files as a list in which each row can be opened or deleted. One check of
 * the API level picks both the data source and how each row is handled. On API 29 and later, rows
 * come from the MediaStore Downloads collection and are opened and deleted through their content
 * URI. Below API 29, rows come from the files in FileHelper's download directory and are opened
 * and deleted by absolute path. loadData reads on the IO dispatcher and then replaces dataList on
 * Main. The click listeners read that same dataList by adapter position.
 */
package cn.veltario.projectmanagement.ui_function.mian.my

import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.FileInfoEntity
import cn.veltario.projectmanagement.utils.showError
import java.io.File
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.FileHelper
import unnamed.FileOpener
import unnamed.FileItemBindingBase as ItemDownloadFileBinding
import unnamed.loadData
import unnamed.showDeleteDialog2

class DownloadFileManagementFragment :
    BaseDataBindingLoadFragment<FileInfoEntity, ItemDownloadFileBinding>() {

    /**
     * Each row is inflated from this layout and filled by bindItem.
     */
    override fun getItemLayoutId(): Int
        = R.layout.item_file_fragment
    override fun bindItem(
        binding: ItemDownloadFileBinding,
        bean: FileInfoEntity,
        position: Int,
    ) {

        // Only the entity is handed to the binding, so the row layout decides which fields appear.
        binding.setFileEntity(bean)

    }


    // Reads the Downloads collection of the MediaStore (API 29+)
    private fun queryDownloads(): List<FileInfoEntity> {

        val list = mutableListOf<FileInfoEntity>()
        val context = requireContext()

        // If external storage is not mounted, the internal Downloads volume is queried instead.
        val collection = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            MediaStore.Downloads.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Downloads.INTERNAL_CONTENT_URI
        }


        val columns = arrayOf(
            MediaStore.Downloads._ID,
            MediaStore.Downloads.DISPLAY_NAME,
            MediaStore.Downloads.DATE_ADDED,
            MediaStore.Downloads.DATE_MODIFIED,
            MediaStore.Downloads.SIZE,
            MediaStore.Downloads.MIME_TYPE,
            MediaStore.Downloads.RELATIVE_PATH,
        )

        // With no selection, every row visible to the app is returned, sorted so the highest _ID
        // comes first.
        val cursor = context.contentResolver.query(collection, columns, null, null, "${MediaStore.Downloads._ID} DESC")

        // use closes the cursor even if reading throws. A null cursor or an empty result leaves
        // the list empty.
        cursor?.use { it.apply {
            if (moveToFirst()) {
                // Column indices are looked up once, before the loop, and then reused for every
                // row.
                val idColumn = getColumnIndex(MediaStore.Downloads._ID)
                val fileNameColumn = getColumnIndex(MediaStore.Downloads.DISPLAY_NAME)
                val dataAddedColumn = getColumnIndex(MediaStore.Downloads.DATE_ADDED)
                val dateModifiedColumn = getColumnIndex(MediaStore.Downloads.DATE_MODIFIED)
                val sizeColumn = getColumnIndex(MediaStore.Downloads.SIZE)
                val mineTypeColumn = getColumnIndex(MediaStore.Downloads.MIME_TYPE)
                val relativePathColumn = getColumnIndex(MediaStore.Downloads.RELATIVE_PATH)

                do {
                    val id = getLong(idColumn)
                    val name = getString(fileNameColumn)
                    val dateAdded = getLong(dataAddedColumn)
                    val dateModified = getLong(dateModifiedColumn)
                    val size = getLong(sizeColumn)
                    val mineType = getString(mineTypeColumn)
                    val relativePath = getString(relativePathColumn)

                    // MediaStore dates are in seconds
                    val entity = FileInfoEntity().apply {
                        fileSize = size
                        filename = name
                        // For example, 1,500 seconds becomes 1,500,000 milliseconds, which matches
                        // the File.lastModified values used below API 29.
                        this.dateModified = dateModified * 1000L
                        // The row id is appended to the collection URI, so id 42 gives that
                        // collection's URI followed by "/42". Open and delete later rely on this
                        // URI.
                        uri = Uri.withAppendedPath(collection, id.toString())
                        this.dateAdded = dateAdded * 1000L
                        // Here filePath holds only the relative path. On this branch it is never
                        // used to open or delete the file.
                        filePath = relativePath
                        mimeType = mineType
                    }

                    // A row is added only when FileHelper.isUriAvailable accepts its URI.
                    if (FileHelper.isUriAvailable(context, entity.uri)) {
                        list.add(entity)
                    }

                } while (moveToNext())
            }
        } }

        return list
    }

    // Lists the files of the app's download directory (below API 29)
    private fun listDownloadFiles(): List<FileInfoEntity> {

        // listFiles returns null when the directory is missing or unreadable, and that case falls
        // through to an empty list. Only direct children are listed, and subdirectories are
        // dropped by isFile.
        return File(FileHelper.getDownloadDirPath()).listFiles()?.filter {
            it.exists() && it.isFile
        }?.map {
            FileInfoEntity(
                fileSize = it.length(),
                dateAdded = it.lastModified(),
                dateModified = it.lastModified(),
                filename = it.name,
                filePath = it.absolutePath
            )
        } ?: mutableListOf()
    }

    override fun onInitViews(viewRoot: View) {
        // Pull-to-refresh is turned off.
        swipeRefreshLayout?.isEnabled = false
        setTitle(R.string.user_file_manage)

    }

    override fun loadData() {

        loadData {

            // The query runs off the main thread; the list and the adapter are only touched after
            // switching back to Main.
            lifecycleScope.launch(Dispatchers.IO) {

                // The source is chosen by the same API-level check that the click listeners use,
                // so each row carries the field (uri or filePath) that its handler reads.
                val result =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) queryDownloads() else listDownloadFiles()

                withContext(Dispatchers.Main) {
                    // Each load replaces the whole list rather than appending to it.
                    dataList.clear()
                    dataList.addAll(result)
                    when {
                        dataList.isEmpty() -> {
                            setNoMoreDataById(R.string.no_content)
                        }

                        else -> {

                            // The adapter is refreshed only when rows exist. An empty result shows
                            // the no-content message instead.
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override fun setupExtraListeners() {
        // getOrNull ignores clicks whose position is outside dataList.
        adapter.setOnItemClickListener { _, _, position ->
            val item = dataList.getOrNull(position)

            if (item != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    FileOpener.openUri(requireActivity(), item.uri)
                } else {
                    FileOpener.openPath(requireActivity(), item.filePath)
                }
            }
        }

        // The delete button must be registered here, or its clicks never reach the child click
        // listener.
        adapter.addChildClickViewIds(R.id.btn_item_delete)

        adapter.setOnItemChildClickListener { _, _, position ->

            val f = dataList.getOrNull(position)

            if (f != null) {

                val activity = requireActivity()
                val filename = f.getFilename(requireActivity())

                activity.showDeleteDialog2(filename ?: "") {

                    // On API 29 and later, the delete succeeds only if the resolver reports at
                    // least one removed row. A SecurityException counts as failure instead of
                    // propagating.
                    val delete = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        (f.uri != null) && (try {
                            requireContext().contentResolver.delete(
                                f.uri!!,
                                null,
                                null
                            ) > 0
                        } catch (e: SecurityException) {
                            false
                        })
                    } else {
                        // Below API 29, a missing or empty path fails without calling
                        // FileHelper.deleteFile.
                        !f.filePath.isNullOrEmpty() && FileHelper.deleteFile(File(f.filePath!!))
                    }

                    // The row is removed only after a successful delete. On failure the list is
                    // left unchanged and an error is shown.
                    if (delete) {
                        //删除列表
                        adapter.removeAt(position)

                        when {
                            // Removing the last row brings back the no-content message.
                            adapter.data.isEmpty() -> {
                                setNoMoreDataById(R.string.no_content)
                            }
                        }
                    } else {

                        showError(requireActivity(), "删除失败")
                    }
                }
            }

        }
    }
}
