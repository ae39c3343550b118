/*
 * Holds a list of items under one timestamp and orders such holders by that timestamp, ascending.
 */
package unnamed;

import java.util.ArrayList;

public final class TimestampedItems implements Comparable {
    public long timestamp;
    public final ArrayList items;

    public TimestampedItems() {
        // Starts at Long.MIN_VALUE + 1, so an unset holder sorts before nearly any set one.
        timestamp = -9223372036854775807L;
        items = new ArrayList();
    }

    @Override
    public final int compareTo(Object o) {
        TimestampedItems other = (TimestampedItems) o;
        return Long.compare(this.timestamp, other.timestamp);
    }
}
