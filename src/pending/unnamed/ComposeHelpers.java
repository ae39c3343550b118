/*
 * Static helpers for a Compose user interface: six screen functions, a labelled option picker, and
 * utilities for pointer velocity, polynomial fitting, MIME lookup, view-tree lookup, text-style
 * defaults, image rotation and a vector icon. Each screen opens a restart group and reads its
 * remembered slots in a fixed order, creating each value only when the slot is still empty. It
 * then builds a coroutine scope and passes the states into lambdas that a shared scaffold renders.
 * When the group closes, each screen registers a lambda that can call it again with the same
 * arguments. Static state is limited to the cached icon and the shared view-to-holder map used by
 * the insets helpers.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import com.whyoke.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Declared abstract and holding only static members, so callers use it without creating an
 * instance.
 */
public abstract class ComposeHelpers {
    /**
     * Cache for the icon built by getSmartDisplayIcon; it stays null until that method first runs
     * and then holds the built vector.
     */
    public static ImageVector smartDisplayIcon;

    /**
     * Keeps eight remembered states for a form whose fields are checked against the signed-in
     * user, and renders them inside the scaffold. Nothing is rendered when there is no current
     * user.
     */
    public static final void EditFieldsScreen(final NavigationController navigationController, Composer composer, final int i) {
        // The group key is paired with endRestartGroup on both exit paths below. Every path must
        // close the group before returning, or the composer's group stack is left unbalanced.
        composer.startRestartGroup(-1650785842);
        // The controller adds 4 if its instance changed and 2 if it did not. The caller's own bits
        // come from i, where bit 1 forces the body to run.
        int iR = (composer.changedInstance(navigationController) ? 4 : 2) | i;
        // Skipping is allowed only when the low two bits equal exactly 2: the controller is
        // unchanged and no forced run was requested.
        if (!composer.shouldExecute(iR & 1, (iR & 3) != 2)) {
            composer.skipToGroupEnd();
        } else {
            final MatchInfo currentUser = SessionManager.getCurrentUser();
            // With no signed-in user, the group is closed at once and a restart lambda is still
            // registered, so the screen composes again and retries later. No remembered slots are
            // read on this path.
            if (currentUser == null) {
                RequestState requestStateT = composer.endRestartGroup();
                if (requestStateT != null) {
                    requestStateT.listener = new EditFieldsLambda(navigationController, i, (byte) 3);
                }
                return;
            } else {
                // Remembered values are read by position, so the order of these eight reads must
                // stay the same across recompositions. Inserting or removing one shifts every
                // later slot onto the wrong value.
                Object objO = composer.rememberedValue();
                ReaderFactory readerFactory = ComposerKt.Empty;
                if (objO == readerFactory) {
                    objO = SnapshotStates.mutableStateOf("");
                    composer.updateRememberedValue(objO);
                }
                final MutableState mutableState = (MutableState) objO;
                Object objO2 = composer.rememberedValue();
                if (objO2 == readerFactory) {
                    objO2 = SnapshotStates.mutableStateOf("");
                    composer.updateRememberedValue(objO2);
                }
                final MutableState mutableState2 = (MutableState) objO2;
                Object objO3 = composer.rememberedValue();
                if (objO3 == readerFactory) {
                    objO3 = SnapshotStates.mutableStateOf("");
                    composer.updateRememberedValue(objO3);
                }
                final MutableState mutableState3 = (MutableState) objO3;
                Object objO4 = composer.rememberedValue();
                if (objO4 == readerFactory) {
                    objO4 = SnapshotStates.mutableStateOf("");
                    composer.updateRememberedValue(objO4);
                }
                final MutableState mutableState4 = (MutableState) objO4;
                Object objO5 = composer.rememberedValue();
                if (objO5 == readerFactory) {
                    // Unlike the neighbouring slots, this one starts as the integer 1 rather than
                    // a string or a flag.
                    objO5 = SnapshotStates.mutableStateOf(1);
                    composer.updateRememberedValue(objO5);
                }
                final MutableState mutableState5 = (MutableState) objO5;
                Object objO6 = composer.rememberedValue();
                if (objO6 == readerFactory) {
                    objO6 = SnapshotStates.mutableStateOf(Boolean.FALSE);
                    composer.updateRememberedValue(objO6);
                }
                final MutableState mutableState6 = (MutableState) objO6;
                Object objO7 = composer.rememberedValue();
                if (objO7 == readerFactory) {
                    objO7 = SnapshotStates.mutableStateOf(null);
                    composer.updateRememberedValue(objO7);
                }
                final MutableState mutableState7 = (MutableState) objO7;
                Object objO8 = composer.rememberedValue();
                if (objO8 == readerFactory) {
                    objO8 = SnapshotStates.mutableStateOf(Boolean.FALSE);
                    composer.updateRememberedValue(objO8);
                }
                final MutableState mutableState8 = (MutableState) objO8;
                final CoroutineScope coroutineScopeP = WhyComposables.rememberScope(composer);
                // The form is ready only when all three hold: the first field is non-empty,
                // validatePassword returns null for the second field given the user's name and
                // email, and the second and third fields match. For example, fields "a", "x1",
                // "x2" fail on the last test.
                final boolean z = ((String) mutableState.getValue()).length() > 0 && StringUtils.validatePassword((String) mutableState2.getValue(), currentUser.profile.name, currentUser.email) == null && Objects2.textEquals((String) mutableState2.getValue(), (String) mutableState3.getValue());
                // The readiness flag is captured by value. A change to any field recomposes this
                // function, which recomputes the flag and rebuilds the content lambda.
                ScreenScaffold.render(null, ComposableLambdas.rememberLambda(1190480274, new EditFieldsLambda(navigationController, (byte) 4), composer), null, null, null, 0, 0L, 0L, null, ComposableLambdas.rememberLambda(-150157155, new ProfileLambda(navigationController, coroutineScopeP, currentUser, z, mutableState7, mutableState8, mutableState5, mutableState6, mutableState4, mutableState, mutableState2, mutableState3), composer), composer, 805306416, 509);
            }
        }
        // The registered lambda calls this screen again with the same controller and bits, which
        // lets the runtime recompose only this group.
        RequestState requestStateT2 = composer.endRestartGroup();
        if (requestStateT2 != null) {
            requestStateT2.listener = new EditFieldsLambda(navigationController, i, (byte) 5);
        }
    }

    /**
     * Holds a text value, a flag and a nullable value, and passes them with a coroutine scope to
     * the scaffold's content lambda.
     */
    public static final void FormFieldScreen(final NavigationController navigationController, Composer composer, final int i) {
        composer.startRestartGroup(873241267);
        int i1 = i | (composer.changedInstance(navigationController) ? 4 : 2);
        if (composer.shouldExecute(i1 & 1, (i1 & 3) != 2)) {
            // The three slots are read in the same order on each pass. Each Empty check creates
            // the initial value only on the first composition.
            Object objO = composer.rememberedValue();
            if (objO == ComposerKt.Empty) {
                objO = SnapshotStates.mutableStateOf("");
                composer.updateRememberedValue(objO);
            }
            final MutableState mutableState = (MutableState) objO;
            Object objO2 = composer.rememberedValue();
            if (objO2 == ComposerKt.Empty) {
                objO2 = SnapshotStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(objO2);
            }
            final MutableState mutableState2 = (MutableState) objO2;
            Object objO3 = composer.rememberedValue();
            if (objO3 == ComposerKt.Empty) {
                objO3 = SnapshotStates.mutableStateOf(null);
                composer.updateRememberedValue(objO3);
            }
            final MutableState mutableState3 = (MutableState) objO3;
            final CoroutineScope coroutineScopeP = WhyComposables.rememberScope(composer);
            // The two remembered lambdas get distinct keys, so the runtime keeps their identities
            // apart across recompositions.
            ScreenScaffold.render(null, ComposableLambdas.rememberLambda(-836220305, new EditFieldsLambda(navigationController, (byte) 12), composer), null, null, null, 0, 0L, 0L, null, ComposableLambdas.rememberLambda(921648644, new FormLambda(coroutineScopeP, mutableState, mutableState3, mutableState2), composer), composer, 805306416, 509);
        } else {
            composer.skipToGroupEnd();
        }
        RequestState requestStateT = composer.endRestartGroup();
        if (requestStateT != null) {
            requestStateT.listener = new EditFieldsLambda(navigationController, i, (byte) 13);
        }
    }

    /**
     * Gets a saved value keyed by "devices" and hands it, with a coroutine scope, to the
     * scaffold's content lambda.
     */
    public static final void DevicesScreen(final NavigationController navigationController, Composer composer, final int i) {
        composer.startRestartGroup(735313080);
        int i1 = i | (composer.changedInstance(navigationController) ? 4 : 2);
        if (composer.shouldExecute(i1 & 1, (i1 & 3) != 2)) {
            // The key array identifies the saved entry. Changing the string makes the saved value
            // start again from its initializer.
            Object[] objArr = {"devices"};
            Object objO = composer.rememberedValue();
            if (objO == ComposerKt.Empty) {
                objO = new StateInitLambda(1, null, (byte) 7);
                composer.updateRememberedValue(objO);
            }
            // The initializer lambda is itself remembered, so the same instance is passed to
            // rememberSaved on every recomposition.
            Action action = WhyComposables.rememberSaved(objArr, (ComposeLambda) objO, composer, 0, 2);
            final CoroutineScope coroutineScopeP = WhyComposables.rememberScope(composer);
            ScreenScaffold.render(null, ComposableLambdas.rememberLambda(-1318246028, new EditFieldsLambda(navigationController, (byte) 8), composer), null, null, null, 0, 0L, 0L, null, ComposableLambdas.rememberLambda(-1459375927, new DevicesLambda(action, coroutineScopeP), composer), composer, 805306416, 509);
        } else {
            composer.skipToGroupEnd();
        }
        RequestState requestStateT = composer.endRestartGroup();
        if (requestStateT != null) {
            requestStateT.listener = new EditFieldsLambda(navigationController, i, (byte) 9);
        }
    }

    /**
     * Like the field-editing screen, this needs a signed-in user. It also starts a one-time effect
     * that fills two of its states before the content lambda reads them.
     */
    public static final void SubmitFormScreen(final NavigationController navigationController, Composer composer, final int i) {
        composer.startRestartGroup(-1016317635);
        int i1 = (composer.changedInstance(navigationController) ? 4 : 2) | i;
        if (composer.shouldExecute(i1 & 1, (i1 & 3) != 2)) {
            final MatchInfo currentUser = SessionManager.getCurrentUser();
            // Both returns come after the group has been closed. The listener is registered only
            // when endRestartGroup returns a scope.
            if (currentUser == null) {
                RequestState requestStateT = composer.endRestartGroup();
                if (requestStateT != null) {
                    requestStateT.listener = new EditFieldsLambda(navigationController, i, (byte) 0);
                    return;
                }
                return;
            }
            Object objO = composer.rememberedValue();
            ReaderFactory readerFactory = ComposerKt.Empty;
            if (objO == readerFactory) {
                objO = SnapshotStates.mutableStateOf(null);
                composer.updateRememberedValue(objO);
            }
            final MutableState mutableState = (MutableState) objO;
            Object objO2 = composer.rememberedValue();
            if (objO2 == readerFactory) {
                objO2 = SnapshotStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(objO2);
            }
            final MutableState mutableState2 = (MutableState) objO2;
            Object objO3 = composer.rememberedValue();
            if (objO3 == readerFactory) {
                objO3 = SnapshotStates.mutableStateOf("");
                composer.updateRememberedValue(objO3);
            }
            final MutableState mutableState3 = (MutableState) objO3;
            Object objO4 = composer.rememberedValue();
            if (objO4 == readerFactory) {
                objO4 = SnapshotStates.mutableStateOf("");
                composer.updateRememberedValue(objO4);
            }
            final MutableState mutableState4 = (MutableState) objO4;
            Object objO5 = composer.rememberedValue();
            if (objO5 == readerFactory) {
                objO5 = SnapshotStates.mutableStateOf("");
                composer.updateRememberedValue(objO5);
            }
            final MutableState mutableState5 = (MutableState) objO5;
            Object objO6 = composer.rememberedValue();
            if (objO6 == readerFactory) {
                objO6 = SnapshotStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(objO6);
            }
            final MutableState mutableState6 = (MutableState) objO6;
            Object objO7 = composer.rememberedValue();
            if (objO7 == readerFactory) {
                objO7 = SnapshotStates.mutableStateOf(null);
                composer.updateRememberedValue(objO7);
            }
            final MutableState mutableState7 = (MutableState) objO7;
            Object objO8 = composer.rememberedValue();
            if (objO8 == readerFactory) {
                objO8 = SnapshotStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(objO8);
            }
            final MutableState mutableState8 = (MutableState) objO8;
            final CoroutineScope coroutineScopeP = WhyComposables.rememberScope(composer);
            // The effect body is created once and shares state objects with the content lambda, so
            // values it writes show up in the rendered content.
            Object objO9 = composer.rememberedValue();
            if (objO9 == readerFactory) {
                objO9 = new SubmitLambda(mutableState, mutableState7, null);
                composer.updateRememberedValue(objO9);
            }
            // The effect is keyed on a constant unit value, so it starts once when this group
            // enters composition and is not restarted by recomposition.
            Effects.launchedEffect((ThreeArgFunction) objO9, composer, UnitValue.INSTANCE);
            // Eight of the states plus the user and scope go to one content lambda. Their argument
            // order must match that lambda's constructor.
            ScreenScaffold.render(null, ComposableLambdas.rememberLambda(-1081539839, new EditFieldsLambda(navigationController, (byte) 1), composer), null, null, null, 0, 0L, 0L, null, ComposableLambdas.rememberLambda(-709378164, new KeysLambda(coroutineScopeP, currentUser, mutableState8, mutableState, mutableState2, mutableState7, mutableState3, mutableState4, mutableState5, mutableState6, (byte) 0), composer), composer, 805306416, 509);
        } else {
            composer.skipToGroupEnd();
        }
        RequestState requestStateT2 = composer.endRestartGroup();
        if (requestStateT2 != null) {
            requestStateT2.listener = new EditFieldsLambda(navigationController, i, (byte) 2);
        }
    }

    /**
     * Same shape as the devices screen, but keyed by "meta", with one extra nullable state handed
     * to the content lambda.
     */
    public static final void MetaDataScreen(final NavigationController navigationController, Composer composer, final int i) {
        composer.startRestartGroup(-740447999);
        int i1 = i | (composer.changedInstance(navigationController) ? 4 : 2);
        if (composer.shouldExecute(i1 & 1, (i1 & 3) != 2)) {
            Object[] objArr = {"meta"};
            Object objO = composer.rememberedValue();
            if (objO == ComposerKt.Empty) {
                objO = new StateInitLambda(1, null, (byte) 8);
                composer.updateRememberedValue(objO);
            }
            Action action = WhyComposables.rememberSaved(objArr, (ComposeLambda) objO, composer, 48, 0);
            final CoroutineScope coroutineScopeP = WhyComposables.rememberScope(composer);
            // This nullable slot is read after the saved value and the scope, so it must stay in
            // this position in the read order.
            Object objO2 = composer.rememberedValue();
            if (objO2 == ComposerKt.Empty) {
                objO2 = SnapshotStates.mutableStateOf(null);
                composer.updateRememberedValue(objO2);
            }
            ScreenScaffold.render(null, ComposableLambdas.rememberLambda(23729093, new EditFieldsLambda(navigationController, (byte) 6), composer), null, null, null, 0, 0L, 0L, null, ComposableLambdas.rememberLambda(-56330480, new MetaLambda(action, coroutineScopeP, (MutableState) objO2, (byte) 7), composer), composer, 805306416, 509);
        } else {
            composer.skipToGroupEnd();
        }
        RequestState requestStateT = composer.endRestartGroup();
        if (requestStateT != null) {
            requestStateT.listener = new EditFieldsLambda(navigationController, i, (byte) 7);
        }
    }

    /**
     * Draws a full-width row holding the label and a box with a text button and a dropdown. A
     * remembered flag opens and closes the menu, and picked entries go to onSelect.
     */
    public static final void OptionSelector(final String label, final String selected, final List options, final ComposeLambda onSelect, Composer composer, final int i) {
        composer.startRestartGroup(319468491);
        // Change bits: label adds 4 or 2, selected adds 32 or 16, and onSelect adds 2048 or 1024.
        // The options list is not compared here, so its bits (value 128 for "unchanged") come only
        // from i.
        int i4 = i | (composer.changed(label) ? 4 : 2) | (composer.changed(selected) ? 32 : 16) | (composer.changedInstance(onSelect) ? 2048 : 1024);
        // The mask 1171 covers the forced-run bit and the four "unchanged" bits. The body is
        // skipped only when exactly those unchanged bits, 1170, are set.
        if (composer.shouldExecute(i4 & 1, (i4 & 1171) != 1170)) {
            Object objO = composer.rememberedValue();
            ReaderFactory readerFactory = ComposerKt.Empty;
            if (objO == readerFactory) {
                objO = SnapshotStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(objO);
            }
            final MutableState mutableState = (MutableState) objO;
            BaseModifier baseModifier = BaseModifier.INSTANCE;
            Modifier modifierC = SizeModifiers.fillMaxWidth(baseModifier, 1.0f);
            float f = 8;
            ScrollConfig scrollConfig = new ScrollConfig(f, true, new Logger((byte) 8));
            Alignment alignmentY = LayoutConstants.centerVertically;
            // The row's measure policy centres children vertically and takes the spacing settings
            // built just above.
            MeasurePolicy measurePolicyA = RowPolicies.rowMeasurePolicy(scrollConfig, alignmentY, composer, 54);
            int i5 = Long.hashCode(composer.compoundKeyHash);
            ComposeScope composeScopeL = composer.currentLocalMap();
            Modifier modifierF = ComposeColor.materialize(composer, modifierC);
            // The node is created when the composer is inserting and reused otherwise. The setters
            // below then update the node's policy, locals, key hash and modifier.
            composer.startReusableNode();
            NodeFactory nodeFactory = Layout.nodeConstructor;
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(LayoutConstants.setMeasurePolicy, composer, measurePolicyA);
            Updater.set(LayoutConstants.setLocalMap, composer, composeScopeL);
            Updater.set(LayoutConstants.setKeyHash, composer, Integer.valueOf(i5));
            // The commit sits between the key-hash and modifier setters, so the modifier is
            // applied after the earlier values are in place.
            Updater.commit(composer);
            Updater.set(LayoutConstants.setModifier, composer, modifierF);
            // Only the label's change bits (i4 & 14) are passed on, so the text can skip when the
            // label is unchanged.
            EventLogger.text(label, new Sizing(1.0f, true), 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, ((Theme) composer.consume(ThemeKt.localTheme)).bodyStyle, composer, i4 & 14, 0, 131068);
            Placeable placeableC = Box.measurePolicy(LayoutConstants.topStart, false);
            int i6 = Long.hashCode(composer.compoundKeyHash);
            ComposeScope composeScopeL2 = composer.currentLocalMap();
            Modifier modifierF2 = ComposeColor.materialize(composer, baseModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(LayoutConstants.setMeasurePolicy, composer, placeableC);
            Updater.set(LayoutConstants.setLocalMap, composer, composeScopeL2);
            NodeHelpers.setKeyHash(i6, composer, LayoutConstants.setKeyHash, composer);
            Updater.set(LayoutConstants.setModifier, composer, modifierF2);
            // The button callback is created once with the menu-open state and kept across
            // recompositions.
            Object objO2 = composer.rememberedValue();
            if (objO2 == readerFactory) {
                objO2 = new OptionLambda(mutableState, (byte) 21);
                composer.updateRememberedValue(objO2);
            }
            Button.textButton((ActionCallback) objO2, null, false, null, null, null, null, ComposableLambdas.rememberLambda(-1484220889, new OptionLambda2(selected, (byte) 3), composer), composer, 805306374, 510);
            // The dropdown's visibility is read from the remembered flag on each composition, so
            // writing the flag recomposes this function and shows or hides the menu.
            boolean zBooleanValue = ((Boolean) mutableState.getValue()).booleanValue();
            Object objO3 = composer.rememberedValue();
            if (objO3 == readerFactory) {
                objO3 = new OptionLambda(mutableState, (byte) 22);
                composer.updateRememberedValue(objO3);
            }
            // The menu items lambda receives the options, the selection callback and the open
            // flag, so choosing an entry can both report it and close the menu.
            Menu.dropdown(zBooleanValue, (ActionCallback) objO3, null, null, null, null, 0L, 0.0f, ComposableLambdas.rememberLambda(1131898394, new MetaLambda(options, onSelect, mutableState, (byte) 8), composer), composer, 48);
            // The first end closes the inner box node and the second closes the row. Nodes close
            // in the reverse of the order they were started.
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RequestState requestStateT = composer.endRestartGroup();
        if (requestStateT != null) {
            requestStateT.listener = new OptionSelectorLambda(label, selected, options, onSelect, i);
        }
    }

    /**
     * Offers six fields, each with five visibility levels, backed by a remembered map and six
     * states. A confirmation dialog is shown while the first flag state is true.
     */
    public static final void ProfilePrivacyScreen(final NavigationController navigationController, Composer composer, final int i) {
        composer.startRestartGroup(-1565520746);
        int i1 = i | (composer.changedInstance(navigationController) ? 4 : 2);
        if (composer.shouldExecute(i1 & 1, (i1 & 3) != 2)) {
            final Context contextM = WhyComposables.currentContext(composer);
            final CoroutineScope coroutineScopeP = WhyComposables.rememberScope(composer);
            // Field keys shown on the screen; they are passed to both the content and the dialog
            // lambdas.
            final List listS = JsonUtils2.listOf(new String[]{"birthday", "country", "email", "phone", "friends", "discover"});
            // Visibility levels offered for each field, in display order.
            final List listS2 = JsonUtils2.listOf(new String[]{"public", "friends", "close", "family", "only_me"});
            // The map is remembered, so selections made on screen survive recomposition but are
            // rebuilt when the screen leaves composition.
            Object objO = composer.rememberedValue();
            ReaderFactory readerFactory = ComposerKt.Empty;
            if (objO == readerFactory) {
                objO = new PrivacyStateMap();
                composer.updateRememberedValue(objO);
            }
            final PrivacyStateMap privacyStateMap = (PrivacyStateMap) objO;
            Object objO2 = composer.rememberedValue();
            if (objO2 == readerFactory) {
                objO2 = SnapshotStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(objO2);
            }
            final MutableState mutableState = (MutableState) objO2;
            Object objO3 = composer.rememberedValue();
            if (objO3 == readerFactory) {
                objO3 = SnapshotStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(objO3);
            }
            final MutableState mutableState2 = (MutableState) objO3;
            Object objO4 = composer.rememberedValue();
            if (objO4 == readerFactory) {
                objO4 = SnapshotStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(objO4);
            }
            final MutableState mutableState3 = (MutableState) objO4;
            Object objO5 = composer.rememberedValue();
            if (objO5 == readerFactory) {
                objO5 = SnapshotStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(objO5);
            }
            final MutableState mutableState4 = (MutableState) objO5;
            Object objO6 = composer.rememberedValue();
            if (objO6 == readerFactory) {
                objO6 = SnapshotStates.mutableStateOf(null);
                composer.updateRememberedValue(objO6);
            }
            final MutableState mutableState5 = (MutableState) objO6;
            Object objO7 = composer.rememberedValue();
            if (objO7 == readerFactory) {
                objO7 = SnapshotStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(objO7);
            }
            final MutableState mutableState6 = (MutableState) objO7;
            ScreenScaffold.render(null, ComposableLambdas.rememberLambda(-801343654, new EditFieldsLambda(navigationController, (byte) 10), composer), null, null, null, 0, 0L, 0L, null, ComposableLambdas.rememberLambda(-881403227, new PrivacyLambda(mutableState6, navigationController, coroutineScopeP, mutableState, mutableState2, mutableState3, mutableState5, listS, listS2, privacyStateMap, contextM), composer), composer, 805306416, 509);
            // The dialog appears and disappears with this flag. Setting it false removes the
            // dialog group on the next recomposition.
            if (((Boolean) mutableState.getValue()).booleanValue()) {
                // Each branch opens a replace group with its own key, so the runtime treats the
                // dialog and no-dialog paths as different content.
                composer.startReplaceGroup(625130631);
                Object objO8 = composer.rememberedValue();
                if (objO8 == readerFactory) {
                    objO8 = new PrivacyUpdateCoroutine(mutableState4, mutableState, (byte) 7);
                    composer.updateRememberedValue(objO8);
                }
                // The dismiss callback, remembered once, gets the dialog flag and another state,
                // and the confirm lambda gets the lists, map and scope needed to submit.
                Objects2.alertDialog((ActionCallback) objO8, ComposableLambdas.rememberLambda(-1013029975, new PrivacyContentLambda(listS, coroutineScopeP, mutableState3, mutableState2, mutableState4, listS2, privacyStateMap, mutableState5, mutableState6, mutableState), composer), null, ComposableLambdas.rememberLambda(988856295, new MessageLambda(mutableState, mutableState4, (byte) 3), composer), SnackbarPresenter.dialogIcon, ComposableLambdas.rememberLambda(1844202052, new ConfirmLambda(mutableState2, mutableState3, coroutineScopeP, mutableState5, mutableState, listS, listS2, privacyStateMap, (byte) 4), composer), null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276);
                composer.end(false);
            } else {
                // An empty group keeps the slot structure matching when the dialog is hidden.
                composer.startReplaceGroup(628425900);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RequestState requestStateT = composer.endRestartGroup();
        if (requestStateT != null) {
            requestStateT.listener = new EditFieldsLambda(navigationController, i, (byte) 11);
        }
    }

    /**
     * Sets cs and fi to true, fs to false and clears fe, then launches a coroutine that gets the
     * field lists, the map and those same three states. The flags are set before the launch, so
     * the coroutine starts from this state.
     */
    public static final void resetFormState(CoroutineScope scope, MutableState cs, MutableState fi, MutableState fs, MutableState fe, List bf, List vl, PrivacyStateMap ui) {
        Boolean bool = Boolean.TRUE;
        cs.setValue(bool);
        fi.setValue(bool);
        fs.setValue(Boolean.FALSE);
        fe.setValue(null);
        // The coroutine gets fs, fe and fi, so it can later write them back from its own work.
        Effects.launch(scope, null, new PrivacyUpdateCoroutineFactory(bf, vl, ui, fs, fe, fi, null), 3);
    }

    /**
     * Emits one layout node for the given modifier, using the shared measure policy, the current
     * locals and this position's key hash.
     */
    public static final void ContentBox(Composer composer, Modifier modifier) {
        Unit2 measurePolicy = Unit2.INSTANCE;
        int i3 = Long.hashCode(composer.compoundKeyHash);
        Modifier modifierF = ComposeColor.materialize(composer, modifier);
        ComposeScope composeScopeL = composer.currentLocalMap();
        composer.startReusableNode();
        // The node is created only while inserting. Otherwise the existing node is reused and only
        // the setters below update it.
        if (composer.inserting) {
            composer.createNode(Layout.nodeConstructor);
        } else {
            composer.useNode();
        }
        Updater.set(LayoutConstants.setMeasurePolicy, composer, measurePolicy);
        Updater.set(LayoutConstants.setLocalMap, composer, composeScopeL);
        Updater.commit(composer);
        Updater.set(LayoutConstants.setModifier, composer, modifierF);
        Updater.set(LayoutConstants.setKeyHash, composer, Integer.valueOf(i3));
        composer.end(true);
    }

    /**
     * Feeds a pointer change into the x and y velocity samplers. History is added before the
     * current position, so samples arrive in time order.
     */
    public static final void updateThroughputWindow(PointerTracker pointerTracker, PointerChange change) {
        MotionTracker motionTracker = (MotionTracker) pointerTracker.velocityTracker;
        AxisTracker yTracker = (AxisTracker) motionTracker.yTracker;
        AxisTracker xTracker = (AxisTracker) motionTracker.xTracker;
        boolean pressed = PointerChanges.changedToDown(change);
        long j = change.uptimeMillis;
        // A new press clears both axis buffers and resets their indices, so an earlier gesture's
        // samples never mix into this one.
        if (pressed) {
            ArrayUtils.clearAll(xTracker.samples);
            xTracker.index = 0;
            ArrayUtils.clearAll(yTracker.samples);
            yTracker.index = 0;
            motionTracker.lastTime = 0L;
        }
        // An up event adds no positions. The release is judged only against the last recorded
        // time.
        if (!PointerChanges.changedToUp(change)) {
            List listB = change.historical();
            int size = listB.size();
            for (int i = 0; i < size; i++) {
                HistoricalChange historical = (HistoricalChange) listB.get(i);
                motionTracker.addPosition(historical.uptimeMillis, OffsetUtils.offsetBy(historical.position, 0L));
            }
            // The change's own position is added last. For a move with two historical points at 10
            // and 15 ms and the change at 20 ms, three samples are added in that order.
            motionTracker.addPosition(j, OffsetUtils.offsetBy(change.position, 0L));
        }
        // a release more than 40 ms after the last move starts over
        if (PointerChanges.changedToUp(change) && j - motionTracker.lastTime > 40L) {
            ArrayUtils.clearAll(xTracker.samples);
            xTracker.index = 0;
            ArrayUtils.clearAll(yTracker.samples);
            yTracker.index = 0;
            motionTracker.lastTime = 0L;
        }
        // The stamp is updated on every event, so the next check compares with this event's time.
        // For example, a move at 1000 followed by an up at 1050 gives a 50 ms gap.
        motionTracker.lastTime = j;
    }

    /**
     * Rounds up to the next whole number; for example 2.1 becomes 3 and -2.5 becomes -2. Values
     * beyond the int range clamp to the int limits, as Math.round does.
     */
    public static final int ceilToInt(float f) {
        return Math.round((float) Math.ceil(f));
    }

    /**
     * Returns the holder for the current view and registers a disposable effect for it. The effect
     * lambda is rebuilt when either the holder or the view instance changes.
     */
    public static InsetsHolder rememberViewState(Composer composer) {
        View view = (View) composer.consume(AndroidLocals.localView);
        InsetsHolder orCreateViewWrapper = getOrCreateViewWrapper(view);
        boolean zH = composer.changedInstance(orCreateViewWrapper) | composer.changedInstance(view);
        Object objO = composer.rememberedValue();
        // The lambda is rebuilt when the slot is empty or when either instance changed, so it
        // never refers to a stale view.
        if (zH || objO == ComposerKt.Empty) {
            objO = new InsetsEffectLambda(orCreateViewWrapper, view, (byte) 4);
            composer.updateRememberedValue(objO);
        }
        // The effect is keyed on the holder, so it is disposed and set up again only when a
        // different holder is returned.
        Effects.disposableEffect(orCreateViewWrapper, (ComposeLambda) objO, composer);
        return orCreateViewWrapper;
    }

    /**
     * Iterates over the length of the first array, so the second must be at least that long. For
     * example, [1,2] and [3,4] give 11.
     */
    public static final float dotProduct(float[] fArr, float[] fArr2) {
        int length = fArr.length;
        float fJ = 0.0f;
        for (int i = 0; i < length; i++) {
            fJ += fArr[i] * fArr2[i];
        }
        return fJ;
    }

    /**
     * Walks up from the view, checking each view's registry-owner tag, and returns the first tag
     * that is a SavedStateOwner. It returns null when no ancestor has one or when the view is
     * null.
     */
    public static final SavedStateOwner findSavedStateOwner(View view) {
        while (view != null) {
            Object tag = view.getTag(R.id.view_tree_saved_state_registry_owner);
            SavedStateOwner savedStateOwner = tag instanceof SavedStateOwner ? (SavedStateOwner) tag : null;
            if (savedStateOwner != null) {
                return savedStateOwner;
            }
            // The climb stops when the parent is not a View, which ends the loop with a null
            // result.
            ViewParent viewParent = ViewTree.parentOf(view);
            if (viewParent instanceof View) {
                view = (View) viewParent;
                continue;
            }
            view = null;
        }
        return null;
    }

    /**
     * Returns the source's own MIME type when set. Otherwise it asks the content resolver for
     * content URIs, or maps the path's file extension, and it returns null when none of these
     * gives an answer.
     */
    public static String getMimeType(Context context, MediaEntry mediaEntry) {
        MediaSource source = mediaEntry.source;
        if (source == null) {
            return null;
        }
        String str = source.mimeType;
        Uri uri = source.uri;
        // Only a missing type triggers the fallbacks below. A non-null type is returned unchanged,
        // even for content URIs.
        if (str == null) {
            if (Objects.equals(uri.getScheme(), "content")) {
                return context.getContentResolver().getType(uri);
            }
            String path = uri.getPath();
            if (path == null) {
                return null;
            }
            // The extension is everything after the last dot in the whole path. For example
            // "/x/photo.JPEG" becomes "jpeg" after lowercasing and maps to image/jpeg.
            int iLastIndexOf = path.lastIndexOf(".");
            // A path with no dot, or one ending in a dot such as "/x/file.", skips the switch and
            // returns null.
            if (iLastIndexOf >= 0 && iLastIndexOf < path.length() - 1) {
                switch (Strings.lowercase(path.substring(iLastIndexOf + 1))) {
                    case "arw":
                    case "cr2":
                    case "k25":
                    case "raw":
                        return "image/raw";
                    case "svgz":
                    case "svg":
                        return "image/svg+xml";
                    case "ico":
                        return "image/x-icon";
                    case "jpg":
                    case "jpeg":
                    case "jpe":
                    case "jif":
                    case "jfi":
                    case "jfif":
                        return "image/jpeg";
                    case "gif":
                        return "image/gif";
                    case "png":
                        return "image/png";
                    case "bmp":
                    case "dib":
                        return "image/bmp";
                    case "webp":
                        return "image/webp";
                    case "heic":
                        return "image/heic";
                    case "heif":
                        return "image/heif";
                    case "avif":
                        return "image/avif";
                    case "tiff":
                    case "tif":
                        return "image/tiff";
                    default:
                        return null;
                }
            }
        }
        return str;
    }

    /**
     * Returns the one holder kept for each view, creating and storing it on first request. Later
     * calls for the same view get the same object.
     */
    public static InsetsHolder getOrCreateViewWrapper(View view) {
        WeakHashMap weakHashMap = InsetsHolder.holders;
        InsetsHolder holder;
        // Lookup and insert happen under the map's lock, so two threads asking for the same view
        // cannot each store a different holder.
        synchronized (weakHashMap) {
            Object existing = weakHashMap.get(view);
            if (existing == null) {
                existing = new InsetsHolder(view);
                weakHashMap.put(view, existing);
            }
            holder = (InsetsHolder) existing;
        }
        return holder;
    }

    /**
     * Passes the parsed code through, except that 4 is returned as 2.
     */
    public static int parseTypeCode(String str) {
        int iG = TypeCodes.parse(str);
        if (iG == 4) {
            return 2;
        }
        return iG;
    }

    /**
     * Builds the icon on first call and stores it in the static field; later calls return that
     * same vector.
     */
    public static final ImageVector getSmartDisplayIcon() {
        ImageVector iv = smartDisplayIcon;
        if (iv != null) {
            return iv;
        }
        // The icon uses a 24 by 24 size and viewport, so the path coordinates below are in those
        // units.
        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Rounded.SmartDisplay", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        SolidColor solidColor = new SolidColor(Colors.black);
        PathBuilder pathBuilder = new PathBuilder((byte) 1);
        // The first subpath is a rectangle from (2,4) to (22,20) with corners rounded by a radius
        // of about 2.
        pathBuilder.moveTo(20.0f, 4.0f);
        pathBuilder.horizontalLineTo(4.0f);
        pathBuilder.curveTo(2.9f, 4.0f, 2.0f, 4.9f, 2.0f, 6.0f);
        pathBuilder.verticalLineToRelative(12.0f);
        pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
        pathBuilder.horizontalLineToRelative(16.0f);
        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
        pathBuilder.verticalLineTo(6.0f);
        pathBuilder.curveTo(22.0f, 4.9f, 21.1f, 4.0f, 20.0f, 4.0f);
        pathBuilder.close();
        // The second subpath is a rounded triangle pointing right, spanning x from 9.5 to about
        // 15.3 inside the rectangle.
        pathBuilder.moveTo(9.5f, 14.67f);
        pathBuilder.verticalLineTo(9.33f);
        pathBuilder.curveToRelative(0.0f, -0.79f, 0.88f, -1.27f, 1.54f, -0.84f);
        pathBuilder.lineToRelative(4.15f, 2.67f);
        pathBuilder.curveToRelative(0.61f, 0.39f, 0.61f, 1.29f, 0.0f, 1.68f);
        pathBuilder.lineToRelative(-4.15f, 2.67f);
        pathBuilder.curveTo(10.38f, 15.94f, 9.5f, 15.46f, 9.5f, 14.67f);
        pathBuilder.close();
        ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, solidColor);
        // The built vector is cached and returned in one step.
        return smartDisplayIcon = imageVectorBuilder.build();
    }

    /**
     * Looks up a string resource through the context supplied by the composition.
     */
    public static final String getStringResource(int i, Composer composer) {
        // The configuration is read only so that this composition depends on it. A configuration
        // change then causes the string to be looked up again.
        composer.consume(AndroidLocals.localConfiguration);
        return ((Context) composer.consume(AndroidLocals.localContext)).getResources().getString(i);
    }

    /**
     * Picks the direction for the character at offset i. Empty text, and an offset alone on its
     * line, use the paragraph direction; any other offset uses the bidi run direction.
     */
    public static final TextDirection mapOffset(TextLayoutData layout, int i) {
        TextLayoutInput input = layout.input;
        Paragraphs paragraphs = layout.paragraphs;
        // An empty text has no neighbouring offsets to check, so it falls straight through to the
        // paragraph direction.
        if (input.annotatedText.value.length() != 0) {
            int line = paragraphs.lineForOffset(i);
            // The start and end of the text count as having no neighbour on that side. For
            // example, if offsets 4 and 6 lie on other lines than 5, offset 5 uses the paragraph
            // direction.
            if ((i == 0 || line != paragraphs.lineForOffset(i - 1)) && (i == input.annotatedText.value.length() || line != paragraphs.lineForOffset(i + 1))) {
                return layout.paragraphDirection(i);
            }
            return layout.bidiRunDirection(i);
        }
        return layout.paragraphDirection(i);
    }

    /**
     * Returns the total rotation in degrees from the image's rotate transforms, or -1 if any
     * transform is not size-aware, rotates by a non-multiple of 90, or rejects the current size.
     */
    public static float getImageRotation(ImageInfo imageInfo, TransformList transforms) {
        int rotation = imageInfo.rotation;
        int height = imageInfo.height;
        int width = imageInfo.width;
        int first;
        int second;
        // The width and height are swapped when the image's own rotation is an odd multiple of 90.
        if (rotation % 180 == 0) {
            first = width;
            second = height;
        } else {
            second = width;
            first = height;
        }
        float f = 0.0f;
        for (int i5 = 0; i5 < transforms.size(); i5++) {
            Transformation transformation = (Transformation) transforms.get(i5);
            // Any transform that is not size-aware ends the check at once with -1.
            if (!(transformation instanceof SizeAwareTransformation)) {
                return -1.0f;
            }
            SizeAwareTransformation sizeAware = (SizeAwareTransformation) transformation;
            if (transformation instanceof RotateTransformation) {
                float f2 = ((RotateTransformation) transformation).degrees;
                // Only quarter turns are allowed. A 45-degree rotation returns -1.
                if (f2 % 90.0f != 0.0f) {
                    return -1.0f;
                }
                f += f2;
                // After a rotate step, the order of width and height comes from the summed degrees
                // alone. Rotations of 90 then 90 give 180, which restores the original order.
                if (f % 180.0f == 0.0f) {
                    first = width;
                    second = height;
                } else {
                    second = width;
                    first = height;
                }
            } else if (!sizeAware.supportsSize(first, second)) {
                return -1.0f;
            }
        }
        // Java's remainder keeps the sign, so a single -90 rotation returns -90 and rotations of
        // 90 and 270 return 0. An empty list returns 0.
        float f3 = f % 360.0f;
        return f3 % 90.0f == 0.0f ? f3 : -1.0f;
    }

    // least-squares polynomial fit (degree at most 2) through QR decomposition
    public static final void polyFitLeastSquares(float[] x, float[] y, int sampleCount, float[] coefficients) {
        // With zero samples the fit cannot start, so the case is reported through Checks.fail.
        if (sampleCount == 0) {
            Checks.fail("At least one point must be provided");
        }
        int degree = 2;
        // The degree is limited to sampleCount - 1. For example, two samples fit a line, and one
        // sample fits a constant.
        if (2 >= sampleCount) {
            degree = sampleCount - 1;
        }
        int termCount = degree + 1;
        float[][] powers = new float[termCount][];
        for (int i = 0; i < termCount; i++) {
            powers[i] = new float[sampleCount];
        }
        // Row j holds x to the power j for every sample, with row 0 all ones. For x = 2 and degree
        // 2 the column is 1, 2, 4.
        for (int i = 0; i < sampleCount; i++) {
            powers[0][i] = 1.0f;
            for (int j = 1; j < termCount; j++) {
                float value = powers[j - 1][i] * x[i];
                powers[j][i] = value;
            }
        }
        float[][] q = new float[termCount][];
        for (int i = 0; i < termCount; i++) {
            q[i] = new float[sampleCount];
        }
        float[][] r = new float[termCount][];
        for (int i = 0; i < termCount; i++) {
            r[i] = new float[termCount];
        }
        // Each row is made orthogonal to the earlier rows and then normalised, giving orthonormal
        // rows in q and the upper-triangular factor in r.
        for (int i = 0; i < termCount; i++) {
            float[] qRow = q[i];
            float[] powerRow = powers[i];
            System.arraycopy(powerRow, 0, qRow, 0, sampleCount);
            // The dot product is taken with the already-reduced row each time, so this is the
            // modified Gram-Schmidt order.
            for (int j = 0; j < i; j++) {
                float[] previous = q[j];
                float dot = dotProduct(qRow, previous);
                for (int k = 0; k < sampleCount; k++) {
                    qRow[k] -= previous[k] * dot;
                }
            }
            float norm = (float) Math.sqrt(dotProduct(qRow, qRow));
            // Equal x values make a column linearly dependent, so its norm is near zero and the
            // fit has no solution; it fails rather than giving NaN coefficients.
            if (norm < 1e-06f) {
                Checks.fail("The samples are linearly dependent, so no fit exists");
            }
            float inverse = 1.0f / norm;
            for (int j = 0; j < sampleCount; j++) {
                qRow[j] *= inverse;
            }
            float[] rRow = r[i];
            // Entries below the diagonal are zero. The others are the projections of each power
            // row onto this q row.
            for (int j = 0; j < termCount; j++) {
                rRow[j] = j < i ? 0.0f : dotProduct(qRow, powers[j]);
            }
        }
        // Back-substitution solves from the highest power down, so each step uses coefficients
        // already found above it.
        for (int i = degree; -1 < i; i--) {
            float value = dotProduct(q[i], y);
            float[] rRow = r[i];
            int next = i + 1;
            // For the highest power, next exceeds degree and nothing is subtracted. For lower
            // powers, each later coefficient times its r entry is subtracted.
            if (next <= degree) {
                int j = degree;
                while (true) {
                    value -= rRow[j] * coefficients[j];
                    if (j == next) {
                        break;
                    }
                    j--;
                }
            }
            // coefficients[i] is the multiplier of x to the power i. For the points (0,1) and
            // (1,3) this gives 1 and 2, i.e. y = 1 + 2x; the array must hold at least degree + 1
            // entries.
            coefficients[i] = value / rRow[i];
        }
    }

    /**
     * Stores the strings under the given key. Bundle.putStringArrayList accepts only an ArrayList,
     * so other list types are copied into one first.
     */
    public static final void putStringList(Bundle bundle, String str, List<String> list) {
        ArrayList<String> arrayList;
        if (list instanceof ArrayList) {
            arrayList = (ArrayList) list;
        } else {
            arrayList = new ArrayList<>(list);
        }
        bundle.putStringArrayList(str, arrayList);
    }

    /**
     * Returns a style in which every unset span and paragraph field is replaced by a default. The
     * merge rules choose the text direction when it is unset or set to 3, and an unknown ordinal
     * returns null.
     */
    public static final TextStyle mergeTextStyle(TextStyle textStyle, MergeRules mergeRules) {
        SpanStyleData spanStyleData = textStyle.spanStyle;
        TextForeground foreground = spanStyleData.foreground;
        if (foreground.equals(UnspecifiedForeground.INSTANCE)) {
            foreground = SpanDefaults.foreground;
        }
        long fontSize = spanStyleData.fontSize;
        // Sizes whose bits 32 to 39 are all zero are treated as unset. The same test is used below
        // for letter spacing and line height.
        if ((fontSize & 0xff00000000L) == 0L) {
            fontSize = SpanDefaults.fontSize;
        }
        FontWeight fontWeight = spanStyleData.fontWeight;
        if (fontWeight == null) {
            fontWeight = FontWeight.normal;
        }
        FontStyle style = spanStyleData.fontStyle;
        // An unset style becomes 0 and an unset synthesis becomes 65535, so the new span style
        // never holds null for either.
        FontStyle fontStyle = new FontStyle(style != null ? style.value : 0);
        FontSynthesis synthesis = spanStyleData.fontSynthesis;
        FontSynthesis fontSynthesis = new FontSynthesis(synthesis != null ? synthesis.value : 65535);
        FontFamily fontFamily = spanStyleData.fontFamily;
        if (fontFamily == null) {
            fontFamily = FontFamily.defaultFamily;
        }
        String featureSettings = spanStyleData.fontFeatureSettings;
        if (featureSettings == null) {
            featureSettings = "";
        }
        long letterSpacing = spanStyleData.letterSpacing;
        if ((letterSpacing & 0xff00000000L) == 0L) {
            letterSpacing = SpanDefaults.letterSpacing;
        }
        BaselineShift shift = spanStyleData.baselineShift;
        float multiplier;
        if (shift != null) {
            multiplier = shift.multiplier;
        } else {
            multiplier = 0.0f;
        }
        // A missing shift, or one whose multiplier is NaN, becomes a shift of 0.
        BaselineShift baselineShift = new BaselineShift(!Float.isNaN(multiplier) ? multiplier : 0.0f);
        TextGeometricTransform transform = spanStyleData.textGeometricTransform;
        if (transform == null) {
            transform = TextGeometricTransform.NONE;
        }
        LocaleList localeList = spanStyleData.localeList;
        if (localeList == null) {
            localeList = LocaleProvider.INSTANCE.current();
        }
        long background = spanStyleData.background;
        // A background equal to 16 is replaced by the default background; any other value is kept.
        if (background == 16L) {
            background = SpanDefaults.background;
        }
        TextDecoration decoration = spanStyleData.textDecoration;
        if (decoration == null) {
            decoration = TextDecoration.NONE;
        }
        Shadow shadow = spanStyleData.shadow;
        if (shadow == null) {
            shadow = Shadow.NONE;
        }
        PlatformSpanStyle platformSpanStyle = spanStyleData.platformStyle;
        DrawStyle drawStyle = spanStyleData.drawStyle;
        if (drawStyle == null) {
            drawStyle = Fill.INSTANCE;
        }
        SpanStyleData spanStyleData2 = new SpanStyleData(foreground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, featureSettings, letterSpacing, baselineShift, transform, localeList, background, decoration, shadow, platformSpanStyle, drawStyle);
        ParagraphData paragraphData = textStyle.paragraphStyle;
        int textAlign = paragraphData.textAlign;
        int fallback = 5;
        // An alignment of 0 becomes 5. The platform style and line-height style pass through
        // unchanged, even when null.
        if (textAlign == 0) {
            textAlign = 5;
        }
        int textDirection = paragraphData.textDirection;
        // A direction of 3 becomes 4 under the first rule and 5 under the second.
        if (textDirection == 3) {
            int iOrdinal = mergeRules.ordinal();
            if (iOrdinal != 0) {
                if (iOrdinal != 1) {
                    Errors.noWhenBranch();
                    return null;
                }
            } else {
                fallback = 4;
            }
            textDirection = fallback;
        } else if (textDirection == 0) {
            int iOrdinal2 = mergeRules.ordinal();
            if (iOrdinal2 == 0) {
                textDirection = 1;
            } else {
                if (iOrdinal2 != 1) {
                    Errors.noWhenBranch();
                    return null;
                }
                textDirection = 2;
            }
        }
        long lineHeight = paragraphData.lineHeight;
        if ((lineHeight & 0xff00000000L) == 0L) {
            lineHeight = ParagraphDefaults.lineHeight;
        }
        TextIndent textIndent = paragraphData.textIndent;
        if (textIndent == null) {
            textIndent = TextIndent.NONE;
        }
        PlatformParagraphStyle platformParagraphStyle = paragraphData.platformStyle;
        LineHeightStyle lineHeightStyle = paragraphData.lineHeightStyle;
        int lineBreak = paragraphData.lineBreak;
        // A line break of 0 takes the simple preset, and hyphens of 0 becomes 1.
        if (lineBreak == 0) {
            lineBreak = LineBreak.simple;
        }
        int hyphens = paragraphData.hyphens;
        if (hyphens == 0) {
            hyphens = 1;
        }
        TextMotion textMotion = paragraphData.textMotion;
        if (textMotion == null) {
            textMotion = TextMotion.STATIC;
        }
        ParagraphData paragraphData2 = new ParagraphData(textAlign, textDirection, lineHeight, textIndent, platformParagraphStyle, lineHeightStyle, lineBreak, hyphens, textMotion);
        PlatformTextStyle platformTextStyle = textStyle.platformStyle;
        return new TextStyle(spanStyleData2, paragraphData2, platformTextStyle);
    }

    /**
     * Returns a copy of the item whose range is set from its base's start and end. All other
     * fields come through the builder unchanged.
     */
    public static final ConfigItem copyWithInsets(ConfigItem item) {
        ConfigItemBuilder builder = item.toBuilder();
        PositionedBase positionedBase = item.base;
        builder.range = new ValueRange(positionedBase.start(), positionedBase.end());
        return builder.build();
    }

    /**
     * Returns an entry with all four insets set to zero, carrying adid as given.
     */
    public static InsetEntry createTextStyle(int guestflags, String adid) {
        return new InsetEntry(new BoxInsets(0, 0, 0, 0), adid);
    }
}
