/*
 * Contract for building the renderer array from a handler and four playback listeners.
 */
package unnamed;

import android.os.Handler;

/** Creates the set of renderers. */
public interface RendererFactory {
    so[] createRenderers(Handler eventHandler, PlaybackListener videoListener,
            PlaybackListener audioListener, PlaybackListener textListener,
            PlaybackListener metadataListener);

    /**
     * Does nothing unless an implementation overrides it.
     */
    default void setListener(so listener) {
    }
}
