/*
 * Composable body that either passes its stored header, content, footer, overlay and background
 * blocks, its ScaffoldSpec and its mode to ScaffoldRenderer.render, or skips its group. The
 * constructor narrows the mode int to a byte.
 */
package unnamed;

public final class ScaffoldContent implements BinaryCallback {
    public final byte mode;
    public final ComposableBlock content;
    public final ComposableBlock header;
    public final ComposableBlock footer;
    public final ComposableBlock overlay;
    public final ScaffoldSpec state;
    public final ComposableBlock background;

    public ScaffoldContent(int mode, ComposableBlock content, ComposableBlock header,
            ComposableBlock footer, ComposableBlock overlay, ScaffoldSpec state,
            ComposableBlock background) {
        this.mode = (byte) mode;
        this.content = content;
        this.header = header;
        this.footer = footer;
        this.overlay = overlay;
        this.state = state;
        this.background = background;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UiComposer composer = (UiComposer) p1;
        int input = ((Number) p2).intValue();
        // Bit 0 of the input, and whether its low two bits differ from 2, decide the call; input 2
        // passes (0, false). render runs when shouldSkip returns true, otherwise the composer
        // jumps to the group end, and both paths return UnitValue.instance.
        if (composer.shouldSkip((input & 1), ((input & 3) != 2))) {
            ComposableBlock background = this.background;
            ComposableBlock content = this.content;
            ScaffoldRenderer.render(mode, content, header, footer, overlay, state, background, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.instance;
    }
}
