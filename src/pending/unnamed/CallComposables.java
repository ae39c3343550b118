/*
 * Draws a call UI as composable functions written directly against a Composer, with WebRTC
 * SurfaceViewRenderer views for video. CallOverlay is the entry point: it builds a launcher
 * through createCallState, then shows CallScreen's participant grid during a group call, or
 * ConnectingIndicator and IncomingCallContent otherwise, and adds an error toast read from
 * CallManager2. Both call screens read shared state from the CallManager and CallManager2
 * singletons and route their controls through CallActionButton and their video through VideoView.
 * Each restartable composable reads its remembered slots in a fixed order, balances every start
 * call with an endGroup, and finally hands its restart scope an updater holding its arguments.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Holds only static members and is declared abstract, so it acts as a namespace. The composables
 * read much of what they draw straight from the state holders of CallManager and CallManager2
 * rather than from their parameters.
 */
public abstract class CallComposables {

    /* -- Dialog -------------------------------------------------------- */

    public static final void ShowStatusBanner(boolean isIncoming, ActionCallback onAccept, Composer composer, int changed, int defaults) {
        // Draws an alertDialog whose text depends on isIncoming. dirty collects per-parameter
        // change bits: for isIncoming, 4 means the composer saw a new value and 2 means unchanged,
        // and 6 is forced when defaults bit 1 marks it as defaulted. Bits the caller already
        // placed in 6 are kept as given. onAccept gets no comparison here, so its bit 16 can only
        // come from the caller's changed value.
        composer.startRestartGroup(-531996621);
        int defaultFlag = defaults & 1;
        int dirty;
        if (defaultFlag != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(isIncoming) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // The second argument is false only when bits 2 and 16 are set and bit 0 is clear.
        // Example: IncomingCallContent passes changed 48 with defaults 1, giving dirty 48 | 6 =
        // 54, and CallScreen passes changed 54, which is kept as is; 54 & 0x13 is 18 in both
        // cases, so shouldExecute receives false.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            if (defaultFlag != 0) {
                // With defaults bit 1 set, the passed isIncoming is ignored and false is used,
                // both here and in the BannerUpdater built at the end.
                isIncoming = false;
            }
            // First remembered slot: a state created with null on the first pass and reused
            // afterwards. The same state object goes to both BannerEffectLambda and
            // DialogTextLambda, so the effect and the dialog text share it. rememberedValue calls
            // are matched to stored slots in call order, so adding, removing or moving one shifts
            // which object every later call gets back.
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = EmptyValues.EMPTY;
            if (remembered == empty) {
                remembered = ComposeState.create(null);
                composer.updateRememberedValue(remembered);
            }
            MutableState state = (MutableState) remembered;
            // A value of 4 in the isIncoming bits means the composer reported a new flag, so the
            // effect lambda is rebuilt around it; with 2 or 6 the stored lambda is kept. Example:
            // dirty 54 gives 54 & 0xe = 6, so the lambda is only built when the slot is still
            // empty.
            int flagChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object effect = composer.rememberedValue();
            if (flagChanged != 0 || effect == empty) {
                effect = new BannerEffectLambda(isIncoming, state, null);
                composer.updateRememberedValue(effect);
            }
            // The effect is keyed on the constant UnitValue.INSTANCE rather than on isIncoming, so
            // a changed flag changes the lambda object passed in but not the key.
            ModifierFactory.effect((EffectBlock) effect, composer, UnitValue.INSTANCE);
            // The same onAccept is handed to the dialog itself, to DismissButtonLambda and to
            // DialogTextLambda. Passing the composer to Lambdas.composable with a fixed numeric
            // key ties each content lambda to its own stored slot.
            UiParts.alertDialog(onAccept, CallLambdas.dialogConfirm, null,
                    Lambdas.composable(-918658391, new DismissButtonLambda(onAccept, (byte) 1), composer), CallLambdas.dialogTitle,
                    Lambdas.composable(1165282630, new DialogTextLambda((byte) 0, state, onAccept, isIncoming), composer), null,
                    0L, 0L, 0L, 0L, null, composer, 1772598, 16276);
        } else {
            // When shouldExecute refuses, the composer skips the rest of this group and keeps what
            // it produced last time; none of the remembered slots above are read on that path.
            composer.skipToGroupEnd();
        }
        // endRestartGroup pairs with the startRestartGroup at the top on both paths. The returned
        // scope can be null; when present, its listener is a BannerUpdater holding the arguments,
        // including the caller's original changed and defaults rather than dirty, so a re-run
        // repeats the same bit logic.
        RequestState scope = composer.endRestartGroup();
        if (scope != null) {
            scope.listener = new BannerUpdater(isIncoming, onAccept, changed, defaults);
        }
    }

    /**
     * Formats whole seconds as H:MM:SS from one hour upward and as M:SS below it; the leading
     * field is not zero-padded and hours have no upper bound. Examples: 3725 gives 3725 / 3600 =
     * 1, 3725 / 60 % 60 = 2 and 3725 % 60 = 5, so "1:02:05"; 3599 gives "59:59"; 125 gives "2:05".
     * String.format without a locale uses the default locale for the digits.
     */
    public static final String formatDuration(long seconds) {
        if (seconds >= 3600L) {
            return String.format("%d:%02d:%02d",
                    Arrays.copyOf(new Object[]{Long.valueOf(seconds / 3600L), Long.valueOf(seconds / 60L % 60L),
                    Long.valueOf(seconds % 60L)}, 3));
        }
        return String.format("%d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds / 60L), Long.valueOf(seconds % 60L)}, 2));
    }

    /* -- Call duration ------------------------------------------------- */

    public static final void CallDuration(long startTime, Composer composer, int changed) {
        // Shows the time since startTime as a caption; since the elapsed value is taken against
        // System.currentTimeMillis, startTime must be on that millisecond clock. dirty covers only
        // startTime, 4 when the composer sees a new value and 2 when not, and (dirty & 3) != 2 is
        // false only for the unchanged case with bit 0 clear.
        composer.startRestartGroup(2142461813);
        int dirty = changed | (composer.changed(startTime) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = EmptyValues.EMPTY;
            if (remembered == empty) {
                // now starts at the wall-clock time of the first pass and lives in a remembered
                // state. This method only reads it; the one other holder shown is
                // DurationEffectLambda, which receives this state object.
                remembered = ComposeState.create(System.currentTimeMillis());
                composer.updateRememberedValue(remembered);
            }
            StateSource now = (MutableState) remembered;
            Long key = startTime;
            Object effect = composer.rememberedValue();
            // The effect lambda is created only once, even if startTime later changes, but the
            // effect is keyed on startTime, so a new start time gives the effect a new key while
            // it keeps the same lambda and the same now state.
            if (effect == empty) {
                effect = new DurationEffectLambda(now, null, (byte) 0);
                composer.updateRememberedValue(effect);
            }
            ModifierFactory.effect((EffectBlock) effect, composer, key);
            // Integer division truncates toward zero. Example: now 1,000,065,500 and startTime
            // 1,000,000,000 give 65,500 / 1000 = 65 seconds, shown as "1:05". If startTime lies
            // after now the result can be negative, such as -1,500 / 1000 = -1, which the next
            // step clamps to 0 before formatting.
            long elapsed = (((Number) now.getValue()).longValue() - startTime) / 1000L;
            // Two leading spaces separate the duration from what precedes it in the parent row; in
            // IncomingCallContent that is the lock icon and the encryption note. The caption style
            // comes from the AppTypography consumed through LocalTypography.
            EventLogger.text("  ".concat(formatDuration(elapsed < 0L ? 0L : elapsed)), null, ComposeColor.WHITE, 0L, null, null, null, 0L, null,
                    0L, 0, false, 0, 0, ((AppTypography) composer.consume(LocalTypography.INSTANCE)).caption, composer, 384, 0, 131066);
        } else {
            composer.skipToGroupEnd();
        }
        RequestState scope = composer.endRestartGroup();
        if (scope != null) {
            // DurationUpdater gets startTime and the caller's changed value so the composable can
            // be re-run with them.
            scope.listener = new DurationUpdater(startTime, changed);
        }
    }

    /* -- Participant tiles --------------------------------------------- */

    public static final long[] avatarColors = {4286331629L, 4280640491L, 4278751666L, 4278556265L, 4292441862L, 4292617766L,
            4292552567L, 4283385573L};

    // Picks a stable colour from the name's 32-bit string hash.
    public static final long avatarColorFor(String name) {
        // Blank names fall back to "?", whose single char is 63, so all of them share slot 63 % 8
        // = 7.
        if (StringChecks.isBlank(name)) {
            name = "?";
        }
        int length = name.length();
        long hash = 0L;
        for (int index = 0; index < length; index++) {
            // + binds tighter than &, so each step computes (hash * 31 + char) and then keeps the
            // low 32 bits, holding hash between 0 and 2^32 - 1; these are the bits of
            // String.hashCode read as unsigned. Example: "me" gives 109 * 31 + 101 = 3480.
            hash = hash * 31L + name.charAt(index) & 0xffffffffL;
        }
        // After the mask hash is never negative, so hash % 8 falls in 0 to 7, matching the eight
        // avatarColors entries; changing the array length requires changing this modulus with it.
        // Example: 3480 % 8 = 0.
        int slot = (int) (hash % 8L);
        return avatarColors[slot];
    }

    /**
     * Draws one grid cell: a rounded tinted box holding a video view, a microphone icon or an
     * avatar badge, plus a pill-shaped surface at its bottom-start corner whose content comes from
     * TileLambda. member is compared by instance, so a new MemberState object counts as changed
     * even with equal fields. Example: the same object with changed 8 gives dirty 2 | 8 = 10 and
     * 10 & 3 = 2, so shouldExecute gets false; a new object gives 4 | 8 = 12, 12 & 3 = 0, and it
     * gets true.
     */
    public static final void ParticipantTile(MemberState member, Composer composer, int changed) {
        composer.startRestartGroup(-966864597);
        int dirty = (composer.changedInstance(member) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            // For the local user the literal "me" is used, so the local tile always gets
            // avatarColors[0] whatever the user's real name is.
            String name = member != null ? member.name : "me";
            FillModifier fill = ModifierDefaults.FILL_MAX_SIZE;
            // Clips the full-size box to 14-unit rounded corners before drawing the background, so
            // the colour, at 70% alpha, follows the rounded outline.
            Modifier background = ModifierUtils.background(ShapeUtils.clip(fill, CornerShapes.rounded(14.0F)),
                    ComposeColor.withAlpha(0.7F, ColorConverter.color(avatarColorFor(name))), Shapes.RECTANGLE);
            MeasurePolicy policy = Boxes.rememberMeasure(UiDefaults.CENTER, false);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalScope();
            Modifier materialized = Layouts.materialize(composer, background);
            NodeHolder.COMPANION.getClass();
            // Opens a layout node: while the composer is inserting, a new node is created from
            // NodeFactory.CONSTRUCTOR, otherwise the existing one is reused; then the measure
            // policy, composition locals, key hash and materialized modifier are written to it in
            // that order. The node stays open for the children below and is closed by the
            // endGroup(true) after the label surface, so each branch in between must close its own
            // groups first.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeFactory.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(UiDefaults.SET_MEASURE_POLICY, composer, policy);
            NodeUpdates.set(UiDefaults.SET_LOCALS, composer, locals);
            Integer hashValue = keyHash;
            NodeUpdates.set(UiDefaults.SET_KEY_HASH, composer, hashValue);
            NodeUpdates.applyKeyHash(composer);
            NodeUpdates.set(UiDefaults.SET_MODIFIER, composer, materialized);
            VideoTrack remoteTrack;
            if (member != null) {
                remoteTrack = member.videoTrack;
            } else {
                remoteTrack = null;
            }
            CallManager manager = CallManager.INSTANCE;
            VideoTrack localTrack = (VideoTrack) CallManager.localVideoTrack.getValue();
            ModifierRoot root = ModifierRoot.INSTANCE;
            // A null member stands for the local user.
            if (member == null) {
                composer.startReplaceableGroup(1317839367);
                // The local tile shows video only when CallManager.isVideoReady() is true and a
                // local track exists; otherwise it shows a 36-unit white microphone icon whose on
                // or off variant follows CallManager.isAudioEnabled(). Each branch opens a
                // replaceable group with its own key and closes it before the outer group is
                // closed.
                if (CallManager.isVideoReady() && localTrack != null) {
                    composer.startReplaceableGroup(1307962705);
                    // The movable group is keyed on CallManager.rendererKey.current(), so when
                    // that value changes, the VideoView inside gets a new group and with it a
                    // newly created SurfaceViewRenderer instead of the remembered one.
                    composer.startMovableGroup(-234582251, CallManager.rendererKey.current());
                    // Mirroring follows CallManager.cameraStarted and overlay is true. Because
                    // VideoView applies mirror and overlay only when it first creates its
                    // renderer, a later change of cameraStarted reaches the screen only once the
                    // movable group above is recreated.
                    VideoView(localTrack, fill, (Boolean) CallManager.cameraStarted.getValue(), true, composer, 27696, 0);
                    composer.endGroup(false);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceableGroup(-234577465);
                    IconComposables.icon(CallManager.isAudioEnabled() ? MicIcons.micOnIcon() : MutedIcons.micOffIcon(), null,
                            ModifierDefaults.size(root, 36.0F), ComposeColor.WHITE, composer, 3504, 0);
                    composer.endGroup(false);
                }
                composer.endGroup(false);
            } else if (CallManager.isVideoOn() && member.cameraOn && member.videoOn && remoteTrack != null) {
                composer.startReplaceableGroup(1307962705);
                // Here the movable group is keyed on the remote VideoTrack object itself, so a
                // different track instance gets a fresh renderer.
                composer.startMovableGroup(-234570968, remoteTrack);
                // Remote video is not mirrored; defaults 16 sets bit 0x10, so VideoView ignores
                // the passed overlay and uses false.
                VideoView(remoteTrack, fill, false, false, composer, 3504, 16);
                composer.endGroup(false);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-234567786);
                WhyComposables.drawLabeledBadge(member.avatarUrl, member.name, 64.0F, false, composer, 384, 8);
                composer.endGroup(false);
            }
            // All four corners at 50% make the label surface a pill whatever its size; its
            // background is black at 55% alpha.
            CornerPercent corner = new CornerPercent(50.0F);
            Corners pill = new Corners(corner, corner, corner, corner);
            long labelBackground = ComposeColor.withAlpha(0.55F, ComposeColor.BLACK);
            BoxAlignment bottomStart = UiDefaults.BOTTOM_START;
            // The label is aligned to the tile's bottom-start through BoxAlign and padded by 6;
            // TileLambda receives the member, which is null for the local tile.
            Surfaces.surface(ModifierFactory.padding(BoxAlign.INSTANCE.align(root, bottomStart), 6.0F), pill, labelBackground, 0L, 0.0F,
                    Lambdas.composable(395052620, new TileLambda(member), composer), composer, 12583296, 120);
            // Closes the tile's layout node opened by startReusableNode.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RequestState scope = composer.endRestartGroup();
        if (scope != null) {
            // TileLambda also serves as the restart listener through its two-argument constructor,
            // holding member and the caller's changed.
            scope.listener = new TileLambda(member, changed);
        }
    }

    /* -- Call overlay -------------------------------------------------- */

    public static final void CallOverlay(int changed, Composer composer) {
        // Top-level entry of the call UI. With no parameters besides changed, the flag given to
        // shouldExecute is just changed != 0, which is false when called with 0.
        composer.startRestartGroup(-915730217);
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            // createCallState runs before any branch on every pass that executes the body, so its
            // remembered slots always come first and in the same order; the launcher it returns is
            // handed to ConnectingIndicator and IncomingCallContent.
            ThreeArgFunction launcher = createCallState(composer);
            CallManager manager = CallManager.INSTANCE;
            // A group call shows only CallScreen. Otherwise ConnectingIndicator is drawn when
            // CallManager has group info, and IncomingCallContent is always called, which itself
            // draws nothing while CallManager2 reports the Idle state.
            if ((Boolean) CallManager.inGroupCall.getValue()) {
                composer.startReplaceableGroup(451559912);
                CallScreen(0, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(1113484371);
                GroupInfo group = CallManager.currentGroupInfo();
                if (group == null) {
                    // The two branches open groups with neighbouring keys, so switching between no
                    // group info and group info is seen as a different group; the single endGroup
                    // after them closes whichever one was opened.
                    composer.startReplaceableGroup(1113508364);
                } else {
                    composer.startReplaceableGroup(1113508365);
                    ConnectingIndicator(group, launcher, composer, 0);
                }
                composer.endGroup(false);
                IncomingCallContent(launcher, composer, 0);
                composer.endGroup(false);
            }
            // The error toast does not depend on which screen was chosen above, and is read from
            // CallManager2 during group calls too.
            String error = (String) CallManager2.errorMessage.getValue();
            if (error == null) {
                composer.startReplaceableGroup(1113599721);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(1113599722);
                Object effect = composer.rememberedValue();
                if (effect == EmptyValues.EMPTY) {
                    // The dismiss effect lambda is created once, but the effect is keyed on the
                    // error text, so each different message string gives the effect a new key,
                    // while the same message shown again keeps the same key.
                    effect = new ErrorDismissEffect(2, null, (byte) 0);
                    composer.updateRememberedValue(effect);
                }
                ModifierFactory.effect((EffectBlock) effect, composer, error);
                // The toast sits in a full-width box padded by 16 and aligned top-centre, inside a
                // surface with 14-unit rounded corners; ToastTextLambda receives the error text.
                Modifier padded = ModifierFactory.padding(ModifierUtils.fillMaxWidth(ModifierDefaults.FILL_MAX_SIZE), 16.0F);
                MeasurePolicy policy = Boxes.rememberMeasure(UiDefaults.TOP_CENTER, false);
                int keyHash = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap locals = composer.currentCompositionLocalScope();
                Modifier materialized = Layouts.materialize(composer, padded);
                NodeHolder.COMPANION.getClass();
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(NodeFactory.CONSTRUCTOR);
                } else {
                    composer.useNode();
                }
                NodeUpdates.set(UiDefaults.SET_MEASURE_POLICY, composer, policy);
                NodeUpdates.set(UiDefaults.SET_LOCALS, composer, locals);
                Integer hashValue = keyHash;
                NodeUpdates.set(UiDefaults.SET_KEY_HASH, composer, hashValue);
                NodeUpdates.applyKeyHash(composer);
                NodeUpdates.set(UiDefaults.SET_MODIFIER, composer, materialized);
                Surfaces.surface(null, CornerShapes.rounded(14.0F), ColorConverter.color(3860863534L), 0L, 0.0F,
                        Lambdas.composable(-1936537866, new ToastTextLambda(error, (byte) 1), composer), composer, 12583296, 121);
                // endGroup(true) closes the toast's box node; the endGroup(false) after it closes
                // the replaceable group opened for the non-null error.
                composer.endGroup(true);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RequestState scope = composer.endRestartGroup();
        if (scope != null) {
            // ComposeWrapper is the restart listener of CallOverlay, CallScreen and
            // PulseIndicator, given tags 11, 10 and 12 respectively along with the caller's
            // changed value.
            scope.listener = new ComposeWrapper(changed, (byte) 11);
        }
    }

    /* -- Call screen --------------------------------------------------- */

    public static final void CallScreen(int changed, Composer composer) {
        // Full-screen group call view, stacked in one column: a header, an optional voice-only
        // notice, a waiting message when nobody else is in the call, the participant grid and a
        // row of controls. The four node setters are held in locals because every node opened
        // below writes through them.
        NodeSetter setModifier = UiDefaults.SET_MODIFIER;
        NodeSetter setKeyHash = UiDefaults.SET_KEY_HASH;
        NodeSetter setLocals = UiDefaults.SET_LOCALS;
        NodeSetter setMeasurePolicy = UiDefaults.SET_MEASURE_POLICY;
        HorizontalAlignment centerHorizontally = UiDefaults.CENTER_HORIZONTALLY;
        VerticalAlignment centerVertically = UiDefaults.CENTER_VERTICALLY;
        composer.startRestartGroup(1932586624);
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            // A disposable effect keyed on the current View; when the composer sees a different
            // View instance, the ViewLambda is rebuilt and the effect gets the new key.
            View view = (View) composer.consume(LocalViews.VIEW);
            boolean viewChanged = composer.changedInstance(view);
            Object viewEffect = composer.rememberedValue();
            EmptyMarker empty = EmptyValues.EMPTY;
            if (viewChanged || viewEffect == empty) {
                viewEffect = new ViewLambda(view, (byte) 1);
                composer.updateRememberedValue(viewEffect);
            }
            ModifierFactory.disposableEffect(view, (ComposeLambda) viewEffect, composer);
            // showDialog starts false and is held by two remembered ToggleLambda objects: one
            // passed to ShowStatusBanner as its callback and one on the add-person button further
            // down. Both lambdas are created once, so both keep referring to this same state
            // object.
            Object dialogState = composer.rememberedValue();
            if (dialogState == empty) {
                dialogState = ComposeState.create(Boolean.FALSE);
                composer.updateRememberedValue(dialogState);
            }
            MutableState showDialog = (MutableState) dialogState;
            if ((Boolean) showDialog.getValue()) {
                composer.startReplaceableGroup(1789880976);
                Object dismiss = composer.rememberedValue();
                if (dismiss == empty) {
                    dismiss = new ToggleLambda(showDialog, (byte) 16);
                    composer.updateRememberedValue(dismiss);
                }
                // changed 54 already contains 6 in its low bits, so ShowStatusBanner does not call
                // composer.changed for isIncoming and takes the true passed here.
                ShowStatusBanner(true, (ActionCallback) dismiss, composer, 54, 0);
            } else {
                composer.startReplaceableGroup(-348218462);
            }
            // One endGroup closes whichever of the two replaceable groups above was opened.
            composer.endGroup(false);
            Modifier background = ModifierUtils.background(ModifierDefaults.FILL_MAX_SIZE, ColorConverter.color(4279176470L), Shapes.RECTANGLE);
            Object consumeClick = composer.rememberedValue();
            if (consumeClick == empty) {
                consumeClick = new CallActionLambda((byte) 10);
                composer.updateRememberedValue(consumeClick);
            }
            // Modifier order matters: the background fills the screen, the whole area is then made
            // clickable with a remembered CallActionLambda created once, and full width and
            // system-bar padding are applied after that.
            Modifier screen = ModifierUtils.systemBarsPadding(ModifierUtils.fillMaxWidth(ListUtils.clickable(background, false, null, (ActionCallback) consumeClick, 14)));
            VerticalArrangement center = UiParts.CENTER;
            HorizontalAlignment start = UiDefaults.START;
            // The screen root is a column with centred vertical arrangement and start alignment;
            // its node stays open until the last endGroup(true) of the method, after the controls
            // row.
            LayoutPolicy column = LayoutPolicies.measure(center, start, composer, 0);
            int screenHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap screenLocals = composer.currentCompositionLocalScope();
            Modifier screenMaterialized = Layouts.materialize(composer, screen);
            NodeHolder.COMPANION.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeConstructor constructor = NodeFactory.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, column);
            NodeUpdates.set(setLocals, composer, screenLocals);
            NodeHelpers.setKeyHash(screenHash, composer, setKeyHash, composer);
            NodeUpdates.set(setModifier, composer, screenMaterialized);
            ModifierRoot root = ModifierRoot.INSTANCE;
            // Header row: the group name, white and bold, gets weight 1 so it takes the width left
            // by the 14-unit lock icon and the encryption text that follow it; the row node closes
            // right after that text.
            Modifier headerModifier = ModifierFactory.padding(ModifierDefaults.fillMaxWidthFraction(root, 1.0F), 14.0F);
            RowLayout header = RowPolicies.rowPolicy(UiParts.START, centerVertically, composer, 48);
            int headerHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap headerLocals = composer.currentCompositionLocalScope();
            Modifier headerMaterialized = Layouts.materialize(composer, headerModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, header);
            NodeUpdates.set(setLocals, composer, headerLocals);
            NodeHelpers.setKeyHash(headerHash, composer, setKeyHash, composer);
            NodeUpdates.set(setModifier, composer, headerMaterialized);
            CallManager manager = CallManager.INSTANCE;
            String groupName = (String) CallManager.groupName.getValue();
            long white = ComposeColor.WHITE;
            FontWeight bold = FontWeight.BOLD;
            EventLogger.text(groupName, new WeightSpec(1.0F, true), white, 0L, null, bold, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 1573248,
                    24576, 245688);
            IconComposables.icon(Layouts.lockIcon(), null, ModifierDefaults.size(root, 14.0F), white, composer, 3504, 0);
            EventLogger.text(" ".concat(WhyComposables.resolveString("call.e2e", new StringArg[0])), null, white, 0L, null, null, null, 0L, null, 0L, 0, false, 0,
                    0, ((AppTypography) composer.consume(LocalTypography.INSTANCE)).caption, composer, 384, 0, 131066);
            composer.endGroup(true);
            // Shown only while CallManager.voiceForced is true: a surface with 14-unit rounded
            // corners, black at 60% alpha, padded by 14 and 6, wrapped in a BorderModifier built
            // with the horizontal-centre alignment, with fixed content from
            // CallLambdas.voiceForcedNotice.
            if ((Boolean) CallManager.voiceForced.getValue()) {
                composer.startReplaceableGroup(-1475873026);
                Corners shape = CornerShapes.rounded(14.0F);
                long noticeBackground = ComposeColor.withAlpha(0.6F, ComposeColor.BLACK);
                Surfaces.surface(ModifierFactory.paddingEach(ModifierFactory.paddingSymmetric(root, 14.0F, 0.0F, 2), 0.0F, 0.0F, 0.0F, 6.0F, 7).then(new BorderModifier(centerHorizontally)), shape, noticeBackground, 0L, 0.0F, CallLambdas.voiceForcedNotice,
                        composer, 12583296, 120);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-1475509768);
                composer.endGroup(false);
            }
            MutableStateHolder members = CallManager.members;
            // members holds only the other participants, so an empty list means the local user is
            // alone, and the waiting text, white at 80% alpha, is shown above the grid.
            if (((List) members.getValue()).isEmpty()) {
                composer.startReplaceableGroup(-1475465779);
                String waiting = WhyComposables.resolveString("call.groupWaiting", new StringArg[0]);
                long dimmed = ComposeColor.withAlpha(0.8F, white);
                EventLogger.text(waiting, ModifierFactory.padding(new BorderModifier(centerHorizontally), 6.0F), dimmed, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        384, 0, 262136);
            } else {
                composer.startReplaceableGroup(-1475332200);
            }
            composer.endGroup(false);
            // The local user is the leading null entry.
            ArrayList participants = CollectionUtilsKt.plus(ListUtils.singletonListOf(null), (List) members.getValue());
            // The column count comes from the total number of tiles with the local user included,
            // so the size is never below 1: 1 tile gives 1 column, 2 to 4 give 2, 5 or more give
            // 3. Example: 4 remote members make 5 tiles, hence 3 columns and chunked rows of 3 and
            // 2.
            int columns;
            if (participants.size() == 1) {
                columns = 1;
            } else if (participants.size() <= 4) {
                columns = 2;
            } else {
                columns = 3;
            }
            // The grid column takes weight 1 so it fills the height between the header and the
            // controls, with 6 units between rows and 8 units of symmetric padding.
            Modifier gridModifier = ModifierFactory.paddingSymmetric(new WeightSpec(1.0F, true), 8.0F, 0.0F, 2);
            LayoutPolicy grid = LayoutPolicies.measure(new SpacedArrangement(6.0F, true, new CoroutineUtils((byte) 8)), start, composer, 6);
            int gridHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap gridLocals = composer.currentCompositionLocalScope();
            Modifier gridMaterialized = Layouts.materialize(composer, gridModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, grid);
            NodeUpdates.set(setLocals, composer, gridLocals);
            NodeHelpers.setKeyHash(gridHash, composer, setKeyHash, composer);
            NodeUpdates.set(setModifier, composer, gridMaterialized);
            // This replaceable group wraps the whole row loop and is closed right after it, before
            // the grid node itself.
            composer.startReplaceableGroup(187367423);
            List rows = CollectionsKt.chunked(participants, columns);
            int rowCount = rows.size();
            int rowIndex = 0;
            // Rows are walked by index over the chunked list; each row is its own node with weight
            // 1 and full width, so the rows share the grid's height.
            while (rowIndex < rowCount) {
                Object rowItem = rows.get(rowIndex);
                rowIndex++;
                List row = (List) rowItem;
                Modifier rowModifier = ModifierDefaults.fillMaxWidthFraction(new WeightSpec(1.0F, true), 1.0F);
                RowLayout rowPolicy = RowPolicies.rowPolicy(new SpacedArrangement(6.0F, true, new CoroutineUtils((byte) 8)), UiDefaults.TOP, composer, 6);
                int rowHash = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap rowLocals = composer.currentCompositionLocalScope();
                Modifier rowMaterialized = Layouts.materialize(composer, rowModifier);
                NodeHolder.COMPANION.getClass();
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeUpdates.set(setMeasurePolicy, composer, rowPolicy);
                NodeUpdates.set(setLocals, composer, rowLocals);
                NodeHelpers.setKeyHash(rowHash, composer, setKeyHash, composer);
                NodeUpdates.set(setModifier, composer, rowMaterialized);
                composer.startReplaceableGroup(2136781507);
                // Each tile sits in a box that takes RowWeights.fill() and fills its cell.
                // ParticipantTile is called with changed 8, which leaves bits 1 and 2 clear so it
                // compares the participant itself; the element is null for the local user's tile.
                for (MemberState participant : (List<MemberState>) row) {
                    Modifier cellModifier = RowWeights.fill().then(ModifierDefaults.FILL_MAX_SIZE);
                    MeasurePolicy cellPolicy = Boxes.rememberMeasure(UiDefaults.TOP_START, false);
                    int cellHash = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap cellLocals = composer.currentCompositionLocalScope();
                    Modifier cellMaterialized = Layouts.materialize(composer, cellModifier);
                    NodeHolder.COMPANION.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdates.set(setMeasurePolicy, composer, cellPolicy);
                    NodeUpdates.set(setLocals, composer, cellLocals);
                    NodeHelpers.setKeyHash(cellHash, composer, setKeyHash, composer);
                    NodeUpdates.set(setModifier, composer, cellMaterialized);
                    ParticipantTile(participant, composer, 8);
                    composer.endGroup(true);
                }
                composer.endGroup(false);
                composer.startReplaceableGroup(2136784466);
                // Pads a short last row with empty cells.
                int missing = columns - row.size();
                // Each filler is a box with the same RowWeights.fill() as a tile cell, so tiles in
                // a short row keep the width they have in full rows. Example: 5 tiles in 3 columns
                // leave a second row of 2 tiles and 1 filler.
                for (int filler = 0; filler < missing; filler++) {
                    Boxes.box(RowWeights.fill(), composer, 0);
                }
                composer.endGroup(false);
                // Closes the row node; the next two endGroup calls close the loop's replaceable
                // group and then the grid node, in that order.
                composer.endGroup(true);
            }
            composer.endGroup(false);
            composer.endGroup(true);
            Modifier controlsModifier = ModifierFactory.paddingRect(ModifierDefaults.fillMaxWidthFraction(root, 1.0F), 18.0F, 8.0F, 18.0F, 20.0F);
            // Control row: buttons spaced evenly and padded by 18, 8, 18 and 20; its node closes
            // at the first of the two final endGroup(true) calls.
            RowLayout controls = RowPolicies.rowPolicy(UiParts.SPACE_EVENLY, centerVertically, composer, 54);
            int controlsHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap controlsLocals = composer.currentCompositionLocalScope();
            Modifier controlsMaterialized = Layouts.materialize(composer, controlsModifier);
            NodeHolder.COMPANION.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, controls);
            NodeUpdates.set(setLocals, composer, controlsLocals);
            NodeHelpers.setKeyHash(controlsHash, composer, setKeyHash, composer);
            NodeUpdates.set(setModifier, composer, controlsMaterialized);
            CallManager callManager = CallManager.INSTANCE;
            // Icon and label follow the same CallManager.isAudioEnabled() check; the two label
            // branches open groups with different keys, closed by the single endGroup after them.
            IconVector micIcon = CallManager.isAudioEnabled() ? MicIcons.micOnIcon() : MutedIcons.micOffIcon();
            String micLabel;
            if (CallManager.isAudioEnabled()) {
                composer.startReplaceableGroup(-549672387);
                micLabel = WhyComposables.resolveString("call.mute", new StringArg[0]);
            } else {
                composer.startReplaceableGroup(-549671745);
                micLabel = WhyComposables.resolveString("call.unmute", new StringArg[0]);
            }
            composer.endGroup(false);
            Object micAction = composer.rememberedValue();
            if (micAction == empty) {
                micAction = new CallActionLambda((byte) 13);
                composer.updateRememberedValue(micAction);
            }
            // CallActionButton gets size 0 with defaults 8, so it replaces the size with 58; 58 is
            // not above 60, so no label is drawn under the button. changed 24960 is 0x6180, which
            // presets the colour bits (0x180) and the onClick bits (0x6000), so the button
            // compares only icon and label through the composer.
            CallActionButton(micIcon, micLabel, null, 0, (ActionCallback) micAction, composer, 24960, 8);
            // The camera toggle and switch buttons exist only while CallManager.isVideoOn(); the
            // toggle's icon and label follow isVideoReady().
            if (CallManager.isVideoOn()) {
                composer.startReplaceableGroup(140137037);
                IconVector cameraIcon = CallManager.isVideoReady() ? VideoIcons.videoOnIcon() : BodyUtils.videoOffIcon();
                String cameraLabel;
                if (CallManager.isVideoReady()) {
                    composer.startReplaceableGroup(-549665025);
                    cameraLabel = WhyComposables.resolveString("call.camOff", new StringArg[0]);
                } else {
                    composer.startReplaceableGroup(-549664322);
                    cameraLabel = WhyComposables.resolveString("call.camOn", new StringArg[0]);
                }
                composer.endGroup(false);
                Object cameraAction = composer.rememberedValue();
                if (cameraAction == empty) {
                    cameraAction = new CallActionLambda((byte) 14);
                    composer.updateRememberedValue(cameraAction);
                }
                CallActionButton(cameraIcon, cameraLabel, null, 0, (ActionCallback) cameraAction, composer, 24960, 8);
                IconVector switchIcon = MotionIcons.switchCameraIcon();
                String switchLabel = WhyComposables.resolveString("call.switchCamera", new StringArg[0]);
                Object switchAction = composer.rememberedValue();
                if (switchAction == empty) {
                    switchAction = new CallActionLambda((byte) 15);
                    composer.updateRememberedValue(switchAction);
                }
                CallActionButton(switchIcon, switchLabel, null, 0, (ActionCallback) switchAction, composer, 24960, 8);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(140450323);
                composer.endGroup(false);
            }
            IconVector speakerIcon = BodyUtils.speakerIcon();
            String speakerLabel = WhyComposables.resolveString("call.speaker", new StringArg[0]);
            ComposeColor speakerColor;
            // When the speaker is on, the button gets white at 40% alpha; null makes
            // CallActionButton fall back to white at 16%. Because this colour can change, the
            // speaker button is called with changed 24576 (0x6000), which leaves the colour bits
            // clear so the button compares the colour itself.
            if ((Boolean) CallManager.speakerOn.getValue()) {
                long highlighted = ComposeColor.withAlpha(0.4F, ComposeColor.WHITE);
                speakerColor = new ComposeColor(highlighted);
            } else {
                speakerColor = null;
            }
            Object speakerAction = composer.rememberedValue();
            if (speakerAction == empty) {
                speakerAction = new CallActionLambda((byte) 16);
                composer.updateRememberedValue(speakerAction);
            }
            CallActionButton(speakerIcon, speakerLabel, speakerColor, 0, (ActionCallback) speakerAction, composer, 24576, 8);
            // The add-person button appears only while CallManager.canAdd is true; its
            // ToggleLambda holds the same showDialog state read at the top of this screen.
            if ((Boolean) CallManager.canAdd.getValue()) {
                composer.startReplaceableGroup(-549651808);
                IconVector addIcon = Icons2.addPersonIcon();
                String addLabel = WhyComposables.resolveString("call.addPerson", new StringArg[0]);
                Object addAction = composer.rememberedValue();
                if (addAction == empty) {
                    addAction = new ToggleLambda(showDialog, (byte) 17);
                    composer.updateRememberedValue(addAction);
                }
                CallActionButton(addIcon, addLabel, null, 0, (ActionCallback) addAction, composer, 24960, 8);
            } else {
                composer.startReplaceableGroup(140740979);
            }
            composer.endGroup(false);
            // The hang-up button always shows, last in the row, using the same colour literal as
            // the hang-up and decline buttons of IncomingCallContent and a remembered
            // HangupLambda.
            IconVector hangupIcon = ColorConverter.hangupIcon();
            String hangupLabel = WhyComposables.resolveString("call.hangup", new StringArg[0]);
            long red = ColorConverter.color(4292943176L);
            ComposeColor hangupColor = new ComposeColor(red);
            Object hangupAction = composer.rememberedValue();
            if (hangupAction == empty) {
                hangupAction = new HangupLambda((byte) 28);
                composer.updateRememberedValue(hangupAction);
            }
            CallActionButton(hangupIcon, hangupLabel, hangupColor, 0, (ActionCallback) hangupAction, composer, 24960, 8);
            // Closes the controls row node, then the screen's root column node.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RequestState scope = composer.endRestartGroup();
        if (scope != null) {
            scope.listener = new ComposeWrapper(changed, (byte) 10);
        }
    }

    /* -- Indicators and one-to-one call content ------------------------ */

    public static final void ConnectingIndicator(GroupInfo group, ThreeArgFunction launcher, Composer composer, int changed) {
        // Card drawn above the one-to-one content while CallManager has group info. group is
        // compared by value through composer.changed and launcher by instance, so dirty holds 4 or
        // 2 for group and 32 or 16 for launcher. Example with changed 0, as CallOverlay passes: an
        // equal group and the same launcher give 2 | 16 = 18, 18 & 0x13 = 18, so shouldExecute
        // gets false; a new group gives 4 | 16 = 20, 20 & 0x13 = 16, and it gets true.
        composer.startRestartGroup(1563560762);
        int dirty = (composer.changed(group) ? 4 : 2) | changed | (composer.changedInstance(launcher) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Modifier padded = ModifierFactory.padding(ModifierUtils.fillMaxWidth(ModifierDefaults.FILL_MAX_SIZE), 14.0F);
            MeasurePolicy policy = Boxes.rememberMeasure(UiDefaults.TOP_CENTER, false);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalScope();
            Modifier materialized = Layouts.materialize(composer, padded);
            NodeHolder.COMPANION.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeFactory.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(UiDefaults.SET_MEASURE_POLICY, composer, policy);
            NodeUpdates.set(UiDefaults.SET_LOCALS, composer, locals);
            Integer hashValue = keyHash;
            NodeUpdates.set(UiDefaults.SET_KEY_HASH, composer, hashValue);
            NodeUpdates.applyKeyHash(composer);
            NodeUpdates.set(UiDefaults.SET_MODIFIER, composer, materialized);
            // Full-width surface with 16-unit rounded corners; StatusLambda receives both the
            // group and the launcher, which is how the launcher reaches this card's content.
            Corners shape = CornerShapes.rounded(16.0F);
            long background = ColorConverter.color(4062190126L);
            Surfaces.surface(ModifierDefaults.fillMaxWidthFraction(ModifierRoot.INSTANCE, 1.0F), shape, background, 0L, 0.0F,
                    Lambdas.composable(-1645792613, new StatusLambda(group, launcher), composer), composer, 12583302, 120);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RequestState scope = composer.endRestartGroup();
        if (scope != null) {
            // StatusLambda also serves as the restart listener through a constructor that adds
            // changed.
            scope.listener = new StatusLambda(group, launcher, changed);
        }
    }

    public static final void PulseIndicator(int changed, Composer composer) {
        // Wraps CallLambdas.pulseContent in a box scaled by a value from Animations.animateFloat
        // on a remembered infinite transition between 1.0 and 1.07, using infiniteRepeatable
        // around tween(900, ...). The animated value is read during this pass and applied equally
        // to both axes.
        PulseStyle content = CallLambdas.pulseContent;
        composer.startRestartGroup(743480961);
        // Example: IncomingCallContent passes changed 6, and 6 & 3 = 2, so shouldExecute gets
        // false.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            float scale = ((Number) Animations.animateFloat(Animations.rememberInfiniteTransition(0, composer), 1.0F, 1.07F,
                    MotionIcons.infiniteRepeatable(MotionIcons.tween(900, null, 6), 4), composer, 29112, 0).state
                    .getValue()).floatValue();
            Modifier scaled = NodeUpdates.scale(ModifierRoot.INSTANCE, scale, scale);
            MeasurePolicy policy = Boxes.rememberMeasure(UiDefaults.TOP_START, false);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalScope();
            Modifier materialized = Layouts.materialize(composer, scaled);
            NodeHolder.COMPANION.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeFactory.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(UiDefaults.SET_MEASURE_POLICY, composer, policy);
            NodeUpdates.set(UiDefaults.SET_LOCALS, composer, locals);
            Integer hashValue = keyHash;
            NodeUpdates.set(UiDefaults.SET_KEY_HASH, composer, hashValue);
            NodeUpdates.applyKeyHash(composer);
            NodeUpdates.set(UiDefaults.SET_MODIFIER, composer, materialized);
            NodeHelpers.boxContent(6, content, composer, true);
        } else {
            composer.skipToGroupEnd();
        }
        RequestState scope = composer.endRestartGroup();
        if (scope != null) {
            scope.listener = new ComposeWrapper(changed, (byte) 12);
        }
    }

    /**
     * One-to-one call screen for incoming, outgoing and active calls, built in one full-screen
     * box: optional remote video as background, peer info with a pulse when remote video is not
     * shown, a top bar, a badge and notice column, a local preview and a row of buttons. launcher
     * is compared by instance.
     */
    public static final void IncomingCallContent(ThreeArgFunction launcher, Composer composer, int changed) {
        HorizontalAlignment centerHorizontally = UiDefaults.CENTER_HORIZONTALLY;
        composer.startRestartGroup(953205879);
        int dirty = (composer.changedInstance(launcher) ? 4 : 2) | changed;
        RequestState scope;
        IncomingUpdater updater;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            int launcherBits = dirty & 0xe;
            // launcherBits of 4 means the composer saw a new launcher instance; noticeAction, an
            // IncomingLambda around the launcher, is then rebuilt with it, and the same test is
            // applied again to the accept lambda.
            int launcherChanged = launcherBits == 4 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = EmptyValues.EMPTY;
            if (launcherChanged != 0 || remembered == empty) {
                remembered = new IncomingLambda(launcher, (byte) 1);
                composer.updateRememberedValue(remembered);
            }
            ThreeArgFunction noticeAction = (ThreeArgFunction) remembered;
            CallManager2 manager = CallManager2.INSTANCE;
            // The call state is read once and reused for the idle exit, the status text and the
            // choice of buttons, so all parts of one pass agree on it.
            CallStateValue state = CallManager2.currentState();
            Object dialogState = composer.rememberedValue();
            if (dialogState == empty) {
                dialogState = ComposeState.create(Boolean.FALSE);
                composer.updateRememberedValue(dialogState);
            }
            MutableState showDialog = (MutableState) dialogState;
            // In the Idle state the method ends its restart group and returns before drawing
            // anything; the remembered slots above have already been read, so their order is the
            // same as on the full path. This exit registers IncomingUpdater with tag 1, the normal
            // end uses tag 0.
            if (state == CallStateValue.Idle) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    updater = new IncomingUpdater(launcher, changed, (byte) 1);
                    scope.listener = updater;
                    return;
                }
                return;
            }
            if ((Boolean) showDialog.getValue()) {
                composer.startReplaceableGroup(1202825529);
                Object dismiss = composer.rememberedValue();
                if (dismiss == empty) {
                    dismiss = new ToggleLambda(showDialog, (byte) 15);
                    composer.updateRememberedValue(dismiss);
                }
                // defaults 1 makes ShowStatusBanner use false for isIncoming whatever is passed;
                // changed 48 has no bits in 6, so without the default the banner would compare the
                // flag itself.
                ShowStatusBanner(false, (ActionCallback) dismiss, composer, 48, 1);
            } else {
                composer.startReplaceableGroup(-1367081589);
            }
            composer.endGroup(false);
            View view = (View) composer.consume(LocalViews.VIEW);
            boolean viewChanged = composer.changedInstance(view);
            Object viewEffect = composer.rememberedValue();
            if (viewChanged || viewEffect == empty) {
                viewEffect = new ViewLambda(view, (byte) 0);
                composer.updateRememberedValue(viewEffect);
            }
            ModifierFactory.disposableEffect(view, (ComposeLambda) viewEffect, composer);
            // Two-colour gradient brush for the screen background; the second colour is the same
            // literal CallScreen uses for its background.
            ComposeColor[] gradientColors = new ComposeColor[2];
            long topColor = ColorConverter.color(4281208933L);
            gradientColors[0] = new ComposeColor(topColor);
            long bottomColor = ColorConverter.color(4279176470L);
            gradientColors[1] = new ComposeColor(bottomColor);
            List colorList = CollectionsKt.listOf(gradientColors);
            GradientBrush gradient = new GradientBrush(0L, 2139095040L, colorList);
            Modifier fill = ModifierDefaults.FILL_MAX_SIZE;
            Modifier background = ModifierUtils.gradientBackground(fill, gradient);
            Object consumeClick = composer.rememberedValue();
            if (consumeClick == empty) {
                consumeClick = new CallActionLambda((byte) 2);
                composer.updateRememberedValue(consumeClick);
            }
            // The whole box is clickable with a remembered CallActionLambda that is created once.
            Modifier screen = ListUtils.clickable(background, false, null, (ActionCallback) consumeClick, 14);
            BoxAlignment topStart = UiDefaults.TOP_START;
            // The outer box aligns children top-start by default; later children set their own
            // position through BoxAlign.align: top centre, top end and bottom centre.
            MeasurePolicy policy = Boxes.rememberMeasure(topStart, false);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalScope();
            Modifier materialized = Layouts.materialize(composer, screen);
            NodeHolder.COMPANION.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeConstructor constructor = NodeFactory.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiDefaults.SET_MEASURE_POLICY;
            NodeUpdates.set(setMeasurePolicy, composer, policy);
            NodeSetter setLocals = UiDefaults.SET_LOCALS;
            NodeUpdates.set(setLocals, composer, locals);
            Integer hashValue = keyHash;
            NodeSetter setKeyHash = UiDefaults.SET_KEY_HASH;
            NodeUpdates.set(setKeyHash, composer, hashValue);
            NodeUpdates.applyKeyHash(composer);
            NodeSetter setModifier = UiDefaults.SET_MODIFIER;
            NodeUpdates.set(setModifier, composer, materialized);
            VideoTrack remoteTrack = (VideoTrack) CallManager2.remoteVideoTrack.getValue();
            // Remote video is drawn first, filling the box, only when a track exists and
            // CallManager2.remoteVideoOn is true; its movable group is keyed on
            // rendererKey.current(), so a new key yields a fresh renderer. The movable group
            // closes first, then the replaceable group shared with the empty branch.
            if (remoteTrack != null && (Boolean) CallManager2.remoteVideoOn.getValue()) {
                composer.startReplaceableGroup(-397292207);
                composer.startMovableGroup(-1397858476, CallManager2.rendererKey.current());
                VideoView(remoteTrack, fill, false, false, composer, 3504, 16);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-383844655);
            }
            composer.endGroup(false);
            CallStateValue incoming = CallStateValue.Incoming;
            ModifierRoot root = ModifierRoot.INSTANCE;
            MutableStateHolder videoCall;
            // videoCall is assigned inside the condition only when remoteTrack is non-null, and
            // the else branch assigns it again, so it is set on every path before the add-person
            // check further down reads it. The info column is skipped only when a remote track
            // exists, the call is a video call and remote video is on.
            if (remoteTrack != null && (Boolean) (videoCall = CallManager2.videoCall).getValue() && (Boolean) CallManager2.remoteVideoOn.getValue()) {
                composer.startReplaceableGroup(-382734607);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-383743657);
                videoCall = CallManager2.videoCall;
                // For video calls the column gets a solid background from
                // avatarColorFor(peerName()) over the gradient; voice calls keep the gradient
                // visible.
                Modifier infoModifier = ModifierFactory.paddingEach(fill.then(((Boolean) videoCall.getValue()).booleanValue()
                        ? ModifierUtils.background(root, ColorConverter.color(avatarColorFor(CallManager2.peerName())), Shapes.RECTANGLE) : root),
                        0.0F, 120.0F, 0.0F, 0.0F, 13);
                LayoutPolicy info = LayoutPolicies.measure(UiParts.CENTER, centerHorizontally, composer, 48);
                int infoHash = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap infoLocals = composer.currentCompositionLocalScope();
                Modifier infoMaterialized = Layouts.materialize(composer, infoModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeUpdates.set(setMeasurePolicy, composer, info);
                NodeUpdates.set(setLocals, composer, infoLocals);
                NodeHelpers.setKeyHash(infoHash, composer, setKeyHash, composer);
                NodeUpdates.set(setModifier, composer, infoMaterialized);
                // PulseIndicator is called with changed 6, and 6 & 3 = 2, so its shouldExecute
                // flag is false.
                PulseIndicator(6, composer);
                String peerName = CallManager2.peerName();
                long white = ComposeColor.WHITE;
                TextStyle title = ((AppTypography) composer.consume(LocalTypography.INSTANCE)).title;
                EventLogger.text(peerName, ModifierFactory.paddingEach(root, 0.0F, 26.0F, 0.0F, 0.0F, 13), white, 0L, null, null, null, 0L, null, 0L, 0, false, 0,
                        0, title, composer, 432, 0, 131064);
                String status;
                // Status precedence: a video call with remote video off shows call.peerCameraOff,
                // even while ringing; otherwise Incoming shows call.incoming, Outgoing shows
                // call.calling, and every other state shows call.connecting. Example: an incoming
                // video call whose caller has video off shows the camera-off text, not the
                // incoming text.
                if ((Boolean) videoCall.getValue() && !(Boolean) CallManager2.remoteVideoOn.getValue()) {
                    composer.startReplaceableGroup(1810091738);
                    StringArg[] args = new StringArg[1];
                    String name = CallManager2.peerName();
                    args[0] = new StringArg("name", name);
                    status = WhyComposables.resolveString("call.peerCameraOff", args);
                    composer.endGroup(false);
                } else if (state == incoming) {
                    composer.startReplaceableGroup(1810095983);
                    // call.incoming is resolved with an empty name argument and StringsKt.trim
                    // then removes whitespace at both ends of the result; the peer name already
                    // appears in the title above.
                    status = StringsKt.trim((CharSequence) WhyComposables.resolveString("call.incoming", new StringArg[]{new StringArg("name", "")})).toString();
                    composer.endGroup(false);
                } else if (state == CallStateValue.Outgoing) {
                    composer.startReplaceableGroup(1810097876);
                    StringArg[] args = new StringArg[1];
                    String name = CallManager2.peerName();
                    args[0] = new StringArg("name", name);
                    status = WhyComposables.resolveString("call.calling", args);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceableGroup(1810100157);
                    status = WhyComposables.resolveString("call.connecting", new StringArg[0]);
                    composer.endGroup(false);
                }
                long dimmed = ComposeColor.withAlpha(0.75F, white);
                EventLogger.text(status, ModifierFactory.paddingEach(root, 0.0F, 6.0F, 0.0F, 0.0F, 13), dimmed, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 432, 0, 262136);
                // Closes the info column node, then the replaceable group opened for the
                // no-remote-video branch.
                composer.endGroup(true);
                composer.endGroup(false);
            }
            Modifier topBarModifier = ModifierFactory.padding(ModifierUtils.fillMaxWidth(root), 14.0F);
            BoxAlign boxScope = BoxAlign.INSTANCE;
            Modifier topBar = boxScope.align(topBarModifier, topStart);
            VerticalAlignment centerVertically = UiDefaults.CENTER_VERTICALLY;
            RowLayout topRow = RowPolicies.rowPolicy(UiParts.START, centerVertically, composer, 48);
            int topHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap topLocals = composer.currentCompositionLocalScope();
            Modifier topMaterialized = Layouts.materialize(composer, topBar);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, topRow);
            NodeUpdates.set(setLocals, composer, topLocals);
            NodeHelpers.setKeyHash(topHash, composer, setKeyHash, composer);
            NodeUpdates.set(setModifier, composer, topMaterialized);
            IconVector lock = Layouts.lockIcon();
            Modifier iconSize = ModifierDefaults.size(root, 14.0F);
            long white = ComposeColor.WHITE;
            IconComposables.icon(lock, null, iconSize, white, composer, 3504, 0);
            // The note depends on CallManager2.relayMatch(): null selects call.e2e, any other
            // value match.relayNote.
            EventLogger.text(" ".concat(WhyComposables.resolveString(CallManager2.relayMatch() == null ? "call.e2e" : "match.relayNote", new StringArg[0])), null, white, 0L, null,
                    null, null, 0L, null, 0L, 0, false, 2, 0, ((AppTypography) composer.consume(LocalTypography.INSTANCE)).caption, composer, 384, 24576, 114682);
            // The duration appears only once callStartTime holds a value; CallDuration then counts
            // from it.
            Number startTime = (Long) CallManager2.callStartTime.getValue();
            if (startTime == null) {
                composer.startReplaceableGroup(77820991);
            } else {
                composer.startReplaceableGroup(77820992);
                CallDuration(startTime.longValue(), composer, 0);
            }
            composer.endGroup(false);
            composer.endGroup(true);
            Modifier actionsModifier = boxScope.align(ModifierDefaults.fillMaxWidthFraction(ModifierFactory.paddingEach(ModifierUtils.fillMaxWidth(root), 14.0F, 56.0F, 14.0F, 0.0F, 8), 1.0F), UiDefaults.TOP_CENTER);
            LayoutPolicy actions = LayoutPolicies.measure(new SpacedArrangement(8.0F, true, new CoroutineUtils((byte) 8)), centerHorizontally, composer, 54);
            int actionsHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap actionsLocals = composer.currentCompositionLocalScope();
            Modifier actionsMaterialized = Layouts.materialize(composer, actionsModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, actions);
            NodeUpdates.set(setLocals, composer, actionsLocals);
            NodeHelpers.setKeyHash(actionsHash, composer, setKeyHash, composer);
            NodeUpdates.set(setModifier, composer, actionsMaterialized);
            // Status badge with all corners at 50% and black at 60% alpha, shown while
            // statusBadgeVisible is true, with fixed content from CallLambdas.statusBadge.
            if ((Boolean) CallManager2.statusBadgeVisible.getValue()) {
                composer.startReplaceableGroup(-470132980);
                Corners circle = CornerShapes.CIRCLE;
                CornerPercent corner = new CornerPercent(50.0F);
                Surfaces.surface(null, new Corners(corner, corner, corner, corner), ComposeColor.withAlpha(0.6F, ComposeColor.BLACK), 0L, 0.0F, CallLambdas.statusBadge, composer, 12583296, 121);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-1688958137);
                composer.endGroup(false);
            }
            // The notice card passes the remembered noticeAction, which wraps the current
            // launcher, to NoticeLambda.
            CallNotice notice = CallManager2.currentNotice();
            if (notice == null) {
                composer.startReplaceableGroup(-1688903330);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-1688903329);
                Corners shape = CornerShapes.rounded(16.0F);
                long noticeBackground = ComposeColor.withAlpha(0.72F, ComposeColor.BLACK);
                Surfaces.surface(ModifierDefaults.fillMaxWidthFraction(root, 1.0F), shape, noticeBackground, 0L, 0.0F,
                        Lambdas.composable(1636252634, new NoticeLambda(notice, noticeAction, (byte) 5), composer), composer, 12583302, 120);
                composer.endGroup(false);
            }
            composer.endGroup(true);
            // The local preview needs both a local track and an enabled camera; otherwise
            // localTrack is cleared and only the empty group is opened.
            VideoTrack localTrack = (VideoTrack) CallManager2.localVideoTrack.getValue();
            if (localTrack == null || !CallManager2.isCameraEnabled()) {
                localTrack = null;
            }
            if (localTrack == null) {
                composer.startReplaceableGroup(-380778446);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-380778445);
                composer.startMovableGroup(-392962677, CallManager2.rendererKey.current());
                // A 108 by 156 preview aligned top-end and clipped to 16-unit corners, drawn after
                // the remote video; overlay true gives its renderer media-overlay z-order, and
                // mirroring follows mirrorLocal as read when the renderer is created.
                VideoView(localTrack, ShapeUtils.clip(ModifierDefaults.size(boxScope.align(ModifierFactory.padding(ModifierUtils.fillMaxWidth(root), 14.0F), UiDefaults.TOP_END), 108.0F, 156.0F), CornerShapes.rounded(16.0F)),
                        (Boolean) CallManager2.mirrorLocal.getValue(), true, composer, 27648, 0);
                composer.endGroup(false);
                composer.endGroup(false);
            }
            Modifier buttonsModifier = ModifierFactory.paddingEach(ModifierUtils.systemBarsPadding(boxScope.align(ModifierDefaults.fillMaxWidthFraction(root, 1.0F), UiDefaults.BOTTOM_CENTER)), 18.0F, 0.0F, 18.0F, 30.0F, 2);
            RowLayout buttons = RowPolicies.rowPolicy(UiParts.SPACE_EVENLY, centerVertically, composer, 54);
            int buttonsHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap buttonsLocals = composer.currentCompositionLocalScope();
            Modifier buttonsMaterialized = Layouts.materialize(composer, buttonsModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, buttons);
            NodeUpdates.set(setLocals, composer, buttonsLocals);
            NodeHelpers.setKeyHash(buttonsHash, composer, setKeyHash, composer);
            NodeUpdates.set(setModifier, composer, buttonsMaterialized);
            // Incoming calls get only decline and accept, both size 70, which is above 60, so each
            // shows its label below. Decline's changed 28032 is 0x6D80, presetting the colour,
            // size and onClick bits, so only icon and label are compared; accept's 3456 is 0xD80,
            // which leaves onClick to be compared because acceptAction is rebuilt when the
            // launcher changes.
            if (state == incoming) {
                composer.startReplaceableGroup(1232297065);
                IconVector declineIcon = ColorConverter.hangupIcon();
                String declineLabel = WhyComposables.resolveString("call.decline", new StringArg[0]);
                long red = ColorConverter.color(4292943176L);
                ComposeColor declineColor = new ComposeColor(red);
                Object declineAction = composer.rememberedValue();
                if (declineAction == empty) {
                    declineAction = new CallActionLambda((byte) 3);
                    composer.updateRememberedValue(declineAction);
                }
                CallActionButton(declineIcon, declineLabel, declineColor, 70, (ActionCallback) declineAction, composer, 28032, 0);
                IconVector acceptIcon = CallManager2.hasVideo() ? VideoIcons.videoOnIcon() : ShapeUtils.callIcon();
                String acceptLabel = WhyComposables.resolveString("call.accept", new StringArg[0]);
                long green = ColorConverter.color(4279673674L);
                ComposeColor acceptColor = new ComposeColor(green);
                // Same launcherBits test as for noticeAction: the accept lambda holds the launcher
                // and is rebuilt when a new launcher instance arrives.
                int acceptChanged = launcherBits == 4 ? 1 : 0;
                Object acceptAction = composer.rememberedValue();
                if (acceptChanged != 0 || acceptAction == empty) {
                    acceptAction = new AcceptLambda(launcher, (byte) 0);
                    composer.updateRememberedValue(acceptAction);
                }
                CallActionButton(acceptIcon, acceptLabel, acceptColor, 70, (ActionCallback) acceptAction, composer, 3456, 0);
                composer.endGroup(false);
            } else {
                // Every state other than Incoming and Idle gets the in-call controls: mic, the
                // camera toggle and switch while CallManager2.hasVideo() is true, speaker,
                // add-person for video calls without a relay match, and hang-up.
                composer.startReplaceableGroup(1232735808);
                IconVector micIcon = CallManager2.isMicEnabled() ? MicIcons.micOnIcon() : MutedIcons.micOffIcon();
                String micLabel;
                if (CallManager2.isMicEnabled()) {
                    composer.startReplaceableGroup(-1207157788);
                    micLabel = WhyComposables.resolveString("call.mute", new StringArg[0]);
                } else {
                    composer.startReplaceableGroup(-1207157146);
                    micLabel = WhyComposables.resolveString("call.unmute", new StringArg[0]);
                }
                composer.endGroup(false);
                Object micAction = composer.rememberedValue();
                if (micAction == empty) {
                    micAction = new CallActionLambda((byte) 4);
                    composer.updateRememberedValue(micAction);
                }
                CallActionButton(micIcon, micLabel, null, 0, (ActionCallback) micAction, composer, 24960, 8);
                if (CallManager2.hasVideo()) {
                    composer.startReplaceableGroup(1232925962);
                    IconVector cameraIcon = CallManager2.isCameraEnabled() ? VideoIcons.videoOnIcon() : BodyUtils.videoOffIcon();
                    String cameraLabel;
                    if (CallManager2.isCameraEnabled()) {
                        composer.startReplaceableGroup(-1207150554);
                        cameraLabel = WhyComposables.resolveString("call.camOff", new StringArg[0]);
                    } else {
                        composer.startReplaceableGroup(-1207149851);
                        cameraLabel = WhyComposables.resolveString("call.camOn", new StringArg[0]);
                    }
                    composer.endGroup(false);
                    Object cameraAction = composer.rememberedValue();
                    if (cameraAction == empty) {
                        cameraAction = new CallActionLambda((byte) 5);
                        composer.updateRememberedValue(cameraAction);
                    }
                    CallActionButton(cameraIcon, cameraLabel, null, 0, (ActionCallback) cameraAction, composer, 24960, 8);
                    IconVector switchIcon = MotionIcons.switchCameraIcon();
                    String switchLabel = WhyComposables.resolveString("call.switchCamera", new StringArg[0]);
                    Object switchAction = composer.rememberedValue();
                    if (switchAction == empty) {
                        // Unlike CallScreen, which uses a CallActionLambda for this button, the
                        // switch button here uses SwitchCameraLambda.
                        switchAction = new SwitchCameraLambda((byte) 1);
                        composer.updateRememberedValue(switchAction);
                    }
                    CallActionButton(switchIcon, switchLabel, null, 0, (ActionCallback) switchAction, composer, 24960, 8);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceableGroup(1233235404);
                    composer.endGroup(false);
                }
                IconVector speakerIcon = BodyUtils.speakerIcon();
                String speakerLabel = WhyComposables.resolveString("call.speaker", new StringArg[0]);
                ComposeColor speakerColor;
                if ((Boolean) CallManager2.speakerOn.getValue()) {
                    long highlighted = ComposeColor.withAlpha(0.4F, white);
                    speakerColor = new ComposeColor(highlighted);
                } else {
                    speakerColor = null;
                }
                Object speakerAction = composer.rememberedValue();
                if (speakerAction == empty) {
                    speakerAction = new CallActionLambda((byte) 0);
                    composer.updateRememberedValue(speakerAction);
                }
                CallActionButton(speakerIcon, speakerLabel, speakerColor, 0, (ActionCallback) speakerAction, composer, 24576, 8);
                // The add-person button needs a video call and no relay match; its ToggleLambda
                // holds the same showDialog state that opens ShowStatusBanner above.
                if ((Boolean) videoCall.getValue() && CallManager2.relayMatch() == null) {
                    composer.startReplaceableGroup(-1207136569);
                    IconVector addIcon = Icons2.addPersonIcon();
                    String addLabel = WhyComposables.resolveString("call.addPerson", new StringArg[0]);
                    Object addAction = composer.rememberedValue();
                    if (addAction == empty) {
                        addAction = new ToggleLambda(showDialog, (byte) 14);
                        composer.updateRememberedValue(addAction);
                    }
                    CallActionButton(addIcon, addLabel, null, 0, (ActionCallback) addAction, composer, 24960, 8);
                } else {
                    composer.startReplaceableGroup(1233549868);
                }
                composer.endGroup(false);
                IconVector hangupIcon = ColorConverter.hangupIcon();
                String hangupLabel = WhyComposables.resolveString("call.hangup", new StringArg[0]);
                long red = ColorConverter.color(4292943176L);
                ComposeColor hangupColor = new ComposeColor(red);
                Object hangupAction = composer.rememberedValue();
                if (hangupAction == empty) {
                    hangupAction = new CallActionLambda((byte) 1);
                    composer.updateRememberedValue(hangupAction);
                }
                CallActionButton(hangupIcon, hangupLabel, hangupColor, 0, (ActionCallback) hangupAction, composer, 24960, 8);
                composer.endGroup(false);
            }
            // Closes the buttons row node, then the outer full-screen box node.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        // Normal exit: IncomingUpdater with tag 0 becomes the restart listener, as opposed to tag
        // 1 on the idle exit.
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        updater = new IncomingUpdater(launcher, changed, (byte) 0);
        scope.listener = updater;
    }

    /* -- Action buttons ------------------------------------------------ */

    public static final void CallActionButton(IconVector icon, String label, ComposeColor color, int size, ActionCallback onClick, Composer composer, int changed, int defaults) {
        // A round clickable button with an optional label below. Bits in dirty: icon 4/2, label
        // 32/16, colour 256/128, size 2048/1024 (0xc00 when defaulted), onClick 16384/8192;
        // parameters whose bits the caller already set skip the composer comparison. 0x2493 keeps
        // bit 0 and the unchanged value of each pair (2, 16, 128, 1024, 8192), so the test equals
        // 9362 and gives shouldExecute false only when all five report unchanged and bit 0 is
        // clear.
        composer.startRestartGroup(-1761254706);
        int dirty = (composer.changed(icon) ? 4 : 2) | changed | (composer.changed(label) ? 32 : 16);
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(color) ? 256 : 128;
        }
        int sizeDefault = defaults & 8;
        if (sizeDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(size) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onClick) ? 16384 : 8192;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            if (sizeDefault != 0) {
                // Size 58 replaces the argument only when defaults bit 8 is set; an explicit size
                // is used as given.
                size = 58;
            }
            HorizontalAlignment centerHorizontally = UiDefaults.CENTER_HORIZONTALLY;
            LayoutPolicy column = LayoutPolicies.measure(UiParts.CENTER, centerHorizontally, composer, 48);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalScope();
            ModifierRoot root = ModifierRoot.INSTANCE;
            Modifier materialized = Layouts.materialize(composer, root);
            NodeHolder.COMPANION.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeFactory.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(UiDefaults.SET_MEASURE_POLICY, composer, column);
            NodeUpdates.set(UiDefaults.SET_LOCALS, composer, locals);
            Integer hashValue = keyHash;
            NodeUpdates.set(UiDefaults.SET_KEY_HASH, composer, hashValue);
            NodeUpdates.applyKeyHash(composer);
            NodeUpdates.set(UiDefaults.SET_MODIFIER, composer, materialized);
            Corners circle = CornerShapes.CIRCLE;
            // A null colour gives white at 16% alpha; a given colour is used through its value
            // field.
            long background = color != null ? color.value : ComposeColor.withAlpha(0.16F, ComposeColor.WHITE);
            // The clickable area and the circle both take the final size; ButtonContentLambda
            // receives size, icon and label to draw the inside.
            Surfaces.surface(ListUtils.clickable(ModifierDefaults.size(root, size), false, null, onClick, 15), circle, background, 0L, 0.0F,
                    Lambdas.composable(-351921315, new ButtonContentLambda(size, icon, label), composer), composer, 12582912, 120);
            // Large buttons show their label underneath.
            if (size > 60) {
                composer.startReplaceableGroup(1590787251);
                long white = ComposeColor.WHITE;
                FontWeight medium = FontWeight.MEDIUM;
                TextStyle caption = ((AppTypography) composer.consume(LocalTypography.INSTANCE)).caption;
                // dirty >> 3 & 0xe moves the label's bits (16/32) down to 2/4 for the text call,
                // ORed with fixed bits. Example: a changed label sets 32 in dirty, 32 >> 3 = 4 and
                // 4 & 0xe = 4.
                EventLogger.text(label, ModifierFactory.paddingEach(root, 0.0F, 6.0F, 0.0F, 0.0F, 13), white, 0L, null, medium, null, 0L, null, 0L, 0, false, 0, 0, caption,
                        composer, dirty >> 3 & 0xe | 0x1801b0, 0, 131000);
            } else {
                composer.startReplaceableGroup(1590932362);
            }
            composer.endGroup(false);
            // Closes the button's column node; the endGroup just before it closed the label branch
            // group.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RequestState scope = composer.endRestartGroup();
        if (scope != null) {
            // ActionButtonUpdater gets size after the default was applied, along with the original
            // defaults, so a re-run with defaults bit 8 applies 58 again.
            scope.listener = new ActionButtonUpdater(icon, label, color, size, onClick, changed, defaults);
        }
    }

    /* -- Video view ---------------------------------------------------- */

    public static final void VideoView(VideoTrack track, Modifier modifier, boolean mirror, boolean overlay, Composer composer, int changed, int defaults) {
        // Shows a WebRTC video track in a remembered SurfaceViewRenderer hosted through
        // ModifierFactory.androidView. Bits in dirty: track 4/2 by instance, modifier 32/16,
        // mirror 256/128, and overlay 16384/8192, or 0x6000 when defaults bit 0x10 marks it as
        // defaulted. The 0x2493 test against 9362 also needs bit 1024, which every caller here
        // supplies through 0xc00 in changed.
        composer.startRestartGroup(1853359250);
        int dirty = (composer.changedInstance(track) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(mirror) ? 256 : 128;
        }
        int overlayDefault = defaults & 0x10;
        if (overlayDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(overlay) ? 16384 : 8192;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            if (overlayDefault != 0) {
                overlay = false;
            }
            Context context = WhyComposables.currentContext(composer);
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = EmptyValues.EMPTY;
            if (remembered == empty) {
                // The renderer is built only while this slot is empty: initialised with the EGL
                // base context from CallManager2.renderKey(), then given mirror, hardware scaling,
                // aspect-fill scaling and, when overlay is true, media-overlay z-order. Later
                // changes to mirror or overlay do not reach an existing renderer; only a new
                // group, such as a changed movable key in a caller, creates one with the new
                // settings.
                SurfaceViewRenderer created = new SurfaceViewRenderer(context);
                remembered = created;
                CallManager2 manager = CallManager2.INSTANCE;
                created.init(CallManager2.renderKey().getEglBaseContext(), null);
                created.setMirror(mirror);
                created.setEnableHardwareScaler(true);
                created.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                if (overlay) {
                    created.setZOrderMediaOverlay(true);
                }
                composer.updateRememberedValue(remembered);
            }
            SurfaceViewRenderer renderer = (SurfaceViewRenderer) remembered;
            boolean rendererChanged = composer.changedInstance(renderer);
            Object release = composer.rememberedValue();
            if (rendererChanged || release == empty) {
                release = new RendererLambda(renderer, (byte) 0);
                composer.updateRememberedValue(release);
            }
            ComposeLambda releaseEffect = (ComposeLambda) release;
            // This RendererLambda effect is keyed on the constant UnitValue.INSTANCE, so it is
            // tied to this renderer's stay in the composition, not to the track.
            ModifierFactory.disposableEffect(UnitValue.INSTANCE, releaseEffect, composer);
            // The non-short-circuit | makes both changedInstance calls run on every pass, so the
            // composer sees the same sequence of comparisons each time. The binder effect is keyed
            // on the track: a new track disposes the old VideoBinder effect and starts one with
            // the new track and the same renderer.
            boolean trackChanged = composer.changedInstance(track) | composer.changedInstance(renderer);
            Object binder = composer.rememberedValue();
            if (trackChanged || binder == empty) {
                binder = new VideoBinder(track, renderer, (byte) 12);
                composer.updateRememberedValue(binder);
            }
            ModifierFactory.disposableEffect(track, (ComposeLambda) binder, composer);
            boolean rendererChangedAgain = composer.changedInstance(renderer);
            Object factory = composer.rememberedValue();
            if (rendererChangedAgain || factory == empty) {
                factory = new RendererLambda(renderer, (byte) 1);
                composer.updateRememberedValue(factory);
            }
            // dirty & 0x70 passes on only the modifier's change bits; the factory is a
            // RendererLambda around the same renderer, rebuilt only when the renderer instance
            // changes.
            ModifierFactory.androidView((ComposeLambda) factory, modifier, null, composer, dirty & 0x70, 4);
        } else {
            composer.skipToGroupEnd();
        }
        RequestState scope = composer.endRestartGroup();
        if (scope != null) {
            // VideoUpdater receives overlay after the default was applied, together with the
            // original defaults.
            scope.listener = new VideoUpdater(track, modifier, mirror, overlay, changed, defaults);
        }
    }

    /**
     * Builds the launcher handed to ConnectingIndicator and IncomingCallContent, remembered across
     * passes. pending is one state object held by both the callback given to
     * CallLambdas.provideScope and the returned ContextLambda. The returned function is rebuilt
     * when the Context or the ScopeHolder instance changes, and the non-short-circuit | keeps both
     * comparisons running every pass. With no restart group of its own, its slots line up only if
     * its caller invokes it at the same point on each pass.
     */
    public static final ThreeArgFunction createCallState(Composer composer) {
        Context context = WhyComposables.currentContext(composer);
        Object remembered = composer.rememberedValue();
        EmptyMarker empty = EmptyValues.EMPTY;
        if (remembered == empty) {
            remembered = ComposeState.create(null);
            composer.updateRememberedValue(remembered);
        }
        MutableState pending = (MutableState) remembered;
        // The ScopeKey is constructed anew on each call and is not remembered; the callback is
        // created once and keeps the same pending state.
        ScopeKey contract = new ScopeKey((byte) 3);
        Object callback = composer.rememberedValue();
        if (callback == empty) {
            callback = new CallStateLambda(pending, (byte) 0);
            composer.updateRememberedValue(callback);
        }
        ScopeHolder launcher = CallLambdas.provideScope(contract, (ComposeLambda) callback, composer, 48);
        boolean inputsChanged = composer.changedInstance(context) | composer.changedInstance(launcher);
        Object starter = composer.rememberedValue();
        if (inputsChanged || starter == empty) {
            starter = new ContextLambda(launcher, context, pending, (byte) 2);
            composer.updateRememberedValue(starter);
        }
        return (ThreeArgFunction) starter;
    }
}
