/*
 * Runs one of three jobs picked by the mode byte; a mode outside 0 to 2 returns without doing
 * anything. Mode 0 walks every HostContext in HostContext.composeViews while holding that list's
 * lock and posts a ShowLayoutBoundsTask to each one. Modes 1 and 2 each make one static call on
 * the EglConnection class of EglBase10Impl or EglBase14Impl.
 */
package unnamed;

import android.os.Build;

import org.webrtc.EglBase10Impl;
import org.webrtc.EglBase14Impl;

public final class EglReleaseTask implements Runnable {
    public final byte mode;

    public EglReleaseTask(byte mode) {
        this.mode = mode;
    }

    private final void doNothing() {
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                final ViewCacheList cacheList = HostContext.composeViews;
                // The items array and size are read only while holding the list's monitor, so
                // other code that locks the same list cannot change them during the walk.
                synchronized (cacheList) {
                    int n = Build.VERSION.SDK_INT;
                    final Object[] array = cacheList.items;
                    final int length = cacheList.size;
                    int j = 0;
                    // Before API 30 the layout-bounds flag is re-read and applied to every view here
                    if (n < 30) {
                        for (; j < length; ++j) {
                            final HostContext context = (HostContext) array[j];
                            // The old flag is captured before setShowLayoutBounds so a task (kind
                            // 2) is posted only to views whose value really changed; views with
                            // the same value get nothing.
                            final boolean showLayoutBounds = context.getShowLayoutBounds();
                            final Class propertiesClass = HostContext.propertiesClass;
                            context.setShowLayoutBounds(Flags.isEnabled());
                            if (showLayoutBounds != context.getShowLayoutBounds()) {
                                context.post(new ShowLayoutBoundsTask(context, (byte) 2));
                            }
                        }
                    } else {
                        // On API 30 and later the flag is not touched here, and every view gets a
                        // kind 3 task no matter what its state is.
                        for (; j < length; ++j) {
                            final HostContext obj = (HostContext) array[j];
                            obj.post(new ShowLayoutBoundsTask(obj, (byte) 3));
                        }
                    }
                }
                return;
            case 1:
                EglBase10Impl.EglConnection.a();
                return;
            case 2:
                EglBase14Impl.EglConnection.b();
                return;
            default:
                return;
        }
    }
}
