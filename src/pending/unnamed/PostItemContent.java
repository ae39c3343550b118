/*
 * Renders either a scrolling feed list or a single post card from one ComposableLambda object, and
 * the kind byte set by each constructor picks the path. Both constructors fill the same nine
 * Object fields with different types, so renderPost casts them back to whichever constructor ran;
 * go by the constructors, not the field names. Mode 0 forwards everything to FeedUi.FeedList. Mode
 * 1 emits a nested tree of columns, rows and boxes: a header with avatar, name, time and overflow
 * menu, body text, attachments, an optional shared-post card, a counts row, a divider and like,
 * comment and share buttons. Click handlers live in the composer's remembered slots and are
 * rebuilt only when their inputs change.
 */
package unnamed;

import android.content.Context;

import java.util.Locale;

public final class PostItemContent implements ComposableLambda {
    /**
     * Set to 1 by the post constructor and 0 by the feed-list constructor; renderPost treats 0 as
     * the feed list and every other value as the post card.
     */
    public final byte kind;
    /**
     * The Post in mode 1, the FeedSource in mode 0; this and the other Object fields change type
     * with kind, so casting in the wrong branch would throw ClassCastException.
     */
    public final Object post;
    /**
     * In mode 1 this decides whether the body text is clickable; in mode 0 it is passed to
     * FeedList unchanged.
     */
    public final boolean showHeader;
    /**
     * NavigationController in mode 1, shared by every PostClickAction the card builds; a Modifier
     * in mode 0.
     */
    public final Object onOpen;
    /**
     * In mode 1 the Boolean MutableState that is the dropdown menu's expanded flag and that the
     * menu actions are bound to; a ListLayoutState in mode 0.
     */
    public final Object onLike;
    /**
     * Android Context in mode 1, handed to the menu content and to the share action; ContentInsets
     * in mode 0.
     */
    public final Object context;
    /**
     * A MutableState in mode 1 that the card only forwards to PostMenuContent; VerticalSpacing in
     * mode 0.
     */
    public final Object onExpand;
    /**
     * A second MutableState in mode 1, likewise only forwarded to PostMenuContent;
     * HorizontalPlacement in mode 0.
     */
    public final Object onComment;
    /**
     * CountState in mode 1, read for the live like count and passed to the like toggle;
     * OverscrollStyle in mode 0.
     */
    public final Object commentCount;
    /**
     * Boolean MutableState in mode 1 that chooses the filled or outline heart and its color;
     * ScrollFling in mode 0.
     */
    public final Object liked;
    /**
     * ActionScope in mode 1, given only to LikeToggleAction; the ComposeLambda item content in
     * mode 0.
     */
    public final Object onShare;

    /**
     * Post-card mode; the arguments map onto fields in their own order, e.g. mutableState goes
     * into onLike and mutableState4 into liked, which renderPost relies on when casting back.
     */
    public PostItemContent(Post post, boolean showHeader, NavigationController navigationController, MutableState mutableState, Context context, MutableState mutableState2, MutableState mutableState3, CountState countState, MutableState mutableState4, ActionScope actionScope) {
        this.kind = (byte) 1;
        this.post = post;
        this.showHeader = showHeader;
        this.onOpen = navigationController;
        this.onLike = mutableState;
        this.context = context;
        this.onExpand = mutableState2;
        this.onComment = mutableState3;
        this.commentCount = countState;
        this.liked = mutableState4;
        this.onShare = actionScope;
    }

    /**
     * Feed-list mode; each argument is stored in the field from which renderPost later casts it
     * back, so the two must stay in step if either changes.
     */
    public PostItemContent(FeedSource feedSource, Modifier modifier, ListLayoutState listLayoutState, ContentInsets contentInsets, VerticalSpacing verticalSpacing, HorizontalPlacement horizontalPlacement, OverscrollStyle overscrollStyle, boolean showHeader, ScrollFling scrollFling, ComposeLambda composeLambda, int flags) {
        this.kind = (byte) 0;
        this.post = feedSource;
        this.onOpen = modifier;
        this.onLike = listLayoutState;
        this.context = contentInsets;
        this.onExpand = verticalSpacing;
        this.onComment = horizontalPlacement;
        this.commentCount = overscrollStyle;
        this.showHeader = showHeader;
        this.liked = scrollFling;
        this.onShare = composeLambda;
    }

    /**
     * Called with the Composer and the changed bitmask as boxed Objects; both branches return
     * Unit.INSTANCE, after forwarding to FeedList, emitting the card, or skipping it.
     */
    @Override
    public final Object renderPost(Object composerObject, Object changedObject) {
        Unit unit = Unit.INSTANCE;
        // Every field is copied into a local once so both branches can cast from the same locals.
        Object onShareValue = this.onShare;
        Object likedValue = this.liked;
        Object commentCountValue = this.commentCount;
        Object onCommentValue = this.onComment;
        Object onExpandValue = this.onExpand;
        Object contextValue = this.context;
        Object onLikeValue = this.onLike;
        Object onOpenValue = this.onOpen;
        Object postValue = this.post;
        switch (this.kind) {
            case 0: {
                // These casts restore the feed-list constructor's argument types in the order they
                // were stored.
                FeedSource feedSource = (FeedSource) postValue;
                Modifier modifier = (Modifier) onOpenValue;
                ListLayoutState listLayoutState = (ListLayoutState) onLikeValue;
                ContentInsets contentInsets = (ContentInsets) contextValue;
                VerticalSpacing verticalSpacing = (VerticalSpacing) onExpandValue;
                HorizontalPlacement horizontalPlacement = (HorizontalPlacement) onCommentValue;
                OverscrollStyle overscrollStyle = (OverscrollStyle) commentCountValue;
                ScrollFling scrollFling = (ScrollFling) likedValue;
                ComposeLambda composeLambda = (ComposeLambda) onShareValue;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // FeedList gets a fixed mask produced from this constant by updateChangedFlags,
                // not the mask the caller passed in.
                int changedFlags = RecomposeFlags.updateChangedFlags(1769473);
                FeedUi.FeedList(feedSource, modifier, listLayoutState, contentInsets, verticalSpacing, horizontalPlacement, overscrollStyle, this.showHeader, scrollFling, composeLambda, composer, changedFlags);
                return unit;
            }
            default: {
                // These casts restore the post constructor's types; note that onLike holds the
                // menu state and liked holds the like state.
                Post post = (Post) postValue;
                NavigationController navigationController = (NavigationController) onOpenValue;
                MutableState mutableState = (MutableState) onLikeValue;
                Context context = (Context) contextValue;
                MutableState mutableState2 = (MutableState) onExpandValue;
                MutableState mutableState3 = (MutableState) onCommentValue;
                CountState countState = (CountState) commentCountValue;
                MutableState mutableState4 = (MutableState) likedValue;
                ActionScope actionScope = (ActionScope) onShareValue;
                Composer composer2 = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                // Example: changed = 2 gives shouldExecute(0, false) and changed = 3 gives
                // shouldExecute(1, true); when the call returns false the whole card is bypassed
                // through skipToGroupEnd.
                if (composer2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    EmptyModifier base = EmptyModifier.INSTANCE;
                    // Outer column around the card. Each nested layout below opens with
                    // startReusableNode and must close with end(true), while each
                    // startReplaceGroup closes with end(false); an unmatched call shifts every
                    // later group.
                    Modifier outerPadding = Paddings.paddingEdges(base, 0.0f, 12.0f, 0.0f, 4.0f, 5);
                    VerticalArrangement topArrangement = CommonDefaults.topArrangement;
                    HorizontalAlignment alignStart = UiConstants.alignStart;
                    ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(topArrangement, alignStart, composer2, 0);
                    // The key hash, local map and materialized modifier are gathered before the
                    // node group opens, then written onto the node as measure policy, local map,
                    // key hash and modifier, an order every nested layout here repeats.
                    int hashCode = Long.hashCode(composer2.compoundKeyHash);
                    LocalMap localMap = composer2.currentLocalMap();
                    Modifier materialized = PostComposables.materialize(composer2, outerPadding);
                    UiNode.Companion.getClass();
                    composer2.startReusableNode();
                    boolean z = composer2.inserting;
                    NodeFactory nodeFactory = NodeFactories.layoutNode;
                    // inserting is true on the first composition at this position, so a new layout
                    // node is built from the factory; on later passes the existing node is reused
                    // and the setters update it.
                    if (z) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    NodeSetter setMeasurePolicy = UiConstants.setMeasurePolicy;
                    LayoutRefresher.set(setMeasurePolicy, composer2, columnPolicy);
                    NodeSetter setLocalMap = UiConstants.setLocalMap;
                    LayoutRefresher.set(setLocalMap, composer2, localMap);
                    Integer valueOf = Integer.valueOf(hashCode);
                    NodeSetter setKeyHash = UiConstants.setKeyHash;
                    LayoutRefresher.set(setKeyHash, composer2, valueOf);
                    // Only this outer node calls refresh between the key hash and the modifier;
                    // the nested nodes write their key hash through ComposeHelpers.setKeyHash
                    // instead.
                    LayoutRefresher.refresh(composer2);
                    NodeSetter setModifier = UiConstants.setModifier;
                    LayoutRefresher.set(setModifier, composer2, materialized);
                    // Header row: the avatar box, the name and time column, and the menu box, all
                    // centred vertically.
                    Modifier headerPadding = Paddings.paddingSymmetric(base, 14.0f, 0.0f, 2);
                    VerticalAlignment centerVertically = UiConstants.centerVertically;
                    HorizontalArrangement startArrangement = CommonDefaults.startArrangement;
                    RowPolicy rowPolicy = RowLayout.rowPolicy(startArrangement, centerVertically, composer2, 48);
                    int hashCode2 = Long.hashCode(composer2.compoundKeyHash);
                    LocalMap localMap2 = composer2.currentLocalMap();
                    Modifier materialized2 = PostComposables.materialize(composer2, headerPadding);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    LayoutRefresher.set(setMeasurePolicy, composer2, rowPolicy);
                    LayoutRefresher.set(setLocalMap, composer2, localMap2);
                    ComposeHelpers.setKeyHash(hashCode2, composer2, setKeyHash, composer2);
                    LayoutRefresher.set(setModifier, composer2, materialized2);
                    // Uses | rather than || so that each changedInstance call runs on every pass;
                    // the action is rebuilt when the controller or post instance changes, or when
                    // the slot still holds the EMPTY sentinel.
                    boolean h = composer2.changedInstance(navigationController) | composer2.changedInstance(post);
                    Object avatarClick = composer2.rememberedValue();
                    EmptySentinel empty = ComposerDefaults.EMPTY;
                    if (h || avatarClick == empty) {
                        // The byte picks what the PostClickAction does: this method passes 3 for
                        // the avatar, 4 for the name, 0 for the body, 1 for the shared card and 2
                        // for the comment button.
                        avatarClick = new PostClickAction(navigationController, post, (byte) 3);
                        composer2.updateRememberedValue(avatarClick);
                    }
                    Modifier avatarModifier = Clickables.clickable(base, false, null, (ActionCallback) avatarClick, 15);
                    BoxAlignment topStart = UiConstants.topStart;
                    BoxPolicy boxPolicy = BoxLayout.boxPolicy(topStart, false);
                    int hashCode3 = Long.hashCode(composer2.compoundKeyHash);
                    LocalMap localMap3 = composer2.currentLocalMap();
                    Modifier materialized3 = PostComposables.materialize(composer2, avatarModifier);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    LayoutRefresher.set(setMeasurePolicy, composer2, boxPolicy);
                    LayoutRefresher.set(setLocalMap, composer2, localMap3);
                    ComposeHelpers.setKeyHash(hashCode3, composer2, setKeyHash, composer2);
                    LayoutRefresher.set(setModifier, composer2, materialized3);
                    // These post fields are read once and reused further down for the body, the
                    // audience icon and the comment count.
                    Author author = post.author;
                    String text = post.text;
                    String audience = post.audience;
                    int comments = post.commentCount;
                    PageInfo page = post.page;
                    // With a page the badge shows the page name and gets true as its fourth
                    // argument; without one it shows the author's name and gets false.
                    CommonUi.DrawLabeledBadge(author.avatarUrl, page != null ? page.name : author.name, 42.0f, page != null, composer2, 384, 0);
                    // Closes the avatar box before the name and time column opens beside it.
                    composer2.end(true);
                    // Name and time column, weighted inside the header row through weightOne.
                    Modifier infoPadding = Paddings.paddingEdges(RowScopeHelpers.weightOne(), 10.0f, 0.0f, 0.0f, 0.0f, 14);
                    ColumnPolicy columnPolicy2 = ColumnLayout.columnPolicy(topArrangement, alignStart, composer2, 0);
                    int hashCode4 = Long.hashCode(composer2.compoundKeyHash);
                    LocalMap localMap4 = composer2.currentLocalMap();
                    Modifier materialized4 = PostComposables.materialize(composer2, infoPadding);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    LayoutRefresher.set(setMeasurePolicy, composer2, columnPolicy2);
                    LayoutRefresher.set(setLocalMap, composer2, localMap4);
                    ComposeHelpers.setKeyHash(hashCode4, composer2, setKeyHash, composer2);
                    LayoutRefresher.set(setModifier, composer2, materialized4);
                    RowPolicy rowPolicy2 = RowLayout.rowPolicy(startArrangement, centerVertically, composer2, 48);
                    int hashCode5 = Long.hashCode(composer2.compoundKeyHash);
                    LocalMap localMap5 = composer2.currentLocalMap();
                    Modifier materialized5 = PostComposables.materialize(composer2, base);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    LayoutRefresher.set(setMeasurePolicy, composer2, rowPolicy2);
                    LayoutRefresher.set(setLocalMap, composer2, localMap5);
                    ComposeHelpers.setKeyHash(hashCode5, composer2, setKeyHash, composer2);
                    LayoutRefresher.set(setModifier, composer2, materialized5);
                    // Repeats the badge's choice of name, so the label and the badge agree on page
                    // versus author.
                    String displayName = page != null ? page.name : post.author.name;
                    FontWeight semiBold = FontWeight.semiBold;
                    WeightModifier weightModifier = new WeightModifier(1.0f, false);
                    // Rebuilt on the same controller and post keys as the avatar click, but with
                    // its own byte 4.
                    boolean h2 = composer2.changedInstance(navigationController) | composer2.changedInstance(post);
                    Object nameClick = composer2.rememberedValue();
                    if (h2 || nameClick == empty) {
                        nameClick = new PostClickAction(navigationController, post, (byte) 4);
                        composer2.updateRememberedValue(nameClick);
                    }
                    Texts.Text(displayName, Clickables.clickable(weightModifier, false, null, (ActionCallback) nameClick, 15), 0L, 0L, null, semiBold, null, 0L, null, 0L, 2, false, 1, 0, null, composer2, 1572864, 24960, 241596);
                    // The verified icon appears only for a page marked verified. Each branch opens
                    // a replace group with its own key so the composer can tell which one ran last
                    // time, and the shared end(false) closes whichever opened.
                    if (page != null && page.verified) {
                        composer2.startReplaceGroup(1798272934);
                        IconViews.Icon(VerifiedIcons.verifiedBadge(), null, SizeModifiers.size(Paddings.paddingEdges(base, 4.0f, 0.0f, 0.0f, 0.0f, 14), 16.0f), ((AppColors) composer2.consume(ThemeLocals.colors)).verifiedTint, composer2, 432, 0);
                    } else {
                        composer2.startReplaceGroup(-88006260);
                    }
                    composer2.end(false);
                    // Closes the name row; the next row holds the time, a separator and the
                    // audience icon.
                    composer2.end(true);
                    RowPolicy rowPolicy3 = RowLayout.rowPolicy(startArrangement, centerVertically, composer2, 48);
                    int hashCode6 = Long.hashCode(composer2.compoundKeyHash);
                    LocalMap localMap6 = composer2.currentLocalMap();
                    Modifier materialized6 = PostComposables.materialize(composer2, base);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    LayoutRefresher.set(setMeasurePolicy, composer2, rowPolicy3);
                    LayoutRefresher.set(setLocalMap, composer2, localMap6);
                    ComposeHelpers.setKeyHash(hashCode6, composer2, setKeyHash, composer2);
                    LayoutRefresher.set(setModifier, composer2, materialized6);
                    String time = CommonUi.formatTime(post.createdAt);
                    LocalKey typographyKey = TypographyLocals.typography;
                    TextStyle textStyle = ((TypeScale) composer2.consume(typographyKey)).small;
                    LocalKey colorsKey = ThemeLocals.colors;
                    Texts.Text(time, null, ((AppColors) composer2.consume(colorsKey)).secondaryText, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer2, 0, 0, 131066);
                    Texts.Text(" \u00b7 ", null, ((AppColors) composer2.consume(colorsKey)).secondaryText, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 262138);
                    // The icon's description resolves the key made by prefixing "aud." to the
                    // audience, e.g. audience "friends" looks up "aud.friends".
                    IconViews.Icon(PostComposables.audienceIcon(audience), CommonUi.ResolveString("aud.".concat(audience), new StringArg[0]), SizeModifiers.size(base, 14.0f), ((AppColors) composer2.consume(colorsKey)).secondaryText, composer2, 384, 0);
                    // The first end closes the time row and the second closes the name and time
                    // column.
                    composer2.end(true);
                    composer2.end(true);
                    BoxPolicy boxPolicy2 = BoxLayout.boxPolicy(topStart, false);
                    int hashCode7 = Long.hashCode(composer2.compoundKeyHash);
                    LocalMap localMap7 = composer2.currentLocalMap();
                    Modifier materialized7 = PostComposables.materialize(composer2, base);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    LayoutRefresher.set(setMeasurePolicy, composer2, boxPolicy2);
                    LayoutRefresher.set(setLocalMap, composer2, localMap7);
                    ComposeHelpers.setKeyHash(hashCode7, composer2, setKeyHash, composer2);
                    LayoutRefresher.set(setModifier, composer2, materialized7);
                    // The menu actions are remembered with no keys, so the MenuStateAction objects
                    // made on first composition, bound to the original mutableState, stay in use
                    // on later passes.
                    Object openMenu = composer2.rememberedValue();
                    if (openMenu == empty) {
                        openMenu = new MenuStateAction(mutableState, (byte) 12);
                        composer2.updateRememberedValue(openMenu);
                    }
                    Buttons.IconButton((ActionCallback) openMenu, null, false, null, null, LambdaFactory.moreIconContent, composer2, 1572870, 62);
                    // The dropdown is expanded exactly while mutableState holds true.
                    boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
                    Object dismissMenu = composer2.rememberedValue();
                    if (dismissMenu == empty) {
                        dismissMenu = new MenuStateAction(mutableState, (byte) 13);
                        composer2.updateRememberedValue(dismissMenu);
                    }
                    // Menu content is wrapped by rememberLambda under a fixed key and receives the
                    // context, the post and three states, including the same mutableState used for
                    // expansion.
                    Menus.DropdownMenu(booleanValue, (ActionCallback) dismissMenu, null, null, null, null, 0L, 0.0f, LambdaFactory.rememberLambda(1759682142, new PostMenuContent(context, post, mutableState, mutableState2, mutableState3), composer2), composer2, 48);
                    // Closes the menu box and then the header row, returning to the outer column.
                    composer2.end(true);
                    composer2.end(true);
                    // Non-blank text gets PostBody; blank text, as StringChecks.isBlank judges it,
                    // gets a spacer padded by 4 instead.
                    if (!StringChecks.isBlank(text)) {
                        composer2.startReplaceGroup(-1411631626);
                        Modifier textPadding = Paddings.paddingHV(base, 14.0f, 8.0f);
                        Modifier textClick;
                        // The body is clickable only when showHeader is true; otherwise the plain
                        // base modifier is chained after the padding.
                        if (this.showHeader) {
                            composer2.startReplaceGroup(-1411627643);
                            boolean h5 = composer2.changedInstance(navigationController) | composer2.changedInstance(post);
                            Object bodyClick = composer2.rememberedValue();
                            if (h5 || bodyClick == empty) {
                                bodyClick = new PostClickAction(navigationController, post, (byte) 0);
                                composer2.updateRememberedValue(bodyClick);
                            }
                            textClick = Clickables.clickable(base, false, null, (ActionCallback) bodyClick, 15);
                            composer2.end(false);
                        } else {
                            // This branch emits nothing but still opens and closes its own replace
                            // group, so both paths leave the group structure the composer compares
                            // between passes.
                            composer2.startReplaceGroup(-1411626048);
                            composer2.end(false);
                            textClick = base;
                        }
                        PostComposables.PostBody(text, textPadding.then(textClick), composer2, 0);
                        composer2.end(false);
                    } else {
                        composer2.startReplaceGroup(-1411625130);
                        Spacers.Spacer(composer2, Paddings.paddingAll(base, 4.0f));
                        composer2.end(false);
                    }
                    // Attachments are emitted for every rendered post, whether or not it has body
                    // text.
                    PostComposables.PostAttachments(post, composer2, 8);
                    // The section depends on sharedPostId, not on the loaded sharedPost: an id
                    // whose post is not loaded shows the unavailable message instead of the card.
                    if (post.sharedPostId != null) {
                        composer2.startReplaceGroup(-810574752);
                        Modifier sharedPadding = Paddings.paddingHV(base, 14.0f, 6.0f);
                        BoxPolicy boxPolicy3 = BoxLayout.boxPolicy(topStart, false);
                        int hashCode8 = Long.hashCode(composer2.compoundKeyHash);
                        LocalMap localMap8 = composer2.currentLocalMap();
                        Modifier materialized8 = PostComposables.materialize(composer2, sharedPadding);
                        composer2.startReusableNode();
                        if (composer2.inserting) {
                            composer2.createNode(nodeFactory);
                        } else {
                            composer2.useNode();
                        }
                        LayoutRefresher.set(setMeasurePolicy, composer2, boxPolicy3);
                        LayoutRefresher.set(setLocalMap, composer2, localMap8);
                        ComposeHelpers.setKeyHash(hashCode8, composer2, setKeyHash, composer2);
                        LayoutRefresher.set(setModifier, composer2, materialized8);
                        Post sharedPost = post.sharedPost;
                        if (sharedPost == null) {
                            composer2.startReplaceGroup(-2130929555);
                            String unavailable = CommonUi.ResolveString("post.sharedUnavailable", new StringArg[0]);
                            long j = ((AppColors) composer2.consume(colorsKey)).secondaryText;
                            Texts.Text(unavailable, Paddings.paddingAll(base, 12.0f), j, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 48, 0, 262136);
                            composer2.end(false);
                        } else {
                            String sharedText = sharedPost.text;
                            Author sharedAuthor = sharedPost.author;
                            String sharedName = sharedAuthor.name;
                            composer2.startReplaceGroup(69812443);
                            // Card modifier chain: clip to a rounded shape of 12, then a border of
                            // 1 in the divider color with the same shape, then clickable, then
                            // padding.
                            Modifier card = Decorations.border(Clipping.clip(base, Shapes.rounded(12.0f)), 1.0f, ((AppColors) composer2.consume(colorsKey)).divider, Shapes.rounded(12.0f));
                            // Keyed on sharedPost rather than post, so tapping the card targets
                            // the shared post.
                            boolean h6 = composer2.changedInstance(navigationController) | composer2.changedInstance(sharedPost);
                            Object sharedClick = composer2.rememberedValue();
                            if (h6 || sharedClick == empty) {
                                sharedClick = new PostClickAction(navigationController, sharedPost, (byte) 1);
                                composer2.updateRememberedValue(sharedClick);
                            }
                            Modifier cardModifier = Paddings.paddingSymmetric(Clickables.clickable(card, false, null, (ActionCallback) sharedClick, 15), 0.0f, 10.0f, 1);
                            ColumnPolicy columnPolicy3 = ColumnLayout.columnPolicy(topArrangement, alignStart, composer2, 0);
                            int hashCode9 = Long.hashCode(composer2.compoundKeyHash);
                            LocalMap localMap9 = composer2.currentLocalMap();
                            Modifier materialized9 = PostComposables.materialize(composer2, cardModifier);
                            composer2.startReusableNode();
                            if (composer2.inserting) {
                                composer2.createNode(nodeFactory);
                            } else {
                                composer2.useNode();
                            }
                            LayoutRefresher.set(setMeasurePolicy, composer2, columnPolicy3);
                            LayoutRefresher.set(setLocalMap, composer2, localMap9);
                            ComposeHelpers.setKeyHash(hashCode9, composer2, setKeyHash, composer2);
                            LayoutRefresher.set(setModifier, composer2, materialized9);
                            Modifier sharedHeaderPadding = Paddings.paddingSymmetric(base, 12.0f, 0.0f, 2);
                            RowPolicy rowPolicy4 = RowLayout.rowPolicy(startArrangement, centerVertically, composer2, 48);
                            int hashCode10 = Long.hashCode(composer2.compoundKeyHash);
                            LocalMap localMap10 = composer2.currentLocalMap();
                            Modifier materialized10 = PostComposables.materialize(composer2, sharedHeaderPadding);
                            composer2.startReusableNode();
                            if (composer2.inserting) {
                                composer2.createNode(nodeFactory);
                            } else {
                                composer2.useNode();
                            }
                            LayoutRefresher.set(setMeasurePolicy, composer2, rowPolicy4);
                            LayoutRefresher.set(setLocalMap, composer2, localMap10);
                            ComposeHelpers.setKeyHash(hashCode10, composer2, setKeyHash, composer2);
                            LayoutRefresher.set(setModifier, composer2, materialized10);
                            // The shared badge gets 28 and always false as its fourth argument,
                            // even when the shared post has a page.
                            CommonUi.DrawLabeledBadge(sharedAuthor.avatarUrl, sharedName, 28.0f, false, composer2, 384, 8);
                            PageInfo sharedPage = sharedPost.page;
                            // The badge uses the author's name while this label prefers the page
                            // name, e.g. a shared page post shows the author in the badge and the
                            // page name beside it.
                            String sharedDisplayName = sharedPage != null ? sharedPage.name : sharedName;
                            FontWeight medium = FontWeight.medium;
                            Texts.Text(sharedDisplayName, Paddings.paddingEdges(base, 8.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, medium, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 1572912, 0, 262076);
                            composer2.end(true);
                            // The shared post's text is shown only when it is non-blank.
                            if (!StringChecks.isBlank(sharedText)) {
                                composer2.startReplaceGroup(2050708370);
                                Texts.Text(sharedText, Paddings.paddingAll(base, 12.0f), 0L, 0L, null, null, null, 0L, null, 0L, 2, false, 6, 0, null, composer2, 48, 24960, 241660);
                            } else {
                                composer2.startReplaceGroup(2050806392);
                            }
                            composer2.end(false);
                            PostComposables.PostAttachments(sharedPost, composer2, 8);
                            // end(true) closes the card column and end(false) closes the group
                            // opened for the loaded-post branch.
                            composer2.end(true);
                            composer2.end(false);
                        }
                        // Closes the shared box and then the replace group of the whole shared
                        // section.
                        composer2.end(true);
                        composer2.end(false);
                    } else {
                        composer2.startReplaceGroup(-809488822);
                        composer2.end(false);
                    }
                    // The counts row appears when either the live like count from countState or
                    // the post's stored commentCount is positive; e.g. 0 likes and 3 comments show
                    // only the comment text.
                    if (countState.getCount() <= 0 && comments <= 0) {
                        composer2.startReplaceGroup(-808664470);
                        composer2.end(false);
                    } else {
                        composer2.startReplaceGroup(-1411583390);
                        Modifier statsPadding = Paddings.paddingHV(SizeModifiers.fillMaxWidth(base, 1.0f), 14.0f, 6.0f);
                        RowPolicy rowPolicy5 = RowLayout.rowPolicy(startArrangement, centerVertically, composer2, 48);
                        int hashCode11 = Long.hashCode(composer2.compoundKeyHash);
                        LocalMap localMap11 = composer2.currentLocalMap();
                        Modifier materialized11 = PostComposables.materialize(composer2, statsPadding);
                        composer2.startReusableNode();
                        if (composer2.inserting) {
                            composer2.createNode(nodeFactory);
                        } else {
                            composer2.useNode();
                        }
                        LayoutRefresher.set(setMeasurePolicy, composer2, rowPolicy5);
                        LayoutRefresher.set(setLocalMap, composer2, localMap11);
                        ComposeHelpers.setKeyHash(hashCode11, composer2, setKeyHash, composer2);
                        LayoutRefresher.set(setModifier, composer2, materialized11);
                        // The heart badge and like count appear only when the live count is
                        // positive.
                        if (countState.getCount() > 0) {
                            composer2.startReplaceGroup(1853278387);
                            RoundedShape circle = Shapes.CIRCLE;
                            long accent = ((AppColors) composer2.consume(colorsKey)).accent;
                            Surfaces.Surface(SizeModifiers.size(base, 18.0f), circle, accent, 0L, 0.0f, LambdaFactory.heartIconContent, composer2, 12582918, 120);
                            String likes = ComposeHelpers.withSuffix(countState.getCount(), " ");
                            TextStyle likesStyle = ((TypeScale) composer2.consume(typographyKey)).small;
                            Texts.Text(likes, null, ((AppColors) composer2.consume(colorsKey)).secondaryText, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, likesStyle, composer2, 0, 0, 131066);
                            composer2.end(false);
                        } else {
                            composer2.startReplaceGroup(1853647411);
                            composer2.end(false);
                        }
                        // The weighted spacer takes the remaining width between the likes and the
                        // comment text.
                        Spacers.Spacer(composer2, RowScopeHelpers.weightOne());
                        if (comments > 0) {
                            composer2.startReplaceGroup(1853738954);
                            // Lowercased with Locale.ROOT so the result does not vary with the
                            // device locale; e.g. comments = 3 gives "3 " followed by the
                            // lowercased label.
                            String lowerCase = CommonUi.ResolveString("post.comment", new StringArg[0]).toLowerCase(Locale.ROOT);
                            lowerCase.getClass();
                            String commentsText = comments + " " + lowerCase;
                            TextStyle commentsStyle = ((TypeScale) composer2.consume(typographyKey)).small;
                            Texts.Text(commentsText, null, ((AppColors) composer2.consume(colorsKey)).secondaryText, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, commentsStyle, composer2, 0, 0, 131066);
                        } else {
                            composer2.startReplaceGroup(1853870611);
                        }
                        composer2.end(false);
                        // Closes the counts row, then the replace group that held it.
                        composer2.end(true);
                        composer2.end(false);
                    }
                    // Divider drawn with 0.5 and the divider color between the counts and the
                    // action row, shown whether or not the counts row was emitted.
                    Dividers.Divider(Paddings.paddingSymmetric(base, 14.0f, 0.0f, 2), 0.5f, ((AppColors) composer2.consume(colorsKey)).divider, composer2, 54, 0);
                    Modifier actionsPadding = Paddings.paddingSymmetric(base, 4.0f, 0.0f, 2);
                    RowPolicy rowPolicy6 = RowLayout.rowPolicy(startArrangement, centerVertically, composer2, 48);
                    int hashCode12 = Long.hashCode(composer2.compoundKeyHash);
                    LocalMap localMap12 = composer2.currentLocalMap();
                    Modifier materialized12 = PostComposables.materialize(composer2, actionsPadding);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    LayoutRefresher.set(setMeasurePolicy, composer2, rowPolicy6);
                    LayoutRefresher.set(setLocalMap, composer2, localMap12);
                    ComposeHelpers.setKeyHash(hashCode12, composer2, setKeyHash, composer2);
                    LayoutRefresher.set(setModifier, composer2, materialized12);
                    // The liked state drives the icon here and the color below; each color branch
                    // reads the colors local inside its own replace group.
                    IconImage likeIcon = ((Boolean) mutableState4.getValue()).booleanValue() ? FeedUi.heartFilled() : OutlineIcons.heartOutline();
                    String likeLabel = CommonUi.ResolveString("post.like", new StringArg[0]);
                    long likeColor;
                    if (((Boolean) mutableState4.getValue()).booleanValue()) {
                        composer2.startReplaceGroup(2052545911);
                        likeColor = ((AppColors) composer2.consume(colorsKey)).accent;
                    } else {
                        composer2.startReplaceGroup(2052546776);
                        likeColor = ((AppColors) composer2.consume(colorsKey)).secondaryText;
                    }
                    composer2.end(false);
                    // The like action is rebuilt when the liked or count state objects change
                    // (checked with changed) or when the action scope or post instance changes.
                    boolean f = composer2.changed(mutableState4) | composer2.changed(countState) | composer2.changedInstance(actionScope) | composer2.changedInstance(post);
                    Object likeClick = composer2.rememberedValue();
                    if (f || likeClick == empty) {
                        likeClick = new LikeToggleAction(actionScope, mutableState4, countState, post);
                        composer2.updateRememberedValue(likeClick);
                    }
                    // Like, comment and share buttons all go through ActionButton with the same
                    // trailing argument, in that order.
                    PostComposables.ActionButton(likeIcon, likeLabel, likeColor, (ActionCallback) likeClick, composer2, 6);
                    IconImage commentIcon = Decorations.commentIcon();
                    String commentLabel = CommonUi.ResolveString("post.comment", new StringArg[0]);
                    long commentColor = ((AppColors) composer2.consume(colorsKey)).secondaryText;
                    boolean z4 = composer2.changedInstance(navigationController) | composer2.changedInstance(post);
                    Object commentClick = composer2.rememberedValue();
                    if (z4 || commentClick == empty) {
                        commentClick = new PostClickAction(navigationController, post, (byte) 2);
                        composer2.updateRememberedValue(commentClick);
                    }
                    PostComposables.ActionButton(commentIcon, commentLabel, commentColor, (ActionCallback) commentClick, composer2, 6);
                    IconImage shareIcon = ShareIcons.share();
                    String shareLabel = CommonUi.ResolveString("post.share", new StringArg[0]);
                    long shareColor = ((AppColors) composer2.consume(colorsKey)).secondaryText;
                    // The share action depends only on the context and the post, not on the
                    // controller.
                    boolean z5 = composer2.changedInstance(context) | composer2.changedInstance(post);
                    Object shareClick = composer2.rememberedValue();
                    if (z5 || shareClick == empty) {
                        shareClick = new ShareAction(context, post, (byte) 0);
                        composer2.updateRememberedValue(shareClick);
                    }
                    PostComposables.ActionButton(shareIcon, shareLabel, shareColor, (ActionCallback) shareClick, composer2, 6);
                    // Closes the action row and then the outer card column opened at the top.
                    composer2.end(true);
                    composer2.end(true);
                } else {
                    // skipToGroupEnd moves past the card's whole group without emitting anything
                    // new.
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
