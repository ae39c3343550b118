/*
 * Compose content lambda that draws one of two password screens, chosen by the kind set in the
 * constructor. Kind 0 shows a change-password column driven by an integer step. Kind 1 shows a
 * forgot-password form. The two constructors put different meanings into the same MutableState
 * fields, so each field must be read for its kind. invoke reads these states during composition,
 * so changing them recomposes the screen. It also keeps each click and text callback in the
 * composer's remembered slots, so a callback is rebuilt only when the scope or navigation instance
 * it captures changes.
 */
package unnamed;

public final class PasswordScreenContent implements ThreeArgFunction {
    public final NavigationController actions;
    /**
     * Kind 0: the typed verification code. Kind 1: the repeated new password.
     */
    public final MutableState confirmState;
    /**
     * Kind 0: the current password text. Kind 1: the Boolean loading flag for the submit button.
     */
    public final MutableState currentState;
    public final MutableState errorState;
    /**
     * Enables the save button in kind 0, and the confirm and submit actions in kind 1.
     */
    public final boolean isEnabled;
    /**
     * Kind 0: a Boolean that is true once the password is saved. Kind 1: a nullable message
     * String.
     */
    public final MutableState messageState;
    /**
     * Kind 0: the Boolean loading flag shared by all buttons. Kind 1: the new password text.
     */
    public final MutableState passwordState;
    /**
     * Kind 0: an Integer step (1 start, 2 enter code, any other value the password form). Kind 1:
     * the reset code text.
     */
    public final MutableState stepState;
    public final CoroutineScope viewModel;
    /**
     * 0 selects the change-password branch of invoke; the String constructor sets 1, which falls
     * into the default branch.
     */
    public final byte kind;
    /**
     * Kind 0: the MatchInfo whose rule hint and message annotate the new password field. Kind 1:
     * the String shown as "to" in the sent-to text.
     */
    public final Object arg1;
    /**
     * Kind 0: the new password MutableState. Kind 1: the String passed as the new password field's
     * hint.
     */
    public final Object arg2;
    /**
     * Kind 0: the repeated password MutableState. Kind 1: the String passed beside that hint.
     */
    public final Object arg3;

    /**
     * Builds the forgot-password variant; its three strings become arg1 to arg3 and are later cast
     * back to String.
     */
    public PasswordScreenContent(String arg1, String arg2, String arg3, boolean enabled, CoroutineScope coroutineScope, NavigationController navigationController, MutableState errorState, MutableState messageState, MutableState stepState, MutableState passwordState, MutableState confirmState, MutableState currentState) {
        this.kind = 1;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.isEnabled = enabled;
        this.viewModel = coroutineScope;
        this.actions = navigationController;
        this.errorState = errorState;
        this.messageState = messageState;
        this.stepState = stepState;
        this.passwordState = passwordState;
        this.confirmState = confirmState;
        this.currentState = currentState;
    }

    /**
     * Builds the change-password variant; invoke casts arg1 back to MatchInfo and arg2 and arg3 to
     * MutableState, so the argument types must match.
     */
    public PasswordScreenContent(NavigationController navigationController, CoroutineScope coroutineScope, MatchInfo matchInfo, boolean enabled, MutableState errorState, MutableState messageState, MutableState stepState, MutableState passwordState, MutableState confirmState, MutableState currentState, MutableState newPasswordState, MutableState repeatPasswordState) {
        this.kind = 0;
        this.actions = navigationController;
        this.viewModel = coroutineScope;
        this.arg1 = matchInfo;
        this.isEnabled = enabled;
        this.errorState = errorState;
        this.messageState = messageState;
        this.stepState = stepState;
        this.passwordState = passwordState;
        this.confirmState = confirmState;
        this.currentState = currentState;
        this.arg2 = newPasswordState;
        this.arg3 = repeatPasswordState;
    }

    /**
     * Compose calls this with a scope (PaddingValues for kind 0, ColumnScope otherwise), a
     * ComposerImpl and an Integer of change flags; any other types throw ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // kind 0 renders the change-password content, any other kind the forgot-password content
        switch (this.kind) {
            case 0: {
                int flags;
                String str;
                Modifier modifier;
                ComposerImpl composer;
                PaddingValues paddingValues = (PaddingValues) obj;
                composer = (ComposerImpl) obj2;
                flags = ((Integer) obj3).intValue();
                // Fails fast on null padding.
                paddingValues.getClass();
                // If the caller has not already reported whether the padding changed (mask 6
                // clear), the composer is asked: 4 records a change, 2 records none.
                if ((flags & 6) == 0) {
                    flags |= composer.changed(paddingValues) ? 4 : 2;
                }
                // Composes only when shouldExecute agrees; a masked value of exactly 18 (padding
                // unchanged, 2, plus bit 16) counts as nothing changed, and then the else branch
                // keeps the earlier output.
                if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
                    modifier = SizeModifiers.fillWidth;
                    // Caller padding, full width, a remembered vertical scroll, IME padding and a
                    // 16-unit padding are chained in this order, and each later modifier applies
                    // inside the earlier ones.
                    Modifier modifier2 = ModifierFactory.paddingFrom(Arrangement.empty, paddingValues).then(modifier);
                    final Modifier scrolled = JsonUtils2.verticalScroll(modifier2, JsonUtils2.rememberScroll(composer), true);
                    final Modifier modifier3 = ModifierFactory.padding(ComposeWidgets.imePadding(scrolled), 16.0F);
                    // The column spaces children 14 units apart and centres them horizontally.
                    final ScrollState columnPolicy = ColumnLayout.columnPolicy(new SpacedArrangement(14.0f, true, new AlignLambda((byte) 8)), JobKey.horizontalCenter, composer, 6);
                    final int hashCode = Long.hashCode(composer.compositeKeyHash);
                    final LocalMap localMap = composer.currentLocalMap();
                    Modifier materialized = ModifierMaterializer.materialize(composer, modifier3);
                    UiNodeHolder.companion.getClass();
                    // The column node is emitted by hand: it is created on first insertion or
                    // reused, then given its measure policy, locals, key hash and modifier. It
                    // stays open until end(true) at the bottom of this branch, so every child
                    // below lands inside it.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(LayoutNodeFactory.constructor);
                    } else {
                        composer.useNode();
                    }
                    LayoutRefresher.set(JobKey.setMeasurePolicy, composer, columnPolicy);
                    LayoutRefresher.set(JobKey.setLocalMap, composer, localMap);
                    Integer valueOf = Integer.valueOf(hashCode);
                    LayoutRefresher.set(JobKey.setKeyHash, composer, valueOf);
                    LayoutRefresher.syncKeyHash(composer);
                    LayoutRefresher.set(JobKey.setModifier, composer, materialized);

                    // Error message
                    str = (String) this.errorState.getValue();
                    // Both arms open a group with a distinct key so the with-error and
                    // without-error layouts never share slots; the empty group still needs the end
                    // that follows.
                    if (str == null) {
                        composer.startReplaceGroup(992996936);
                    } else {
                        composer.startReplaceGroup(992996937);
                        WhyComposables.messageText(str, false, composer, 0, 2);
                    }
                    composer.end(false);

                    // Once the password is saved, only the confirmation text and a Done button
                    // remain, hiding every step.
                    if ((Boolean) this.messageState.getValue()) {
                        composer.startReplaceGroup(993063494);
                        WhyComposables.messageText(WhyComposables.translate("settings.passwordSaved", new StringArg[0]), false, composer, 48, 0);
                        // The Done callback is rebuilt only when a different actions instance
                        // arrives; otherwise the remembered one is reused.
                        boolean actionsChanged = composer.changedInstance(this.actions);
                        Object doneAction = composer.rememberedValue();
                        if (actionsChanged || doneAction == ComposerSlots.empty) {
                            doneAction = new NavLambda(this.actions, (byte) 27);
                            composer.updateRememberedValue(doneAction);
                        }
                        ComposeWidgets.filledButton((ActionCallback) doneAction, null, false, null, null, null, null, SnackbarPresenter.doneContent, composer, 805306368, 510);
                        composer.end(false);
                    } else {
                        final MutableState stepState = this.stepState;
                        // Step 1 shows an intro text, a send-code button and a cancel button.
                        if (((Number) stepState.getValue()).intValue() == 1) {
                            composer.startReplaceGroup(993284462);
                            EventLogger.text(WhyComposables.translate("settings.passwordStart", new StringArg[0]), null, ((SubscriptionInfo) composer.consume(ProvidedKeys.contentColor)).color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                            final String label = WhyComposables.translate("settings.sendPasswordCode", new StringArg[0]);
                            // In this branch passwordState is the loading flag, not a password.
                            final boolean loading = ((Boolean) this.passwordState.getValue()).booleanValue();
                            boolean scopeChanged = composer.changedInstance(this.viewModel);
                            Object sendAction = composer.rememberedValue();
                            // SendCodeLambda captures stepState with the loading and error states
                            // and is keyed on the scope alone.
                            if (scopeChanged || sendAction == ComposerSlots.empty) {
                                sendAction = new SendCodeLambda(this.viewModel, this.passwordState, this.errorState, stepState, (byte) 0);
                                composer.updateRememberedValue(sendAction);
                            }
                            WhyComposables.loadingButton(label, loading, null, false, (ActionCallback) sendAction, composer, 0, 12);
                            Object cancelAction = composer.rememberedValue();
                            // The cancel callback captures nothing from this instance, so it is
                            // created once and never rebuilt.
                            if (cancelAction == ComposerSlots.empty) {
                                cancelAction = new NoArgLambda((byte) 17);
                                composer.updateRememberedValue(cancelAction);
                            }
                            ComposeWidgets.textButton((ActionCallback) cancelAction, null, false, null, null, null, SnackbarPresenter.cancelContent, composer, 805306374, 510);
                            composer.end(false);
                        } else if (((Number) stepState.getValue()).intValue() == 2) {
                            composer.startReplaceGroup(993890450);
                            EventLogger.text(WhyComposables.translate("settings.confirmPasswordTitle", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKeys.typography)).headerStyle, composer, 0, 0, 131070);
                            final MutableState confirmState = this.confirmState;
                            final String code = (String) confirmState.getValue();
                            final Modifier fullWidth = SizeModifiers.fillMaxWidth(Arrangement.empty, 1.0F);
                            final KeyboardSettings keyboardSettings = new KeyboardSettings(null, 8, 0, 123);
                            Object codeSetter = composer.rememberedValue();
                            if (codeSetter == ComposerSlots.empty) {
                                // Each keystroke is written into confirmState through this
                                // remembered setter.
                                codeSetter = new TextSetter(confirmState, (byte) 10);
                                composer.updateRememberedValue(codeSetter);
                            }
                            TextInputs.outlinedField(code, (Function1) codeSetter, fullWidth, false, false, null, SnackbarPresenter.codeLabel, null, null, null, false, null, keyboardSettings, null, true, 0, 0, null, null, composer, 1573296, 12779520, 8224696);

                            final String confirmLabel = WhyComposables.translate("settings.confirmChange", new StringArg[0]);
                            final boolean loading = ((Boolean) this.passwordState.getValue()).booleanValue();
                            // Confirm is enabled only when the code has exactly 6 characters:
                            // "12345" keeps it off, "123456" turns it on.
                            boolean codeComplete = ((String) confirmState.getValue()).length() == 6;
                            boolean scopeChanged = composer.changedInstance(this.viewModel);
                            Object confirmAction = composer.rememberedValue();
                            if (scopeChanged || confirmAction == ComposerSlots.empty) {
                                confirmAction = new ConfirmCodeLambda(this.viewModel, this.passwordState, this.errorState, confirmState, stepState, (byte) 7);
                                composer.updateRememberedValue(confirmAction);
                            }

                            WhyComposables.loadingButton(confirmLabel, loading, null, codeComplete, (ActionCallback) confirmAction, composer, 0, 4);
                            boolean resendChanged = composer.changedInstance(this.viewModel);
                            Object resendAction = composer.rememberedValue();
                            if (resendChanged || resendAction == ComposerSlots.empty) {
                                resendAction = new ResendLambda(this.viewModel, this.errorState, (byte) 16);
                                composer.updateRememberedValue(resendAction);
                            }
                            ComposeWidgets.textButton((ActionCallback) resendAction, null, false, null, null, null, SnackbarPresenter.resendContent, composer, 805306368, 510);
                            boolean backChanged = composer.changedInstance(this.viewModel);
                            Object backAction = composer.rememberedValue();
                            if (backChanged || backAction == ComposerSlots.empty) {
                                // Back captures both stepState and confirmState along with the
                                // scope.
                                backAction = new ScopeStateLambda(this.viewModel, stepState, confirmState, (byte) 2);
                                composer.updateRememberedValue(backAction);
                            }
                            ComposeWidgets.textButton((ActionCallback) backAction, null, false, null, null, null, SnackbarPresenter.backContent, composer, 805306368, 510);
                            composer.end(false);

                        } else {
                            // Any other step value, such as 0, shows the current, new and repeated
                            // password fields with a save button.
                            composer.startReplaceGroup(995213840);
                            final MutableState currentState = this.currentState;
                            final String currentPassword = (String) currentState.getValue();
                            Object currentSetter = composer.rememberedValue();
                            if (currentSetter == ComposerSlots.empty) {
                                currentSetter = new TextSetter(currentState, (byte) 11);
                                composer.updateRememberedValue(currentSetter);
                            }
                            WhyComposables.passwordField(currentPassword, (Function1) currentSetter, WhyComposables.translate("settings.currentPassword", new StringArg[0]), null, false, null, null, null, 0, null, composer, 48, 1016);
                            final MutableState newPasswordState = (MutableState) this.arg2;
                            final String newPassword = (String) newPasswordState.getValue();
                            Object newPasswordSetter = composer.rememberedValue();
                            if (newPasswordSetter == ComposerSlots.empty) {
                                newPasswordSetter = new TextSetter(newPasswordState, (byte) 12);
                                composer.updateRememberedValue(newPasswordSetter);
                            }
                            final MatchInfo matchInfo = (MatchInfo) this.arg1;
                            // The new password field shows the rule hint and message from
                            // MatchInfo.
                            WhyComposables.passwordField(newPassword, (Function1) newPasswordSetter, WhyComposables.translate("settings.newPassword", new StringArg[0]), null, true, matchInfo.rule.hint, matchInfo.message, null, 0, null, composer, 24624, 904);
                            final MutableState repeatState = (MutableState) this.arg3;
                            final String repeatedPassword = (String) repeatState.getValue();
                            Object repeatSetter = composer.rememberedValue();
                            if (repeatSetter == ComposerSlots.empty) {
                                repeatSetter = new TextSetter(repeatState, (byte) 13);
                                composer.updateRememberedValue(repeatSetter);
                            }
                            // The repeat field is given the current new password text so it can
                            // compare the two entries.
                            WhyComposables.passwordField(repeatedPassword, (Function1) repeatSetter, WhyComposables.translate("settings.confirmPassword", new StringArg[0]), null, false, null, null, (String) newPasswordState.getValue(), 7, null, composer, 100663344, 632);
                            final String saveLabel = WhyComposables.translate("settings.save", new StringArg[0]);
                            final boolean loading = ((Boolean) this.passwordState.getValue()).booleanValue();
                            boolean isEnabled = this.isEnabled;
                            boolean scopeChanged = composer.changedInstance(this.viewModel);
                            Object saveAction = composer.rememberedValue();
                            if (scopeChanged || saveAction == ComposerSlots.empty) {
                                // SavePasswordLambda captures the state holders themselves rather
                                // than their current values, plus messageState, and is keyed only
                                // on the scope.
                                saveAction = new SavePasswordLambda(this.viewModel, this.passwordState, this.errorState, currentState, newPasswordState, repeatState, this.messageState);
                                composer.updateRememberedValue(saveAction);
                            }
                            WhyComposables.loadingButton(saveLabel, loading, null, isEnabled, (ActionCallback) saveAction, composer, 0, 4);
                            composer.end(false);
                        }
                    }
                    // Closes the column node opened above.
                    composer.end(true);
                } else {
                    // Nothing relevant changed, so the previous output is kept.
                    composer.skipToGroupEnd();
                }
                return Unit.instance;
            }
            default: {
                ComposerImpl composer = (ComposerImpl) obj2;
                int flags = ((Integer) obj3).intValue();
                ((ColumnScope) obj).getClass();
                // Unlike case 0, this branch never checks whether its scope changed; only bits 1
                // and 16 of the flags are tested.
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    // arg1 fills the "to" placeholder of the sent-to text.
                    EventLogger.text(WhyComposables.translate("forgot.sentTo", new StringArg[]{new StringArg("to", (String) arg1)}), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    String error = (String) this.errorState.getValue();
                    if (error == null) {
                        composer.startReplaceGroup(1906062358);
                    } else {
                        composer.startReplaceGroup(1906062359);
                        WhyComposables.messageText(error, false, composer, 0, 2);
                    }
                    composer.end(false);

                    // In this variant messageState holds a nullable String, shown only when
                    // present.
                    String message = (String) this.messageState.getValue();
                    if (message == null) {
                        composer.startReplaceGroup(1906095559);
                    } else {
                        composer.startReplaceGroup(1906095560);
                        WhyComposables.messageText(message, false, composer, 48, 0);
                    }
                    composer.end(false);
                    // Here stepState carries the typed reset code, not a step number.
                    final MutableState codeState = this.stepState;
                    String code = (String) codeState.getValue();
                    Object codeSetter = composer.rememberedValue();
                    if (codeSetter == ComposerSlots.empty) {
                        codeSetter = new InputSetter(codeState, (byte) 24);
                        composer.updateRememberedValue(codeSetter);
                    }
                    ModifierFactory.codeInput(code, (Function1) codeSetter, composer, 48);

                    final MutableState newPasswordState = this.passwordState;
                    String newPassword = (String) newPasswordState.getValue();
                    Object newPasswordSetter = composer.rememberedValue();
                    if (newPasswordSetter == ComposerSlots.empty) {
                        newPasswordSetter = new InputSetter(newPasswordState, (byte) 25);
                        composer.updateRememberedValue(newPasswordSetter);
                    }
                    // The new password field shows arg2 and arg3 as its hint and message.
                    WhyComposables.passwordField(newPassword, (Function1) newPasswordSetter, WhyComposables.translate("forgot.newPassword", new StringArg[0]), null, true, (String) arg2, (String) arg3, null, 0, null, composer, 24624, 904);
                    final MutableState repeatState = this.confirmState;
                    String repeatedPassword = (String) repeatState.getValue();
                    Object repeatSetter = composer.rememberedValue();
                    if (repeatSetter == ComposerSlots.empty) {
                        repeatSetter = new InputSetter(repeatState, (byte) 26);
                        composer.updateRememberedValue(repeatSetter);
                    }
                    String confirmLabel = WhyComposables.translate("forgot.confirm", new StringArg[0]);
                    String newPasswordValue = (String) newPasswordState.getValue();
                    boolean enabled = this.isEnabled;
                    // enabled is captured by value, so it joins the scope and actions as a key;
                    // without it a stale flag would live on in the remembered callback.
                    boolean changed = composer.changedBoolean(enabled);
                    changed = composer.changedInstance(this.viewModel) | changed;
                    changed |= composer.changedInstance(this.actions);
                    Object confirmAction = composer.rememberedValue();
                    if (changed || confirmAction == ComposerSlots.empty) {
                        confirmAction = new ConfirmResetLambda(enabled, this.viewModel, this.currentState, this.errorState, this.actions, codeState, newPasswordState, repeatState);
                        composer.updateRememberedValue(confirmAction);
                    }
                    // The repeat field receives the confirm action and the new password text to
                    // compare against.
                    WhyComposables.passwordField(repeatedPassword, (Function1) repeatSetter, confirmLabel, null, false, null, null, newPasswordValue, 7, (ActionCallback) confirmAction, composer, 100663344, 120);

                    String noteText = WhyComposables.translate("forgot.e2eNote", new StringArg[0]);
                    TextStyle noteStyle = ((Typography) composer.consume(TypographyKeys.typography)).noteStyle;
                    EventLogger.text(noteText, null, ((SubscriptionInfo) composer.consume(ProvidedKeys.contentColor)).color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, noteStyle, composer, 0, 0, 131066);

                    String submitLabel = WhyComposables.translate("forgot.submit", new StringArg[0]);
                    // currentState is the loading flag in this variant.
                    boolean loading = ((Boolean) this.currentState.getValue()).booleanValue();

                    // The submit callback captures no boolean, so only the scope and actions are
                    // keys; enabled goes straight to the button.
                    boolean submitChanged = composer.changedInstance(this.viewModel) | composer.changedInstance(this.actions);
                    Object submitAction = composer.rememberedValue();
                    if (submitChanged || submitAction == ComposerSlots.empty) {
                        submitAction = new SubmitResetLambda(this.viewModel, this.currentState, this.errorState, this.actions, codeState, newPasswordState, repeatState, (byte) 0);
                        composer.updateRememberedValue(submitAction);
                    }
                    WhyComposables.loadingButton(submitLabel, loading, null, enabled, (ActionCallback) submitAction, composer, 0, 4);

                    final Modifier rowModifier = SizeModifiers.fillMaxWidth(Arrangement.empty, 1.0F);
                    // The footer row places its buttons at both ends and centres them vertically.
                    final RowPolicy rowPolicy = RowLayout.rowPolicy(ObjectsCompat.spaceBetween, JobKey.verticalCenter, composer, 6);
                    final int hashCode = Long.hashCode(composer.compositeKeyHash);
                    final LocalMap localMap = composer.currentLocalMap();
                    final Modifier materialized = ModifierMaterializer.materialize(composer, rowModifier);
                    UiNodeHolder.companion.getClass();
                    // The footer row node is emitted the same way as the column in case 0 and is
                    // closed by end(true) below.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(LayoutNodeFactory.constructor);
                    } else {
                        composer.useNode();
                    }
                    LayoutRefresher.set(JobKey.setMeasurePolicy, composer, rowPolicy);
                    LayoutRefresher.set(JobKey.setLocalMap, composer, localMap);
                    Integer valueOf = Integer.valueOf(hashCode);

                    LayoutRefresher.set(JobKey.setKeyHash, composer, valueOf);
                    LayoutRefresher.syncKeyHash(composer);
                    LayoutRefresher.set(JobKey.setModifier, composer, materialized);

                    boolean resendChanged = composer.changedInstance(this.viewModel);
                    Object resendAction = composer.rememberedValue();
                    if (resendChanged || resendAction == ComposerSlots.empty) {
                        // Resend captures the error and message states so it can update what is
                        // shown above.
                        resendAction = new ScopeStateLambda(this.viewModel, this.errorState, this.messageState, (byte) 1);
                        composer.updateRememberedValue(resendAction);
                    }

                    ComposeWidgets.textButton((ActionCallback) resendAction, null, false, null, null, null, ForgotComposables.retryContent, composer, 805306368, 510);

                    boolean backChanged = composer.changedInstance(this.viewModel) | composer.changedInstance(this.actions);
                    Object backAction = composer.rememberedValue();
                    if (backChanged || backAction == ComposerSlots.empty) {
                        backAction = new BackLambda(this.viewModel, this.actions, (byte) 0);
                        composer.updateRememberedValue(backAction);
                    }

                    ComposeWidgets.textButton((ActionCallback) backAction, null, false, null, null, null, ForgotComposables.backToLoginContent, composer, 805306368, 510);
                    // Closes the footer row.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.instance;
            }
        }
    }
}
