/*
 * Part of the backend stand-in (see KeyServer), not the real server: reads a multipart/form-data
 * request body into its string fields (a repeated field keeps every value) and its file parts.
 */
package stubs;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Multipart {
    /** A file part: its form field, the name it was sent under, its type and its bytes. */
    public static final class FilePart {
        public final String field;
        public final String fileName;
        public final String mime;
        public final byte[] bytes;

        FilePart(String field, String fileName, String mime, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.mime = mime;
            this.bytes = bytes;
        }
    }

    final Map<String, List<String>> fields = new LinkedHashMap<>();
    final List<FilePart> files = new ArrayList<>();

    Multipart(String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            throw new IllegalArgumentException("not multipart");
        }
        byte[] delimiter = ("--" + contentType.substring(at + 9)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length;
            if (headStart + 2 <= body.length && body[headStart] == '-' && body[headStart + 1] == '-') {
                return;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, delimiter, headEnd);
            if (headEnd < 0 || next < 0) {
                throw new IllegalArgumentException("truncated multipart body");
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = param(head, "name");
            String fileName = param(head, "filename");
            if (fileName == null) {
                fields.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
            } else {
                String mime = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        mime = line.substring(13).trim();
                    }
                }
                files.add(new FilePart(name, fileName, mime, content));
            }
            start = next;
        }
    }

    /** The field's first value, or "" when it was not sent. */
    String get(String field) {
        List<String> values = fields.get(field);
        return values == null ? "" : values.get(0);
    }

    List<String> all(String field) {
        List<String> values = fields.get(field);
        return values == null ? new ArrayList<>() : values;
    }

    private static String param(String head, String key) {
        int at = head.indexOf("; " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
