/*
 * Stores a raw playback position on the IptvSession referenced by the session and then calls
 * applyPosition with it. Both steps run under a private lock, so concurrent callers cannot
 * interleave them.
 */
package unnamed;

public final class SyncedPositionUpdater
{
    public final SessionRef session;
    public final TaskDispatcher dispatcher;
    public final Object lock;

    public SyncedPositionUpdater(SessionRef session, TaskDispatcher dispatcher) {
        this.session = session;
        this.dispatcher = dispatcher;
        lock = new Object();
    }

    public final void updatePosition(long rawPosition) {
        synchronized(this.lock) {
            IptvSession iptvSession = (IptvSession)this.session.target;
            iptvSession.position = rawPosition;
            iptvSession.applyPosition(rawPosition);
        }
    }
}
