/*
 * Formats any subclass's elements as one bracketed, comma-separated line in iterator order, for
 * example "[a, b]", or "[]" when the iterator is empty.
 */
package unnamed;

import java.util.Iterator;

public abstract class AbstractIterable implements Iterable {
    @Override
    public final String toString() {
        Iterator it = iterator();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append('[');
        // Starts at 1 so no separator comes before the first element; after any element it is 0.
        int i = 1;
        while (it.hasNext()) {
            if (i == 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(it.next());
            i = 0;
        }
        stringBuilder.append(']');
        return stringBuilder.toString();
    }
}
