package unnamed;

public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
