/*
 * Draws the registration form as a column of inputs backed by the MutableState fields. It then
 * shows the birthdate picker, the country list or the terms dialog while the matching flag is set.
 * invoke receives the flow's RegisterParams, which supply the country list and phone codes. Each
 * callback it passes down is kept in a remembered slot and rebuilt only when the slot is empty or
 * the states it captures have changed. Each text field gets a StringFieldUpdater built on its own
 * state. The register button's action is built on the terms dialog flag, and the registration
 * inputs reach only TermsCallback, which is built while that dialog is shown.
 */
package unnamed;

import android.content.res.Configuration;

import java.time.LocalDate;
import java.time.Year;
import java.time.ZoneOffset;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

// The composable content of the registration form.
public final class AuthScreen implements ThreeArgFunction {
    /**
     * The MutableState fields are shared with the code that built this object; the form reads them
     * during composition and hands them to the callbacks it builds.
     */
    public final MutableState selectedCountryCode;
    public final boolean isEnabled;
    public final CoroutineScope scope;
    public final MutableState username;
    public final MutableState displayName;
    public final MutableState email;
    public final MutableState birthdate;
    public final MutableState phone;
    public final NavigationController onHaveAccountClick;
    public final boolean isUsernameTaken;
    public final String passwordHint;
    public final MutableState errorMessage;
    public final MutableState password;
    public final MutableState showBirthdatePicker;
    public final MutableState showCountryPicker;
    public final MutableState ageError;
    public final MutableState showTermsDialog;
    public final MutableState isRegisterEnabled;

    public AuthScreen(ScreenContext parent, MutableState selectedCountryCode, boolean isEnabled, CoroutineScope scope, MutableState username, MutableState displayName, MutableState email, MutableState birthdate, MutableState phone, NavigationController onHaveAccountClick, boolean isUsernameTaken, String passwordHint, MutableState errorMessage, MutableState password, MutableState showBirthdatePicker, MutableState showCountryPicker, MutableState ageError, MutableState showTermsDialog, MutableState isRegisterEnabled) {
        this.selectedCountryCode = selectedCountryCode;
        this.isEnabled = isEnabled;
        this.scope = scope;
        this.username = username;
        this.displayName = displayName;
        this.email = email;
        this.birthdate = birthdate;
        this.phone = phone;
        this.onHaveAccountClick = onHaveAccountClick;
        this.isUsernameTaken = isUsernameTaken;
        this.passwordHint = passwordHint;
        this.errorMessage = errorMessage;
        this.password = password;
        this.showBirthdatePicker = showBirthdatePicker;
        this.showCountryPicker = showCountryPicker;
        this.ageError = ageError;
        this.showTermsDialog = showTermsDialog;
        this.isRegisterEnabled = isRegisterEnabled;
    }

    /**
     * Receives the RegisterParams, the Composer and the change flags, in that order, and always
     * returns Unit.INSTANCE. The body either emits the whole form or, when shouldExecute declines,
     * skips the group.
     */
    @Override
    public final Object invoke(Object params, Object composer, Object changedFlags) {
        NavigationController navigationController = this.onHaveAccountClick;
        RegisterParams flowNode = (RegisterParams) params;
        Composer registerScreen = (Composer) composer;
        int flags = (Integer) changedFlags;
        // Throws at once if params is null.
        flowNode.getClass();
        // When the caller left bits 2 and 4 both clear, the params' change state is worked out
        // here. With bit 8 clear it uses changed, otherwise changedInstance, and it then ORs in 4
        // for changed or 2 for unchanged.
        if ((flags & 6) == 0) {
            flags = (((8 & flags) == 0 ? registerScreen.changed(flowNode) : registerScreen.changedInstance(flowNode)) ? 4 : 2) | flags;
        }
        // 19 keeps bits 1, 2 and 16. The second argument is false only when bits 2 and 16 are set
        // and bit 1 is clear: flags 18 gives false, while flags 2 or 19 gives true.
        if (registerScreen.shouldExecute(flags & 1, (flags & 19) != 18)) {
            // The column's arrangement comes from a ScrollConfig built with 14.0f and true. This
            // column node holds every field below and the nested row, up to the pair of
            // endGroup(true) calls.
            LayoutPolicy columnPolicy = Remember.columnPolicy(new ScrollConfig(14.0f, true, new CoroutineUtils((byte)8)), JobKey.columnAlignment, registerScreen, 6);
            int key = Long.hashCode(registerScreen.compositionKey);
            LocalMap localMap = registerScreen.currentLocalMap();
            BaseModifier baseModifier = BaseModifier.INSTANCE;
            Modifier resolved = ModifierUtils.materialize(registerScreen, baseModifier);
            ComposeFlags.CURRENT.getClass();
            // A new node is created only while the composer is inserting; otherwise the existing
            // node is used. In both cases the measure policy, locals, composite key hash and
            // modifier are refreshed on it, in that order.
            registerScreen.startReusableNode();
            boolean fillMax = registerScreen.inserting;
            Marker plannedEntry = ComposeConstants.endGroup;
            if (fillMax) {
                registerScreen.createNode(plannedEntry);
            } else {
                registerScreen.useNode();
            }
            LayoutRefresher.refresh(JobKey.setMeasurePolicy, registerScreen, columnPolicy);
            LayoutRefresher.refresh(JobKey.setLocalMap, registerScreen, localMap);
            StringUtils.updateHash(key, registerScreen, JobKey.setCompositeKeyHash, registerScreen);
            LayoutRefresher.refresh(JobKey.setModifier, registerScreen, resolved);
            // The error box is drawn only for a non-null message. The two branches open groups
            // with different keys and share the endGroup that follows.
            String errorMessage = (String) this.errorMessage.getValue();
            if (errorMessage == null) {
                registerScreen.startReplaceGroup(1499023536);
            } else {
                registerScreen.startReplaceGroup(1499023537);
                WhyComposables.drawTintedBox(errorMessage, false, registerScreen, 0, 2);
            }
            registerScreen.endGroup(false);
            MutableState usernameState = this.username;
            String usernameValue = (String) usernameState.getValue();
            // The updater is rebuilt when the username state object changes or the slot is still
            // empty; the same check guards the display name, email and phone updaters.
            boolean changed = registerScreen.changed(usernameState);
            Object nextSlot = registerScreen.rememberedValue();
            Object emptySlot = ReaderFactory.EMPTY;
            if (changed || nextSlot == emptySlot) {
                nextSlot = new StringFieldUpdater(usernameState,(byte)6);
                registerScreen.updateRememberedValue(nextSlot);
            }
            StringBuilder username = new StringBuilder();
            username.append("auth").append('.');
            username.append("username");
            StringBuilder username2 = username;
            // Label keys are "auth." plus a field name, giving "auth.username" here.
            String resolvedUsername = WhyComposables.resolveString(username2.toString(), new StringArg[0]);
            StringBuilder hint = new StringBuilder();
            hint.append("auth").append('.');
            hint.append("usernameHint");
            StringBuilder hint2 = hint;
            String resolve = WhyComposables.resolveString(hint2.toString(), new StringArg[0]);
            // The username shows as valid only when it is non-empty and isUsernameTaken is false,
            // so "" is never valid and "ann" is valid only if not taken.
            boolean usernameValid = ((String) usernameState.getValue()).length() > 0 && !this.isUsernameTaken;
            WhyComposables.drawTextInputField(usernameValue, (ComposeLambda) nextSlot, resolvedUsername, null, 0, 0, resolve, false, 20, usernameValid, false, registerScreen, 100663296, 0, 1208);
            MutableState displayNameState = this.displayName;
            String displayNameValue = (String) displayNameState.getValue();
            boolean changed2 = registerScreen.changed(displayNameState);
            Object nextSlot2 = registerScreen.rememberedValue();
            if (changed2 || nextSlot2 == emptySlot) {
                nextSlot2 = new StringFieldUpdater(displayNameState,(byte)7);
                registerScreen.updateRememberedValue(nextSlot2);
            }
            StringBuilder display = new StringBuilder();
            display.append("auth").append('.');
            display.append("displayName");
            StringBuilder display2 = display;
            String visibleDisplayName = WhyComposables.resolveString(display2.toString(), new StringArg[0]);
            WhyComposables.drawTextInputField(displayNameValue, (ComposeLambda) nextSlot2, visibleDisplayName, null, 0, 0, null, false, 50, false, true, registerScreen, 100663296, 6, 760);
            MutableState emailState = this.email;
            String emailValue = (String) emailState.getValue();
            boolean changed3 = registerScreen.changed(emailState);
            Object nextSlot3 = registerScreen.rememberedValue();
            if (changed3 || nextSlot3 == emptySlot) {
                nextSlot3 = new StringFieldUpdater(emailState,(byte)8);
                registerScreen.updateRememberedValue(nextSlot3);
            }
            StringBuilder email = new StringBuilder();
            email.append("auth").append('.');
            email.append("email");
            StringBuilder email2 = email;
            String resolvedEmail = WhyComposables.resolveString(email2.toString(), new StringArg[0]);
            StringBuilder emailHint = new StringBuilder();
            emailHint.append("auth").append('.');
            emailHint.append("emailHint");
            StringBuilder emailHint2 = emailHint;
            String emailHintText = WhyComposables.resolveString(emailHint2.toString(), new StringArg[0]);
            WhyComposables.drawTextInputField(emailValue, (ComposeLambda) nextSlot3, resolvedEmail, null, 6, 0, emailHintText, false, 0, false, false, registerScreen, 24576, 0, 1960);
            MutableState passwordState = this.password;
            String passwordValue = (String) passwordState.getValue();
            // Unlike the other text fields, the password updater has no change check: it is built
            // only when the slot is empty and keeps the state it was first given.
            Object nextSlot4 = registerScreen.rememberedValue();
            if (nextSlot4 == emptySlot) {
                nextSlot4 = new StringFieldUpdater(passwordState,(byte)9);
                registerScreen.updateRememberedValue(nextSlot4);
            }
            StringBuilder password = new StringBuilder();
            password.append("auth").append('.');
            password.append("password");
            StringBuilder password2 = password;
            String resolvedPassword = WhyComposables.resolveString(password2.toString(), new StringArg[0]);
            // The password field also receives the current username and passwordHint.
            WhyComposables.drawPasswordField(passwordValue, (ComposeLambda) nextSlot4, resolvedPassword, null, true, (String) usernameState.getValue(), this.passwordHint, null, 0, null, registerScreen, 24624, 904);
            StringBuilder birthdateTitle = new StringBuilder();
            birthdateTitle.append("auth").append('.');
            birthdateTitle.append("birthdate");
            StringBuilder birthdateTitle2 = birthdateTitle;
            String birthdateTitleText = WhyComposables.resolveString(birthdateTitle2.toString(), new StringArg[0]);
            MutableState birthdateState = this.birthdate;
            String birthdateValue = (String) birthdateState.getValue();
            // The birthdate row has no text input; its action is a StateAction on
            // showBirthdatePicker, built once when the slot is empty.
            Object nextSlot5 = registerScreen.rememberedValue();
            MutableState birthdatePickerState = this.showBirthdatePicker;
            if (nextSlot5 == emptySlot) {
                nextSlot5 = new StateAction(birthdatePickerState,(byte)6);
                registerScreen.updateRememberedValue(nextSlot5);
            }
            ModifierFactory.inputRow(birthdateTitleText, birthdateValue, (Action) nextSlot5, registerScreen, 384);
            StringBuilder countryTitle = new StringBuilder();
            countryTitle.append("auth").append('.');
            countryTitle.append("country");
            StringBuilder countryTitle2 = countryTitle;
            String countryTitleText = WhyComposables.resolveString(countryTitle2.toString(), new StringArg[0]);
            // Finds the first country whose code equals the selected code. nextSlot4 is reused as
            // the loop variable and ends as null when no country matches.
            List<Country> countries = flowNode.countries;
            Iterator<Country> countryIt = countries.iterator();
            while (true) {
                if (!countryIt.hasNext()) {
                    nextSlot4 = null;
                    break;
                } else {
                    nextSlot4 = countryIt.next();
                    if (((Country) nextSlot4).code.equals((String) this.selectedCountryCode.getValue())) {
                        break;
                    } else {
                        continue;
                    }
                }
            }
            Country codePicker = (Country) nextSlot4;
            // An unknown code is shown as the raw code, so a selected "XX" that is not in the list
            // displays "XX".
            String codeText = codePicker != null ? codePicker.name : (String) this.selectedCountryCode.getValue();
            Object nextSlot6 = registerScreen.rememberedValue();
            MutableState countryPickerState = this.showCountryPicker;
            if (nextSlot6 == emptySlot) {
                nextSlot6 = new StateAction(countryPickerState,(byte)7);
                registerScreen.updateRememberedValue(nextSlot6);
            }
            ModifierFactory.inputRow(countryTitleText, codeText, (Action) nextSlot6, registerScreen, 384);
            MutableState phoneState = this.phone;
            String phoneValue = (String) phoneState.getValue();
            boolean changed4 = registerScreen.changed(phoneState);
            Object nextSlot7 = registerScreen.rememberedValue();
            if (changed4 || nextSlot7 == emptySlot) {
                nextSlot7 = new StringFieldUpdater(phoneState,(byte)10);
                registerScreen.updateRememberedValue(nextSlot7);
            }
            StringBuilder phone = new StringBuilder();
            phone.append("auth").append('.');
            phone.append("phone");
            StringBuilder phone2 = phone;
            String phoneTitle = WhyComposables.resolveString(phone2.toString(), new StringArg[0]);
            StringBuilder phoneHint = new StringBuilder();
            phoneHint.append("auth").append('.');
            phoneHint.append("phoneHint");
            StringBuilder phoneHint2 = phoneHint;
            String phoneHintText = WhyComposables.resolveString(phoneHint2.toString(), new StringArg[0]);
            WhyComposables.drawTextInputField(phoneValue, (ComposeLambda) nextSlot7, phoneTitle, null, 4, 0, phoneHintText, false, 20, false, false, registerScreen, 100687872, 0, 1704);
            // The phone code field is given the phone codes, the current ageError text and an
            // updater built once on the ageError state.
            List<String> codes = flowNode.phoneCodes;
            MutableState ageErrorState = this.ageError;
            String ageErrorValue = (String) ageErrorState.getValue();
            Object nextSlot8 = registerScreen.rememberedValue();
            if (nextSlot8 == emptySlot) {
                nextSlot8 = new StringFieldUpdater(ageErrorState,(byte)11);
                registerScreen.updateRememberedValue(nextSlot8);
            }
            FormControls.countryCodeField(codes, ageErrorValue, (ComposeLambda) nextSlot8, registerScreen, 384);
            StringBuilder ageNote = new StringBuilder();
            ageNote.append("auth").append('.');
            ageNote.append("ageNote");
            StringBuilder ageNote2 = ageNote;
            String ageNoteText = WhyComposables.resolveString(ageNote2.toString(), new StringArg[0]);
            // Typography and content colour are read from composition locals; the age note uses
            // the small text style in the content colour.
            Typography typography = (Typography) registerScreen.consume(LocalTypography.key);
            SubscriptionInfo subscription = (SubscriptionInfo) registerScreen.consume(ProvidedKeys.contentColors);
            long captionColor = subscription.color;
            TextStyle captionStyle = typography.smallStyle;
            EventLogger.drawText(ageNoteText, null, captionColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, registerScreen, 0, 0, 131066);
            // The terms line is the resolved "terms.notice" and "terms.link" joined by one space,
            // and the whole line is made clickable below.
            String termsText = StringUtils.concat(WhyComposables.resolveString("terms.notice", new StringArg[0]), " ", WhyComposables.resolveString("terms.link", new StringArg[0]));
            Typography typography3 = (Typography) registerScreen.consume(LocalTypography.key);
            TextStyle termsStyle = typography3.smallStyle;
            AppStateData linkColors = (AppStateData) registerScreen.consume(AppStateKey.key);
            long clickableColor = linkColors.color;
            // The click action is a StateAction on showTermsDialog, created once.
            Object nextSlot9 = registerScreen.rememberedValue();
            MutableState termsDialogState = this.showTermsDialog;
            if (nextSlot9 == emptySlot) {
                nextSlot9 = new StateAction(termsDialogState,(byte)8);
                registerScreen.updateRememberedValue(nextSlot9);
            }
            EventLogger.drawText(termsText, JsonUtils2.clickableText(baseModifier, false, null, (Action) nextSlot9, 15), clickableColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, termsStyle, registerScreen, 0, 0, 131064);
            StringBuilder registerButton = new StringBuilder();
            registerButton.append("auth").append('.');
            registerButton.append("registerBtn");
            StringBuilder registerButton2 = registerButton;
            String registerActionText = WhyComposables.resolveString(registerButton2.toString(), new StringArg[0]);
            // The register button is enabled from isRegisterEnabled and also receives isEnabled.
            // Its action is built on showTermsDialog, not on the form states; the registration
            // inputs are captured only by TermsCallback below.
            boolean canRegister = ((Boolean) this.isRegisterEnabled.getValue()).booleanValue();
            Object nextSlot10 = registerScreen.rememberedValue();
            if (nextSlot10 == emptySlot) {
                nextSlot10 = new StateAction(termsDialogState,(byte)9);
                registerScreen.updateRememberedValue(nextSlot10);
            }
            WhyComposables.drawSheet(registerActionText, canRegister, null, this.isEnabled, (Action) nextSlot10, registerScreen, 24576, 4);
            // A second node, a row weighted 1.0f inside the column, holds the have-account text
            // and the login link. It follows the same create-or-use and refresh steps as the
            // column.
            Modifier heroModifier = SizeModifiers.weight(baseModifier, 1.0f);
            Object align = BoxLayouts.boxMeasure(Objects2.rowArrangement, JobKey.rowAlignment, registerScreen, 54);
            int key2 = Long.hashCode(registerScreen.compositionKey);
            LocalMap localMap2 = registerScreen.currentLocalMap();
            Modifier resolved2 = ModifierUtils.materialize(registerScreen, heroModifier);
            ComposeFlags.CURRENT.getClass();
            registerScreen.startReusableNode();
            if (registerScreen.inserting) {
                registerScreen.createNode(plannedEntry);
            } else {
                registerScreen.useNode();
            }
            LayoutRefresher.refresh(JobKey.setMeasurePolicy, registerScreen, align);
            LayoutRefresher.refresh(JobKey.setLocalMap, registerScreen, localMap2);
            StringUtils.updateHash(key2, registerScreen, JobKey.setCompositeKeyHash, registerScreen);
            LayoutRefresher.refresh(JobKey.setModifier, registerScreen, resolved2);
            StringBuilder haveAccount = new StringBuilder();
            haveAccount.append("auth").append('.');
            haveAccount.append("haveAccount");
            StringBuilder haveAccount2 = haveAccount;
            String haveAccountText = WhyComposables.resolveString(haveAccount2.toString(), new StringArg[0]);
            SubscriptionInfo subscription2 = (SubscriptionInfo) registerScreen.consume(ProvidedKeys.contentColors);
            long accountColor = subscription2.color;
            EventLogger.drawText(haveAccountText, null, accountColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, registerScreen, 0, 0, 262138);
            NavigationController loginDestination = navigationController;
            // The login action wraps onHaveAccountClick and is rebuilt when that controller
            // instance changes.
            boolean loginChanged = registerScreen.changedInstance(loginDestination);
            Object nextSlot11 = registerScreen.rememberedValue();
            if (loginChanged || nextSlot11 == emptySlot) {
                nextSlot11 = new ActionCallback(loginDestination,(byte)0);
                registerScreen.updateRememberedValue(nextSlot11);
            }
            FormControls.haveAccountLink((Action) nextSlot11, null, false, null, null, null, LocalDefaults.loginLabel, registerScreen, 805306368, 510);
            // The first endGroup(true) closes the row node and the second closes the column node,
            // so the dialogs below are emitted outside the column.
            registerScreen.endGroup(true);
            registerScreen.endGroup(true);
            // The date picker is composed only while showBirthdatePicker is true; the else branch
            // opens and closes an empty group with its own key.
            if (((Boolean) birthdatePickerState.getValue()).booleanValue()) {
                registerScreen.startReplaceGroup(-448544527);
                Object parsedDate;
                // The stored birthdate is parsed as an ISO date at midnight UTC and turned into
                // epoch milliseconds, so "2000-01-01" gives 946684800000. Any failure, such as an
                // empty string, becomes a Failure, which maps to a null selection.
                try {
                    parsedDate = LocalDate.parse((String) birthdateState.getValue()).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
                } catch (Throwable error) {
                    parsedDate = new Failure(error);
                }
                Long selectedDate = (Long) (parsedDate instanceof Failure ? null : parsedDate);
                // Selectable years run from 1920 to the current year.
                YearRange yearRange = new YearRange(1920, Year.now().getValue(), 1);
                SelectableDatesFactory dateFactory = DatePickerDefaults.defaultDates;
                Clock rememberedClock = Clocks.DEFAULT;
                registerScreen.startReplaceGroup(2088426481);
                // The picker uses the first locale of the current Configuration, read inside its
                // own replace group.
                Configuration config = (Configuration) registerScreen.consume(LocalConfiguration.key);
                Locale firstLocale = config.getLocales().get(0);
                registerScreen.endGroup(false);
                Object[] zero = new Object[0];
                // The picker state is restored through a saver built from the clock and locale,
                // with no extra keys. Its factory is rebuilt when the selected date, the year
                // range instance, the clock or the locale changes.
                TimestampSearchHelper saver = AsyncHelper.saverOf(new ComposeKey((byte)18), new LocaleAction(rememberedClock, firstLocale, (byte)15));
                boolean changedKey = registerScreen.changed(selectedDate);
                boolean changedKey2 = changedKey | registerScreen.changed(selectedDate);
                boolean changedKey3 = changedKey2 | registerScreen.changedInstance(yearRange) | registerScreen.changedInt(0) | registerScreen.changed(rememberedClock) | registerScreen.changedInstance(firstLocale);
                Object nextSlot12 = registerScreen.rememberedValue();
                if (changedKey3 || nextSlot12 == emptySlot) {
                    nextSlot12 = new DatePickerStateFactory(selectedDate, selectedDate, yearRange, rememberedClock, firstLocale, (byte)2);
                    registerScreen.updateRememberedValue(nextSlot12);
                }
                Object value = PostParser.rememberSaved(zero, saver, (Action) nextSlot12, registerScreen, 0);
                PickerState picker = (PickerState)value;
                // The clock is written back on every composition, so the state holds the current
                // clock even after it was restored.
                picker.clockState.setValue(rememberedClock);
                Object nextSlot13 = registerScreen.rememberedValue();
                if (nextSlot13 == emptySlot) {
                    nextSlot13 = new StateAction(birthdatePickerState,(byte)3);
                    registerScreen.updateRememberedValue(nextSlot13);
                }
                // The first argument is a StateAction on showBirthdatePicker, built once. The
                // first content lambda gets the picker, the birthdate state and the picker flag,
                // the second gets only the flag, and the last gets the picker state.
                DatePickerDialog.show((Action) nextSlot13, ComposableLambdas.composableLambda(1581588968, new PickerContent(picker, birthdateState, birthdatePickerState,(byte)1), registerScreen), null, ComposableLambdas.composableLambda(1524723622, new ActionWrapper(birthdatePickerState,(byte)2), registerScreen), null, null, null, ComposableLambdas.composableLambda(57069681, new PickerAction(picker,(byte)0), registerScreen), registerScreen, 100666422);
                registerScreen.endGroup(false);
            } else {
                registerScreen.startReplaceGroup(-447779571);
                registerScreen.endGroup(false);
            }
            // The country list is shown while showCountryPicker is true. Its select callback is
            // built on both the selected code and the picker flag and is rebuilt when the selected
            // code state changes.
            if (((Boolean) countryPickerState.getValue()).booleanValue()) {
                registerScreen.startReplaceGroup(-707180114);
                Object nextSlot15 = registerScreen.rememberedValue();
                if (nextSlot15 == emptySlot) {
                    nextSlot15 = new StateAction(countryPickerState,(byte)4);
                    registerScreen.updateRememberedValue(nextSlot15);
                }
                Action dismissCountry = (Action) nextSlot15;
                MutableState selectedCodeState = this.selectedCountryCode;
                boolean changed5 = registerScreen.changed(selectedCodeState);
                Object nextSlot16 = registerScreen.rememberedValue();
                if (changed5 || nextSlot16 == emptySlot) {
                    nextSlot16 = new CountrySelect(selectedCodeState,countryPickerState,(byte)0);
                    registerScreen.updateRememberedValue(nextSlot16);
                }
                ModifierFactory.countryList(countries, dismissCountry, (ComposeLambda) nextSlot16, registerScreen, 48);
            } else {
                registerScreen.startReplaceGroup(-447661523);
            }
            // This endGroup closes whichever group the country branch opened; the terms branch
            // ends the same way.
            registerScreen.endGroup(false);
            if (((Boolean) termsDialogState.getValue()).booleanValue()) {
                registerScreen.startReplaceGroup(-707176354);
                Object dismiss = registerScreen.rememberedValue();
                if (dismiss == emptySlot) {
                    dismiss = new StateAction(termsDialogState,(byte)5);
                    registerScreen.updateRememberedValue(dismiss);
                }
                Action dismissTerms = (Action) dismiss;
                // TermsCallback is rebuilt when isEnabled, scope, the login controller, or any of
                // the username, display name, email, birthdate, country code or phone states
                // change, or when the params did. The password, error, register-enabled, ageError
                // and dialog states are captured but not compared.
                boolean inputsChanged = registerScreen.changedBoolean(this.isEnabled) | registerScreen.changedInstance(this.scope) | registerScreen.changed(usernameState) | registerScreen.changed(displayNameState) | registerScreen.changed(emailState) | registerScreen.changed(birthdateState) | registerScreen.changed(this.selectedCountryCode) | registerScreen.changed(phoneState) | registerScreen.changedInstance(loginDestination);
                // flowFlags keeps the params' bits from flags. A value of 4 means the caller
                // reported the params changed, and with bit 8 set the instance is compared again
                // here.
                int flowFlags = flags & 14;
                boolean flowChanged;
                if (flowFlags != 4 && ((flags & 8) == 0 || !registerScreen.changedInstance(flowNode))) {
                    flowChanged = false;
                } else {
                    flowChanged = true;
                }
                boolean callbackStale = inputsChanged | flowChanged;
                Object termsCallback = registerScreen.rememberedValue();
                if (callbackStale || termsCallback == emptySlot) {
                    termsCallback = new TermsCallback(this.isEnabled, flowNode, termsDialogState, this.scope, this.isRegisterEnabled, this.errorMessage, loginDestination, usernameState, displayNameState, emailState, passwordState, birthdateState, this.selectedCountryCode, phoneState, ageErrorState);
                    registerScreen.updateRememberedValue(termsCallback);
                }
                // The dialog receives the params, a dismiss StateAction built once, the register
                // callback, and the params' bits ORed with 48.
                ModifierFactory.termsDialog(flowNode, dismissTerms, (Action) termsCallback, registerScreen, flowFlags | 48);
            } else {
                registerScreen.startReplaceGroup(-447529587);
            }
            registerScreen.endGroup(false);
        } else {
            // When shouldExecute declines, the whole form body is skipped.
            registerScreen.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
