/*
 * Throws for failed checks: fail throws IllegalStateException and throwIllegalArgument throws
 * IllegalArgumentException, each with the given message.
 */
package unnamed;

public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /** Fails a check of state. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
