/*
 * Throws IllegalArgumentException for a failed argument check; fail(5, " is negative") gives the
 * message "5 is negative".
 */
package unnamed;

/** Argument checks that failed. */
public final class Checks {
    private Checks() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Fails with value followed by message. */
    public static void fail(Object value, String message) {
        throw new IllegalArgumentException(value + message);
    }
}
