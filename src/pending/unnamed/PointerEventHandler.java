/*
 * Pointer-input handler whose behaviour depends on the kind byte given at construction, with first
 * and second as the two captured objects that each branch casts to its own types. Kind 0 runs
 * Timeouts.withLock with a MatchListener built from a channel and a state. Kind 1 wraps the same
 * pair in a Gate and runs a TransformGestureLoop through GestureRunner. Any other kind starts a
 * SecureKeyCoroutine via CoroutineScopeFactory.runInScope.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerEventHandler implements PointerInputEventHandler {

    // Selects which gesture handling this instance performs.
    public final byte kind;
    public final Object first;
    public final Object second;

    public PointerEventHandler(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(PointerInputScope params, Continuation2 result) {
        byte kind = this.kind;
        Object unit = Unit.INSTANCE;
        CoroutineSingletons invokeAction = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object second = this.second;
        Object first = this.first;
        // Each branch's casts rely on the constructor pairing kind with matching first and second
        // objects; a mismatched pair fails with ClassCastException.
        switch (kind) {
            case 0:
                {
                    MessageFlowHolder channel0 = (MessageFlowHolder) first;
                    MutableState state1 = (MutableState) second;
                    Object withLock0 = Timeouts.withLock(params, new MatchListener(channel0, state1, (byte) 3), null, result, 14);
                    // COROUTINE_SUSPENDED is passed through so the caller suspends and is resumed
                    // later; any other result is reported as Unit.
                    return withLock0 == invokeAction ? withLock0 : unit;
                }
            case 1:
                {
                    MessageFlowHolder channel = (MessageFlowHolder) first;
                    MutableState state = (MutableState) second;
                    Gate gate = new Gate(channel, state);
                    Object objRun = GestureRunner.run(params, new TransformGestureLoop(gate, null), result);
                    if (objRun != invokeAction) {
                        objRun = unit;
                    }
                    return objRun == invokeAction ? objRun : unit;
                }
            default:
                {
                    Object objJ = CoroutineScopeFactory.runInScope(new SecureKeyCoroutine(params, (SecureKeyHolder) first, (EditorSession) second, null, (byte) 0), result);
                    return objJ == invokeAction ? objJ : unit;
                }
        }
    }

}
