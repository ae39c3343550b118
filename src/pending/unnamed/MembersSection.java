/*
 * Fills a lazy list in a fixed order. First comes a header item built from the scope, group id and
 * dismissable, then one entry for the JSON value in currentUser unless it is absent or flagged
 * mine, then a placeholder when members is empty, and finally one item per member. The per-member
 * items get their content, type and rendering from helpers built over the same members list.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

public final class MembersSection implements ComposeLambda {
    public final ArrayList members;
    public final AppScope navigation;
    public final long groupId;
    public final Dismissable onBack;
    public final MutableValue currentUser;
    public final ComposeLambda onAction;
    public final MatchInfo onRemove;
    public final NavigationController roles;
    public final MemberItem callbacks;
    public final MutableValue selection;

    public MembersSection(ArrayList members, AppScope navigation, long groupId, Dismissable onBack, MutableValue currentUser, ComposeLambda onAction, MatchInfo onRemove, NavigationController roles, MemberItem callbacks, MutableValue selection) {
        this.members = members;
        this.navigation = navigation;
        this.groupId = groupId;
        this.onBack = onBack;
        this.currentUser = currentUser;
        this.onAction = onAction;
        this.onRemove = onRemove;
        this.roles = roles;
        this.callbacks = callbacks;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object objArg) {
        ItemListScope lazyListScope = (ItemListScope) objArg;
        MembersHeader header = new MembersHeader(this.navigation, this.groupId, this.onBack);
        ItemListScope.item(lazyListScope, null, new ComposeBlock(1391638442, true, header), 3);
        // optBoolean returns false when the key is missing, so a value without a mine flag is
        // still listed.
        JSONObject value = (JSONObject) this.currentUser.getValue();
        if (value != null) {
            // The own entry is not listed separately.
            if (value.optBoolean("mine")) {
                value = null;
            }

            if (value != null) {
                MemberRow memberRow = new MemberRow(value, this.onAction, (byte) 3);
                ItemListScope.item(lazyListScope, null, new ComposeBlock(-144065548, true, memberRow), 3);
            }
        }

        ArrayList members = this.members;
        // An empty list still gets a placeholder item, and the items call below then adds zero
        // entries.
        if (members.isEmpty()) {
            ItemListScope.item(lazyListScope, null, Widgets.empty, 3);
        }

        KeyProvider keys = new KeyProvider((byte) 5);
        int size = members.size();
        ItemContent itemContent = new ItemContent(keys, members, (byte) 7);
        ItemType itemType = new ItemType(members, (byte) 4);
        // GroupScreen fills onRemove, roles, callbacks and selection with its match info,
        // navigation controller, member item and message state, and the renderer receives them
        // under these names.
        ItemRenderer renderer = new ItemRenderer(members, this.onRemove, this.roles, this.callbacks, this.selection);

        lazyListScope.items(size, itemContent, itemType, new ComposeBlock(802480018, true, renderer));
        return UnitValue.INSTANCE;
    }
}
