/*
 * Holds only the URL, copied from the builder when constructed.
 */
package unnamed;

/** A GET of an absolute URL. */
public final class HttpRequest {
    public final String url;

    public HttpRequest(RequestBuilder builder) {
        this.url = builder.url;
    }
}
