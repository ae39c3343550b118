/*
 * Hosts one composable content function kept in contentState. setContent stores it and sets
 * contentSet, and renderContent invokes the stored function with its composer when one is present.
 * getShouldCreateCompositionOnAttachedToWindow returns true only after setContent has run.
 */
package unnamed;

import com.whyoke.MainActivity;

public final class MainComposeView extends ComposeHostView {
    public boolean contentSet;
    public final MutableStateHolder contentState = ComposeState.mutableStateOf(null);

    public MainComposeView(MainActivity activity) {
        super(activity);
    }

    public static void getShouldCreateCompositionOnAttachedToWindow$annotations() {
    }

    @Override
    public final void renderContent(int i, Composer composer) {
        composer.b0(420213850);
        // Only the two low bits decide the second argument. With i = 0, a true h call gives 4, and
        // 4 & 3 = 0, so the argument is true; a false call gives 2, so it is false.
        int changed = (composer.h(this) ? 4 : 2) | i;
        if (composer.R(changed & 1, (changed & 3) != 2)) {
            TwoArgFunction content = (TwoArgFunction) this.contentState.getValue();
            if (content != null) {
                composer.a0(98585282);
                content.invoke(composer, 0);
            } else {
                composer.a0(-1238823553);
            }
            composer.p(false);
        } else {
            composer.U();
        }
        RequestState scope = composer.t();
        if (scope != null) {
            // Re-runs this method when the group is recomposed.
            scope.listener = new ComposeLambda2(this, i, (byte) 5);
        }
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return MainComposeView.class.getName();
    }

    @Override
    public boolean getShouldCreateCompositionOnAttachedToWindow() {
        return this.contentSet;
    }

    public final void setContent(TwoArgFunction content) {
        this.contentSet = true;
        this.contentState.setValue(content);
        // The content stays stored even when this returns early, so a later render still finds it.
        if (!isAttachedToWindow() && getComposeViewContext$ui() == null) {
            return;
        }
        createComposition();
    }
}
