/*
 * Continuation used by SessionManager.loadCurrentUserSafely. Each resumed value is stored in
 * result, and the method is called again with this object, which keeps the suspension label
 * between calls.
 */
package unnamed;

public final class SuspendContinuation extends Continuation3 {
    public final SessionManager owner;
    public Object result;
    public int label;

    public SuspendContinuation(SessionManager sessionManager, Continuation3 continuation) {
        super(continuation);
        this.owner = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to show that loadCurrentUserSafely is being resumed through
        // this object rather than called anew.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadCurrentUserSafely(this);
    }
}
