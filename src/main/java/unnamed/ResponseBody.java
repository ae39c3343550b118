/*
 * Wraps a response stream and substitutes an empty stream for null, so a response without a body
 * reads as zero bytes and close never meets null; source returns the same object.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** The bytes of a response, read once as a stream. */
public final class ResponseBody implements Closeable {
    private final InputStream stream;

    public ResponseBody(InputStream stream) {
        this.stream = stream != null ? stream : new ByteArrayInputStream(new byte[0]);
    }

    public ResponseBody source() {
        return this;
    }

    public InputStream inputStream() {
        return stream;
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
