/*
 * Packs many small content callbacks into one class. The kind byte fixed at construction chooses
 * which piece of content invoke emits: a translated text label, a menu item pairing an icon with a
 * translated label, a divider, a spacer or nothing. Every branch unboxes the same two arguments
 * and asks the composer whether to run; otherwise it calls skipToGroupEnd, and then it returns
 * Unit.INSTANCE. Two branches build their vector icons on first use and keep them in static fields
 * of other classes, so later calls reuse the same image.
 */
package unnamed;

public final class MenuContentLambda implements ComposableLambda {
    /**
     * Selects the branch in invoke: 0 through 28 each have a case of their own, and every other
     * value, negative bytes included, runs the default branch.
     */
    public final byte kind;

    /**
     * Accepts any byte without a range check; an out-of-range value is not rejected here but falls
     * through to the default branch in invoke.
     */
    public MenuContentLambda(byte kind) {
        this.kind = kind;
    }

    /**
     * Every branch casts obj to Composer and unboxes obj2 as an Integer, so other argument types
     * throw ClassCastException and a null obj2 throws NullPointerException before anything is
     * emitted.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each kind renders one fixed piece of content; the composer decides whether it has to run again.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // The first argument is the lowest bit of changed, and the second is false only
                // when the low two bits are exactly 2: changed = 2 or 6 passes false, while 0, 1
                // or 3 pass true. Every other branch repeats this same test.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Looks up the app.logoutConfirm key and hands the result to displayText with
                    // every other argument at zero, false or null. The same argument list, ending
                    // in 262142, recurs in each text-only branch below.
                    Texts.displayText(Strings.translate("app.logoutConfirm", new FormatArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    // On the skip path nothing is emitted for this branch; the composer is asked
                    // to move past the group instead.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Emits a horizontal divider by passing 0 and the composer; unlike the text
                    // branches, no string lookup happens here.
                    DividerKt.horizontalDivider(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Passes 6 and the composer to drawSpacer; this is the only branch that emits
                    // a spacer.
                    ProvidedKeys.drawSpacer(6, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Texts.displayText(Strings.translate("match.title", new FormatArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Shares its key, match.report, with kind 11: this branch renders it as plain
                    // text, while kind 11 pairs it with an icon in a menu item.
                    Texts.displayText(Strings.translate("match.report", new FormatArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Texts.displayText(Strings.translate("match.reportDetails", new FormatArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Kinds 6 and 7 render the idv.title and idv.legalName keys as plain text
                    // through the same argument list.
                    Texts.displayText(Strings.translate("idv.title", new FormatArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Texts.displayText(Strings.translate("idv.legalName", new FormatArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Builds a menu item from the video icon and the match.callVideo label. The
                    // color comes from the AppState read through
                    // composer.consume(AppStateKey.INSTANCE), with 0 and 4 as the last two
                    // arguments; kinds 9, 10, 16, 17 and 19 follow this same pattern.
                    MenuItems.addMenuItem(VideoIcons.videoIcon(), Strings.translate("match.callVideo", new FormatArg[0]), null, ((AppState) composer.consume(AppStateKey.INSTANCE)).contentColor, composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    MenuItems.addMenuItem(MiscIcons.addFriendIcon(), Strings.translate("match.addFriend", new FormatArg[0]), null, ((AppState) composer.consume(AppStateKey.INSTANCE)).contentColor, composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Uses the same voice icon as kind 16 but the match.callVoice key, whereas
                    // kind 16 looks up call.voice; likewise, kinds 8 and 17 share the video icon
                    // with different keys.
                    MenuItems.addMenuItem(VoiceIcons.voiceIcon(), Strings.translate("match.callVoice", new FormatArg[0]), null, ((AppState) composer.consume(AppStateKey.INSTANCE)).contentColor, composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The one menu item whose color comes from a ThemeColor consumed through
                    // ProvidedKeys.colorKey, instead of the AppState content color used by kinds 8
                    // to 10, 16, 17 and 19.
                    MenuItems.addMenuItem(IconsKt.reportIcon(), Strings.translate("match.report", new FormatArg[0]), null, ((ThemeColor) composer.consume(ProvidedKeys.colorKey)).value, composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Texts.displayText(Strings.translate("match.photo", new FormatArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Texts.displayText(Strings.translate("match.attach", new FormatArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Texts.displayText(Strings.translate("match.placeholder", new FormatArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Renders the e2e.linkAskTitle key as plain text, with the same call shape as
                    // kind 0.
                    Texts.displayText(Strings.translate("e2e.linkAskTitle", new FormatArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    MenuItems.addMenuItem(VoiceIcons.voiceIcon(), Strings.translate("call.voice", new FormatArg[0]), null, ((AppState) composer.consume(AppStateKey.INSTANCE)).contentColor, composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    MenuItems.addMenuItem(VideoIcons.videoIcon(), Strings.translate("call.video", new FormatArg[0]), null, ((AppState) composer.consume(AppStateKey.INSTANCE)).contentColor, composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Passes 0L as the color and 12 as the final argument, instead of a consumed
                    // color and 4; kinds 24 and 27 use this same pair.
                    MenuItems.addMenuItem(ReplyIcons.cancelIcon(), Strings.translate("msg.cancelReply", new FormatArg[0]), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Built once, then cached.
                    ImageVector image = FilesUtils.imageIcon;
                    // The shared field is checked first, so the path below runs only while
                    // FilesUtils.imageIcon is still null; once it is set, later calls go straight
                    // to the menu item.
                    if (image == null) {
                        // Names the image Rounded.Image and passes 24.0f for each of the four size
                        // arguments; every coordinate in the path below falls between 3 and 21 on
                        // both axes.
                        ImageVectorBuilder builder = new ImageVectorBuilder("Rounded.Image", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = VectorKt.defaultFillType;
                        SolidColor fill = new SolidColor(Color.black);
                        PathBuilder path = new PathBuilder((byte) 1);
                        // Traces the outer frame: from (21,19) up to (21,5), curve to (19,3),
                        // across to (5,3), curve to (3,5), down to (3,19), curve to (5,21), across
                        // to (19,21) and curve back to (21,19). The result is a square spanning 3
                        // to 21 on both axes with 2-unit rounded corners.
                        path.moveTo(21.0f, 19.0f);
                        path.verticalLineTo(5.0f);
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        path.horizontalLineTo(5.0f);
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        path.verticalLineToRelative(14.0f);
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        path.horizontalLineToRelative(14.0f);
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.close();
                        // Draws a second closed figure inside the frame. Relative moves take
                        // (8.9,13.98) to (11.0,16.51), then up to (14.1,12.52), over a small curve
                        // and down to (18.41,17.21). The bottom edge then runs left at y = 18.01
                        // to x = 6.02, before the path climbs back through (8.12,14.0) to its
                        // start.
                        path.moveTo(8.9f, 13.98f);
                        path.lineToRelative(2.1f, 2.53f);
                        path.lineToRelative(3.1f, -3.99f);
                        path.curveToRelative(0.2f, -0.26f, 0.6f, -0.26f, 0.8f, 0.01f);
                        path.lineToRelative(3.51f, 4.68f);
                        path.curveToRelative(0.25f, 0.33f, 0.01f, 0.8f, -0.4f, 0.8f);
                        path.horizontalLineTo(6.02f);
                        path.curveToRelative(-0.42f, 0.0f, -0.65f, -0.48f, -0.39f, -0.81f);
                        path.lineTo(8.12f, 14.0f);
                        path.curveToRelative(0.19f, -0.26f, 0.57f, -0.27f, 0.78f, -0.02f);
                        path.close();
                        // Only this one path and its solid black fill are added before build, so
                        // the frame and the inner figure share a single fill.
                        ImageVectorBuilder.addPath(builder, path.nodes, fill);
                        image = builder.build();
                        // Storing the built image in the static field is what lets the null check
                        // above skip the building on later invocations.
                        FilesUtils.imageIcon = image;
                    }
                    // Labels the cached image with the dm.photo key and the AppState content
                    // color, the same argument shape as kind 8.
                    MenuItems.addMenuItem(image, Strings.translate("dm.photo", new FormatArg[0]), null, ((AppState) composer.consume(AppStateKey.INSTANCE)).contentColor, composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Texts.displayText(Strings.translate("dm.safetyTitle", new FormatArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // Emits nothing on either path: when the composer says to execute, the group is
                // left empty; otherwise it is skipped.
                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Texts.displayText(Strings.translate("pages.title", new FormatArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Texts.displayText(Strings.translate("pages.create", new FormatArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Uses the same pages.create key as kind 23, but as a menu item with the pages
                    // icon, the 0L color and 12 as the last argument.
                    MenuItems.addMenuItem(PagesIcons.pagesIcon(), Strings.translate("pages.create", new FormatArg[0]), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Kinds 25 and 26 render the pages.filterAll and pages.filterExpert keys as
                    // plain text.
                    Texts.displayText(Strings.translate("pages.filterAll", new FormatArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Texts.displayText(Strings.translate("pages.filterExpert", new FormatArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Built once, then cached.
                    ImageVector image = MiscIcons.moreHoriz;
                    // Follows the same lazy pattern as kind 19, keyed on MiscIcons.moreHoriz
                    // instead; the path is built only while that field is null.
                    if (image == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Rounded.MoreHoriz", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = VectorKt.defaultFillType;
                        SolidColor fill = new SolidColor(Color.black);
                        // newPathAt starts the path at (6,10). The relative curve reaches (4,12),
                        // and the three reflective curves pass through (6,14) and (8,12) back to
                        // (6,10), tracing a circle of radius 2 centred at (6,12).
                        PathBuilder path = PathBuilders.newPathAt(6.0f, 10.0f);
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                        path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                        path.close();
                        // Repeats the same four curves from (18,10) and then from (12,10), adding
                        // circles centred at (18,12) and (12,12), so the three dots sit 6 units
                        // apart on y = 12.
                        path.moveTo(18.0f, 10.0f);
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                        path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                        path.close();
                        path.moveTo(12.0f, 10.0f);
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                        path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                        path.close();
                        ImageVectorBuilder.addPath(builder, path.nodes, fill);
                        image = builder.build();
                        MiscIcons.moreHoriz = image;
                    }
                    // Labels the three-dot image with the dm.more key, using 0L and 12 like kinds
                    // 18 and 24.
                    MenuItems.addMenuItem(image, Strings.translate("dm.more", new FormatArg[0]), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Kind 28 renders the post.delete key as plain text.
                    Texts.displayText(Strings.translate("post.delete", new FormatArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Covers kind 29 and every byte not matched above, including negative values, and
            // renders the post.share key as plain text.
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Texts.displayText(Strings.translate("post.share", new FormatArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
