/*
 * Links key presses and scroll requests from a node tree to an Android host. handleKeyEvent turns
 * navigation keys into FocusMove values and tries three routes in order: the host's own focus
 * move, then the focus owner's moveFocus, then Android's FocusFinder with wrap-around.
 * bringIntoView shifts a requested rectangle by the node's root offset and asks the host to show
 * it on screen. measure reports its child's measured size and attaches rectCallback to the result.
 */
package unnamed;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public final class FocusKeyNode extends NodeBase
        implements ScrollIntoViewNode, SemanticsProvider, KeyInputHandler, LayoutHandler, KeyedNode {
    /**
     * Host that receives focus moves, sound playback and on-screen rectangle requests; fixed at
     * construction.
     */
    public final HostContext view;

    /**
     * Created once with this node and kind 5, then handed to every measure result, so each layout
     * pass reuses the same object.
     */
    public final Action rectCallback = new Action(this, (byte) 5);

    public FocusKeyNode(HostContext view) {
        this.view = view;
    }

    @Override
    public Object getRulerKey() { return "androidx.compose.ui.layout.WindowInsetsRulers"; }

    @Override
    public void applySemantics(SemanticsConfig semantics) {
    }

    @Override
    public OffsetPlacement measure(o42 measureScope, i42 constraints, long limits) {
        // The child is measured with the incoming limits, and its width and height become this
        // node's reported size.
        MeasuredItem measured = constraints.e(limits);
        int width = measured.width;
        int height = measured.height;
        PlaceBlock placeBlock = new PlaceBlock(measured, (byte) 1);
        return measureScope.N(width, height, EmptyMapHolder.instance, this.rectCallback, placeBlock);
    }

    @Override
    public Object bringIntoView(LayoutCoords coordinates, RectSupplier rectSupplier, Continuation3 continuation) {
        // localToRoot(0L) maps this node's origin to root coordinates, and the requested bounds
        // are translated by that offset before becoming a Rect.
        long offset = coordinates.localToRoot(0L);
        Bounds bounds = (Bounds) rectSupplier.get();
        // A null supplier result skips the screen request; both paths return w24.a.
        Bounds shifted = bounds != null ? bounds.translate(offset) : null;
        if (shifted != null) {
            Rect rect = new Rect((int) shifted.left, (int) shifted.top, (int) shifted.right, (int) shifted.bottom);
            this.view.requestRectangleOnScreen(rect, false);
            return w24.a;
        }
        return w24.a;
    }

    @Override public boolean onPreviewKeyEvent(KeyEvent keyEvent) { return false; }

    @Override
    public boolean handleKeyEvent(KeyEvent keyEvent) {
        int[] directionTable = FocusDirections.ordinals;
        long keyCode = NumberUtils.getKey(keyEvent);
        // Checks run top to bottom and the first match wins. Tab gives 2 with Shift held and 1
        // otherwise, matching the previous and next keys. Page up and page down share 5 and 6 with
        // the vertical arrows.
        FocusMove event =
                Keys.matches(keyCode, Keys.navigatePrevious) ? new FocusMove(2) :
                        Keys.matches(keyCode, Keys.navigateNext) ? new FocusMove(1) :
                                Keys.matches(keyCode, Keys.tab) ? new FocusMove(keyEvent.isShiftPressed() ? 2 : 1) :
                                        Keys.matches(keyCode, Keys.directionRight) ? new FocusMove(4) :
                                                Keys.matches(keyCode, Keys.directionLeft) ? new FocusMove(3) :
                                                        (Keys.matches(keyCode, Keys.directionUp) || Keys.matches(keyCode, Keys.pageUp)) ? new FocusMove(5) :
                                                                (Keys.matches(keyCode, Keys.directionDown) || Keys.matches(keyCode, Keys.pageDown)) ? new FocusMove(6) :
                                                                        (Keys.matches(keyCode, Keys.directionCenter) || Keys.matches(keyCode, Keys.enter) || Keys.matches(keyCode, Keys.numPadEnter)) ? new FocusMove(7) :
                                                                                (Keys.matches(keyCode, Keys.back) || Keys.matches(keyCode, Keys.escape)) ? new FocusMove(8) :
                                                                                        null;
        if (event == null) {
            return false;
        }
        byte focusDirection = event.value;
        // A mapped key still returns false unless the event's type value is 2.
        if (NumberUtils.getType(keyEvent) != 2) {
            return false;
        }
        HostContext hostContex = this.view;
        FocusTarget focusState = ((FocusController) hostContex.getFocusOwner()).activeTarget();
        // First route, tried only when an attached target is active. On success it plays the
        // navigation sound, flagged as repeated when getRepeatCount() > 0, and consumes the event.
        if (focusState != null && focusState.attached) {
            if (hostContex.handleFocusMove(focusDirection)) {
                hostContex.getPlayNavigationSoundEffect$ui().play(event, keyEvent.getRepeatCount() > 0);
                return true;
            }
        }
        Bounds rect = hostContex.getEmbeddedViewFocusRect();
        FocusHost focusOwner = hostContex.getFocusOwner();
        // Second route: moveFocus receives the direction, the embedded-view rectangle and a kind-4
        // Action wrapping the FocusMove.
        Action onFocused = new Action(event, (byte) 4);
        Boolean moveFocus = ((FocusController) focusOwner).moveFocus(focusDirection, rect, onFocused);
        // A null result counts as handled: the event is consumed, but no sound is played.
        if (moveFocus == null) {
            return true;
        }
        if (moveFocus.booleanValue()) {
            hostContex.getPlayNavigationSoundEffect$ui().play(event, keyEvent.getRepeatCount() > 0);
            return true;
        }
        // Only directions 1 and 2 (next and previous, including Tab) go on to FocusFinder. Arrows,
        // enter and back return false here.
        if (focusDirection != 1 && focusDirection != 2) {
            return false;
        }
        Integer focusSearchDirection = FocusDirections.toViewDirection(focusDirection);
        // If the direction has no view mapping, the search falls back to 2.
        int searchDirection = focusSearchDirection != null ? focusSearchDirection : 2;
        FocusFinder instance = FocusFinder.getInstance();
        ViewGroup rootView = (ViewGroup) hostContex.getRootView();
        // Throws NullPointerException before the search if the root view is null.
        rootView.getClass();
        View nextFocus = instance.findNextFocus(rootView, hostContex.getView(), searchDirection);
        // No further view in this direction: let the focus owner wrap around
        if (nextFocus == null || nextFocus.equals(hostContex)) {
            return ((FocusController) hostContex.getFocusOwner()).wrapFocus(focusDirection);
        }
        // Another view exists in that direction, so the event is left unconsumed.
        return false;
    }
}
