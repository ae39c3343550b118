/*
 * Pairs a fixed HostContext with a mutable HolderState delegate that starts as null.
 */
package unnamed;

public final class ViewHostHolder implements Bindable {
    public HolderState delegate;
    public final HostContext host;

    public ViewHostHolder(HostContext host) {
        this.host = host;
    }
}
