package unnamed;

public final class NumberUtils {
    private NumberUtils() {
    }

    /** value held within [min, max]. */
    public static double coerceIn(double value, double min, double max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
