/*
 * Composable content lambda whose behaviour is picked by the variant byte set in the constructor.
 * Variant 0 lays out a screen for the UI state and passes it a remembered body lambda built from
 * the view model and callback. Variant 1 renders the screen directly from all three captured
 * values. Both paths return Unit.
 */
package unnamed;

public final class ContentLambda2 implements ComposableLambda {
    public final byte variant;
    public final UiState state;
    public final ScreenModel viewModel;
    public final ScreenCallback callback;

    public ContentLambda2(UiState stateArg, ScreenModel viewModelArg, ScreenCallback callbackArg) {
        this.variant = (byte) 0;
        this.state = stateArg;
        this.viewModel = viewModelArg;
        this.callback = callbackArg;
    }

    /**
     * The int flag is never read. It only gives this overload a distinct signature, and this
     * overload always selects variant 1.
     */
    public ContentLambda2(ScreenModel viewModelArg, UiState stateArg, ScreenCallback callbackArg, int flag) {
        this.variant = (byte) 1;
        this.viewModel = viewModelArg;
        this.state = stateArg;
        this.callback = callbackArg;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        byte variant = this.variant;
        Unit unit = Unit.instance;
        ScreenCallback callbackArg = this.callback;
        UiState stateArg = this.state;
        ScreenModel viewModelArg = this.viewModel;
        Composer composerArg = (Composer) composer;
        Integer changedBits = (Integer) changed;
        switch (variant) {
            case 0:
                int flags = changedBits;
                // Bit 0 of changed forces work. When the low two bits equal 2, the composer is
                // allowed to skip, in which case the previous output for this group is kept.
                if (composerArg.shouldRun(flags & 1, (flags & 3) != 2)) {
                    Screens.layout(stateArg, ComposableLambdas.rememberLambda(65670941, new ScreenBodyLambda(viewModelArg, callbackArg, (byte) 28), composerArg), composerArg, 48);
                } else {
                    composerArg.skipGroup();
                }
                return unit;
            default:
                // Throws NullPointerException when changed is null. Otherwise this variant ignores
                // the bits and passes fixed flags to render.
                changedBits.getClass();
                Screens.render(viewModelArg, stateArg, callbackArg, composerArg, Delay.updateFlags(385));
                return unit;
        }
    }
}
