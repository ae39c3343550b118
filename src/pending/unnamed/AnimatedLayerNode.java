/*
 * Draws one animated color into the scope after calling scope.a(). The animator gets the color
 * last stored in offsetState as its starting value when offsetState.a() holds; when
 * offsetState.b() holds, an override color kept in that state can replace the animated one, and
 * the result is stored back in it for the next draw. Nothing is drawn when ComposeColor.c gives 0
 * for the color.
 */
package unnamed;

public final class AnimatedLayerNode extends NodeBase implements mr0 {
    public yz3 animator;
    public gx0 fillBrush;
    public py0 strokeStyle;
    public zg3 offsetState;

    @Override
    public final void draw(gs1 scope) {
        scope.a();
        yz3 animator = this.animator;

        r44 colorSource = new r44(this, (byte) 0);
        zg3 state = this.offsetState;
        ComposeColor initialColor;
        if (state.a()) {
            long initial = state.e;
            initialColor = new ComposeColor(initial);
        } else {
            initialColor = null;
        }
        xz3 animated = animator.a(colorSource, initialColor, null, new r44(this, (byte) 1));
        state = this.offsetState;
        long color = ((ComposeColor) animated.getValue()).a;
        iu1 overrides = state.c;
        if (state.b()) {
            if (((Boolean) ((wq2) overrides.g).getValue()).booleanValue()) {
                color = ((ComposeColor) ((wq2) overrides.h).getValue()).a;
            }
        }
        if (state.b()) {
            state.e = color;
        }
        if (ComposeColor.c(color) == 0.0f) {
            return;
        } else {
            e04 fill = this.fillBrush.a;
            e04 stroke = this.strokeStyle.a;

            nr0.l0(scope, color, 0L, 0L, 126);
            return;
        }
    }
}
