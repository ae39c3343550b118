package unnamed;

public final class ClearIdOnDispose implements DisposeHandle {
    public final long id;

    public ClearIdOnDispose(long id) {
        this.id = id;
    }

    @Override
    public final void dispose() {
        // The shared match id is cleared only if it still equals this id, so a newer match
        // survives.
        CallManager2 callManager2 = CallManager2.instance;
        Long l = CallManager2.matchId;
        if (l != null && l.longValue() == this.id) {
            CallManager2.matchId = null;
        }
    }
}
