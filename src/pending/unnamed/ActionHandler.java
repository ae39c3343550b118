/*
 * Runs one of several three-argument callbacks, picked by the byte kind fixed at construction.
 * Kinds 0 and 1 are measure steps that shrink a measured child by a padding on one axis. The other
 * kinds are composer-driven bodies. Most of these ask the composer's R whether to emit, then
 * either log a resolved string through EventLogger.log or call U instead. Kinds 14, 15 and 22
 * first fill in bits of the incoming flags from the composer before that test. Every case casts
 * its three Object arguments to the types it expects, so a caller must pass the triple that
 * matches the kind.
 */
package unnamed;

public final class ActionHandler implements ThreeArgFunction {
    /**
     * Selects the branch invoke runs; being final, one instance always runs the same branch.
     */
    public final byte kind;

    public ActionHandler(byte kind) {
        this.kind = kind;
    }

    /**
     * Returns the r0 result for kinds 0 and 1 and w24.a for every other kind; a wrong runtime
     * argument type throws ClassCastException, and a null flags value throws NullPointerException
     * when unboxed.
     */
    @Override
    public final Object invoke(Object scope, Object hostOrMeasurable, Object selectorOrConstraints) {
        byte kind = this.kind;
        // Passed by the two measure cases so the resulting layout reports no alignment lines.
        EmptyAlignmentLines noLines = EmptyAlignmentLines.instance;
        w24 unit = w24.a;
        // Any kind not listed below, including 29 and negative byte values, runs the default
        // branch.
        switch (kind) {
            case 0:
                o42 scope0 = (o42) scope;
                i42 measurable = (i42) hostOrMeasurable;
                d90 constraints = (d90) selectorOrConstraints;
                // The padding is scope0.V applied to 10.0F, and padding << 1 doubles it for both
                // sides, so a V result of 10 gives 20.
                int padding = scope0.V(10.0F);
                // The child is measured with constraints built from constraints.a, with the
                // doubled padding in the second slot and 0 in the third; case 1 swaps these two
                // slots.
                pt2 placeable = measurable.e(ConstraintsUtil.of(constraints.a, padding << 1, 0));
                int height = placeable.n;
                // The first reported dimension is the child's m minus both paddings, e.g. m = 120
                // with padding 10 gives 100, while n passes through unchanged; the PlacementAction
                // gets the placeable, the single padding and mode byte 1.
                return scope0.r0(placeable.m - (padding << 1), height, noLines, new PlacementAction(placeable, padding, (byte) 1));
            // Mirror of case 0 on the other axis: the doubled padding goes to the third
            // ConstraintsUtil.of argument, n shrinks by it, m is kept, and PlacementAction gets
            // mode byte 0.
            case 1:
                o42 scope1 = (o42) scope;
                i42 measurable1 = (i42) hostOrMeasurable;
                d90 constraints1 = (d90) selectorOrConstraints;
                int padding1 = scope1.V(10.0F);
                pt2 placeable1 = measurable1.e(ConstraintsUtil.of(constraints1.a, 0, padding1 << 1));
                int height1 = placeable1.n;
                return scope1.r0(placeable1.m, height1 - (padding1 << 1), noLines, new PlacementAction(placeable1, padding1, (byte) 0));
            // Cases 2 to 13, 16 to 21 and 25 to 29 share one shape: null-check the scope, ask the
            // composer whether to emit, then log one resolved string or call U.
            case 2:
                DmScope scope2 = (DmScope) scope;
                s91 composer2 = (s91) hostOrMeasurable;
                int flags2 = (Integer) selectorOrConstraints;
                // getClass serves only as a null check here: a null scope throws
                // NullPointerException before the composer is touched.
                scope2.getClass();
                // R gets bit 0 of flags and whether the bits under mask 17 differ from 16: flags
                // 16 gives false, while flags 17 or 0 give true, and that result chooses between
                // logging and U.
                if (composer2.R(flags2 & 1, (flags2 & 17) != 16)) {
                    // The key is resolved with an empty StringArg array, so it takes no format
                    // arguments; nulls and zeros fill every optional slot, and every call that
                    // passes no optional value ends with 0, 0, 262142.
                    EventLogger.log(WhyComposables.resolveString("forgot.cancel", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    // Taken when R returns false; nothing is logged on that pass.
                    composer2.U();
                }
                return unit;
            // Same body as case 21, logging the app.retry key.
            case 3:
                DmScope scope3 = (DmScope) scope;
                s91 composer3 = (s91) hostOrMeasurable;
                int flags3 = (Integer) selectorOrConstraints;
                scope3.getClass();
                if (composer3.R(flags3 & 1, (flags3 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("app.retry", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 262142);
                } else {
                    composer3.U();
                }
                return unit;
            // Like case 2 with the auth.forgot key; only the key differs.
            case 4:
                DmScope scope4 = (DmScope) scope;
                s91 composer4 = (s91) hostOrMeasurable;
                int flags4 = (Integer) selectorOrConstraints;
                scope4.getClass();
                if (composer4.R(flags4 & 1, (flags4 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("auth.forgot", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262142);
                } else {
                    composer4.U();
                }
                return unit;
            // Cases 5, 6 and 9 also pass i71.t as the sixth argument, and each of those calls ends
            // with 1572864, 0, 262078 instead of 0, 0, 262142.
            case 5:
                DmScope scope5 = (DmScope) scope;
                s91 composer5 = (s91) hostOrMeasurable;
                int flags5 = (Integer) selectorOrConstraints;
                scope5.getClass();
                if (composer5.R(flags5 & 1, (flags5 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("nav.register", new StringArg[0]), null, 0L, 0L, null, i71.t, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 1572864, 0, 262078);
                } else {
                    composer5.U();
                }
                return unit;
            // Same as case 5 apart from the nav.login key.
            case 6:
                DmScope scope6 = (DmScope) scope;
                s91 composer6 = (s91) hostOrMeasurable;
                int flags6 = (Integer) selectorOrConstraints;
                scope6.getClass();
                if (composer6.R(flags6 & 1, (flags6 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("nav.login", new StringArg[0]), null, 0L, 0L, null, i71.t, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 1572864, 0, 262078);
                } else {
                    composer6.U();
                }
                return unit;
            // Logs the app.ok key with the plain argument set.
            case 7:
                DmScope scope7 = (DmScope) scope;
                s91 composer7 = (s91) hostOrMeasurable;
                int flags7 = (Integer) selectorOrConstraints;
                scope7.getClass();
                if (composer7.R(flags7 & 1, (flags7 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("app.ok", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 262142);
                } else {
                    composer7.U();
                }
                return unit;
            // Cases 8 and 10 are identical; both log terms.cancel.
            case 8:
                DmScope scope8 = (DmScope) scope;
                s91 composer8 = (s91) hostOrMeasurable;
                int flags8 = (Integer) selectorOrConstraints;
                scope8.getClass();
                if (composer8.R(flags8 & 1, (flags8 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("terms.cancel", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 262142);
                } else {
                    composer8.U();
                }
                return unit;
            // Passes i71.t like cases 5 and 6, with the terms.accept key.
            case 9:
                DmScope scope9 = (DmScope) scope;
                s91 composer9 = (s91) hostOrMeasurable;
                int flags9 = (Integer) selectorOrConstraints;
                scope9.getClass();
                if (composer9.R(flags9 & 1, (flags9 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("terms.accept", new StringArg[0]), null, 0L, 0L, null, i71.t, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 1572864, 0, 262078);
                } else {
                    composer9.U();
                }
                return unit;
            case 10:
                DmScope scope10 = (DmScope) scope;
                s91 composer10 = (s91) hostOrMeasurable;
                int flags10 = (Integer) selectorOrConstraints;
                scope10.getClass();
                if (composer10.R(flags10 & 1, (flags10 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("terms.cancel", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 0, 0, 262142);
                } else {
                    composer10.U();
                }
                return unit;
            // Cases 11, 12 and 13 differ only in their keys: auth.resend, auth.startOver and
            // forgot.resend.
            case 11:
                DmScope scope11 = (DmScope) scope;
                s91 composer11 = (s91) hostOrMeasurable;
                int flags11 = (Integer) selectorOrConstraints;
                scope11.getClass();
                if (composer11.R(flags11 & 1, (flags11 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("auth.resend", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 262142);
                } else {
                    composer11.U();
                }
                return unit;
            case 12:
                DmScope scope12 = (DmScope) scope;
                s91 composer12 = (s91) hostOrMeasurable;
                int flags12 = (Integer) selectorOrConstraints;
                scope12.getClass();
                if (composer12.R(flags12 & 1, (flags12 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("auth.startOver", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 0, 0, 262142);
                } else {
                    composer12.U();
                }
                return unit;
            case 13:
                DmScope scope13 = (DmScope) scope;
                s91 composer13 = (s91) hostOrMeasurable;
                int flags13 = (Integer) selectorOrConstraints;
                scope13.getClass();
                if (composer13.R(flags13 & 1, (flags13 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("forgot.resend", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 262142);
                } else {
                    composer13.U();
                }
                return unit;
            // Runs the x81 it is given instead of logging a string.
            case 14:
                x81 content = (x81) scope;
                s91 composer14 = (s91) hostOrMeasurable;
                int flags14 = (Integer) selectorOrConstraints;
                // When both bits under mask 6 are clear, the composer's h answer on the content
                // sets value 4 if true or value 2 if false, so on this path exactly one of the two
                // bits ends up set.
                if ((flags14 & 6) == 0) {
                    flags14 |= composer14.h(content) ? 4 : 2;
                }
                // This test compares mask 19 against 18 rather than 17 against 16, so bit 1 now
                // counts: flags 16 with h false becomes 18 and leads to U, while h true makes 20
                // and runs the content.
                if (!composer14.R(flags14 & 1, (flags14 & 19) != 18)) {
                    composer14.U();
                } else {
                    // Only the bits under mask 14 (values 2, 4 and 8) are forwarded to the
                    // content's f.
                    content.f(composer14, flags14 & 14);
                }
                return unit;
            // Identical to case 14 except for the variable name.
            case 15:
                x81 prop = (x81) scope;
                s91 composer15 = (s91) hostOrMeasurable;
                int flags15 = (Integer) selectorOrConstraints;
                if ((flags15 & 6) == 0) {
                    flags15 |= composer15.h(prop) ? 4 : 2;
                }
                if (!composer15.R(flags15 & 1, (flags15 & 19) != 18)) {
                    composer15.U();
                } else {
                    prop.f(composer15, flags15 & 14);
                }
                return unit;
            // Cases 16, 17, 19 and 20 pass ComposeColor.callLabel as the third argument, and each
            // of those calls ends with 384, 0, 262138 instead of 0, 0, 262142.
            case 16:
                DmScope scope16 = (DmScope) scope;
                s91 composer16 = (s91) hostOrMeasurable;
                int flags16 = (Integer) selectorOrConstraints;
                scope16.getClass();
                if (composer16.R(flags16 & 1, (flags16 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("call.decline", new StringArg[0]), null, ComposeColor.callLabel, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 384, 0, 262138);
                } else {
                    composer16.U();
                }
                return unit;
            case 17:
                DmScope scope17 = (DmScope) scope;
                s91 composer17 = (s91) hostOrMeasurable;
                int flags17 = (Integer) selectorOrConstraints;
                scope17.getClass();
                if (composer17.R(flags17 & 1, (flags17 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("call.accept", new StringArg[0]), null, ComposeColor.callLabel, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 384, 0, 262138);
                } else {
                    composer17.U();
                }
                return unit;
            // call.addCancel uses the plain argument set, without the call color.
            case 18:
                DmScope scope18 = (DmScope) scope;
                s91 composer18 = (s91) hostOrMeasurable;
                int flags18 = (Integer) selectorOrConstraints;
                scope18.getClass();
                if (composer18.R(flags18 & 1, (flags18 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("call.addCancel", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 0, 0, 262142);
                } else {
                    composer18.U();
                }
                return unit;
            // Same as case 16, logging call.decline again.
            case 19:
                DmScope scope19 = (DmScope) scope;
                s91 composer19 = (s91) hostOrMeasurable;
                int flags19 = (Integer) selectorOrConstraints;
                scope19.getClass();
                if (composer19.R(flags19 & 1, (flags19 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("call.decline", new StringArg[0]), null, ComposeColor.callLabel, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 384, 0, 262138);
                } else {
                    composer19.U();
                }
                return unit;
            // Logs call.endAccept with the call color, like case 17.
            case 20:
                DmScope scope20 = (DmScope) scope;
                s91 composer20 = (s91) hostOrMeasurable;
                int flags20 = (Integer) selectorOrConstraints;
                scope20.getClass();
                if (composer20.R(flags20 & 1, (flags20 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("call.endAccept", new StringArg[0]), null, ComposeColor.callLabel, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer20, 384, 0, 262138);
                } else {
                    composer20.U();
                }
                return unit;
            // Same body as case 3.
            case 21:
                DmScope scope21 = (DmScope) scope;
                s91 composer21 = (s91) hostOrMeasurable;
                int flags21 = (Integer) selectorOrConstraints;
                scope21.getClass();
                if (composer21.R(flags21 & 1, (flags21 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("app.retry", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 0, 0, 262142);
                } else {
                    composer21.U();
                }
                return unit;
            // Draws a box whose background is the holder's gradient in Palette.backgroundShape.
            case 22:
                GradientHolder gradientHolder = (GradientHolder) scope;
                s91 composer22 = (s91) hostOrMeasurable;
                int flags22 = (Integer) selectorOrConstraints;
                if ((flags22 & 6) == 0) {
                    // Unlike cases 14 and 15, the holder is tested with composer.f rather than h
                    // before bit 2 or bit 1 is set.
                    flags22 |= composer22.f(gradientHolder) ? 4 : 2;
                }
                if (!composer22.R(flags22 & 1, (flags22 & 19) != 18)) {
                    composer22.U();
                } else {
                    // The modifier starts from ma2.b and goes through ModifierFactory.layout with
                    // 0.0F and ja0.g, then gi3.c with 1.0F, then gi3.d with ja0.f; the background
                    // is the outermost call.
                    BoxLayout.box(Utils.background(gi3.d(gi3.c(ModifierFactory.layout(ma2.b, 0.0F, ja0.g, 1), 1.0F), ja0.f), gradientHolder.gradient, Palette.backgroundShape), composer22, 0);
                }
                return unit;
            // Kind 23 only casts and unboxes its arguments, so a wrong type or null flags still
            // throws; it returns w24.a without calling the composer.
            case 23:
                ScopeHolder scopeHolder = (ScopeHolder) scope;
                s91 composer23 = (s91) hostOrMeasurable;
                ((Integer) selectorOrConstraints).getClass();
                return unit;
            // Draws the comment.empty string as a centered label instead of logging it.
            case 24:
                PageScope pageScope = (PageScope) scope;
                s91 composer24 = (s91) hostOrMeasurable;
                int flags24 = (Integer) selectorOrConstraints;
                pageScope.getClass();
                if (composer24.R(flags24 & 1, (flags24 & 17) != 16)) {
                    WhyComposables.drawCenteredLabel(WhyComposables.resolveString("comment.empty", new StringArg[0]), null, composer24, 0);
                } else {
                    composer24.U();
                }
                return unit;
            // Cases 25 and 26 read CommentState through CompositionLocals.localCommentState and
            // pass its textStyle as the fifteenth argument, ending the call with 0, 0, 131070.
            case 25:
                DmScope scope22 = (DmScope) scope;
                s91 composer25 = (s91) hostOrMeasurable;
                int flags25 = (Integer) selectorOrConstraints;
                scope22.getClass();
                if (composer25.R(flags25 & 1, (flags25 & 17) != 16)) {
                    // The CommentState lookup runs only on the emitting path, after R returns
                    // true.
                    EventLogger.log(WhyComposables.resolveString("comment.reply", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, ((CommentState) composer25.j(CompositionLocals.localCommentState)).textStyle, composer25, 0, 0, 131070);
                } else {
                    composer25.U();
                }
                return unit;
            // Logs the report.action key, styled like case 25.
            case 26:
                DmScope scope23 = (DmScope) scope;
                s91 composer26 = (s91) hostOrMeasurable;
                int flags26 = (Integer) selectorOrConstraints;
                scope23.getClass();
                if (composer26.R(flags26 & 1, (flags26 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("report.action", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, ((CommentState) composer26.j(CompositionLocals.localCommentState)).textStyle, composer26, 0, 0, 131070);
                } else {
                    composer26.U();
                }
                return unit;
            // Cases 27 and 28 and the default branch log groups.save, groups.approve and
            // groups.decline with the plain argument set.
            case 27:
                DmScope scope24 = (DmScope) scope;
                s91 composer27 = (s91) hostOrMeasurable;
                int flags27 = (Integer) selectorOrConstraints;
                scope24.getClass();
                if (composer27.R(flags27 & 1, (flags27 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("groups.save", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer27, 0, 0, 262142);
                } else {
                    composer27.U();
                }
                return unit;
            case 28:
                DmScope scope25 = (DmScope) scope;
                s91 composer28 = (s91) hostOrMeasurable;
                int flags28 = (Integer) selectorOrConstraints;
                scope25.getClass();
                if (composer28.R(flags28 & 1, (flags28 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("groups.approve", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer28, 0, 0, 262142);
                } else {
                    composer28.U();
                }
                return unit;
            // Reached by kind 29 and by every value not listed above.
            default:
                DmScope scope26 = (DmScope) scope;
                s91 composer29 = (s91) hostOrMeasurable;
                int flags29 = (Integer) selectorOrConstraints;
                scope26.getClass();
                if (composer29.R(flags29 & 1, (flags29 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("groups.decline", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer29, 0, 0, 262142);
                } else {
                    composer29.U();
                }
                return unit;
        }
    }
}
