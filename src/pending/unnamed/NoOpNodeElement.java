/*
 * createNode returns a new NoOpNode on each call, while updateNode leaves the given node
 * untouched, so nothing passes from element to node after creation.
 */
package unnamed;

// Stateless singleton element: identity equality and a fixed hash.
final class NoOpNodeElement extends NodeElement {
    public static final NoOpNodeElement INSTANCE = new NoOpNodeElement();

    @Override
    public final boolean equals(Object other) {
        return other == this;
    }

    @Override
    public final FocusAwareNode createNode() {
        return new NoOpNode();
    }

    @Override
    public final void updateNode(FocusAwareNode node) {
    }

    @Override
    public final int hashCode() {
        return 1019320052;
    }

    public NoOpNodeElement() {
    }
}
