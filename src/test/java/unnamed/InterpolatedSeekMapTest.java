/*
 * Tests the linear mapping InterpolatedSeekMap makes between byte positions and times, its
 * clamping to the first and last table entries, and the static interpolate helper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class InterpolatedSeekMapTest {
    // Byte positions 0, 1000, 3000 start at 0, 10 and 30 ms.
    private final InterpolatedSeekMap map =
            new InterpolatedSeekMap(TimeUtils.UNSET, new long[] {0, 1000, 3000}, new long[] {0, 10, 30});

    @Test
    public void interpolatesBetweenTableEntries() {
        assertEquals(30000, map.getDurationUs());
        SeekRange range = map.getSeekPoints(15000);
        assertSame(range.first, range.second);
        assertEquals(15000, range.first.timeUs);
        // 15000 us is 15 ms, a quarter of the way from 10 to 30 ms, so the position is 1000 + 2000
        // / 4 = 1500; an exact hit gives one point for both ends of the range.
        assertEquals(1500, range.first.position);
        assertEquals(15000, map.getPositionUs(1500));
    }

    @Test
    public void clampsToTheTable() {
        SeekPosition end = map.getSeekPoints(99_000_000).first;
        assertEquals(30000, end.timeUs);
        assertEquals(3000, end.position);
        // Huge and negative times clamp to the last and first entries of the table.
        assertEquals(0, map.getSeekPoints(-5).first.position);
        // With 10 repeated in the first array, the value paired with its first occurrence, 5, is
        // returned and not 9.
        assertEquals(5, ((Long) InterpolatedSeekMap.interpolate(10, new long[] {0, 10, 10, 20}, new long[] {0, 5, 9, 20}).second).longValue());
    }
}
