/*
 * Callback that writes fixed values into two mutable states according to its mode byte and returns
 * Unit.INSTANCE.
 */
package unnamed;

public final class StateToggleTask implements ActionCallback {
    public final byte mode;
    public final MutableState first;
    public final MutableState second;

    public StateToggleTask(MutableState first, MutableState second, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        Unit result = Unit.INSTANCE;
        MutableState second = this.second;
        MutableState first = this.first;
        // Modes 1 and 3 clear both states. Modes 4 to 6 set first false and second true. Modes 0
        // and 2 clear first and set second false or true, and any other value except 7 sets first
        // false and clears second.
        switch (mode) {
            case 0:
                first.setValue(null);
                second.setValue(Boolean.FALSE);
                return result;
            case 1:
                first.setValue(null);
                second.setValue(null);
                return result;
            case 2:
                first.setValue(null);
                second.setValue(Boolean.TRUE);
                return result;
            case 3:
                first.setValue(null);
                second.setValue(null);
                return result;
            case 4:
                first.setValue(Boolean.FALSE);
                second.setValue(Boolean.TRUE);
                return result;
            case 5:
                first.setValue(Boolean.FALSE);
                second.setValue(Boolean.TRUE);
                return result;
            case 6:
                first.setValue(Boolean.FALSE);
                second.setValue(Boolean.TRUE);
                return result;
            case 7:
                // Mode 7 unboxes first, so first must hold a Boolean. When it is false, second
                // becomes false; otherwise nothing changes.
                if (!(Boolean) first.getValue()) {
                    second.setValue(Boolean.FALSE);
                }
                return result;
            default:
                first.setValue(Boolean.FALSE);
                second.setValue(null);
                return result;
        }
    }
}
