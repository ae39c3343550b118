/*
 * Carries a target object, a kind and two ints as a Runnable. run picks a call by kind and passes
 * arg1 and arg2 to it. Kinds 0 and 1 call a size listener, reached through a PlaybackListener's
 * player or through a ViewHost's VideoView. Kinds 2 and up call static helpers on the WebRTC
 * classes.
 */
package unnamed;

import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;

public final class ArgRunner implements Runnable {
    public final byte kind;
    public final int arg1;
    public final int arg2;
    public final Object target;

    public ArgRunner(Object target, int first, int second, byte kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = first;
        this.arg2 = second;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int second = this.arg2;
        int first = this.arg1;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((PlaybackListener) target).player.sizeListener.onSizeChanged(first, second);
                return;
            case 1:
                ((VideoView) ((ViewHost) target).view).sizeListener.onSizeChanged(first, second);
                return;
            case 2:
                SurfaceTextureHelper.g((SurfaceTextureHelper) target, first, second);
                return;
            // Any kind other than 0, 1 or 2 lands here, so the target must then be a
            // SurfaceViewRenderer or the cast throws ClassCastException.
            default:
                SurfaceViewRenderer.a((SurfaceViewRenderer) target, first, second);
                return;
        }
    }
}
