package unnamed;

import java.util.Locale;

public final class StringChecks {
    private StringChecks() {
    }

    /** value without its leading and trailing whitespace. */
    public static CharSequence trim(String value) {
        return kotlin.text.StringsKt.trim((CharSequence) value);
    }

    public static boolean contains(String value, String part, boolean ignoreCase) {
        return ignoreCase ? value.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT)) : value.contains(part);
    }

    /** The first index of c at or after start, or -1; flags are the caller's defaults and change nothing. */
    public static int indexOf(String value, char c, int start, int flags) {
        return value.indexOf(c, start);
    }

    /** The last index of c at or before start, or -1; flags are the caller's defaults and change nothing. */
    public static int lastIndexOf(String value, char c, int start, int flags) {
        return value.lastIndexOf(c, start);
    }

    /** Placeholder for DocumentImporter's body 0: the job swap's launched body is not in these sources. */
    public static JobHandle launch(kotlinx.coroutines.CoroutineScope scope, Object context, JobCancelAction block, int flags) {
        throw new UnsupportedOperationException("The job swap's body is not in these sources");
    }
}
