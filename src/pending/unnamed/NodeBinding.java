/*
 * Creates a t4 node bound to target, with an r4 delegate wired to an r callback on that node, and
 * rebinds an existing node when the target changes. Two bindings are equal only when they hold the
 * very same target object.
 */
package unnamed;

final class NodeBinding extends NodeElement {
    public final xg2 target;

    public NodeBinding(xg2 target) {
        this.target = target;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof NodeBinding) && this.target == ((NodeBinding) obj).target) {
            return true;
        }
        return false;
    }

    @Override
    public final NodeBase createNode() {
        t4 node = new t4();
        node.lastCallId = target;
        r callback = new r(node, (byte) 2);
        r4 delegate = new r4();
        delegate.matchId = callback;
        node.R0(delegate);
        return node;
    }

    @Override
    public final void updateNode(NodeBase node) {
        ((t4) node).lastCallId = target;
    }

    @Override
    public final int hashCode() {
        return this.target.hashCode();
    }
}
