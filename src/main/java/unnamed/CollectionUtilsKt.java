package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CollectionUtilsKt {
    private CollectionUtilsKt() {
    }

    /** list cut into lists of size items; the last may be shorter. */
    public static ArrayList chunked(List list, int size) {
        ArrayList chunks = new ArrayList();
        for (int start = 0; start < list.size(); start += size) {
            chunks.add(new ArrayList(list.subList(start, Math.min(start + size, list.size()))));
        }
        return chunks;
    }
}
