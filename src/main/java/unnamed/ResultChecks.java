/*
 * A failure's stored throwable is rethrown unchanged; null and every other object return normally.
 */
package unnamed;

public final class ResultChecks {
    private ResultChecks() {
    }

    /** Rethrows what a failed result holds; any other value passes. */
    public static void throwOnFailure(Object result) throws Throwable {
        if (result instanceof ResultFailure) {
            throw ((ResultFailure) result).exception;
        }
    }
}
