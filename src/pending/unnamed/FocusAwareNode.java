/*
 * Owns a FocusTracker child that reports focus changes back to this node. On updateFocus it reads
 * a FocusHandle from a holder filled by a dispatched request; while focused, it cancels the
 * previous pendingJob, starts the new handle and stores it.
 */
package unnamed;

public final class FocusAwareNode extends BaseNode implements FocusListener, KeyListener {
    public final FocusTracker focusTracker;
    public FocusHandle pendingJob;

    public FocusAwareNode() {
        FocusTracker focusTracker = new FocusTracker(0, new ToggleStateLambda(2, this, FocusAwareNode.class, "onFocusStateChange", "onFocusStateChange(Landroidx/compose/ui/focus/FocusState;Landroidx/compose/ui/focus/FocusState;)V", 0, (byte) 0), 9);
        addChild(focusTracker);
        this.focusTracker = focusTracker;
    }

    @Override
    public final void updateFocus() {
        RequestHolder requestHolder = new RequestHolder();
        Nodes.dispatchRequest(this, new UpdateLambda(requestHolder, this, (byte) 20));
        FocusHandle focusHandle = (FocusHandle) requestHolder.value;
        // When not focused, the fetched handle is neither started nor stored, and pendingJob stays
        // as it was.
        if (this.focusTracker.getState().isFocused()) {
            FocusHandle focusHandle2 = this.pendingJob;
            if (focusHandle2 != null) {
                focusHandle2.cancel();
            }
            if (focusHandle != null) {
                focusHandle.start();
            } else {
                focusHandle = null;
            }
            // A null fetched handle clears pendingJob after the old one is cancelled.
            this.pendingJob = focusHandle;
        }
    }
}
