/*
 * Converts between playback times and stream positions held in two parallel arrays by linear
 * interpolation between neighbouring entries. getPositionUs searches timesUs and reads
 * positionsUs; getSeekPoints clamps the time to the duration, searches positionsUs and reads
 * timesUs, and returns one point as both ends of the range.
 */
package unnamed;

import android.util.Pair;

public final class InterpolatedSeekMap implements SeekIndex {
    public final long[] timesUs;
    public final long[] positionsUs;
    public final long durationUs;

    /**
     * The arrays are kept by reference; with an unset duration, an empty positionsUs throws
     * ArrayIndexOutOfBoundsException.
     */
    public InterpolatedSeekMap(long durationUs, long[] timesUs, long[] positionsUs) {
        this.timesUs = timesUs;
        this.positionsUs = positionsUs;
        // -9223372036854775807L marks an unset duration; fall back to the last entry
        this.durationUs = durationUs == -9223372036854775807L
                ? TimeUtils.toUs(positionsUs[positionsUs.length - 1])
                : durationUs;
    }

    /**
     * For queryTimes {0, 1000}, keyTimes {0, 5000} and lookup 400, the factor is 0.4 and the
     * result is (400, 2000); keyTimes must be at least as long as queryTimes.
     */
    public static Pair interpolate(long timeToLookupUs, long[] queryTimes, long[] keyTimes) {
        int index = TimeUtils.binarySearch(queryTimes, timeToLookupUs, true);
        long queryTime = queryTimes[index];
        long keyTime = keyTimes[index];
        int nextIndex = index + 1;
        // At the last entry there is no neighbour, so the stored pair is returned, its own query
        // time included rather than the lookup.
        if (nextIndex == queryTimes.length) {
            return Pair.create(queryTime, keyTime);
        } else {
            long queryTime1 = queryTimes[nextIndex];
            long keyTime1 = keyTimes[nextIndex];
            // Equal neighbours give factor 0 instead of dividing by zero.
            double factor = queryTime1 == queryTime ? 0 : ((double) timeToLookupUs - queryTime) / (queryTime1 - queryTime);
            long timeUs = (long) (factor * (keyTime1 - keyTime)) + keyTime;
            return Pair.create(timeToLookupUs, timeUs);
        }
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final long getPositionUs(long timeUs) {
        return TimeUtils.toUs((Long) interpolate(timeUs, timesUs, positionsUs).second);
    }

    @Override
    public final SeekRange getSeekPoints(long timeUs) {
        long clamped = TimeUtils.clamp(timeUs, 0L, durationUs);
        long searchKey = TimeUtils.toSearchKey(clamped);
        Pair result = interpolate(searchKey, positionsUs, timesUs);
        long resultUs = TimeUtils.toUs((Long) result.first);
        long secondValue1 = (Long) result.second;
        SeekPosition point = new SeekPosition(resultUs, secondValue1);
        return new SeekRange(point, point);
    }

    @Override
    public final int getSeekFlags() {
        return -2147483647;
    }

    @Override
    public final long getFirstTimeUs() {
        return -1L;
    }

    @Override
    public final long getLastTimeUs() {
        return 0L;
    }
}
