/*
 * invoke casts its three untyped arguments to a scope, a Composer and an Integer of changed flags,
 * null-checks the scope, and lets composer.shouldSkip choose between emitting content and calling
 * skipToGroupEnd. Text comes from WhyComposables.resolveString, given a fixed key and an empty
 * argument array, and is drawn through EventLogger.log, SectionHeaders.title or
 * WhyComposables.emptyText. Branches 0 and 4 also draw an icon, and branch 6 draws a Surface. No
 * branch forwards the incoming flags to the calls it makes; each passes constant trailing ints.
 * The final id is the only instance state, so a given instance always takes the same branch.
 */
package unnamed;

/**
 * Renders one of several small composable bodies, chosen by the byte given at construction,
 * through one three-argument function type. The work is done through the Composer, and every call
 * returns Unit.
 */
public final class ScreenActionHandler implements ThreeArgFunction {
    /**
     * Selects the branch in invoke. Values 29 and above, and any negative byte, fall to the
     * default branch.
     */
    public final byte id;

    /**
     * Any byte is accepted without a range check, so an id outside 0 to 28 is noticed only when
     * invoke runs, where it renders the friends.accept label. The value is stored as given and
     * never changed afterwards.
     */
    public ScreenActionHandler(byte id) {
        this.id = id;
    }

    /**
     * The casts fix the argument order: scope first, Composer second, Integer flags third. A
     * mismatched type throws ClassCastException. A null changedArg throws NullPointerException
     * when it is unboxed, which happens before the scope itself is checked.
     */
    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        // A switch on a byte compares its sign-extended value, so (byte) 200 is -56, matches no
        // case label and takes the default branch. (byte) 28 stays 28 and takes the last listed
        // case.
        byte id = this.id;
        // This local is the receiver for Sizes.of and ModifierFactory.paddingAll. Case 15 reads
        // Arrangement.INSTANCE directly instead.
        Arrangement arrangement = Arrangement.INSTANCE;
        // Every branch ends with break, so control always reaches the single return of this local.
        Unit unit = Unit.INSTANCE;
        // Only branch 6 reads defaultFlag, and it stays false, so that branch's test gives the
        // same result as every other branch's test.
        boolean defaultFlag = false;
        // Every branch repeats the same prologue: casts, null check, flag test, and a
        // skipToGroupEnd else-path. A new id should copy all of it.
        switch (id) {
            case 0:
                // The scope is used only for the null check below. No branch reads anything from
                // its scope, whichever of the three scope types it casts to.
                DmScope dmScope = (DmScope) scope;
                // Every drawing call in the branch receives this same composer, and shouldSkip is
                // asked on it before any of them.
                Composer composer = (Composer) composerArg;
                // Bit 0 of the flags becomes the first argument to shouldSkip. For flags 17 that
                // argument is 1 and the second is true; for flags 16 they are 0 and false.
                int intValue = ((Integer) changedArg).intValue();
                // getClass() is called only for its side effect: a null scope throws
                // NullPointerException here, before anything is emitted.
                dmScope.getClass();
                // Only bits 0 and 4 of the flags matter. (flags & 17) != 16 is false only when bit
                // 4 is set and bit 0 is clear. For example, 16 gives false, while 17 and 0 give
                // true. When shouldSkip returns false, the group is skipped instead of drawn.
                if (composer.shouldSkip(intValue & 1, (intValue & 17) != 16)) {
                    // The icon is emitted before the label. Both calls use 18.0f for the icon
                    // size, here and in case 4.
                    Icons.draw(Resources.current(), null, Sizes.of(arrangement, 18.0f), 0L, composer, 432, 8);
                    // The leading space separates the label from the icon emitted just before it.
                    // Case 24 uses the same key without an icon and has no space. The trailing 0,
                    // 0, 262142 are the same in every label call that passes only text.
                    EventLogger.log(" ".concat(WhyComposables.resolveString("friends.add", new StringArg[0])), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    // Without this break, control would fall into case 1 and also emit the
                    // friends.cancel label.
                    break;
                } else {
                    // On this path neither Icons.draw nor EventLogger.log runs, and resolveString
                    // is not called, so a skipped group does no string lookup.
                    composer.skipToGroupEnd();
                    break;
                }
            // Case 21 renders the same "friends.cancel" label. The two ids are separate branches,
            // so editing one leaves the other unchanged.
            case 1:
                // Branch 1 passes the resolved friends.cancel text as is, with no icon before it.
                DmScope dmScope2 = (DmScope) scope;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                dmScope2.getClass();
                if (composer2.shouldSkip(intValue2 & 1, (intValue2 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("friends.cancel", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            // The default branch renders the same "friends.accept" label. Keep the two in step if
            // the text changes.
            case 2:
                DmScope dmScope3 = (DmScope) scope;
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                dmScope3.getClass();
                if (composer3.shouldSkip(intValue3 & 1, (intValue3 & 17) != 16)) {
                    // The 0L after the null modifier sits where branches 15, 22 and 28 pass a
                    // theme colour, so the plain labels supply none there.
                    EventLogger.log(WhyComposables.resolveString("friends.accept", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 262142);
                    break;
                } else {
                    composer3.skipToGroupEnd();
                    break;
                }
            // Branch 3 has the same shape as branch 2 and differs only in the friends.isFriend
            // key.
            case 3:
                DmScope dmScope4 = (DmScope) scope;
                Composer composer4 = (Composer) composerArg;
                int intValue4 = ((Integer) changedArg).intValue();
                dmScope4.getClass();
                if (composer4.shouldSkip(intValue4 & 1, (intValue4 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("friends.isFriend", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262142);
                    break;
                } else {
                    composer4.skipToGroupEnd();
                    break;
                }
            // Branch 4 follows branch 0's order, icon first and then a space-prefixed label, but
            // uses the profile.message key.
            case 4:
                DmScope dmScope5 = (DmScope) scope;
                Composer composer5 = (Composer) composerArg;
                int intValue5 = ((Integer) changedArg).intValue();
                dmScope5.getClass();
                if (composer5.shouldSkip(intValue5 & 1, (intValue5 & 17) != 16)) {
                    // The icon source here is CloseableUtils.currentContext(), whereas case 0 uses
                    // Resources.current(), so these two icon branches are not interchangeable.
                    Icons.draw(CloseableUtils.currentContext(), null, Sizes.of(arrangement, 18.0f), 0L, composer5, 432, 8);
                    // The space is added after resolveString returns, so the text resolved for
                    // profile.message is used unchanged apart from that prefix.
                    EventLogger.log(" ".concat(WhyComposables.resolveString("profile.message", new StringArg[0])), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                    break;
                } else {
                    composer5.skipToGroupEnd();
                    break;
                }
            // Branch 5 renders the reels.post key through the plain label call.
            case 5:
                DmScope dmScope6 = (DmScope) scope;
                Composer composer6 = (Composer) composerArg;
                int intValue6 = ((Integer) changedArg).intValue();
                dmScope6.getClass();
                if (composer6.shouldSkip(intValue6 & 1, (intValue6 & 17) != 16)) {
                    // resolveString gets a new zero-length StringArg array on every pass, so no
                    // StringArg values accompany the key.
                    EventLogger.log(WhyComposables.resolveString("reels.post", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 262142);
                    break;
                } else {
                    composer6.skipToGroupEnd();
                    break;
                }
            case 6:
                // This is the only branch that takes a ContentScope. Passing a DmScope or
                // ListScope here throws ClassCastException.
                ContentScope contentScope7 = (ContentScope) scope;
                Composer composer7 = (Composer) composerArg;
                int intValue7 = ((Integer) changedArg).intValue();
                contentScope7.getClass();
                // For flags 16 the ternary yields defaultFlag, which is false, and that is passed
                // to shouldSkip. For flags 0 or 17 it yields true.
                if (composer7.shouldSkip(intValue7 & 1, (intValue7 & 17) != 16 ? true : defaultFlag)) {
                    // The shape is read from SurfaceShapes.defaultShape on each drawing pass and
                    // passed without per-call change.
                    SurfaceShape shape = SurfaceShapes.defaultShape;
                    // The scrim is Colors.base at alpha 0.45. The 76.0f size and the content
                    // lambda come from shared constants, so changing them affects every user.
                    long scrimColor = Colors.withAlpha(0.45F, Colors.base);
                    // 12583302 and 120 are the trailing ints for this surface call alone. They do
                    // not match the 432 and 8 of Icons.draw or the label triples, so move them
                    // together with the call they belong to.
                    Surfaces.surface(Sizes.of(arrangement, 76.0f), shape, scrimColor, 0L, 0.0F, ComposableLambdas.surfaceContent, composer7, 12583302, 120);
                    break;
                } else {
                    // A skipped group still returns Unit, and the scrim colour is not computed on
                    // this path.
                    composer7.skipToGroupEnd();
                    break;
                }
            // Branch 7 renders report.submit. Its code is identical to branch 5 apart from the
            // key.
            case 7:
                DmScope dmScope8 = (DmScope) scope;
                Composer composer8 = (Composer) composerArg;
                int intValue8 = ((Integer) changedArg).intValue();
                dmScope8.getClass();
                if (composer8.shouldSkip(intValue8 & 1, (intValue8 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("report.submit", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 262142);
                    break;
                } else {
                    composer8.skipToGroupEnd();
                    break;
                }
            // Branch 8 renders dm.close with the same plain label call.
            case 8:
                DmScope dmScope9 = (DmScope) scope;
                Composer composer9 = (Composer) composerArg;
                int intValue9 = ((Integer) changedArg).intValue();
                dmScope9.getClass();
                if (composer9.shouldSkip(intValue9 & 1, (intValue9 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("dm.close", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 262142);
                    break;
                } else {
                    composer9.skipToGroupEnd();
                    break;
                }
            // Branch 9 renders app.retry. Like every plain label, it passes null where branches
            // 15, 22 and 28 pass a padding modifier.
            case 9:
                DmScope dmScope10 = (DmScope) scope;
                Composer composer10 = (Composer) composerArg;
                int intValue10 = ((Integer) changedArg).intValue();
                dmScope10.getClass();
                if (composer10.shouldSkip(intValue10 & 1, (intValue10 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("app.retry", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 0, 0, 262142);
                    break;
                } else {
                    composer10.skipToGroupEnd();
                    break;
                }
            // Branch 10 renders e2e.pinBack as a plain label on a DmScope.
            case 10:
                DmScope dmScope11 = (DmScope) scope;
                Composer composer11 = (Composer) composerArg;
                int intValue11 = ((Integer) changedArg).intValue();
                dmScope11.getClass();
                if (composer11.shouldSkip(intValue11 & 1, (intValue11 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("e2e.pinBack", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 262142);
                    break;
                } else {
                    composer11.skipToGroupEnd();
                    break;
                }
            // Branch 11 renders app.ok. Key strings are literals that nothing in this class
            // checks, so a mistyped key still compiles.
            case 11:
                DmScope dmScope12 = (DmScope) scope;
                Composer composer12 = (Composer) composerArg;
                int intValue12 = ((Integer) changedArg).intValue();
                dmScope12.getClass();
                if (composer12.shouldSkip(intValue12 & 1, (intValue12 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("app.ok", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 0, 0, 262142);
                    break;
                } else {
                    composer12.skipToGroupEnd();
                    break;
                }
            // Branch 12 renders settings.forgotCurrent with the same prologue and label call as
            // branch 11.
            case 12:
                DmScope dmScope13 = (DmScope) scope;
                Composer composer13 = (Composer) composerArg;
                int intValue13 = ((Integer) changedArg).intValue();
                dmScope13.getClass();
                if (composer13.shouldSkip(intValue13 & 1, (intValue13 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("settings.forgotCurrent", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 262142);
                    break;
                } else {
                    composer13.skipToGroupEnd();
                    break;
                }
            // Branch 13 renders auth.resend as a plain label. Nothing in the branch depends on
            // which DmScope instance is supplied.
            case 13:
                DmScope dmScope14 = (DmScope) scope;
                Composer composer14 = (Composer) composerArg;
                int intValue14 = ((Integer) changedArg).intValue();
                dmScope14.getClass();
                if (composer14.shouldSkip(intValue14 & 1, (intValue14 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("auth.resend", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 0, 0, 262142);
                    break;
                } else {
                    composer14.skipToGroupEnd();
                    break;
                }
            // Branch 14 renders settings.cancelChange as a plain label.
            case 14:
                DmScope dmScope15 = (DmScope) scope;
                Composer composer15 = (Composer) composerArg;
                int intValue15 = ((Integer) changedArg).intValue();
                dmScope15.getClass();
                if (composer15.shouldSkip(intValue15 & 1, (intValue15 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("settings.cancelChange", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 0, 0, 262142);
                    break;
                } else {
                    composer15.skipToGroupEnd();
                    break;
                }
            case 15:
                // Branches 15, 19, 20, 22, 23 and 25 to 28 take a ListScope, not a DmScope.
                ListScope listScope16 = (ListScope) scope;
                Composer composer16 = (Composer) composerArg;
                int intValue16 = ((Integer) changedArg).intValue();
                listScope16.getClass();
                if (composer16.shouldSkip(intValue16 & 1, (intValue16 & 17) != 16)) {
                    // The key is resolved and the theme colour looked up only on the drawing path,
                    // so a skipped group touches neither.
                    String label16 = WhyComposables.resolveString("devices.lead", new StringArg[0]);
                    // The colour is read from the current theme through composer.consume, so the
                    // label follows the theme's mutedText.
                    long color16 = ((ThemeColors) composer16.consume(ThemeLocals.colors)).mutedText;
                    // 262136 is 262142 with bits 1 and 2 cleared (a difference of 6), and 48
                    // replaces 0. The same pair appears in cases 22 and 28, which also supply a
                    // modifier and a colour. Change the trailing ints together with those
                    // arguments.
                    EventLogger.log(label16, ModifierFactory.padding(Arrangement.INSTANCE, 0.0F, 0.0F, 0.0F, 6.0F, 7), color16, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 48, 0, 262136);
                    break;
                } else {
                    // Here nothing is resolved and composer.consume is not called.
                    composer16.skipToGroupEnd();
                    break;
                }
            // Branch 16 goes back to a DmScope and renders devices.signOut.
            case 16:
                DmScope dmScope17 = (DmScope) scope;
                Composer composer17 = (Composer) composerArg;
                int intValue17 = ((Integer) changedArg).intValue();
                dmScope17.getClass();
                if (composer17.shouldSkip(intValue17 & 1, (intValue17 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("devices.signOut", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 262142);
                    break;
                } else {
                    composer17.skipToGroupEnd();
                    break;
                }
            // Branch 17 renders devices.signOutOthers and shares everything but the key with
            // branch 16.
            case 17:
                DmScope dmScope18 = (DmScope) scope;
                Composer composer18 = (Composer) composerArg;
                int intValue18 = ((Integer) changedArg).intValue();
                dmScope18.getClass();
                if (composer18.shouldSkip(intValue18 & 1, (intValue18 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("devices.signOutOthers", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 0, 0, 262142);
                    break;
                } else {
                    composer18.skipToGroupEnd();
                    break;
                }
            // Branch 18 renders terms.cancel as a plain label on a DmScope.
            case 18:
                DmScope dmScope19 = (DmScope) scope;
                Composer composer19 = (Composer) composerArg;
                int intValue19 = ((Integer) changedArg).intValue();
                dmScope19.getClass();
                if (composer19.shouldSkip(intValue19 & 1, (intValue19 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("terms.cancel", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 0, 0, 262142);
                    break;
                } else {
                    composer19.skipToGroupEnd();
                    break;
                }
            // Branch 19 switches to a ListScope and draws a section header instead of a label.
            case 19:
                ListScope listScope20 = (ListScope) scope;
                Composer composer20 = (Composer) composerArg;
                int intValue20 = ((Integer) changedArg).intValue();
                listScope20.getClass();
                if (composer20.shouldSkip(intValue20 & 1, (intValue20 & 17) != 16)) {
                    // The third argument to title is a constant 0, so the header receives none of
                    // the flags this call was given. Branches 20, 23 and 26 do the same.
                    SectionHeaders.title(WhyComposables.resolveString("friends.requests", new StringArg[0]), composer20, 0);
                    break;
                } else {
                    composer20.skipToGroupEnd();
                    break;
                }
            // Branch 20 is branch 19 with the friends.sent key.
            case 20:
                ListScope listScope21 = (ListScope) scope;
                Composer composer21 = (Composer) composerArg;
                int intValue21 = ((Integer) changedArg).intValue();
                listScope21.getClass();
                if (composer21.shouldSkip(intValue21 & 1, (intValue21 & 17) != 16)) {
                    SectionHeaders.title(WhyComposables.resolveString("friends.sent", new StringArg[0]), composer21, 0);
                    break;
                } else {
                    composer21.skipToGroupEnd();
                    break;
                }
            // Branch 21 takes a DmScope, so it cannot be invoked with the ListScope that the
            // header branches 19 and 20 expect.
            case 21:
                DmScope dmScope22 = (DmScope) scope;
                Composer composer22 = (Composer) composerArg;
                int intValue22 = ((Integer) changedArg).intValue();
                dmScope22.getClass();
                if (composer22.shouldSkip(intValue22 & 1, (intValue22 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("friends.cancel", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 0, 0, 262142);
                    break;
                } else {
                    composer22.skipToGroupEnd();
                    break;
                }
            // Branch 22 builds the same themed label as branch 15, but with the friends.empty key.
            case 22:
                ListScope listScope23 = (ListScope) scope;
                Composer composer23 = (Composer) composerArg;
                int intValue23 = ((Integer) changedArg).intValue();
                listScope23.getClass();
                if (composer23.shouldSkip(intValue23 & 1, (intValue23 & 17) != 16)) {
                    // The label is resolved before the colour lookup, in the same order as branch
                    // 15.
                    String label23 = WhyComposables.resolveString("friends.empty", new StringArg[0]);
                    // The colour is looked up on each drawing pass rather than stored, so it
                    // reflects whatever ThemeLocals.colors provides at that point.
                    long color23 = ((ThemeColors) composer23.consume(ThemeLocals.colors)).mutedText;
                    // 8.0F padding is applied on all sides, unlike the single non-zero padding
                    // value in case 15.
                    EventLogger.log(label23, ModifierFactory.paddingAll(arrangement, 8.0F), color23, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 48, 0, 262136);
                    break;
                } else {
                    composer23.skipToGroupEnd();
                    break;
                }
            // Branch 23 draws a feed.suggested section header.
            case 23:
                ListScope listScope24 = (ListScope) scope;
                Composer composer24 = (Composer) composerArg;
                int intValue24 = ((Integer) changedArg).intValue();
                listScope24.getClass();
                if (composer24.shouldSkip(intValue24 & 1, (intValue24 & 17) != 16)) {
                    SectionHeaders.title(WhyComposables.resolveString("feed.suggested", new StringArg[0]), composer24, 0);
                    break;
                } else {
                    composer24.skipToGroupEnd();
                    break;
                }
            // Branch 24 uses the same scope type as branch 0 but makes a single drawing call
            // instead of two.
            case 24:
                DmScope dmScope25 = (DmScope) scope;
                Composer composer25 = (Composer) composerArg;
                int intValue25 = ((Integer) changedArg).intValue();
                dmScope25.getClass();
                if (composer25.shouldSkip(intValue25 & 1, (intValue25 & 17) != 16)) {
                    EventLogger.log(WhyComposables.resolveString("friends.add", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer25, 0, 0, 262142);
                    break;
                } else {
                    composer25.skipToGroupEnd();
                    break;
                }
            // Branch 25 uses emptyText, a third text path alongside EventLogger.log and
            // SectionHeaders.title, and passes it a constant 0 rather than the received flags.
            case 25:
                ListScope listScope26 = (ListScope) scope;
                Composer composer26 = (Composer) composerArg;
                int intValue26 = ((Integer) changedArg).intValue();
                listScope26.getClass();
                if (composer26.shouldSkip(intValue26 & 1, (intValue26 & 17) != 16)) {
                    // The second argument of emptyText is null, as in case 27.
                    WhyComposables.emptyText(WhyComposables.resolveString("notif.empty", new StringArg[0]), null, composer26, 0);
                    break;
                } else {
                    composer26.skipToGroupEnd();
                    break;
                }
            // Branch 26 draws an explore.people header through the same title call as branches 19,
            // 20 and 23.
            case 26:
                ListScope listScope27 = (ListScope) scope;
                Composer composer27 = (Composer) composerArg;
                int intValue27 = ((Integer) changedArg).intValue();
                listScope27.getClass();
                if (composer27.shouldSkip(intValue27 & 1, (intValue27 & 17) != 16)) {
                    SectionHeaders.title(WhyComposables.resolveString("explore.people", new StringArg[0]), composer27, 0);
                    break;
                } else {
                    composer27.skipToGroupEnd();
                    break;
                }
            // Branch 27 shows explore.noResults through emptyText.
            case 27:
                ListScope listScope28 = (ListScope) scope;
                Composer composer28 = (Composer) composerArg;
                int intValue28 = ((Integer) changedArg).intValue();
                listScope28.getClass();
                if (composer28.shouldSkip(intValue28 & 1, (intValue28 & 17) != 16)) {
                    WhyComposables.emptyText(WhyComposables.resolveString("explore.noResults", new StringArg[0]), null, composer28, 0);
                    break;
                } else {
                    composer28.skipToGroupEnd();
                    break;
                }
            // Branch 28 is branch 22 with the friends.noRequests key. Padding, colour and trailing
            // ints are the same.
            case 28:
                ListScope listScope29 = (ListScope) scope;
                Composer composer29 = (Composer) composerArg;
                int intValue29 = ((Integer) changedArg).intValue();
                listScope29.getClass();
                if (composer29.shouldSkip(intValue29 & 1, (intValue29 & 17) != 16)) {
                    String label29 = WhyComposables.resolveString("friends.noRequests", new StringArg[0]);
                    long color29 = ((ThemeColors) composer29.consume(ThemeLocals.colors)).mutedText;
                    EventLogger.log(label29, ModifierFactory.paddingAll(arrangement, 8.0F), color29, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer29, 48, 0, 262136);
                    break;
                } else {
                    composer29.skipToGroupEnd();
                    break;
                }
            default:
                // This branch catches every id not listed above, including all values from 29
                // upward.
                DmScope dmScope30 = (DmScope) scope;
                Composer composer30 = (Composer) composerArg;
                // The default still casts to DmScope, so an out-of-range id invoked with a
                // ListScope throws ClassCastException instead of drawing.
                int intValue30 = ((Integer) changedArg).intValue();
                dmScope30.getClass();
                if (composer30.shouldSkip(intValue30 & 1, (intValue30 & 17) != 16)) {
                    // This is the only branch reached by more than one id, so a change here alters
                    // every unlisted id at once.
                    EventLogger.log(WhyComposables.resolveString("friends.accept", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer30, 0, 0, 262142);
                    break;
                } else {
                    composer30.skipToGroupEnd();
                    break;
                }
        }
        // Unit is returned whether the branch drew its content or skipped the group.
        return unit;
    }
}
