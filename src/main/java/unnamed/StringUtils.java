/*
 * Joins strings in argument order through one StringBuilder; TonePlayer builds its cache file
 * names with it.
 */
package unnamed;

public final class StringUtils {
    private StringUtils() {
    }

    /** The parts joined in order; a null part reads "null". */
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
