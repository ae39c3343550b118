/*
 * url returns this so that calls can chain, and the last URL set wins; kind is fixed at
 * construction.
 */
package unnamed;

/** Collects what an HttpRequest is made of. */
public final class RequestBuilder {
    public final byte kind;
    public String url;

    public RequestBuilder(byte kind) {
        this.kind = kind;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }
}
