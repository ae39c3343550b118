package unnamed;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size of items when it is a collection, else fallback. */
    public static int sizeOrDefault(Iterable items, int fallback) {
        return items instanceof Collection ? ((Collection) items).size() : fallback;
    }
}
