/*
 * Maps a fixed byte index to one piece of composable content. invoke casts its two arguments to a
 * Composer and an Integer of change flags, asks the composer through shouldExecute whether to run,
 * and otherwise calls skipToGroupEnd. A running branch either draws an ImageVector with Icon.draw,
 * or resolves a string key and passes it with the composer to EventLogger.log. Indexes 27 and 28
 * reach the second form through two private helpers. Four icons (cases 2, 9, 11 and 13) are built
 * path by path on first use and kept in static fields of other classes, so every instance shares
 * them. The only instance state is the final index, so an instance takes the same branch on every
 * call.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Each instance renders one fixed piece of content chosen by index. Every case expects a Composer
 * and an Integer of change flags, and returns Unit. Negative bytes and indexes above 28 fall to
 * the default branch.
 */
public final class NavContentLambda implements Function2 {

    /**
     * Set once in the constructor and never changed, so each call to invoke on the same instance
     * dispatches to the same branch.
     */
    public final byte index;

    /**
     * Any byte is accepted without a range check. For example, new NavContentLambda((byte) 40) is
     * valid and renders the default icon on every call.
     */
    public NavContentLambda(byte index) {
        this.index = index;
    }

    /**
     * Same render-or-skip shape as the cases in invoke. Reached only for index 27.
     */
    private final Object notificationsScreen(Object object, Object object2) {
        // Casts and unboxes exactly as the inline cases do, so a wrong argument type or a null
        // flag value fails here in the same way.
        Composer composer = (Composer) object;
        int n = (Integer) object2;
        if (composer.shouldExecute(n & 1, (n & 3) != 2)) {
            // Only the resolved key and the composer differ among the EventLogger.log calls in
            // this class. Every other argument, including the trailing constant, is identical in
            // all of them.
            EventLogger.log(WhyComposables.resolveString("notif.title", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            // The skip branch makes no other call, so the key is not resolved and nothing reaches
            // EventLogger.log.
            composer.skipToGroupEnd();
        }
        // The same Unit.INSTANCE that invoke returns from its inline cases, so callers see one
        // return value whichever path is taken.
        return Unit.INSTANCE;
    }

    /**
     * Same render-or-skip shape as the cases in invoke. Reached only for index 28.
     */
    private final Object exploreSearchScreen(Object object, Object object2) {
        Composer composer = (Composer) object;
        int n = (Integer) object2;
        if (composer.shouldExecute(n & 1, (n & 3) != 2)) {
            EventLogger.log(WhyComposables.resolveString("explore.search", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Every case block ends in its own return, so no branch falls through into the next one. Cases
     * 27 and 28 return whatever their helper returns, which is also Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        // The field is read once into a local before the switch. Since the field is final, this
        // only avoids repeated field reads.
        byte index = this.index;
        // Used only by cases 5, 13 and 16, as the base that ModifierFactory.align receives
        // together with 3.5F, 8.0F and 14.0F.
        ModifierBase scope = ModifierBase.scope;
        Unit unit = Unit.INSTANCE;
        // Never reassigned, so the "? true : forceExecute" form in case 16 and in the default
        // branch gives the same result as the plain comparison used elsewhere.
        boolean forceExecute = false;
        // The casts in each case throw ClassCastException for a wrong argument type. Unboxing a
        // null second argument throws NullPointerException before anything is drawn.
        switch (index) {
            case 0: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                // Only the two lowest bits of the flags matter here. (changed & 3) != 2 is false
                // only when those bits are exactly 2 (for example changed = 2 or 6) and true for
                // 0, 1, 3, 5 or 7. When shouldExecute returns false, skipToGroupEnd runs instead
                // of the body.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Passes no description, modifier or tint (null, null, 0L). The trailing pair
                    // 48, 12 is the same one used by cases 2, 4, 8, 9, 11 and the default branch.
                    Icon.draw(ActionIcons.actionIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Cases 1, 3, 7, 10, 12 and 17 to 26 all have this shape and draw nothing through
            // Icon.draw. Each resolves one key with a freshly allocated empty StringArg array, and
            // the key is the only thing that changes between them.
            case 1: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    EventLogger.log(WhyComposables.resolveString("post.delete", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ImageVector deleteOutline = DeleteIcons.deleteOutline;
                    // Built once and cached for later calls.
                    if (deleteOutline == null) {
                        // All four size arguments are 24, and every path coordinate below stays
                        // within 0 to 24.
                        ImageVectorBuilder builder = new ImageVectorBuilder("Rounded.DeleteOutline", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = VectorDefaults.fillType;
                        // All three subpaths of this icon share this single black fill, because
                        // they are handed to one addPath call.
                        SolidFill fill = new SolidFill(ColorValues.black);
                        // Relative steps add to the current point. From (6,19), the curve ends at
                        // (8,21), the horizontal step at (16,21), the next curve at (18,19), and
                        // lineTo goes up to (18,9).
                        VectorPathBuilder path = VectorHelpers.pathStartingAt(6.0F, 19.0F);
                        path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        path.horizontalLineToRelative(8.0F);
                        path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.lineTo(18.0F, 9.0F);
                        // From (18,9) the curve ends at (16,7). lineTo reaches (8,7), the next
                        // curve (6,9), and the vertical step of 10 returns to (6,19), the starting
                        // point, before close.
                        path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        path.lineTo(8.0F, 7.0F);
                        path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        path.verticalLineToRelative(10.0F);
                        path.close();
                        // This inner outline runs from (9,9) to (15,9), down the right side and
                        // back along the bottom. That is the opposite direction to the outer
                        // outline, so it cuts a hole under either nonzero or even-odd filling.
                        path.moveTo(9.0F, 9.0F);
                        path.horizontalLineToRelative(6.0F);
                        // Each corner is a quarter curve of radius 1: (15,9) to (16,10), (16,18)
                        // to (15,19), (9,19) to (8,18), and (8,10) back to (9,9). The hole spans x
                        // 8 to 16 and y 9 to 19, which leaves walls 2 units thick inside the outer
                        // body's x 6 to 18.
                        path.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                        path.verticalLineToRelative(8.0F);
                        path.curveToRelative(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
                        path.lineTo(9.0F, 19.0F);
                        path.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F);
                        path.verticalLineToRelative(-8.0F);
                        path.curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
                        path.close();
                        // From (15.5,4) the relative line reaches (14.79,3.29) and the curve
                        // (14.09,3). The second half mirrors this through (9.21,3.29) to (8.5,4).
                        path.moveTo(15.5F, 4.0F);
                        path.lineToRelative(-0.71F, -0.71F);
                        path.curveToRelative(-0.18F, -0.18F, -0.44F, -0.29F, -0.7F, -0.29F);
                        path.lineTo(9.91F, 3.0F);
                        path.curveToRelative(-0.26F, 0.0F, -0.52F, 0.11F, -0.7F, 0.29F);
                        path.lineTo(8.5F, 4.0F);
                        path.lineTo(6.0F, 4.0F);
                        path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                        // A reflective curve mirrors the previous control point. After the curve
                        // from (6,4) ends at (5,5), this step ends at (6,6), and the horizontal
                        // step then reaches (18,6).
                        path.reflectiveCurveToRelative(0.45F, 1.0F, 1.0F, 1.0F);
                        path.horizontalLineToRelative(12.0F);
                        // From (18,6) the curve reaches (19,5) and the reflective step reaches
                        // (18,4). The final -2.5 step lands on (15.5,4), the start of this
                        // subpath, so the band spans x 5 to 19 and y 4 to 6.
                        path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                        path.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                        path.horizontalLineToRelative(-2.5F);
                        path.close();
                        // path.nodes holds everything recorded since pathStartingAt, so the body,
                        // the hole and the lid band become one path.
                        ImageVectorBuilder.addPath(builder, path.nodes, fill);
                        deleteOutline = builder.build();
                        // The field is assigned only after build returns. If building throws, the
                        // field stays null and the next call starts the build again.
                        DeleteIcons.deleteOutline = deleteOutline;
                    }
                    Icon.draw(deleteOutline, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Cases 3, 7 and 17 have the same body. Editing one of them does not change the
            // others.
            case 3: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    EventLogger.log(WhyComposables.resolveString("report.action", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Icon.draw(PostParser.sendIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ImageVector icon = Helpers.compactIcon();
                    long tint = ColorValues.unspecified;
                    // Unlike case 0, this passes an aligned modifier and an explicit unspecified
                    // tint, with a different trailing pair. Case 16 has the same shape with
                    // wideIcon and 14.0F.
                    Icon.draw(icon, null, ModifierFactory.align(scope, 3.5F), tint, composer, 3504, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The description comes from the nav.settings key. Modifier and tint are left
                    // as null and 0L, and the first trailing int is 0 instead of the 48 used by
                    // the undescribed icons.
                    Icon.draw(NavIcons.settings(), WhyComposables.resolveString("nav.settings", new StringArg[0]), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    EventLogger.log(WhyComposables.resolveString("report.action", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Same body as case 4.
            case 8: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Icon.draw(PostParser.sendIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ImageVector block = BlockIcons.block;
                    // Built once and cached for later calls.
                    if (block == null) {
                        // Same 24-unit frame and builder arguments as the other cached icons in
                        // this class. Only the name string differs.
                        ImageVectorBuilder builder = new ImageVectorBuilder("Rounded.Block", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = VectorDefaults.fillType;
                        SolidFill fill = new SolidFill(ColorValues.black);
                        // Outer circle of radius 10 around (12,12). It starts at the top (12,2)
                        // and passes (2,12), (12,22) and (22,12) before closing.
                        VectorPathBuilder path = VectorHelpers.pathStartingAt(12.0F, 2.0F);
                        path.curveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                        // Each quarter of the circle uses a handle length of 5.52, which is 0.552
                        // times the radius 10. That is the usual cubic approximation of a quarter
                        // circle, and the reflective steps mirror each previous handle so that
                        // only one control point per quarter is written.
                        path.reflectiveCurveToRelative(4.48F, 10.0F, 10.0F, 10.0F);
                        path.reflectiveCurveToRelative(10.0F, -4.48F, 10.0F, -10.0F);
                        path.reflectiveCurveTo(17.52F, 2.0F, 12.0F, 2.0F);
                        path.close();
                        // First half-disc hole: from (4,12) to (12,4), then to (16.9,5.69) (4.9 +
                        // 12, 1.69 + 4), diagonally to (5.69,16.9), and back. It winds opposite to
                        // the outer circle, so it is cut out.
                        path.moveTo(4.0F, 12.0F);
                        // This quarter has radius 8 (handle 4.42), so the ring left between the
                        // outer circle and the holes is 2 units wide.
                        path.curveToRelative(0.0F, -4.42F, 3.58F, -8.0F, 8.0F, -8.0F);
                        path.curveToRelative(1.85F, 0.0F, 3.55F, 0.63F, 4.9F, 1.69F);
                        path.lineTo(5.69F, 16.9F);
                        path.curveTo(4.63F, 15.55F, 4.0F, 13.85F, 4.0F, 12.0F);
                        path.close();
                        // Second half-disc hole, also wound opposite to the outer circle. Its
                        // diagonal from (7.1,18.31) to (18.31,7.1) runs parallel to the first one,
                        // offset by 1.41 on each axis. That leaves a bar about 2 units wide
                        // between the holes.
                        path.moveTo(12.0F, 20.0F);
                        path.curveToRelative(-1.85F, 0.0F, -3.55F, -0.63F, -4.9F, -1.69F);
                        path.lineTo(18.31F, 7.1F);
                        path.curveTo(19.37F, 8.45F, 20.0F, 10.15F, 20.0F, 12.0F);
                        // The last quarter of radius 8 runs from (20,12) back to (12,20), the
                        // start of this subpath, so close adds no visible edge.
                        path.curveToRelative(0.0F, 4.42F, -3.58F, 8.0F, -8.0F, 8.0F);
                        path.close();
                        ImageVectorBuilder.addPath(builder, path.nodes, fill);
                        block = builder.build();
                        BlockIcons.block = block;
                    }
                    // Drawn with the same arguments as cases 0 and 2. Only the vector changes.
                    Icon.draw(block, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    EventLogger.log(WhyComposables.resolveString("friends.unfriend", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ImageVector personRemove = PostParser.personRemoveIcon;
                    // Built once and cached for later calls.
                    if (personRemove == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Rounded.PersonRemove", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = VectorDefaults.fillType;
                        SolidFill fill = new SolidFill(ColorValues.black);
                        // Head circle of radius 4 around (10,8). From (14,8) it goes through
                        // (10,4), (6,8) and (10,12), then back to (14,8).
                        VectorPathBuilder path = VectorHelpers.pathStartingAt(14.0F, 8.0F);
                        path.curveToRelative(0.0F, -2.21F, -1.79F, -4.0F, -4.0F, -4.0F);
                        // From (10,4) this reaches (6,8), the next step reaches (10,12), and the
                        // last returns to (14,8). Every quarter uses handle 2.21 on radius 4.
                        path.reflectiveCurveTo(6.0F, 5.79F, 6.0F, 8.0F);
                        path.reflectiveCurveToRelative(1.79F, 4.0F, 4.0F, 4.0F);
                        path.reflectiveCurveTo(14.0F, 10.21F, 14.0F, 8.0F);
                        path.close();
                        // Body outline from (2,18) down to the rounded bottom edge at y = 20, 14
                        // units wide (x 3 to 17 between the corners).
                        path.moveTo(2.0F, 18.0F);
                        path.verticalLineToRelative(1.0F);
                        path.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                        path.horizontalLineToRelative(14.0F);
                        path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                        path.verticalLineToRelative(-1.0F);
                        // From (18,18) the curve rises to (10,14), the top of the shoulders, and
                        // the reflective curve mirrors it back to (2,18). The body therefore spans
                        // x 2 to 18 and stays 2 units below the head's lowest point at y 12.
                        path.curveToRelative(0.0F, -2.66F, -5.33F, -4.0F, -8.0F, -4.0F);
                        path.reflectiveCurveTo(2.0F, 15.34F, 2.0F, 18.0F);
                        path.close();
                        // Minus bar: 4 units of straight edge plus two end caps of radius 1. It
                        // spans x 17 to 23 and y 10 to 12.
                        path.moveTo(18.0F, 10.0F);
                        path.horizontalLineToRelative(4.0F);
                        path.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                        // A zero-length step. The two corner curves meet at (23,11) with no
                        // straight side between them, so this end of the bar is a half circle of
                        // radius 1. The step at the other end does the same at (17,11).
                        path.verticalLineToRelative(0.0F);
                        path.curveToRelative(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
                        path.horizontalLineToRelative(-4.0F);
                        path.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F);
                        path.verticalLineToRelative(0.0F);
                        path.curveTo(17.0F, 10.45F, 17.45F, 10.0F, 18.0F, 10.0F);
                        path.close();
                        ImageVectorBuilder.addPath(builder, path.nodes, fill);
                        personRemove = builder.build();
                        PostParser.personRemoveIcon = personRemove;
                    }
                    // The bar sits at y 10 to 12, above the body at y 14 and beyond, and right of
                    // the head at x 6 to 14, so the three subpaths never overlap.
                    Icon.draw(personRemove, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    EventLogger.log(WhyComposables.resolveString("profile.edit", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ImageVector cameraIcon = ProfileHeader.cameraIcon;
                    // Built once and cached for later calls.
                    if (cameraIcon == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Rounded.CameraAlt", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = VectorDefaults.fillType;
                        long black;
                        SolidFill fill = new SolidFill(black = ColorValues.black);
                        // The capacity is only a sizing hint; the list receives four nodes.
                        ArrayList list = new ArrayList<>(32);
                        list.add(new MoveToNode(12.0F, 12.0F));
                        // The relative move lands on (9,12), the left edge of the disc. The
                        // absolute move before it only sets the point the relative move is
                        // measured from.
                        list.add(new RelativeMoveToNode(-3.0F, 0.0F));
                        // A full circle of radius 3 around (12,12), drawn as two half arcs from
                        // (9,12) to (15,12) and back. A single arc whose end equals its start
                        // draws nothing under the SVG arc rules.
                        list.add(new RelativeArcToNode(3.0F, 3.0F, 0.0F, true, true, 6.0F, 0.0F));
                        list.add(new RelativeArcToNode(3.0F, 3.0F, 0.0F, true, true, -6.0F, 0.0F));
                        // The disc is added as its own path, so the lens hole in the body path
                        // does not cut into it. The hole has radius 5 and the disc radius 3, which
                        // leaves a visible gap ring 2 units wide.
                        ImageVectorBuilder.addPath(builder, list, fill);
                        // Reuses the black value read once for the first fill.
                        SolidFill secondFill = new SolidFill(black);
                        VectorPathBuilder path = new VectorPathBuilder((byte) 1);
                        path.moveTo(20.0F, 4.0F);
                        // The outline steps from (16.83,4) up to the top edge at y 2 between x
                        // 9.88 and 14.12, then back down to (7.17,4). It then runs round a body
                        // from x 2 to 22 and y 4 to 20, with corners of radius 2, and ends at
                        // (20,4).
                        path.horizontalLineToRelative(-3.17F);
                        path.lineToRelative(-1.24F, -1.35F);
                        path.curveToRelative(-0.37F, -0.41F, -0.91F, -0.65F, -1.47F, -0.65F);
                        path.lineTo(9.88F, 2.0F);
                        path.curveToRelative(-0.56F, 0.0F, -1.1F, 0.24F, -1.48F, 0.65F);
                        path.lineTo(7.17F, 4.0F);
                        path.lineTo(4.0F, 4.0F);
                        path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        path.verticalLineToRelative(12.0F);
                        path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        path.horizontalLineToRelative(16.0F);
                        path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.lineTo(22.0F, 6.0F);
                        path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        path.close();
                        // Lens hole of radius 5 around (12,12), traced from the bottom through
                        // left, top and right. That is the opposite direction to the body outline,
                        // so it is cut out.
                        path.moveTo(12.0F, 17.0F);
                        path.curveToRelative(-2.76F, 0.0F, -5.0F, -2.24F, -5.0F, -5.0F);
                        path.reflectiveCurveToRelative(2.24F, -5.0F, 5.0F, -5.0F);
                        path.reflectiveCurveToRelative(5.0F, 2.24F, 5.0F, 5.0F);
                        path.reflectiveCurveToRelative(-2.24F, 5.0F, -5.0F, 5.0F);
                        path.close();
                        // The disc was added first and this body second, so the icon holds two
                        // separate paths in that order. The disc sits entirely inside the lens
                        // hole, so the two never overlap.
                        ImageVectorBuilder.addPath(builder, path.nodes, secondFill);
                        cameraIcon = builder.build();
                        ProfileHeader.cameraIcon = cameraIcon;
                    }
                    // Only cases 6, 13, 14 and 15 pass a non-null description.
                    String description = WhyComposables.resolveString("profile.changeCover", new StringArg[0]);
                    long tint = ColorValues.unspecified;
                    // The only icon in this class that combines a description, an aligned modifier
                    // (8.0F) and an explicit unspecified tint.
                    Icon.draw(cameraIcon, description, ModifierFactory.align(scope, 8.0F), tint, composer, 3456, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Same argument shape as case 6. Only the vector and the key dm.more differ.
                    Icon.draw(DmIcons.more(), WhyComposables.resolveString("dm.more", new StringArg[0]), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Sets a description and an unspecified tint but leaves the modifier null,
                    // with its own trailing pair 3072, 4.
                    Icon.draw(ReelsIcons.post(), WhyComposables.resolveString("reels.post", new StringArg[0]), null, ColorValues.unspecified, composer, 3072, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : forceExecute)) {
                    // The vector comes from Helpers.wideIcon rather than compactIcon, and the
                    // modifier aligns with 14.0F instead of case 5's 3.5F. The rest matches case
                    // 5.
                    ImageVector icon = Helpers.wideIcon();
                    long tint = ColorValues.unspecified;
                    Icon.draw(icon, null, ModifierFactory.align(scope, 14.0F), tint, composer, 3504, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    EventLogger.log(WhyComposables.resolveString("report.action", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Cases 18 to 26 are identical apart from the key: report.details, settings.title,
            // settings.privacy, nav.language, account.delete, keys.title, settings.password,
            // forgot.code and devices.title.
            case 18: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    EventLogger.log(WhyComposables.resolveString("report.details", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    EventLogger.log(WhyComposables.resolveString("settings.title", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 20: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    EventLogger.log(WhyComposables.resolveString("settings.privacy", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 21: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    EventLogger.log(WhyComposables.resolveString("nav.language", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 22: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    EventLogger.log(WhyComposables.resolveString("account.delete", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 23: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    EventLogger.log(WhyComposables.resolveString("keys.title", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 24: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    EventLogger.log(WhyComposables.resolveString("settings.password", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 25: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    EventLogger.log(WhyComposables.resolveString("forgot.code", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 26: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    EventLogger.log(WhyComposables.resolveString("devices.title", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 27: {
                // Both arguments pass to the helper unchanged, and the helper does its own
                // casting, so the failure modes are the same as for the inline cases.
                return notificationsScreen(object, object2);
            }
            case 28: {
                return exploreSearchScreen(object, object2);
            }
            default: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : forceExecute)) {
                    // Uses AppContainer.defaultIcon with exactly the same arguments as case 0.
                    // Every byte outside 0 to 28, including all negative ones, draws this icon.
                    Icon.draw(AppContainer.defaultIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
