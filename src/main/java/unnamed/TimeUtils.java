/*
 * Converts times between milliseconds and microseconds while keeping the UNSET marker intact, and
 * clamps values and searches sorted long arrays of times.
 */
package unnamed;

import java.util.Arrays;

public final class TimeUtils {
    /** Marks a time that is not set. */
    public static final long UNSET = -9223372036854775807L;

    private TimeUtils() {
    }

    /** Milliseconds to microseconds; UNSET stays UNSET. */
    public static long toUs(long timeMs) {
        return timeMs == UNSET ? UNSET : timeMs * 1000;
    }

    /** Microseconds to the milliseconds that the seek tables are keyed by; UNSET stays UNSET. */
    public static long toSearchKey(long timeUs) {
        return timeUs == UNSET ? UNSET : timeUs / 1000;
    }

    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * In a sorted array: the index of the first element equal to value when inclusive and there is
     * one, else of the last element below value; 0 when there is none.
     */
    public static int binarySearch(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            // A miss returns -(insertion point) - 1, so this gives insertion point - 1. In [10,
            // 20, 20, 30], 25 gives 2, and 5 gives -1, which the final max turns into 0.
            index = -(index + 2);
        } else {
            // Equal elements may be hit anywhere in their run, so the loop walks down to just
            // before the first one. For 20 in that array this gives 0, and inclusive moves it to
            // 1.
            while (--index >= 0 && array[index] == value) {
            }
            if (inclusive) {
                index++;
            }
        }
        return Math.max(0, index);
    }
}
