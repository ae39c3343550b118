/*
 * Immutable set of six values describing a node. create builds a NodeImplWithState from them, and
 * update pushes them into an existing node, while equals and hashCode cover the same six values.
 */
package unnamed;

final class StateNodeElement extends NodeElement {
    public final LayoutOwner target;
    public final InteractionSource interactionSource;
    public final ElementState state;
    public final boolean enabled;
    public final ElementConfig config;
    public final ActionCallback role;

    public StateNodeElement(LayoutOwner target, InteractionSource interactionSource, ElementState state, boolean enabled, ElementConfig config, ActionCallback role) {
        this.target = target;
        this.interactionSource = interactionSource;
        this.state = state;
        this.enabled = enabled;
        this.config = config;
        this.role = role;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || StateNodeElement.class != obj.getClass()) {
            return false;
        }
        StateNodeElement that = (StateNodeElement) obj;
        // Target and role compare by identity, source and state allow null, and config uses
        // equals.
        if (this.target == that.target && ObjectsCompat.equal(this.interactionSource, that.interactionSource) && ObjectsCompat.equal(this.state, that.state) && this.enabled == that.enabled && this.config.equals(that.config) && this.role == that.role) {
            return true;
        }
        return false;
    }

    @Override
    public final NodeBase create() {
        // The third and fifth arguments are fixed at false and null, both here and in update.
        NodeImplWithState node = new NodeImplWithState(this.interactionSource, this.state, false, this.enabled, null, this.config, this.role);
        node.target = this.target;
        return node;
    }

    @Override
    public final void update(NodeBase nodeBase) {
        NodeImplWithState node = (NodeImplWithState) nodeBase;
        // Only a new target instance triggers a layout refresh, and it runs before the other
        // values are pushed.
        if (node.target != this.target) {
            node.target = this.target;
            LayoutRefresher.refresh(node);
        }
        node.update(this.interactionSource, this.state, false, this.enabled, null, this.config, this.role);
    }

    @Override
    public final int hashCode() {
        // A null source or state counts as 0.
        int result = this.target.hashCode() * 31;
        int withSource = (result + (this.interactionSource != null ? this.interactionSource.hashCode() : 0)) * 31;
        // 1237 is the hash of the constant false flag.
        int withEnabled = HashCombiner.combineBoolean(((withSource + (this.state != null ? this.state.hashCode() : 0)) * 31 + 1237) * 31, 31, this.enabled);
        int withConfig = HashCombiner.combine(this.config.value, withEnabled, 31);
        // The role hash is added last, without a further multiply by 31.
        return this.role.hashCode() + withConfig;
    }
}
