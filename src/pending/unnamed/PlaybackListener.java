/*
 * Forwards playback callbacks to a PlayerCore, mostly by wrapping each one in a runner object and
 * handing it to the core's executor e. Before posting, c also writes the position into s and sets
 * t when the position is 0. f instead calls b() directly.
 */
package unnamed;

public final class PlaybackListener implements PlaybackCallbacks {

    public final PlayerCore player;
    public final byte kind;

    public PlaybackListener(PlayerCore playerCore, byte kind) {
        this.kind = kind;
        this.player = playerCore;
    }

    @Override
    public final void a(ActionException exception) {
        PlayerCore core = player;
        core.e.execute(new ErrorRunner(core, exception, (byte)21));
    }

    @Override
    public final void b(int i, int i2) {
        player.e.execute(new ArgRunner(this, i, i2, (byte)0));
    }

    @Override
    public final void c(long position, boolean z) {
        if (position == 0) {
            player.t = true;
        }
        PlayerCore core = player;
        core.s = position;
        core.e.execute(new PositionRunner(this, position, z, (byte)0));
    }

    @Override
    public final void d(float f) {
        player.e.execute(new FloatRunner(this, f, (byte)0));
    }

    @Override
    public final void f() {
        player.b();
    }

    @Override
    public final void k() {
        // Kind 0 posts a StopRunner. Any other kind sets q and then, without the executor, calls
        // n.k() when i is empty and b() otherwise.
        byte b = kind;
        final PlayerCore core = player;
        switch (b) {
            case 0:
                core.e.execute(new StopRunner(this, (byte)3));
                return;
            default:
                core.q = true;
                if (core.i.isEmpty()) {
                    core.n.k();
                    return;
                } else {
                    core.b();
                    return;
                }
        }

    }
}
