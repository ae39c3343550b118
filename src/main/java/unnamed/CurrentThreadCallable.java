/*
 * Returns the thread that runs call(), so the invoking executor can learn which thread it uses.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CurrentThreadCallable implements Callable {
    public CurrentThreadCallable() {
    }

    @Override
    public final Object call() {
        return Thread.currentThread();
    }
}
