/*
 * Pairs a listener with the executor meant to run it; next links holders into a chain, and EMPTY
 * holds nulls for both.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ListenerHolder {
    public static final ListenerHolder EMPTY = new ListenerHolder(null, null);
    public final Executor executor;
    public final Listener listener;

    public ListenerHolder next;

    public ListenerHolder(Listener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
