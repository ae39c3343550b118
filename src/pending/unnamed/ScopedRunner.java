/*
 * Holds a pending-job reference, initially null, and a Mutator. runScoped wraps a block in a
 * MutationCoroutine bound to the runner and runs it through FilesUtils.runScope.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ScopedRunner {
    public final AtomicReference pendingJob = new AtomicReference(null);
    public final Mutator mutex = new Mutator();

    public static Object runScoped(ScopedRunner scopedRunner, ComposeLambda block, Continuation2 continuation) {
        scopedRunner.getClass();
        return FilesUtils.runScope(new MutationCoroutine(scopedRunner, block, null), continuation);
    }
}
