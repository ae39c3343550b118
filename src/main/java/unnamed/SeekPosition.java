/*
 * An immutable pair; nothing here checks that timeUs or position is non-negative.
 */
package unnamed;

/** A time in microseconds and the byte position where it starts. */
public final class SeekPosition {
    public final long timeUs;
    public final long position;

    public SeekPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
