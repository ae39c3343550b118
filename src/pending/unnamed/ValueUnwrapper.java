/*
 * Loads a value from a ValueSource on each call and returns it as a ReceivedItem for kind 0 or as
 * a ReceivedUpdate for any other kind.
 */
package unnamed;

public final class ValueUnwrapper implements ActionCallback {
    public final byte kind;
    public final ValueSource source;

    public ValueUnwrapper(ValueSource source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        ValueSource source = this.source;
        // A failure marker from the source yields null
        switch (kind) {
            case 0: {
                Object value = source.load();
                // A value that is neither a failure marker nor of the target type makes the cast
                // throw ClassCastException.
                return (ReceivedItem) (!(value instanceof FailureMarker) ? value : null);
            }
            default: {
                Object value = source.load();
                return (ReceivedUpdate) (!(value instanceof FailureMarker) ? value : null);
            }
        }
    }
}
