/*
 * A BaseNode with a mutable expanded flag and a shared static NodeFactory.
 */
package unnamed;

public final class ExpandableNode extends BaseNode {
    public static final NodeFactory FACTORY = new NodeFactory((byte)18);
    public boolean expanded;

    public ExpandableNode(NodeOwner owner) {
        super(owner);
    }

}
