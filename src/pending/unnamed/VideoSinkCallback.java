/*
 * Receives frame times through a handler and applies them to the renderer. The constructor builds
 * the handler with this object as its callback and registers both with the codec. handleMessage
 * accepts only what 0, rebuilds the 64-bit time and calls handleRenderedFrame, which does nothing
 * unless this instance is still renderer.J1 and renderer.X is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

public final class VideoSinkCallback implements Handler.Callback {
    public final t52 renderer;
    public final Handler handler;

    public VideoSinkCallback(t52 renderer, y42 codec) {
        super();
        this.renderer = renderer;
        this.handler = p34.k(this);
        codec.s(this, this.handler);
    }

    public final void handleRenderedFrame(long j) {
        t52 renderer = this.renderer;
        dk events = renderer.V0;
        if (this == renderer.J1 && renderer.X != null) {
            // Long.MAX_VALUE only sets renderer.F0 and skips every other update.
            if (j == Long.MAX_VALUE) {
                renderer.F0 = true;
                return;
            }
            try {
                renderer.F0(j);
                b74 videoSize = renderer.E1;
                // The size is reported only when it differs from both b74.d and the last reported
                // F1, so an unchanged size is sent once.
                if (!videoSize.equals(b74.d) && !videoSize.equals(renderer.F1)) {
                    renderer.F1 = videoSize;
                    events.b(videoSize);
                }
                renderer.H0.e++;
                z54 frameRelease = renderer.Y0;
                // True only on the call that moves e to 3; later calls already see 3, so the
                // surface event is posted once until e is changed again.
                boolean firstFrame = frameRelease.e != 3;
                frameRelease.e = 3;
                frameRelease.g = p34.I(SystemClock.elapsedRealtime());
                if (firstFrame) {
                    Surface surface = renderer.o1;
                    if (surface != null) {
                        Handler eventHandler = events.a;
                        if (eventHandler != null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            eventHandler.post(new eg0(events, surface, elapsedRealtime, (byte) 2));
                        }
                        renderer.r1 = true;
                    }
                }
                renderer.k0(j);
            } catch (ty0 e) {
                renderer.G0 = e;
            }
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what != 0) {
            return false;
        }
        // The two message arguments carry the high and low halves of the frame time.
        long l = ((msg.arg1 & 0xffffffffL) << 32) | (msg.arg2 & 0xffffffffL);
        handleRenderedFrame(l);
        return true;
    }
}
