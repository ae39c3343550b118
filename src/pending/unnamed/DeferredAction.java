/*
 * Runs one of eight operations on a ScreenState chosen by kind. Kinds 0 and 4 both pop the back
 * stack and return UnitValue.instance, while every other kind returns Boolean.TRUE, so callers get
 * a different result type depending on kind.
 */
package unnamed;

public final class DeferredAction implements ActionCallback {
    public final byte kind;
    public final ScreenState owner;

    public DeferredAction(ScreenState owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        UnitValue unit = UnitValue.instance;
        ScreenState owner = this.owner;
        switch (kind) {
            case 0:
                Controls.popBack(owner);
                return unit;
            case 1:
                owner.player.setEnabled(true);
                break;
            case 2:
                owner.player.setVisible(true);
                break;
            case 3:
                owner.player.reset();
                break;
            case 4:
                Controls.popBack(owner);
                return unit;
            case 5:
                owner.player.release();
                break;
            case 6:
                // Pushes the cursor's current position onto the store holder's queue.
                Store config = owner.session.store;
                int index = owner.cursor.position;
                config.holder.queue.push(index);
                break;
            default:
                Session session = owner.session;
                Presenter presenter = owner.presenter;
                boolean paused = owner.paused;
                // When the session is not ready, the presenter is dismissed and nothing else runs;
                // a ready, unpaused session with a refresher is refreshed, which requires that
                // refresher to be a RefresherImpl.
                if (!session.isReady()) {
                    Presenter.dismiss(presenter);
                    return Boolean.TRUE;
                }
                if (!paused) {
                    Refresher refresher = session.refresher;
                    if (refresher != null) {
                        ((RefresherImpl) refresher).refresh();
                    }
                }
                break;
        }
        return Boolean.TRUE;
    }
}
