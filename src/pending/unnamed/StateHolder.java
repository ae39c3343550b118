/*
 * Holds an observable progress starting at zero, plus its own lock.
 */
package unnamed;

public final class StateHolder implements StateContainer {
    public final ObservableValue state = Observables.of(new Progress(0L));
    public final AccessLock mutex = new AccessLock();
}
