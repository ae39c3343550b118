/*
 * Helpers for hashing and messages: combine("a", 1, 31) is (1 + 97) × 31 = 3038, and message(3,
 * "got ", "!") gives "got 3!".
 */
package unnamed;

public final class HashCombiner {
    private HashCombiner() {
    }

    /** One step of a field-by-field hash: (hash + value's hash) times multiplier. */
    public static int combine(String value, int hash, int multiplier) {
        // Int overflow wraps around, as in any Java hash.
        return (hash + value.hashCode()) * multiplier;
    }

    /** prefix, then value, then suffix. */
    public static String message(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** A builder holding prefix, then value, then separator, for the caller to go on. */
    public static StringBuilder messageBuilder(int value, String prefix, String separator) {
        return new StringBuilder(prefix).append(value).append(separator);
    }
}
