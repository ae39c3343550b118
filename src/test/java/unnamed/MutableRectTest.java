/*
 * Checks MutableRect: a new one is empty. Intersecting (0,0,10,10) with (2.5,-1,20,4.25) keeps
 * their overlap, printed to one decimal, so 4.25 shows as 4.3. A disjoint intersect leaves it
 * empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MutableRectTest {
    @Test
    public void intersectsAndPrints() {
        MutableRect rect = new MutableRect();
        assertTrue(rect.isEmpty());
        rect.right = 10;
        rect.bottom = 10;
        rect.intersect(2.5f, -1, 20, 4.25f);
        assertEquals("MutableRect(2.5, 0.0, 10.0, 4.3)", rect.toString());
        rect.intersect(11, 0, 12, 4);
        assertTrue(rect.isEmpty());
    }
}
