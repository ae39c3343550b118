/*
 * Reacts to a change from an old to a new ToggleState on the node held as receiver, and returns
 * Unit. The kind byte picks the reaction: kind 0 casts the receiver to FocusAwareNode and only
 * starts or stops its focus-observation handle. Any other kind casts it to ToggleNode and also
 * updates its speaker, coroutine, state, invalidation and press interactions. Both paths do
 * nothing unless the node is active and the checked flag actually flipped.
 */
package unnamed;

public final class ToggleStateLambda extends SuspendedActionContinuation implements Function2 {
    /**
     * Branch selector for invoke: 0 means a FocusAwareNode receiver, and any other value means a
     * ToggleNode receiver.
     */
    public final byte kind;

    public ToggleStateLambda(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A kind that does not match the receiver's real type fails with ClassCastException at the
        // casts below.
        switch (this.kind) {
            case 0:
                ToggleState old = (ToggleState) obj;
                ToggleState toggleState = (ToggleState) obj2;
                FocusAwareNode awareNode = (FocusAwareNode) this.receiver;
                // Changes that arrive while the node is inactive are dropped and never replayed.
                if (awareNode.active) {
                    boolean isChecked = toggleState.isChecked();
                    // An update that keeps the same checked value leaves pendingJob untouched.
                    if (isChecked != old.isChecked()) {
                        if (isChecked) {
                            RequestHolder holder = new RequestHolder();
                            // The holder is read right after this call, so only a value stored
                            // during the call is seen and started.
                            Helpers.observeFocus(awareNode, new HandleCallback(holder, awareNode, (byte) 20));
                            Handle handle = (Handle) holder.value;
                            if (handle != null) {
                                handle.start();
                            } else {
                                handle = null;
                            }
                            // The handle is kept so that a later uncheck can stop it; it stays
                            // null if the observer produced none.
                            awareNode.pendingJob = handle;
                        } else {
                            Handle handle2 = awareNode.pendingJob;
                            if (handle2 != null) {
                                handle2.stop();
                            }
                            // Cleared after stopping so the same handle is never stopped twice.
                            awareNode.pendingJob = null;
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                ToggleState old2 = (ToggleState) obj;
                ToggleState toggleState2 = (ToggleState) obj2;
                ToggleNode toggleNode = (ToggleNode) this.receiver;
                if (toggleNode.active) {
                    boolean isChecked2 = toggleState2.isChecked();
                    if (isChecked2 != old2.isChecked()) {
                        SpeakerFlow boundSpeaker = toggleNode.speaker;
                        // The speaker may be unbound; when present it simply mirrors the new
                        // checked value.
                        if (boundSpeaker != null) {
                            boundSpeaker.setEnabled(isChecked2);
                        }
                        if (isChecked2) {
                            // The coroutine is launched before focus observation begins, in the
                            // node's own scope.
                            ModifierFactory.launch$default(toggleNode.getCoroutineScope(), null, new ToggleCoroutine(toggleNode, null, (byte) 4), 1);
                            RequestHolder holder2 = new RequestHolder();
                            Helpers.observeFocus(toggleNode, new HandleCallback(holder2, toggleNode, (byte) 22));
                            Handle handle3 = (Handle) holder2.value;
                            if (handle3 != null) {
                                handle3.start();
                            } else {
                                handle3 = null;
                            }
                            toggleNode.handle = handle3;
                            ChildNode parent = toggleNode.parent;
                            // On check, the state is refreshed only when the parent's focus node
                            // is active; on uncheck it is always refreshed.
                            if (parent != null && parent.focusNode().active) {
                                toggleNode.updateState();
                            }
                        } else {
                            Handle handle4 = toggleNode.handle;
                            if (handle4 != null) {
                                handle4.stop();
                            }
                            toggleNode.handle = null;
                            toggleNode.updateState();
                        }
                        // Runs after every flip in either direction, once the handle and state
                        // work is done.
                        NodeUpdates.invalidate(toggleNode);
                        InteractionChannel interactionSource = toggleNode.interactionSource;
                        if (interactionSource != null) {
                            StartInteraction pressInteraction = toggleNode.pressInteraction;
                            // Any unreleased press is released before a new one starts, so at most
                            // one StartInteraction is ever outstanding.
                            if (isChecked2) {
                                if (pressInteraction != null) {
                                    toggleNode.emitInteraction(interactionSource, new ReleaseInteraction(pressInteraction));
                                    toggleNode.pressInteraction = null;
                                }
                                StartInteraction pressInteraction2 = new StartInteraction();
                                toggleNode.emitInteraction(interactionSource, pressInteraction2);
                                toggleNode.pressInteraction = pressInteraction2;
                            } else if (pressInteraction != null) {
                                toggleNode.emitInteraction(interactionSource, new ReleaseInteraction(pressInteraction));
                                toggleNode.pressInteraction = null;
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
