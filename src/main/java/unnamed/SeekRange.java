/*
 * Immutable; the constructor stores both points without checking their order or nulls.
 */
package unnamed;

/** The seek points at or before, and after, a requested time; both are one point when it is exact. */
public final class SeekRange {
    public final SeekPosition first;
    public final SeekPosition second;

    public SeekRange(SeekPosition first, SeekPosition second) {
        this.first = first;
        this.second = second;
    }
}
