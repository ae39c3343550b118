/*
 * Runs one of three pointer gestures per invoke call, chosen by variant. The same source field
 * holds a different object for each variant: a DragOffsetNode for 0, a nullable
 * TouchSelectionObserver for 1, and a StylusFocusNode for any other value. The counter and
 * mouseObserver fields are filled only by the secondary constructor, which also fixes variant to
 * 1. Each call awaits one press and handles that gesture through to its end or an early return.
 */
package unnamed

/**
 * Three pointer gesture handlers:
 * 0 records the drag offset from the press until all pointers are up;
 * 1 counts consecutive clicks and dispatches mouse or touch selection gestures;
 * 2 requests focus when a stylus presses, and consumes the same pointer's later events.
 */
internal class PointerInputBlock(
    private val source: Any?,
    private val variant: Int,
) {
    /**
     * Read only by variant 1. A variant-1 instance built through the primary constructor would
     * throw UninitializedPropertyAccessException here, because lateinit is never assigned on that
     * path.
     */
    private lateinit var counter: ClickCounter
    private lateinit var mouseObserver: MouseSelectionObserver

    /**
     * When touchObserver is null, touch presses still update the click count but dispatch nothing.
     */
    constructor(
        counter: ClickCounter,
        mouseObserver: MouseSelectionObserver,
        touchObserver: TouchSelectionObserver?,
    ) : this(touchObserver, 1) {
        this.counter = counter
        this.mouseObserver = mouseObserver
    }

    suspend fun invoke(scope: PointerHandlerScope) {
        when (variant) {
            0 -> {
                // With variant 0, source must be a DragOffsetNode, or this cast fails.
                val offsetState = (source as DragOffsetNode).offsetState
                val down = scope.awaitFirstPress(false, PointerPass.Initial)
                // The stored offset is reset at the press, so it no longer holds the last
                // gesture's value while the drag runs.
                offsetState.value = PointOffset(0L)
                var event = scope.awaitEvent(PointerPass.Initial)
                // The loop ends only when every change in one event has gone up. With two pointers
                // down, lifting one keeps the loop waiting.
                while (!event.changes.all { it.changedToUp() }) {
                    event = scope.awaitEvent(PointerPass.Initial)
                }
                // The first change of the final event is used, which need not be the pointer that
                // pressed. For example, down at (10, 20) and up at (40, 25) store an offset of
                // (30, 5).
                val up = event.changes[0]
                offsetState.value = up.position - down.position
            }
            1 -> {
                val event = scope.awaitPressEvent()
                val config = counter.viewConfiguration
                val previous = counter.previousChange
                val current = event.changes[0]
                // A press within the double-tap timeout and no farther than the touch slop counts as
                // a consecutive click
                if (previous != null && current.uptimeMillis - previous.uptimeMillis < config.doubleTapTimeoutMillis) {
                    // The slop is taken for the previous pointer's type, not the current one.
                    val slop = config.slopFor(previous.type)
                    if ((previous.position - current.position).distance() < slop) {
                        // Example: previous press at 1000 ms, this one at 1200 ms, timeout 300 ms,
                        // and a distance within the slop. The count goes from 1 to 2, and a third
                        // such press makes it 3.
                        counter.clicks++
                    } else {
                        counter.clicks = 1
                    }
                } else {
                    counter.clicks = 1
                }
                // The current press is stored in every branch, so the next press is always
                // compared with this one.
                counter.previousChange = current
                val fromMouse = event.isFromMouse()
                // Mouse selection runs only when the buttons match mask 0x21 and no change is
                // consumed yet. It returns so that touch handling is skipped.
                if (fromMouse && (event.buttons and 0x21) != 0 && event.changes.none { it.isConsumed }) {
                    scope.handleMouseSelection(mouseObserver, counter, event)
                    return
                }
                // A mouse press that fails the check above falls through, and only the click count
                // changes.
                if (!fromMouse) {
                    val touchObserver = source as TouchSelectionObserver?
                    if (touchObserver != null) {
                        val clicks = counter.clicks
                        // Repeated presses pass the count along, so the observer can tell a double
                        // press from a triple press.
                        if (clicks == 1) {
                            scope.handleTouchSelection(touchObserver, event)
                        } else {
                            scope.handleRepeatedTouchSelection(touchObserver, event, clicks)
                        }
                    }
                }
            }
            else -> {
                // Any variant other than 0 or 1 takes this path, and source must be a
                // StylusFocusNode.
                val focusNode = source as StylusFocusNode
                val down = scope.awaitFirstPress(true, PointerPass.Initial)
                val type = down.type.toInt()
                // Other pointer types return at once and consume nothing.
                if (type != 3 && type != 4) {
                    return
                }
                val position = down.position
                // The bounds are half-open: x must lie in [0, width) and y in [0, height).
                val inBounds = position.x >= 0f && position.x < scope.owner.boundsSize.width &&
                    position.y >= 0f && position.y < scope.owner.boundsSize.height
                // Only an unfocused node pressed outside its bounds listens on the Main pass.
                // Every other case uses Initial.
                val pass = if (!focusNode.focused && !inBounds) PointerPass.Main else PointerPass.Initial
                var pressed: PointerChange? = null
                // Waits for the same pointer to move beyond the touch slop before the long-press
                // timeout
                while (true) {
                    val event = scope.awaitEvent(pass)
                    // The wait ends with pressed set to null if the pointer is gone, consumed or
                    // released, if the long-press timeout has passed, or if the event type is 2.
                    pressed = event.changes.firstOrNull { !it.isConsumed && it.id == down.id && it.pressed }
                    if (pressed == null ||
                        pressed.uptimeMillis - down.uptimeMillis >= scope.viewConfiguration.longPressTimeoutMillis ||
                        event.type == 2
                    ) {
                        pressed = null
                        break
                    }
                    // Example: with a slop of 8, a move from (0, 0) to (6, 6) covers about 8.49
                    // and exits with pressed set.
                    if ((pressed.position - down.position).distance() > scope.viewConfiguration.touchSlop) {
                        break
                    }
                }
                // With no qualifying move, focus is not touched and onPress is not called.
                if (pressed == null) {
                    return
                }
                if (!focusNode.focused) {
                    // Looks for a focus target in the node's own delegate chain first, then in its children; the first one
                    // found requests focus
                    var current: TreeNode? = focusNode.node
                    // pending holds delegates saved when a node has more than one delegate with
                    // bit 0x400. popNode supplies the next one to try.
                    var pending: NodeVector<TreeNode>? = null
                    while (true) {
                        // A null current means the node's own chain gave no focus target, so the
                        // search moves on to its children.
                        if (current == null) {
                            if (!focusNode.node.isAttached) {
                                failIllegalState("visitChildren called on an unattached node")
                            }
                            // This is an explicit stack with a starting capacity of 16. Entries
                            // are popped from the end, so the child search runs depth first.
                            val stack = NodeVector<TreeNode>(arrayOfNulls(16))
                            val root = focusNode.node
                            val firstChild = root.child
                            // When the root has no child, the stack is seeded through
                            // addChildNodes. Otherwise the root's child is pushed directly.
                            if (firstChild == null) {
                                addChildNodes(stack, root)
                            } else {
                                stack.add(firstChild)
                            }
                            search@ while (true) {
                                var index = stack.size
                                if (index == 0) {
                                    break
                                }
                                index--
                                val popped = stack.removeAt(index)
                                // When a popped node's aggregateChildKindSet lacks bit 0x400, its
                                // chain is skipped and its children are pushed instead.
                                if ((popped.aggregateChildKindSet and 0x400) == 0) {
                                    addChildNodes(stack, popped)
                                    continue
                                }
                                var candidate: TreeNode? = popped
                                chain@ while (true) {
                                    if (candidate == null) {
                                        continue@search
                                    }
                                    // The first node in the chain with bit 0x400 is resolved
                                    // through its delegates. Whether or not a target turns up, the
                                    // search then moves to the next stack entry and does not
                                    // descend under this node.
                                    if ((candidate.kindSet and 0x400) != 0) {
                                        var delegates: NodeVector<TreeNode>? = null
                                        var target: TreeNode? = candidate
                                        while (target != null) {
                                            if (target is FocusTarget) {
                                                FocusTarget.requestFocus(target)
                                                break@chain
                                            }
                                            // When exactly one delegate has the bit, it is
                                            // followed directly. When several have it, all of
                                            // them, the first included, go onto the delegates
                                            // stack.
                                            if ((target.kindSet and 0x400) != 0 && target is DelegatingTreeNode) {
                                                var delegate = target.delegate
                                                var count = 0
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                        if (++count == 1) {
                                                            target = delegate
                                                        } else {
                                                            if (delegates == null) {
                                                                delegates = NodeVector(arrayOfNulls(16))
                                                            }
                                                            if (target != null) {
                                                                delegates.add(target)
                                                                target = null
                                                            }
                                                            delegates.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                if (count == 1) {
                                                    continue
                                                }
                                            }
                                            // When popNode yields null, this node's delegates are
                                            // exhausted and the loop ends.
                                            target = popNode(delegates)
                                        }
                                        continue@search
                                    }
                                    candidate = candidate.child
                                }
                                // Reached only through break@chain, after focus was requested, so
                                // the child search stops.
                                break
                            }
                            // The outer loop is left after the child search, whether a target was
                            // found or not.
                            break
                        }
                        if (current is FocusTarget) {
                            FocusTarget.requestFocus(current)
                            break
                        }
                        // This expands delegates the same way as in the child search, using
                        // pending as the stack.
                        if ((current.kindSet and 0x400) != 0 && current is DelegatingTreeNode) {
                            var delegate = current.delegate
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x400) != 0) {
                                    if (++count == 1) {
                                        current = delegate
                                    } else {
                                        if (pending == null) {
                                            pending = NodeVector(arrayOfNulls(16))
                                        }
                                        if (current != null) {
                                            pending.add(current)
                                            current = null
                                        }
                                        pending.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        // If popNode yields null, the next pass begins the child search.
                        current = popNode(pending)
                    }
                }
                // onPress runs for every press that moved past the slop, whether or not a focus
                // target was found or the node was already focused.
                focusNode.pressHandler.onPress()
                pressed.consume()
                // Later events for the same pointer are consumed on the Initial pass until it is
                // released, gone, or consumed elsewhere.
                while (true) {
                    val event = scope.awaitEvent(PointerPass.Initial)
                    val change = event.changes.firstOrNull { !it.isConsumed && it.id == down.id && it.pressed }
                        ?: break
                    change.consume()
                }
            }
        }
    }
}
