/*
 * Callback that copies the count from source into the shared state, but only when alwaysAllowed is
 * set or the group's list j contains 'messages'; otherwise the state is left unchanged.
 */
package unnamed;

public final class GroupStateSetter implements ActionCallback {

    public final MutableState state;
    public final GroupSnapshot group;
    public final CountSource source;
    public final boolean alwaysAllowed;

    public GroupStateSetter(boolean bl, GroupSnapshot groupSnapshot, CountSource countSource, MutableState mutableState) {
        this.alwaysAllowed = bl;
        this.group = groupSnapshot;
        this.source = countSource;
        this.state = mutableState;
    }

    @Override
    public final Object a() {
        if (this.alwaysAllowed || this.group.j.contains("messages")) {
            Long l = this.source.a;
            this.state.setValue(l);
        }
        return Unit.a;
    }
}
