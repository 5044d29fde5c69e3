// A stand-in for the device's MediaStore provider (authority "media"), for tests and the start command
// (Robolectric has none). Only the Downloads collection as the app's download code uses it: insert a
// row (DISPLAY_NAME, MIME_TYPE, IS_PENDING), write its bytes (openOutputStream appends, as "wa"
// does; a new row is empty), read them, update its columns, delete it, query DISPLAY_NAME / SIZE /
// IS_PENDING. Each row's bytes are a file under the app's cache directory. (Streams go through
// Robolectric's resolver registry: its ParcelFileDescriptor needs java.io opened to reflection.)
package ai.mainfunc.terminal.stubs

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class MediaStoreStandIn : ContentProvider() {
    private val rows = ConcurrentHashMap<Long, ContentValues>()
    private val nextId = AtomicLong()
    private val dir by lazy { File(context!!.cacheDir, "mediastore-downloads").apply { mkdirs() } }

    override fun onCreate() = true

    /** The bytes behind a row. */
    fun file(uri: Uri) = File(dir, ContentUris.parseId(uri).toString())

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = nextId.incrementAndGet()
        rows[id] = ContentValues(values ?: ContentValues())
        File(dir, "$id").writeBytes(ByteArray(0))
        val row = ContentUris.withAppendedId(uri, id)
        shadowOf(RuntimeEnvironment.getApplication().contentResolver)
            .registerOutputStreamSupplier(row) { FileOutputStream(file(row), true) as OutputStream }
        return row
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        if (!rows.containsKey(ContentUris.parseId(uri))) throw java.io.FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val row = rows[ContentUris.parseId(uri)] ?: return 0
        if (values != null) row.putAll(values)
        return 1
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val id = ContentUris.parseId(uri)
        rows.remove(id) ?: return 0
        file(uri).delete()
        return 1
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor {
        val columns = projection ?: arrayOf(MediaStore.Downloads.DISPLAY_NAME, MediaStore.Downloads.SIZE, MediaStore.Downloads.IS_PENDING)
        val cursor = MatrixCursor(columns)
        val row = rows[ContentUris.parseId(uri)] ?: return cursor
        cursor.addRow(columns.map { if (it == MediaStore.Downloads.SIZE) file(uri).length() else row.get(it) })
        return cursor
    }

    override fun getType(uri: Uri): String? = rows[ContentUris.parseId(uri)]?.getAsString(MediaStore.Downloads.MIME_TYPE)

    companion object {
        /** Registers the provider for authority "media" in the current Robolectric sandbox. */
        fun install(): MediaStoreStandIn = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
    }
}
