/*
 * Tests TextBuffer.append. The newest entry goes at head. An entry with the same text as a held
 * one takes its place, unless the two are equal. length sums the lengths of the texts. Past its
 * limit, the buffer drops its oldest entry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TextBufferTest {
    @Test
    public void keepsNewTextFirstAndReplacesSameText() {
        TextBuffer buffer = new TextBuffer();
        Entry first = new Entry("a", 1);
        buffer.append(first);
        // Equal text and number leave the first entry in place.
        buffer.append(new Entry("a", 1));
        assertSame(first, buffer.head.value);
        Entry moved = new Entry("a", 0);
        buffer.append(moved);
        assertSame(moved, buffer.head.value);
        assertNull(buffer.head.next);
        buffer.append(new Entry("ab", 2));
        assertEquals("ab", ((Entry) buffer.head.value).payload.text);
        assertSame(moved, buffer.head.next.value);
        // 1 for "a" plus 2 for "ab".
        assertEquals(3, buffer.length);
    }

    @Test
    public void dropsTheOldestEntryPastTheLimit() {
        TextBuffer buffer = new TextBuffer();
        String big = "x".repeat(60000);
        buffer.append(new Entry("first", 0));
        buffer.append(new Entry(big, 0));
        buffer.append(new Entry(big + "y", 0));
        assertEquals(big, ((Entry) buffer.head.next.value).payload.text);
        assertNull(buffer.head.next.next);
    }
}
