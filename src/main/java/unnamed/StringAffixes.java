package unnamed;

public final class StringAffixes {
    private StringAffixes() {
    }

    public static boolean startsWith(String value, String prefix, boolean ignoreCase) {
        return value.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean endsWith(String value, String suffix, boolean ignoreCase) {
        return value.regionMatches(ignoreCase, value.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
