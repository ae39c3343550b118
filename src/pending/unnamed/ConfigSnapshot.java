/*
 * Immutable value pairing a start and an end point, each with a time, an ix3, an index and a y62,
 * plus buffered and duration values; two snapshots are equal only when all ten fields match.
 */
package unnamed;

import java.util.Objects;

public final class ConfigSnapshot {
    public final long startUs;
    public final ix3 startFormat;
    public final int startIndex;
    public final y62 startDrm;
    public final long endUs;
    public final ix3 endFormat;
    public final int endIndex;
    public final y62 endDrm;
    public final long bufferedUs;
    public final long durationUs;

    public ConfigSnapshot(long startUs, ix3 startFormat, int startIndex, y62 startDrm, long endUs, ix3 endFormat, int endIndex, y62 endDrm, long bufferedUs, long durationUs) {
        this.startUs = startUs;
        this.startFormat = startFormat;
        this.startIndex = startIndex;
        this.startDrm = startDrm;
        this.endUs = endUs;
        this.endFormat = endFormat;
        this.endIndex = endIndex;
        this.endDrm = endDrm;
        this.bufferedUs = bufferedUs;
        this.durationUs = durationUs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (ConfigSnapshot.class == obj.getClass()) {
                ConfigSnapshot other = (ConfigSnapshot) obj;
                // Primitive fields are compared first; startFormat is compared by calling its own
                // equals, so this snapshot's startFormat must not be null, while the other three
                // object fields go through Objects.equals and may be null on both sides.
                if (this.startUs == other.startUs && this.startIndex == other.startIndex && this.endUs == other.endUs
                        && this.endIndex == other.endIndex && this.bufferedUs == other.bufferedUs
                        && this.durationUs == other.durationUs && this.startFormat.equals(other.startFormat)
                        && Objects.equals(this.startDrm, other.startDrm)
                        && Objects.equals(this.endFormat, other.endFormat)
                        && Objects.equals(this.endDrm, other.endDrm)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same ten fields that equals compares, so equal snapshots always give equal
        // hashes; a null field adds 0.
        return Objects.hash(new Object[]{Long.valueOf(this.startUs), this.startFormat, Integer.valueOf(this.startIndex), this.startDrm, Long.valueOf(this.endUs), this.endFormat, Integer.valueOf(this.endIndex), this.endDrm, Long.valueOf(this.bufferedUs), Long.valueOf(this.durationUs)});
    }
}
