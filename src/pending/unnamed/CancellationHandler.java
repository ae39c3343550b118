/*
 * Reacts to an Android CancellationSignal in one of two ways chosen by the kind byte given at
 * construction, with target cast to match that kind. Kind 0 treats target as an Emitter and
 * completes it with null. Any other kind treats target as an EditorSession and first cancels, then
 * disposes its pending callback, both with CancelReason.cancelled.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancellationHandler implements CancellationSignal.OnCancelListener {
    public final byte kind;
    public final Object target;

    public CancellationHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 0:
                ((Emitter) this.target).complete(null);
                return;
            default:
                // A null session makes cancellation a no-op instead of throwing.
                EditorSession session = (EditorSession) this.target;
                if (session != null) {
                    Cancelable cancelable = session.pendingCallback;
                    if (cancelable != null) {
                        cancelable.cancel(CancelReason.cancelled);
                    }
                    // pendingCallback is read again after cancel, so dispose acts on whatever the
                    // field holds at that point rather than on the earlier reference.
                    Cancelable cancelable2 = session.pendingCallback;
                    if (cancelable2 != null) {
                        cancelable2.dispose(CancelReason.cancelled);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
