/*
 * Builds the match preferences form as one column: a title, choice groups for gender, marital
 * status, role and topics, a seek section with groups for genders and marital status, a row of two
 * age fields, a verified-only checkbox row and a save button. Option lists come from JSON arrays
 * in profile, and the chosen values live in the MutableState and Dimension holders passed in, so
 * the caller owns the form state and each pass reads it and hands out callbacks over it. Callbacks
 * are built once and cached in remembered slots, read in a fixed order.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

// Composable body of the match preferences form.
public final class MatchPreferencesScreen implements ComposableLambda {
   /**
    * Source of the option lists; each group reads one named array from it on every pass, so a
    * missing key ends the whole pass with an exception.
    */
   public final JSONObject profile;
   /**
    * Used as a remember key for SaveAction and passed into it; a different instance forces a new
    * SaveAction.
    */
   public final CoroutineScope formKey;
   /**
    * Topic cap: shown as the n argument of the topics label and captured by TopicLimit.
    */
   public final int maxTopics;
   /**
    * Chosen topics; the holder must not be empty before canSave becomes true.
    */
   public final Dimension topics;
   public final Dimension seekGenders;
   public final Dimension seekMarital;
   /**
    * Chosen gender as a String; the empty string counts as unanswered for canSave.
    */
   public final MutableState genderState;
   public final MutableState maritalState;
   /**
    * Chosen role; wired to its choice group and SaveAction but not part of the canSave test.
    */
   public final MutableState roleState;
   /**
    * Age bounds kept as text and read as String on each pass; both must be non-empty to save.
    */
   public final MutableState ageFromState;
   public final MutableState ageToState;
   /**
    * Boolean read for the checkbox; the row's click action and the checkbox callback are both
    * built over this holder.
    */
   public final MutableState verifiedOnlyState;
   /**
    * Boolean read every pass and passed to the button beside canSave; SaveAction also receives it.
    */
   public final MutableState saveEnabled;
   public final ComposeLambda onChange;
   public final ActionCallback onSave;

   /**
    * Stores each argument unchanged. Parameter order differs from field order (formKey follows
    * topics, seekGenders follows roleState), so callers must follow this signature, not the field
    * list.
    */
   public MatchPreferencesScreen(JSONObject profile, int maxTopics, Dimension topics, CoroutineScope formKey, ComposeLambda onChange, ActionCallback onSave, MutableState genderState, MutableState maritalState, MutableState roleState, Dimension seekGenders, Dimension seekMarital, MutableState ageFromState, MutableState ageToState, MutableState verifiedOnlyState, MutableState saveEnabled) {
      this.profile = profile;
      this.maxTopics = maxTopics;
      this.topics = topics;
      this.formKey = formKey;
      this.onChange = onChange;
      this.onSave = onSave;
      this.genderState = genderState;
      this.maritalState = maritalState;
      this.roleState = roleState;
      this.seekGenders = seekGenders;
      this.seekMarital = seekMarital;
      this.ageFromState = ageFromState;
      this.ageToState = ageToState;
      this.verifiedOnlyState = verifiedOnlyState;
      this.saveEnabled = saveEnabled;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      try {
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         // The low bits of changed decide whether the body runs; e.g. changed = 2 gives
         // shouldUpdate(0, false), and when it returns false the group is skipped to its end and
         // nothing below runs.
         if (!composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
         } else {
            Arrangement root = Arrangement.INSTANCE;
            Modifier columnModifier = ModifierFactory.padding(root, 14.0F);
            ScrollState columnPolicy = ScrollStates.columnPolicy(new ScrollConfig(10.0F, true, new CoroutineUtils((byte)8)), JobKey.ALIGN_START, composer, 6);
            // Key hash, locals and the materialized modifier are read before the node starts, then
            // applied to it in the order policy, locals, key hash, modifier.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            DensityInfo locals = composer.currentLocals();
            Modifier materialized = LayoutRefresher.materialize(composer, columnModifier);
            composer.startReusableNode();
            boolean enabled = composer.enabled;
            Function0 factory = Nodes.CONSTRUCTOR;
            // composer.enabled chooses between creating a node from Nodes.CONSTRUCTOR and reusing
            // the existing one; each nested row repeats the same check.
            if (enabled) {
               composer.createNode(factory);
            } else {
               composer.useNode();
            }

            NodeSetter setPolicy = JobKey.SET_MEASURE_POLICY;
            Updater.set(setPolicy, composer, columnPolicy);
            NodeSetter setLocals = JobKey.SET_LOCALS;
            Updater.set(setLocals, composer, locals);
            Integer boxedKeyHash = keyHash;
            NodeSetter setKeyHash = JobKey.SET_KEY_HASH;
            Updater.set(setKeyHash, composer, boxedKeyHash);
            Updater.flush(composer);
            NodeSetter setModifier = JobKey.SET_MODIFIER;
            Updater.set(setModifier, composer, materialized);
            // Strings are resolved by key; keys without placeholders pass an empty StringArg
            // array.
            String title = FormComposables.resolveString("match.prefsTitle", new StringArg[0]);
            LocalKey typographyKey = TypographyTokens.LOCAL_TYPOGRAPHY;
            // The title takes titleStyle from the Theme read through LOCAL_TYPOGRAPHY; the
            // remaining arguments are zero, null or false.
            EventLogger.text(title, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, ((Theme)composer.consume(typographyKey)).titleStyle, composer, 0, 0, 131070);
            FormUtils.label(FormComposables.resolveString("match.gender", new StringArg[0]), composer, 0);
            JSONObject profile = this.profile;
            // getJSONArray throws JSONException if the key is absent or not an array; the array
            // goes through toList to give the group's options.
            List options = FormUtils.toList(profile.getJSONArray("genders"));
            // Remember pattern used throughout: rememberedValue returns the next cached slot, and
            // EMPTY means nothing is stored yet, so the object is built and saved with
            // updateRememberedValue. Adding, removing or reordering these reads shifts every later
            // slot.
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = ComposerConstants.EMPTY;
            if (remembered == empty) {
               remembered = new GenderFormatter((byte)28);
               composer.updateRememberedValue(remembered);
            }

            // Each choice group gets three cached objects in the same order, the last two built
            // over that group's holder.
            ComposeLambda optionLabel = (ComposeLambda)remembered;
            remembered = composer.rememberedValue();
            MutableState genderState = this.genderState;
            if (remembered == empty) {
               remembered = new MutableStateSetter(genderState, (byte)29);
               composer.updateRememberedValue(remembered);
            }

            ComposeLambda optionSelected = (ComposeLambda)remembered;
            remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new GenderChange(genderState, (byte)1);
               composer.updateRememberedValue(remembered);
            }

            FormUtils.choiceGroup(options, optionLabel, optionSelected, (ComposeLambda)remembered, composer, 3504);
            FormUtils.label(FormComposables.resolveString("match.marital", new StringArg[0]), composer, 0);
            options = FormUtils.toList(profile.getJSONArray("marital"));
            remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new MaritalFormatter((byte)1);
               composer.updateRememberedValue(remembered);
            }

            optionLabel = (ComposeLambda)remembered;
            remembered = composer.rememberedValue();
            MutableState maritalState = this.maritalState;
            if (remembered == empty) {
               remembered = new GenderChange(maritalState, (byte)2);
               composer.updateRememberedValue(remembered);
            }

            optionSelected = (ComposeLambda)remembered;
            remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new GenderChange(maritalState, (byte)3);
               composer.updateRememberedValue(remembered);
            }

            FormUtils.choiceGroup(options, optionLabel, optionSelected, (ComposeLambda)remembered, composer, 3504);
            FormUtils.label(FormComposables.resolveString("match.role", new StringArg[0]), composer, 0);
            options = FormUtils.toList(profile.getJSONArray("roles"));
            remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new MaritalFormatter((byte)2);
               composer.updateRememberedValue(remembered);
            }

            optionLabel = (ComposeLambda)remembered;
            remembered = composer.rememberedValue();
            MutableState roleState = this.roleState;
            if (remembered == empty) {
               remembered = new GenderChange(roleState, (byte)4);
               composer.updateRememberedValue(remembered);
            }

            optionSelected = (ComposeLambda)remembered;
            remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new GenderChange(roleState, (byte)5);
               composer.updateRememberedValue(remembered);
            }

            FormUtils.choiceGroup(options, optionLabel, optionSelected, (ComposeLambda)remembered, composer, 3504);
            StringArg[] topicArgs = new StringArg[1];
            int maxTopics = this.maxTopics;
            // maxTopics fills the n placeholder of the topics label; e.g. maxTopics = 3 passes
            // StringArg("n", 3).
            topicArgs[0] = new StringArg("n", maxTopics);
            FormUtils.label(FormComposables.resolveString("match.topics", topicArgs), composer, 0);
            options = FormUtils.toList(profile.getJSONArray("topics"));
            remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new MaritalFormatter((byte)3);
               composer.updateRememberedValue(remembered);
            }

            optionLabel = (ComposeLambda)remembered;
            remembered = composer.rememberedValue();
            Dimension topics = this.topics;
            if (remembered == empty) {
               remembered = new SeekSelect(topics, (byte)0);
               composer.updateRememberedValue(remembered);
            }

            optionSelected = (ComposeLambda)remembered;
            // TopicLimit captures maxTopics, so it is keyed on it: when composer.changed reports a
            // new value the cached object is replaced, otherwise the group would keep the old cap.
            // The other group callbacks capture only holders and are built once.
            boolean maxTopicsChanged = composer.changed(maxTopics);
            remembered = composer.rememberedValue();
            if (maxTopicsChanged || remembered == empty) {
               remembered = new TopicLimit(topics, maxTopics, (byte)2);
               composer.updateRememberedValue(remembered);
            }

            FormUtils.choiceGroup(options, optionLabel, optionSelected, (ComposeLambda)remembered, composer, 432);
            String seekTitle = FormComposables.resolveString("match.seek", new StringArg[0]);
            TextAppearance seekStyle = ((Theme)composer.consume(typographyKey)).titleStyle;
            // Section heading in titleStyle, given a padding modifier, unlike the form title.
            EventLogger.text(seekTitle, ModifierFactory.paddingOnly(root, 0.0F, 6.0F, 0.0F, 0.0F, 13), 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, seekStyle, composer, 48, 0, 131068);
            String anyHint = FormComposables.resolveString("match.anyHint", new StringArg[0]);
            TextAppearance hintStyle = ((Theme)composer.consume(typographyKey)).hintStyle;
            // The hint uses hintStyle, with its color taken from the LOCAL_CONTENT_COLOR value.
            EventLogger.text(anyHint, null, ((SubscriptionInfo)composer.consume(ProvidedKeys.LOCAL_CONTENT_COLOR)).color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 0, 0, 131066);
            FormUtils.label(FormComposables.resolveString("match.seekGenders", new StringArg[0]), composer, 0);
            // Seek groups write into Dimension holders through SeekSelect, as the topics group
            // does.
            options = FormUtils.toList(profile.getJSONArray("seekGenders"));
            remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new GenderFormatter((byte)29);
               composer.updateRememberedValue(remembered);
            }

            optionLabel = (ComposeLambda)remembered;
            remembered = composer.rememberedValue();
            Dimension seekGenders = this.seekGenders;
            if (remembered == empty) {
               remembered = new SeekSelect(seekGenders, (byte)1);
               composer.updateRememberedValue(remembered);
            }

            optionSelected = (ComposeLambda)remembered;
            remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new SeekSelect(seekGenders, (byte)2);
               composer.updateRememberedValue(remembered);
            }

            FormUtils.choiceGroup(options, optionLabel, optionSelected, (ComposeLambda)remembered, composer, 3504);
            FormUtils.label(FormComposables.resolveString("match.seekMarital", new StringArg[0]), composer, 0);
            options = FormUtils.toList(profile.getJSONArray("seekMarital"));
            remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new MaritalFormatter((byte)0);
               composer.updateRememberedValue(remembered);
            }

            optionLabel = (ComposeLambda)remembered;
            remembered = composer.rememberedValue();
            Dimension seekMarital = this.seekMarital;
            if (remembered == empty) {
               remembered = new SeekSelect(seekMarital, (byte)3);
               composer.updateRememberedValue(remembered);
            }

            optionSelected = (ComposeLambda)remembered;
            remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new SeekSelect(seekMarital, (byte)4);
               composer.updateRememberedValue(remembered);
            }

            FormUtils.choiceGroup(options, optionLabel, optionSelected, (ComposeLambda)remembered, composer, 3504);
            // Opens a nested row for the two age fields; the composer.end(true) after the second
            // field closes it and returns to the column.
            Function2 rowPolicy = Composables.rowPolicy(new ScrollConfig(10.0F, true, new CoroutineUtils((byte)8)), JobKey.ALIGN_TOP, composer, 6);
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            DensityInfo rowLocals = composer.currentLocals();
            Modifier rowModifier = LayoutRefresher.materialize(composer, root);
            composer.startReusableNode();
            if (composer.enabled) {
               composer.createNode(factory);
            } else {
               composer.useNode();
            }

            Updater.set(setPolicy, composer, rowPolicy);
            Updater.set(setLocals, composer, rowLocals);
            KeyHashes.setKeyHash(rowKeyHash, composer, setKeyHash, composer);
            Updater.set(setModifier, composer, rowModifier);
            MutableState ageFromState = this.ageFromState;
            // Each age field shows the holder's current string and gets a cached
            // MutableStateSetter built over the same holder.
            String ageFrom = (String)ageFromState.getValue();
            remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new MutableStateSetter(ageFromState, (byte)27);
               composer.updateRememberedValue(remembered);
            }

            // Both fields use Scheduler.numeric() and the same other arguments, differing only in
            // holder and label key.
            FormComposables.textField(ageFrom, (ComposeLambda)remembered, FormComposables.resolveString("match.ageFrom", new StringArg[0]), Scheduler.numeric(), 3, 0, null, false, 0, false, false, composer, 24624, 0, 2016);
            MutableState ageToState = this.ageToState;
            String ageTo = (String)ageToState.getValue();
            remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new MutableStateSetter(ageToState, (byte)28);
               composer.updateRememberedValue(remembered);
            }

            FormComposables.textField(ageTo, (ComposeLambda)remembered, FormComposables.resolveString("match.ageTo", new StringArg[0]), Scheduler.numeric(), 3, 0, null, false, 0, false, false, composer, 24624, 0, 2016);
            // Closes the age row; the next node is a sibling inside the column.
            composer.end(true);
            VerticalAlignment centerVertically = JobKey.CENTER_VERTICALLY;
            remembered = composer.rememberedValue();
            MutableState verifiedOnlyState = this.verifiedOnlyState;
            if (remembered == empty) {
               remembered = new VerifiedSetter(verifiedOnlyState, (byte)25);
               composer.updateRememberedValue(remembered);
            }

            // The verified row gets a clickable modifier whose action is the cached VerifiedSetter
            // over verifiedOnlyState; its policy uses START and centered vertical alignment.
            Modifier toggleModifier = Clickables.clickable(root, false, null, (ActionCallback)remembered, 15);
            Function2 togglePolicy = Composables.rowPolicy(Objects2.START, centerVertically, composer, 48);
            int toggleKeyHash = Long.hashCode(composer.compoundKeyHash);
            DensityInfo toggleLocals = composer.currentLocals();
            Modifier toggleMaterialized = LayoutRefresher.materialize(composer, toggleModifier);
            composer.startReusableNode();
            if (composer.enabled) {
               composer.createNode(factory);
            } else {
               composer.useNode();
            }

            Updater.set(setPolicy, composer, togglePolicy);
            Updater.set(setLocals, composer, toggleLocals);
            KeyHashes.setKeyHash(toggleKeyHash, composer, setKeyHash, composer);
            Updater.set(setModifier, composer, toggleMaterialized);
            // The checkbox shows the stored Boolean and has its own cached change callback over
            // the same holder.
            boolean verifiedOnly = (Boolean)verifiedOnlyState.getValue();
            remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new GenderChange(verifiedOnlyState, (byte)0);
               composer.updateRememberedValue(remembered);
            }

            ModifierFactory.checkbox(verifiedOnly, (ComposeLambda)remembered, null, false, null, composer, 48);
            EventLogger.text(FormComposables.resolveString("match.verifiedOnly", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, ((Theme)composer.consume(typographyKey)).labelStyle, composer, 0, 0, 131070);
            // Closes the verified row.
            composer.end(true);
            boolean canSave = false;
            String saveLabel = FormComposables.resolveString("match.save", new StringArg[0]);
            MutableState saveEnabled = this.saveEnabled;
            boolean saveEnabledValue = (Boolean)saveEnabled.getValue();
            // Role, the seek choices and verified-only are not required. E.g. gender "f", marital
            // "single", one topic, ages "25" and "" leave canSave false because the upper age is
            // empty.
            if (((String)genderState.getValue()).length() > 0 && ((String)maritalState.getValue()).length() > 0 && !topics.isEmpty() && ((String)ageFromState.getValue()).length() > 0 && ((String)ageToState.getValue()).length() > 0) {
               canSave = true;
            }

            CoroutineScope formKey = this.formKey;
            // SaveAction captures formKey, onChange and onSave, so these are its remember keys:
            // formKey compared by instance, the two callbacks by value; a change in any one builds
            // a new SaveAction.
            boolean keysChanged = composer.changedInstance(formKey);
            ComposeLambda onChange = this.onChange;
            // |= rather than || keeps every changed check running on each pass, since each check
            // reads composer state and skipping one would misalign those that follow.
            keysChanged |= composer.changedValue(onChange);
            ActionCallback onSave = this.onSave;
            keysChanged |= composer.changedValue(onSave);
            remembered = composer.rememberedValue();
            if (keysChanged || remembered == empty) {
               remembered = new SaveAction(formKey, onChange, saveEnabled, topics, seekGenders, seekMarital, onSave, genderState, maritalState, roleState, ageFromState, ageToState, verifiedOnlyState);
               composer.updateRememberedValue(remembered);
            }

            // The button gets both saveEnabled's current value and canSave, plus the cached
            // SaveAction.
            FormComposables.button(saveLabel, saveEnabledValue, null, canSave, (ActionCallback)remembered, composer, 0, 4);
            // Closes the outer column opened at the start of the pass.
            composer.end(true);
         }

         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         // Any Throwable, checked or not, leaves through sneakyThrow unchanged; the throw keyword
         // only satisfies the compiler, since sneakyThrow never returns.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions (such as JSON parsing errors) without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is erased, so the cast does nothing at run time and the original Throwable is thrown as
      // is.
      throw (T)thrown;
   }
}
