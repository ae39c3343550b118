/*
 * Renders one fixed text item, chosen by a byte opcode given at construction. invoke ignores its
 * first argument, casts the second to Composer and the third to an int, and passes bits of that
 * int to composer.R. When R returns true, a renderer is called; otherwise composer.U is called and
 * nothing is rendered. The text comes from PinOverlayKt.localizedString with an empty StringArg
 * array, and it goes to E2EKt.text, PinOverlayKt.emptyStateText or TransientBubbleKt.sectionLabel.
 * Four cases also pass a color read through composer.j. Every path returns Unit.a.
 */
package unnamed;

public final class SwitchingContentLambda implements ThreeArgFunction
{
    /**
     * Fixed for the life of the instance, so one object always takes the same branch. Values 0
     * through 28 have their own case; any other byte, including negatives such as -1, falls to the
     * default branch.
     */
    public final byte opcode;

    /**
     * No range check is made. An opcode outside 0 to 28 is stored as given and selects the default
     * label rather than failing.
     */
    public SwitchingContentLambda(byte n) {
        this.opcode = n;
    }

    // Each opcode renders a different localized text label.
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object value) {
        // Every branch returns this value whether or not a renderer ran, so the result does not
        // show which path was taken.
        Unit unit = Unit.a;
        switch (this.opcode) {
            // Listed first, but a Java switch matches by value, not by position. This branch runs
            // for opcode 29 and above or any negative opcode, and it renders the profile.edit key
            // with the uncolored E2EKt.text call.
            default: {
                // The same two casts open every case. A second argument that is not a Composer
                // throws ClassCastException, and a null or non-Integer third argument fails on the
                // int cast.
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                // Only bits 0 and 4 of the int are tested, and every case repeats this test. For
                // example, 16 gives a first argument of 0 and, since 16 & 0x11 is 16, a second
                // argument of false. 17 gives 1 and true. 0 gives 0 and true, because 0 differs
                // from 16.
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    // This is the uncolored form: the third argument is 0L and the last integer is
                    // 262142. Cases that supply a color pass it third and end with 262138, so the
                    // two values change together when a color is added or removed.
                    E2EKt.text(PinOverlayKt.localizedString("profile.edit", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                // Reached when composer.R returns false. No renderer is called, and the method
                // still returns the unit value.
                composer.U();
                return unit;
            }
            // One of four cases that color their text. This one, 25 and 14 read alertColor from
            // the AppStateData obtained via composer.j(AppStateKey.localAppStateData), while case
            // 17 uses a different source.
            case 27: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    // The cast to AppStateData requires the value returned for localAppStateData
                    // to have that type; otherwise ClassCastException is thrown before any text is
                    // rendered.
                    E2EKt.text(PinOverlayKt.localizedString("app.ok", new StringArg[0]), null, ((AppStateData)composer.j(AppStateKey.localAppStateData)).alertColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                    return unit;
                }
                composer.U();
                return unit;
            }
            // Cases 26, 20, 18 and 0 go through PinOverlayKt.emptyStateText rather than
            // E2EKt.text, each with null as the second argument and 0 as the last.
            case 26: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    PinOverlayKt.emptyStateText(PinOverlayKt.localizedString("profile.noPosts", new StringArg[0]), null, composer, 0);
                    return unit;
                }
                composer.U();
                return unit;
            }
            // Uses the same alertColor source and 262138 ending as cases 27 and 14.
            case 25: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("post.delete", new StringArg[0]), null, ((AppStateData)composer.j(AppStateKey.localAppStateData)).alertColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                    return unit;
                }
                composer.U();
                return unit;
            }
            // Case 28 makes exactly the same call with the same terms.cancel key. Editing the
            // label here leaves opcode 28 unchanged, so both need updating to stay in step.
            case 24: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("terms.cancel", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.U();
                return unit;
            }
            // Cases 23 and 22 differ only in the key, pages.follow versus pages.unfollow. The
            // opcode passed at construction picks between them; this class holds no other state.
            case 23: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("pages.follow", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.U();
                return unit;
            }
            case 22: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("pages.unfollow", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.U();
                return unit;
            }
            // A plain E2EKt.text call with no color; its argument list matches the default branch
            // apart from the key.
            case 21: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("verify.cta", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.U();
                return unit;
            }
            // An empty-state case of the same shape as case 26. pages.empty here and pages.noPosts
            // in case 18 share the pages prefix with cases 19, 22 and 23.
            case 20: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    PinOverlayKt.emptyStateText(PinOverlayKt.localizedString("pages.empty", new StringArg[0]), null, composer, 0);
                    return unit;
                }
                composer.U();
                return unit;
            }
            // Cases 19 and 7 are the only ones using TransientBubbleKt.sectionLabel, which takes
            // just the string, the composer and 0, with no further arguments.
            case 19: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    TransientBubbleKt.sectionLabel(PinOverlayKt.localizedString("pages.mine", new StringArg[0]), composer, 0);
                    return unit;
                }
                composer.U();
                return unit;
            }
            case 18: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    PinOverlayKt.emptyStateText(PinOverlayKt.localizedString("pages.noPosts", new StringArg[0]), null, composer, 0);
                    return unit;
                }
                composer.U();
                return unit;
            }
            // The only case whose color comes from SubscriptionInfo, via
            // composer.j(ProvidedKeys.localSubscriptionInfo). It reads the color field rather than
            // alertColor, and it keeps the 262138 ending of the other colored cases.
            case 17: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("dm.keyCheckLater", new StringArg[0]), null, ((SubscriptionInfo)composer.j(ProvidedKeys.localSubscriptionInfo)).color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                    return unit;
                }
                composer.U();
                return unit;
            }
            // Opcodes 16, 15, 11 and 10 carry the dm.key and dm.safety keys, and all four use the
            // plain form, unlike case 17.
            case 16: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("dm.keyCheckNow", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.U();
                return unit;
            }
            case 15: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("dm.safetyShow", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.U();
                return unit;
            }
            // msg.unsend is the only msg key drawn in alertColor; cases 13 and 12, for msg.copy
            // and msg.reply, use the plain form.
            case 14: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("msg.unsend", new StringArg[0]), null, ((AppStateData)composer.j(AppStateKey.localAppStateData)).alertColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                    return unit;
                }
                composer.U();
                return unit;
            }
            case 13: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("msg.copy", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.U();
                return unit;
            }
            case 12: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("msg.reply", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.U();
                return unit;
            }
            case 11: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("dm.keyAccept", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.U();
                return unit;
            }
            case 10: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("dm.keyCheckMatch", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.U();
                return unit;
            }
            case 9: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("dm.go", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.U();
                return unit;
            }
            // Renders the same dm.close call as case 5, so the two opcodes give identical output.
            case 8: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("dm.close", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.U();
                return unit;
            }
            case 7: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    TransientBubbleKt.sectionLabel(PinOverlayKt.localizedString("dm.startWithFriend", new StringArg[0]), composer, 0);
                    return unit;
                }
                composer.U();
                return unit;
            }
            // Cases 6, 4, 3, 2 and 1 carry the e2e keys, all in the plain uncolored form.
            case 6: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("e2e.linkAskDeny", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.U();
                return unit;
            }
            // Identical to case 8; both render dm.close.
            case 5: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("dm.close", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.U();
                return unit;
            }
            case 4: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("e2e.linkAskShow", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.U();
                return unit;
            }
            case 3: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("e2e.pinForgot", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.U();
                return unit;
            }
            case 2: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("e2e.linkOffer", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.U();
                return unit;
            }
            case 1: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("e2e.pinBack", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.U();
                return unit;
            }
            // Placed after case 1, but case order has no effect here; this duplicates case 24
            // exactly.
            case 28: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    E2EKt.text(PinOverlayKt.localizedString("terms.cancel", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.U();
                return unit;
            }
            // Opcode 0 is the dm.empty label, the fourth emptyStateText case alongside 26, 20 and
            // 18.
            case 0: {
                final Composer composer = (Composer)composerArg;
                final int intValue = (int)value;
                if (composer.R(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    PinOverlayKt.emptyStateText(PinOverlayKt.localizedString("dm.empty", new StringArg[0]), null, composer, 0);
                    return unit;
                }
                composer.U();
                return unit;
            }
        }
    }
}
