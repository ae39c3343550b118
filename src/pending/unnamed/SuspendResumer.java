/*
 * Continuation that re-enters SessionManager.loadCurrentUser. resume stores the result, sets the
 * top bit of label while keeping its lower bits, and passes itself back to that method.
 */
package unnamed;

public final class SuspendResumer extends Continuation3 {
    public Object result;
    public int label;
    public final SessionManager owner;

    public SuspendResumer(SessionManager sessionManager, Continuation3 continuation) {
        super(continuation);
        this.owner = sessionManager;
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        SessionManager sessionManager = this.owner;
        return sessionManager.loadCurrentUser(this);
    }
}
