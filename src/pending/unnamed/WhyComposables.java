/*
 * Builds the app's shared UI pieces on a Compose-style composer: an avatar with a letter fallback,
 * a count badge, buttons, labels, an offline/retry screen, a text field and a password field, a
 * title and a tagline. It also holds helpers for coroutines, string lookup, error messages and
 * relative times. Every draw method opens a restart group and folds per-parameter change bits into
 * a dirty mask. It then either composes its content or skips to the group end, closes the group
 * and, when a restart scope comes back, attaches a listener object holding the same arguments.
 * drawAsyncContent pairs with rememberAsyncState: the latter remembers an ErrorState and launches
 * its loader, and the former draws that state's value, its error or a spinner. Every string shown
 * goes through AppContainer's string table via L or getString.
 */
package unnamed;

import android.content.Context;
import android.icu.text.RelativeDateTimeFormatter;
import android.icu.util.ULocale;

import com.whyoke.WhyApp;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

/**
 * Holds only static members; being abstract it cannot be instantiated directly and acts as a
 * namespace for the composables and helpers below.
 */
public abstract class WhyComposables {
    /**
     * Shared two-stop gradient used as the count badge's fill; it is built once at class load, so
     * every badge uses the same brush object instead of a new one per recomposition.
     */
    public static final GradientBrush gradientBrush = new GradientBrush(0L, 9187343241974906880L, ListUtils.toList(new ComposeColor[]{new ComposeColor(SnackbarPresenter.fromArgb(4294924926L)), new ComposeColor(SnackbarPresenter.fromArgb(4292943176L))}));
    /**
     * Text style for the badge number (white, extra bold, built with sp(10) and sp(12));
     * drawCountBadge passes it whole to drawText, so changing it changes every badge.
     */
    public static final TextStyle defaultTextStyle = new TextStyle(ComposeColor.White, UnitUtils.sp(10), FontWeight.ExtraBold, null, 0L, 3, UnitUtils.sp(12), new PlatformStyle(), 16089080);

    /**
     * Draws a square avatar of the given size, clipped to a circle or rounded corners, showing the
     * cached remote image for imageKey or, when none is cached, the first letter of name on a
     * gradient. rounded is optional: bit 8 of defaultFlags means it was left out and falls back to
     * false. changedFlags holds three change bits per parameter above the lowest bit: slot value 1
     * means same, 2 different, 3 static.
     */
    public static final void drawAvatar(String imageKey, String name, float size, boolean rounded, ComposerImpl composer, int changedFlags, int defaultFlags) {
        // The integer key identifies this call site; the restart group opened here is closed by
        // endRestartGroup at the bottom on every path.
        composer.startRestartGroup(1103848354);
        int dirty;
        // When imageKey's slot (mask 6) is still undetermined, the composer compares it: 4 marks
        // it different, 2 the same. name gets the same treatment at 0x30; size is never compared
        // here, so its bits come only from changedFlags.
        if ((changedFlags & 6) == 0) {
            dirty = (composer.changed(imageKey) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composer.changed(name) ? 32 : 16;
        }
        int roundedDefault = defaultFlags & 8;
        if (roundedDefault != 0) {
            // A defaulted rounded fills its slot with 0xc00 (slot value 3), which the skip test
            // below reads as unchanged.
            dirty |= 0xc00;
        } else if ((changedFlags & 0xc00) == 0) {
            dirty |= composer.changed(rounded) ? 2048 : 1024;
        }
        // Mask 0x493 keeps the lowest bit plus the 'same' bit of all four slots; only when the
        // result equals 1170 (0x492) may the body be skipped. Example: imageKey same (2), name
        // same (16), size marked same in changedFlags (128), rounded defaulted (0xc00) gives 0x492
        // after masking, so the composer may skip.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            if (roundedDefault != 0) {
                // Defaults are applied only on the executing path; on the skip path the passed
                // value is kept and handed to the listener as is.
                rounded = false;
            }
            RoundedCornerShape shape;
            if (rounded) {
                // The corner radius is a quarter of the size, e.g. size 40 gives radius 10.
                shape = Shapes.rounded(size / 4.0F);
            } else {
                shape = Shapes.CIRCLE;
            }
            WhyApp app = WhyApp.instance;
            // A null result means no cached URL for imageKey and selects the letter fallback
            // below.
            String imageUrl = AppContainer.get().getAvatarCache().lookup(imageKey);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            if (imageUrl != null) {
                // Each branch opens its own replaceable group with a distinct key so the composer
                // can tell the image layout from the letter layout when the cache result flips
                // between recompositions.
                composer.startReplaceableGroup(-1818047481);
                // dirty & 0x70 forwards name's change bits into the second slot of
                // RemoteImage.show, the slot where name is passed.
                RemoteImage.show(imageUrl, name, ClipUtils.clip(ModifierHelpers.size(companion, size), shape), ContentScales.CROP, composer, dirty & 0x70 | 0x180000);
                composer.endGroup(false);
            } else {
                // No image: show the first letter of the name on a gradient
                composer.startReplaceableGroup(-1817907020);
                Modifier clipped = ClipUtils.clip(ModifierHelpers.size(companion, size), shape);
                ComposeColor[] colors = new ComposeColor[2];
                // Both gradient stops come from fixed values passed through fromArgb; the brush
                // and its color list are rebuilt on each execution of this branch, unlike the
                // shared badge brush.
                long firstColor = SnackbarPresenter.fromArgb(4286331629L);
                colors[0] = new ComposeColor(firstColor);
                long secondColor = SnackbarPresenter.fromArgb(4289170426L);
                colors[1] = new ComposeColor(secondColor);
                List colorList = ListUtils.toList(colors);
                // The background is added after the clip, so the gradient fills only the clipped
                // circle or rounded square.
                Modifier background = MaterialUtils.background(clipped, new GradientBrush(0L, 9187343241974906880L, colorList));
                NodeFactoryMeasure boxPolicy = BoxPolicies.boxPolicy(ComposeConstants.CENTER, false);
                // The compound key hash, the current locals and the materialized modifier are read
                // before the node starts because they describe this call's position; they are
                // written into the node right after.
                int hashCode = Long.hashCode(composer.compoundKeyHash);
                PersistentCompositionLocalMap currentCompositionLocalScope = composer.currentCompositionLocalScope();
                Modifier genericMaterialize = ModifierComposer.genericMaterialize(composer, background);
                // startReusableNode and the later endGroup(true) bracket the layout node: while
                // the composer is inserting a new LayoutNode is created, otherwise the existing
                // node at this position is reused.
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(NodeConstructors.LAYOUT_NODE);
                } else {
                    composer.useNode();
                }
                // Measure policy, locals, hash and modifier are written into the node in this
                // order, with flush placed between the hash write and the modifier write.
                LayoutRefresher.set(ComposeConstants.SET_MEASURE_POLICY, composer, boxPolicy);
                LayoutRefresher.set(ComposeConstants.SET_LOCAL_MAP, composer, currentCompositionLocalScope);
                Integer boxedHash = hashCode;
                LayoutRefresher.set(ComposeConstants.SET_HASH, composer, boxedHash);
                LayoutRefresher.flush(composer);
                LayoutRefresher.set(ComposeConstants.SET_MODIFIER, composer, genericMaterialize);
                // Trims name, takes at most one character and uppercases it with Locale.ROOT so
                // the letter does not depend on the device locale. Example: "  zed" gives "Z"; a
                // blank name gives an empty string and only the gradient is drawn.
                String upperCase = StringChecks.take(1, StringsKt.trim((CharSequence) name).toString()).toUpperCase(Locale.ROOT);
                long textColor = ComposeColor.White;
                FontWeight weight = FontWeight.Bold;
                // The letter size scales with the avatar at 0.42 × size, e.g. size 40 gives 16.8.
                EventLogger.drawText(upperCase, null, textColor, UnitUtils.textUnit(0.42F * size, 4294967296L), null, weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1573248, 0, 262058);
                // endGroup(true) closes the layout node and endGroup(false) then closes this
                // branch's replaceable group; the order must mirror the starts above.
                composer.endGroup(true);
                composer.endGroup(false);
            }
        } else {
            // Nothing relevant changed: the composer keeps this group's previous output without
            // running the body.
            composer.skipToGroupEnd();
        }
        // When a restart scope comes back, its listener receives the current arguments and flags;
        // rounded is the value after any defaulting.
        RequestState endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.listener = new LabeledBadgeUpdate(imageKey, name, size, rounded, changedFlags, defaultFlags);
        }
    }

    /**
     * Draws a small circular badge showing count, or nothing when count is zero or negative.
     * borderColor is optional (defaultFlags bit 2) and then falls back to ComposeColor.Outline.
     */
    public static final void drawCountBadge(int count, long borderColor, ComposerImpl composer, int changedFlags, int defaultFlags) {
        composer.startRestartGroup(2059322476);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = changedFlags | (composer.changed(count) ? 4 : 2);
        } else {
            dirty = changedFlags;
        }
        int colorDefault = defaultFlags & 2;
        if (colorDefault != 0) {
            dirty |= 0x30;
        } else if ((changedFlags & 0x30) == 0) {
            dirty |= composer.changed(borderColor) ? 32 : 16;
        }
        RequestState endRestartGroup;
        CountBadgeUpdate update;
        // Mask 0x13 keeps the lowest bit and the 'same' bits of count and borderColor; 18 means
        // both unchanged. Example: count same (2) and borderColor defaulted (0x30) give 0x32, and
        // 0x32 & 0x13 = 18, so the body may be skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            if (colorDefault != 0) {
                borderColor = ComposeColor.Outline;
            }
            // Zero or negative counts emit no node. Because the return bypasses the close at the
            // bottom, the restart group must be ended and its listener set right here.
            if (count <= 0) {
                endRestartGroup = composer.endRestartGroup();
                if (endRestartGroup != null) {
                    // The trailing byte is 0 here and 1 in the listener at the bottom; both
                    // listeners carry the same count, color and flags.
                    update = new CountBadgeUpdate(count, borderColor, changedFlags, defaultFlags, (byte) 0);
                    endRestartGroup.listener = update;
                    return;
                }
                return;
            }
            RoundedCornerShape circle = Shapes.CIRCLE;
            // Built in reading order from the companion: a 2-unit border in borderColor on the
            // circle, a 2-unit gap, the circle clip, the shared gradient, a 17×17 minimum size and
            // 4 units of horizontal padding around the text. The gradient comes after the gap, so
            // it sits inside the border ring with space between them.
            Modifier sized = ComposeUtils.paddingSymmetric(ModifierHelpers.minSize(MaterialUtils.background(ClipUtils.clip(ComposeUtils.padding(UiParts.border(ModifierCompanion.INSTANCE, 2.0F, borderColor, circle), 2.0F), circle), gradientBrush), 17.0F, 17.0F), 4.0F, 0.0F, 2);
            NodeFactoryMeasure boxPolicy = BoxPolicies.boxPolicy(ComposeConstants.CENTER, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            PersistentCompositionLocalMap currentCompositionLocalScope = composer.currentCompositionLocalScope();
            Modifier genericMaterialize = ModifierComposer.genericMaterialize(composer, sized);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeConstructors.LAYOUT_NODE);
            } else {
                composer.useNode();
            }
            LayoutRefresher.set(ComposeConstants.SET_MEASURE_POLICY, composer, boxPolicy);
            LayoutRefresher.set(ComposeConstants.SET_LOCAL_MAP, composer, currentCompositionLocalScope);
            Integer boxedHash = hashCode;
            LayoutRefresher.set(ComposeConstants.SET_HASH, composer, boxedHash);
            LayoutRefresher.flush(composer);
            LayoutRefresher.set(ComposeConstants.SET_MODIFIER, composer, genericMaterialize);
            // Counts above 99 collapse to "99+", which bounds the badge width; color, weight and
            // size come from defaultTextStyle.
            EventLogger.drawText(count > 99 ? "99+" : String.valueOf(count), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 1, 0, defaultTextStyle, composer, 0, 12607488, 114686);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        update = new CountBadgeUpdate(count, borderColor, changedFlags, defaultFlags, (byte) 1);
        endRestartGroup.listener = update;
    }

    /**
     * Full-width button 52 units tall with 26-unit corners (half the height), whose content lambda
     * receives label and loading. enabled is optional (defaultFlags bit 8) and defaults to true.
     */
    public static final void drawActionButton(String label, boolean loading, Modifier modifier, boolean enabled, ActionCallback onClick, ComposerImpl composer, int changedFlags, int defaultFlags) {
        composer.startRestartGroup(-123021336);
        // label's slot is compared every time, whatever changedFlags already says about it.
        int dirty = (composer.changed(label) ? 4 : 2) | changedFlags;
        if ((changedFlags & 0x30) == 0) {
            dirty |= composer.changed(loading) ? 32 : 16;
        }
        // 0x180 fills modifier's slot (bits 7–8) with value 3, so the skip test reads it as
        // unchanged without comparing it.
        int dirtyWithModifier = dirty | 0x180;
        int enabledDefault = defaultFlags & 8;
        int dirtyAll;
        if (enabledDefault != 0) {
            // A defaulted enabled sets its own slot (0xc00) together with modifier's 0x180, giving
            // 0xd80.
            dirtyAll = dirty | 0xd80;
        } else {
            dirtyAll = dirtyWithModifier | (composer.changed(enabled) ? 2048 : 1024);
        }
        if ((changedFlags & 0x6000) == 0) {
            // onClick is compared by instance because it is a callback object; 16384 marks it
            // different, 8192 the same.
            dirtyAll |= composer.changedInstance(onClick) ? 16384 : 8192;
        }
        Modifier modifier2;
        // Mask 0x2493 keeps the lowest bit and the 'same' bits of all five slots; 9362 (0x2492)
        // means every argument is unchanged.
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x2493) != 9362)) {
            if (enabledDefault != 0) {
                enabled = true;
            }
            // The button only accepts clicks while enabled and not loading, so a running action
            // cannot be started twice from this button.
            boolean clickable = enabled && !loading;
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // dirtyAll >> 12 & 0xe moves onClick's slot (bits 13–15) into slot 0, matching
            // onClick's position as the button's first parameter.
            MaterialUtils.button(onClick, ModifierHelpers.height(ModifierHelpers.fillMaxWidth(companion, 1.0F), 52.0F), clickable, Shapes.rounded(26.0F), null, null, null, null, ComposableLambdas.composableLambda(-827996680, new SheetContent(label, loading), composer), composer, dirtyAll >> 12 & 0xe | 0x30000000, 496);
            // After an executing pass the listener records the companion modifier rather than the
            // passed one.
            modifier2 = companion;
        } else {
            composer.skipToGroupEnd();
            modifier2 = modifier;
        }
        RequestState endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.listener = new SheetUpdate(label, loading, modifier2, enabled, onClick, changedFlags, defaultFlags);
        }
    }

    /**
     * Shows text centered in a full-width box padded by 40, in the palette's primary color. The
     * modifier slot is filled with 0x30 (static) and never compared.
     */
    public static final void drawCenteredLabel(String text, Modifier modifier, ComposerImpl composer, int changedFlags) {
        composer.startRestartGroup(2142818375);
        int dirty = changedFlags | (composer.changed(text) ? 4 : 2) | 0x30;
        Modifier modifier3;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier height = ComposeUtils.padding(ModifierHelpers.fillMaxWidth(companion, 1.0F), 40.0F);
            NodeFactoryMeasure boxPolicy = BoxPolicies.boxPolicy(ComposeConstants.CENTER, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            PersistentCompositionLocalMap currentCompositionLocalScope = composer.currentCompositionLocalScope();
            Modifier genericMaterialize = ModifierComposer.genericMaterialize(composer, height);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeConstructors.LAYOUT_NODE);
            } else {
                composer.useNode();
            }
            LayoutRefresher.set(ComposeConstants.SET_MEASURE_POLICY, composer, boxPolicy);
            LayoutRefresher.set(ComposeConstants.SET_LOCAL_MAP, composer, currentCompositionLocalScope);
            Integer boxedHash = hashCode;
            LayoutRefresher.set(ComposeConstants.SET_HASH, composer, boxedHash);
            LayoutRefresher.flush(composer);
            LayoutRefresher.set(ComposeConstants.SET_MODIFIER, composer, genericMaterialize);
            // dirty & 0xe passes text's change bits into drawText's first slot so drawText sees
            // the same change state for the text.
            EventLogger.drawText(text, null, ((ComposeColorHolder) composer.consume(ProvidedKeys.PALETTE)).primary, 0L, null, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, null, composer, dirty & 0xe, 0, 261114);
            composer.endGroup(true);
            modifier3 = companion;
        } else {
            composer.skipToGroupEnd();
            modifier3 = modifier;
        }
        RequestState endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.listener = new CenteredLabelUpdate(text, modifier3, changedFlags, (byte) 0);
        }
    }

    /**
     * Full-size centered column with a cloud-off icon, the message and a retry button wired to
     * onRetry. drawAsyncContent calls it for its error state and passes its own folded bits as
     * changedFlags.
     */
    public static final void drawOfflineState(String text, Modifier modifier, ActionCallback onRetry, ComposerImpl composer, int changedFlags) {
        composer.startRestartGroup(-1144306290);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        // onRetry is compared by instance; 256 marks it different, 128 the same.
        int dirtyAll = (changedFlags & 0x180) == 0 ? dirty | (composer.changedInstance(onRetry) ? 256 : 128) : dirty;
        // Mask 0x93 keeps the lowest bit and the 'same' bits of text, modifier and onRetry; 146
        // (0x92) means all three unchanged.
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x93) != 146)) {
            // The caller's modifier comes first, then FILL_MAX_SIZE, then 32 units of padding, so
            // the column fills the area the caller grants and keeps its content off the edges.
            Modifier height = ComposeUtils.padding(modifier.then(ModifierHelpers.FILL_MAX_SIZE), 32.0F);
            HorizontalAlignment alignment = ComposeConstants.CENTER_HORIZONTALLY;
            // Center arrangement with center-horizontal alignment places icon, text and button in
            // the middle of the area in both directions.
            ColumnPolicy columnPolicy = ColumnPolicies.columnPolicy(Arrangements.CENTER, alignment, composer, 54);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            PersistentCompositionLocalMap currentCompositionLocalScope = composer.currentCompositionLocalScope();
            Modifier genericMaterialize = ModifierComposer.genericMaterialize(composer, height);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeConstructors.LAYOUT_NODE);
            } else {
                composer.useNode();
            }
            LayoutRefresher.set(ComposeConstants.SET_MEASURE_POLICY, composer, columnPolicy);
            LayoutRefresher.set(ComposeConstants.SET_LOCAL_MAP, composer, currentCompositionLocalScope);
            Integer boxedHash = hashCode;
            LayoutRefresher.set(ComposeConstants.SET_HASH, composer, boxedHash);
            LayoutRefresher.flush(composer);
            LayoutRefresher.set(ComposeConstants.SET_MODIFIER, composer, genericMaterialize);
            // The vector is built on first use and stored in the static IconCache.cloudOffIcon;
            // later compositions find it there and skip the path building.
            ImageVector imageVector = IconCache.cloudOffIcon;
            if (imageVector == null) {
                // A 24×24 viewport named "Rounded.CloudOff"; the commands below draw three closed
                // subpaths, each ended by close(), filled with solid black.
                ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Rounded.CloudOff", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = IconDefaults.fillType;
                SolidColor solidColor = new SolidColor(ComposeColor.Black);
                PathBuilder pathBuilder = HashCombiner.pathBuilder(24.0F, 15.0F);
                pathBuilder.curveToRel(0.0F, -2.64F, -2.05F, -4.78F, -4.65F, -4.96F);
                pathBuilder.curveTo(18.67F, 6.59F, 15.64F, 4.0F, 12.0F, 4.0F);
                pathBuilder.curveToRel(-1.33F, 0.0F, -2.57F, 0.36F, -3.65F, 0.97F);
                pathBuilder.lineToRel(1.49F, 1.49F);
                pathBuilder.curveTo(10.51F, 6.17F, 11.23F, 6.0F, 12.0F, 6.0F);
                pathBuilder.curveToRel(3.04F, 0.0F, 5.5F, 2.46F, 5.5F, 5.5F);
                pathBuilder.verticalLineToRel(0.5F);
                pathBuilder.horizontalLineTo(19.0F);
                pathBuilder.curveToRel(1.66F, 0.0F, 3.0F, 1.34F, 3.0F, 3.0F);
                pathBuilder.curveToRel(0.0F, 0.99F, -0.48F, 1.85F, -1.21F, 2.4F);
                pathBuilder.lineToRel(1.41F, 1.41F);
                pathBuilder.curveToRel(1.09F, -0.92F, 1.8F, -2.27F, 1.8F, -3.81F);
                pathBuilder.close();
                pathBuilder.moveTo(3.71F, 4.56F);
                pathBuilder.curveToRel(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
                pathBuilder.lineToRel(2.06F, 2.06F);
                pathBuilder.horizontalLineToRel(-0.42F);
                pathBuilder.curveToRel(-3.28F, 0.35F, -5.76F, 3.34F, -5.29F, 6.79F);
                pathBuilder.curveTo(0.46F, 17.84F, 3.19F, 20.0F, 6.22F, 20.0F);
                pathBuilder.horizontalLineToRel(11.51F);
                pathBuilder.lineToRel(1.29F, 1.29F);
                pathBuilder.curveToRel(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
                pathBuilder.curveToRel(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                pathBuilder.lineTo(5.12F, 4.56F);
                pathBuilder.curveToRel(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                pathBuilder.close();
                pathBuilder.moveTo(6.0F, 18.0F);
                pathBuilder.curveToRel(-2.21F, 0.0F, -4.0F, -1.79F, -4.0F, -4.0F);
                pathBuilder.reflectiveCurveToRel(1.79F, -4.0F, 4.0F, -4.0F);
                pathBuilder.horizontalLineToRel(1.73F);
                pathBuilder.lineToRel(8.0F, 8.0F);
                pathBuilder.horizontalLineTo(6.0F);
                pathBuilder.close();
                // addPath attaches the collected path nodes and the fill to the builder; build()
                // then freezes the vector that is cached on the next line.
                ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, solidColor);
                imageVector = imageVectorBuilder.build();
                IconCache.cloudOffIcon = imageVector;
            }
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier size = ModifierHelpers.size(companion, 48.0F);
            CompositionKey paletteKey = ProvidedKeys.PALETTE;
            // The icon is 48 units square with no content description and takes the palette's
            // primary color.
            IconCompose.Icon(imageVector, null, size, ((ComposeColorHolder) composer.consume(paletteKey)).primary, composer, 432, 0);
            // Spacers of 12 and 16 units separate icon, text and button.
            ContentBox.Spacer(composer, ModifierHelpers.height(companion, 12.0F));
            EventLogger.drawText(text, null, ((ComposeColorHolder) composer.consume(paletteKey)).primary, 0L, null, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, null, composer, dirtyAll & 0xe, 0, 261114);
            ContentBox.Spacer(composer, ModifierHelpers.height(companion, 16.0F));
            // dirtyAll >> 6 & 0xe moves onRetry's slot (bits 7–9) into slot 0, where flatButton
            // takes its callback; the button's content is UiParts.RETRY_CONTENT.
            MaterialUtils.flatButton(onRetry, null, false, null, null, null, null, UiParts.RETRY_CONTENT, composer, dirtyAll >> 6 & 0xe | 0x30000000, 510);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RequestState endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.listener = new OfflineStateUpdate(text, modifier, onRetry, changedFlags, (byte) 5);
        }
    }

    /**
     * Outlined full-width text field with 12-unit rounded corners, a placeholder, optional
     * supporting text and keyboard settings. The ten slots of changedFlags are used up, so
     * autoCorrect's bits travel in changedFlags1. Defaults chosen by defaultFlags bits: modifier
     * companion, keyboardType 1, imeAction 6, supportingText null, singleLine true, maxLength 254,
     * isError false, autoCorrect false.
     */
    public static final void drawTextInputField(String value, ComposeLambda onChange, String placeholder, Modifier modifier, int keyboardType, int imeAction, String supportingText, boolean singleLine, int maxLength, boolean isError, boolean autoCorrect, ComposerImpl composer, int changedFlags, int changedFlags1, int defaultFlags) {
        composer.startRestartGroup(1872300661);
        // value and placeholder are compared every time; the other arguments are compared only
        // when their slot is still undetermined.
        int dirtyValue = (composer.changed(value) ? 4 : 2) | changedFlags;
        int dirtyPlaceholder = ((changedFlags & 0x30) == 0 ? dirtyValue | (composer.changedInstance(onChange) ? 32 : 16) : dirtyValue) | (composer.changed(placeholder) ? 256 : 128);
        int modifierDefault = defaultFlags & 8;
        int dirty;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty = dirtyPlaceholder | 0xc00;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            dirty = dirtyPlaceholder | (composer.changed(modifier) ? 2048 : 1024);
        }
        int keyboardTypeDefault = defaultFlags & 0x10;
        if (keyboardTypeDefault != 0) {
            dirty |= 0x6000;
        } else if ((changedFlags & 0x6000) == 0) {
            dirty |= composer.changed(keyboardType) ? 16384 : 8192;
        }
        int imeActionDefault = defaultFlags & 0x20;
        if (imeActionDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changedFlags) == 0) {
            dirty |= composer.changed(imeAction) ? 131072 : 65536;
        }
        int supportingTextDefault = defaultFlags & 0x40;
        int dirty2;
        String supportingText2;
        if (supportingTextDefault != 0) {
            dirty2 = dirty | 0x180000;
            supportingText2 = supportingText;
        } else {
            supportingText2 = supportingText;
            dirty2 = dirty | (composer.changed(supportingText) ? 1048576 : 524288);
        }
        int singleLineDefault = defaultFlags & 0x80;
        if (singleLineDefault != 0) {
            dirty2 |= 0xc00000;
        } else if ((changedFlags & 0xc00000) == 0) {
            dirty2 |= composer.changed(singleLine) ? 8388608 : 4194304;
        }
        int maxLengthDefault = defaultFlags & 0x100;
        if (maxLengthDefault != 0) {
            dirty2 |= 0x6000000;
        } else if ((changedFlags & 0x6000000) == 0) {
            dirty2 |= composer.changed(maxLength) ? 67108864 : 33554432;
        }
        int isErrorDefault = defaultFlags & 0x200;
        int dirty3;
        if (isErrorDefault != 0) {
            dirty3 = dirty2 | 0x30000000;
        } else {
            dirty3 = dirty2 | (composer.changed(isError) ? 536870912 : 268435456);
        }
        int autoCorrectDefault = defaultFlags & 0x400;
        // A defaulted autoCorrect sets 6 (slot value 3) in the second mask; otherwise it is
        // compared unless changedFlags1 already fills its slot.
        int dirty4 = autoCorrectDefault != 0 ? 6 : (changedFlags1 & 6) == 0 ? changedFlags1 | (composer.changed(autoCorrect) ? 4 : 2) : changedFlags1;
        int changedMarker = 1;
        // Mask 0x12492493 keeps the lowest bit and the 'same' bits of all ten slots in dirty3, and
        // 306783378 (0x12492492) means all same; skipping also needs autoCorrect to read same,
        // which is (dirty4 & 3) == 2.
        if (composer.shouldExecute(dirty3 & 1, (dirty3 & 0x12492493) != 306783378 || (dirty4 & 3) != 2)) {
            if (modifierDefault != 0) {
                // The defaults below apply only on the executing path; the listener at the end
                // records the resulting values.
                modifier2 = ModifierCompanion.INSTANCE;
            }
            if (keyboardTypeDefault != 0) {
                keyboardType = 1;
            }
            if (imeActionDefault != 0) {
                imeAction = 6;
            }
            ContentSlot supportingContent = null;
            if (supportingTextDefault != 0) {
                supportingText2 = null;
            }
            if (singleLineDefault != 0) {
                singleLine = true;
            }
            if (maxLengthDefault != 0) {
                maxLength = 254;
            }
            if (isErrorDefault != 0) {
                isError = false;
            }
            if (autoCorrectDefault != 0) {
                autoCorrect = false;
            }
            // The caller's modifier is extended to full width, and every field shape uses a
            // 12-unit corner radius.
            Modifier fillMaxWidth = ModifierHelpers.fillMaxWidth(modifier2, 1.0F);
            RoundedCornerShape shape = Shapes.rounded(12.0F);
            // Keyboard types 4 and 6 never get auto-correction
            boolean useAutoCorrect = autoCorrect && keyboardType != 6 && keyboardType != 4;
            KeyboardOptions keyboardOptions = new KeyboardOptions(useAutoCorrect, keyboardType, imeAction, 112);
            // A null supportingText leaves supportingContent null, so the field gets no supporting
            // slot; the two branches use neighbouring group keys so the composer keeps them apart.
            if (supportingText2 == null) {
                composer.startReplaceableGroup(-1030375976);
            } else {
                composer.startReplaceableGroup(-1030375975);
                supportingContent = ComposableLambdas.composableLambda(-1329140392, new TextContent(supportingText2, (byte) 3), composer);
            }
            composer.endGroup(false);
            // The remembered change wrapper is rebuilt when maxLength's slot (0xe000000) reads
            // different (0x4000000) or onChange's slot (0x70) reads different (32). A defaulted
            // maxLength (0x6000000) alone does not force a rebuild.
            int changed = ((0xe000000 & dirty3) == 67108864 ? 1 : 0) | ((dirty3 & 0x70) != 32 ? 0 : changedMarker);
            Object rememberedValue = composer.rememberedValue();
            // ComposerSentinels.EMPTY marks a slot that was never written, which is the case on
            // the first composition at this position.
            if (changed != 0 || rememberedValue == ComposerSentinels.EMPTY) {
                // The wrapper holds maxLength and onChange, and the field calls it rather than
                // onChange directly.
                rememberedValue = new TextFieldContent(maxLength, onChange, (byte) 0);
                composer.updateRememberedValue(rememberedValue);
            }
            // The last flag arguments carry value's bits in slot 0, singleLine's bits (0x1c00000)
            // unchanged, and isError's bits shifted down by 18 into 0x1c00, the slots
            // outlinedTextField expects them in.
            TextFieldCompose.outlinedTextField(value, (ComposeLambda) rememberedValue, fillMaxWidth, false, false, null, ComposableLambdas.composableLambda(-93655141, new TextContent(placeholder, (byte) 4), composer), null, null, supportingContent, isError, null, keyboardOptions, null, singleLine, 0, 0, shape, null, composer, dirty3 & 0xe | 0x180000, dirty3 >> 18 & 0x1c00 | dirty3 & 0x1c00000, 6115256);
        } else {
            composer.skipToGroupEnd();
        }
        RequestState endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.listener = new TextInputFieldUpdate(value, onChange, placeholder, modifier2, keyboardType, imeAction, supportingText2, singleLine, maxLength, isError, autoCorrect, changedFlags, changedFlags1, defaultFlags);
        }
    }

    /**
     * Draws the three states of an ErrorState from rememberAsyncState: the loaded value through
     * contentSlot, an error message through drawOfflineState with a retry callback, or a centered
     * circular progress indicator while neither is set. modifier is optional (defaultFlags bit 2).
     */
    public static final void drawAsyncContent(ErrorState errorState, Modifier modifier, ContentSlot contentSlot, ComposerImpl composer, int changedFlags, int defaultFlags) {
        MutableValue errorValue = errorState.errorState;
        composer.startRestartGroup(2090699489);
        // errorState is compared by instance, so a fresh ErrorState from rememberAsyncState counts
        // as a change.
        int dirty = changedFlags | (composer.changedInstance(errorState) ? 4 : 2);
        int modifierDefault = defaultFlags & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changedFlags & 0x30) == 0) {
            modifier2 = modifier;
            dirty |= composer.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        // Mask 0x93 also keeps contentSlot's 'same' bit (bit 7); contentSlot is never compared
        // here, so that bit comes only from changedFlags.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            if (modifierDefault != 0) {
                modifier2 = ModifierCompanion.INSTANCE;
            }
            // The value is checked first, so a loaded value is shown even if an error message is
            // set at the same time.
            Object value = errorState.valueState.getValue();
            if (value != null) {
                composer.startReplaceableGroup(-882480562);
                contentSlot.invoke(value, composer, 48);
                composer.endGroup(false);
            } else if ((String) errorValue.getValue() != null) {
                composer.startReplaceableGroup(-882479116);
                String message = (String) errorValue.getValue();
                // The retry callback is remembered per ErrorState instance, so drawOfflineState's
                // instance check on onRetry sees the same object across recompositions until the
                // state is replaced.
                boolean changed = composer.changedInstance(errorState);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == ComposerSentinels.EMPTY) {
                    rememberedValue = new RetryCallback(errorState, (byte) 0);
                    composer.updateRememberedValue(rememberedValue);
                }
                // dirty & 0x70 hands over only modifier's slot, which sits at the same position in
                // drawOfflineState; text and onRetry slots stay 0, so drawOfflineState compares
                // them itself.
                drawOfflineState(message, modifier2, (ActionCallback) rememberedValue, composer, dirty & 0x70);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-882476895);
                // The loading box fills the available size, so the spinner is centered in the area
                // the content would take.
                Modifier fill = modifier2.then(ModifierHelpers.FILL_MAX_SIZE);
                NodeFactoryMeasure boxPolicy = BoxPolicies.boxPolicy(ComposeConstants.CENTER, false);
                int hashCode = Long.hashCode(composer.compoundKeyHash);
                PersistentCompositionLocalMap currentCompositionLocalScope = composer.currentCompositionLocalScope();
                Modifier genericMaterialize = ModifierComposer.genericMaterialize(composer, fill);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(NodeConstructors.LAYOUT_NODE);
                } else {
                    composer.useNode();
                }
                LayoutRefresher.set(ComposeConstants.SET_MEASURE_POLICY, composer, boxPolicy);
                LayoutRefresher.set(ComposeConstants.SET_LOCAL_MAP, composer, currentCompositionLocalScope);
                Integer boxedHash = hashCode;
                LayoutRefresher.set(ComposeConstants.SET_HASH, composer, boxedHash);
                LayoutRefresher.flush(composer);
                LayoutRefresher.set(ComposeConstants.SET_MODIFIER, composer, genericMaterialize);
                ProgressIndicators.circularProgress(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                composer.endGroup(true);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RequestState endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.listener = new AsyncContentUpdate(errorState, modifier2, contentSlot, changedFlags, defaultFlags, (byte) 0);
        }
    }

    /**
     * Renders the brand title as two texts in a row, "Why" in the app state's titleColor and "?"
     * in its brandColor, sharing one style. The flags come first in this signature; modifier (bit
     * 1) and fontSize (bit 2) are optional, defaulting to the companion and sp(28).
     */
    public static final void drawWhyTitle(int changedFlags, int defaultFlags, long fontSize, ComposerImpl composer, Modifier modifier) {
        composer.startRestartGroup(1913634672);
        int modifierDefault = defaultFlags & 1;
        int dirty;
        if (modifierDefault != 0) {
            // A defaulted modifier sets slot 0 to 6 (value 3), so it is not compared.
            dirty = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            dirty = changedFlags | (composer.changed(modifier) ? 4 : 2);
        } else {
            dirty = changedFlags;
        }
        int fontSizeDefault = defaultFlags & 2;
        if (fontSizeDefault != 0) {
            dirty |= 0x30;
        } else if ((changedFlags & 0x30) == 0) {
            dirty |= composer.changed(fontSize) ? 32 : 16;
        }
        Modifier modifier3;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            if (modifierDefault != 0) {
                modifier3 = ModifierCompanion.INSTANCE;
            } else {
                modifier3 = modifier;
            }
            if (fontSizeDefault != 0) {
                fontSize = UnitUtils.sp(28);
            }
            TextStyle baseStyle = ProvidedKeys.TEXT_STYLE;
            // fontSize must be a specified text unit because the letter spacing below is derived
            // from it.
            UnitUtils.requireSpecified(fontSize);
            // Letter spacing is -0.04 of the font size
            TextStyle style = TextStyle.copy(baseStyle, 0L, fontSize, null, null, UnitUtils.textUnit(TextUnits.value(fontSize) * -0.04F, 0xff00000000L & fontSize), 0L, null, null, 16777085);
            // Start arrangement with vertical centering places the two texts side by side on a
            // common center line.
            RowMeasurePolicy rowPolicy = RowPolicies.rowPolicy(Arrangements.START, ComposeConstants.CENTER_VERTICALLY, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            PersistentCompositionLocalMap currentCompositionLocalScope = composer.currentCompositionLocalScope();
            Modifier genericMaterialize = ModifierComposer.genericMaterialize(composer, modifier3);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeConstructors.LAYOUT_NODE);
            } else {
                composer.useNode();
            }
            LayoutRefresher.set(ComposeConstants.SET_MEASURE_POLICY, composer, rowPolicy);
            LayoutRefresher.set(ComposeConstants.SET_LOCAL_MAP, composer, currentCompositionLocalScope);
            Integer boxedHash = hashCode;
            LayoutRefresher.set(ComposeConstants.SET_HASH, composer, boxedHash);
            LayoutRefresher.flush(composer);
            LayoutRefresher.set(ComposeConstants.SET_MODIFIER, composer, genericMaterialize);
            CompositionKey stateKey = AppStateKey.STATE;
            // Both texts share one style; only the color differs, and each color is read from the
            // app state composition local.
            EventLogger.drawText("Why", null, ((AppStateData) composer.consume(stateKey)).titleColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 6, 0, 131066);
            EventLogger.drawText("?", null, ((AppStateData) composer.consume(stateKey)).brandColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 6, 0, 131066);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
            modifier3 = modifier;
        }
        RequestState endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.listener = new WhyTitleUpdate(modifier3, fontSize, changedFlags, defaultFlags);
        }
    }

    /**
     * Full-width surface with 10-unit corners whose background is the chosen color at alpha 0.12;
     * its content lambda receives the unmodified color and the text. highlighted is optional
     * (defaultFlags bit 2) and defaults to true: true takes the app state's highlight color, false
     * the palette's surface color.
     */
    public static final void drawTintedBox(String text, boolean highlighted, ComposerImpl composer, int changedFlags, int defaultFlags) {
        composer.startRestartGroup(1988703208);
        int dirty = (composer.changed(text) ? 4 : 2) | changedFlags;
        int highlightedDefault = defaultFlags & 2;
        if (highlightedDefault != 0) {
            dirty |= 0x30;
        } else if ((changedFlags & 0x30) == 0) {
            dirty |= composer.changed(highlighted) ? 32 : 16;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            if (highlightedDefault != 0) {
                highlighted = true;
            }
            long color;
            if (highlighted) {
                composer.startReplaceableGroup(-116660659);
                color = ((AppStateData) composer.consume(AppStateKey.STATE)).highlight;
            } else {
                composer.startReplaceableGroup(-116659766);
                color = ((ComposeColorHolder) composer.consume(ProvidedKeys.PALETTE)).surface;
            }
            composer.endGroup(false);
            // The tint only lowers alpha, so background and content share a hue while the content
            // lambda keeps the full-strength color.
            long tint = ComposeColor.withAlpha(0.12F, color);
            RoundedCornerShape shape = Shapes.rounded(10.0F);
            SurfaceCompose.surface(ModifierHelpers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), shape, tint, 0L, 0.0F, ComposableLambdas.composableLambda(-1871664957, new ContentLambda((byte) 1, color, text), composer), composer, 12582918, 120);
        } else {
            composer.skipToGroupEnd();
        }
        RequestState endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.listener = new TintedBoxUpdate(changedFlags, defaultFlags, text, highlighted);
        }
    }

    /**
     * Password field with a visibility state, an optional strength meter and a confirmation check.
     * Strength runs 0–4 from the validator result, length, character classes and repeats. With
     * showStrength on, an empty field shows the rules text, otherwise a four-segment meter plus a
     * strength or error line. Defaults: showStrength false, username and email "", confirmation
     * null, imeAction 6, onImeAction null.
     */
    public static final void drawPasswordField(String value, ComposeLambda onChange, String placeholder, Modifier modifier, boolean showStrength, String username, String email, String confirmation, int imeAction, ActionCallback onImeAction, ComposerImpl composer, int changedFlags, int defaultFlags) {
        composer.startRestartGroup(1120397270);
        // value and placeholder are compared every time; onChange's slot (0x70) is never filled
        // here, so its bits come only from changedFlags, and 0xc00 marks modifier as static.
        int dirtyBase = (composer.changed(value) ? 4 : 2) | changedFlags | (composer.changed(placeholder) ? 256 : 128);
        int dirty = dirtyBase | 0xc00;
        int showStrengthDefault = defaultFlags & 0x10;
        if (showStrengthDefault != 0) {
            // A defaulted showStrength adds its static bits 0x6000 to modifier's 0xc00, giving
            // 0x6c00.
            dirty = dirtyBase | 0x6c00;
        } else if ((changedFlags & 0x6000) == 0) {
            dirty |= composer.changed(showStrength) ? 16384 : 8192;
        }
        int usernameDefault = defaultFlags & 0x20;
        int dirty2;
        String username2;
        if (usernameDefault != 0) {
            dirty2 = dirty | 0x30000;
            username2 = username;
        } else {
            username2 = username;
            dirty2 = dirty | (composer.changed(username) ? 131072 : 65536);
        }
        int emailDefault = defaultFlags & 0x40;
        int dirty3;
        String email2;
        if (emailDefault != 0) {
            dirty3 = dirty2 | 0x180000;
            email2 = email;
        } else {
            email2 = email;
            dirty3 = dirty2 | (composer.changed(email) ? 1048576 : 524288);
        }
        int confirmationDefault = defaultFlags & 0x80;
        int dirty4;
        String confirmation2;
        if (confirmationDefault != 0) {
            dirty4 = dirty3 | 0xc00000;
            confirmation2 = confirmation;
        } else {
            confirmation2 = confirmation;
            dirty4 = dirty3 | (composer.changed(confirmation) ? 8388608 : 4194304);
        }
        int imeActionDefault = defaultFlags & 0x100;
        if (imeActionDefault != 0) {
            dirty4 |= 0x6000000;
        } else if ((changedFlags & 0x6000000) == 0) {
            dirty4 |= composer.changed(imeAction) ? 67108864 : 33554432;
        }
        int onImeActionDefault = defaultFlags & 0x200;
        int dirtyAll;
        if (onImeActionDefault != 0) {
            dirtyAll = dirty4 | 0x30000000;
        } else {
            dirtyAll = dirty4 | (composer.changedInstance(onImeAction) ? 536870912 : 268435456);
        }
        Modifier modifier2;
        String email3;
        ActionCallback onImeAction2;
        // Same ten-slot skip test as the text field: every 'same' bit set and no forced bit.
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378)) {
            if (showStrengthDefault != 0) {
                showStrength = false;
            }
            // email3 starts as "" and takes the passed email only when that argument was supplied,
            // so a defaulted email reaches the validator as "".
            email3 = "";
            if (usernameDefault != 0) {
                username2 = "";
            }
            if (emailDefault == 0) {
                email3 = email2;
            }
            if (confirmationDefault != 0) {
                confirmation2 = null;
            }
            if (imeActionDefault != 0) {
                imeAction = 6;
            }
            if (onImeActionDefault != 0) {
                onImeAction2 = null;
            } else {
                onImeAction2 = onImeAction;
            }
            // The visibility flag is remembered with rememberSaveable and no keys; its initial
            // value comes from the MutableStateFactory remembered once at this position.
            Object[] saveKeys = new Object[0];
            Object rememberedValue = composer.rememberedValue();
            ComposerSentinel empty = ComposerSentinels.EMPTY;
            if (rememberedValue == empty) {
                rememberedValue = new MutableStateFactory((byte) 24);
                composer.updateRememberedValue(rememberedValue);
            }
            MutableState visibleState = (MutableState) PostParser.rememberSaveable(saveKeys, (ActionCallback) rememberedValue, composer, 48);
            String errorKey;
            // The validator runs only with the meter on and a non-empty value; a non-null result
            // is a message key suffix, later shown as "pw." + key.
            if (showStrength && value.length() > 0) {
                errorKey = PasswordValidator.validate(value, username2, email3);
            } else {
                errorKey = null;
            }
            int strength;
            if (showStrength && value.length() > 0) {
                Set commonPasswords = PasswordValidator.COMMON_PASSWORDS;
                // The validator is called again with the same inputs; only a null result lets a
                // score be computed, otherwise strength stays 0.
                if (value.length() != 0 && PasswordValidator.validate(value, username2, email3) == null) {
                    // Four character classes: lowercase, uppercase, digit and anything else.
                    List rules = ListUtils.toList(new PasswordRule[]{new PasswordRule("[a-z]"), new PasswordRule("[A-Z]"),
                            new PasswordRule("\\d"), new PasswordRule("[^A-Za-z0-9]")});
                    int matchedRules;
                    if (rules.isEmpty()) {
                        matchedRules = 0;
                    } else {
                        Iterator iterator = rules.iterator();
                        matchedRules = 0;
                        while (iterator.hasNext()) {
                            // Counts the classes that occur at least once; find() looks for one
                            // match anywhere in value.
                            if (((PasswordRule) iterator.next()).regex.matcher(value).find() && ++matchedRules < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                    int score;
                    // Base score from length: 16 or more gives 3, 12 to 15 gives 2, shorter gives
                    // 1.
                    if (value.length() >= 16) {
                        score = 3;
                    } else if (value.length() >= 12) {
                        score = 2;
                    } else {
                        score = 1;
                    }
                    // Three or more classes add one point, while a single class on a value shorter
                    // than 12 costs one.
                    if (matchedRules >= 3) {
                        score++;
                    }
                    if (matchedRules == 1 && value.length() < 12) {
                        score--;
                    }
                    // Three equal characters in a row cost one point
                    Pattern pattern = Pattern.compile("(.)\\1\\1");
                    // Assuming the validator accepts them: "Abcdefgh1234" has length 12 (2) and
                    // three classes (3) with no triple, giving 3; "Zxyw12!!!Qrs" has length 12 (2)
                    // and four classes (3) but "!!!" costs one, giving 2. The clamp keeps an
                    // accepted value between 1 and 4.
                    strength = NumberUtils.clamp(pattern.matcher(value).find() ? score - 1 : score, 1, 4);
                } else {
                    strength = 0;
                }
            } else {
                strength = 0;
            }
            int mismatch;
            // A mismatch needs a given confirmation, a non-empty value and differing text, so an
            // empty field never shows it.
            if (confirmation2 != null && value.length() > 0 && !value.equals(confirmation2)) {
                mismatch = 1;
            } else {
                mismatch = 0;
            }
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier fillMaxWidth = ModifierHelpers.fillMaxWidth(companion, 1.0F);
            ColumnPolicy columnPolicy = ColumnPolicies.columnPolicy(Arrangements.TOP, ComposeConstants.START, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            PersistentCompositionLocalMap currentCompositionLocalScope = composer.currentCompositionLocalScope();
            Modifier genericMaterialize = ModifierComposer.genericMaterialize(composer, fillMaxWidth);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeConstructor nodeConstructor = NodeConstructors.LAYOUT_NODE;
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            UpdateKey setMeasurePolicy = ComposeConstants.SET_MEASURE_POLICY;
            LayoutRefresher.set(setMeasurePolicy, composer, columnPolicy);
            UpdateKey setLocalMap = ComposeConstants.SET_LOCAL_MAP;
            LayoutRefresher.set(setLocalMap, composer, currentCompositionLocalScope);
            Integer boxedHash = hashCode;
            UpdateKey setHash = ComposeConstants.SET_HASH;
            LayoutRefresher.set(setHash, composer, boxedHash);
            LayoutRefresher.flush(composer);
            UpdateKey setModifier = ComposeConstants.SET_MODIFIER;
            LayoutRefresher.set(setModifier, composer, genericMaterialize);
            RoundedCornerShape shape = Shapes.rounded(12.0F);
            Modifier fieldModifier = ModifierHelpers.fillMaxWidth(companion, 1.0F);
            boolean showError;
            // The field is marked in error for a validator message or a mismatch; a weak but
            // accepted password does not set it.
            if (errorKey == null && mismatch == 0) {
                showError = false;
            } else {
                showError = true;
            }
            // visibleState true shows plain text; false masks it with a PasswordTransformation
            // created on each execution.
            VisualTransformation transformation = ((Boolean) visibleState.getValue()).booleanValue() ? VisualTransformations.NONE : new PasswordTransformation();
            // The first option is Boolean.FALSE, the slot drawTextInputField fills with its
            // auto-correct choice; imeAction is passed through.
            KeyboardOptions keyboardOptions = new KeyboardOptions(Boolean.FALSE, 7, imeAction, 112);
            int onImeActionBits = 0x70000000 & dirtyAll;
            // Both IME wrappers are rebuilt only when onImeAction's slot (0x70000000) reads
            // different (0x20000000); with a defaulted onImeAction (static bits) they keep
            // wrapping null from the first composition.
            int changed = onImeActionBits == 536870912 ? 1 : 0;
            Object rememberedValue1 = composer.rememberedValue();
            if (changed != 0 || rememberedValue1 == empty) {
                rememberedValue1 = new ActionContent(onImeAction2, (byte) 1);
                composer.updateRememberedValue(rememberedValue1);
            }
            ComposeLambda doneAction = (ComposeLambda) rememberedValue1;
            int changed1 = onImeActionBits == 536870912 ? 1 : 0;
            Object rememberedValue2 = composer.rememberedValue();
            if (changed1 != 0 || rememberedValue2 == empty) {
                rememberedValue2 = new ActionContent(onImeAction2, (byte) 2);
                composer.updateRememberedValue(rememberedValue2);
            }
            ComposeLambda goAction = (ComposeLambda) rememberedValue2;
            // doneAction and goAction both wrap onImeAction2 and differ only by their byte tag.
            KeyboardActions keyboardActions = new KeyboardActions(doneAction, goAction, 60);
            // The change handler is rebuilt when the caller passes another onChange.
            boolean onChangeChanged = composer.changedInstance(onChange);
            Object rememberedValue3 = composer.rememberedValue();
            if (onChangeChanged || rememberedValue3 == empty) {
                rememberedValue3 = new CallbackContent(onChange, (byte) 1);
                composer.updateRememberedValue(rememberedValue3);
            }
            // Passes the remembered change wrapper, the placeholder, the content built from
            // visibleState, showError, the transformation and the keyboard settings; the
            // singleLine argument is fixed to true here.
            TextFieldCompose.outlinedTextField(value, (ComposeLambda) rememberedValue3, fieldModifier, false, false, null, ComposableLambdas.composableLambda(1448694374, new TextContent(placeholder, (byte) 2), composer), null,
                    ComposableLambdas.composableLambda(-6141373, new ErrorVisibilityContent(visibleState, (byte) 3), composer), null, showError, transformation, keyboardOptions, keyboardActions, true, 0, 0, shape, null, composer,
                    dirtyAll & 0xe | 0x30180180, 12582912, 6036920);
            if (showStrength) {
                composer.startReplaceableGroup(1303710510);
                // An empty value shows the localized "pw.rules" text instead of the meter;
                // errorKey and strength are both unset in that case.
                if (value.length() == 0) {
                    composer.startReplaceableGroup(1303730784);
                    String rulesText = L("pw.rules", new StringArg[0]);
                    TextStyle textStyle = ((Typography) composer.consume(TypographyKeys.LOCAL_TYPOGRAPHY)).bodyStyle;
                    long textColor = ((ComposeColorHolder) composer.consume(ProvidedKeys.PALETTE)).primary;
                    EventLogger.drawText(rulesText, ComposeUtils.paddingEdges(companion, 4.0F, 4.0F, 0.0F, 0.0F, 12), textColor, 0L, null, null, null, 0L, null, 0L, 0, false,
                            0, 0, textStyle, composer, 48, 0, 131064);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceableGroup(1303924503);
                    Modifier meterModifier = ComposeUtils.paddingEdges(ModifierHelpers.fillMaxWidth(companion, 1.0F), 0.0F, 6.0F, 0.0F, 0.0F, 13);
                    // The segments below each take weight 1 inside this row, so they split the
                    // width equally, with 4.0F passed to the arrangement.
                    RowMeasurePolicy rowPolicy = RowPolicies.rowPolicy(new IndicatorSpec(4.0F, true, new CoroutineUtils((byte) 8)), ComposeConstants.CENTER_VERTICALLY, composer, 6);
                    int hashCode2 = Long.hashCode(composer.compoundKeyHash);
                    PersistentCompositionLocalMap currentCompositionLocalScope2 = composer.currentCompositionLocalScope();
                    Modifier genericMaterialize2 = ModifierComposer.genericMaterialize(composer, meterModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    LayoutRefresher.set(setMeasurePolicy, composer, rowPolicy);
                    LayoutRefresher.set(setLocalMap, composer, currentCompositionLocalScope2);
                    // This node writes its hash through NodeHashes.setHash instead of the separate
                    // set and flush used by the other nodes.
                    NodeHashes.setHash(hashCode2, composer, setHash, composer);
                    LayoutRefresher.set(setModifier, composer, genericMaterialize2);
                    ComposeColor[] colors = new ComposeColor[4];
                    // Colors by level: level 1 is the app state's highlight color, levels 2 and 3
                    // come from fixed fromArgb values, level 4 is the palette's surface color.
                    long weakColor = ((AppStateData) composer.consume(AppStateKey.STATE)).highlight;
                    colors[0] = new ComposeColor(weakColor);
                    long fairColor = SnackbarPresenter.fromArgb(4294286859L);
                    colors[1] = new ComposeColor(fairColor);
                    long goodColor = SnackbarPresenter.fromArgb(4280468830L);
                    colors[2] = new ComposeColor(goodColor);
                    long strongColor = ((ComposeColorHolder) composer.consume(ProvidedKeys.PALETTE)).surface;
                    colors[3] = new ComposeColor(strongColor);
                    List colorList = ListUtils.toList(colors);
                    composer.startReplaceableGroup(106215493);
                    // Filled segments all take the color of the reached level
                    for (int segment = 0; segment < 4; segment++) {
                        long segmentColor;
                        // Example: strength 2 paints segments 0 and 1 with colorList[1] and
                        // segments 2 and 3 in the palette's secondary color. Strength 0 leaves
                        // every segment secondary, so colorList is never indexed with -1.
                        if (segment < strength) {
                            // The empty group here and the one in the else branch give the two
                            // cases distinct group keys.
                            composer.startReplaceableGroup(2049176336);
                            composer.endGroup(false);
                            segmentColor = ((ComposeColor) colorList.get(strength - 1)).value;
                        } else {
                            composer.startReplaceableGroup(2049177605);
                            segmentColor = ((ComposeColorHolder) composer.consume(ProvidedKeys.PALETTE)).secondary;
                            composer.endGroup(false);
                        }
                        // Each segment's color goes through animateColor under the label "meter",
                        // so a strength change animates toward the new colors.
                        AnimatedState animatedColor = ColorAnimations.animateColor(segmentColor, null, "meter", composer, 384, 10);
                        BoxPolicies.box(MaterialUtils.background(ClipUtils.clip(ModifierHelpers.height(new WeightSpec(1.0F, true), 4.0F), Shapes.rounded(2.0F)), ((ComposeColor) animatedColor.getValue()).value, RectangleShapes.RECTANGLE),
                                composer, 0);
                    }
                    composer.endGroup(false);
                    composer.endGroup(true);
                    String strengthText;
                    if (errorKey != null) {
                        composer.startReplaceableGroup(-1759033924);
                        // A validator key k becomes the localized "pw.k"; without one the text is
                        // "pw.strength" plus the level, e.g. "pw.strength3".
                        strengthText = L("pw.".concat(errorKey), new StringArg[0]);
                    } else {
                        composer.startReplaceableGroup(-1759033214);
                        strengthText = L("pw.strength" + strength, new StringArg[0]);
                    }
                    composer.endGroup(false);
                    TextStyle textStyle = ((Typography) composer.consume(TypographyKeys.LOCAL_TYPOGRAPHY)).bodyStyle;
                    long textColor;
                    // Error lines use the highlight color and strength lines the palette's primary
                    // color, matching the meter's level-1 color for errors.
                    if (errorKey != null) {
                        composer.startReplaceableGroup(-1759028015);
                        textColor = ((AppStateData) composer.consume(AppStateKey.STATE)).highlight;
                    } else {
                        composer.startReplaceableGroup(-1759027119);
                        textColor = ((ComposeColorHolder) composer.consume(ProvidedKeys.PALETTE)).primary;
                    }
                    composer.endGroup(false);
                    EventLogger.drawText(strengthText, ComposeUtils.paddingEdges(companion, 4.0F, 4.0F, 0.0F, 0.0F, 12), textColor, 0L, null, null, null, 0L, null, 0L, 0, false,
                            0, 0, textStyle, composer, 48, 0, 131064);
                    composer.endGroup(false);
                }
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(1304856022);
                composer.endGroup(false);
            }
            // The mismatch line uses the same padding, style and highlight color as the error line
            // above.
            if (mismatch != 0) {
                composer.startReplaceableGroup(1304883860);
                String mismatchText = L("pw.mismatch", new StringArg[0]);
                TextStyle textStyle = ((Typography) composer.consume(TypographyKeys.LOCAL_TYPOGRAPHY)).bodyStyle;
                long textColor = ((AppStateData) composer.consume(AppStateKey.STATE)).highlight;
                EventLogger.drawText(mismatchText, ComposeUtils.paddingEdges(companion, 4.0F, 4.0F, 0.0F, 0.0F, 12), textColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        textStyle, composer, 48, 0, 131064);
            } else {
                composer.startReplaceableGroup(1305039542);
            }
            // This endGroup closes whichever of the two mismatch groups was opened, and
            // endGroup(true) then closes the column node.
            composer.endGroup(false);
            composer.endGroup(true);
            modifier2 = companion;
        } else {
            composer.skipToGroupEnd();
            modifier2 = modifier;
            onImeAction2 = onImeAction;
            email3 = email2;
        }
        RequestState endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The listener receives the values after defaulting, including "" for omitted username
            // and email and null for an omitted confirmation.
            endRestartGroup.listener = new PasswordFieldUpdate(value, onChange, placeholder, modifier2, showStrength, username2, email3, confirmation2, imeAction, onImeAction2, changedFlags, defaultFlags);
        }
    }

    /**
     * Shows the fixed tagline as one annotated text: the part up to the question mark bold in the
     * brand color, the rest medium weight in the palette's primary color, on the title style with
     * 0.1 em letter spacing. modifier is the only parameter and is never compared, so skipping
     * depends only on changedFlags.
     */
    public static final void drawTagline(Modifier modifier, ComposerImpl composer, int changedFlags) {
        composer.startRestartGroup(-743044212);
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
            // Splitting at the first "? " with limit 2 gives "Why not" and "Anything is
            // possible."; the "?" lost in the split is added back to the first part and a space is
            // put before the second.
            List split = StringChecks.split("Why not? Anything is possible.", new String[]{"? "}, 2);
            String question = split.get(0) + "?";
            String answer = (String) split.get(1);
            AnnotatedTextBuilder annotatedTextBuilder = new AnnotatedTextBuilder();
            StringBuilder sb = annotatedTextBuilder.text;
            int pushStyle = annotatedTextBuilder.pushStyle(new SpanStyleData(((AppStateData) composer.consume(AppStateKey.STATE)).brandColor, 0L, FontWeight.Bold, null, null, null, null, 0L, null, null, null, 0L,
                    null, null, 65530));
            StringBuilder builder;
            try {
                builder = sb.append(question);
            } finally {
                // Each style is popped in finally, so a failing append cannot leave the style
                // applied to the text that follows.
                annotatedTextBuilder.pop(pushStyle);
            }
            int pushStyle2 = annotatedTextBuilder.pushStyle(new SpanStyleData(((ComposeColorHolder) composer.consume(ProvidedKeys.PALETTE)).primary, 0L, FontWeight.Medium, null, null, null, null, 0L, null, null, null, 0L,
                    null, null, 65530));
            try {
                builder.append(" " + answer);
            } finally {
                annotatedTextBuilder.pop(pushStyle2);
            }
            AnnotatedString annotatedString = annotatedTextBuilder.toAnnotatedString();
            TextStyle style = TextStyle.copy(((Typography) composer.consume(TypographyKeys.LOCAL_TYPOGRAPHY)).titleStyle, 0L, 0L, null, null, UnitUtils.em(0.1), 0L, null, null, 16777087);
            EventLogger.drawAnnotated(annotatedString, modifier, 0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, null, null, style, composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        RequestState endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.listener = new ComposeLambda2(modifier, changedFlags, (byte) 4);
        }
    }

    /**
     * Launches body in coroutineScope through a CoroutineBlock that also holds onComplete and
     * onError, and returns the Job so callers can cancel or join it.
     */
    public static final Job launchScoped(CoroutineScope coroutineScope, ComposeLambda body, ComposeLambda onError, ComposeLambda onComplete) {
        return ComposeUtils.launch(coroutineScope, null, new CoroutineBlock(body, onComplete, onError, null, (byte) 5), 3);
    }

    /**
     * Reads the Android Context from the ContextKeys.LOCAL_CONTEXT composition local; it goes
     * through the composer, so it is only usable while composing.
     */
    public static final Context currentContext(ComposerImpl composer) {
        return (Context) composer.consume(ContextKeys.LOCAL_CONTEXT);
    }

    /**
     * Picks a message for a GroupException in this order: code 0 gives the localized
     * "app.offline"; a non-blank message is returned as is; a non-blank key with an "err." + key
     * entry in the translation map gives that translation. Every other case, including any other
     * Throwable, gives "app.error".
     */
    public static final String errorMessage(Throwable th) {
        boolean isGroupException = th instanceof GroupException;
        if (isGroupException) {
            GroupException groupException = (GroupException) th;
            if (groupException.code == 0) {
                return getString("app.offline");
            }
            String message = groupException.message;
            if (message != null && !StringChecks.isBlank(message)) {
                return message;
            }
        }
        // Reached for a GroupException only when its message was null or blank. Example: key "x"
        // returns the translation of "err.x" only if the map contains it; a missing entry falls
        // through to "app.error" instead of showing the raw key.
        if (isGroupException) {
            String key = ((GroupException) th).key;
            if (!StringChecks.isBlank(key)) {
                WhyApp app = WhyApp.instance;
                if (((Map) AppContainer.get().getStrings().translations).containsKey("err.".concat(key))) {
                    return getString("err.".concat(key));
                }
            }
        }
        return getString("app.error");
    }

    /**
     * Remembers an ErrorState for the given keys and starts its loader in a launched effect keyed
     * on the state and keyHolder.currentKey(), running block through FriendsContinuation. With
     * defaultFlags bit 2 set, a second effect keyed on the lifecycle owner is also launched. The
     * returned state is what drawAsyncContent draws.
     */
    public static final ErrorState rememberAsyncState(Object[] keys, ComposeLambda block, ComposerImpl composer, int changedFlags, int defaultFlags) {
        // Bit 2 of defaultFlags works as a switch here: set, it turns on the lifecycle effect
        // below.
        int observeLifecycle = (defaultFlags & 2) != 0 ? 1 : 0;
        // The keys are copied before comparison; comparing the count first makes adding or
        // removing a key a change even when the remaining keys match.
        Object[] copyOf = Arrays.copyOf(keys, keys.length);
        boolean changed = composer.changed(copyOf.length);
        for (Object key : copyOf) {
            changed |= composer.changed(key);
        }
        Object rememberedValue = composer.rememberedValue();
        ComposerSentinel empty = ComposerSentinels.EMPTY;
        // Any changed key replaces the ErrorState, which drops the previous value and error and
        // restarts the effects keyed on the state.
        if (changed || rememberedValue == empty) {
            rememberedValue = new ErrorState();
            composer.updateRememberedValue(rememberedValue);
        }
        ErrorState errorState = (ErrorState) rememberedValue;
        // The current key is read on each composition; when it differs from the last one, the
        // loader effect restarts for the same ErrorState.
        Integer currentKey = errorState.keyHolder.currentKey();
        // The loader block is rebuilt when either the state instance or the block instance
        // changes, so the effect always runs the latest block.
        boolean changed2 = composer.changedInstance(errorState) | composer.changedInstance(block);
        Object rememberedValue2 = composer.rememberedValue();
        if (changed2 || rememberedValue2 == empty) {
            rememberedValue2 = new FriendsContinuation(errorState, block, null);
            composer.updateRememberedValue(rememberedValue2);
        }
        ComposeUtils.launchedEffect(errorState, currentKey, (SuspendBlock) rememberedValue2, composer);
        if (observeLifecycle != 0) {
            composer.startReplaceableGroup(-867216882);
            LifecycleOwner lifecycleOwner = (LifecycleOwner) composer.consume(LocalLifecycleKeys.LIFECYCLE_OWNER);
            boolean changed3 = composer.changedInstance(lifecycleOwner) | composer.changedInstance(errorState);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed3 || rememberedValue3 == empty) {
                rememberedValue3 = new SuspendedActionContinuation(lifecycleOwner, errorState, null, (byte) 12);
                composer.updateRememberedValue(rememberedValue3);
            }
            // Keyed on errorState and lifecycleOwner, so a new owner or a new state restarts this
            // effect.
            ComposeUtils.launchedEffect(errorState, lifecycleOwner, (SuspendBlock) rememberedValue3, composer);
            composer.endGroup(false);
            return errorState;
        }
        // An empty group with its own key keeps the two branches' group structure apart.
        composer.startReplaceableGroup(-866598959);
        composer.endGroup(false);
        return errorState;
    }

    /**
     * Creates the scope on the first composition at this position and returns the same one
     * afterwards; with no keys it is not recreated while this position stays composed.
     */
    public static final CoroutineScope rememberScope(ComposerImpl composer) {
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == ComposerSentinels.EMPTY) {
            rememberedValue = ComposeUtils.createScope(composer);
            composer.updateRememberedValue(rememberedValue);
        }
        return (CoroutineScope) rememberedValue;
    }

    /**
     * Resolves a string key with arguments through AppContainer's string table, the same work as
     * getString but taking the array directly; the arguments are copied before resolve.
     */
    public static final String L(String str, StringArg[] stringArgArr) {
        WhyApp instance = WhyApp.instance;
        return AppContainer.get().getStrings().resolve(str, Arrays.copyOf(stringArgArr, stringArgArr.length));
    }

    /**
     * Formats how long ago the epoch-millisecond time j was, in the string table's locale; under
     * 60 seconds gives "now", otherwise the largest fitting unit with the count truncated to a
     * whole number.
     */
    public static final String formatRelativeTime(long j) {
        WhyApp instance = WhyApp.instance;
        // The locale tag is read from the string table on each call, so a language switch applies
        // to the next format.
        RelativeDateTimeFormatter relativeDateTimeFormatter = RelativeDateTimeFormatter.getInstance(ULocale.forLanguageTag((String) AppContainer.get().getStrings().locale));
        // Elapsed whole seconds; a time in the future gives a negative value and therefore "now".
        long currentTimeMillis = (System.currentTimeMillis() - j) / 1000L;
        if (currentTimeMillis < 60L) {
            String format = relativeDateTimeFormatter.format(RelativeDateTimeFormatter.Direction.PLAIN, RelativeDateTimeFormatter.AbsoluteUnit.NOW);
            return format;
        }
        // Thresholds: under 3600 s minutes, under 86400 hours, under 604800 days, under 2592000
        // (30 days) weeks, under 31536000 (365 days) months, else years. Example: 7199 s gives
        // 7199 / 3600 = 1 hour; 20 days is 1728000 s, and 1728000 / 604800 = 2 weeks.
        StringArg stringArg = currentTimeMillis < 3600L ? new StringArg(Long.valueOf(currentTimeMillis / 60L), RelativeDateTimeFormatter.RelativeUnit.MINUTES) : currentTimeMillis < 86400L ? new StringArg(Long.valueOf(currentTimeMillis / 3600L), RelativeDateTimeFormatter.RelativeUnit.HOURS) : currentTimeMillis < 604800L ? new StringArg(Long.valueOf(currentTimeMillis / 86400L), RelativeDateTimeFormatter.RelativeUnit.DAYS) : currentTimeMillis < 2592000L ? new StringArg(Long.valueOf(currentTimeMillis / 604800L), RelativeDateTimeFormatter.RelativeUnit.WEEKS) : currentTimeMillis < 31536000L ? new StringArg(Long.valueOf(currentTimeMillis / 2592000L), RelativeDateTimeFormatter.RelativeUnit.MONTHS) : new StringArg(Long.valueOf(currentTimeMillis / 31536000L), RelativeDateTimeFormatter.RelativeUnit.YEARS);
        // Direction LAST renders the count as past time in the formatter's locale.
        String format2 = relativeDateTimeFormatter.format(((Number) stringArg.count).longValue(), RelativeDateTimeFormatter.Direction.LAST, (RelativeDateTimeFormatter.RelativeUnit) stringArg.unit);
        return format2;
    }

    /**
     * Varargs counterpart of L with the same lookup; errorMessage calls it with no arguments.
     */
    public static final String getString(String str, StringArg... stringArgArr) {
        WhyApp instance = WhyApp.instance;
        return AppContainer.get().getStrings().resolve(str, Arrays.copyOf(stringArgArr, stringArgArr.length));
    }
}
