/*
 * Composable body for a reply input bar. When the composer lets it run, invoke draws nothing
 * unless all three error states are null. Otherwise it emits a column holding an optional
 * reply-target row with a clear button, an optional status box, and an input row with an action
 * button, a rounded text surface and a send button. Every input arrives through the constructor as
 * a state holder, callback or captured value; the body reads some of them and hands most of them
 * to a remembered SendAction. Group starts and ends must stay balanced on every path, because the
 * composer matches them against the previous composition.
 */
package unnamed;

public final class ReplyComposable implements TwoArgFunction {

    /**
     * The three error holders are read as strings; a non-null value in any of them suppresses the
     * whole bar, and sourceError and recipientError are also handed to SendAction.
     */
    public final MutableState draftError;
    public final MutableState sourceError;
    public final MutableState recipientError;
    public final MutableState replyTarget;
    public final MutableState replyAuthorName;
    public final MutableState statusText;
    public final ReplyClickHandler onReplyClick;
    public final TaskScope composerState;
    public final MatchInfo composerCallbacks;
    /**
     * messageText, selectionRanges and flags are three of the five inputs whose change rebuilds
     * the remembered SendAction.
     */
    public final String messageText;
    public final int[] selectionRanges;
    public final boolean[] flags;
    public final MutableState recipientName;
    public final MutableState isSending;
    public final MutableState contactState;
    /**
     * The three Dimension-typed fields are never read in the body; they are only passed to
     * SendAction.
     */
    public final Dimension onSendClick;
    public final MutableState bodyState;
    public final Dimension onTextChange;
    public final Dimension onFocusChange;
    public final MutableState attachmentState;
    public final MutableState draftState;
    public final MutableState sendEnabledState;
    public final MutableState accentState;
    public final MutableState timeState;
    public final MutableState signatureState;
    public final MutableState errorState;
    public final MutableState hintState;

    /**
     * Stores each argument by plain assignment, so the two arrays stay shared with whoever built
     * this instance.
     */
    public ReplyComposable(MutableState draftError, MutableState sourceError, MutableState recipientError, MutableState replyTarget, MutableState replyAuthorName, MutableState statusText, ReplyClickHandler onReplyClick, TaskScope composerState, MatchInfo composerCallbacks, String messageText, int[] selectionRanges, boolean[] flags, MutableState recipientName, MutableState isSending, MutableState contactState, Dimension onSendClick, MutableState bodyState, Dimension onTextChange, Dimension onFocusChange, MutableState attachmentState, MutableState draftState, MutableState sendEnabledState, MutableState accentState, MutableState timeState, MutableState signatureState, MutableState errorState, MutableState hintState) {
        this.draftError = draftError;
        this.sourceError = sourceError;
        this.recipientError = recipientError;
        this.replyTarget = replyTarget;
        this.replyAuthorName = replyAuthorName;
        this.statusText = statusText;
        this.onReplyClick = onReplyClick;
        this.composerState = composerState;
        this.composerCallbacks = composerCallbacks;
        this.messageText = messageText;
        this.selectionRanges = selectionRanges;
        this.flags = flags;
        this.recipientName = recipientName;
        this.isSending = isSending;
        this.contactState = contactState;
        this.onSendClick = onSendClick;
        this.bodyState = bodyState;
        this.onTextChange = onTextChange;
        this.onFocusChange = onFocusChange;
        this.attachmentState = attachmentState;
        this.draftState = draftState;
        this.sendEnabledState = sendEnabledState;
        this.accentState = accentState;
        this.timeState = timeState;
        this.signatureState = signatureState;
        this.errorState = errorState;
        this.hintState = hintState;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = (Integer) o1;
        // The horizontal arrangement is shared by the reply-target row and the input row.
        ComposeKey composeKey = LayoutArrangements.horizontal;
        // A true result runs the body; a false one jumps to the end and calls skipToGroupEnd,
        // keeping the previous output.
        if (composer.shouldSkip(changed & 1, (changed & 3) != 2)) {
            // The input bar is only shown while none of the three error states holds a message.
            if (((String) this.draftError.getValue()) == null) {
                MutableState sourceError = this.sourceError;
                if (((String) sourceError.getValue()) == null) {
                    MutableState recipientError = this.recipientError;
                    if (((String) recipientError.getValue()) == null) {
                        // Group -804602073 wraps the whole bar; its matching endGroup(false) is
                        // the last of the four closes before the return.
                        composer.startGroup(-804602073);
                        LocalKey colorsKey = AppStateKey.local;
                        // The column background comes from the AppStateData provided under
                        // AppStateKey.local; the same source supplies fieldColor further down.
                        long backgroundColor = ((AppStateData) composer.consume(colorsKey)).backgroundColor;
                        ColorKey colorKey = Colors.defaultKey;
                        BaseModifier baseModifier = BaseModifier.INSTANCE;
                        Modifier columnModifier = Modifiers.outerPadding(Modifiers.insetPadding(Modifiers.background(baseModifier, backgroundColor, colorKey)));
                        ReturnValueViewModel viewModel = Scrolls.columnPolicy(LayoutArrangements.vertical, EventKeys.columnAlign, composer, 0);
                        // Long.hashCode folds the 64-bit id into an int as high xor low half, so
                        // an id of 5 gives 5.
                        int hashCode = Long.hashCode(composer.uniqueId);
                        ComposeScope composeScope = composer.currentComposition();
                        Modifier modifier = Layouts.materialize(composer, columnModifier);
                        composer.endNode();
                        boolean inserting = composer.inserting;
                        ComposeFactory nodeFactory = Factories.nodeFactory;
                        // With inserting set, a fresh node is built from nodeFactory; otherwise
                        // the node already at this position is reused. The same pattern repeats
                        // for each later node.
                        if (inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        // The column node is configured in this order: measure policy, composition
                        // scope, key hash, pending refresh, then the materialized modifier.
                        NodeSetter setPolicy = EventKeys.setPolicy;
                        LayoutRefresher.update(setPolicy, composer, viewModel);
                        NodeSetter setScope = EventKeys.setScope;
                        LayoutRefresher.update(setScope, composer, composeScope);
                        Integer numValueOf = hashCode;
                        NodeSetter setKeyHash = EventKeys.setKeyHash;
                        LayoutRefresher.update(setKeyHash, composer, numValueOf);
                        LayoutRefresher.applyPending(composer);
                        NodeSetter setModifier = EventKeys.setModifier;
                        LayoutRefresher.update(setModifier, composer, modifier);
                        // replyTarget holds a StringArg whose first is a ChatMessage and whose
                        // second is the quoted text.
                        MutableState replyTarget = this.replyTarget;
                        StringArg target = (StringArg) replyTarget.getValue();
                        MutableState replyAuthorName = this.replyAuthorName;
                        EmptyValue empty = ActionCallbacks.EMPTY;
                        MutableState replyTargetState;
                        // An empty group is still emitted when there is no target, so the slot
                        // layout stays the same shape on both paths; replyTargetState is set on
                        // both paths because SendAction needs it.
                        if (target == null) {
                            composer.startGroup(219540896);
                            composer.endGroup(false);
                            replyTargetState = replyTarget;
                        } else {
                            composer.startGroup(219540897);
                            String str = (String) target.second;
                            // The row fills the full width and is padded by 14 and 6.
                            Modifier rowModifier = ModifierFactory.padding(Sizes.fillWidth(baseModifier, 1.0F), 14.0F, 6.0F);
                            RowPolicy rowPolicy = Arrangements.rowPolicy(composeKey, EventKeys.replyRowAlign, composer, 48);
                            int hashCode2 = Long.hashCode(composer.uniqueId);
                            ComposeScope composeScope2 = composer.currentComposition();
                            Modifier modifier2 = Layouts.materialize(composer, rowModifier);
                            composer.endNode();
                            if (composer.inserting) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            LayoutRefresher.update(setPolicy, composer, rowPolicy);
                            LayoutRefresher.update(setScope, composer, composeScope2);
                            StringUtils.updateKeyHash(hashCode2, composer, setKeyHash, composer);
                            LayoutRefresher.update(setModifier, composer, modifier2);
                            StringArg current = (StringArg) replyTarget.getValue();
                            ChatMessage chatMessage;
                            String authorName;
                            // The value is read again here; only a non-null message marked isSelf
                            // gets the msg.you label, every other case falls back to
                            // replyAuthorName.
                            if (current != null && (chatMessage = (ChatMessage) current.first) != null && chatMessage.isSelf) {
                                composer.startGroup(-1856358877);
                                authorName = WhyComposables.resolveString("msg.you", new StringArg[0]);
                                composer.endGroup(false);
                            } else {
                                composer.startGroup(-1856358305);
                                composer.endGroup(false);
                                authorName = (String) replyAuthorName.getValue();
                            }
                            // The resolved msg.replyingTo label gets the author under the key
                            // name, then ": " and the quoted text are appended; a label L with
                            // text hi yields "L: hi".
                            String replyLine = StringUtils.concat(WhyComposables.resolveString("msg.replyingTo", new StringArg[]{new StringArg("name", authorName)}), ": ", str);
                            TextStyleSpec bodyStyle = ((TypeScale) composer.consume(ProvidedKey.localTypeScale)).body;
                            // The weight of 1 lets the text take the width left beside the clear
                            // button.
                            TextViews.text(replyLine, new WeightModifier(1.0F, true), 0L, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, bodyStyle, composer,
                                    0, 24960, 110588);
                            // The clear action is built only while the slot still holds EMPTY, so
                            // one StateAction on replyTarget with kind 3 is kept for the life of
                            // this position.
                            Object clearAction = composer.rememberedValue();
                            if (clearAction == empty) {
                                clearAction = new StateAction(replyTargetState = replyTarget, (byte) 3);
                                composer.updateRememberedValue(clearAction);
                            } else {
                                replyTargetState = replyTarget;
                            }
                            IconButtons.iconButton((ActionCallback) clearAction, null, false, null, null, ReplyIcons.clearIcon, composer, 1572870, 62);
                            // The first close ends the row node, the second ends group 219540897.
                            composer.endGroup(true);
                            composer.endGroup(false);
                        }
                        MutableState statusText = this.statusText;
                        String str2 = (String) statusText.getValue();
                        // A null status text emits only an empty group, mirroring the reply-target
                        // branch.
                        if (str2 == null) {
                            composer.startGroup(220123107);
                            composer.endGroup(false);
                        } else {
                            composer.startGroup(220123108);
                            // Padding of 10 is applied to the status box, which is aligned by
                            // EventKeys.statusAlign.
                            Modifier statusModifier = ModifierFactory.paddingDefault(baseModifier, 10.0F, 0.0F, 2);
                            BoxPolicy alignment = BoxLayouts.boxPolicy(EventKeys.statusAlign, false);
                            int hashCode3 = Long.hashCode(composer.uniqueId);
                            ComposeScope composeScope3 = composer.currentComposition();
                            Modifier modifier3 = Layouts.materialize(composer, statusModifier);
                            composer.endNode();
                            if (composer.inserting) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            LayoutRefresher.update(setPolicy, composer, alignment);
                            LayoutRefresher.update(setScope, composer, composeScope3);
                            StringUtils.updateKeyHash(hashCode3, composer, setKeyHash, composer);
                            LayoutRefresher.update(setModifier, composer, modifier3);
                            // The status string is drawn inside the box just configured.
                            WhyComposables.drawTintedBox(str2, false, composer, 0, 2);
                            composer.endGroup(true);
                            composer.endGroup(false);
                        }
                        // The input row always appears once the error checks pass, whether or not
                        // the two optional sections above were emitted.
                        Modifier inputModifier = ModifierFactory.padding(baseModifier, 6.0F, 6.0F);
                        RowPolicy inputPolicy = Arrangements.rowPolicy(composeKey, EventKeys.inputRowAlign, composer, 48);
                        int hashCode4 = Long.hashCode(composer.uniqueId);
                        ComposeScope composeScope4 = composer.currentComposition();
                        Modifier modifier4 = Layouts.materialize(composer, inputModifier);
                        composer.endNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        LayoutRefresher.update(setPolicy, composer, inputPolicy);
                        LayoutRefresher.update(setScope, composer, composeScope4);
                        StringUtils.updateKeyHash(hashCode4, composer, setKeyHash, composer);
                        LayoutRefresher.update(setModifier, composer, modifier4);
                        // The HandlerAction with kind 1 is rebuilt whenever onReplyClick differs
                        // from the last composition, or when the slot is still empty.
                        ReplyClickHandler replyClickHandler = this.onReplyClick;
                        boolean zChanged = composer.changed(replyClickHandler);
                        Object objRememberedValue = composer.rememberedValue();
                        if (zChanged || objRememberedValue == empty) {
                            objRememberedValue = new HandlerAction(replyClickHandler, (byte) 1);
                            composer.updateRememberedValue(objRememberedValue);
                        }
                        IconButtons.iconButton((ActionCallback) objRememberedValue, null, false, null, null, ReplyIcons.actionIcon, composer, 1572864, 62);
                        // The text field surface has a corner radius of 22, the shared fieldColor,
                        // weight 1 and a minimum height of 44.
                        RoundedShape fieldShape = ShapeFactory.rounded(22.0F);
                        long fieldColor = ((AppStateData) composer.consume(colorsKey)).fieldColor;
                        MutableState recipientName;
                        // The surface content is a lambda remembered under key 1416130943 with
                        // kind 18 that captures recipientName, whose text is also checked for
                        // blankness just below.
                        GelIconPrimitive.surface(Sizes.minHeight(new WeightModifier(1.0F, true), 44.0F, 0.0F, 2), fieldShape, fieldColor, 0L, 0.0F,
                                Lambdas.remember(1416130943, new ComposableLambdaCopy(recipientName = this.recipientName, (byte) 18), composer), composer, 12582912, 120);
                        // Despite its name, recipientName holds the text that must be non-blank
                        // for sending to be possible.
                        boolean blank = ChecksHelper.isBlank((String) recipientName.getValue());
                        MutableState isSending = this.isSending;
                        MutableState contactState = this.contactState;
                        // Sending needs a non-blank text, no send in progress and a selected contact.
                        boolean canSend;
                        // isSending must hold a non-null Boolean, since the unboxing here and the
                        // one further down throw on null.
                        if (!blank && !(Boolean) isSending.getValue() && (ContactEntry) contactState.getValue() != null) {
                            canSend = true;
                        } else {
                            canSend = false;
                        }
                        // The send button is a 44-size pill clip with edge padding applied first.
                        Modifier buttonModifier = Clips.clip(Sizes.size(ModifierFactory.paddingEdgesDefault(baseModifier, 6.0F, 0.0F, 4.0F, 0.0F, 10), 44.0F), ShapeFactory.pill);
                        Fill solidColor;
                        // A sendable button gets the Borders.none fill, and a disabled one gets a
                        // solid fill in fieldColor. Each case is wrapped in its own group so the
                        // two paths keep distinct slots.
                        if (canSend) {
                            composer.startGroup(738187431);
                            composer.endGroup(false);
                            solidColor = Borders.none;
                        } else {
                            composer.startGroup(738188087);
                            SolidFill solidColor2 = new SolidFill(((AppStateData) composer.consume(colorsKey)).fieldColor);
                            composer.endGroup(false);
                            solidColor = solidColor2;
                        }
                        Modifier filledModifier = Modifiers.backgroundFill(buttonModifier, solidColor);
                        TaskScope coroutineScope = this.composerState;
                        // The checks are joined with | rather than ||, so every changed call runs
                        // on each pass whatever the earlier ones returned.
                        boolean zChanged2 = composer.changed(coroutineScope);
                        MatchInfo buttonArgs = this.composerCallbacks;
                        boolean argsChanged = zChanged2 | composer.changed(buttonArgs);
                        String messageText = this.messageText;
                        boolean textChanged = argsChanged | composer.changedString(messageText);
                        int[] selectionRanges = this.selectionRanges;
                        boolean rangesChanged = textChanged | composer.changed(selectionRanges);
                        boolean[] flags = this.flags;
                        boolean anyChanged = rangesChanged | composer.changed(flags);
                        // Only these five inputs are compared; the state holders and the Dimension
                        // values passed alongside stay as they were when the action was last
                        // built.
                        Object objRememberedValue2 = composer.rememberedValue();
                        if (anyChanged || objRememberedValue2 == empty) {
                            // SendAction receives the scope, callbacks, text values and state
                            // holders, including replyTargetState, which holds replyTarget on both
                            // paths above.
                            objRememberedValue2 = new SendAction(coroutineScope, recipientName, isSending, buttonArgs, messageText, onSendClick, contactState,
                                    replyTargetState, bodyState, statusText, recipientError, selectionRanges, onTextChange, onFocusChange, flags,
                                    attachmentState, draftState, replyAuthorName, sendEnabledState, accentState, sourceError, timeState,
                                    signatureState, errorState, hintState);
                            composer.updateRememberedValue(objRememberedValue2);
                        }
                        // Clicks are enabled only while canSend is true, so the remembered action
                        // never fires for blank text, a send in progress or a missing contact.
                        Modifier clickableModifier = Buttons.clickable(filledModifier, canSend, null, (ActionCallback) objRememberedValue2, 14);
                        // The send box aligns its content by EventKeys.sendAlign, holding either
                        // the spinner or the icon.
                        BoxPolicy sendPolicy = BoxLayouts.boxPolicy(EventKeys.sendAlign, false);
                        int hashCode5 = Long.hashCode(composer.uniqueId);
                        ComposeScope composeScope5 = composer.currentComposition();
                        Modifier modifier5 = Layouts.materialize(composer, clickableModifier);
                        composer.endNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        LayoutRefresher.update(setPolicy, composer, sendPolicy);
                        LayoutRefresher.update(setScope, composer, composeScope5);
                        StringUtils.updateKeyHash(hashCode5, composer, setKeyHash, composer);
                        LayoutRefresher.update(setModifier, composer, modifier5);
                        // While a send is in progress a 20-size circular spinner replaces the
                        // icon.
                        if ((Boolean) isSending.getValue()) {
                            composer.startGroup(-1271933289);
                            ProgressIndicators.circular(Sizes.size(baseModifier, 20.0F), 0L, 2.0F, 0L, 0, 0.0F, composer, 390, 58);
                            composer.endGroup(false);
                        } else {
                            composer.startGroup(-1271930118);
                            VectorIcon icon = AppIcons.send();
                            String strResolveString = WhyComposables.resolveString("dm.send", new StringArg[0]);
                            Modifier modifierL2 = Sizes.size(baseModifier, 20.0F);
                            long j;
                            // The icon is tinted with onAccent when sending is possible and with
                            // the current content color otherwise.
                            if (canSend) {
                                composer.startGroup(-1271927047);
                                composer.endGroup(false);
                                j = ColorValues.onAccent;
                            } else {
                                composer.startGroup(-1271926151);
                                j = ((ContentColor) composer.consume(ContentLocals.color)).value;
                                composer.endGroup(false);
                            }
                            IconViews.draw(icon, strResolveString, modifierL2, j, composer, 384, 0);
                            composer.endGroup(false);
                        }
                        // The three true closes end the send box, the input row and the column in
                        // that order; the false one ends group -804602073.
                        composer.endGroup(true);
                        composer.endGroup(true);
                        composer.endGroup(true);
                        composer.endGroup(false);
                        return Unit.INSTANCE;
                    }
                }
            }
            // This is reached when any error state is non-null: an empty group 829991763 is
            // emitted and nothing is drawn.
            composer.startGroup(829991763);
            composer.endGroup(false);
            return Unit.INSTANCE;
        }
        // Reached when shouldSkip returns false; the composer keeps everything from the previous
        // pass for this group.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
