/*
 * Implements a three-argument callback whose behaviour is fixed by the kind byte given to the
 * constructor and replayed on every invoke call. Each branch casts the first argument to DmScope
 * or PageScope, the second to s91 and the third to an Integer, then asks composer.R whether to
 * emit content. If R returns true, the branch emits one of four things: a resolved string through
 * EventLogger.text or WhyComposables.hintText, a sized EmptyBox, a fixed text block, or an
 * icon-and-text row. If R returns false, it calls composer.U instead. Every branch returns the
 * same w24.a value, so callers get no per-kind result, and no state is kept between calls beyond
 * the immutable kind field.
 */
package unnamed;

/**
 * The only state is kind, so one instance per kind value can be reused by any number of callers,
 * and nothing from the arguments is retained after invoke returns.
 */
public final class ActionHandler2 implements TriFunction {
    /**
     * Selects the branch in invoke. Values 0 to 28 each have their own case, and every other byte
     * value, negatives included, falls to the default branch that renders call.back.
     */
    public final byte kind;
    /**
     * No range check is done here; an out-of-range kind is only resolved at invoke time, by the
     * default branch.
     */
    public ActionHandler2(byte kind) { this.kind = kind; }

    @Override
    public final Object invoke(Object _scope, Object composerParam, Object changedParam) {
        byte kind = this.kind;
        // Shared starting modifier value. Only branches 14, 15 and 28 build sizes from it.
        final ma2 scope = ma2.b;
        // Returned unchanged by every branch, whether or not anything was emitted.
        w24 instance = w24.a;
        // Both flags stay false throughout, so in cases 14 and 15 the expression cond ? true :
        // flag reduces to cond. This gives the same R test as every other branch.
        boolean fallback = false, fallbackSpacer = false;
        switch (kind) {
            case 0: {
                DmScope dmScope = (DmScope) _scope;
                s91 composer = (s91) composerParam;
                int changed = (Integer) changedParam;
                // getClass on a null scope throws NullPointerException, so a null scope fails here
                // even though this branch never reads the scope otherwise.
                dmScope.getClass();
                // The first argument to R is bit 0 of changed, 0 or 1. The second is (changed &
                // 0x11) != 16, which is false only when bit 4 is set and bit 0 is clear. For
                // changed = 16 it is 16 & 17 = 16, so false; for changed = 17 it is 17, and for
                // changed = 0 it is 0, both true. Every branch passes R this same pair.
                if (composer.R(changed & 1, (changed & 0x11) != 16)) {
                    // Resolved with an empty StringArg array, so no placeholders are filled. Case
                    // 2 resolves the same key and emits identical output.
                    String label = WhyComposables.resolveString("groups.save", new StringArg[0]);
                    // All arguments except the label, the composer and the final 262142 are null,
                    // 0L, 0 or false here. Only cases 3, 15, 16, 27 and 28 pass other values in
                    // these positions.
                    EventLogger.text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    // Taken when R returns false. The label is neither resolved nor passed to
                    // EventLogger.text, but w24.a is still returned.
                    composer.U();
                }
                return instance;
            }
            case 1: {
                DmScope dmScope2 = (DmScope) _scope;
                s91 composer2 = (s91) composerParam;
                int changed2 = (Integer) changedParam;
                dmScope2.getClass();
                if (composer2.R(changed2 & 1, (changed2 & 0x11) != 16)) {
                    // Case 4 resolves the same dm.close key and renders the same output.
                    String label = WhyComposables.resolveString("dm.close", new StringArg[0]);
                    EventLogger.text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.U();
                }
                return instance;
            }
            case 2: {
                DmScope dmScope3 = (DmScope) _scope;
                s91 composer3 = (s91) composerParam;
                int changed3 = (Integer) changedParam;
                dmScope3.getClass();
                if (composer3.R(changed3 & 1, (changed3 & 0x11) != 16)) {
                    String label = WhyComposables.resolveString("groups.save", new StringArg[0]);
                    EventLogger.text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 262142);
                } else {
                    composer3.U();
                }
                return instance;
            }
            case 3: {
                DmScope dmScope4 = (DmScope) _scope;
                s91 composer4 = (s91) composerParam;
                int changed4 = (Integer) changedParam;
                dmScope4.getClass();
                if (composer4.R(changed4 & 1, (changed4 & 0x11) != 16)) {
                    String label = WhyComposables.resolveString("groups.delete", new StringArg[0]);
                    // AppStateData is read through composer4.j with AppStateKey.instance, and the
                    // cast throws ClassCastException if another type is provided. Its userId goes
                    // in the third position, where most label branches pass 0L, and the final
                    // argument changes from 262142 to 262138 alongside it. Kinds 16 and 27 follow
                    // the same pattern with their own keys.
                    long userId = ((AppStateData) composer4.j(AppStateKey.instance)).userId;
                    EventLogger.text(label, null, userId, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262138);
                } else {
                    composer4.U();
                }
                return instance;
            }
            case 4: {
                DmScope dmScope5 = (DmScope) _scope;
                s91 composer5 = (s91) composerParam;
                int changed5 = (Integer) changedParam;
                dmScope5.getClass();
                if (composer5.R(changed5 & 1, (changed5 & 0x11) != 16)) {
                    String label = WhyComposables.resolveString("dm.close", new StringArg[0]);
                    EventLogger.text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                } else {
                    composer5.U();
                }
                return instance;
            }
            case 5: {
                DmScope dmScope6 = (DmScope) _scope;
                s91 composer6 = (s91) composerParam;
                int changed6 = (Integer) changedParam;
                dmScope6.getClass();
                if (composer6.R(changed6 & 1, (changed6 & 0x11) != 16)) {
                    String label = WhyComposables.resolveString("groups.addBtn", new StringArg[0]);
                    EventLogger.text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 262142);
                } else {
                    composer6.U();
                }
                return instance;
            }
            case 6: {
                PageScope pageScope = (PageScope) _scope;
                s91 composer7 = (s91) composerParam;
                int changed7 = (Integer) changedParam;
                pageScope.getClass();
                if (composer7.R(changed7 & 1, (changed7 & 0x11) != 16)) {
                    // Empty-state hint: the resolved text goes through WhyComposables.hintText
                    // instead of EventLogger.text, with a null second argument and 0 as the
                    // trailing int. Cases 13 and 25 do the same with their own keys.
                    WhyComposables.hintText(WhyComposables.resolveString("groups.empty", new StringArg[0]), null, composer7, 0);
                } else {
                    composer7.U();
                }
                return instance;
            }
            case 7: {
                DmScope dmScope7 = (DmScope) _scope;
                s91 composer8 = (s91) composerParam;
                int changed8 = (Integer) changedParam;
                dmScope7.getClass();
                if (composer8.R(changed8 & 1, (changed8 & 0x11) != 16)) {
                    String label = WhyComposables.resolveString("groups.createBtn", new StringArg[0]);
                    EventLogger.text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 262142);
                } else {
                    composer8.U();
                }
                return instance;
            }
            case 8: {
                DmScope dmScope8 = (DmScope) _scope;
                s91 composer9 = (s91) composerParam;
                int changed9 = (Integer) changedParam;
                dmScope8.getClass();
                if (composer9.R(changed9 & 1, (changed9 & 0x11) != 16)) {
                    String label = WhyComposables.resolveString("e2e.pinBack", new StringArg[0]);
                    EventLogger.text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 262142);
                } else {
                    composer9.U();
                }
                return instance;
            }
            case 9: {
                DmScope dmScope9 = (DmScope) _scope;
                s91 composer10 = (s91) composerParam;
                int changed10 = (Integer) changedParam;
                dmScope9.getClass();
                if (composer10.R(changed10 & 1, (changed10 & 0x11) != 16)) {
                    String label = WhyComposables.resolveString("groups.removeMessage", new StringArg[0]);
                    EventLogger.text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 0, 0, 262142);
                } else {
                    composer10.U();
                }
                return instance;
            }
            case 10: {
                DmScope dmScope10 = (DmScope) _scope;
                s91 composer11 = (s91) composerParam;
                int changed11 = (Integer) changedParam;
                dmScope10.getClass();
                if (composer11.R(changed11 & 1, (changed11 & 0x11) != 16)) {
                    String label = WhyComposables.resolveString("e2e.pinBack", new StringArg[0]);
                    EventLogger.text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 262142);
                } else {
                    composer11.U();
                }
                return instance;
            }
            case 11: {
                DmScope dmScope11 = (DmScope) _scope;
                s91 composer12 = (s91) composerParam;
                int changed12 = (Integer) changedParam;
                dmScope11.getClass();
                if (composer12.R(changed12 & 1, (changed12 & 0x11) != 16)) {
                    String label = WhyComposables.resolveString("groups.leave", new StringArg[0]);
                    EventLogger.text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 0, 0, 262142);
                } else {
                    composer12.U();
                }
                return instance;
            }
            case 12: {
                DmScope dmScope12 = (DmScope) _scope;
                s91 composer13 = (s91) composerParam;
                int changed13 = (Integer) changedParam;
                dmScope12.getClass();
                if (composer13.R(changed13 & 1, (changed13 & 0x11) != 16)) {
                    String label = WhyComposables.resolveString("call.groupJoin", new StringArg[0]);
                    EventLogger.text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 262142);
                } else {
                    composer13.U();
                }
                return instance;
            }
            case 13: {
                PageScope pageScope2 = (PageScope) _scope;
                s91 composer14 = (s91) composerParam;
                int changed14 = (Integer) changedParam;
                pageScope2.getClass();
                if (composer14.R(changed14 & 1, (changed14 & 0x11) != 16)) {
                    WhyComposables.hintText(WhyComposables.resolveString("groups.noMessages", new StringArg[0]), null, composer14, 0);
                } else {
                    composer14.U();
                }
                return instance;
            }
            case 14: {
                PageScope pageScope3 = (PageScope) _scope;
                s91 composer15 = (s91) composerParam;
                int changed15 = (Integer) changedParam;
                pageScope3.getClass();
                if (composer15.R(changed15 & 1, (changed15 & 0x11) != 16 ? true : fallbackSpacer)) {
                    // Emits an EmptyBox sized 6.0f from the shared modifier value, with 6 as its
                    // trailing int. No text is produced for this kind.
                    EmptyBox.render(ModifierFactory.size(scope, 6.0f), composer15, 6);
                } else {
                    composer15.U();
                }
                return instance;
            }
            case 15: {
                PageScope pageScope4 = (PageScope) _scope;
                s91 composer16 = (s91) composerParam;
                int changed16 = (Integer) changedParam;
                pageScope4.getClass();
                if (composer16.R(changed16 & 1, (changed16 & 0x11) != 16 ? true : fallback)) {
                    // bodyStyle comes from the TypeScale provided under TypeScaleKey.instance, and
                    // contentColor from the SubscriptionInfo under ProvidedKeys.palette. Both are
                    // read on every emitting call rather than stored in the handler.
                    hw3 style = ((TypeScale) composer16.j(TypeScaleKey.instance)).bodyStyle;
                    long color = ((SubscriptionInfo) composer16.j(ProvidedKeys.palette)).contentColor;
                    // A literal that is not passed through resolveString, so it does not depend on
                    // the resolver. It contains one newline.
                    String message = "Why not? Anything is possible.\nWhy 0.9.0";
                    // The modifier is built inside-out: fillWidth(scope, 1.0f) first, then size(…,
                    // 20.0f) around it. Unlike the label branches, this call passes color third,
                    // the style near the end, 48 as the first trailing int and 131064 as the last.
                    EventLogger.text(message, ModifierFactory.size(SizeModifiers.fillWidth(scope, 1.0f), 20.0f), color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer16, 48, 0, 131064);
                } else {
                    composer16.U();
                }
                return instance;
            }
            case 16: {
                DmScope dmScope13 = (DmScope) _scope;
                s91 composer17 = (s91) composerParam;
                int changed17 = (Integer) changedParam;
                dmScope13.getClass();
                if (composer17.R(changed17 & 1, (changed17 & 0x11) != 16)) {
                    // Same userId-in-third-position pattern as case 3, with 262138 as the final
                    // argument.
                    String label = WhyComposables.resolveString("nav.logout", new StringArg[0]);
                    long userId = ((AppStateData) composer17.j(AppStateKey.instance)).userId;
                    EventLogger.text(label, null, userId, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 262138);
                } else {
                    composer17.U();
                }
                return instance;
            }
            case 17: {
                DmScope dmScope14 = (DmScope) _scope;
                s91 composer18 = (s91) composerParam;
                int changed18 = (Integer) changedParam;
                dmScope14.getClass();
                if (composer18.R(changed18 & 1, (changed18 & 0x11) != 16)) {
                    // Kinds 17, 18 and 23 all resolve terms.cancel and render the same. Likewise
                    // 19 and 20 share match.verifyCta, and 8 and 10 share e2e.pinBack.
                    String label = WhyComposables.resolveString("terms.cancel", new StringArg[0]);
                    EventLogger.text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 0, 0, 262142);
                } else {
                    composer18.U();
                }
                return instance;
            }
            case 18: {
                DmScope dmScope15 = (DmScope) _scope;
                s91 composer19 = (s91) composerParam;
                int changed19 = (Integer) changedParam;
                dmScope15.getClass();
                if (composer19.R(changed19 & 1, (changed19 & 0x11) != 16)) {
                    String label = WhyComposables.resolveString("terms.cancel", new StringArg[0]);
                    EventLogger.text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 0, 0, 262142);
                } else {
                    composer19.U();
                }
                return instance;
            }
            case 19: {
                DmScope dmScope16 = (DmScope) _scope;
                s91 composer20 = (s91) composerParam;
                int changed20 = (Integer) changedParam;
                dmScope16.getClass();
                if (composer20.R(changed20 & 1, (changed20 & 0x11) != 16)) {
                    String label = WhyComposables.resolveString("match.verifyCta", new StringArg[0]);
                    EventLogger.text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer20, 0, 0, 262142);
                } else {
                    composer20.U();
                }
                return instance;
            }
            case 20: {
                DmScope dmScope17 = (DmScope) _scope;
                s91 composer21 = (s91) composerParam;
                int changed21 = (Integer) changedParam;
                dmScope17.getClass();
                if (composer21.R(changed21 & 1, (changed21 & 0x11) != 16)) {
                    String label = WhyComposables.resolveString("match.verifyCta", new StringArg[0]);
                    EventLogger.text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 0, 0, 262142);
                } else {
                    composer21.U();
                }
                return instance;
            }
            case 21: {
                DmScope dmScope18 = (DmScope) _scope;
                s91 composer22 = (s91) composerParam;
                int changed22 = (Integer) changedParam;
                dmScope18.getClass();
                if (composer22.R(changed22 & 1, (changed22 & 0x11) != 16)) {
                    String label = WhyComposables.resolveString("match.openChat", new StringArg[0]);
                    EventLogger.text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 0, 0, 262142);
                } else {
                    composer22.U();
                }
                return instance;
            }
            case 22: {
                DmScope dmScope19 = (DmScope) _scope;
                s91 composer23 = (s91) composerParam;
                int changed23 = (Integer) changedParam;
                dmScope19.getClass();
                if (composer23.R(changed23 & 1, (changed23 & 0x11) != 16)) {
                    String label = WhyComposables.resolveString("match.cancel", new StringArg[0]);
                    EventLogger.text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 0, 0, 262142);
                } else {
                    composer23.U();
                }
                return instance;
            }
            case 23: {
                DmScope dmScope20 = (DmScope) _scope;
                s91 composer24 = (s91) composerParam;
                int changed24 = (Integer) changedParam;
                dmScope20.getClass();
                if (composer24.R(changed24 & 1, (changed24 & 0x11) != 16)) {
                    String label = WhyComposables.resolveString("terms.cancel", new StringArg[0]);
                    EventLogger.text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer24, 0, 0, 262142);
                } else {
                    composer24.U();
                }
                return instance;
            }
            case 24: {
                DmScope dmScope21 = (DmScope) _scope;
                s91 composer25 = (s91) composerParam;
                int changed25 = (Integer) changedParam;
                dmScope21.getClass();
                if (composer25.R(changed25 & 1, (changed25 & 0x11) != 16)) {
                    String label = WhyComposables.resolveString("match.leave", new StringArg[0]);
                    EventLogger.text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer25, 0, 0, 262142);
                } else {
                    composer25.U();
                }
                return instance;
            }
            case 25: {
                PageScope pageScope5 = (PageScope) _scope;
                s91 composer26 = (s91) composerParam;
                int changed26 = (Integer) changedParam;
                pageScope5.getClass();
                if (composer26.R(changed26 & 1, (changed26 & 0x11) != 16)) {
                    WhyComposables.hintText(WhyComposables.resolveString("match.noMessages", new StringArg[0]), null, composer26, 0);
                } else {
                    composer26.U();
                }
                return instance;
            }
            case 26: {
                DmScope dmScope22 = (DmScope) _scope;
                s91 composer27 = (s91) composerParam;
                int changed27 = (Integer) changedParam;
                dmScope22.getClass();
                if (composer27.R(changed27 & 1, (changed27 & 0x11) != 16)) {
                    String label = WhyComposables.resolveString("match.findAnother", new StringArg[0]);
                    EventLogger.text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer27, 0, 0, 262142);
                } else {
                    composer27.U();
                }
                return instance;
            }
            case 27: {
                DmScope dmScope23 = (DmScope) _scope;
                s91 composer28 = (s91) composerParam;
                int changed28 = (Integer) changedParam;
                dmScope23.getClass();
                if (composer28.R(changed28 & 1, (changed28 & 0x11) != 16)) {
                    String label = WhyComposables.resolveString("match.reportSubmit", new StringArg[0]);
                    long userId = ((AppStateData) composer28.j(AppStateKey.instance)).userId;
                    EventLogger.text(label, null, userId, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer28, 0, 0, 262138);
                } else {
                    composer28.U();
                }
                return instance;
            }
            case 28: {
                PageScope pageScope6 = (PageScope) _scope;
                s91 composer29 = (s91) composerParam;
                int changed29 = (Integer) changedParam;
                pageScope6.getClass();
                if (composer29.R(changed29 & 1, (changed29 & 0x11) != 16)) {
                    // The row inputs are all computed before composer29.d0 is called, because the
                    // NodeUpdates.set calls after the node branch consume them. These are the 8.0f
                    // size modifier, the policy from RowPolicies.create with to1.e and
                    // JobKey.centerVertical, the hash of composer29.T and the LocalsMap from
                    // composer29.l().
                    pa2 modifier = ModifierFactory.size(scope, 8.0f);
                    VerticalAlign key = JobKey.centerVertical;
                    RowPolicy content = RowPolicies.create(to1.e, key, composer29, 48);
                    // Long.hashCode folds the 64-bit T into an int as (int)(v ^ (v >>> 32)). For
                    // example, T = 0x100000002 gives 0x100000002 ^ 1 = 0x100000003, which narrows
                    // to 3. That int is boxed and stored through JobKey.applyKeyHash.
                    int h = Long.hashCode(composer29.T);
                    LocalsMap currentRecomposeScope = composer29.l();
                    pa2 modifier2 = NodeHelpers.materialize(composer29, modifier);
                    // Forces a null check on s60.c, throwing NullPointerException before any node
                    // work if it is null.
                    s60.c.getClass();
                    composer29.d0();
                    // The S flag picks between k(NodeConstructors.defaultNode) and m0(). The
                    // NodeUpdates calls below run after either path.
                    if (composer29.S) {
                        composer29.k(NodeConstructors.defaultNode);
                    } else {
                        composer29.m0();
                    }
                    // Policy, locals and key hash are set before NodeUpdates.applyPending, and the
                    // modifier only after it. Keep that split when adding setters.
                    NodeUpdates.set(JobKey.applyPolicy, composer29, content);
                    NodeUpdates.set(JobKey.applyLocals, composer29, currentRecomposeScope);
                    NodeUpdates.set(JobKey.applyKeyHash, composer29, Integer.valueOf(h));
                    NodeUpdates.applyPending(composer29);
                    NodeUpdates.set(JobKey.applyModifier, composer29, modifier2);
                    // The icon is drawn 14.0f square with the tint from the palette provider. The
                    // text below takes contentColor from the same provider, which is why
                    // paletteKey is kept in a local for both lookups.
                    IconAsset icon = NodeHelpers.badgeIcon();
                    LocalKey paletteKey = ProvidedKeys.palette;
                    IconView.draw(icon, null, SizeModifiers.squareSize(scope, 14.0f), ((SubscriptionInfo) composer29.j(paletteKey)).tint, composer29, 432, 0);
                    String label = WhyComposables.resolveString("dm.e2eBadge", new StringArg[0]);
                    // Prepends exactly one space; for example, a resolved label abc becomes "
                    // abc".
                    String badge = " ".concat(label);
                    hw3 style2 = ((TypeScale) composer29.j(TypeScaleKey.instance)).bodyStyle;
                    long color2 = ((SubscriptionInfo) composer29.j(paletteKey)).contentColor;
                    EventLogger.text(badge, null, color2, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, style2, composer29, 0, 0, 131066);
                    // Reached only after the icon and text have been emitted, so both fall between
                    // composer29.d0 and this p(true). The whole sequence is skipped on the U path.
                    composer29.p(true);
                } else {
                    composer29.U();
                }
                return instance;
            }
            default: {
                // Any kind without its own case, such as 29 or -1, lands here, and it must also be
                // given a DmScope.
                DmScope dmScope24 = (DmScope) _scope;
                s91 composer30 = (s91) composerParam;
                int changed30 = (Integer) changedParam;
                dmScope24.getClass();
                if (composer30.R(changed30 & 1, (changed30 & 0x11) != 16)) {
                    String label = WhyComposables.resolveString("call.back", new StringArg[0]);
                    EventLogger.text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer30, 0, 0, 262142);
                } else {
                    composer30.U();
                }
                return instance;
            }
        }
    }
}
