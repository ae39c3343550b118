package unnamed;

public final class HashCombiner {
    private HashCombiner() {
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
