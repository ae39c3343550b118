/*
 * Runs one of four flag-driven actions, selected by kind, against an untyped target and always
 * returns UnitValue.instance. The target is cast per kind, so it must be an ActionCallback, a
 * Holder, an EventChannel or a FlagState to match.
 */
package unnamed;

public final class FlagAction implements ActionCallback {
    public final byte kind;
    public final boolean flag;
    public final Object target;

    public FlagAction(byte kind, Object target, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }

    /**
     * Shortcut for kind 2, which sends an enabled or disabled event.
     */
    public FlagAction(EventChannel target, boolean flag) {
        this.kind = 2;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        UnitValue unit = UnitValue.instance;
        Object target = this.target;
        boolean flag = this.flag;
        switch (kind) {
            case 0:
                ActionCallback callback = (ActionCallback) target;
                if (flag) {
                    callback.invoke();
                }
                break;
            case 1:
                Holder holder = (Holder) target;
                // The handle is looked up only when flag is set, and a null handle is skipped.
                if (flag) {
                    Handle handle = holder.getHandle();
                    if (handle != null) {
                        ((HandleImpl) handle).dispatch(unit);
                    }
                }
                break;
            case 2:
                ((EventChannel) target).send(ComposeHelpers.wrap(flag ? Enabled.instance : Disabled.instance));
                break;
            default:
                FlagState state = (FlagState) target;
                // A true flag flips the shared Toggle state and leaves the given state untouched;
                // a false flag sets the given state to true.
                if (flag) {
                    MutableStateHolder toggle = Toggle.instance;
                    toggle.setValue(!(Boolean) toggle.getValue());
                } else {
                    state.setValue(Boolean.TRUE);
                }
                break;
        }
        return unit;
    }
}
