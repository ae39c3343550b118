/*
 * Stores a map and its paired inverse view over one shared entry array. The array-taking
 * constructor keeps y43.i's result for offset 0 as key and the result for offset 1 as the paired
 * view's key. It then creates that view with the four-argument constructor, which points back to
 * this one. Each view reads the array at offset 1 when hasKeys is set and at offset 0 otherwise.
 * Values of either view come from the other's key set, and both views hold the same array
 * reference.
 */
package unnamed;

import java.util.Collection;

/**
 * An immutable map over one shared table, read at offset 0 for this view and offset 1 for the
 * paired view in valueHolder.
 */
public final class TableBiMap extends uk1 {
    /**
     * For the empty map, valueHolder points to itself, so its values are its own empty key set.
     */
    public static final TableBiMap EMPTY = new TableBiMap();

    public final transient TableBiMap valueHolder;

    public final transient Object key;
    public final transient Object[] table;
    /**
     * hasKeys is false for EMPTY and for maps built from an array, and true only for the paired
     * view made inside that constructor.
     */
    public final transient boolean hasKeys;
    public final transient int entryCount;

    public TableBiMap() {
        this.key = null;
        this.table = new Object[0];
        this.hasKeys = false;
        this.entryCount = 0;
        this.valueHolder = this;
    }

    public TableBiMap(Object key, Object[] table, int entryCount, TableBiMap inverse) {
        this.key = key;
        this.table = table;
        this.hasKeys = true;
        this.entryCount = entryCount;
        this.valueHolder = inverse;
    }

    public TableBiMap(int size, Object[] entryArray) {
        this.table = entryArray;
        this.entryCount = size;
        int tableSize;
        this.hasKeys = false;
        // With fewer than two entries, 0 is passed in place of the computed size from wk1.h.
        if (size >= 2) {
            tableSize = wk1.h(size);
        } else {
            tableSize = 0;
        }

        Object obj = y43.i(entryArray, size, tableSize, 0);
        // An Object[] result means the build failed, and its third element supplies the exception
        // that is thrown.
        if (obj instanceof Object[]) {
            throw ((tk1) ((Object[]) obj)[2]).a();
        } else {
            this.key = obj;

            // If this second call fails, its exception is thrown and the constructor builds no
            // paired view.
            obj = y43.i(entryArray, size, tableSize, 1);
            if (obj instanceof Object[]) {
                throw ((tk1) ((Object[]) obj)[2]).a();
            } else {
                // The paired view shares entryArray and points back to this, so values() here
                // equals keySet() there.
                this.valueHolder = new TableBiMap(obj, entryArray, size, this);
            }
        }
    }

    @Override
    public final wk1 b() {
        // b and c use the same offset rule as get.
        int offset = hasKeys ? 1 : 0;
        return new v43(this, table, offset, entryCount);
    }

    @Override
    public final wk1 c() {
        int offset = hasKeys ? 1 : 0;
        return new w43(this, new x43(table, offset, entryCount));
    }

    @Override
    public final Object get(Object key) {
        int offset = this.hasKeys ? 1 : 0;
        // A key that is not present gives null.
        return y43.j(this.key, this.table, this.entryCount, offset, key);
    }

    @Override
    public final lk1 h_2() {
        return valueHolder.keySet();
    }

    @Override
    public final int size() {
        // Both views report the same size, since the paired view is given the same entryCount.
        return entryCount;
    }

    @Override
    public final Collection values() {
        return valueHolder.keySet();
    }
}
