/*
 * Renders the group management screens through a Composer. Each of a, c, d, e and f folds change
 * checks for its arguments into a dirty bit mask, and R then decides whether the body runs or U is
 * called instead. a() reads the current session and keeps name, message, loading, confirmation and
 * selected-member state holders, which it shares with the sheets, handlers and dialog content it
 * builds. It shows a confirmation sheet or a member sheet through c() depending on which state is
 * set, then hosts the main dialog. Each composable ends by giving the state returned by t() an
 * object that captures its arguments and the original changed value.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class GroupSettingsContent {
    /**
     * Five action names; f and GroupStateSetter look up the same 'edit' and 'messages' strings in
     * a group's own lists.
     */
    public static final List groupActions = ListUtils.S(new String[]{"add", "remove", "approve", "edit", "messages"});

    /**
     * changed holds per-parameter flags from the caller, three bits per parameter starting at bit
     * 1, and bit 0 is passed to R.
     */
    public static final void a(long groupId, String name, ActionCallback onDismiss, ActionCallback onUpdate, ActionCallback onExit, Composer composer, int changed) {
        composer.b0(11556047);
        int dirty;
        // When the caller left groupId's low two bits at zero, the composer's own check fills the
        // slot with 4 if e reports a change and 2 if not; for example, changed = 0 with a new id
        // gives dirty = 4.
        if ((changed & 6) == 0) {
            dirty = (composer.e(groupId) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The same rule applies to each later slot, shifted three bits: name uses 32/16, onDismiss
        // 256/128, onUpdate 2048/1024 and onExit 16384/8192.
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(name) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onDismiss) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onUpdate) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(onExit) ? 16384 : 8192;
        }
        RequestState u12;
        // Masking with 0x2493 keeps bit 0 and each slot's 'unchanged' bit, so the second argument
        // is false only when bit 0 is clear and all five report unchanged (2 + 16 + 128 + 1024 +
        // 8192 = 9362).
        if (composer.R(dirty & 1, (dirty & 0x2493) != 9362)) {
            SessionStore sessionStore = SessionStore.a;
            Session session = SessionStore.a();
            if (session == null) {
                // Nothing to show without a session; register the restart and leave
                u12 = composer.t();
                if (u12 != null) {
                    u12.d = new ManageGroupRestart(groupId, name, onDismiss, onUpdate, onExit, changed, (byte) 0);
                }
                return;
            }
            // The key list is derived from the group id and 'manage' and is passed to
            // WhyComposables.o with the loader below.
            Object[] keys = {InlineUtils.e(groupId, "manage")};
            int idFlags = dirty & 0xe;
            Object objO = composer.O();
            EmptyMarker empty = RememberDefaults.a;
            // The loader is rebuilt when the groupId slot reports a change (4) or nothing was
            // stored yet, so a changed id gets a fresh GroupStateLoader; otherwise the object
            // returned by O is reused.
            if (idFlags == 4 || objO == empty) {
                objO = new GroupStateLoader(groupId, null, (byte) 1);
                composer.j0(objO);
            }
            Dismissable dismissable = WhyComposables.o(keys, (ComposeLambda) objO, composer, 0, 2);
            // The five state holders use the same read-or-create step. O returns the stored value,
            // and only when that is the empty marker does ComposeState.w create a holder, which j0
            // then stores. Because there is no key check, a later different name argument does not
            // reset nameState.
            Object objO1 = composer.O();
            if (objO1 == empty) {
                objO1 = ComposeState.w(name);
                composer.j0(objO1);
            }
            MutableState nameState = (MutableState) objO1;
            Object objO2 = composer.O();
            if (objO2 == empty) {
                objO2 = ComposeState.w(null);
                composer.j0(objO2);
            }
            MutableState messageState = (MutableState) objO2;
            Object objO3 = composer.O();
            if (objO3 == empty) {
                objO3 = ComposeState.w(Boolean.FALSE);
                composer.j0(objO3);
            }
            MutableState loadingState = (MutableState) objO3;
            Object objO4 = composer.O();
            if (objO4 == empty) {
                objO4 = ComposeState.w(null);
                composer.j0(objO4);
            }
            MutableState confirmState = (MutableState) objO4;
            Object objO5 = composer.O();
            if (objO5 == empty) {
                objO5 = ComposeState.w(null);
                composer.j0(objO5);
            }
            MutableState memberState = (MutableState) objO5;
            CoroutineScope coroutineScope = WhyComposables.p(composer);
            // A pending request in confirmState decides whether the confirmation sheet is built.
            // Each branch opens a group with its own a0 key and closes it with p(false).
            ConfirmRequest confirmRequest = (ConfirmRequest) confirmState.getValue();
            if (confirmRequest == null) {
                composer.a0(670477074);
                composer.p(false);
            } else {
                composer.a0(670477075);
                Object objO6 = composer.O();
                if (objO6 == empty) {
                    objO6 = new StateValueAction(confirmState, (byte) 2);
                    composer.j0(objO6);
                }
                ActionCallback dismissConfirm = (ActionCallback) objO6;
                // ConfirmDialogContent receives the scope, group id, both callbacks, the loader
                // result, the request, and the confirmation, message and loading states.
                ComposableContent confirmContent = ComposableLambdas.G(1612114012, new ConfirmDialogContent(coroutineScope, groupId, onExit, onUpdate, dismissable, confirmRequest, confirmState, messageState, loadingState, (byte) 1), composer);
                ComposableContent buttonContent = ComposableLambdas.G(-1779932706, new StateButtonContent(confirmState, (byte) 9), composer);
                ComposableContent textContent = ComposableLambdas.G(1721931809, new ComposeLambda2(confirmRequest, (byte) 16), composer);
                BottomSheetKt.a(dismissConfirm, confirmContent, null, buttonContent, null, textContent, null, 0L, 0L, 0L, 0L, null, composer, 1575990, 16308);
                composer.p(false);
            }
            // A selected member in memberState opens the member sheet through c(), in the same
            // branch shape as the confirmation sheet.
            GroupMember selectedMember = (GroupMember) memberState.getValue();
            if (selectedMember == null) {
                composer.a0(670804558);
                composer.p(false);
            } else {
                composer.a0(670804559);
                Object objO7 = composer.O();
                if (objO7 == empty) {
                    objO7 = new StateValueAction(memberState, (byte) 3);
                    composer.j0(objO7);
                }
                ActionCallback closeMember = (ActionCallback) objO7;
                // The handler is rebuilt if any input changed. The scope, dismissable and member
                // are checked with h, and the slots for groupId (4), onExit (16384) and onUpdate
                // (2048) are read from dirty. For example, a new onExit alone makes 0xe000 & dirty
                // equal 16384. The non-short-circuit | runs every h call.
                boolean inputsChanged = composer.h(coroutineScope) | idFlags == 4 | (0xe000 & dirty) == 16384 | (dirty & 0x1c00) == 2048
                        | composer.h(dismissable) | composer.h(selectedMember);
                Object objO8 = composer.O();
                if (inputsChanged || objO8 == empty) {
                    MemberActionHandler handler = new MemberActionHandler(selectedMember, memberState, coroutineScope, groupId, onExit, onUpdate, dismissable, messageState, loadingState);
                    composer.j0(handler);
                    objO8 = handler;
                }
                c(selectedMember, closeMember, (ComposeLambda) objO8, composer, 56);
                composer.p(false);
            }
            // The main dialog is hosted last. dirty >> 6 & 0xe moves the onDismiss slot (bits 7 to
            // 9) into the first-argument slot, so an unchanged 128 becomes 2, and 0x1b0 is OR-ed
            // in as given.
            DialogHost.c(onDismiss, new DialogOptions(3),
                    ComposableLambdas.G(-1111951720, new ManageGroupContent(dismissable, onDismiss, nameState, messageState, loadingState, coroutineScope, groupId, onExit, onUpdate, confirmState, session, memberState, (byte) 1), composer), composer,
                    dirty >> 6 & 0xe | 0x1b0);
        } else {
            // When R returns false, the whole body, including the session check, is replaced by U.
            composer.U();
        }
        // Both the normal path and the skipped path register a ManageGroupRestart tagged 1 that
        // holds the original changed value, not dirty. The null-session path above uses tag 0.
        u12 = composer.t();
        if (u12 == null) {
            return;
        }
        u12.d = new ManageGroupRestart(groupId, name, onDismiss, onUpdate, onExit, changed, (byte) 1);
    }

    /**
     * Starts one group action on the given scope. For example, mask 1536 replaces fail with
     * EmptyMaps.m and onFail with a new NoOpAction, while mask 0 passes both through unchanged.
     */
    public static void b(CoroutineScope coroutineScope, long groupId, ActionCallback actionCallback, ActionCallback actionCallback2, Dismissable dismissable, MutableState mutableState, MutableState mutableState2, String username, Map args, Map fail, ActionHandler onFail, int mask) {
        // Bits 9 and 10 of the mask select the defaults for the last two arguments
        Map map = (mask & 512) != 0 ? EmptyMaps.m : fail;
        ActionCallback action = (mask & 1024) != 0 ? new NoOpAction((byte) 1) : onFail;
        // All arguments, with the chosen map and callback, go into one GroupActionCoroutine2 that
        // Launcher.R receives along with null and 3; b returns right after that call.
        Launcher.R(coroutineScope, null, new GroupActionCoroutine2(username, args, groupId, map, actionCallback, action, actionCallback2, dismissable, mutableState, mutableState2, null), 3);
    }

    /**
     * Member sheet: a BottomSheetKt.a call whose content slots hold the member's actions, a header
     * with onDismiss, the member itself, and a copied Dimension.
     */
    public static final void c(final GroupMember groupMember, final ActionCallback onDismiss, final ComposeLambda composeLambda, Composer composer, final int changed) {
        composer.b0(-302104569);
        // Every computed slot is OR-ed over changed. For example, an unchanged member and lambda
        // with changed = 16 give 2 | 16 | 128 = 146.
        int dirty = changed | (composer.h(groupMember) ? 4 : 2) | (composer.h(composeLambda) ? 256 : 128);
        // The body is skipped only when bit 0 is clear and the member, onDismiss and lambda slots
        // each hold their unchanged bit (146).
        if (composer.R(dirty & 1, (dirty & 147) != 146)) {
            // The copy is keyed only on the member's field a. A new member object with the same a
            // keeps the previous Dimension, and its contents are not refreshed from f.
            boolean keyChanged = composer.e(groupMember.a);
            Object objO = composer.O();
            if (keyChanged || objO == RememberDefaults.a) {
                Dimension dimension = new Dimension();
                objO = dimension;
                // addAll copies f when the Dimension is created, so the sheet works on this copy
                // rather than on groupMember.f itself.
                dimension.addAll(groupMember.f);
                composer.j0(objO);
            }
            final Dimension dimension2 = (Dimension) objO;
            // The same Dimension instance goes to both the actions lambda and the last content
            // lambda.
            BottomSheetKt.a(onDismiss, ComposableLambdas.G(762397775, new ActionsLambda(composeLambda, dimension2, (byte) 17), composer), null, ComposableLambdas.G(1624231377, new HeaderLambda(onDismiss, (byte) 2), composer), ComposableLambdas.G(-1808902317, new ComposeLambda2(groupMember, (byte) 17), composer), ComposableLambdas.G(-1377985516, new ComposeLambda2(dimension2, (byte) 18), composer), null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276);
        } else {
            composer.U();
        }
        RequestState u12 = composer.t();
        if (u12 != null) {
            u12.d = new RenderUpdate(groupMember, onDismiss, composeLambda, changed, (byte) 10);
        }
    }

    /**
     * Member row: an avatar, then a weighted column with the name and an optional role label, then
     * the caller's trailing content.
     */
    public static final void d(final GroupMember groupMember, final ComposableContent composableContent, Composer composer, final int changed) {
        composer.b0(445484476);
        int dirty = changed | (composer.h(groupMember) ? 4 : 2);
        // The body is skipped only when bit 0 is clear and both the member slot (2) and the
        // content slot (16, which comes only from changed) report unchanged.
        if (composer.R(dirty & 1, (dirty & 19) != 18)) {
            Modifier modifierC = SizeKt.c(ModifierCompanion.b, 1.0f);
            Alignment alignment = JobKey.y;
            RowMeasurePolicy rowPolicy = RowKt.a(BottomSheetKt.e, alignment, composer, 48);
            int hashCode = Long.hashCode(composer.T);
            CompositionContext compositionContextL = composer.l();
            Modifier modifierF = ModifierChain.F(composer, modifierC);
            Updater.c.getClass();
            // Every layout node here is set up the same way: d0 starts it, k creates it with the
            // factory when S is true and m0 is called otherwise, then r applies the measure
            // policy, composition context, hash of T and modifier.
            composer.d0();
            boolean inserting = composer.S;
            NoOpAction nodeFactory = ComposeConstants.e0;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.m0();
            }
            ComposerSetter x = JobKey.N;
            LayoutRefresher.r(x, composer, rowPolicy);
            ComposerSetter x2 = JobKey.M;
            LayoutRefresher.r(x2, composer, compositionContextL);
            Integer integer = hashCode;
            ComposerSetter x3 = JobKey.O;
            LayoutRefresher.r(x3, composer, integer);
            LayoutRefresher.p(composer);
            ComposerSetter x4 = JobKey.L;
            LayoutRefresher.r(x4, composer, modifierF);
            String avatar = groupMember.d;
            String name = groupMember.c;
            String role = groupMember.e;
            WhyComposables.a(avatar, name, 38.0f, false, composer, 384, 8);
            Modifier modifierW = Launcher.Z(new WeightSpec(1.0f, true), 10.0f, 0.0f, 0.0f, 0.0f, 14);
            ColumnMeasurePolicy columnPolicy = ColumnKt.a(BottomSheetKt.g, JobKey.A, composer, 0);
            int hashCode2 = Long.hashCode(composer.T);
            CompositionContext compositionContextL2 = composer.l();
            Modifier modifierF2 = ModifierChain.F(composer, modifierW);
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.m0();
            }
            LayoutRefresher.r(x, composer, columnPolicy);
            LayoutRefresher.r(x2, composer, compositionContextL2);
            InlineUtils.m(hashCode2, composer, x3, composer);
            LayoutRefresher.r(x4, composer, modifierF2);
            EventLogger.b(name, null, 0L, 0L, null, FontWeight.s, null, 0L, null, 0L, 2, false, 1, 0, null, composer, 1572864, 24960, 241598);
            // Only owners and admins get a role label
            if (!BottomSheetKt.d(role, "owner") && !BottomSheetKt.d(role, "admin")) {
                composer.a0(1982469196);
            } else {
                composer.a0(1982358681);
                // The label text is looked up by key, so role 'admin' gives 'groups.admin'. It is
                // drawn in typography style o with value a from AppStateKey.
                String roleLabel = WhyComposables.q("groups." + role, new StringArg[0]);
                TextStyle style = ((ThemeSource) composer.j(LocalTypography.a)).o;
                EventLogger.b(roleLabel, null, ((AppStateData) composer.j(AppStateKey.a)).a, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066);
            }
            // p(false) closes the role group opened by either a0 call, and p(true) closes the
            // column. The row stays open for the trailing content until the next p(true).
            composer.p(false);
            composer.p(true);
            // The trailing content runs inside the row and gets 6 as its mask.
            composableContent.f(composer, 6);
            composer.p(true);
        } else {
            composer.U();
        }
        RequestState u12 = composer.t();
        if (u12 != null) {
            u12.d = new ActionsLambda(groupMember, composableContent, changed, (byte) 16);
        }
    }

    /**
     * Action toggle for one member: a Box holding a confirmation dialog and a switch, both tied to
     * one remembered Boolean state that starts false.
     */
    public static final void e(final boolean canEdit, final boolean canRemove, final GroupMember groupMember, final ActionCallback actionCallback, final ComposeLambda composeLambda, Composer composer, final int changed) {
        composer.b0(-697618357);
        // Four slots are computed here. composeLambda's slot comes only from changed when the
        // 0x2493 test runs.
        int dirty = changed | (composer.g(canEdit) ? 4 : 2) | (composer.g(canRemove) ? 32 : 16) | (composer.h(groupMember) ? 256 : 128) | (composer.h(actionCallback) ? 2048 : 1024);
        if (composer.R(dirty & 1, (dirty & 0x2493) != 9362)) {
            Object objO = composer.O();
            EmptyMarker empty = RememberDefaults.a;
            if (objO == empty) {
                objO = ComposeState.w(Boolean.FALSE);
                composer.j0(objO);
            }
            final MutableState mutableState = (MutableState) objO;
            // This map is not remembered: each run of the body builds an immutable one-entry map
            // from 'username' to the member's field b.
            final Map mapSingletonMap = Collections.singletonMap("username", groupMember.b);
            BoxLayout boxLayoutC = BoxKt.c(JobKey.o, false);
            int hashCode = Long.hashCode(composer.T);
            CompositionContext compositionContextL = composer.l();
            Modifier modifierF = ModifierChain.F(composer, ModifierCompanion.b);
            Updater.c.getClass();
            composer.d0();
            if (composer.S) {
                composer.k(ComposeConstants.e0);
            } else {
                composer.m0();
            }
            LayoutRefresher.r(JobKey.N, composer, boxLayoutC);
            LayoutRefresher.r(JobKey.M, composer, compositionContextL);
            Integer integer = hashCode;
            LayoutRefresher.r(JobKey.O, composer, integer);
            LayoutRefresher.p(composer);
            LayoutRefresher.r(JobKey.L, composer, modifierF);
            Object objO1 = composer.O();
            if (objO1 == empty) {
                // The dialog and the switch get two actions over the same state, told apart only
                // by their byte tags 0 and 1. Each is created once.
                objO1 = new StateValueAction(mutableState, (byte) 0);
                composer.j0(objO1);
            }
            ConfirmationDialogKt.c((ActionCallback) objO1, null, false, null, null, SnackbarPresenter.q, composer, 1572870, 62);
            boolean booleanValue = (Boolean) mutableState.getValue();
            Object objO2 = composer.O();
            if (objO2 == empty) {
                objO2 = new StateValueAction(mutableState, (byte) 1);
                composer.j0(objO2);
            }
            // The switch shows the state's value as read on this pass. ToggleContent receives both
            // flags, the member, the callback, the lambda, the username map and the state holder
            // itself.
            SwitchKt.a(booleanValue, (ActionCallback) objO2, null, null, null, null, 0L, 0.0f, ComposableLambdas.G(-913706314, new ToggleContent(canEdit, actionCallback, composeLambda, groupMember, mapSingletonMap, canRemove, mutableState), composer), composer, 48);
            // Closes the Box node started by d0.
            composer.p(true);
        } else {
            composer.U();
        }
        RequestState u12 = composer.t();
        if (u12 != null) {
            u12.d = new ToggleRestart(canEdit, canRemove, groupMember, actionCallback, composeLambda, changed);
        }
    }

    /**
     * Edit form for a group's detail: name and description fields, a privacy toggle with hint
     * text, a save button gated by name length, and a delete button shown only when
     * groupDetail.a() is true.
     */
    public static final void f(final GroupDetail groupDetail, final ComposeLambda onSave, final ActionCallback onDelete, Composer composer, final int changed) {
        composer.b0(184310042);
        int dirty;
        // Bit 3 of changed chooses how groupDetail is compared, f when it is clear and h when it
        // is set. Either way the slot becomes 4 or 2.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.f(groupDetail) : composer.h(groupDetail)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onSave) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onDelete) ? 256 : 128;
        }
        // The body is skipped only when bit 0 is clear and the detail, onSave and onDelete slots
        // each hold their unchanged bit (2 + 16 + 128 = 146).
        if (composer.R(dirty & 1, (dirty & 147) != 146)) {
            List list = groupDetail.b;
            boolean isPrivate = groupDetail.e;
            String str = groupDetail.d;
            String str2 = groupDetail.c;
            // Whether the detail's list b contains 'edit' is passed to both text fields in the
            // same argument position.
            boolean zContains = list.contains("edit");
            boolean nameChanged = composer.f(str2);
            Object objO = composer.O();
            EmptyMarker empty = RememberDefaults.a;
            // Each form state is re-seeded when its source value changes. A new name c,
            // description d or flag e in the detail replaces whatever the user had typed with the
            // incoming value.
            if (nameChanged || objO == empty) {
                objO = ComposeState.w(str2);
                composer.j0(objO);
            }
            final MutableState mutableState = (MutableState) objO;
            boolean descriptionChanged = composer.f(str);
            Object objO2 = composer.O();
            if (descriptionChanged || objO2 == empty) {
                objO2 = ComposeState.w(str);
                composer.j0(objO2);
            }
            final MutableState mutableState2 = (MutableState) objO2;
            boolean privateChanged = composer.g(isPrivate);
            Object objO3 = composer.O();
            if (privateChanged || objO3 == empty) {
                objO3 = ComposeState.w(isPrivate);
                composer.j0(objO3);
            }
            final MutableState mutableState3 = (MutableState) objO3;
            String str3 = (String) mutableState.getValue();
            ModifierCompanion modifierB = ModifierCompanion.b;
            Modifier modifierC = SizeKt.c(modifierB, 1.0f);
            // Each field's change handler is rebuilt whenever f reports that its state holder
            // differs, for example after the holder was re-seeded above.
            boolean stateChanged = composer.f(mutableState);
            Object objO4 = composer.O();
            if (stateChanged || objO4 == empty) {
                objO4 = new StateLambda(mutableState, (byte) 10);
                composer.j0(objO4);
            }
            ComposeLambda composeLambda = (ComposeLambda) objO4;
            ComposableContent nameLabel = SnackbarPresenter.w;
            ReadableState nameState = mutableState;
            TextFieldKt.h(str3, composeLambda, modifierC, zContains, false, null, nameLabel, null, null, null, false, null, null, null, true, 0, 0, null,
                    null, composer, 1573248, 12582912, 8257456);
            String str4 = (String) mutableState2.getValue();
            Modifier modifierC2 = SizeKt.c(modifierB, 1.0f);
            boolean state2Changed = composer.f(mutableState2);
            Object objO5 = composer.O();
            if (state2Changed || objO5 == empty) {
                objO5 = new StateLambda(mutableState2, (byte) 11);
                composer.j0(objO5);
            }
            TextFieldKt.h(str4, (ComposeLambda) objO5, modifierC2, zContains, false, null, SnackbarPresenter.x, null, null, null, false, null, null, null, false,
                    0, 0, null, null, composer, 1573248, 0, 8388528);
            Modifier modifierC3 = SizeKt.c(modifierB, 1.0f);
            Alignment alignment = JobKey.y;
            RowMeasurePolicy rowPolicy = RowKt.a(BottomSheetKt.e, alignment, composer, 48);
            int hashCode = Long.hashCode(composer.T);
            CompositionContext compositionContextL = composer.l();
            Modifier modifierF = ModifierChain.F(composer, modifierC3);
            Updater.c.getClass();
            composer.d0();
            if (composer.S) {
                composer.k(ComposeConstants.e0);
            } else {
                composer.m0();
            }
            LayoutRefresher.r(JobKey.N, composer, rowPolicy);
            LayoutRefresher.r(JobKey.M, composer, compositionContextL);
            Integer integer = hashCode;
            LayoutRefresher.r(JobKey.O, composer, integer);
            LayoutRefresher.p(composer);
            LayoutRefresher.r(JobKey.L, composer, modifierF);
            // The row holds a weighted 'groups.private' label and the toggle. The toggle gets
            // groupDetail.a() as its fourth argument.
            EventLogger.b(WhyComposables.q("groups.private", new StringArg[0]), new WeightSpec(1.0f, true), 0L, 0L, null, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 0, 0, 262140);
            boolean booleanValue = (Boolean) mutableState3.getValue();
            boolean state3Changed = composer.f(mutableState3);
            Object objO6 = composer.O();
            if (state3Changed || objO6 == empty) {
                objO6 = new StateLambda(mutableState3, (byte) 12);
                composer.j0(objO6);
            }
            ToggleKt.a(booleanValue, (ComposeLambda) objO6, null, groupDetail.a(), null, composer, 0, 108);
            // Closes the row before the hint text is added.
            composer.p(true);
            // The hint follows the current toggle state, not the detail's saved flag. For example,
            // toggling on while a() is false gives the 'groups.privateHint' text plus a space and
            // the 'groups.ownerOnly' text.
            String str6 = WhyComposables.q(((Boolean) mutableState3.getValue()).booleanValue() ? "groups.privateHint" : "groups.publicHint",
                    new StringArg[0]);
            String suffix;
            // Both branches open a distinct a0 group and close it with p(false) before the hint is
            // joined.
            if (groupDetail.a()) {
                composer.a0(1813245028);
                composer.p(false);
                suffix = "";
            } else {
                composer.a0(1028323381);
                suffix = " ".concat(WhyComposables.q("groups.ownerOnly", new StringArg[0]));
                composer.p(false);
            }
            String hint = str6.concat(suffix);
            TextStyle style = ((ThemeSource) composer.j(LocalTypography.a)).l;
            EventLogger.b(hint, null, ((SubscriptionInfo) composer.j(ProvidedKeys.c)).a, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0,
                    131066);
            // The name needs at least three non-blank characters before saving
            boolean z13 = StringChecks.j0((String) nameState.getValue()).toString().length() >= 3;
            Modifier modifierC4 = SizeKt.c(modifierB, 1.0f);
            // The save action is rebuilt when the onSave slot reports a change (dirty & 0x70 ==
            // 32) or when any of the three state holders differ. OwnerLambda receives the holders,
            // not their current values.
            boolean saveChanged = (dirty & 0x70) == 32 | composer.f(nameState) | composer.f(mutableState2) | composer.f(mutableState3);
            Object objO7 = composer.O();
            if (saveChanged || objO7 == empty) {
                OwnerLambda ownerLambda = new OwnerLambda(onSave, nameState, mutableState2, mutableState3, (byte) 2);
                composer.j0(ownerLambda);
                objO7 = ownerLambda;
            }
            // z13 is the button's third argument, so a name of 'ab' yields false and 'abc' yields
            // true.
            ButtonKt.e((ActionCallback) objO7, modifierC4, z13, null, null, null, null, null, SnackbarPresenter.y, composer, 805306416, 504);
            // The delete button appears only when a() is true. dirty >> 6 & 0xe moves the onDelete
            // slot into the first slot for ButtonKt.h, and both branches share the p(false) below.
            if (groupDetail.a()) {
                composer.a0(1028336262);
                ButtonKt.h(onDelete, SizeKt.c(modifierB, 1.0f), false, null, null, null, null, SnackbarPresenter.z, composer, dirty >> 6 & 0xe | 0x30000030, 508);
            } else {
                composer.a0(1813787592);
            }
            composer.p(false);
        } else {
            composer.U();
        }
        RequestState u12 = composer.t();
        if (u12 != null) {
            u12.d = new ManageSectionRestart(groupDetail, onSave, onDelete, changed, (byte) 10);
        }
    }
}
