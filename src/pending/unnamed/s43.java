package unnamed;

import java.util.Collection;

/**
 * An immutable map over one shared table, read at offset 0 for this view and offset 1 for the
 * paired view in valueHolder.
 */
public final class s43 extends uk1 {
    /**
     * For the empty map, valueHolder points to itself, so its values are its own empty key set.
     */
    public static final s43 EMPTY = new s43();

    public final transient s43 valueHolder;

    public final transient Object key;
    public final transient Object[] table;
    public final transient boolean hasKeys;
    public final transient int entryCount;

    public s43() {
        this.key = null;
        this.table = new Object[0];
        this.hasKeys = false;
        this.entryCount = 0;
        this.valueHolder = this;
    }

    public s43(Object obj, Object[] objArr, int i, s43 inverse) {
        this.key = obj;
        this.table = objArr;
        this.hasKeys = true;
        this.entryCount = i;
        this.valueHolder = inverse;
    }

    public s43(int size, Object[] entryArray) {
        this.table = entryArray;
        this.entryCount = size;
        int i;
        this.hasKeys = false;
        // With fewer than two entries, 0 is passed in place of the computed size from wk1.h.
        if (size >= 2) {
            i = wk1.h(size);
        } else {
            i = 0;
        }

        Object obj = y43.i(entryArray, size, i, 0);
        // An Object[] result means the build failed, and its third element supplies the exception
        // that is thrown.
        if (obj instanceof Object[]) {
            throw ((tk1) ((Object[]) obj)[2]).a();
        } else {
            this.key = obj;

            obj = y43.i(entryArray, size, i, 1);
            if (obj instanceof Object[]) {
                throw ((tk1) ((Object[]) obj)[2]).a();
            } else {
                // The paired view shares entryArray and points back to this, so values() here
                // equals keySet() there.
                this.valueHolder = new s43(obj, entryArray, size, this);
            }
        }
    }

    @Override
    public final wk1 b() {
        int offset = hasKeys ? 1 : 0;
        int size = entryCount;
        Object[] objArr = table;
        return new v43(this, objArr, offset, size);
    }

    @Override
    public final wk1 c() {
        int offset = hasKeys ? 1 : 0;
        int length = entryCount;
        Object[] table = this.table;
        x43 array = new x43(table, offset, length);
        return new w43(this, array);
    }

    @Override // java.util.Map
    public final Object get(Object key) {
        Object obj = key;
        Object obj2 = this.key;
        Object[] objArr = this.table;
        int i = this.entryCount;
        int offset = this.hasKeys ? 1 : 0;

        obj = y43.j(obj2, objArr, i, offset, obj);
        // A key that is not present gives null.
        if (obj == null) {
            return null;
        } else {
            return obj;
        }
    }

    @Override // unnamed.uk1
    public final lk1 h_2() {
        return valueHolder.keySet();
    }

    @Override // java.util.Map
    public final int size() {
        return entryCount;
    }

    @Override // java.util.Map
    public final Collection values() {
        return valueHolder.keySet();
    }
}
