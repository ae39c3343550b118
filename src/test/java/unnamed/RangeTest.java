/*
 * Tests Range.closed. Both endpoints belong to the range, and a one-point range holds its point.
 * It prints as [low..high], and ranges with equal endpoints are equal and have equal hash codes.
 * Inverted endpoints throw IllegalArgumentException with the range in its message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RangeTest {
    @Test
    public void closedRangeHoldsItsEndpoints() {
        Range range = Range.closed(3L, 7L);
        assertTrue(range.apply(3L));
        assertTrue(range.apply(7L));
        assertFalse(range.apply(2L));
        assertFalse(range.apply(8L));
        assertTrue(Range.closed(4L, 4L).apply(4L));
        assertEquals("[3..7]", range.toString());
        assertEquals(Range.closed(3L, 7L), range);
        assertEquals(Range.closed(3L, 7L).hashCode(), range.hashCode());
        assertNotEquals(Range.closed(3L, 8L), range);
    }

    @Test
    public void invertedRangeFails() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> Range.closed(7L, 3L));
        assertEquals("Invalid range: [7..3]", e.getMessage());
        // The constructor checks the cuts as well, so a lower cut of LowerCut.ABOVE_ALL is refused
        // against an upper cut of 1.
        assertThrows(IllegalArgumentException.class, () -> new Range(LowerCut.ABOVE_ALL, new UpperCut(1L)));
    }
}
