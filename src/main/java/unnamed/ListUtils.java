package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    /** A fixed-size list over the items. */
    public static List listOf(Object[] items) {
        return Arrays.asList(items);
    }

    public static List singletonList(Object item) {
        return Collections.singletonList(item);
    }
}
