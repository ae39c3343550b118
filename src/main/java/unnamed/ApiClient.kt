/*
 * Turns a named action into one multipart POST through HttpClient, and the JSON reply into an
 * ActionResult. The private field, header and quote methods write each part's bytes straight into
 * the request stream, in a fixed order: params, lists, files, then the closing boundary.
 */
package unnamed

import java.io.File
import java.io.OutputStream
import java.util.UUID
import org.json.JSONObject

/** A file sent with a named action: the form field, the file, its MIME type and the name it is sent under. */
data class FilePart(val field: String, val file: File, val mime: String, val fileName: String)

/** The app's client of its server, over one HttpClient. */
class ApiClient(@JvmField val httpClient: HttpClient) {
    /**
     * Sends the named action as one multipart/form-data POST to /api/actions/<name>: each param
     * as a string field (null ones left out), each list as repeated fields, each file as a part.
     * A refused action answers ok false with an error code and a message; an unreachable server
     * throws GroupException.
     */
    suspend fun call(
        name: String,
        params: Map<String, Any?> = emptyMap(),
        files: List<FilePart> = emptyList(),
        lists: Map<String, List<*>> = emptyMap(),
    ): ActionResult {
        // A new random boundary for each request makes it unlikely to occur by chance inside a
        // field value or the bytes of a file.
        val boundary = "whyoke-" + UUID.randomUUID()
        val reply = httpClient.post("/api/actions/$name", "multipart/form-data; boundary=$boundary") { out ->
            for ((field, value) in params) if (value != null) field(out, boundary, field, value.toString())
            // Each element becomes its own field of the same name: "ids" mapped to [1, 2] writes
            // two parts named ids, holding "1" and "2".
            for ((field, values) in lists) for (value in values) field(out, boundary, field, value.toString())
            for (part in files) {
                header(out, boundary, part.field, "; filename=\"${quote(part.fileName)}\"\r\nContent-Type: ${part.mime}")
                // The file is streamed into the body rather than loaded whole; the CRLF written
                // after it ends the part before the next boundary.
                part.file.inputStream().use { it.copyTo(out) }
                out.write("\r\n".toByteArray())
            }
            out.write("--$boundary--\r\n".toByteArray())
        } as JSONObject
        // Each key of the reply's params object becomes a string entry, and a reply without params
        // gives an empty map; a reply without ok reads as false.
        val fields = reply.optJSONObject("params")
        return ActionResult(
            reply.optBoolean("ok"),
            reply.optStringOrNull("redirect"),
            fields?.keys()?.asSequence()?.associateWith { fields.getString(it) } ?: emptyMap(),
            reply.optStringOrNull("error"),
            reply.optStringOrNull("message"),
        )
    }

    private fun field(out: OutputStream, boundary: String, name: String, value: String) {
        header(out, boundary, name, "")
        out.write((value + "\r\n").toByteArray())
    }

    private fun header(out: OutputStream, boundary: String, name: String, rest: String) {
        out.write("--$boundary\r\nContent-Disposition: form-data; name=\"${quote(name)}\"$rest\r\n\r\n".toByteArray())
    }

    /**
     * Percent-encodes quotes and line breaks, so that a field or file name cannot close the quoted
     * value or start a new header line.
     */
    private fun quote(text: String) = text.replace("\"", "%22").replace("\r", "%0D").replace("\n", "%0A")
}
