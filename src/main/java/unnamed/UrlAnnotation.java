/*
 * URL annotation for text whose equality, hash and text form all depend only on the url string.
 */
package unnamed;

public final class UrlAnnotation implements TextAnnotation {

    public final String url;

    public UrlAnnotation(String url) {
        this.url = url;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UrlAnnotation) {
                String otherUrl = ((UrlAnnotation) other).url;
                // Compares with equals called on this url, so matching depends only on the string
                // contents; a non-UrlAnnotation argument gives false.
                if (this.url.equals(otherUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the url's own hash, which keeps equal annotations hashing alike.
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.concat("UrlAnnotation(url=", this.url, ")");
    }
}
