package unnamed;

public final class StringMatching {
    private StringMatching() {
    }

    /** Whether a and b hold the same text, case aside when ignoreCase; two nulls match. */
    public static boolean sameText(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}
