/*
 * Renders tab bodies and related content from one three-argument function, with the kind byte
 * picking one of five bodies: the main tab host, a reels pager, a rounded sheet surface, a page
 * list parsed from JSON, and the explore results. Each call gets a subject argument, the
 * composition scope and an int of change flags, and returns Unit. The navigation controller and a
 * state holder are shared by every body; the state holds a tab name in kind 0 and a result list in
 * the default kind, and is only passed on to nested lambdas in the others. Bodies that emit a
 * layout node keep one order: work out policy, key, locals and modifier, start the node, create or
 * reuse it, apply the setters, emit children, then close the node group.
 */
package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TabContent implements ThreeArgFunction {
    /**
     * Picks the body render draws; 0 to 3 have their own branches and every other value falls
     * through to the explore body.
     */
    public final byte kind;
    public final NavigationController navController;
    /**
     * Read as a String tab name when kind is 0 and as a nullable List in the default kind; the
     * other kinds only hand it on.
     */
    public final MutableState tab;

    public TabContent(NavigationController navigationController, MutableState mutableState, byte kind) {
        this.kind = kind;
        this.navController = navigationController;
        this.tab = mutableState;
    }

    @Override
    public final Object render(Object obj, Object obj2, Object obj3) {
        byte b = this.kind;
        final NavigationController navigationController = this.navController;
        // Marker that rememberedValue returns for a slot not yet written; each remember step below
        // checks for it so that its value is built on first composition.
        ReaderFactory emptySlot = SlotMarkers.empty;
        // Factory handed to createNode whenever a layout node is inserted rather than reused.
        NodeFactory nodeFactory = NodeFactories.layoutNode;
        final MutableState mutableState = this.tab;
        Unit unit = Unit.instance;
        switch (b) {
            case 0:
                PaddingSource paddingSource = (PaddingSource) obj;
                ComposeScope composeScope = (ComposeScope) obj2;
                int intValue = ((Integer) obj3).intValue();
                // getClass here serves as a null check on the padding argument before any use.
                paddingSource.getClass();
                // When bits 1–2 of the flags are clear the caller has not said whether the padding
                // changed, so the scope is asked and 4 (changed) or 2 (unchanged) is recorded in
                // those bits.
                if ((intValue & 6) == 0) {
                    intValue |= composeScope.changed(paddingSource) ? 4 : 2;
                }
                // The second argument is false only when flags & 19 equals 18, meaning padding
                // known unchanged (2) with bit 16 set and bit 1 clear; flags 20 (changed) make it
                // true. When shouldRun returns false the whole group is skipped.
                if (!composeScope.shouldRun(intValue & 1, (intValue & 19) != 18)) {
                    composeScope.skipGroup();
                    break;
                } else {
                    NodeConstructors constructors = NodeConstructors.companion;
                    final LayoutPolicy policy = BoxPolicies.forAlignment(JobKey.startAlignment, false);
                    int compositeKey = Long.hashCode(composeScope.compoundKey);
                    LocalMap locals = composeScope.currentLocals();
                    // The box fills the available space and takes only the bottom inset from the
                    // padding source; the top inset goes to the tab bodies as content padding
                    // instead.
                    final Modifier modifier = ModifierMaterializer.materialize(composeScope, ModifierFactory.padding(SizeModifiers.fillMax, 0.0f, 0.0f, 0.0f, paddingSource.bottom(), 7));
                    constructors.getClass();
                    composeScope.startNode();
                    // On first insertion a new node is built from the factory; on recomposition
                    // the existing node is reused and the setters below update it in place.
                    if (composeScope.inserting) {
                        composeScope.createNode(nodeFactory);
                    } else {
                        composeScope.reuseNode();
                    }
                    // Policy, locals and composite key are written onto the node, and applyKey
                    // runs after the key is set and before the modifier.
                    LayoutRefresher.set(JobKey.policySetter, composeScope, policy);
                    LayoutRefresher.set(JobKey.localsSetter, composeScope, locals);
                    LayoutRefresher.set(JobKey.keySetter, composeScope, Integer.valueOf(compositeKey));
                    LayoutRefresher.applyKey(composeScope);
                    LayoutRefresher.set(JobKey.modifierSetter, composeScope, modifier);
                    // Only the top inset reaches the tab bodies, complementing the bottom inset
                    // already applied to the box.
                    final FixedPadding contentPadding = ModifierFactory.paddingOf(0.0f, paddingSource.top(), 0.0f, 0.0f, 13);
                    String str = (String) mutableState.getValue();
                    // Matching on hashCode and then equals picks the tab body; an unknown name, or
                    // one whose hash matches a case but whose text differs, opens and closes the
                    // same empty group 883413570, so nothing is drawn.
                    switch (str.hashCode()) {
                        case -816678056:
                            if (str.equals("videos")) {
                                composeScope.startGroup(167038861);
                                // The videos body is the only tab called without the content
                                // padding.
                                VideoScreens.videos(navigationController, composeScope, 0);
                                composeScope.endGroup(false);
                                break;
                            } else {
                                composeScope.startGroup(883413570);
                                composeScope.endGroup(false);
                                break;
                            }
                        case -600094315:
                            if (str.equals("friends")) {
                                composeScope.startGroup(167040244);
                                SnackbarPresenter.friends(navigationController, contentPadding, composeScope, 0);
                                composeScope.endGroup(false);
                                break;
                            } else {
                                composeScope.startGroup(883413570);
                                composeScope.endGroup(false);
                                break;
                            }
                        case -462094004:
                            if (str.equals("messages")) {
                                composeScope.startGroup(167041882);
                                ChatScreens.messages(navigationController, contentPadding, composeScope, 0);
                                composeScope.endGroup(false);
                                break;
                            } else {
                                composeScope.startGroup(883413570);
                                composeScope.endGroup(false);
                                break;
                            }
                        case 3138974:
                            if (str.equals("feed")) {
                                composeScope.startGroup(167035626);
                                // The feed tab loads from /api/v1/feed with a translated empty
                                // message and an item lambda wrapping a NavigationLambda over the
                                // controller.
                                RemoteList.content("/api/v1/feed", navigationController, WhyComposables.translate("feed.empty", new StringArg[0]), contentPadding, LambdaHolders.composable(2126109639, new NavigationLambda(navigationController, (byte) 11), composeScope), composeScope, 24582, 0);
                                composeScope.endGroup(false);
                                break;
                            } else {
                                composeScope.startGroup(883413570);
                                composeScope.endGroup(false);
                                break;
                            }
                        case 3347807:
                            if (str.equals("menu")) {
                                composeScope.startGroup(167043569);
                                MenuScreens.menu(navigationController, contentPadding, composeScope, 0);
                                composeScope.endGroup(false);
                                break;
                            } else {
                                composeScope.startGroup(883413570);
                                composeScope.endGroup(false);
                                break;
                            }
                        default:
                            composeScope.startGroup(883413570);
                            composeScope.endGroup(false);
                            break;
                    }
                    // Closes the node group opened by startNode, after whichever tab group ran.
                    composeScope.endGroup(true);
                    break;
                }
            case 1:
                List list = (List) obj;
                ComposeScope composeScope2 = (ComposeScope) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                list.getClass();
                // Same as kind 0, except that when bit 8 is set the list is compared by instance
                // with changedInstance rather than with changed.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= ((intValue2 & 8) == 0 ? composeScope2.changed(list) : composeScope2.changedInstance(list)) ? 4 : 2;
                }
                if (!composeScope2.shouldRun(intValue2 & 1, (intValue2 & 19) != 18)) {
                    composeScope2.skipGroup();
                    break;
                } else {
                    // An empty list shows a centred column with an icon, a translated title and
                    // text, and a button; a non-empty list shows a full-size pager with an icon
                    // button laid over it.
                    if (list.isEmpty()) {
                        composeScope2.startGroup(-467994953);
                        NodeConstructors constructors2 = NodeConstructors.companion;
                        final ColumnPolicy columnPolicy = ColumnPolicies.create(VerticalArrangements.top, JobKey.centerAlignment, composeScope2, 54);
                        int compositeKey2 = Long.hashCode(composeScope2.compoundKey);
                        LocalMap locals2 = composeScope2.currentLocals();
                        final Modifier modifier2 = ModifierMaterializer.materialize(composeScope2, ModifierFactory.paddingAll(SizeModifiers.fillMax, 32.0f));
                        constructors2.getClass();
                        composeScope2.startNode();
                        if (composeScope2.inserting) {
                            composeScope2.createNode(nodeFactory);
                        } else {
                            composeScope2.reuseNode();
                        }
                        LayoutRefresher.set(JobKey.policySetter, composeScope2, columnPolicy);
                        LayoutRefresher.set(JobKey.localsSetter, composeScope2, locals2);
                        LayoutRefresher.set(JobKey.keySetter, composeScope2, Integer.valueOf(compositeKey2));
                        LayoutRefresher.applyKey(composeScope2);
                        LayoutRefresher.set(JobKey.modifierSetter, composeScope2, modifier2);
                        IconView.icon(ComposeHelpers.getSmartDisplayIcon(), null, SizeModifiers.size(BaseModifier.instance, 56.0f), ComposeColor.primary, composeScope2, 3504, 0);
                        String title = WhyComposables.translate("reels.emptyTitle", new StringArg[0]);
                        long color = ComposeColor.primary;
                        EventLogger.text(title, ModifierFactory.padding(BaseModifier.instance, 0.0f, 12.0f, 0.0f, 0.0f, 13), color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composeScope2.consume(TypographyKey.local)).titleStyle, composeScope2, 432, 0, 131064);
                        EventLogger.text(WhyComposables.translate("reels.emptyText", new StringArg[0]), ModifierFactory.padding(BaseModifier.instance, 0.0f, 6.0f, 0.0f, 0.0f, 13), ComposeColor.withAlpha(0.7f, color), 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composeScope2, 432, 0, 262136);
                        // The button callback is remembered and rebuilt only on first composition
                        // or when the controller instance changes.
                        boolean navChanged = composeScope2.changedInstance(navigationController);
                        Object retryAction = composeScope2.rememberedValue();
                        if (navChanged || retryAction == emptySlot) {
                            retryAction = new NavigationCallback(navigationController, (byte) 19);
                            composeScope2.updateRememberedValue(retryAction);
                        }
                        Widgets.button((ActionCallback) retryAction, ModifierFactory.padding(BaseModifier.instance, 0.0f, 16.0f, 0.0f, 0.0f, 13), false, null, null, null, null, null, ListUtils.buttonContent, composeScope2, 805306416, 508);
                        // endGroup(true) closes the column node and endGroup(false) closes the
                        // -467994953 group around it.
                        composeScope2.endGroup(true);
                        composeScope2.endGroup(false);
                    } else {
                        composeScope2.startGroup(-467281240);
                        int changedBits = intValue2 & 14;
                        // The list counts as changed when the flag bits give exactly 4, or when
                        // bit 8 is set and changedInstance reports a new instance; e.g. bits 1–3
                        // equal to 2 with bit 8 clear give 0, so the remembered size provider is
                        // kept.
                        int listChanged = changedBits != 4 && ((intValue2 & 8) == 0 || !composeScope2.changedInstance(list)) ? 0 : 1;
                        Object sizeProvider = composeScope2.rememberedValue();
                        if (listChanged != 0 || sizeProvider == emptySlot) {
                            sizeProvider = new ListSizeLambda(list, (byte) 2);
                            composeScope2.updateRememberedValue(sizeProvider);
                        }
                        ActionCallback actionCallback = (ActionCallback) sizeProvider;
                        SnapConfig snapConfig = SnapConfigs.standard;
                        // The pager-state factory is rebuilt when the size provider changes; the
                        // constants 0 and 0.0f also go through the change checks.
                        boolean stateChanged = composeScope2.changedInt(0) | composeScope2.changedFloat(0.0f) | composeScope2.changed(actionCallback);
                        Object stateFactory = composeScope2.rememberedValue();
                        if (stateChanged || stateFactory == emptySlot) {
                            stateFactory = new PagerStateFactory(actionCallback, (byte) 2);
                            composeScope2.updateRememberedValue(stateFactory);
                        }
                        final PagerState pagerState = (PagerState) PostParser.rememberSaveable(new Object[0], PagerState.saver, (ActionCallback) stateFactory, composeScope2, 0);
                        // The page-count provider is written into the pager state on every run, so
                        // a state kept from an earlier composition uses the current provider
                        // rather than the one it was made with.
                        pagerState.pageCountState.setValue(actionCallback);
                        final FillModifier fillModifier = SizeModifiers.fillMax;
                        // Same change test as for the size provider, repeated for the key
                        // provider's slot.
                        int listChanged2 = changedBits != 4 && ((intValue2 & 8) == 0 || !composeScope2.changedInstance(list)) ? 0 : 1;
                        Object keyProvider = composeScope2.rememberedValue();
                        if (listChanged2 != 0 || keyProvider == emptySlot) {
                            keyProvider = new ListKeyLambda(list, (byte) 1);
                            composeScope2.updateRememberedValue(keyProvider);
                        }
                        // Each page is drawn by a PagerPageLambda holding the list, pager state,
                        // controller and tab state.
                        JsonUtils.pager(pagerState, fillModifier, null, null, 1, null, null, false, (ValueCallback) keyProvider, null, null, null, LambdaHolders.composable(537385218, new PagerPageLambda(list, pagerState, navigationController, mutableState), composeScope2), composeScope2, 24624);
                        boolean navChanged2 = composeScope2.changedInstance(navigationController);
                        Object closeAction = composeScope2.rememberedValue();
                        if (navChanged2 || closeAction == emptySlot) {
                            closeAction = new NavigationCallback(navigationController, (byte) 20);
                            composeScope2.updateRememberedValue(closeAction);
                        }
                        ActionCallback actionCallback2 = (ActionCallback) closeAction;
                        AlignmentValue alignment = JobKey.endAlignment;
                        // The icon button sits at the end alignment of the box scope, padded by 8,
                        // on a circular background of the dark colour at 45% opacity.
                        NumberUtils.iconButton(actionCallback2, Widgets.background(ModifierFactory.paddingAll(Widgets.clipped(BoxScopes.instance.align(BaseModifier.instance, alignment)), 8.0f), ComposeColor.withAlpha(0.45f, ComposeColor.dark), ShapeDefaults.circle), false, null, null, ListUtils.overlayContent, composeScope2, 1572864, 60);
                        composeScope2.endGroup(false);
                    }
                    break;
                }
            case 2:
                PageScope pageScope = (PageScope) obj;
                ComposeScope composeScope3 = (ComposeScope) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                pageScope.getClass();
                // No change bits are worked out for the page scope here; the group is skipped only
                // when flags & 17 equals 16 and shouldRun returns false.
                if (!composeScope3.shouldRun(intValue3 & 1, (intValue3 & 17) != 16)) {
                    composeScope3.skipGroup();
                    break;
                } else {
                    Object appState = composeScope3.consume(AppStateKey.local);
                    // The surface takes its colour from the app state read through AppStateKey and
                    // a rounded shape of 16; its content is a SheetContentLambda over the
                    // controller and state.
                    Surfaces.surface(null, ShapeDefaults.rounded(16.0f), ((AppStateData) appState).surfaceColor, 0L, 0.0f, LambdaHolders.composable(754479608, new SheetContentLambda(navigationController, mutableState, (byte) 1), composeScope3), composeScope3, 12582912, 121);
                    break;
                }
            case 3:
                JSONObject json = (JSONObject) obj;
                ComposeScope composeScope4 = (ComposeScope) obj2;
                ((Integer) obj3).getClass();
                // The flags argument is only null-checked: this body has no skip test and parses
                // the JSON on every call.
                json.getClass();
                // optJSONArray gives null when the key is missing or not an array, so an absent
                // "mine" list becomes the empty list.
                JSONArray mineArray = json.optJSONArray("mine");
                Object pages = EmptyList.instance;
                Object mine;
                if (mineArray == null) {
                    mine = pages;
                } else {
                    JSONArray mineItems = mineArray;
                    MessageBuffer messageBuffer = new MessageBuffer(mineItems.length());
                    int length = mineItems.length();
                    for (int i4 = 0; i4 < length; i4++) {
                        // Entries that are not JSON objects give null from optJSONObject and are
                        // skipped, so the result can be shorter than the array; e.g. [{…}, 5, {…}]
                        // yields two pages.
                        JSONObject item = mineItems.optJSONObject(i4);
                        if (item != null) {
                            messageBuffer.add(FilesUtils.parsePage(item));
                        }
                    }
                    mine = ListUtils.readOnly(messageBuffer);
                }
                // pages starts as the shared empty list and is replaced only when the key holds an
                // array.
                JSONArray pagesArray = json.optJSONArray("pages");
                if (pagesArray != null) {
                    JSONArray pagesItems = pagesArray;
                    MessageBuffer messageBuffer2 = new MessageBuffer(pagesItems.length());
                    int length2 = pagesItems.length();
                    for (int i5 = 0; i5 < length2; i5++) {
                        JSONObject item2 = pagesItems.optJSONObject(i5);
                        if (item2 != null) {
                            messageBuffer2.add(FilesUtils.parsePage(item2));
                        }
                    }
                    pages = ListUtils.readOnly(messageBuffer2);
                }
                FixedPadding listPadding = new FixedPadding(12.0f, 12.0f, 12.0f, 12.0f);
                SpacingArrangement spacing = new SpacingArrangement(8.0f, true, new CoroutineUtils((byte) 8));
                // All three checks run because | does not short-circuit; the list lambda is
                // rebuilt when either parsed list or the controller is a new instance.
                boolean pagesChanged = composeScope4.changedInstance(mine) | composeScope4.changedInstance(navigationController) | composeScope4.changedInstance(pages);
                Object pageList = composeScope4.rememberedValue();
                if (pagesChanged || pageList == emptySlot) {
                    PageListLambda pageListLambda = new PageListLambda(mine, pages, navigationController, mutableState, (byte) 8);
                    composeScope4.updateRememberedValue(pageListLambda);
                    pageList = pageListLambda;
                }
                // Lays out the pages in a column with padding 12 on each side and spacing 8
                // between items.
                LazyLists.column(null, null, listPadding, spacing, null, null, false, null, (ValueCallback) pageList, composeScope4, 24960, 491);
                break;
            default:
                PaddingSource paddingSource2 = (PaddingSource) obj;
                ComposeScope composeScope5 = (ComposeScope) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                paddingSource2.getClass();
                // Same change-bit handling as kind 0 for the padding argument.
                if ((intValue4 & 6) == 0) {
                    intValue4 |= composeScope5.changed(paddingSource2) ? 4 : 2;
                }
                if (!composeScope5.shouldRun(intValue4 & 1, (intValue4 & 19) != 18)) {
                    composeScope5.skipGroup();
                    break;
                } else {
                    NodeConstructors constructors3 = NodeConstructors.companion;
                    final LayoutPolicy policy3 = BoxPolicies.forAlignment(JobKey.startAlignment, false);
                    int compositeKey3 = Long.hashCode(composeScope5.compoundKey);
                    LocalMap locals3 = composeScope5.currentLocals();
                    // Here the whole padding source is applied to the box, where kind 0 splits it
                    // between box and bodies.
                    final Modifier modifier3 = ModifierMaterializer.materialize(composeScope5, ModifierFactory.padded(BaseModifier.instance, paddingSource2));
                    constructors3.getClass();
                    composeScope5.startNode();
                    if (composeScope5.inserting) {
                        composeScope5.createNode(nodeFactory);
                    } else {
                        composeScope5.reuseNode();
                    }
                    LayoutRefresher.set(JobKey.policySetter, composeScope5, policy3);
                    LayoutRefresher.set(JobKey.localsSetter, composeScope5, locals3);
                    LayoutRefresher.set(JobKey.keySetter, composeScope5, Integer.valueOf(compositeKey3));
                    LayoutRefresher.applyKey(composeScope5);
                    LayoutRefresher.set(JobKey.modifierSetter, composeScope5, modifier3);
                    List list3 = (List) mutableState.getValue();
                    // With no list in the state the body falls back to a remote list from
                    // /api/v1/explore; any non-null list, even an empty one, is shown directly in
                    // a column with padding 8.
                    if (list3 == null) {
                        composeScope5.startGroup(1955522831);
                        RemoteList.content("/api/v1/explore", navigationController, WhyComposables.translate("explore.noResults", new StringArg[0]), null, Widgets.emptyContent, composeScope5, 24582, 8);
                        composeScope5.endGroup(false);
                    } else {
                        composeScope5.startGroup(1587108844);
                        final FixedPadding gridPadding = new FixedPadding(8.0f, 8.0f, 8.0f, 8.0f);
                        // The item lambda is rebuilt only when the list or the controller instance
                        // changes.
                        boolean resultsChanged = composeScope5.changedInstance(list3) | composeScope5.changedInstance(navigationController);
                        Object resultList = composeScope5.rememberedValue();
                        if (resultsChanged || resultList == emptySlot) {
                            resultList = new ExploreListLambda(list3, navigationController, (byte) 1);
                            composeScope5.updateRememberedValue(resultList);
                        }
                        LazyLists.column(null, null, gridPadding, null, null, null, false, null, (ValueCallback) resultList, composeScope5, 384, 507);
                        composeScope5.endGroup(false);
                    }
                    // Closes the box node opened by startNode.
                    composeScope5.endGroup(true);
                    break;
                }
        }
        // Every branch, skipped ones included, returns Unit.
        return unit;
    }
}
