/*
 * Node element that links a focus node to one Presenter. create builds a RequesterNode pointing at
 * the element's presenter. update moves an existing node from its old presenter's instance to this
 * element's presenter. Equality and hashing use only the presenter, so two elements holding equal
 * presenters count as the same element.
 */
package unnamed;

import java.util.Objects;

final class FocusRequesterElement extends NodeElement {
    public final Presenter focusRequester;

    public FocusRequesterElement(Presenter focusRequester) {
        this.focusRequester = focusRequester;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FocusRequesterElement)) {
            return false;
        }
        // Objects.equals means two elements whose presenters are both null still compare equal.
        if (Objects.equals(this.focusRequester, ((FocusRequesterElement) obj).focusRequester)) {
            return true;
        }
        return false;
    }

    @Override
    public final NodeBase create() {
        RequesterNode focusRequesterNode = new RequesterNode();
        focusRequesterNode.host = this.focusRequester;
        return focusRequesterNode;
    }

    @Override
    public final void update(NodeBase baseNode) {
        RequesterNode node = (RequesterNode) baseNode;
        // The old host is read before the field is overwritten, so detach runs on the presenter
        // the node was attached to. Swapping these two steps would detach it from the new
        // presenter and leave it registered with the old one.
        Presenter focusRequester = node.host;
        focusRequester.instance.detach(node);
        node.host = this.focusRequester;
        // Attach runs only after host is set, so the new presenter's instance sees a node that
        // already points back at it.
        node.host.instance.attach(node);
    }

    @Override
    public final int hashCode() {
        return this.focusRequester.hashCode();
    }

    @Override
    public final String toString() {
        return "FocusRequesterElement(focusRequester=" + this.focusRequester + ")";
    }
}
