/*
 * A callback that starts a load in the given coroutine scope and returns Unit, choosing one of two
 * launch paths by its kind byte. It holds three state holders from the code that built it and
 * passes them on to the launched work.
 */
package unnamed;

public final class LoadEffect implements ActionCallback {
    public final byte kind;
    public final CoroutineScope scope;
    public final MutableState feedState;
    public final MutableState pagesState;
    public final MutableState mineState;

    public LoadEffect(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, byte kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.feedState = mutableState;
        this.pagesState = mutableState2;
        this.mineState = mutableState3;
    }

    @Override
    public final Object run() {
        byte b = this.kind;
        Unit unit = Unit.instance;
        MutableState mutableState3 = this.mineState;
        MutableState mutableState2 = this.pagesState;
        MutableState mutableState = this.feedState;
        CoroutineScope coroutineScope = this.scope;
        // Kind 0 gives the feed and pages states to two setter lambdas and the mine and pages
        // states to a load block through WhyComposables.launchLoad; any other kind launches a
        // LoadCoroutine holding all three states.
        switch (b) {
            case 0:
                WhyComposables.launchLoad(coroutineScope, new StateSetterLambda(mutableState, (byte) 8), new StateSetterLambda(mutableState2, (byte) 9), new LoadBlockLambda(mutableState3, mutableState2, null, (byte) 2));
                return unit;
            default:
                ModifierFactory.launch(coroutineScope, null, new LoadCoroutine(mutableState, mutableState2, mutableState3, null), 3);
                return unit;
        }
    }
}
