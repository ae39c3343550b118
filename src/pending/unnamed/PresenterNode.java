/*
 * Ties registration with the host presenter's sink to this node's lifetime: it registers on start
 * and unregisters on stop.
 */
package unnamed;

public final class PresenterNode extends NodeBase implements EventSink {
    /**
     * Must be set before onStart runs, since both callbacks dereference host.sink.
     */
    public Presenter host;

    @Override
    public final void onStart() {
        host.sink.register(this);
    }

    @Override
    public final void onStop() {
        host.sink.unregister(this);
    }
}
