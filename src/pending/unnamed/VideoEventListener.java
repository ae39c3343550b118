/*
 * Receives video callbacks for one PlayerRenderer and forwards each to that renderer's fields and
 * helpers. Dropped-frame counts and first-frame events are only recorded while an output surface
 * is set. An error is stored as the renderer's pendingError and not thrown here. Frame-size
 * changes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

public final class VideoEventListener implements Callback {
    public VideoEventListener(PlayerRenderer videoRenderer) {
        this.host = videoRenderer;
    }

    public final PlayerRenderer host;

    @Override
    public final void onFrameSizeChanged(FrameSize frameSize) {
    }

    @Override
    public final void onFrameDropped() {
        if (this.host.outputSurface != null) {
            // Passes 0 and 1 to updateDroppedCounters, so each callback adds one to the second
            // counter.
            this.host.updateDroppedCounters(0, 1);
        }
    }

    @Override
    public final void onError(VideoFormat format) {
        TrackFormat formatHolder = format.format;
        // The error is built from the callback's format and its inner TrackFormat with the code
        // 7001. It replaces any earlier pendingError.
        this.host.pendingError = this.host.createError(format, formatHolder, false, 7001);
    }

    @Override
    public final void onFrameAvailable() {
        FrameReleaser frameReleaser = this.host.frameReleaser;
        // Without a frame releaser the callback is dropped with no effect.
        if (frameReleaser != null) {
            frameReleaser.release();
        }
    }

    @Override
    public final void onFirstFrameRendered() {
        Surface surface = this.host.outputSurface;
        if (surface != null) {
            RenderEventDispatcher renderEventDispatcher = this.host.eventDispatcher;
            Handler handler = renderEventDispatcher.handler;
            if (handler != null) {
                // The event is stamped with SystemClock.elapsedRealtime when this callback runs,
                // not when the handler later delivers it.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                handler.post(new RenderedEvent(renderEventDispatcher, surface, elapsedRealtime, (byte) 2));
            }
            // The flag is set whenever a surface exists, even when no handler was there to post
            // the event.
            this.host.firstFrameRendered = true;
        }
    }
}
