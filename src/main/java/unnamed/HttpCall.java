/*
 * Runs one blocking request on a connection from HttpClient.open. No method or headers are set, so
 * it is a plain GET of request.url, without the device headers that HttpClient's own requests
 * carry.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;

/** One request through the client's connections. */
public final class HttpCall {
    public final HttpClient client;
    public final HttpRequest request;

    public HttpCall(HttpClient client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    /** Sends the request on this thread and returns the response, whose body the caller closes. */
    public HttpResponse execute() throws IOException {
        HttpURLConnection connection = client.open(request.url);
        int status = connection.getResponseCode();
        boolean ok = status >= 200 && status < 300;
        // A 2xx status reads the body stream and any other status reads the error stream, which is
        // null when the server sent no body.
        return new HttpResponse(connection, ok, new ResponseBody(ok ? connection.getInputStream() : connection.getErrorStream()));
    }
}
