/*
 * Keeps Downloads rows in a LinkedHashMap keyed by id and each row's bytes in a file under the
 * cache dir. insert hands out the next id and returns the Downloads content URI for it. openFile
 * creates the file on a write mode. query builds a MatrixCursor from the map, newest id first, and
 * delete drops the map entry. install registers the provider with Robolectric under
 * MediaStore.AUTHORITY.
 */
package cn.veltario.projectmanagement.start

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import org.robolectric.Robolectric

/**
 * The device's MediaStore Downloads collection, which Robolectric lacks: rows in memory, contents in
 * files. Registered under the "media" authority by [install].
 */
class DownloadsProvider : ContentProvider() {

    class Row(val id: Long, val values: ContentValues, val file: File)

    /**
     * Rows are kept in insertion order and are public so that tests can read what was written.
     */
    val rows = linkedMapOf<Long, Row>()
    private var nextId = 1L
    /**
     * Lazy because the provider's context only exists once Robolectric has attached it.
     */
    private val dir by lazy { File(context!!.cacheDir, "downloads").apply { mkdirs() } }

    override fun onCreate() = true

    /**
     * Ids start at 1 and grow with each insert. The row's file is only named here; it is not
     * created until openFile is called with a write mode.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = nextId++
        rows[id] = Row(id, ContentValues(values), File(dir, "$id"))
        return ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id)
    }

    /**
     * Returns null for an unknown id, and also for a read before any write. For example, mode "r"
     * on a newly inserted row finds no file and returns null.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val row = rows[ContentUris.parseId(uri)] ?: return null
        if (mode.contains('w')) row.file.createNewFile()
        if (!row.file.exists()) return null
        return ParcelFileDescriptor.open(row.file, ParcelFileDescriptor.parseMode(mode))
    }

    /**
     * The default projection is _ID and DISPLAY_NAME. A numeric last path segment selects that
     * single row, while the collection URI lists every row. SIZE comes from the file's length, and
     * any other column comes from the stored values, or null if it was never set.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val columns = projection ?: arrayOf(MediaStore.Downloads._ID, MediaStore.Downloads.DISPLAY_NAME)
        val single = uri.lastPathSegment?.toLongOrNull()
        return MatrixCursor(columns).apply {
            rows.values.filter { single == null || it.id == single }.sortedByDescending { it.id }.forEach { row ->
                addRow(columns.map { c ->
                    when (c) {
                        MediaStore.Downloads._ID -> row.id
                        MediaStore.Downloads.SIZE -> row.file.length()
                        else -> row.values.get(c)
                    }
                })
            }
        }
    }

    override fun getType(uri: Uri): String? = rows[ContentUris.parseId(uri)]?.values?.getAsString(MediaStore.Downloads.MIME_TYPE)

    /**
     * Reports 1 when a row with that id existed, otherwise 0.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        if (rows.remove(ContentUris.parseId(uri)) != null) 1 else 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        fun install(): DownloadsProvider = Robolectric.setupContentProvider(DownloadsProvider::class.java, MediaStore.AUTHORITY)
    }
}
