/*
 * Placement callback that positions five measured children: two at the origin, a content child
 * centred between horizontal insets at a fixed distance above the bottom, a footer flush with the
 * bottom edge, and an optional wrapped child placed only when offsets are present.
 */
package unnamed;

public final class ColumnAlignLayout implements Function1 {
    public final Placeable headerPlaceable;
    public final Placeable footerPlaceable;
    public final Placeable contentPlaceable;

    public final int width;
    public final InsetsSource alignment;
    public final LayoutMeasureScope measureScope;

    public final int height;
    public final int padding;
    public final Placeable footerOffset;
    public final OffsetValue offsets;
    public final Placeable wrappedPlaceable;
    public final Integer bottomPadding;

    public ColumnAlignLayout(Placeable header, Placeable footer, Placeable content, int width, InsetsSource alignment, LayoutMeasureScope measureScope, int height, int padding, Placeable footerOffset, OffsetValue offsets, Placeable wrapped, Integer bottomPadding) {
        this.headerPlaceable = header;
        this.footerPlaceable = footer;
        this.contentPlaceable = content;
        this.width = width;
        this.alignment = alignment;
        this.measureScope = measureScope;
        this.height = height;
        this.padding = padding;
        this.footerOffset = footerOffset;
        this.offsets = offsets;
        this.wrappedPlaceable = wrapped;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public final Object invoke(Object obj) {
        PlacementScope scope = (PlacementScope) obj;
        PlacementScope.place(scope, this.headerPlaceable, 0, 0);
        PlacementScope.place(scope, this.footerPlaceable, 0, 0);
        Placeable content = this.contentPlaceable;
        // Free horizontal space left by the content; negative when the content is wider than the
        // layout.
        int i = this.width - content.width;
        IntrinsicScope intrinsicScope = this.measureScope;
        LayoutDirection layoutDirection = intrinsicScope.getLayoutDirection();
        InsetsSource insets = this.alignment;
        // centres the content horizontally between the left and right insets
        int offsetX = (insets.getLeft(intrinsicScope, layoutDirection) - insets.getRight(intrinsicScope, intrinsicScope.getLayoutDirection())) + i;
        int i2 = this.height;
        // With width 100, content width 60, left inset 10 and right inset 0, offsetX is 50 and the
        // content starts at x 25; the halving truncates odd values toward zero.
        PlacementScope.place(scope, content, offsetX / 2, i2 - this.padding);
        Placeable footer = this.footerOffset;
        // Bottom-aligns the footer: with height 200 and footer height 40 it lands at y 160.
        int i3 = i2 - footer.height;
        PlacementScope.place(scope, footer, 0, i3);
        OffsetValue offset = this.offsets;
        if (offset != null) {
            int i4 = offset.x;
            Integer num = this.bottomPadding;
            // bottomPadding must be non-null whenever offsets is set; getClass throws a
            // NullPointerException otherwise.
            num.getClass();
            PlacementScope.place(scope, this.wrappedPlaceable, i4, i2 - num.intValue());
        }
        return Unit.INSTANCE;
    }
}
