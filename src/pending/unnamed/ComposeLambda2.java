/*
 * Implements one two-argument callback whose behaviour is picked by the byte kind fixed at
 * construction, with target supplying the object each branch works on. Most branches take a
 * Composer and an int change mask, and either emit UI (text lines, avatar rows, toggle lists, icon
 * rows) or call composer.U to skip. Other branches fold modifiers, route events to listeners,
 * compare rectangles, compute grid column widths, validate a list before saving, or scan a hash
 * store and notify listeners. Branches that emit layout nodes follow one fixed order: d0, then
 * create or reuse the node, then four LayoutRefresher writes, then the children, closed by a
 * matching composer.p(true). Each group opened with composer.a0 in this class is closed by a
 * composer.p(false).
 */
package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/** A two-argument composable lambda: {@code kind} picks the body that runs. */
public final class ComposeLambda2 implements Function2 {
    /**
     * Selects the branch of invoke; any value outside 0 to 28 falls into the default branch, which
     * casts target to PanelContent.
     */
    public final byte kind;
    /**
     * Branches that read it cast it to their own type, so a target that does not match kind fails
     * with ClassCastException only when invoke runs, not at construction.
     */
    public final Object target;

    /**
     * Stores the pair as given; nothing here checks that target has the type the chosen kind
     * expects.
     */
    public ComposeLambda2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Stores only target and kind, so an instance built here behaves exactly like one from the
     * two-argument constructor with the same pair.
     */
    public ComposeLambda2(Object target, int _discriminator, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind to 21, so invoke runs the grid-column branch and casts target back to the
     * GridSpec stored here.
     */
    public ComposeLambda2(LayoutOwner layoutOwner, GridSpec gridSpec) {
        this.kind = 21;
        this.target = gridSpec;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0 -> {
                eglBaseLazy target0 = (eglBaseLazy) target;
                Composer composer = (Composer) arg0;
                int i = (Integer) arg1;
                // The low bit of the change mask and whether its two low bits differ from 2 both
                // go to composer.R; for example a mask of 2 passes (0, false) and a mask of 3
                // passes (1, true); a false result skips the body and calls composer.U instead.
                if (composer.R(i & 1, (i & 3) != 2)) {
                    // The body is a single call that hands the composer to target0.a with a first
                    // argument of 0.
                    target0.a(0, composer);
                } else {
                    composer.U();
                }
                return Unit.a;
            }
            case 1 -> {
                // The two floats arrive boxed as arg0 and arg1 and are unboxed into a new
                // SendTouchPointCoroutine built with the receiver and a null last argument.
                ScrollNode receiver = (ScrollNode) target;
                ModifierFactory.R(
                        receiver.F0(),
                        null,
                        new SendTouchPointCoroutine(receiver, ((Float) arg0).floatValue(), ((Float) arg1).floatValue(), null),
                        3);
                // The result is true whatever ModifierFactory.R does with the coroutine, so
                // callers cannot learn the outcome from it.
                return true;
            }
            case 2 -> {
                RectMatcher target0 = (RectMatcher) target;
                // Both RectF arguments are converted through JsonUtils.Q before comparison, so the
                // comparison works on Rect values, not on the floats passed in.
                Rect rect = JsonUtils.Q((RectF) arg0);
                Rect rect1 = JsonUtils.Q((RectF) arg1);
                boolean z;
                // The matcher's m field chooses the test: 25 asks rect.g with rect1, and any other
                // value asks rect1.a with rect.b(), so the argument order differs between the two
                // tests.
                switch (target0.m) {
                    case 25: {
                        z = rect.g(rect1);
                        break;
                    }
                    default:
                        z = rect1.a(rect.b());
                }
                return z;
            }
            case 3 -> {
                RegisterParams target0 = (RegisterParams) target;
                Composer composer = (Composer) arg0;
                int i = (Integer) arg1;
                if (composer.R(i & 1, (i & 3) != 2)) {
                    // Draws target0.d through EventLogger.b; apart from the text, only the
                    // composer and the last mask argument are set.
                    EventLogger.b(target0.d, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.U();
                }
                return Unit.a;
            }
            case 4 -> {
                Modifier target0 = (Modifier) target;
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                // The cast and getClass on arg1 throw ClassCastException or NullPointerException
                // if it is not a non-null Integer; its value is otherwise unused, and Delay.X(7)
                // is passed on as the change flags instead.
                int changedFlags = Delay.X(7);
                WhyComposables.drawTagline(target0, composer, changedFlags);
                return Unit.a;
            }
            case 5 -> {
                MainComposeView receiver = (MainComposeView) target;
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                // As in the other forwarding branches, the change value given to the receiver
                // comes from Delay.X, not from arg1.
                receiver.a(Delay.X(1), composer);
                return Unit.a;
            }
            case 6 -> {
                Composer target0 = (Composer) target;
                Modifier modifier = (Modifier) arg0;
                // Each element is folded onto the accumulated modifier in arg0; a ComposedModifier
                // is first expanded by calling its factory g with ModifierRoot.b, this composer
                // and 0, and the result is passed through ModifierUtils.E.
                Modifier modifierElement = (ModifierElement) arg1;
                if (modifierElement instanceof ComposedModifier) {
                    ThreeArgFunction factory = ((ComposedModifier) modifierElement).g;
                    ModifierFactory.D(3, factory);
                    modifierElement = ModifierUtils.E(target0, (Modifier) factory.e(ModifierRoot.b, target0, 0));
                }
                // Plain elements skip the expansion and are chained with d directly.
                return modifier.d(modifierElement);
            }
            case 7 -> {
                ListenerHolder target0 = (ListenerHolder) target;
                ((Integer) arg0).getClass();
                // The three instanceof checks are independent, so an arg1 matching several of
                // these types gets each matching action in this order: record the event, then hand
                // over the subscription, then release.
                if (arg1 instanceof ValueEvent event) {
                    ListenerSet listenerSet = target0.h;
                    // The listener set is created on the first ValueEvent and kept in target0.h,
                    // so later events reuse the same set.
                    if (listenerSet == null) {
                        ListenerSet defaultSet = Defaults.a;
                        listenerSet = new ListenerSet();
                        target0.h = listenerSet;
                    }
                    listenerSet.k(event);
                    // The event is added to the set with k before it is forwarded to target0.f.
                    target0.f.b(event);
                }
                if (arg1 instanceof Subscription sub) {
                    target0.e(sub);
                }
                if (arg1 instanceof RequestState rs) {
                    rs.release();
                }
                return Unit.a;
            }
            case 8 -> {
                EditorSession target0 = (EditorSession) target;
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                ModifierUtils.l(target0, composer, Delay.X(1));
                return Unit.a;
            }
            case 9 -> {
                Marker recv = (Marker) target;
                Frame curr = (Frame) arg0;
                Frame base = (Frame) arg1;
                // Returns the stored Marker whatever the two frames are.
                return recv;
            }
            case 10 -> {
                TextHolder target0 = (TextHolder) target;
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                // Wraps the read of target0.b in a group opened with a0 and closed with p(false),
                // and returns that String rather than Unit.a.
                composer.a0(666084174);
                String contentDescription = target0.b;
                composer.p(false);
                return contentDescription;
            }
            case 11 -> {
                BadgeSpec target0 = (BadgeSpec) target;
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                NumberUtils.b(target0, composer, Delay.X(1));
                return Unit.a;
            }
            case 12 -> {
                ContentHolder receiver = (ContentHolder) target;
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                receiver.a(Delay.X(1), composer);
                return Unit.a;
            }
            case 13 -> {
                ProgressState target0 = (ProgressState) target;
                DrawScope drawScope = (DrawScope) arg0;
                float value = (Float) arg1;
                // Calls drawScope.a, then stores the float from arg1 in target0.m.
                drawScope.a();
                target0.m = value;
                return Unit.a;
            }
            case 14 -> {
                Comment target0 = (Comment) target;
                Composer composer = (Composer) arg0;
                int changed = (Integer) arg1;
                // Builds one column node holding two text lines when composer.R allows it; the
                // column gets a padding modifier built from 12 and 8 and the Arrangements.g and
                // JobKey.A measure policy.
                if (composer.R(changed & 1, (changed & 3) != 2)) {
                    Modifier modifier = ModifierFactory.W(ModifierRoot.b, 12f, 8f);
                    MeasurePolicy measurePolicy = MeasurePolicies.a(Arrangements.g, JobKey.A, composer, 0);
                    // The hash of composer.T is written to the node under JobKey.O, next to the
                    // measure policy under N, the composition context under M and the modifier
                    // under L.
                    int stateRef = Long.hashCode(composer.T);
                    CompositionContext cc = composer.l();
                    Modifier stopper = ModifierUtils.F(composer, modifier);
                    LayoutNodeHolder.c.getClass();
                    NodeFactory factory = ComposeNodes.e0;
                    // d0 must come before the node call; when composer.S is true a new node is
                    // made through k with the factory, otherwise m0 is called so the existing node
                    // is reused.
                    composer.d0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.m0();
                    }
                    LayoutRefresher.r(JobKey.N, composer, measurePolicy);
                    LayoutRefresher.r(JobKey.M, composer, cc);
                    Integer stateHash = stateRef;
                    LayoutRefresher.r(JobKey.O, composer, stateHash);
                    // LayoutRefresher.p is called between the hash write and the modifier write;
                    // other branches do the same steps through CompositeKeyHelper.m.
                    LayoutRefresher.p(composer);
                    LayoutRefresher.r(JobKey.L, composer, stopper);
                    // Both lines use the k style from the ThemeValues read through ThemeLocals.a;
                    // the first line shows target0.f.c in FontWeight.t, the second shows
                    // target0.b.
                    String replyTo = target0.f.c;
                    FontWeight semibold = FontWeight.t;
                    DefaultPainter rowMarginSlot = ThemeLocals.a;
                    EventLogger.b(replyTo, null, 0L, 0L, null, semibold, null, 0L, null, 0L, 0, false, 0, 0, ((ThemeValues) composer.j(rowMarginSlot)).k, composer, 1572864, 0, 131006);
                    EventLogger.b(target0.b, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, ((ThemeValues) composer.j(rowMarginSlot)).k, composer, 0, 0, 131070);
                    // Closes the column node opened by d0 above; content emitted after this point
                    // would land outside the column.
                    composer.p(true);
                } else {
                    composer.U();
                }
                return Unit.a;
            }
            case 15 -> {
                Composer composer = (Composer) arg0;
                int i = (Integer) arg1;
                if (composer.R(i & 1, (i & 3) != 2)) {
                    throw null;
                }
                composer.U();
                return Unit.a;
            }
            case 16 -> {
                TitleHolder target0 = (TitleHolder) target;
                Composer composer = (Composer) arg0;
                int i = (Integer) arg1;
                if (composer.R(i & 1, (i & 3) != 2)) {
                    String contentDescription = target0.a;
                    EventLogger.b(contentDescription, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.U();
                }
                return Unit.a;
            }
            case 17 -> {
                PermissionRow target0 = (PermissionRow) target;
                Composer composer = (Composer) arg0;
                int i = (Integer) arg1;
                if (composer.R(i & 1, (i & 3) != 2)) {
                    // A single named argument, name, filled from target0.c, is substituted into
                    // the groups.permsFor string before it is drawn.
                    StringArg[] args = new StringArg[1];
                    String name = target0.c;
                    args[0] = new StringArg("name", name);
                    String contentDescription = WhyComposables.resolveString("groups.permsFor", args);
                    EventLogger.b(contentDescription, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.U();
                }
                return Unit.a;
            }
            case 18 -> {
                LayoutKey j = JobKey.L;
                LayoutKey m = JobKey.N;
                LayoutKey h = JobKey.O;
                LayoutKey l = JobKey.M;
                ModifierRoot base = ModifierRoot.b;
                ErrorList target0 = (ErrorList) target;
                Composer composer = (Composer) arg0;
                int changed = (Integer) arg1;
                NodeFactory setNodeValue = ComposeNodes.e0;
                if (composer.R(changed & 1, (changed & 3) != 2)) {
                    // Builds a column spaced by a Spacing of 4, holding one row per entry of
                    // GroupSettingsContent.groupActions followed by a hint line.
                    Spacing spacing = new Spacing(4f, true, new CoroutineUtils((byte) 8));
                    MeasurePolicy measurePolicy = MeasurePolicies.a(spacing, JobKey.A, composer, 6);
                    int stateRef = Long.hashCode(composer.T);
                    CompositionContext cc = composer.l();
                    Modifier modifier = ModifierUtils.F(composer, base);
                    LayoutNodeHolder.c.getClass();
                    composer.d0();
                    if (composer.S) {
                        composer.k(setNodeValue);
                    } else {
                        composer.m0();
                    }
                    LayoutRefresher.r(m, composer, measurePolicy);
                    LayoutRefresher.r(l, composer, cc);
                    CompositeKeyHelper.m(stateRef, composer, h, composer);
                    LayoutRefresher.r(j, composer, modifier);
                    // The group opened here wraps the whole loop and is closed by the p(false)
                    // after it, so the rows form one group whose contents change when the action
                    // list changes.
                    composer.a0(-184440394);
                    // For each action, a full-width row node is emitted with its label, resolved
                    // from groups.perm plus the action string, and a Toggle whose checked state is
                    // target0.contains of that action.
                    for (String element : (List<String>) GroupSettingsContent.groupActions) {
                        Modifier sizing = Sizing.c(base, 1f);
                        VerticalAlignment verticalAlignment = JobKey.y;
                        MeasureBlock measureBlock = Layouts.a(Arrangements.e, verticalAlignment, composer, 48);
                        int stateRef2 = Long.hashCode(composer.T);
                        CompositionContext cc2 = composer.l();
                        Modifier modifier2 = ModifierUtils.F(composer, sizing);
                        LayoutNodeHolder.c.getClass();
                        composer.d0();
                        if (composer.S) {
                            composer.k(setNodeValue);
                        } else {
                            composer.m0();
                        }
                        LayoutRefresher.r(m, composer, measureBlock);
                        LayoutRefresher.r(l, composer, cc2);
                        CompositeKeyHelper.m(stateRef2, composer, h, composer);
                        LayoutRefresher.r(j, composer, modifier2);
                        String label = WhyComposables.resolveString("groups.perm." + element, new StringArg[0]);
                        EventLogger.b(label, new Outline(1f, true), 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140);
                        boolean contains = target0.contains(element);
                        // The toggle callback is remembered in the composer slot: it is rebuilt as
                        // a PermissionBinding for this list and action only when composer.f
                        // reports either one changed or the slot holds Empty.a, and then stored
                        // with j0.
                        boolean dirtyCheck = composer.f(target0) | composer.f(element);
                        Object state = composer.O();
                        if (dirtyCheck || state == Empty.a) {
                            state = new PermissionBinding(target0, element, (byte) 19);
                            composer.j0(state);
                        }
                        ComposeLambda toggleValue = (ComposeLambda) state;
                        // Toggle receives the boolean from contains and the remembered binding;
                        // the remaining arguments are left at their defaults.
                        Toggle.a(contains, toggleValue, null, false, null, composer, 0, 124);
                        // Closes the row node for this action; it must run once per loop pass to
                        // match the d0 at the top of the row.
                        composer.p(true);
                    }
                    composer.p(false);
                    // The hint uses the l style from the theme and the a color from the
                    // SubscriptionInfo read through ProvidedKeys.c.
                    String contentDescription = WhyComposables.resolveString("groups.permsHint", new StringArg[0]);
                    TextStyle bodySmall = ((ThemeValues) composer.j(ThemeLocals.a)).l;
                    long color = ((SubscriptionInfo) composer.j(ProvidedKeys.c)).a;
                    EventLogger.b(contentDescription, null, color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066);
                    // Closes the outer column node opened before the loop.
                    composer.p(true);
                } else {
                    composer.U();
                }
                return Unit.a;
            }
            case 19 -> {
                ProfileData target0 = (ProfileData) target;
                Composer composer = (Composer) arg0;
                int changed = (Integer) arg1;
                if (composer.R(changed & 1, (changed & 3) != 2)) {
                    // Passes target0 and the a field of the ProfileActivities read through
                    // AppStateKey.a to IconView.a.
                    IconView.a(target0, null, null, ((ProfileActivities) composer.j(AppStateKey.a)).a, composer, 48, 4);
                } else {
                    composer.U();
                }
                return Unit.a;
            }
            case 20 -> {
                ContentSlot target0 = (ContentSlot) target;
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                target0.a(Delay.X(1), composer);
                return Unit.a;
            }
            case 21 -> {
                GridSpec target0 = (GridSpec) target;
                Density density = (Density) arg0;
                long incomingConstraints = ((Constraints) arg1).a;
                // A width of Integer.MAX_VALUE reaches Preconditions.a with a message; the width
                // is then read again and used as it is.
                if (Constraints.h(incomingConstraints) == Integer.MAX_VALUE) {
                    Preconditions.a("LazyVerticalGrid's width should be bound by parent.");
                }
                int availableWidth = Constraints.h(incomingConstraints);
                int dpValue = density.V(target0.a());
                // Padding from target0.a is converted with density.V and subtracted twice, once
                // per side; for example a width of 1001 with padding 0 gives content width 1001,
                // base 333 and remainder 2, so the columns get 334, 334 and 333.
                int contentWidth = availableWidth - (dpValue << 1);
                int totalColumns = 3;
                // 3 columns; the remainder of the division goes to the first columns
                int baseColumnWidth = contentWidth / totalColumns;
                int remainder = contentWidth % totalColumns;
                ArrayList<Integer> columnWidths = new ArrayList<>(totalColumns);
                for (int i = 0; i < totalColumns; i++) {
                    int extra = i < remainder ? 1 : 0;
                    columnWidths.add(baseColumnWidth + extra);
                }
                // The column widths are turned into an int array and an array of the same length
                // is made for positions; both go to target0.c, which fills positions for
                // left-to-right layout.
                int[] widthArray = ListUtils.Q0(columnWidths);
                int[] positionsArr = new int[widthArray.length];
                target0.c(density, availableWidth, widthArray, LayoutDirections.Ltr, positionsArr);
                // The returned helper holds both arrays, so the widths and the positions written
                // by target0.c stay together.
                return new TimestampSearchHelper(widthArray, positionsArr, (byte) 2);
            }
            case 22 -> {
                Function2 f = (Function2) target;
                SaveScope saveScope = (SaveScope) arg0;
                // Calls the wrapped function first, then checks the list it returned; null
                // elements are never checked, and every element is passed when saveScope.n is
                // null.
                List a = (List) f.invoke(saveScope, arg1);
                int it = a.size();
                for (int i = 0; i < it; i++) {
                    Object e = a.get(i);
                    if (e != null) {
                        Validator validator = saveScope.n;
                        if ((validator != null) && !validator.d(e)) {
                            // The first element rejected by the validator stops the save; for
                            // example [a, null, b] with only b rejected gives item at index 2
                            // can't be saved: b.
                            String message = "item at index " + i + " can't be saved: " + e;
                            throw new IllegalArgumentException(message.toString());
                        }
                    }
                }
                // An empty list gives null instead of a list; any other list is copied into a new
                // ArrayList.
                return a.isEmpty() ? null : new ArrayList(a);
            }
            case 23 -> {
                SnapshotHolder target0 = (SnapshotHolder) target;
                DrawScope drawScope = (DrawScope) arg0;
                ValueHolder receiver = (ValueHolder) arg1;
                // Hands the a field of the ValueHolder in arg1 to target0.e.
                target0.e(receiver.a);
                return Unit.a;
            }
            case 24 -> {
                JSONObject receiver = (JSONObject) target;
                Composer composer = (Composer) arg0;
                int changed = (Integer) arg1;
                // An inverted skip check: when composer.R returns false the branch calls
                // composer.U and returns at once, and nothing below runs.
                if (!composer.R((changed & 1), (changed & 3) != 2)) {
                    composer.U();
                    return Unit.a;
                }
                VerticalAlignment verticalAlignment = JobKey.y;
                ModifierRoot base = ModifierRoot.b;
                HorizontalArrangement alignment = Arrangements.e;
                // Emits an outer row, then a "?" avatar, then a column padded by 10 on one side
                // that holds a name row and a detail line.
                MeasureBlock measureBlock = Layouts.a(alignment, verticalAlignment, composer, 48);
                int stateRef = Long.hashCode(composer.T);
                CompositionContext cc = composer.l();
                Modifier modifier = ModifierUtils.F(composer, base);
                LayoutNodeHolder.c.getClass();
                NodeFactory factory = ComposeNodes.e0;
                composer.d0();
                if (composer.S) {
                    composer.k(factory);
                } else {
                    composer.m0();
                }
                LayoutKey m = JobKey.N;
                LayoutRefresher.r(m, composer, measureBlock);
                LayoutKey l = JobKey.M;
                LayoutRefresher.r(l, composer, cc);
                Integer stateHash = stateRef;
                LayoutKey h = JobKey.O;
                LayoutRefresher.r(h, composer, stateHash);
                LayoutRefresher.p(composer);
                LayoutKey j = JobKey.L;
                LayoutRefresher.r(j, composer, modifier);
                // The avatar gets a null first argument and the literal "?" at size 38, so this
                // row never shows a picture from the JSON.
                WhyComposables.a(null, "?", 38.0f, false, composer, 438, 8);
                Modifier modifier2 = ModifierFactory.Z(base, 10.0f, 0.0f, 0.0f, 0.0f, 14);
                MeasurePolicy measurePolicy = MeasurePolicies.a(Arrangements.g, JobKey.A, composer, 0);
                int stateRef2 = Long.hashCode(composer.T);
                CompositionContext cc2 = composer.l();
                Modifier modifier3 = ModifierUtils.F(composer, modifier2);
                composer.d0();
                if (composer.S) {
                    composer.k(factory);
                } else {
                    composer.m0();
                }
                LayoutRefresher.r(m, composer, measurePolicy);
                LayoutRefresher.r(l, composer, cc2);
                CompositeKeyHelper.m(stateRef2, composer, h, composer);
                LayoutRefresher.r(j, composer, modifier3);
                // The inner row holds the match.stranger text in the theme's h style and, when the
                // peer is verified, a badge after it.
                MeasureBlock measureBlock2 = Layouts.a(alignment, verticalAlignment, composer, 48);
                int stateRef3 = Long.hashCode(composer.T);
                CompositionContext cc3 = composer.l();
                Modifier modifier4 = ModifierUtils.F(composer, base);
                composer.d0();
                if (composer.S) {
                    composer.k(factory);
                } else {
                    composer.m0();
                }
                LayoutRefresher.r(m, composer, measureBlock2);
                LayoutRefresher.r(l, composer, cc3);
                CompositeKeyHelper.m(stateRef3, composer, h, composer);
                LayoutRefresher.r(j, composer, modifier4);
                String stranger = WhyComposables.resolveString("match.stranger", new StringArg[0]);
                DefaultPainter themeKey = ThemeLocals.a;
                EventLogger.b(stranger, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, ((ThemeValues) composer.j(themeKey)).h, composer, 0, 0, 131070);
                JSONObject peer;
                // The badge is shown only when receiver is non-null, has a peer object and that
                // peer's verified flag is true; a missing peer or missing flag takes the else
                // path.
                if (receiver != null && (peer = receiver.optJSONObject("peer")) != null && peer.optBoolean("verified")) {
                    // The two branches open groups with different keys so the composer can tell
                    // the with-badge and without-badge content apart; both are closed by the
                    // shared p(false) below.
                    composer.a0(-1002804812);
                    IconView.a(IconResources.j(), WhyComposables.resolveString("match.verifiedBadge", new StringArg[0]),
                            Sizing.l(ModifierFactory.Z(base, 4.0f, 0.0f, 0.0f, 0.0f, 14), 15.0f),
                            ((SubscriptionInfo) composer.j(ProvidedKeys.c)).f, composer, 384, 0);
                } else {
                    composer.a0(-1022051246);
                }
                composer.p(false);
                // Closes the inner row; the outer row stays open until the end of the branch.
                composer.p(true);
                JSONObject peerObject;
                if (receiver != null) {
                    peerObject = receiver.optJSONObject("peer");
                } else {
                    peerObject = null;
                }
                JSONObject withAge;
                // org.json isNull is true for both a missing age key and an explicit null, so
                // either case leaves the age part null.
                if (peerObject != null && !peerObject.isNull("age")) {
                    withAge = peerObject;
                } else {
                    withAge = null;
                }
                String ageText;
                if (withAge == null) {
                    // Each detail part opens its own group with one of two keys, depending on
                    // whether the part is null, and closes it before the next part, so the group
                    // structure follows which parts are present.
                    composer.a0(-1218617764);
                    composer.p(false);
                    ageText = null;
                } else {
                    composer.a0(-1218617763);
                    StringArg[] args = new StringArg[1];
                    // The age is read with optInt and passed as the argument n of match.years.
                    Integer age = withAge.optInt("age");
                    args[0] = new StringArg("n", age);
                    ageText = WhyComposables.resolveString("match.years", args);
                    composer.p(false);
                }
                String gender;
                if (peerObject != null) {
                    gender = JsonUtils.N(peerObject, "gender");
                } else {
                    gender = null;
                }
                String genderText;
                if (gender == null) {
                    composer.a0(-1218547146);
                    composer.p(false);
                    genderText = null;
                } else {
                    composer.a0(-1218547145);
                    // The gender value read through JsonUtils.N is appended to gender. to form the
                    // resource key, so each gender value needs its own matching string.
                    genderText = WhyComposables.resolveString("gender.".concat(gender), new StringArg[0]);
                    composer.p(false);
                }
                String marital;
                if (peerObject != null) {
                    marital = JsonUtils.N(peerObject, "marital");
                } else {
                    marital = null;
                }
                String maritalText;
                if (marital == null) {
                    composer.a0(-1218500491);
                    composer.p(false);
                    maritalText = null;
                } else {
                    composer.a0(-1218500490);
                    // Marital status follows the same pattern as gender, with the marital. prefix.
                    maritalText = WhyComposables.resolveString("marital.".concat(marital), new StringArg[0]);
                    composer.p(false);
                }
                // The age, gender and marital parts, any of which may be null, are passed through
                // Lists.x0 and the result is joined with a middle dot between items.
                String text = ListUtils.G0(Lists.x0(new String[]{ageText, genderText, maritalText}), " \u00b7 ", null, null, null, 62);
                TextStyle detailStyle = ((ThemeValues) composer.j(themeKey)).o;
                // The detail line uses the o style from the theme and the a color from
                // SubscriptionInfo.
                EventLogger.b(text, null, ((SubscriptionInfo) composer.j(ProvidedKeys.c)).a, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, detailStyle, composer, 0, 0, 131066);
                // The two p(true) calls close the column and then the outer row, matching the two
                // d0 calls still open.
                composer.p(true);
                composer.p(true);
                return Unit.a;
            }
            case 25 -> {
                StoreHolder target0 = (StoreHolder) target;
                Set changedInstances = (Set) arg0;
                Requester changedScopes = (Requester) arg1;
                RequestHolder collector1 = new RequestHolder();
                // The whole scan and every listener call run while holding target0.a, so other
                // code that locks the same object waits until all listeners have returned.
                synchronized (target0.a) {
                    Store target00 = target0.b;
                    // The action receives the changed instances, the holder and the collector; it
                    // is called with each occupied key and may fill collector1.n, which is read
                    // after the scan.
                    ScopeInvalidator action = new ScopeInvalidator(changedInstances, target0, collector1, (byte) 13);
                    ModifierFactory.D(1, action);
                    Object[] keys = target00.b;
                    long[] metadata = target00.a;
                    // walks the metadata groups: a byte below 0x80 marks an occupied slot
                    int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        int idx = 0;
                        while (true) {
                            long metaWord = metadata[idx];
                            // Per byte, the mask keeps the high bit only where that byte has its
                            // high bit set and its low bit clear; a group is skipped only when all
                            // eight bytes match that pattern.
                            if ((~metaWord << 7 & metaWord & 0x8080808080808080L) != 0x8080808080808080L) {
                                // The shift yields 0 before the last word and 1 at it, so earlier
                                // groups scan 8 slots and the last scans 7; for example with three
                                // words lastIndex is 1, word 0 covers keys 0 to 7 and word 1
                                // covers keys 8 to 14.
                                int slotCount = 8 - (~(idx - lastIndex) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((0xffL & metaWord) < 128L) {
                                        // The key index is group index times eight plus slot, and
                                        // the word is shifted right by 8 each pass so the low byte
                                        // always belongs to the current slot.
                                        action.b(keys[(idx << 3) + slot]);
                                    }
                                    metaWord >>= 8;
                                }
                                // Only the last group has fewer than 8 slots, so this break ends
                                // the scan after that group has been checked.
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (idx == lastIndex) {
                                break;
                            }
                            idx++;
                        }
                    }
                    // Each collected listener is called with Unit.a in list order; when nothing
                    // was collected the list is null and no one is notified.
                    List list = (List) collector1.n;
                    if (list != null) {
                        int size3 = list.size();
                        for (int i5 = 0; i5 < size3; i5++) {
                            ((Listener) list.get(i5)).q(Unit.a);
                        }
                    }
                }
                return Unit.a;
            }
            case 26 -> {
                CardContent target0 = (CardContent) target;
                Composer composer = (Composer) arg0;
                int script = (Integer) arg1;
                if (!composer.R(script & 1, (script & 3) != 2)) {
                    composer.U();
                    return Unit.a;
                }
                ModifierRoot base = ModifierRoot.b;
                // Emits one row padded by 12 that holds an avatar built from target0.e and
                // target0.d at size 38, then the text target0.b.
                Modifier modifier = ModifierFactory.V(base, 12f);
                VerticalAlignment verticalAlignment = JobKey.y;
                MeasureBlock measureBlock = Layouts.a(Arrangements.e, verticalAlignment, composer, 48);
                int id = Long.hashCode(composer.T);
                CompositionContext cc = composer.l();
                Modifier modifier1 = ModifierUtils.F(composer, modifier);
                LayoutNodeHolder.c.getClass();
                NodeFactory valueSlot = ComposeNodes.e0;
                composer.d0();
                if (composer.S) {
                    composer.k(valueSlot);
                } else {
                    composer.m0();
                }
                LayoutRefresher.r(JobKey.N, composer, measureBlock);
                LayoutRefresher.r(JobKey.M, composer, cc);
                Integer stateRef = id;
                LayoutRefresher.r(JobKey.O, composer, stateRef);
                LayoutRefresher.p(composer);
                LayoutRefresher.r(JobKey.L, composer, modifier1);
                WhyComposables.a(target0.e, target0.d, 38f, false, composer, 384, 8);
                String text = target0.b;
                long color = ComposeColor.c;
                // The text is shifted by 10 from the avatar and colored with ComposeColor.c; the 2
                // and 3 passed in the later slots are arguments of EventLogger.b and are left as
                // they stand.
                EventLogger.b(text, ModifierFactory.Z(base, 10f, 0f, 0f, 0f, 14), color, 0L, null, null, null, 0L, null, 0L, 2, false, 3, 0, null, composer, 432, 24960, 241656);
                composer.p(true);
                return Unit.a;
            }
            case 27 -> {
                PageHeader target0 = (PageHeader) target;
                Composer composer = (Composer) arg0;
                int i = (Integer) arg1;
                if (composer.R(i & 1, (i & 3) != 2)) {
                    ModifierRoot base = ModifierRoot.b;
                    // Builds a row with an avatar, then a column holding a title row and a detail
                    // line, closed by three p(true) calls matching its three d0 calls.
                    Modifier modifier = ModifierFactory.V(base, 12f);
                    VerticalAlignment verticalAlignment = JobKey.y;
                    HorizontalArrangement alignment = Arrangements.e;
                    MeasureBlock measureBlock = Layouts.a(alignment, verticalAlignment, composer, 48);
                    int id = Long.hashCode(composer.T);
                    CompositionContext cc = composer.l();
                    Modifier modifier1 = ModifierUtils.F(composer, modifier);
                    LayoutNodeHolder.c.getClass();
                    NodeFactory factory = ComposeNodes.e0;
                    composer.d0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.m0();
                    }
                    LayoutKey nodeKey = JobKey.N;
                    LayoutRefresher.r(nodeKey, composer, measureBlock);
                    LayoutKey contextKey = JobKey.M;
                    LayoutRefresher.r(contextKey, composer, cc);
                    Integer stateRef = id;
                    LayoutKey stateHashCode = JobKey.O;
                    LayoutRefresher.r(stateHashCode, composer, stateRef);
                    LayoutRefresher.p(composer);
                    LayoutKey modifierKey = JobKey.L;
                    LayoutRefresher.r(modifierKey, composer, modifier1);
                    String avatar = target0.f;
                    String title = target0.b;
                    // The title string feeds both the avatar call, at size 46 with true, and the
                    // title text below, so both show the same value.
                    WhyComposables.a(avatar, title, 46f, true, composer, 3456, 0);
                    Modifier modifier2 = ModifierFactory.Z(DmScope.a(), 12f, 0f, 0f, 0f, 14);
                    MeasurePolicy measurePolicy = MeasurePolicies.a(Arrangements.g, JobKey.A, composer, 0);
                    int symbols = Long.hashCode(composer.T);
                    CompositionContext cc3 = composer.l();
                    Modifier modifier3 = ModifierUtils.F(composer, modifier2);
                    composer.d0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.m0();
                    }
                    LayoutRefresher.r(nodeKey, composer, measurePolicy);
                    LayoutRefresher.r(contextKey, composer, cc3);
                    CompositeKeyHelper.m(symbols, composer, stateHashCode, composer);
                    LayoutRefresher.r(modifierKey, composer, modifier3);
                    MeasureBlock measureBlock2 = Layouts.a(alignment, verticalAlignment, composer, 48);
                    int rowHash = Long.hashCode(composer.T);
                    CompositionContext cc4 = composer.l();
                    Modifier modifier4 = ModifierUtils.F(composer, base);
                    composer.d0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.m0();
                    }
                    LayoutRefresher.r(nodeKey, composer, measureBlock2);
                    LayoutRefresher.r(contextKey, composer, cc4);
                    CompositeKeyHelper.m(rowHash, composer, stateHashCode, composer);
                    LayoutRefresher.r(modifierKey, composer, modifier4);
                    FontWeight medium = FontWeight.s;
                    EventLogger.b(title, new Outline(1f, false), 0L, 0L, null, medium, null, 0L, null, 0L, 2, false, 1, 0, null, composer, 1572864, 24960, 241596);
                    // When target0.e is true, an icon sized 16 is drawn after the title; the two
                    // group keys keep the with-icon and without-icon content apart, and both paths
                    // close through the shared p(false).
                    if (target0.e) {
                        composer.a0(180971259);
                        IconView.a(IconResources.j(), null, Sizing.l(ModifierFactory.Z(base, 4f, 0f, 0f, 0f, 14), 16f), ((SubscriptionInfo) composer.j(ProvidedKeys.c)).f, composer, 432, 0);
                    } else {
                        composer.a0(1315249367);
                    }
                    composer.p(false);
                    composer.p(true);
                    // The detail line joins target0.c and the followers text built from target0.d;
                    // parts for which StringChecks.Q returns true are dropped first, so separators
                    // appear only between the remaining parts.
                    String[] elements = new String[2];
                    elements[0] = target0.c;
                    StringArg[] args = new StringArg[1];
                    Integer followers = target0.d;
                    args[0] = new StringArg("n", followers);
                    elements[1] = WhyComposables.resolveString("pages.followers", args);
                    Iterable parts = JsonUtils2.S(elements);
                    ArrayList destination = new ArrayList();
                    for (Object item : parts) {
                        if (!StringChecks.Q((String) item)) {
                            destination.add(item);
                        }
                    }
                    String text = ListUtils.G0(destination, " \u00b7 ", null, null, null, 62);
                    TextStyle bodySmall = ((ThemeValues) composer.j(ThemeLocals.a)).l;
                    EventLogger.b(text, null, ((SubscriptionInfo) composer.j(ProvidedKeys.c)).a, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066);
                    // The two closing calls end the column and then the outer row, in that order.
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.U();
                }
                return Unit.a;
            }
            case 28 -> {
                SectionContent receiver = (SectionContent) target;
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                receiver.a(Delay.X(1), composer);
                return Unit.a;
            }
            default -> {
                PanelContent target0 = (PanelContent) target;
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                // Any kind not listed, including values above 28, forwards target0 and the
                // composer to ModifierUtils.e with the change value from Delay.X(9); arg1 is only
                // checked to be an Integer.
                ModifierUtils.e(target0, composer, Delay.X(9));
                return Unit.a;
            }
        }
    }
}
