/*
 * A ContentProvider for tests. add records a file and its MIME type under the file's name, in a
 * map shared by every instance, and returns the URI. query, getType and openFile look the name up
 * from the URI's last segment. Inserts, deletes and updates are refused.
 */
package unnamed

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

/** Picked files for the tests, served as content://test.files/<name> with their name, size and type. */
class TestFiles : ContentProvider() {
    companion object {
        val files = mutableMapOf<String, Pair<File, String>>()

        /**
         * A second file with the same name replaces the first.
         */
        fun add(file: File, type: String): Uri = Uri.parse("content://test.files/${file.name}").also { files[file.name] = file to type }
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // getValue throws NoSuchElementException for a name never added, while getType gives null.
        val file = files.getValue(uri.lastPathSegment!!).first
        val columns = projection ?: arrayOf("_display_name", "_size")
        // Any requested column but _size gets the file name.
        return MatrixCursor(columns).apply { addRow(columns.map { if (it == "_size") file.length() else file.name }.toTypedArray()) }
    }

    override fun getType(uri: Uri) = files[uri.lastPathSegment]?.second

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files.getValue(uri.lastPathSegment!!).first, ParcelFileDescriptor.MODE_READ_ONLY)

    override fun insert(uri: Uri, values: ContentValues?) = throw UnsupportedOperationException()

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = throw UnsupportedOperationException()

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = throw UnsupportedOperationException()
}
