/*
 * Checks AbstractIterable's toString through an anonymous subclass that iterates a given list.
 * Elements appear in order inside brackets, separated by a comma and a space; null prints as null
 * and an empty list gives [].
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;

public class AbstractIterableTest {
    private static AbstractIterable of(List<?> items) {
        return new AbstractIterable() {
            @Override
            public Iterator iterator() {
                return items.iterator();
            }
        };
    }

    @Test
    public void printsElementsSeparatedByCommas() {
        assertEquals("[a, 1, null]", of(Arrays.asList("a", 1, null)).toString());
        assertEquals("[]", of(Collections.emptyList()).toString());
    }
}
