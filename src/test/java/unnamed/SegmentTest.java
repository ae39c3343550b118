/*
 * Tests Segment's circular links and its writeTo. pop unlinks the receiver and returns its next,
 * or null when it was alone. writeTo moves bytes from the source's pos to the target's limit,
 * compacts the target when its tail is short, and refuses targets that cannot take the bytes.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class SegmentTest {
    @Test
    public void pushAndPopKeepTheRing() {
        Segment head = new Segment();
        head.next = head;
        head.prev = head;
        Segment second = new Segment();
        head.push(second);
        assertSame(second, head.next);
        assertSame(head, second.next);
        assertSame(second, head.prev);
        assertSame(head, second.pop());
        assertSame(head, head.next);
        assertNull(head.pop());
    }

    @Test
    public void writeToCompactsTheTargetWhenItIsFull() {
        Segment source = new Segment();
        Arrays.fill(source.data, 0, 1000, (byte) 7);
        source.limit = 1000;
        Segment target = new Segment();
        target.data[5000] = 1;
        target.pos = 5000;
        target.limit = 8000;
        // The target's 3000 unread bytes move from 5000 to 0, so the 1000 new ones land at 3000 to
        // 4000.
        source.writeTo(target, 1000);
        assertEquals(0, target.pos);
        assertEquals(4000, target.limit);
        assertEquals(1, target.data[0]);
        assertArrayEquals(Arrays.copyOf(source.data, 1000), Arrays.copyOfRange(target.data, 3000, 4000));
        assertEquals(1000, source.pos);
    }

    @Test
    public void writeToRefusesWhatItCannotHold() {
        Segment source = new Segment();
        source.limit = 100;
        Segment full = new Segment();
        full.limit = 8150;
        assertThrows(IllegalArgumentException.class, () -> source.writeTo(full, 100));
        Segment shared = new Segment();
        shared.pos = 8000;
        shared.limit = 8100;
        Segment copy = shared.sharedCopy();
        assertTrue(shared.shared && copy.shared && !copy.owner);
        // A shared target is not compacted, so 100 bytes after its limit of 8100 are refused. The
        // copy does not own its bytes, so it refuses even one byte, with IllegalStateException.
        assertThrows(IllegalArgumentException.class, () -> source.writeTo(shared, 100));
        assertThrows(IllegalStateException.class, () -> source.writeTo(copy, 1));
    }
}
