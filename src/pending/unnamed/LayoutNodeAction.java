/*
 * Callback whose mode byte chooses how a view holder reacts to its layout node: 0 handles a
 * coordinates change, 1 attaches the holder to a host, and any other value just re-syncs layout
 * during placement.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class LayoutNodeAction implements Function1 {
    public final byte mode;
    public final ViewHolderLayout holder;
    public final LayoutNode layoutNode;

    public LayoutNodeAction(ViewHolderLayout holder, LayoutNode layoutNode, byte mode) {
        this.mode = mode;
        this.holder = holder;
        this.layoutNode = layoutNode;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        LayoutNode node = this.layoutNode;
        ViewHolderLayout holder = this.holder;
        switch (b) {
            case 0:
                Coordinates coordinates = (Coordinates) obj;
                HolderLayout.syncLayout(holder, node);
                holder.state.dirty = true;
                int[] iArr = holder.location;
                // The previous screen position is copied out before getLocationOnScreen overwrites
                // the same array in place.
                int i = iArr[0];
                int i2 = iArr[1];
                View view = holder.view;
                view.getLocationOnScreen(iArr);
                long j = holder.lastSize;
                long size = coordinates.size();
                holder.lastSize = size;
                InsetsSnapshot insets = holder.insets;
                // re-dispatch insets once the view moved on screen or changed size
                if (insets != null) {
                    // Insets are sent again only when x, y or size changed since the last call,
                    // which avoids re-dispatching on every callback.
                    if (!(i == iArr[0] && i2 == iArr[1] && IntPairs.isEqual(j, size))) {
                        WindowInsets windowInsets = holder.applyInsets(insets).toWindowInsets();
                        // toWindowInsets can give null, in which case nothing is dispatched.
                        if (windowInsets != null) {
                            view.dispatchApplyWindowInsets(windowInsets);
                        }
                    }
                }
                return unit;
            case 1:
                View view2 = holder.view;
                HostContext hostContext = (HostContext) obj;
                // A null argument fails the instanceof test, which skips registration with the
                // host but still attaches the view below.
                HostContext host = hostContext instanceof HostContext ? hostContext : null;
                if (host != null) {
                    // Both lookup maps are filled so the holder and node can be found from either
                    // side.
                    host.getAndroidViewsHandler$ui().getHolderToLayoutNode().put(holder, node);
                    host.getAndroidViewsHandler$ui().addView(holder);
                    host.getAndroidViewsHandler$ui().getLayoutNodeToHolder().put(node, holder);
                    holder.setImportantForAccessibility(1);
                    ViewAccessibility.setDelegate(holder, new HolderAccessibilityDelegate(host, node, host));
                }
                // Adding the view only when it is not already a child keeps repeated attaches from
                // adding it twice.
                if (view2.getParent() != holder) {
                    holder.addView(view2);
                }
                return unit;
            default:
                PlacementScope scope = (PlacementScope) obj;
                HolderLayout.syncLayout(holder, node);
                return unit;
        }
    }
}
