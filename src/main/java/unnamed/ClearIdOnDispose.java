/*
 * When disposed, clears the shared CallManager2.matchId only if it still equals this handle's id,
 * so a different id set in the meantime stays.
 */
package unnamed;

public final class ClearIdOnDispose implements kotlinx.coroutines.DisposableHandle {
    public final long id;

    public ClearIdOnDispose(long id) {
        this.id = id;
    }

    @Override
    public final void dispose() {
        Long matchId = CallManager2.matchId;
        if (matchId != null && matchId.longValue() == this.id) {
            CallManager2.matchId = null;
        }
    }
}
