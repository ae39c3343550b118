/*
 * Draws one small composable piece picked by screenId, which is either a text label, an icon
 * button or, for one id, a small layout. invoke takes a UiComposer as obj and an Integer of change
 * flags as obj2. Each branch passes bit 0 of the flags and whether the low two bits differ from 2
 * to shouldExecute, and calls skipCurrentGroup when that returns false. Ids 0 to 28 each pick a
 * fixed piece, and any other id shows the "nav.logout" text. Every path returns Unit.INSTANCE, and
 * every label is looked up through WhyComposables.resolveString with an empty argument array.
 */
package unnamed;

public final class ScreenTitleLambda implements Function2 {
    public final byte screenId;

    public ScreenTitleLambda(byte screenId) {
        this.screenId = screenId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String resolveString;
        // Unit.INSTANCE and the base modifier are fetched once before the switch, and every branch
        // shares them.
        Unit unit = Unit.INSTANCE;
        ModifierCompanion paddingModifier = ModifierCompanion.instance;
        switch (this.screenId) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                final int intValue = ((Integer) obj2).intValue();
                // For example, flags 2 give bit 0 = 0 and (2 & 3) != 2 as false. Flags 3 give bit
                // 0 = 1 and the check as true. shouldExecute decides from these two values.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    resolveString = WhyComposables.resolveString("compose.placeholder", new StringArg[0]);
                    // The text colour comes from the composer's current value for
                    // ProvidedKeys.colorKey and is not fixed.
                    long composeTextPrimary = ((ColorHolder) composer.consume(ProvidedKeys.colorKey)).color;
                    // Symmetric padding of 14 and 9 is wrapped around the base modifier.
                    EventLogger.Text(resolveString, ModifierFactory.paddingSymmetric(paddingModifier, 14.0f, 9.0f), composeTextPrimary, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                } else {
                    composer.skipCurrentGroup();
                }
                return unit;
            case 1:
                final UiComposer composer2 = (UiComposer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Icon button tinted with the fixed accent colour and padded by 14.
                    VectorIcon icon = ReelIcons.post();
                    resolveString = WhyComposables.resolveString("reels.post", new StringArg[0]);
                    long j = ComposeColor.accent;
                    IconButton.draw(icon, resolveString, ModifierFactory.padding(paddingModifier, 14.0f), j, composer2, 3456, 0);
                } else {
                    composer2.skipCurrentGroup();
                }
                return unit;
            case 2:
                final UiComposer composer3 = (UiComposer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    // Close icon tinted with the fixed icon tint and padded by only 6. Case 16
                    // uses the same "dm.close" label but with default padding and tint.
                    VectorIcon icon2 = CloseIcons.close();
                    resolveString = WhyComposables.resolveString("dm.close", new StringArg[0]);
                    long j2 = ComposeColor.iconTint;
                    IconButton.draw(icon2, resolveString, ModifierFactory.padding(paddingModifier, 6.0f), j2, composer3, 3456, 0);
                } else {
                    composer3.skipCurrentGroup();
                }
                return unit;
            case 3:
                final UiComposer composer4 = (UiComposer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute(intValue4 & 1, (intValue4 & 3) != 2)) {
                    // Case 3 gives no content description and passes null where the other cases
                    // pass a resolved label.
                    VectorIcon backgroundImageVector = LayoutRefresher.icon();
                    long j3 = ComposeColor.iconTint;
                    IconButton.draw(backgroundImageVector, null, ModifierFactory.padding(paddingModifier, 17.0f), j3, composer4, 3504, 0);
                } else {
                    composer4.skipCurrentGroup();
                }
                return unit;
            case 4:
                final UiComposer composer5 = (UiComposer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer5.shouldExecute(intValue5 & 1, (intValue5 & 3) != 2)) {
                    // Case 4 builds a layout node by hand. It first computes the measure policy,
                    // the compound key hash, the current locals and the materialized modifier from
                    // the composer.
                    MeasureRule measureRule = ComposableLambdas.measurePolicy(Objects2.arrangement, JobKey.alignment, composer5, 54);
                    int intValue6 = Long.hashCode(composer5.compoundKeyHash);
                    LocalMap obj3 = composer5.currentLocals();
                    UiModifier materializeModifier = Modifiers.materialize(composer5, paddingModifier);
                    composer5.startReusableNode();
                    // During insertion a new layout node is created, and otherwise the existing
                    // node is reused. Either way the setters below then apply to that node.
                    if (composer5.inserting) {
                        composer5.createNode(NodeFactories.layoutNode);
                    } else {
                        composer5.useNode();
                    }
                    // The measure policy, locals and key hash are written through
                    // LayoutRefresher.set before LayoutRefresher.start, and the modifier after it.
                    LayoutRefresher.set(JobKey.setMeasurePolicy, composer5, measureRule);
                    LayoutRefresher.set(JobKey.setLocals, composer5, obj3);
                    LayoutRefresher.set(JobKey.setKeyHash, composer5, Integer.valueOf(intValue6));
                    LayoutRefresher.start(composer5);
                    LayoutRefresher.set(JobKey.setModifier, composer5, materializeModifier);
                    ShapeSpec shape = AppShapes.rounded;
                    LocalKey appStateKey = AppStateKey.current;
                    // Both the surface and the label below read primaryColor from the composer's
                    // current AppStateKey value, so they share one colour.
                    long j4 = ((AppStateData) composer5.consume(appStateKey)).primaryColor;
                    // A tinted surface of size 64 with the rounded app shape is drawn as the
                    // node's first child.
                    Surfaces.drawTinted(SizeModifiers.size(paddingModifier, 64.0f), shape, j4, 0L, 0.0f, ModifierFactory.preset, composer5, 12582918, 120);
                    String resolveString2 = WhyComposables.resolveString("reels.pick", new StringArg[0]);
                    TextStyling textStyle = ((TypeScale) composer5.consume(TypographyKey.current)).bodyStyle;
                    long j5 = ((AppStateData) composer5.consume(appStateKey)).primaryColor;
                    // The label below the surface uses the current typography's body style and a
                    // 12 padding on one side of paddingEach.
                    EventLogger.Text(resolveString2, ModifierFactory.paddingEach(paddingModifier, 0.0f, 12.0f, 0.0f, 0.0f, 13), j5, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer5, 48, 0, 131064);
                    // end(true) closes the node opened by startReusableNode. It is reached only on
                    // the drawing path, since the skip path returns before any node is started.
                    composer5.end(true);
                    return unit;
                }
                composer5.skipCurrentGroup();
                return unit;
            case 5:
                UiComposer composer6 = (UiComposer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                // Case 5 draws nothing even when shouldExecute returns true. It only skips the
                // group when told to.
                if (!composer6.shouldExecute(intValue7 & 1, (intValue7 & 3) != 2)) {
                    composer6.skipCurrentGroup();
                }
                return unit;
            case 6:
                UiComposer composer7 = (UiComposer) obj;
                int changedFlags = ((Integer) obj2).intValue();
                if (composer7.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    // Plain text with every optional argument left at its default and no modifier.
                    // Cases 7, 11, 12, 14, 15, 17 and 20 to 23 follow the same pattern with other
                    // labels.
                    EventLogger.Text(WhyComposables.resolveString("aud.title", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 262142);
                } else {
                    composer7.skipCurrentGroup();
                }
                return unit;
            case 7:
                UiComposer composer8 = (UiComposer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                if (composer8.shouldExecute(intValue8 & 1, (intValue8 & 3) != 2)) {
                    EventLogger.Text(WhyComposables.resolveString("comment.title", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 262142);
                } else {
                    composer8.skipCurrentGroup();
                }
                return unit;
            case 8:
                UiComposer composer9 = (UiComposer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                if (composer9.shouldExecute(intValue9 & 1, (intValue9 & 3) != 2)) {
                    // Icon button with default modifier and tint. Cases 9, 10, 16, 18 and 24 to 26
                    // repeat this shape with other icons and labels.
                    IconButton.draw(CloseIcons.close(), WhyComposables.resolveString("comment.cancel", new StringArg[0]), null, 0L, composer9, 0, 12);
                } else {
                    composer9.skipCurrentGroup();
                }
                return unit;
            case 9:
                UiComposer composer10 = (UiComposer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                if (composer10.shouldExecute(intValue10 & 1, (intValue10 & 3) != 2)) {
                    IconButton.draw(NavIcons.arrowBack(), WhyComposables.resolveString("share.back", new StringArg[0]), null, 0L, composer10, 0, 12);
                } else {
                    composer10.skipCurrentGroup();
                }
                return unit;
            case 10:
                UiComposer composer11 = (UiComposer) obj;
                int intValue11 = ((Integer) obj2).intValue();
                if (composer11.shouldExecute(intValue11 & 1, (intValue11 & 3) != 2)) {
                    // Case 10 and case 26 share the "groups.manageTitle" label but draw different
                    // icons, from ManageIcons and GroupIcons.
                    IconButton.draw(ManageIcons.manage(), WhyComposables.resolveString("groups.manageTitle", new StringArg[0]), null, 0L, composer11, 0, 12);
                } else {
                    composer11.skipCurrentGroup();
                }
                return unit;
            case 11:
                UiComposer composer12 = (UiComposer) obj;
                int intValue12 = ((Integer) obj2).intValue();
                if (composer12.shouldExecute(intValue12 & 1, (intValue12 & 3) != 2)) {
                    EventLogger.Text(WhyComposables.resolveString("groups.permissions", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 0, 0, 262142);
                } else {
                    composer12.skipCurrentGroup();
                }
                return unit;
            case 12:
                UiComposer composer13 = (UiComposer) obj;
                int intValue13 = ((Integer) obj2).intValue();
                if (composer13.shouldExecute(intValue13 & 1, (intValue13 & 3) != 2)) {
                    EventLogger.Text(WhyComposables.resolveString("groups.makeOwner", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 262142);
                } else {
                    composer13.skipCurrentGroup();
                }
                return unit;
            case 13:
                UiComposer composer14 = (UiComposer) obj;
                int intValue14 = ((Integer) obj2).intValue();
                if (composer14.shouldExecute(intValue14 & 1, (intValue14 & 3) != 2)) {
                    // Case 13 is the only text here coloured with dangerColor from the composer's
                    // AppStateKey value.
                    EventLogger.Text(WhyComposables.resolveString("groups.remove", new StringArg[0]), null, ((AppStateData) composer14.consume(AppStateKey.current)).dangerColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 0, 0, 262138);
                } else {
                    composer14.skipCurrentGroup();
                }
                return unit;
            case 14:
                UiComposer composer15 = (UiComposer) obj;
                int intValue15 = ((Integer) obj2).intValue();
                if (composer15.shouldExecute(intValue15 & 1, (intValue15 & 3) != 2)) {
                    EventLogger.Text(WhyComposables.resolveString("groups.name", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 0, 0, 262142);
                } else {
                    composer15.skipCurrentGroup();
                }
                return unit;
            case 15:
                UiComposer composer16 = (UiComposer) obj;
                int intValue16 = ((Integer) obj2).intValue();
                if (composer16.shouldExecute(intValue16 & 1, (intValue16 & 3) != 2)) {
                    // Cases 15 and 22 draw the same "groups.description" text, just as cases 14
                    // and 21 share "groups.name".
                    EventLogger.Text(WhyComposables.resolveString("groups.description", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 0, 0, 262142);
                } else {
                    composer16.skipCurrentGroup();
                }
                return unit;
            case 16:
                UiComposer composer17 = (UiComposer) obj;
                int intValue17 = ((Integer) obj2).intValue();
                if (composer17.shouldExecute(intValue17 & 1, (intValue17 & 3) != 2)) {
                    IconButton.draw(CloseIcons.close(), WhyComposables.resolveString("dm.close", new StringArg[0]), null, 0L, composer17, 0, 12);
                } else {
                    composer17.skipCurrentGroup();
                }
                return unit;
            case 17:
                UiComposer composer18 = (UiComposer) obj;
                int intValue18 = ((Integer) obj2).intValue();
                if (composer18.shouldExecute(intValue18 & 1, (intValue18 & 3) != 2)) {
                    EventLogger.Text(WhyComposables.resolveString("groups.title", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 0, 0, 262142);
                } else {
                    composer18.skipCurrentGroup();
                }
                return unit;
            case 18:
                UiComposer composer19 = (UiComposer) obj;
                int intValue19 = ((Integer) obj2).intValue();
                if (composer19.shouldExecute(intValue19 & 1, (intValue19 & 3) != 2)) {
                    // The add icon uses the "groups.create" label, which case 20 also shows as
                    // plain text.
                    IconButton.draw(AddIcons.add(), WhyComposables.resolveString("groups.create", new StringArg[0]), null, 0L, composer19, 0, 12);
                } else {
                    composer19.skipCurrentGroup();
                }
                return unit;
            case 19:
                final UiComposer composer20 = (UiComposer) obj;
                int intValue20 = ((Integer) obj2).intValue();
                if (composer20.shouldExecute(intValue20 & 1, (intValue20 & 3) != 2)) {
                    // Send icon with no content description, padded by 10 and tinted with the
                    // composer's primaryColor.
                    VectorIcon icon3 = SendIcons.send();
                    long j6 = ((AppStateData) composer20.consume(AppStateKey.current)).primaryColor;
                    IconButton.draw(icon3, null, ModifierFactory.padding(paddingModifier, 10.0f), j6, composer20, 432, 0);
                } else {
                    composer20.skipCurrentGroup();
                }
                return unit;
            case 20:
                UiComposer composer21 = (UiComposer) obj;
                int intValue21 = ((Integer) obj2).intValue();
                if (composer21.shouldExecute(intValue21 & 1, (intValue21 & 3) != 2)) {
                    EventLogger.Text(WhyComposables.resolveString("groups.create", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 0, 0, 262142);
                } else {
                    composer21.skipCurrentGroup();
                }
                return unit;
            case 21:
                UiComposer composer22 = (UiComposer) obj;
                int intValue22 = ((Integer) obj2).intValue();
                if (composer22.shouldExecute(intValue22 & 1, (intValue22 & 3) != 2)) {
                    EventLogger.Text(WhyComposables.resolveString("groups.name", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 0, 0, 262142);
                } else {
                    composer22.skipCurrentGroup();
                }
                return unit;
            case 22:
                UiComposer composer23 = (UiComposer) obj;
                int intValue23 = ((Integer) obj2).intValue();
                if (composer23.shouldExecute(intValue23 & 1, (intValue23 & 3) != 2)) {
                    EventLogger.Text(WhyComposables.resolveString("groups.description", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 0, 0, 262142);
                } else {
                    composer23.skipCurrentGroup();
                }
                return unit;
            case 23:
                UiComposer composer24 = (UiComposer) obj;
                int intValue24 = ((Integer) obj2).intValue();
                if (composer24.shouldExecute(intValue24 & 1, (intValue24 & 3) != 2)) {
                    EventLogger.Text(WhyComposables.resolveString("groups.removeMessageConfirm", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer24, 0, 0, 262142);
                } else {
                    composer24.skipCurrentGroup();
                }
                return unit;
            case 24:
                UiComposer composer25 = (UiComposer) obj;
                int intValue25 = ((Integer) obj2).intValue();
                if (composer25.shouldExecute(intValue25 & 1, (intValue25 & 3) != 2)) {
                    IconButton.draw(NavIcons.call(), WhyComposables.resolveString("call.voice", new StringArg[0]), null, 0L, composer25, 0, 12);
                } else {
                    composer25.skipCurrentGroup();
                }
                return unit;
            case 25:
                UiComposer composer26 = (UiComposer) obj;
                int intValue26 = ((Integer) obj2).intValue();
                if (composer26.shouldExecute(intValue26 & 1, (intValue26 & 3) != 2)) {
                    IconButton.draw(VideoIcons.videoCall(), WhyComposables.resolveString("call.video", new StringArg[0]), null, 0L, composer26, 0, 12);
                } else {
                    composer26.skipCurrentGroup();
                }
                return unit;
            case 26:
                UiComposer composer27 = (UiComposer) obj;
                int intValue27 = ((Integer) obj2).intValue();
                if (composer27.shouldExecute(intValue27 & 1, (intValue27 & 3) != 2)) {
                    IconButton.draw(GroupIcons.manage(), WhyComposables.resolveString("groups.manageTitle", new StringArg[0]), null, 0L, composer27, 0, 12);
                } else {
                    composer27.skipCurrentGroup();
                }
                return unit;
            case 27:
                UiComposer composer28 = (UiComposer) obj;
                int intValue28 = ((Integer) obj2).intValue();
                if (composer28.shouldExecute(intValue28 & 1, (intValue28 & 3) != 2)) {
                    // Placeholder text drawn with the same default arguments as the other plain
                    // labels.
                    EventLogger.Text(WhyComposables.resolveString("groups.placeholder", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer28, 0, 0, 262142);
                } else {
                    composer28.skipCurrentGroup();
                }
                return unit;
            case 28:
                UiComposer composer29 = (UiComposer) obj;
                int intValue29 = ((Integer) obj2).intValue();
                if (!composer29.shouldExecute(intValue29 & 1, (intValue29 & 3) != 2)) {
                    composer29.skipCurrentGroup();
                    return unit;
                }
                // Case 28 draws an indicator instead of text or an icon, and passes null in the
                // last position.
                WhyComposables.Indicator(0, 3, 0L, composer29, null);
                return unit;
            default:
                UiComposer composer30 = (UiComposer) obj;
                int intValue30 = ((Integer) obj2).intValue();
                if (composer30.shouldExecute(intValue30 & 1, (intValue30 & 3) != 2)) {
                    // Reached for any screenId above 28 or below 0, and always shows the logout
                    // label.
                    resolveString = WhyComposables.resolveString("nav.logout", new StringArg[0]);
                    EventLogger.Text(resolveString, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer30, 0, 0, 262142);
                } else {
                    composer30.skipCurrentGroup();
                }
                return unit;
        }
    }
}
