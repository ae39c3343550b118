/*
 * Per-entry record with an index, optional width bounds and first and last entries, kept in a
 * shared list.
 */
package unnamed;

import java.util.ArrayList;

public final class ListItemHolder implements Membership {
    public final int index;
    public final ArrayList items;
    public Float maxWidth;
    public Float minWidth;
    public ListEntry first;
    public ListEntry last;

    public ListItemHolder(int index, ArrayList arrayList) {
        this.index = index;
        this.items = arrayList;
        this.minWidth = null;
        this.maxWidth = null;
        this.first = null;
        this.last = null;
    }

    @Override
    public final boolean isInList() {
        // With no equals override, this is an identity scan over items.
        return this.items.contains(this);
    }
}
