/*
 * Holds an insertion-ordered map of extras and derives equality, hash code and string form from
 * that map alone; the base lookup returns null for every key, whatever the map holds.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class CreationExtras {
    public final LinkedHashMap extras = new LinkedHashMap();

    public Object get(ExtrasKey key) {
        return null;
    }

    /**
     * Instances of different subclasses are equal when their maps hold equal entries.
     */
    public final boolean equals(Object obj) {
        if (obj instanceof CreationExtras) {
            if (this.extras.equals(((CreationExtras) obj).extras)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return this.extras.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CreationExtras(extras=");
        sb.append(this.extras);
        sb.append(')');
        return sb.toString();
    }
}
