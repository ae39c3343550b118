/*
 * Holds an alignment, a padding and a direction, and turns them into an AlignmentNode. create
 * builds a fresh node from the three values, while update copies the same three values into an
 * existing node so that node can take new values without being rebuilt. equals and hashCode both
 * cover all three values, so two elements built from equal inputs compare and hash alike.
 */
package unnamed;

final class AlignmentElement extends ModifierElement {
    public final AlignmentSpec alignment;
    public final PaddingSpec padding;
    public final DirectionKind direction;

    public AlignmentElement(AlignmentSpec alignmentSpec, PaddingSpec paddingSpec, DirectionKind directionKind) {
        this.alignment = alignmentSpec;
        this.padding = paddingSpec;
        this.direction = directionKind;
    }

    @Override
    public final ModifierNodeBase create() {
        AlignmentNode alignmentNode = new AlignmentNode();
        alignmentNode.alignment = this.alignment;
        alignmentNode.padding = this.padding;
        alignmentNode.direction = this.direction;
        return alignmentNode;
    }

    /**
     * Alignment and padding are compared through CommonDefaults.areEqual, while direction is
     * compared by identity with ==.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlignmentElement)) {
            return false;
        }
        AlignmentElement other = (AlignmentElement) obj;
        return CommonDefaults.areEqual(this.alignment, other.alignment) && CommonDefaults.areEqual(this.padding, other.padding) && this.direction == other.direction;
    }

    /**
     * Combines alignment, padding, the constant and direction with multiplier 31, using the same
     * three fields that equals compares.
     */
    @Override
    public final int hashCode() {
        // 1237 is the hash of a constant false flag
        return this.direction.hashCode() + (((this.padding.hashCode() + (this.alignment.hashCode() * 31)) * 31 + 1237) * 31);
    }

    @Override
    public final void update(ModifierNodeBase modifierNode) {
        AlignmentNode alignmentNode = (AlignmentNode) modifierNode;
        alignmentNode.alignment = this.alignment;
        alignmentNode.padding = this.padding;
        alignmentNode.direction = this.direction;
    }
}
