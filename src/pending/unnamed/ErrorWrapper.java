/*
 * Wraps an exception with an integer type code for CodedException.
 */
package unnamed;

public final class ErrorWrapper extends CodedException {
    public ErrorWrapper(Exception cause, int type) {
        super(cause, type);
    }
}
