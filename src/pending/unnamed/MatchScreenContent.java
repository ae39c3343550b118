/*
 * Builds the match screen from a JSON state through a composer. It reads the access, profile,
 * active match, looking and identity request fields, starts remembered effects for a trial
 * countdown and for syncing the looking flag, and then emits one scrolling column whose content
 * depends on the access reason, the allowance and the trial state. Button, row and dialog actions
 * are cached in composer remembered slots and rebuilt only when the values they capture change.
 * The MutableValue fields are shared with those actions and the dialog, so notices, the saved
 * message and the verification dialog follow those values rather than the JSON. Each replace group
 * is closed before its next sibling, and the root column node is closed by the final
 * endGroup(true).
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A three-argument function that holds the context, navigator, theme, task scope and shared state
 * cells passed in by its creator, so each invoke can give them to the actions it builds.
 */
public final class MatchScreenContent implements ThreeArgFunction {
    public final Dismissable context;
    public final Navigator viewModel;
    public final ThemeProvider themeProvider;
    /**
     * Passed to TrialTimerTask; invoke reads its value as a remaining time in milliseconds, and a
     * null value hides the countdown.
     */
    public final MutableValue trialEndsAt;
    /**
     * Passed to TrialTimerTask. When its value is true, the allowed content is replaced by the
     * expired or pending content even if access.allowed is true.
     */
    public final MutableValue allowedFlag;
    public final TaskScope scope;
    /**
     * Holds the notice text shown near the top; a null value shows no notice. The search, cancel,
     * save and confirm actions all receive this cell.
     */
    public final MutableValue messageState;
    public final MutableValue savedFlag;
    /**
     * A true value shows the verification dialog. The verify buttons build their actions from it,
     * and the dismiss paths receive it as well.
     */
    public final MutableValue showDialogState;
    public final MutableValue searchingState;
    public final MutableValue sheetState;
    public final MutableValue dialogState;
    public final ErrorList errorList;
    public final MutableValue expandedState;
    public final MutableValue sessionFlag;
    public final MutableValue activeFlag;
    public final MutableValue reportFlag;
    public final TagStore tagStore;

    public MatchScreenContent(Dismissable context, Navigator viewModel, ThemeProvider themeProvider, MutableValue trialEndsAt, MutableValue allowedFlag, TaskScope scope, MutableValue messageState, MutableValue savedFlag, MutableValue showDialogState, MutableValue searchingState, MutableValue sheetState, MutableValue dialogState, ErrorList errorList, MutableValue expandedState, MutableValue sessionFlag, MutableValue activeFlag, MutableValue reportFlag, TagStore tagStore) {
        this.context = context;
        this.viewModel = viewModel;
        this.themeProvider = themeProvider;
        this.trialEndsAt = trialEndsAt;
        this.allowedFlag = allowedFlag;
        this.scope = scope;
        this.messageState = messageState;
        this.savedFlag = savedFlag;
        this.showDialogState = showDialogState;
        this.searchingState = searchingState;
        this.sheetState = sheetState;
        this.dialogState = dialogState;
        this.errorList = errorList;
        this.expandedState = expandedState;
        this.sessionFlag = sessionFlag;
        this.activeFlag = activeFlag;
        this.reportFlag = reportFlag;
        this.tagStore = tagStore;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        try {
            NodeSetter setModifier = LayoutDefaults.setModifier;
            NodeSetter setCompositeKeyHash = LayoutDefaults.setCompositeKeyHash;
            NodeSetter setLocalMap = LayoutDefaults.setLocalMap;
            NodeSetter setMeasurePolicy = LayoutDefaults.setMeasurePolicy;
            JSONObject state = (JSONObject) arg0;
            UiComposer composer = (UiComposer) arg1;
            int changedFlags = (Integer) arg2;
            HorizontalAlign alignStart = LayoutDefaults.alignStart;
            // getJSONObject throws when "access" is missing or is not an object, so the state must
            // contain it. Profile, by contrast, may be absent and then reads as null.
            JSONObject access = state.getJSONObject("access");
            JSONObject profile = state.optJSONObject("profile");
            // isNull is true both for a missing key and for JSON null, and either case gives a
            // null activeId. Otherwise optLong is used, which returns 0 for a value it cannot read
            // as a number.
            Long activeId = state.isNull("activeId") ? null : Long.valueOf(state.optLong("activeId"));
            boolean looking = state.optBoolean("looking");
            boolean verified = access.optBoolean("verified");
            String identity = access.optString("identity");
            JSONObject identityRequest = state.optJSONObject("identityRequest");
            String reviewNote;
            // optString already returns "" for a missing note, so the null case arises only when
            // there is no identityRequest object.
            if (identityRequest != null) {
                reviewNote = identityRequest.optString("reviewNote");
            } else {
                reviewNote = null;
            }
            if (reviewNote == null) {
                reviewNote = "";
            }
            // A blank or missing note becomes a dash placeholder, so the rejected notice never
            // shows an empty note.
            if (StringChecks.isBlank(reviewNote)) {
                reviewNote = "\u2014";
            }
            Long endsAt;
            if (access.isNull("endsAt")) {
                endsAt = null;
            } else {
                endsAt = access.optLong("endsAt");
            }
            Boolean verifiedBoxed = verified;
            Boolean allowedBoxed = access.optBoolean("allowed");
            // Uses the non-short-circuit | so that every changed check runs on every pass, keeping
            // the composer's sequence of checks the same whatever the results.
            boolean trialKeysChanged = composer.changedLong(endsAt) | composer.changedBoolean(verified);
            Dismissable context = this.context;
            boolean trialChanged = trialKeysChanged | composer.changedInstance(context);
            // This remembered slot holds the trial task. It is reused unless endsAt, verified or
            // the context instance changed, or unless the slot is still empty, as on the first
            // pass.
            Object trialTask = composer.rememberedValue();
            MutableValue trialEndsAt = this.trialEndsAt;
            MutableValue allowedFlag = this.allowedFlag;
            EmptyMarker empty = ComposerDefaults.empty;
            ReadableValue trialLeft;
            ReadableValue allowedState;
            if (!trialChanged && trialTask != empty) {
                trialLeft = trialEndsAt;
                allowedState = allowedFlag;
            } else {
                trialTask = new TrialTimerTask(endsAt, verified, context, trialEndsAt, allowedFlag, null);
                trialLeft = trialEndsAt;
                allowedState = allowedFlag;
                composer.updateRememberedValue(trialTask);
            }
            // Runs the task as an effect keyed on endsAt, verified and allowed. Note that allowed
            // is an effect key but is not one of the keys that rebuild the task.
            ModifierFactory.runKeyedEffect(endsAt, verifiedBoxed, allowedBoxed, (EffectBlock) trialTask, composer);
            Boolean lookingBoxed = looking;
            boolean lookingChanged = composer.changedBoolean(looking);
            Navigator viewModel = this.viewModel;
            boolean lookingKeysChanged = lookingChanged | composer.changedInstance(viewModel) | composer.changedInstance(context);
            Object lookingTask = composer.rememberedValue();
            // The looking sync task is rebuilt whenever looking, the navigator or the context
            // changes, and the effect is keyed on looking alone.
            if (lookingKeysChanged || lookingTask == empty) {
                lookingTask = new LookingSyncTask(looking, viewModel, context, null);
                composer.updateRememberedValue(lookingTask);
            }
            ModifierFactory.runEffect((EffectBlock) lookingTask, composer, lookingBoxed);
            BaseModifier base = BaseModifier.instance;
            // Starts from theme insets padding plus full width, adds vertical scrolling with a
            // remembered scroll state, fills the available size and then pads 16 on every side.
            UiModifier rootModifier = ModifierFactory.paddingAll(Widgets.fillSize(UiExtensions.verticalScroll(ModifierFactory.insetsPadding(base, this.themeProvider).then(SizeModifiers.fullWidth), UiExtensions.rememberScrollState(composer), true)), 16.0F);
            // The column spaces its children 14 apart and aligns them to the start.
            ColumnPolicy columnPolicy = Columns.columnPolicy(new Spacing(14.0F, true, new SpacingAlign((byte) 8)), alignStart, composer, 6);
            // The key hash, the locals and the materialized modifier are taken before startNode,
            // and the setters below write them into the node.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocals();
            UiModifier materialized = ModifierMaterializer.materialize(composer, rootModifier);
            // Emits the layout node of the screen column.
            composer.startNode();
            boolean inserting = composer.inserting;
            NodeFactoryFn nodeFactory = NodeConstructors.createLayoutNode;
            // On the first composition, when inserting is true, a new layout node is created; on
            // later passes the existing node is reused and only updated.
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.update(setMeasurePolicy, composer, columnPolicy);
            NodeUpdater.update(setLocalMap, composer, locals);
            StringUtils.setKeyHash(keyHash, composer, setCompositeKeyHash, composer);
            NodeUpdater.update(setModifier, composer, materialized);
            String subtitle = WhyComposables.localized("match.subtitle", new ClipboardEntry[0]);
            LocalKey colorsKey = ThemeLocals.colors;
            EventLogger.text(subtitle, null, ((SubscriptionInfo) composer.consume(colorsKey)).mainColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                    262138);
            MutableValue messageState = this.messageState;
            String message = (String) messageState.getValue();
            // Each branch opens its own replace group key, which lets the composer tell the
            // with-notice and without-notice layouts apart.
            if (message == null) {
                composer.startReplaceGroup(953187233);
            } else {
                composer.startReplaceGroup(953187234);
                WhyComposables.notice(message, false, composer, 0, 2);
            }
            composer.endGroup(false);
            MutableValue savedFlag = this.savedFlag;
            if ((Boolean) savedFlag.getValue()) {
                composer.startReplaceGroup(862033461);
                WhyComposables.notice(WhyComposables.localized("match.saved", new ClipboardEntry[0]), false, composer, 48, 0);
            } else {
                composer.startReplaceGroup(953270996);
            }
            composer.endGroup(false);
            // A "minor" reason is checked first and wins over everything else: only its notice is
            // shown, with no trial, search, profile or recent content.
            boolean minor = CommonUtils.areEqual(access.optString("reason"), "minor");
            TaskScope scope = this.scope;
            MutableValue showDialogState = this.showDialogState;
            if (minor) {
                composer.startReplaceGroup(862037414);
                WhyComposables.notice(WhyComposables.localized("match.minor", new ClipboardEntry[0]), false, composer, 0, 2);
                composer.endGroup(false);
            } else if (access.optBoolean("allowed") && !(Boolean) allowedState.getValue()) {
                composer.startReplaceGroup(954058737);
                // A verified user sees only the badge here and skips the identity notices, the
                // trial line and the verify button.
                if (verified) {
                    composer.startReplaceGroup(862057165);
                    EventLogger.text(WhyComposables.localized("match.verifiedBadge", new ClipboardEntry[0]), null, ((SubscriptionInfo) composer.consume(colorsKey)).accentColor, 0L, null, Weights.bold, null, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262074);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(954124209);
                    // A pending identity shows only its notice; no trial line and no verify button
                    // are shown.
                    if (CommonUtils.areEqual(identity, "pending")) {
                        composer.startReplaceGroup(862062941);
                        WhyComposables.notice(WhyComposables.localized("match.verifyPending", new ClipboardEntry[0]), false, composer, 48, 0);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(954256021);
                        // A rejected identity shows the review note and then goes on to the trial
                        // line and the verify button, like any unverified user.
                        if (CommonUtils.areEqual(identity, "rejected")) {
                            composer.startReplaceGroup(862067525);
                            WhyComposables.notice(WhyComposables.localized("match.verifyRejected", new ClipboardEntry[]{new ClipboardEntry("note", reviewNote)}), false, composer, 0, 2);
                        } else {
                            composer.startReplaceGroup(954342356);
                        }
                        composer.endGroup(false);
                        // Example: 3725400 ms gives 3725 s, which formats as "1:02:05". A negative
                        // remaining time is clamped to 0 and shows "0:00:00". Hours do not wrap at
                        // 24.
                        if ((Long) trialLeft.getValue() != null) {
                            composer.startReplaceGroup(954416012);
                            Long remainingMillis = (Long) trialLeft.getValue();
                            long seconds = remainingMillis / 1000L;
                            if (seconds < 0L) {
                                seconds = 0L;
                            }
                            ClipboardEntry[] timeArgs = new ClipboardEntry[1];
                            String time = String.format("%d:%02d:%02d",
                                    Arrays.copyOf(new Object[]{Long.valueOf(seconds / 3600L), Long.valueOf(seconds / 60L % 60L),
                                    Long.valueOf(seconds % 60L)}, 3));
                            timeArgs[0] = new ClipboardEntry("time", time);
                            EventLogger.text(WhyComposables.localized("match.trialLeft", timeArgs), null, ((SubscriptionInfo) composer.consume(colorsKey)).mainColor, 0L, null, null, null, 0L,
                                    null, 0L, 0, false, 0, 0, ((TypeScale) composer.consume(TypographyLocals.typography)).labelStyle, composer, 0, 0, 131066);
                            composer.endGroup(false);
                        } else if (CommonUtils.areEqual(access.optString("trial"), "none")) {
                            composer.startReplaceGroup(954875525);
                            EventLogger.text(WhyComposables.localized("match.trialIntro", new ClipboardEntry[0]), null, ((SubscriptionInfo) composer.consume(colorsKey)).mainColor, 0L, null, null, null,
                                    0L, null, 0L, 0, false, 0, 0, ((TypeScale) composer.consume(TypographyLocals.typography)).captionStyle, composer, 0, 0, 131066);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(955043700);
                            composer.endGroup(false);
                        }
                        // This action is remembered without keys, so the first instance built from
                        // showDialogState is reused on every later pass.
                        Object verifyAction = composer.rememberedValue();
                        if (verifyAction == empty) {
                            verifyAction = new StateToggleLambda(showDialogState, (byte) 29);
                            composer.updateRememberedValue(verifyAction);
                        }
                        Widgets.button((Action) verifyAction, null, false, null, null, null, null, null, MatchSlots.verifyNowLabel, composer, 805306374, 510);
                        composer.endGroup(false);
                    }
                    composer.endGroup(false);
                }
                // The anonymity note is shown on every path through the allowed branch, including
                // for verified users.
                String anonNote = WhyComposables.localized("match.anonNote", new ClipboardEntry[0]);
                LocalKey typographyKey = TypographyLocals.typography;
                TextStyleSpec anonStyle = ((TypeScale) composer.consume(typographyKey)).captionStyle;
                EventLogger.text(anonNote, null, ((SubscriptionInfo) composer.consume(colorsKey)).mainColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, anonStyle, composer, 0, 0,
                        131066);
                // An active match replaces the search controls with a resume button. Its action is
                // rebuilt when the navigator or the activeId changes.
                if (activeId != null) {
                    composer.startReplaceGroup(955413654);
                    WhyComposables.notice(WhyComposables.localized("match.active", new ClipboardEntry[0]), false, composer, 48, 0);
                    boolean openChanged = composer.changedInstance(viewModel) | composer.changedLong(activeId);
                    Object openAction = composer.rememberedValue();
                    if (openChanged || openAction == empty) {
                        openAction = new OpenMatchLambda(viewModel, activeId, (byte) 7);
                        composer.updateRememberedValue(openAction);
                    }
                    Widgets.button((Action) openAction, SizeModifiers.fillMaxWidth(base, 1.0F), false, null, null, null, null, null, MatchSlots.resumeLabel, composer, 805306416, 508);
                    composer.endGroup(false);
                } else {
                    ReadableValue searchingState = this.searchingState;
                    // While looking is true, a nested centered column shows a spinner, the
                    // searching texts and a cancel button.
                    if (looking) {
                        composer.startReplaceGroup(955717330);
                        UiModifier searchModifier = SizeModifiers.fillMaxWidth(base, 1.0F);
                        HorizontalAlign alignCenter = LayoutDefaults.alignCenter;
                        ColumnPolicy searchPolicy = Columns.columnPolicy(new Spacing(10.0F, true, new SpacingAlign((byte) 8)), alignCenter, composer, 54);
                        int searchKeyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap searchLocals = composer.currentLocals();
                        UiModifier searchMaterialized = ModifierMaterializer.materialize(composer, searchModifier);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.update(setMeasurePolicy, composer, searchPolicy);
                        NodeUpdater.update(setLocalMap, composer, searchLocals);
                        StringUtils.setKeyHash(searchKeyHash, composer, setCompositeKeyHash, composer);
                        NodeUpdater.update(setModifier, composer, searchMaterialized);
                        ProgressIndicator.circular(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                        EventLogger.text(WhyComposables.localized("match.searching", new ClipboardEntry[0]), null, 0L, 0L, null, Weights.semiBold, null, 0L, null, 0L, 0,
                                false, 0, 0, null, composer, 1572864, 0, 262078);
                        String searchHint = WhyComposables.localized("match.searchHint", new ClipboardEntry[0]);
                        TextStyleSpec hintStyle = ((TypeScale) composer.consume(typographyKey)).captionStyle;
                        EventLogger.text(searchHint, null, ((SubscriptionInfo) composer.consume(colorsKey)).mainColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 0,
                                0, 131066);
                        // The cancel action is keyed only on scope and context; the searching and
                        // message cells it captures are fields of this instance.
                        boolean cancelChanged = composer.changedInstance(scope) | composer.changedInstance(context);
                        Object cancelAction = composer.rememberedValue();
                        if (cancelChanged || cancelAction == empty) {
                            cancelAction = new CancelSearchLambda(scope, searchingState, messageState, context, (byte) 4);
                            composer.updateRememberedValue(cancelAction);
                        }
                        Widgets.textButton((Action) cancelAction, null, false, null, null, null, null, MatchSlots.cancelLabel, composer, 805306368, 510);
                        // endGroup(true) closes the nested column node, and the following
                        // endGroup(false) closes its replace group.
                        composer.endGroup(true);
                        composer.endGroup(false);
                    } else if (profile != null) {
                        composer.startReplaceGroup(862135518);
                        String findLabel = WhyComposables.localized("match.find", new ClipboardEntry[0]);
                        boolean searching = (Boolean) searchingState.getValue();
                        // The find action is rebuilt when scope, navigator or context changes.
                        boolean findChanged = composer.changedInstance(scope) | composer.changedInstance(viewModel) | composer.changedInstance(context);
                        Object findAction = composer.rememberedValue();
                        if (findChanged || findAction == empty) {
                            findAction = new StartSearchLambda(scope, searchingState, messageState, context, viewModel, (byte) 3);
                            composer.updateRememberedValue(findAction);
                        }
                        WhyComposables.primaryButton(findLabel, searching, null, false, (Action) findAction, composer, 0, 12);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(956899732);
                        composer.endGroup(false);
                    }
                }
                boolean contextChanged = composer.changedInstance(context);
                Object saveAction = composer.rememberedValue();
                // The save action is rebuilt only when the context changes. The change handler
                // just below is remembered once and keeps the message and saved cells it was built
                // with.
                if (contextChanged || saveAction == empty) {
                    saveAction = new SaveProfileLambda(context, savedFlag, messageState, (byte) 11);
                    composer.updateRememberedValue(saveAction);
                }
                Action onSave = (Action) saveAction;
                Object onChange = composer.rememberedValue();
                if (onChange == empty) {
                    onChange = new ProfileChangeLambda(messageState, savedFlag, (byte) 1);
                    composer.updateRememberedValue(onChange);
                }
                // Forwards the caller's change flags masked with 0xe, together with the constant
                // 0x180, to profileSection.
                JsonViews.profileSection(state, onSave, (UnaryFn) onChange, composer, changedFlags & 0xe | 0x180);
                // A missing "recent" array gives an empty collection. Elements that are not
                // objects are skipped, so [obj, 5, obj] yields two entries.
                JSONArray recentArray = state.optJSONArray("recent");
                Collection recent;
                if (recentArray == null) {
                    recent = NoItems.instance;
                } else {
                    int capacity = recentArray.length();
                    ItemList items = new ItemList(capacity);
                    int count = recentArray.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject item = recentArray.optJSONObject(i);
                        if (item != null) {
                            items.add(item);
                        }
                    }
                    recent = UiExtensions.asList(items);
                }
                // The header and the rows are emitted only when at least one entry is present.
                if (!recent.isEmpty()) {
                    composer.startReplaceGroup(957189954);
                    EventLogger.text(WhyComposables.localized("match.recent", new ClipboardEntry[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0,
                            0, ((TypeScale) composer.consume(TypographyLocals.typography)).titleStyle, composer, 0, 0, 131070);
                    for (JSONObject entry : (Collection<JSONObject>) recent) {
                        UiModifier rowBase = SizeModifiers.fillMaxWidth(base, 1.0F);
                        // Each entry's open action is rebuilt when the navigator or that entry
                        // instance changes.
                        boolean entryChanged = composer.changedInstance(viewModel) | composer.changedInstance(entry);
                        Object openEntry = composer.rememberedValue();
                        if (entryChanged || openEntry == empty) {
                            openEntry = new OpenRecentLambda(viewModel, entry, (byte) 0);
                            composer.updateRememberedValue(openEntry);
                        }
                        // The row is made clickable with the entry's action and then padded with
                        // the values 0 and 8.
                        UiModifier rowModifier = ModifierFactory.paddingSymmetric(UiExtensions.clickable(rowBase, false, null, (Action) openEntry, 15), 0.0F, 8.0F, 1);
                        RowPolicy rowPolicy = Rows.rowPolicy(CommonUtils.arrangeStart, LayoutDefaults.alignCenterVertically, composer, 0);
                        int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap rowLocals = composer.currentLocals();
                        UiModifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.update(setMeasurePolicy, composer, rowPolicy);
                        NodeUpdater.update(setLocalMap, composer, rowLocals);
                        StringUtils.setKeyHash(rowKeyHash, composer, setCompositeKeyHash, composer);
                        NodeUpdater.update(setModifier, composer, rowMaterialized);
                        // The text column receives a weight of 1 with fill set to true inside the
                        // row.
                        WeightModifier weight = new WeightModifier(1.0F, true);
                        ColumnPolicy textPolicy = Columns.columnPolicy(CommonUtils.arrangeTop, alignStart, composer, 0);
                        int textKeyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap textLocals = composer.currentLocals();
                        UiModifier textMaterialized = ModifierMaterializer.materialize(composer, weight);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.update(setMeasurePolicy, composer, textPolicy);
                        NodeUpdater.update(setLocalMap, composer, textLocals);
                        StringUtils.setKeyHash(textKeyHash, composer, setCompositeKeyHash, composer);
                        NodeUpdater.update(setModifier, composer, textMaterialized);
                        EventLogger.text(WhyComposables.localized("match.stranger", new ClipboardEntry[0]), null, 0L, 0L, null, Weights.semiBold, null, 0L, null, 0L, 0,
                                false, 0, 0, null, composer, 1572864, 0, 262078);
                        // Topics are joined with comma separators, and each topic is mapped
                        // through a TopicLabelLambda that is remembered once.
                        List topics = JsonViews.stringList(entry.optJSONArray("topics"));
                        Object topicLabel = composer.rememberedValue();
                        if (topicLabel == empty) {
                            topicLabel = new TopicLabelLambda((byte) 25);
                            composer.updateRememberedValue(topicLabel);
                        }
                        String topicText = CollectionUtils.joinToString(topics, ", ", null, null, (UnaryFn) topicLabel, 30);
                        TextStyleSpec topicStyle = ((TypeScale) composer.consume(typographyKey)).captionStyle;
                        EventLogger.text(topicText, null, ((SubscriptionInfo) composer.consume(colorsKey)).mainColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, topicStyle, composer, 0,
                                0, 131066);
                        // Closes the text column node. The endGroup(true) at the end of the loop
                        // body closes the row node.
                        composer.endGroup(true);
                        String status;
                        // A missing or null endedAt marks the match as ongoing; any other value
                        // marks it as ended.
                        if (entry.isNull("endedAt")) {
                            composer.startReplaceGroup(669404524);
                            status = WhyComposables.localized("match.ongoing", new ClipboardEntry[0]);
                        } else {
                            composer.startReplaceGroup(669405290);
                            status = WhyComposables.localized("match.ended", new ClipboardEntry[0]);
                        }
                        composer.endGroup(false);
                        // The status line joins the status label, a separator and the formatted
                        // createdAt date; a missing createdAt gives 0 from optLong.
                        String statusLine = StringUtils.concat(status, " \u00b7 ", WhyComposables.formatDate(entry.optLong("createdAt")));
                        TextStyleSpec statusStyle = ((TypeScale) composer.consume(typographyKey)).captionStyle;
                        EventLogger.text(statusLine, null, ((SubscriptionInfo) composer.consume(colorsKey)).mainColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, statusStyle, composer, 0,
                                0, 131066);
                        composer.endGroup(true);
                    }
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(958160564);
                    composer.endGroup(false);
                }
                // Closes the allowed-content group that was opened when the allowance check
                // passed.
                composer.endGroup(false);
            } else {
                // When not allowed, a pending identity shows only its notice. Every other case
                // shows the trial expired notice, the review note if the identity was rejected,
                // and a verify button.
                composer.startReplaceGroup(953462576);
                if (CommonUtils.areEqual(identity, "pending")) {
                    composer.startReplaceGroup(862042141);
                    WhyComposables.notice(WhyComposables.localized("match.verifyPending", new ClipboardEntry[0]), false, composer, 48, 0);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(953586824);
                    WhyComposables.notice(WhyComposables.localized("match.trialExpired", new ClipboardEntry[0]), false, composer, 0, 2);
                    if (CommonUtils.areEqual(identity, "rejected")) {
                        composer.startReplaceGroup(862048389);
                        WhyComposables.notice(WhyComposables.localized("match.verifyRejected", new ClipboardEntry[]{new ClipboardEntry("note", reviewNote)}), false, composer, 0, 2);
                    } else {
                        composer.startReplaceGroup(953749140);
                    }
                    composer.endGroup(false);
                    Object verifyAction = composer.rememberedValue();
                    if (verifyAction == empty) {
                        verifyAction = new StateToggleLambda(showDialogState, (byte) 24);
                        composer.updateRememberedValue(verifyAction);
                    }
                    Widgets.button((Action) verifyAction, null, false, null, null, null, null, null, MatchSlots.verifyLabel, composer, 805306374, 510);
                    composer.endGroup(false);
                }
                composer.endGroup(false);
            }
            // The dialog is shown while showDialogState is true, and it is removed on the next
            // pass after something sets that value to false.
            if ((Boolean) showDialogState.getValue()) {
                composer.startReplaceGroup(958449639);
                Object submittingValue = composer.rememberedValue();
                // The submitting flag starts as false, is remembered across passes and is passed
                // only to the dialog body.
                if (submittingValue == empty) {
                    submittingValue = ValueStates.mutableOf(Boolean.FALSE);
                    composer.updateRememberedValue(submittingValue);
                }
                MutableValue submitting = (MutableValue) submittingValue;
                Object dismissAction = composer.rememberedValue();
                MutableValue sheetState = this.sheetState;
                MutableValue dialogState = this.dialogState;
                ErrorList errorList = this.errorList;
                MutableValue expandedState = this.expandedState;
                MutableValue sessionFlag = this.sessionFlag;
                MutableValue activeFlag = this.activeFlag;
                MutableValue reportFlag = this.reportFlag;
                // The dismiss action is remembered once without keys and captures all the sheet,
                // dialog and error cells.
                if (dismissAction == empty) {
                    dismissAction = new DismissDialogLambda(sheetState, dialogState, errorList, showDialogState, expandedState, sessionFlag, activeFlag, reportFlag);
                    composer.updateRememberedValue(dismissAction);
                }
                // The confirm button, dismiss button and body are each wrapped by Lambdas.remember
                // under a fixed key, and the composer is passed to each wrap.
                CommonUtils.dialog((Action) dismissAction,
                        Lambdas.remember(-401686280,
                        new ConfirmButtonLambda(errorList, scope, context, sheetState, dialogState, expandedState, sessionFlag, activeFlag, reportFlag, showDialogState, messageState), composer),
                        null,
                        Lambdas.remember(-937600330,
                        new DismissButtonLambda(errorList, showDialogState, expandedState, sessionFlag, activeFlag, reportFlag, sheetState, dialogState, (byte) 3), composer),
                        MatchSlots.dialogHeader, Lambdas.remember(406012243, new DialogBodyLambda(tagStore, errorList, submitting, expandedState, sessionFlag, dialogState, sheetState, activeFlag, reportFlag, (byte) 1), composer),
                        null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(964858548);
                composer.endGroup(false);
            }
            // Closes the root column node that was opened by the first startNode.
            composer.endGroup(true);
            return UnitValue.instance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
