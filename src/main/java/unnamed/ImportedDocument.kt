package unnamed

import java.io.File

/** A picked document copied into the cache: the copy, its MIME type and the name it is sent under. */
data class ImportedDocument(@JvmField val file: File, val mimeType: String, val name: String)
