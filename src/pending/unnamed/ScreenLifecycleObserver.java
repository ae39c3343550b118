/*
 * Ties a coroutine job to two configured lifecycle events. The start event launches an
 * ActionRunner, built from the Mutator and SessionWatchdog, into the scope and keeps the job in a
 * shared RequestHolder. The stop event cancels and clears that job, and ON_DESTROY resumes the
 * stored continuation with Unit.
 */
package unnamed;

public final class ScreenLifecycleObserver implements LifecycleObserver {
    public final LifecycleEvent startEvent;
    public final RequestHolder jobRef;
    public final CancellableContinuation onDestroyHandler;
    public final SessionWatchdog callback;
    public final CoroutineScope scope;
    public final Mutator store;
    public final LifecycleEvent stopEvent;

    public ScreenLifecycleObserver(LifecycleEvent lifecycleEvent, RequestHolder requestHolder, CoroutineScope coroutineScope, LifecycleEvent lifecycleEvent2, CancellableContinuation cancellableContinuation, Mutator mutator, SessionWatchdog sessionWatchdog) {
        this.startEvent = lifecycleEvent;
        this.jobRef = requestHolder;
        this.scope = coroutineScope;
        this.stopEvent = lifecycleEvent2;
        this.onDestroyHandler = cancellableContinuation;
        this.store = mutator;
        this.callback = sessionWatchdog;
    }

    @Override
    public final void onStateChanged(LifecycleSource lifecycleSource, LifecycleEvent lifecycleEvent) {
        // The return means a start event never reaches the ON_DESTROY check, even when the start
        // event is ON_DESTROY itself.
        if (lifecycleEvent == this.startEvent) {
            ActionRunner actionRunner = new ActionRunner(this.store, this.callback, null, (byte) 6);
            this.jobRef.value = ModifierFactory.launch$default(this.scope, null, actionRunner, 3);
            return;
        } else if (lifecycleEvent == this.stopEvent) {
            Job2 job2 = (Job2) this.jobRef.value;
            if (job2 != null) {
                job2.cancel(null);
            }
            // Clearing the holder after cancelling lets a later start event store a fresh job.
            this.jobRef.value = null;
        }
        if (lifecycleEvent == LifecycleEvent.ON_DESTROY) {
            this.onDestroyHandler.resume(Unit.INSTANCE);
        }
    }
}
