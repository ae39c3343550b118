package unnamed;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MapUtils {
    private MapUtils() {
    }

    /** A map of the pairs, in their order. */
    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    /** A mutable map of the pairs, in their order. */
    public static <K, V> Map<K, V> mutableOf(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mutableMapOf(pairs);
    }

    /** The value under key, or null. */
    public static Object get(Object key, Map map) {
        return map.get(key);
    }
}
