package unnamed;

public final class Objects2 {
    private Objects2() {
    }

    /** Whether a and b are both null or equal. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Whether value is an Integer equal to expected. */
    public static boolean equalsInt(Object value, int expected) {
        return value instanceof Integer && (Integer) value == expected;
    }
}
