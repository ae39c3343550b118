/*
 * Times are in microseconds; getSeekPoints returns the SeekRange around a requested time.
 */
package unnamed;

/** Maps playback times to byte positions in a stream, and back. */
public interface SeekIndex {
    boolean isSeekable();

    long getDurationUs();

    long getPositionUs(long timeUs);

    SeekRange getSeekPoints(long timeUs);

    int getSeekFlags();

    long getFirstTimeUs();

    long getLastTimeUs();
}
