/*
 * Describes one graphics layer as a set of twenty immutable properties and applies them to a
 * LayerModifierNode. createNode builds a fresh node from the fields and gives it a LayerBlock
 * bound to that node. updateNode overwrites the fields on an existing node and, if the node is
 * attached, hands its unchanged layer block to the wrapped coordinator. equals compares all twenty
 * fields, hashCode mixes every one except outsets, and toString prints them all in the same order.
 */
package unnamed;

/**
 * Holds every layer property. createNode copies them into a new LayerModifierNode, and updateNode
 * copies them into an existing one. equals and hashCode compare or hash these same fields.
 */
final class GraphicsLayerElement extends NodeElement {
    public final float scaleX;
    public final float scaleY;
    public final float alpha;
    public final float translationX;
    public final float translationY;
    public final float shadowElevation;
    public final float rotationX;
    public final float rotationY;
    public final float rotationZ;
    public final float cameraDistance;
    /**
     * A packed long, compared with TransformOriginUtils.isEqual and printed with
     * TransformOriginUtils.describe rather than as a raw number.
     */
    public final long transformOrigin;
    public final Shape shape;
    public final boolean clip;
    public final RenderEffect renderEffect;
    /**
     * Both shadow colours are longs, compared with ColorUtils.isEqual and printed with
     * ComposeColor.describe.
     */
    public final long ambientShadowColor;
    public final long spotShadowColor;
    /**
     * compositingStrategy and blendMode are compared with plain ==, but printed as a wrapped value
     * and as a looked-up name.
     */
    public final int compositingStrategy;
    public final int blendMode;
    public final ColorFilter colorFilter;
    public final LayerOutsets outsets;

    /**
     * Stores each argument unchanged and checks none of them, so null references for shape,
     * renderEffect, colorFilter or outsets are accepted here.
     */
    public GraphicsLayerElement(float scaleX, float scaleY, float alpha, float translationX, float translationY, float shadowElevation, float rotationX, float rotationY, float rotationZ, float cameraDistance, long transformOrigin, Shape shape, boolean clip, RenderEffect renderEffect, long ambientShadowColor, long spotShadowColor, int compositingStrategy, int blendMode, ColorFilter colorFilter, LayerOutsets outsets) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.alpha = alpha;
        this.translationX = translationX;
        this.translationY = translationY;
        this.shadowElevation = shadowElevation;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.rotationZ = rotationZ;
        this.cameraDistance = cameraDistance;
        this.transformOrigin = transformOrigin;
        this.shape = shape;
        this.clip = clip;
        this.renderEffect = renderEffect;
        this.ambientShadowColor = ambientShadowColor;
        this.spotShadowColor = spotShadowColor;
        this.compositingStrategy = compositingStrategy;
        this.blendMode = blendMode;
        this.colorFilter = colorFilter;
        this.outsets = outsets;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance returns true at once; the field comparisons below run only for a
        // distinct object.
        if (this != obj) {
            // instanceof is false for null and for any other class, so both fall through to return
            // false.
            if (obj instanceof GraphicsLayerElement) {
                GraphicsLayerElement graphicsLayerElement = (GraphicsLayerElement) obj;
                // Float.compare rather than == makes NaN equal itself and keeps 0.0 and -0.0
                // apart, matching Float.hashCode.
                if (Float.compare(this.scaleX, graphicsLayerElement.scaleX) == 0 && Float.compare(this.scaleY, graphicsLayerElement.scaleY) == 0 && Float.compare(this.alpha, graphicsLayerElement.alpha) == 0 && Float.compare(this.translationX, graphicsLayerElement.translationX) == 0 && Float.compare(this.translationY, graphicsLayerElement.translationY) == 0 && Float.compare(this.shadowElevation, graphicsLayerElement.shadowElevation) == 0 && Float.compare(this.rotationX, graphicsLayerElement.rotationX) == 0 && Float.compare(this.rotationY, graphicsLayerElement.rotationY) == 0 && Float.compare(this.rotationZ, graphicsLayerElement.rotationZ) == 0 && Float.compare(this.cameraDistance, graphicsLayerElement.cameraDistance) == 0 && TransformOriginUtils.isEqual(this.transformOrigin, graphicsLayerElement.transformOrigin) && NullSafe.areEqual(this.shape, graphicsLayerElement.shape) && this.clip == graphicsLayerElement.clip && NullSafe.areEqual(this.renderEffect, graphicsLayerElement.renderEffect)) {
                    // The second group of comparisons runs only after every field in the first
                    // group has matched.
                    long otherAmbientShadowColor = graphicsLayerElement.ambientShadowColor;
                    int colorSeed = ComposeColor.hashSeed;
                    // outsets takes part in equals but not in hashCode. This stays consistent,
                    // since objects that differ only in outsets may still share a hash.
                    if (ColorUtils.isEqual(this.ambientShadowColor, otherAmbientShadowColor) && ColorUtils.isEqual(this.spotShadowColor, graphicsLayerElement.spotShadowColor) && this.compositingStrategy == graphicsLayerElement.compositingStrategy && this.blendMode == graphicsLayerElement.blendMode && NullSafe.areEqual(this.colorFilter, graphicsLayerElement.colorFilter) && NullSafe.areEqual(this.outsets, graphicsLayerElement.outsets)) {
                        return true;
                    }
                }
            }
            // Reached when the other object is not a GraphicsLayerElement or when any single field
            // differs.
            return false;
        }
        return true;
    }

    @Override
    public final NodeBase createNode() {
        // The layer block is given the node itself, not a copy of the values. updateNode keeps
        // that same block instance.
        LayerModifierNode layerNode = new LayerModifierNode();
        // Assigns the same fields in the same order as updateNode, so a created node and an
        // updated node hold identical values.
        layerNode.scaleX = this.scaleX;
        layerNode.scaleY = this.scaleY;
        layerNode.alpha = this.alpha;
        layerNode.translationX = this.translationX;
        layerNode.translationY = this.translationY;
        layerNode.shadowElevation = this.shadowElevation;
        layerNode.rotationX = this.rotationX;
        layerNode.rotationY = this.rotationY;
        layerNode.rotationZ = this.rotationZ;
        layerNode.cameraDistance = this.cameraDistance;
        layerNode.transformOrigin = this.transformOrigin;
        layerNode.shape = this.shape;
        layerNode.clip = this.clip;
        layerNode.renderEffect = this.renderEffect;
        layerNode.ambientShadowColor = this.ambientShadowColor;
        layerNode.spotShadowColor = this.spotShadowColor;
        layerNode.compositingStrategy = this.compositingStrategy;
        layerNode.blendMode = this.blendMode;
        layerNode.colorFilter = this.colorFilter;
        layerNode.outsets = this.outsets;
        // The block is created only here, once per node, and holds a reference to the node.
        layerNode.layerBlock = new LayerBlock(layerNode, (byte)5);
        // The new node is not attached at this point, so unlike updateNode nothing is pushed to a
        // coordinator.
        return layerNode;
    }

    @Override
    public final void updateNode(NodeBase base) {
        // Overwrites every property in place. The existing layerBlock is reused, never rebuilt.
        LayerModifierNode layerNode = (LayerModifierNode) base;
        // Every field is copied without comparing it to the node's current value, so an update
        // with equal values still writes them all.
        layerNode.scaleX = this.scaleX;
        layerNode.scaleY = this.scaleY;
        layerNode.alpha = this.alpha;
        layerNode.translationX = this.translationX;
        layerNode.translationY = this.translationY;
        layerNode.shadowElevation = this.shadowElevation;
        layerNode.rotationX = this.rotationX;
        layerNode.rotationY = this.rotationY;
        layerNode.rotationZ = this.rotationZ;
        layerNode.cameraDistance = this.cameraDistance;
        layerNode.transformOrigin = this.transformOrigin;
        layerNode.shape = this.shape;
        layerNode.clip = this.clip;
        layerNode.renderEffect = this.renderEffect;
        layerNode.ambientShadowColor = this.ambientShadowColor;
        layerNode.spotShadowColor = this.spotShadowColor;
        layerNode.compositingStrategy = this.compositingStrategy;
        layerNode.blendMode = this.blendMode;
        layerNode.colorFilter = this.colorFilter;
        layerNode.outsets = this.outsets;
        // The block read here is the one createNode stored; updateNode never replaces it.
        LayerBlock layerBlock = layerNode.layerBlock;
        // an attached node pushes the new layer block to its wrapped coordinator
        if (layerNode.nodeRef.isAttached) {
            // When the coordinator has no wrapped coordinator, the new values are stored on the
            // node but nothing is pushed.
            LayerCoordinator wrapped = CoreUtils.requireCoordinator(layerNode, 2).wrapped;
            if (wrapped != null) {
                // Pushes the same block object again, so the coordinator picks up the changed
                // fields through the node the block refers to.
                wrapped.updateLayerBlock(layerBlock, true);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Hashes in the same order equals compares, with multiplier 31 at each step.
        int i = Float.hashCode(this.scaleX) * 31;
        int a = StringUtils.hashFloat(this.scaleY, i, 31);
        int a1 = StringUtils.hashFloat(this.alpha, a, 31);
        int a2 = StringUtils.hashFloat(this.translationX, a1, 31);
        int a3 = StringUtils.hashFloat(this.translationY, a2, 31);
        int a4 = StringUtils.hashFloat(this.shadowElevation, a3, 31);
        int a5 = StringUtils.hashFloat(this.rotationX, a4, 31);
        int a6 = StringUtils.hashFloat(this.rotationY, a5, 31);
        int a7 = StringUtils.hashFloat(this.rotationZ, a6, 31);
        int a8 = StringUtils.hashFloat(this.cameraDistance, a7, 31);
        int originSeed = TransformOriginUtils.hashSeed;
        // The transform origin is mixed in as a long, in the same position it holds in equals.
        int c1 = HashCombiner.hashLong(this.transformOrigin, a8, 31);
        // shape is hashed without a null check, so it must be non-null here even though equals
        // tolerates null.
        int b2 = HashCombiner.hashBoolean((this.shape.hashCode() + c1) * 31, 31, this.clip);
        RenderEffect renderEffect = this.renderEffect;
        // renderEffect and colorFilter may be null and then contribute 0.
        int i1 = (b2 + (renderEffect == null ? 0 : renderEffect.hashCode())) * 31;
        int colorSeed = ComposeColor.hashSeed;
        // Both colours are mixed in as longs, in the same order equals compares them.
        int c2 = HashCombiner.hashLong(this.ambientShadowColor, i1, 31);
        int c3 = HashCombiner.hashLong(this.spotShadowColor, c2, 31);
        // The two int fields are folded in one after the other, compositingStrategy first.
        int a9 = HashCombiner.hashInt(this.compositingStrategy, c3, 31);
        int a10 = HashCombiner.hashInt(this.blendMode, a9, 31);
        ColorFilter colorFilter = this.colorFilter;
        int i2 = (a10 + (colorFilter != null ? colorFilter.hashCode() : 0)) * 31;
        // outsets must be non-null, yet its value never enters the hash.
        this.outsets.getClass();
        // The returned value already includes the colorFilter step multiplied by 31, and nothing
        // from outsets is added after it.
        return i2;
    }

    @Override
    public final String toString() {
        // The four fields that need formatting are turned into strings first, and the builder then
        // appends them at their places.
        String origin = TransformOriginUtils.describe(this.transformOrigin);
        String ambient = ComposeColor.describe(this.ambientShadowColor);
        String spot = ComposeColor.describe(this.spotShadowColor);
        String strategy = HashCombiner.wrapValue(this.compositingStrategy, "CompositingStrategy(value=", ")");
        String blend = CommonUtils.blendModeName(this.blendMode);
        // startBuilder appends the opening label, scaleX, the scaleY label, scaleY and the alpha
        // label, so alpha itself is appended next.
        StringBuilder builder = StringUtils.startBuilder("GraphicsLayerElement(scaleX=", this.scaleX, ", scaleY=", this.scaleY, ", alpha=");
        builder.append(this.alpha);
        builder.append(", translationX=");
        builder.append(this.translationX);
        builder.append(", translationY=");
        builder.append(this.translationY);
        builder.append(", shadowElevation=");
        builder.append(this.shadowElevation);
        builder.append(", rotationX=");
        builder.append(this.rotationX);
        builder.append(", rotationY=");
        builder.append(this.rotationY);
        builder.append(", rotationZ=");
        builder.append(this.rotationZ);
        builder.append(", cameraDistance=");
        builder.append(this.cameraDistance);
        builder.append(", transformOrigin=");
        builder.append(origin);
        builder.append(", shape=");
        // Appending a null shape, renderEffect, colorFilter or outsets to the StringBuilder prints
        // "null" rather than throwing.
        builder.append(this.shape);
        builder.append(", clip=");
        builder.append(this.clip);
        builder.append(", renderEffect=");
        builder.append(this.renderEffect);
        builder.append(", ambientShadowColor=");
        // Each call appends a value, a label, a value and a label in turn, so ambient goes after
        // its label, then the spot label, spot, and the compositingStrategy label.
        StringUtils.appendPairs(builder, ambient, ", spotShadowColor=", spot, ", compositingStrategy=");
        // Finishes the same pattern for strategy and blend, leaving the colorFilter label ready
        // for its value.
        StringUtils.appendPairs(builder, strategy, ", blendMode=", blend, ", colorFilter=");
        builder.append(this.colorFilter);
        builder.append(", outsets=");
        builder.append(this.outsets);
        // The closing parenthesis matches the one opened in the first label passed to
        // startBuilder.
        builder.append(")");
        return builder.toString();
    }
}
