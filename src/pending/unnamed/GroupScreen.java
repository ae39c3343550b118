/*
 * Renders one of two composable bodies, chosen by kind, which the constructor sets. Kind 0 draws a
 * group's tabbed management screen from a GroupDetail. Kind 1 draws a group card or, when the item
 * is expanded, a scrolling member list from a MemberItem. The shared fields hold different types
 * per kind and invoke casts them back, so the kind and the field contents must come from the same
 * constructor. Every start call on the composer is closed in reverse order, with endGroup(true)
 * for nodes and endGroup(false) for replace groups.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class GroupScreen implements ThreeArgFunction {
    /**
     * 0 selects the group-detail screen. Every other value selects the card branch.
     */
    public final byte kind;
    public final MutableValue tabStateOrUser;
    public final MutableValue messageStateOrSelection;
    public final Object savedStateOrSize;
    public final AppScope scope;
    public final long id;
    public final Object firstActionOrItems;
    public final Object secondActionOrNavigation;
    public final Dismissable dismissable;
    public final Object dialogStateOrRepository;
    public final MatchInfo matchInfo;
    public final Object selectionStateOrLambda;

    /**
     * Builds kind 1. The card branch later casts savedStateOrSize to ScreenSize,
     * dialogStateOrRepository to SignalingRepository, selectionStateOrLambda to ComposeLambda,
     * firstActionOrItems to ArrayList and secondActionOrNavigation to NavigationController.
     */
    public GroupScreen(ScreenSize screenSize, SignalingRepository signalingRepository, AppScope scope, long id, Dismissable dismissable, ComposeLambda composeLambda, ArrayList arrayList, MatchInfo matchInfo, NavigationController navigationController, MutableValue mutableState, MutableValue mutableState2) {
        this.kind = 1;
        this.savedStateOrSize = screenSize;
        this.dialogStateOrRepository = signalingRepository;
        this.scope = scope;
        this.id = id;
        this.dismissable = dismissable;
        this.selectionStateOrLambda = composeLambda;
        this.firstActionOrItems = arrayList;
        this.matchInfo = matchInfo;
        this.secondActionOrNavigation = navigationController;
        this.tabStateOrUser = mutableState;
        this.messageStateOrSelection = mutableState2;
    }

    /**
     * Builds kind 0. The detail branch later casts savedStateOrSize, dialogStateOrRepository and
     * selectionStateOrLambda back to MutableValue and the two action fields back to
     * ActionCallback.
     */
    public GroupScreen(MutableValue mutableState, MutableValue mutableState2, MutableValue mutableState3, AppScope scope, long id, ActionCallback actionCallback, ActionCallback actionCallback2, Dismissable dismissable, MutableValue mutableState4, MatchInfo matchInfo, MutableValue mutableState5) {
        this.kind = 0;
        this.tabStateOrUser = mutableState;
        this.messageStateOrSelection = mutableState2;
        this.savedStateOrSize = mutableState3;
        this.scope = scope;
        this.id = id;
        this.firstActionOrItems = actionCallback;
        this.secondActionOrNavigation = actionCallback2;
        this.dismissable = dismissable;
        this.dialogStateOrRepository = mutableState4;
        this.matchInfo = matchInfo;
        this.selectionStateOrLambda = mutableState5;
    }

    @Override
    public final Object invoke(Object item, Object composerArg, Object changedArg) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        FabricConfig fabricConfig = NodeFactories.CREATE_NODE;
        // readerFactory is the composer's empty marker. A remembered slot equal to it has never
        // been filled, so each remember block below creates and stores a value in that case, even
        // when nothing reports a change.
        ReaderFactory readerFactory = ComposerStates.EMPTY;
        Object secondField = this.secondActionOrNavigation;
        Object firstField = this.firstActionOrItems;
        Object selectionField = this.selectionStateOrLambda;
        Object dialogField = this.dialogStateOrRepository;
        Object savedField = this.savedStateOrSize;
        switch (kind) {
            case 0: {
                SlotKey slotKey = JobKey.SET_MODIFIER;
                SlotKey slotKey2 = JobKey.SET_KEY_HASH;
                SlotKey slotKey3 = JobKey.SET_LOCALS;
                SlotKey slotKey4 = JobKey.SET_POLICY;
                MutableValue savedState = (MutableValue) savedField;
                ActionCallback firstAction = (ActionCallback) firstField;
                ActionCallback secondAction = (ActionCallback) secondField;
                MutableValue dialogState = (MutableValue) dialogField;
                MutableValue selectionState = (MutableValue) selectionField;
                GroupDetail groupDetail = (GroupDetail) item;
                UiComposer composer = (UiComposer) composerArg;
                int changedFlags = (Integer) changedArg;
                ContentAlignment contentAlignment = JobKey.BOX_ALIGNMENT;
                RowAlignment rowAlignment = JobKey.COLUMN_ALIGNMENT;
                List friends = groupDetail.friends;
                List requests = groupDetail.requests;
                List permissions = groupDetail.permissions;
                // When bits 1 and 2 (mask 6) hold no change state, the composer is asked whether
                // groupDetail changed. It compares by equality, or by instance when bit 8 is set,
                // and the result adds 4 for changed or 2 for unchanged. For example, flags 0 with
                // a changed detail gives 4.
                int flags = (changedFlags & 6) == 0
                        ? changedFlags | (((changedFlags & 8) == 0 ? composer.changed(groupDetail) : composer.changedInstance(groupDetail)) ? 4 : 2)
                        : changedFlags;
                // The body runs unless flags masked with 0x13 equal 18, which means unchanged
                // state 2 plus bit 16 with bit 1 clear. For flags 4 the masked value is 4, so it
                // runs; otherwise skipToGroupEnd at the end of this case is used instead.
                if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    // Wraps tab building in one group, which is closed right after build. Each
                    // optional tab opens a group with a different key in each branch and closes it
                    // straight away, so the group structure matches whichever permissions the
                    // detail has.
                    composer.startReplaceGroup(1381527504);
                    MessageBuffer tabs = UiHelpers.newList();
                    String membersLabel = WhyComposables.resolveString("groups.tabMembers", new StringArg[0]);
                    tabs.add(new StringArg("members", membersLabel));
                    if (permissions.contains("add")) {
                        composer.startReplaceGroup(-857958369);
                        String addLabel = WhyComposables.resolveString("groups.tabAdd", new StringArg[0]);
                        tabs.add(new StringArg("add", addLabel));
                    } else {
                        composer.startReplaceGroup(-826874909);
                    }
                    composer.endGroup(false);
                    // A non-empty request list gets a suffix that TextJoin.wrap builds from the
                    // list size, " (" and ")", appended to the label. An empty list leaves the
                    // label bare.
                    if (permissions.contains("approve")) {
                        composer.startReplaceGroup(-857955541);
                        String requestsLabel = WhyComposables.resolveString("groups.tabRequests", new StringArg[0]);
                        String countSuffix;
                        if (requests.isEmpty()) {
                            countSuffix = "";
                        } else {
                            countSuffix = TextJoin.wrap(requests.size(), " (", ")");
                        }
                        tabs.add(new StringArg("requests", requestsLabel.concat(countSuffix)));
                    } else {
                        composer.startReplaceGroup(-826714205);
                    }
                    composer.endGroup(false);
                    // Settings is offered to the owner or to anyone with the edit permission. The
                    // resulting tab order is members, add, requests, settings, with members always
                    // present.
                    if (!permissions.contains("edit") && !groupDetail.isOwner()) {
                        composer.startReplaceGroup(-826608061);
                    } else {
                        composer.startReplaceGroup(-857950071);
                        String settingsLabel = WhyComposables.resolveString("groups.tabSettings", new StringArg[0]);
                        tabs.add(new StringArg("settings", settingsLabel));
                    }
                    composer.endGroup(false);
                    MessageBuffer builtTabs = UiHelpers.build(tabs);
                    composer.endGroup(false);
                    ReadableValue tabState = this.tabStateOrUser;
                    // Falls back to the members tab when the stored tab is no longer offered.
                    String selectedTab = "members";
                    // Compares each built key with the current stored value and copies the stored
                    // value on the first match. For example, a stored "add" with the add
                    // permission gone finds no match.
                    if (builtTabs == null || !builtTabs.isEmpty()) {
                        ListIterator tabKeyIterator = builtTabs.listIterator(0);
                        while (true) {
                            ListCursor listCursor = (ListCursor) tabKeyIterator;
                            if (!listCursor.hasNext()) {
                                break;
                            }
                            Object tabKey = ((StringArg) listCursor.next()).key;
                            Object storedTab = tabState.getValue();
                            if (Checks.areEqual(tabKey, (String) storedTab)) {
                                selectedTab = (String) tabState.getValue();
                                break;
                            }
                        }
                    }
                    FillModifier fill = Spacing.FILL;
                    ColumnPolicy columnPolicy = ColumnPolicies.create(Checks.DEFAULT_ARRANGEMENT, rowAlignment, composer, 0);
                    int keyHash = Long.hashCode(composer.compositionKey);
                    CompositionRef locals = composer.currentCompositionLocalMap();
                    UiModifier modifier = ModifierUtils.materialize(composer, fill);
                    // The outer column node fills the available space. createNode runs only while
                    // inserting; otherwise the existing node is reused. The policy, locals, key
                    // hash and modifier are then set on it, and it stays open until the last
                    // endGroup(true) of whichever branch returns.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(fabricConfig);
                    } else {
                        composer.useNode();
                    }
                    LayoutRefresher.set(slotKey4, composer, columnPolicy);
                    LayoutRefresher.set(slotKey3, composer, locals);
                    NodeHelpers.setKeyHash(keyHash, composer, slotKey2, composer);
                    LayoutRefresher.set(slotKey, composer, modifier);
                    // The row node holds one chip per built tab, arranged with a 6.0 RoundedShape
                    // spacing and wrapped in a remembered scroll modifier.
                    UiModifier rowModifier = ModifierFactory.padding(UiHelpers.scrollModifier(UiHelpers.rememberScroll(composer)), 0.0f, 0.0f, 8.0f, 8.0f, 3);
                    RowPolicy rowPolicy = RowPolicies.create(new RoundedShape(6.0f, true, new CoroutineUtils((byte) 8)), JobKey.ROW_ALIGNMENT, composer, 6);
                    int rowKeyHash = Long.hashCode(composer.compositionKey);
                    CompositionRef rowLocals = composer.currentCompositionLocalMap();
                    UiModifier rowMaterialized = ModifierUtils.materialize(composer, rowModifier);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(fabricConfig);
                    } else {
                        composer.useNode();
                    }
                    LayoutRefresher.set(slotKey4, composer, rowPolicy);
                    LayoutRefresher.set(slotKey3, composer, rowLocals);
                    NodeHelpers.setKeyHash(rowKeyHash, composer, slotKey2, composer);
                    LayoutRefresher.set(slotKey, composer, rowMaterialized);
                    composer.startReplaceGroup(-133011680);
                    ListIterator tabIterator = builtTabs.listIterator(0);
                    MutableValue messageState;
                    ModifierRoot emptyModifier;
                    // emptyModifier and messageState are assigned before the hasNext check on
                    // every pass, so they already hold their values when the loop breaks; the
                    // message, saved and tab blocks below use them.
                    while (true) {
                        ListCursor listCursor = (ListCursor) tabIterator;
                        boolean hasNext = listCursor.hasNext();
                        emptyModifier = ModifierRoot.INSTANCE;
                        messageState = this.messageStateOrSelection;
                        if (!hasNext) {
                            break;
                        }
                        StringArg stringArg = (StringArg) listCursor.next();
                        String tabKey = (String) stringArg.key;
                        String tabLabel = (String) stringArg.value;
                        boolean selected = Checks.areEqual(tabKey, selectedTab);
                        Corners defaultCorners = CornerPresets.DEFAULT;
                        CornerPercent cornerSize = new CornerPercent(50.0f);
                        Corners corners = new Corners(cornerSize, cornerSize, cornerSize, cornerSize);
                        long chipColor;
                        // The selected chip takes the color provided under AppStateKey.LOCAL.
                        // Other chips use ComposeColor.FALLBACK. Each branch opens and closes its
                        // own group key.
                        if (selected) {
                            composer.startReplaceGroup(-757894749);
                            chipColor = ((AppStateData) composer.consume(AppStateKey.LOCAL)).color;
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(-757894137);
                            composer.endGroup(false);
                            chipColor = ComposeColor.FALLBACK;
                        }
                        // Each chip's click action is remembered in its own slot and rebuilt only
                        // when that chip's tab key changes or the slot is still empty.
                        boolean changed = composer.changed(tabKey);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == readerFactory) {
                            rememberedValue = new SelectMemberAction(tabKey, tabState, messageState, savedState, (byte) 1);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ChipButton.show(UiHelpers.clickable(emptyModifier, false, null, (ActionCallback) rememberedValue, 15), corners, chipColor, 0L, 0.0f, Lambdas.composable(-1319329545, new TabLabelContent((byte) 4, tabLabel, selected), composer), composer, 12582912, 120);
                    }
                    composer.endGroup(false);
                    // Closes the row node. The chip group must end first because groups close in
                    // reverse order of opening.
                    composer.endGroup(true);
                    // A null message emits only an empty group. Otherwise the message is drawn
                    // inside its own padded, aligned box node, which closes before its group.
                    String message = (String) messageState.getValue();
                    if (message == null) {
                        composer.startReplaceGroup(-1994894431);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(-1994894430);
                        UiModifier messageModifier = ModifierFactory.padding(emptyModifier, 0.0f, 0.0f, 8.0f, 8.0f, 3);
                        BoxMeasure boxPolicy = BoxUtils.policy(contentAlignment, false);
                        int messageKeyHash = Long.hashCode(composer.compositionKey);
                        CompositionRef messageLocals = composer.currentCompositionLocalMap();
                        UiModifier messageMaterialized = ModifierUtils.materialize(composer, messageModifier);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(fabricConfig);
                        } else {
                            composer.useNode();
                        }
                        LayoutRefresher.set(slotKey4, composer, boxPolicy);
                        LayoutRefresher.set(slotKey3, composer, messageLocals);
                        NodeHelpers.setKeyHash(messageKeyHash, composer, slotKey2, composer);
                        LayoutRefresher.set(slotKey, composer, messageMaterialized);
                        WhyComposables.drawTintedBox(message, false, composer, 0, 2);
                        composer.endGroup(true);
                        composer.endGroup(false);
                    }
                    // When the saved flag is true, the resolved "groups.saved" text is drawn in a
                    // padded box node; otherwise an empty group with a different key takes its
                    // place.
                    if ((Boolean) savedState.getValue()) {
                        composer.startReplaceGroup(1321125334);
                        UiModifier savedModifier = ModifierFactory.padding(emptyModifier, 0.0f, 0.0f, 8.0f, 8.0f, 3);
                        BoxMeasure savedPolicy = BoxUtils.policy(contentAlignment, false);
                        int savedKeyHash = Long.hashCode(composer.compositionKey);
                        CompositionRef savedLocals = composer.currentCompositionLocalMap();
                        UiModifier savedMaterialized = ModifierUtils.materialize(composer, savedModifier);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(fabricConfig);
                        } else {
                            composer.useNode();
                        }
                        LayoutRefresher.set(slotKey4, composer, savedPolicy);
                        LayoutRefresher.set(slotKey3, composer, savedLocals);
                        NodeHelpers.setKeyHash(savedKeyHash, composer, slotKey2, composer);
                        LayoutRefresher.set(slotKey, composer, savedMaterialized);
                        WhyComposables.drawTintedBox(WhyComposables.resolveString("groups.saved", new StringArg[0]), false, composer, 48, 0);
                        composer.endGroup(true);
                    } else {
                        composer.startReplaceGroup(-1994698231);
                    }
                    // Closes whichever of the two saved-box groups was opened above.
                    composer.endGroup(false);
                    // The content column takes the remaining height with weight 1 and scrolls
                    // vertically. The selected tab's content is placed inside it.
                    UiModifier contentModifier = ModifierFactory.padding(UiHelpers.scrollModifierOf(new FillWeight(1.0f, true), UiHelpers.rememberScroll(composer), true), 0.0f, 0.0f, 8.0f, 0.0f, 11);
                    ColumnPolicy contentPolicy = ColumnPolicies.create(new RoundedShape(8.0f, true, new CoroutineUtils((byte) 8)), rowAlignment, composer, 6);
                    int contentKeyHash = Long.hashCode(composer.compositionKey);
                    CompositionRef contentLocals = composer.currentCompositionLocalMap();
                    UiModifier contentMaterialized = ModifierUtils.materialize(composer, contentModifier);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(fabricConfig);
                    } else {
                        composer.useNode();
                    }
                    LayoutRefresher.set(slotKey4, composer, contentPolicy);
                    LayoutRefresher.set(slotKey3, composer, contentLocals);
                    NodeHelpers.setKeyHash(contentKeyHash, composer, slotKey2, composer);
                    LayoutRefresher.set(slotKey, composer, contentMaterialized);
                    // Dispatches on the hash and then checks equals, as a string switch does. A
                    // colliding hash with different text breaks out to the member list, and so
                    // does "members", which has no case.
                    int hashCode = selectedTab.hashCode();
                    AppScope scope = this.scope;
                    long id = this.id;
                    Dismissable dismissable = this.dismissable;
                    switch (hashCode) {
                        case -393257020:
                            if (!selectedTab.equals("requests")) {
                                break;
                            } else {
                                composer.startReplaceGroup(-1207302871);
                                // An empty request list shows the secondary-colored
                                // "groups.noRequests" text. Either way, the loop then adds one
                                // header per request.
                                if (requests.isEmpty()) {
                                    composer.startReplaceGroup(-1147322433);
                                    EventLogger.log(WhyComposables.resolveString("groups.noRequests", new StringArg[0]), null, ((SubscriptionInfo) composer.consume(ProvidedKeys.SECONDARY)).color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                                } else {
                                    composer.startReplaceGroup(-1207199393);
                                }
                                composer.endGroup(false);
                                // Each request gets a header whose content is an InviteRow of kind
                                // 1. The add tab does the same for friends with kind 0.
                                for (GroupMember groupMember : (List<GroupMember>) requests) {
                                    InviteRow inviteRow = new InviteRow((byte) 1, id, scope, firstAction, secondAction, groupMember, dismissable, messageState, savedState);
                                    GroupSettingsContent.renderGroupHeader(groupMember, Lambdas.composable(-1508156542, inviteRow, composer), composer, 56);
                                }
                                composer.endGroup(false);
                                composer.endGroup(true);
                                // Three closes run before returning early: the tab group, then the
                                // content column node, then the outer column node.
                                composer.endGroup(true);
                                return unit;
                            }
                        case 96417:
                            if (!selectedTab.equals("add")) {
                                break;
                            } else {
                                composer.startReplaceGroup(-1207708351);
                                if (friends.isEmpty()) {
                                    composer.startReplaceGroup(-1147335165);
                                    EventLogger.log(WhyComposables.resolveString("groups.noFriendsToAdd", new StringArg[0]), null, ((SubscriptionInfo) composer.consume(ProvidedKeys.SECONDARY)).color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                                } else {
                                    composer.startReplaceGroup(-1207590241);
                                }
                                composer.endGroup(false);
                                for (GroupMember groupMember : (List<GroupMember>) friends) {
                                    InviteRow inviteRow = new InviteRow((byte) 0, id, scope, firstAction, secondAction, groupMember, dismissable, messageState, savedState);
                                    GroupSettingsContent.renderGroupHeader(groupMember, Lambdas.composable(-1333442549, inviteRow, composer), composer, 56);
                                }
                                composer.endGroup(false);
                                composer.endGroup(true);
                                composer.endGroup(true);
                                return unit;
                            }
                        case 1434631203:
                            if (!selectedTab.equals("settings")) {
                                break;
                            } else {
                                composer.startReplaceGroup(-1147299694);
                                // The settings lambda is rebuilt when the scope, id, either action
                                // or the dismissable reports a change. The toggle action below has
                                // no inputs, so it is created once and then reused.
                                boolean settingsChanged = composer.changedInstance(scope) | composer.changed(id) | composer.changed(firstAction) | composer.changed(secondAction) | composer.changedInstance(dismissable);
                                Object settingsValue = composer.rememberedValue();
                                if (settingsChanged || settingsValue == readerFactory) {
                                    settingsValue = new SettingsContent(savedState, scope, id, firstAction, secondAction, dismissable, messageState);
                                    composer.updateRememberedValue(settingsValue);
                                }
                                ComposeLambda composeLambda = (ComposeLambda) settingsValue;
                                Object toggleValue = composer.rememberedValue();
                                if (toggleValue == readerFactory) {
                                    toggleValue = new ToggleAction(dialogState, (byte) 27);
                                    composer.updateRememberedValue(toggleValue);
                                }
                                // Forwards groupDetail's change bits (mask 0xe), combined with
                                // 0x180.
                                GroupSettingsContent.renderPermissions(groupDetail, composeLambda, (ActionCallback) toggleValue, composer, flags & 0xe | 0x180);
                                composer.endGroup(false);
                                composer.endGroup(true);
                                composer.endGroup(true);
                                return unit;
                            }
                        default:
                            break;
                    }
                    composer.startReplaceGroup(-1206284304);
                    composer.startReplaceGroup(-1147289790);
                    // Lists every member with a MemberEntry telling whether the row is the viewer
                    // and whether removal is allowed. The entry also carries the selection and
                    // dialog states.
                    for (GroupMember groupMember : (List<GroupMember>) groupDetail.members) {
                        long memberId = groupMember.id;
                        String role = groupMember.role;
                        boolean isSelf = memberId == this.matchInfo.user.id;
                        // Removal needs a member other than the viewer, who is not the owner, plus
                        // the remove permission. An owner viewer may remove anyone else; otherwise
                        // only plain members. For example, an admin viewer with remove may remove
                        // a "member" but not another "admin".
                        boolean canRemove = !isSelf && !Checks.areEqual(role, "owner") && permissions.contains("remove") && (groupDetail.isOwner() || Checks.areEqual(role, "member"));
                        MemberEntry memberEntry = new MemberEntry(groupDetail, isSelf, canRemove, groupMember, selectionState, dialogState);
                        GroupSettingsContent.renderGroupHeader(groupMember, Lambdas.composable(-1905372062, memberEntry, composer), composer, 56);
                    }
                    composer.endGroup(false);
                    // After the member rows, the three role names are drawn in order as
                    // secondary-colored labels.
                    Iterator roleKeys = UiHelpers.listOf(new String[]{"groups.rolesOwner", "groups.rolesAdmin", "groups.rolesMember"}).iterator();
                    while (roleKeys.hasNext()) {
                        String roleText = WhyComposables.resolveString((String) roleKeys.next(), new StringArg[0]);
                        TypeStyle labelStyle = ((ThemeTypography) composer.consume(ThemeTypographyKey.LOCAL)).label;
                        EventLogger.log(roleText, null, ((SubscriptionInfo) composer.consume(ProvidedKeys.SECONDARY)).color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 131066);
                    }
                    // Closes the outer default-tab group, then the content column node and the
                    // outer column node.
                    composer.endGroup(false);
                    composer.endGroup(true);
                    composer.endGroup(true);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            default: {
                ScreenSize screenSize = (ScreenSize) savedField;
                SignalingRepository signalingRepository = (SignalingRepository) dialogField;
                ComposeLambda composeLambda = (ComposeLambda) selectionField;
                ArrayList items = (ArrayList) firstField;
                NavigationController navigationController = (NavigationController) secondField;
                MemberItem memberItem = (MemberItem) item;
                UiComposer composer = (UiComposer) composerArg;
                int flags = (Integer) changedArg;
                String subtitle = memberItem.subtitle;
                // Same change-bit check as the detail branch, applied to memberItem.
                if ((flags & 6) == 0) {
                    flags |= ((flags & 8) == 0 ? composer.changed(memberItem) : composer.changedInstance(memberItem)) ? 4 : 2;
                }
                if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    boolean expanded = memberItem.expanded;
                    AppScope scope = this.scope;
                    long id = this.id;
                    Dismissable dismissable = this.dismissable;
                    // A collapsed item draws a centered card. It shows the title, a non-blank
                    // subtitle, the member count, the waiting or join text and a join button.
                    if (!expanded) {
                        composer.startReplaceGroup(1378096082);
                        // The card is padded by the screen-size padding, then made to fill, then
                        // padded by 24 on all sides.
                        UiModifier cardModifier = ModifierFactory.paddingAll(ModifierFactory.paddingValues(ModifierRoot.INSTANCE, screenSize).then(Spacing.FILL), 24.0f);
                        ColumnPolicy columnPolicy = ColumnPolicies.create(new RoundedShape(12.0f, false, new CoroutineUtils((byte) 7)), JobKey.CONTENT_COLUMN_ALIGNMENT, composer, 54);
                        int keyHash = Long.hashCode(composer.compositionKey);
                        CompositionRef locals = composer.currentCompositionLocalMap();
                        UiModifier materialized = ModifierUtils.materialize(composer, cardModifier);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(fabricConfig);
                        } else {
                            composer.useNode();
                        }
                        LayoutRefresher.set(JobKey.SET_POLICY, composer, columnPolicy);
                        LayoutRefresher.set(JobKey.SET_LOCALS, composer, locals);
                        LayoutRefresher.set(JobKey.SET_KEY_HASH, composer, Integer.valueOf(keyHash));
                        LayoutRefresher.flush(composer);
                        LayoutRefresher.set(JobKey.SET_MODIFIER, composer, materialized);
                        EventLogger.log(memberItem.title, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, ((ThemeTypography) composer.consume(ThemeTypographyKey.LOCAL)).title, composer, 0, 0, 131070);
                        if (!StringChecks.isBlank(subtitle)) {
                            composer.startReplaceGroup(1664341605);
                            EventLogger.log(subtitle, null, ((SubscriptionInfo) composer.consume(ProvidedKeys.SECONDARY)).color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                        } else {
                            composer.startReplaceGroup(55031216);
                        }
                        composer.endGroup(false);
                        StringArg[] countArgs = new StringArg[1];
                        // The member count is passed under the key "n" to the "groups.members"
                        // string.
                        countArgs[0] = new StringArg("n", memberItem.memberCount);
                        EventLogger.log(WhyComposables.resolveString("groups.members", countArgs), null, ((SubscriptionInfo) composer.consume(ProvidedKeys.SECONDARY)).color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                        // The item's isWaiting flag picks "groups.waiting" over
                        // "groups.joinToChat".
                        EventLogger.log(WhyComposables.resolveString(memberItem.isWaiting ? "groups.waiting" : "groups.joinToChat", new StringArg[0]), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        // memberItem counts as changed when its change bits (mask 0xe) read 4, or
                        // when bit 8 is set and its instance changed. Any such change, or a change
                        // in the scope, id or dismissable, rebuilds the JoinAction.
                        boolean joinChanged = composer.changedInstance(scope) | ((flags & 0xe) == 4 || (flags & 8) != 0 && composer.changedInstance(memberItem)) | composer.changed(id) | composer.changedInstance(dismissable);
                        Object joinValue = composer.rememberedValue();
                        if (joinChanged || joinValue == readerFactory) {
                            joinValue = new JoinAction(scope, dismissable, memberItem, id);
                            composer.updateRememberedValue(joinValue);
                        }
                        Widgets.button((ActionCallback) joinValue, null, false, null, null, null, null, null, Lambdas.composable(-565207838, new ChatInfo(memberItem, (byte) 6), composer), composer, 805306368, 510);
                        composer.endGroup(true);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(-227682948);
                        // The vertical padding adds 8 to the screen insets, for example a top
                        // inset of 24 gives 32, and each side gets 10.
                        float top = screenSize.top() + 8.0f;
                        float bottom = screenSize.bottom() + 8.0f;
                        PaddingBox padding = new PaddingBox(10.0f, top, 10.0f, bottom);
                        RoundedShape roundedShape = new RoundedShape(6.0f, true, new CoroutineUtils((byte) 8));
                        FillModifier fill = Spacing.FILL;
                        // MembersSection is rebuilt when the scope, id, dismissable, lambda,
                        // items, match info, navigation controller or memberItem changes.
                        // tabStateOrUser and messageStateOrSelection are passed in but are not
                        // among these keys.
                        boolean listChanged = composer.changedInstance(scope) | composer.changed(id) | composer.changedInstance(dismissable) | composer.changed(composeLambda) | composer.changedInstance(items);
                        MatchInfo matchInfo = this.matchInfo;
                        boolean anyChanged = listChanged | composer.changedInstance(matchInfo) | composer.changedInstance(navigationController)
                                | ((flags & 0xe) == 4 || (flags & 8) != 0 && composer.changedInstance(memberItem));
                        Object listContent = composer.rememberedValue();
                        if (anyChanged || listContent == readerFactory) {
                            listContent = new MembersSection(items, scope, id, dismissable, this.tabStateOrUser, composeLambda, matchInfo, navigationController, memberItem, this.messageStateOrSelection);
                            composer.updateRememberedValue(listContent);
                        }
                        LazyLists.column(fill, signalingRepository, padding, roundedShape, null, null, false, null, (ComposeLambda) listContent, composer, 24582, 488);
                        composer.endGroup(false);
                    }
                } else {
                    // When the composer skips, nothing is drawn and the unit value is still
                    // returned.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
