/*
 * Pairs an open HTTP connection with its success flag and body, so that one close releases both.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;

/** A response: whether its status is 2xx, and its body. */
public final class HttpResponse implements Closeable {
    public final HttpURLConnection connection;
    public final boolean isSuccessful;
    public final ResponseBody body;

    public HttpResponse(HttpURLConnection connection, boolean isSuccessful, ResponseBody body) {
        this.connection = connection;
        this.isSuccessful = isSuccessful;
        this.body = body;
    }

    @Override
    public void close() throws IOException {
        // The body closes before the connection disconnects, and a throw from the body's close
        // skips the disconnect.
        body.close();
        connection.disconnect();
    }
}
