package unnamed;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MapUtils {
    private MapUtils() {
    }

    /** A map of the pairs, in their order. */
    public static Map mapOf(Pair[] pairs) {
        return MapsKt.mapOf(pairs);
    }

    /** The value under key, or null. */
    public static Object get(Object key, Map map) {
        return map.get(key);
    }
}
