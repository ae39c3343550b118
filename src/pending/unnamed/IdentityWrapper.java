/*
 * Wraps a HostContext as a node element whose equality is reference identity and whose hash
 * follows the wrapped context. createIterator builds a FocusKeyNode over that context.
 */
package unnamed;

public final class IdentityWrapper extends NodeElement {
    public final HostContext source;

    public IdentityWrapper(HostContext hostContext) {
        this.source = hostContext;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public final NodeBase createIterator() {
        return new FocusKeyNode(this.source);
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }
}
