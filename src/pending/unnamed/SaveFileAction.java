/*
 * Collects a scope and many state holders so that one a() call can turn the typed name into a
 * request. It reads and trims the String held by nameState, clears that state, builds a
 * RequestStateCoroutine from the trimmed name and every captured value, and passes it with scope
 * to ModifierFactory.R. Apart from nameState's value, no field is inspected here; each is only
 * stored and forwarded.
 */
package unnamed;

public final class SaveFileAction implements ActionCallback {

    public final ac0 scope;
    public final me2 nameState;
    public final me2 rootState;
    public final MatchInfo navigator;
    public final String title;
    public final yj3 iconSource;
    public final me2 fileSizeState;
    public final me2 progressState;
    public final me2 speedState;
    public final me2 errorState;
    public final me2 statusState;
    /**
     * sizes and flags are stored by reference and handed on unchanged, so the request works on the
     * same array objects as the caller.
     */
    public final int[] sizes;
    public final yj3 startEdge;
    public final yj3 endEdge;
    public final boolean[] flags;
    public final me2 tintState;
    public final me2 boundsState;
    public final me2 visibleState;
    public final me2 enabledState;
    public final me2 pressedState;
    public final me2 focusedState;
    public final me2 hoveredState;
    public final me2 selectedState;
    public final me2 draggedState;
    public final me2 expandedState;

    /**
     * Every argument is stored as given with no null checks; many neighbouring parameters share
     * the type me2 or yj3, so swapping two of them still compiles but wires the wrong state.
     */
    public SaveFileAction(ac0 scope, me2 nameState, me2 rootState, MatchInfo navigator, String title,
                          yj3 iconSource, me2 fileSizeState, me2 progressState, me2 speedState,
                          me2 errorState, me2 statusState, int[] sizes, yj3 startEdge,
                          yj3 endEdge, boolean[] flags, me2 tintState, me2 boundsState,
                          me2 visibleState, me2 enabledState, me2 pressedState, me2 focusedState,
                          me2 hoveredState, me2 selectedState, me2 draggedState,
                          me2 expandedState) {
        super();
        this.scope = scope;
        this.nameState = nameState;
        this.rootState = rootState;
        this.navigator = navigator;
        this.title = title;
        this.iconSource = iconSource;
        this.fileSizeState = fileSizeState;
        this.progressState = progressState;
        this.speedState = speedState;
        this.errorState = errorState;
        this.statusState = statusState;
        this.sizes = sizes;
        this.startEdge = startEdge;
        this.endEdge = endEdge;
        this.flags = flags;
        this.tintState = tintState;
        this.boundsState = boundsState;
        this.visibleState = visibleState;
        this.enabledState = enabledState;
        this.pressedState = pressedState;
        this.focusedState = focusedState;
        this.hoveredState = hoveredState;
        this.selectedState = selectedState;
        this.draggedState = draggedState;
        this.expandedState = expandedState;
    }

    @Override
    public final Object a() {
        me2 state = this.nameState;
        // The cast requires nameState to hold a String, or ClassCastException is thrown before
        // anything is cleared.
        String trimmedName = StringChecks.j0((String) state.getValue()).toString();
        // Clearing comes before the request is built, so if building or passing it fails, the
        // typed name is already gone from nameState.
        state.setValue("");
        me2 errorState = this.errorState;
        me2 statusState = this.statusState;

        // The order differs from the constructor: the trimmed name follows rootState and nameState
        // itself is passed last.
        RequestStateCoroutine request = new RequestStateCoroutine(
                this.rootState,
                trimmedName,
                this.navigator,
                this.title,
                this.iconSource,
                this.fileSizeState,
                this.progressState,
                this.speedState,
                errorState,
                statusState,
                this.sizes,
                this.startEdge,
                this.endEdge,
                this.flags,
                this.tintState,
                this.boundsState,
                this.visibleState,
                this.enabledState,
                this.pressedState,
                this.focusedState,
                this.hoveredState,
                this.selectedState,
                this.draggedState,
                this.expandedState,
                state
        );

        ModifierFactory.R(this.scope, null, request, 3);
        return w24.a;
    }
}
