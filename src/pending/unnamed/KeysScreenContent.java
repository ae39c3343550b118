/*
 * Three composable bodies share one class, chosen by kind. Kind 0 builds a scrolling column for
 * the key-mode screen: an optional saved notice, a mode description, then either a button that
 * opens a form or the form itself, and finally any error text. The form holds password, PIN and
 * confirmation fields plus migrate and cancel buttons. Kind 1 draws a send button enabled by a
 * text, a Uri and a Boolean state. Any other kind draws menu items ending with a delete entry. The
 * generic fields hold different types per kind and are cast inside invoke.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.security.SecureRandom;

public final class KeysScreenContent implements ThreeArgFunction {
    public final byte kind;
    /**
     * The types of scope, extra, extraB and extraC depend on kind. Kind 0 reads them as a
     * CoroutineScope, a MatchInfo, a Boolean state and a String state. Kind 1 reads them as a
     * CoroutineScope, a String argument, a Context and a NavigationController. Other kinds read a
     * ThreeArgFunction, a String and two MutableStates.
     */
    public final Object scope;
    public final Object extra;
    public final Object extraB;
    public final Object extraC;
    /**
     * These states are also typed by kind. Kind 0 reads hasSavedKeys, syncEnabled and
     * deviceSelected as Boolean, with syncEnabled allowed to be null. Kind 1 reads them as
     * Boolean, String and Uri. Other kinds read all three as String.
     */
    public final MutableState hasSavedKeys;
    public final MutableState syncEnabled;
    public final MutableState deviceSelected;
    public final MutableState errorMessage;
    public final MutableState passwordText;
    public final MutableState pinText;

    /**
     * Used for kind 0 and any kind other than 1. confirmPinState lands in extraB and hasKeys in
     * extraC, which kind 0 reads as its Boolean state and its PIN-confirmation text respectively.
     */
    public KeysScreenContent(Object scope, Object extra, MutableState hasSaved, MutableState enabledState, MutableState selectedDevice, MutableState error, MutableState passwordState, MutableState pinState, MutableState confirmPinState, MutableState hasKeys, byte kind) {
        this.kind = kind;
        this.scope = scope;
        this.extra = extra;
        this.extraB = confirmPinState;
        this.extraC = hasKeys;
        this.hasSavedKeys = hasSaved;
        this.syncEnabled = enabledState;
        this.deviceSelected = selectedDevice;
        this.errorMessage = error;
        this.passwordText = passwordState;
        this.pinText = pinState;
    }

    public KeysScreenContent(CoroutineScope scope, MutableState hasSaved, MutableState enabledState, MutableState selectedDevice, MutableState error, MutableState passwordState, MutableState pinState, NavigationController navigator, Context context, String argument) {
        this.kind = (byte) 1;
        this.extra = argument;
        this.scope = scope;
        this.extraB = context;
        this.extraC = navigator;
        this.hasSavedKeys = hasSaved;
        this.syncEnabled = enabledState;
        this.deviceSelected = selectedDevice;
        this.errorMessage = error;
        this.passwordText = passwordState;
        this.pinText = pinState;
    }

    @Override
    public final Object invoke(Object third, Object composer, Object changed) {
        byte kind = this.kind;
        Unit unit = Unit.instance;
        // rememberedValue returns this sentinel for a slot that has nothing stored yet. Each
        // remember block below uses it to detect its first pass.
        ReaderFactory empty = ComposerDefaults.empty;
        Object navigator = this.extraC;
        Object context = this.extraB;
        Object argument = this.extra;
        Object scope = this.scope;
        // Only kind 1 ever clears this; it starts true so the send button is enabled unless a rule
        // below turns it off.
        boolean sendEnabled = true;
        switch (kind) {
            case 0: {
                CoroutineScope scope2 = (CoroutineScope) scope;
                MatchInfo match = (MatchInfo) argument;
                MutableState isBusy = (MutableState) context;
                MutableState isConfirm = (MutableState) navigator;
                LayoutScope columnScope = (LayoutScope) third;
                Composer composerArg = (Composer) composer;
                int changedBits = ((Integer) changed).intValue();
                columnScope.getClass();
                // If the caller left bits 1 and 2 empty, the scope's change state is computed
                // here, adding 4 when it changed and 2 when it did not.
                if ((changedBits & 6) == 0) {
                    changedBits |= composerArg.changed(columnScope) ? 4 : 2;
                }
                // Mask 19 keeps bits 0, 1 and 4. Skipping is allowed only when the masked value is
                // 18. Example: changed 18 or 22 may skip, while 20 (scope changed) masks to 16 and
                // forces a run.
                if (composerArg.shouldRun(changedBits & 1, (changedBits & 19) != 18)) {
                    Arrangement arrangement = Arrangement.base;
                    // The column is first sized to its scope and filled. A remembered ScrollState
                    // then makes it scrollable, and finally the whole chain is padded by 16.
                    Modifier modifier = ModifierFactory.padAll(ListUtils.scrollable(ModifierFactory.forScope(arrangement, columnScope).then(Sizing.fill), ListUtils.rememberScrollState(composerArg), true), 16.0f);
                    // Children are spaced 12 apart and aligned to the start edge.
                    ScrollState scroll = ColumnPolicies.measurePolicy(new SpacedArrangement(12.0f, true, new CoroutineUtils((byte) 8)), JobKey.startAlignment, composerArg, 6);
                    int number = Long.hashCode(composerArg.compoundKeyHash);
                    LocalsMap map = composerArg.currentLocals();
                    Modifier scrolled = ModifierMaterializer.materialize(composerArg, modifier);
                    LayoutNodes.defaults.getClass();
                    // The layout node is emitted by hand. A new node is created while the composer
                    // is inserting and the existing one is reused otherwise. Measure policy,
                    // locals, compound key hash and modifier are then written into it in this
                    // order.
                    composerArg.startNode();
                    if (composerArg.inserting) {
                        composerArg.createNode(NodeConstructors.layoutNode);
                    } else {
                        composerArg.useNode();
                    }
                    LayoutRefresher.set(JobKey.measurePolicySetter, composerArg, scroll);
                    LayoutRefresher.set(JobKey.localsSetter, composerArg, map);
                    Integer integer = number;
                    LayoutRefresher.set(JobKey.keySetter, composerArg, integer);
                    LayoutRefresher.applyKey(composerArg);
                    LayoutRefresher.set(JobKey.modifierSetter, composerArg, scrolled);
                    MutableState hasSaved = this.hasSavedKeys;
                    // Each branch opens a group with its own key, even when it emits nothing, so
                    // the slot table can tell which branch ran. Every startGroup is matched by the
                    // endGroup that follows it.
                    if (((Boolean) hasSaved.getValue()).booleanValue()) {
                        composerArg.startGroup(-1701013092);
                        CommonUi.notice(CommonUi.string("keys.saved", new StringArg[0]), false, composerArg, 48, 0);
                    } else {
                        composerArg.startGroup(-1191761780);
                    }
                    composerArg.endGroup(false);
                    MutableState enabledState = this.syncEnabled;
                    Boolean isSelected = (Boolean) enabledState.getValue();
                    MutableState error = this.errorMessage;
                    // A null mode hides the whole mode section. True selects the device wording
                    // and false the sync wording.
                    if (isSelected != null) {
                        composerArg.startGroup(-1191637408);
                        String mode = CommonUi.string(isSelected.booleanValue() ? "keys.deviceText" : "keys.syncText", new StringArg[0]);
                        EventLogger.text(mode, null, ((SubscriptionInfo) composerArg.consume(ProvidedKeys.contentColor)).color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerArg, 0, 0, 262138);
                        MutableState selected = this.deviceSelected;
                        // While deviceSelected is false, only the outlined button that opens the
                        // form is shown.
                        if (!((Boolean) selected.getValue()).booleanValue()) {
                            composerArg.startGroup(-1701005314);
                            // Slots are read in call order, so the sequence of rememberedValue
                            // calls inside each group must stay the same on every recomposition.
                            // This action is stored on the first pass and read back afterwards.
                            Object next = composerArg.rememberedValue();
                            if (next == empty) {
                                next = new ShowFormAction(selected, hasSaved, error, (byte) 1);
                                composerArg.updateRememberedValue(next);
                            }
                            Buttons.outlined((ActionCallback) next, Sizing.fillWidth(arrangement, 1.0f), false, null, null, null, null, ComposableLambdas.rememberLambda(-336035433, new ModeLabelLambda(isSelected, (byte) 11), composerArg), composerArg, 805306422, 508);
                            composerArg.endGroup(false);
                        } else {
                            composerArg.startGroup(-1191310141);
                            // The warning appears only when the mode is false.
                            if (!isSelected.booleanValue()) {
                                composerArg.startGroup(-1700997836);
                                CommonUi.notice(CommonUi.string("keys.toDeviceWarn", new StringArg[0]), false, composerArg, 0, 2);
                            } else {
                                composerArg.startGroup(-1191296532);
                            }
                            composerArg.endGroup(false);
                            MutableState passwordState = this.passwordText;
                            String pass = (String) passwordState.getValue();
                            Object pass2 = composerArg.rememberedValue();
                            if (pass2 == empty) {
                                pass2 = new TextUpdateLambda(passwordState, (byte) 5);
                                composerArg.updateRememberedValue(pass2);
                            }
                            CommonUi.inputField(pass, (ComposeLambda) pass2, CommonUi.string("e2e.password", new StringArg[0]), null, false, null, null, null, 0, null, composerArg, 48, 1016);
                            boolean booleanValue = isSelected.booleanValue();
                            MutableState pinState = this.pinText;
                            // The PIN and confirmation fields appear only when the mode is true.
                            // The confirmation field is also given the current PIN value.
                            if (booleanValue) {
                                composerArg.startGroup(-1191173927);
                                String pin = (String) pinState.getValue();
                                Object pinFieldNext = composerArg.rememberedValue();
                                if (pinFieldNext == empty) {
                                    pinFieldNext = new TextUpdateLambda(pinState, (byte) 6);
                                    composerArg.updateRememberedValue(pinFieldNext);
                                }
                                CommonUi.inputField(pin, (ComposeLambda) pinFieldNext, CommonUi.string("e2e.pinLabel", new StringArg[0]), null, false, null, null, null, 0, null, composerArg, 48, 1016);
                                String confirm = (String) isConfirm.getValue();
                                Object confirmFieldNext = composerArg.rememberedValue();
                                if (confirmFieldNext == empty) {
                                    confirmFieldNext = new TextUpdateLambda(isConfirm, (byte) 7);
                                    composerArg.updateRememberedValue(confirmFieldNext);
                                }
                                CommonUi.inputField(confirm, (ComposeLambda) confirmFieldNext, CommonUi.string("e2e.pinConfirm", new StringArg[0]), null, false, null, null, (String) pinState.getValue(), 0, null, composerArg, 48, 888);
                                String hint = CommonUi.string("e2e.pinHint", new StringArg[0]);
                                TextStyle bodySmall = ((TextStyles) composerArg.consume(Typography.local)).small;
                                EventLogger.text(hint, null, ((SubscriptionInfo) composerArg.consume(ProvidedKeys.contentColor)).color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, bodySmall, composerArg, 0, 0, 131066);
                                composerArg.endGroup(false);
                            } else {
                                composerArg.startGroup(-1190848148);
                                composerArg.endGroup(false);
                            }
                            String label = CommonUi.string(isSelected.booleanValue() ? "keys.toSyncBtn" : "keys.toDeviceBtn", new StringArg[0]);
                            boolean isBusyValue = ((Boolean) isBusy.getValue()).booleanValue();
                            boolean enabled;
                            // A non-empty password is required. With the mode false that is
                            // enough; with the mode true the PIN must also be non-blank and equal
                            // its confirmation. Example: password "x" with PIN "1234" and
                            // confirmation "1234" enables the button, but confirmation "123"
                            // disables it.
                            if (((String) passwordState.getValue()).length() <= 0) {
                                enabled = false;
                            } else if (!isSelected.booleanValue()) {
                                enabled = true;
                            } else {
                                SecureRandom secureRandom = E2eKeyManager.secureRandom;
                                if (!TextChecks.isBlank((String) pinState.getValue()) && ObjectsCompat.areEqual((String) pinState.getValue(), (String) isConfirm.getValue())) {
                                    enabled = true;
                                } else {
                                    enabled = false;
                                }
                            }
                            // Non-short-circuit | makes every changed check run, and each check
                            // records its value in the composer. The migration action is rebuilt
                            // whenever scope, mode or match differ from the previous pass;
                            // everything else it captures is a MutableState holder.
                            boolean inputsChanged = composerArg.changedInstance(scope2) | composerArg.changed(isSelected) | composerArg.changedInstance(match);
                            Object buttonNext = composerArg.rememberedValue();
                            if (inputsChanged || buttonNext == empty) {
                                MutableState savedRef = hasSaved;
                                MutableState errorRef;
                                MutableState selectedRef;
                                buttonNext = new KeyMigrationAction(scope2, isSelected, match, isBusy, errorRef = error, passwordState, pinState, enabledState, selectedRef = selected, isConfirm, hasSaved);
                                selected = selectedRef;
                                error = errorRef;
                                hasSaved = savedRef;
                                composerArg.updateRememberedValue(buttonNext);
                            }
                            CommonUi.actionButton(label, isBusyValue, null, enabled, (ActionCallback) buttonNext, composerArg, 0, 4);
                            Object errorNext = composerArg.rememberedValue();
                            if (errorNext == empty) {
                                // The cancel action is created once and receives the form-open
                                // state and the error state.
                                errorNext = new CancelFormAction(selected, error, (byte) 8);
                                composerArg.updateRememberedValue(errorNext);
                            }
                            Buttons.text((ActionCallback) errorNext, null, false, null, null, null, SnackbarPresenter.cancelContent, composerArg, 805306374, 510);
                            composerArg.endGroup(false);
                        }
                        composerArg.endGroup(false);
                    } else {
                        composerArg.startGroup(-1189780756);
                        composerArg.endGroup(false);
                    }
                    // A non-null error is shown last, even when the mode section was hidden.
                    String error2 = (String) error.getValue();
                    if (error2 == null) {
                        composerArg.startGroup(-1189760359);
                    } else {
                        composerArg.startGroup(-1189760358);
                        CommonUi.notice(error2, false, composerArg, 0, 2);
                    }
                    composerArg.endGroup(false);
                    // true ends the node opened by startNode above; each endGroup(false) before it
                    // closed one keyed branch group.
                    composerArg.endGroup(true);
                } else {
                    composerArg.skipGroup();
                }
                return unit;
            }
            case 1: {
                String argument2 = (String) argument;
                CoroutineScope scope3 = (CoroutineScope) scope;
                Context context2 = (Context) context;
                NavigationController navigator2 = (NavigationController) navigator;
                DmScope dmScope = (DmScope) third;
                Composer composerArg2 = (Composer) composer;
                int changedBits2 = ((Integer) changed).intValue();
                dmScope.getClass();
                // Mask 17 keeps bits 0 and 4. Example: changed 16 may skip, while 17 forces a run.
                if (composerArg2.shouldRun(changedBits2 & 1, (changedBits2 & 17) != 16)) {
                    MutableState hasSaved5 = this.hasSavedKeys;
                    boolean isSaved = ((Boolean) hasSaved5.getValue()).booleanValue();
                    MutableState enabledState2 = this.syncEnabled;
                    MutableState selected2 = this.deviceSelected;
                    // Send is disabled while hasSavedKeys is true. It is also disabled when
                    // StringChecks.isBlank accepts the text and no Uri is set. A blank text with a
                    // Uri present stays enabled.
                    if (isSaved || (StringChecks.isBlank((String) enabledState2.getValue()) && (Uri) selected2.getValue() == null)) {
                        sendEnabled = false;
                    }
                    Modifier callModifier = ModifierFactory.padSides(Arrangement.base, 0.0f, 0.0f, 8.0f, 0.0f, 11);
                    // SendAction is rebuilt whenever scope, context, argument or navigator change;
                    // the states it captures are held by this instance and do not trigger a
                    // rebuild.
                    boolean inputsChanged = composerArg2.changedInstance(scope3) | composerArg2.changedInstance(context2) | composerArg2.changed(argument2) | composerArg2.changedInstance(navigator2);
                    Object callNext = composerArg2.rememberedValue();
                    if (inputsChanged || callNext == empty) {
                        SendAction sendAction = new SendAction(scope3, hasSaved5, this.errorMessage, selected2, this.passwordText, enabledState2, this.pinText, navigator2, context2, argument2);
                        composerArg2.updateRememberedValue(sendAction);
                        callNext = sendAction;
                    }
                    // The button's label lambda receives hasSavedKeys.
                    Buttons.filled((ActionCallback) callNext, callModifier, sendEnabled, null, null, null, null, null, ComposableLambdas.rememberLambda(1661477338, new SendContentLambda(hasSaved5, (byte) 0), composerArg2), composerArg2, 805306416, 504);
                } else {
                    composerArg2.skipGroup();
                }
                return unit;
            }
            default: {
                ThreeArgFunction fn = (ThreeArgFunction) scope;
                String argument3 = (String) argument;
                MutableState isPinnedState = (MutableState) context;
                MutableState isMutedState = (MutableState) navigator;
                DmScope dmScope2 = (DmScope) third;
                Composer composerArg3 = (Composer) composer;
                int changedBits3 = ((Integer) changed).intValue();
                dmScope2.getClass();
                // Uses the same skip rule as kind 1: masked value 16 may skip, and 17 forces a
                // run.
                if (composerArg3.shouldRun(changedBits3 & 1, (changedBits3 & 17) != 16)) {
                    String pinned = (String) this.hasSavedKeys.getValue();
                    MutableState error2 = this.syncEnabled;
                    // The mark-read and read-receipt items appear only when all three String
                    // states are null. Otherwise an empty group with its own key is opened and
                    // closed.
                    if (pinned == null && (String) error2.getValue() == null && (String) this.deviceSelected.getValue() == null) {
                        composerArg3.startGroup(-587461524);
                        // Each MenuAction is rebuilt when fn or the argument changes. The byte 0
                        // or 1 passed in is the only difference between the two actions.
                        boolean markNext = composerArg3.changed(fn) | composerArg3.changed(argument3);
                        Object markReadNext = composerArg3.rememberedValue();
                        if (markNext || markReadNext == empty) {
                            markReadNext = new MenuAction(fn, argument3, (byte) 0);
                            composerArg3.updateRememberedValue(markReadNext);
                        }
                        MenuItems.item((ActionCallback) markReadNext, null, false, null, null, MenuTexts.markReadLabel, composerArg3, 1572864, 62);
                        boolean readNext = composerArg3.changed(fn) | composerArg3.changed(argument3);
                        Object readReceiptNext = composerArg3.rememberedValue();
                        if (readNext || readReceiptNext == empty) {
                            readReceiptNext = new MenuAction(fn, argument3, (byte) 1);
                            composerArg3.updateRememberedValue(readReceiptNext);
                        }
                        MenuItems.item((ActionCallback) readReceiptNext, null, false, null, null, MenuTexts.readReceiptLabel, composerArg3, 1572864, 62);
                        composerArg3.endGroup(false);
                    } else {
                        composerArg3.startGroup(-586926247);
                        composerArg3.endGroup(false);
                    }
                    // The delete item is shown in every case. Its DeleteAction is built once from
                    // five state holders, including syncEnabled and the state in extraB.
                    Object deleteNext = composerArg3.rememberedValue();
                    if (deleteNext == empty) {
                        DeleteAction deleteAction = new DeleteAction(this.errorMessage, this.passwordText, error2, this.pinText, isPinnedState, (byte) 0);
                        composerArg3.updateRememberedValue(deleteAction);
                        deleteNext = deleteAction;
                    }
                    // The label lambda receives the state held in extraC.
                    MenuItems.item((ActionCallback) deleteNext, null, false, null, null, ComposableLambdas.rememberLambda(1327233163, new DeleteLabelLambda(isMutedState, (byte) 17), composerArg3), composerArg3, 1572870, 62);
                } else {
                    composerArg3.skipGroup();
                }
                return unit;
            }
        }
    }
}
