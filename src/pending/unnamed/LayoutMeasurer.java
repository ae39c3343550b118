/*
 * Holds the captured values for one of two ComposeLambda bodies, chosen by the constructor used.
 * Kind 0 places measured children at computed positions. Kind 1 builds a merged motion description
 * and hands it to a StateScope collector. Both kinds reuse the same five fields with different
 * meanings, so invoke casts them by kind.
 */
package unnamed;

public final class LayoutMeasurer implements ComposeLambda {
    public final byte kind;
    public final Object first, second, third;
    public final Object extra;
    public final int count;

    /**
     * contentWidth is kept in count and passed to every alignment call; heights supplies the last
     * ot2.j argument per child, so it must be at least as long as placeables.
     */
    public LayoutMeasurer(pt2[] placeables, ColumnPolicy measuredSize, int contentWidth, o42 measureScope, int[] heights) {
        this.kind = 0;
        this.first = placeables;
        this.second = measuredSize;
        this.count = contentWidth;
        this.third = measureScope;
        this.extra = heights;
    }

    /**
     * count is handed to CountProvider in both branches of invoke.
     */
    public LayoutMeasurer(MotionSpec slideSpec, MotionSpec enterSpec, MotionSpec exitSpec, int count, MotionSpec sizeSpec) {
        this.kind = 1;
        this.first = slideSpec;
        this.second = enterSpec;
        this.third = exitSpec;
        this.count = count;
        this.extra = sizeSpec;
    }

    @Override
    public Object invoke(Object scope) {
        byte kind = this.kind;
        Object extra = this.extra;
        int count = this.count;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                pt2[] placeables = (pt2[]) first;
                ColumnPolicy intPair = (ColumnPolicy) second;
                o42 measureScope = (o42) third;
                int[] heights = (int[]) extra;
                ot2 place = (ot2) scope;
                int index = 0;
                // Each child's position comes from its own nodeInfo alignment when its parent data
                // is a ParentDataHolder with a non-null nodeInfo, and from the shared
                // horizontalAlignment otherwise.
                for (pt2 placeable : placeables) {
                    int next = index + 1;
                    placeable.getClass();
                    Object parentData = placeable.m();
                    ParentDataHolder sizeNode = parentData instanceof ParentDataHolder ? (ParentDataHolder) parentData : null;
                    mr1 layoutDirection = measureScope.getLayoutDirection();
                    LayoutNodeInfo nodeInfo = sizeNode == null ? null : sizeNode.nodeInfo;
                    // Either alignment gets the child's m, count and the current layout direction;
                    // a heights array shorter than placeables throws
                    // ArrayIndexOutOfBoundsException here.
                    ot2.j(place, placeable, nodeInfo == null ? intPair.horizontalAlignment.a(placeable.m, count, layoutDirection) : nodeInfo.alignment.a(placeable.m, count, layoutDirection), heights[index]);
                    index = next;
                }
                return w24.a;
            default:
                StateScope producer = (StateScope) scope;
                aa0 merge;
                // With state value 1, OffsetLambda 17 drives the byte-1 Transform and
                // CountProvider the byte-3 one, which exit's a wraps; otherwise the two swap, and
                // py0 becomes the receiver of a. The first MotionSpec times both Transforms.
                if (((StateHolder) producer.state()).value == 1) {
                    merge = Utils.merge(new Combiner(new Config(null, new Binding(new Transform(new OffsetLambda((byte) 17), (byte) 1), (MotionSpec) first), null, null, null, 125)).zip(Helpers.enter((MotionSpec) second, 2)), Helpers.exit((MotionSpec) third, 2).a(new py0(new Config(null, new Binding(new Transform(new CountProvider(count, (byte) 0), (byte) 3), (MotionSpec) first), null, null, null, 125))));
                } else {
                    merge = Utils.merge(new Combiner(new Config(null, new Binding(new Transform(new CountProvider(count, (byte) 0), (byte) 1), (MotionSpec) first), null, null, null, 125)).zip(Helpers.enter((MotionSpec) second, 2)), new py0(new Config(null, new Binding(new Transform(new OffsetLambda((byte) 17), (byte) 3), (MotionSpec) first), null, null, null, 125)).a(Helpers.exit((MotionSpec) third, 2)));
                }
                // extra, the size spec, is used only here, wrapped in a Holder with byte 9 for the
                // collector.
                return producer.collect(merge, new Collector(new Holder((MotionSpec) extra, (byte) 9)));
        }
    }
}
