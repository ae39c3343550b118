/*
 * Throws an IllegalArgumentException without a message when a check fails.
 */
package unnamed;

public final class Failures {
    private Failures() {
    }

    /** Fails an argument check that has no message. */
    public static void fail() {
        throw new IllegalArgumentException();
    }
}
