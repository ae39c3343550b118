package unnamed;

public final class Objects2 {
    private Objects2() {
    }

    /** Whether value is an Integer equal to expected. */
    public static boolean equalsInt(Object value, int expected) {
        return value instanceof Integer && (Integer) value == expected;
    }
}
