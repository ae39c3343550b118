/*
 * Owns a CloseableSet and closes it once: closeAll closes the keyed entries, then the unkeyed
 * ones, under the set's lock, then calls the overridable onCleared hook.
 */
package unnamed;

import java.util.Iterator;

public abstract class AutoClosingHolder {

    public final CloseableSet closeables = new CloseableSet();

    public void onCleared() {
    }

    public final void closeAll() {
        CloseableSet closeableSet = this.closeables;
        if (!closeableSet.isClosed) {
            closeableSet.isClosed = true;
            synchronized (closeableSet.lock) {
                Iterator iterator = closeableSet.keyedCloseables.values().iterator();
                while (iterator.hasNext()) {
                    CloseableSet.closeQuietly((AutoCloseable) iterator.next());
                }
                Iterator iterator2 = closeableSet.closeableSet.iterator();
                while (iterator2.hasNext()) {
                    CloseableSet.closeQuietly((AutoCloseable) iterator2.next());
                }
                closeableSet.closeableSet.clear();
            }
        }
        // Runs even when the set was already closed, so a repeated closeAll skips the closing but
        // still calls onCleared again.
        onCleared();
    }
}
