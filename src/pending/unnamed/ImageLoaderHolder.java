/*
 * Holds an image loader set up to decode into sRGB on a single background thread, capped at size
 * 4096, together with the application context, cache and log session id it was created with.
 * dispatcherScope and decoderState start null and are not assigned here.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.metrics.LogSessionId;

import java.util.concurrent.Executors;

public final class ImageLoaderHolder {
    public final Context context;
    public final ImageCache cache;
    public final LogSessionId logSessionId;
    public final ImageLoaderService imageLoader;
    public TimestampSearchHelper dispatcherScope;
    public DecoderHandle decoderState;

    public ImageLoaderHolder(Context context, ImageCache cache, LogSessionId logSessionId) {
        this.context = context.getApplicationContext();
        this.cache = cache;
        this.logSessionId = logSessionId;
        BitmapFactory.Options decoderOptions = new BitmapFactory.Options();
        decoderOptions.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        // The config receives the context exactly as passed, while the field above keeps that
        // context's application context.
        ImageLoaderConfig builder = new ImageLoaderConfig(context);
        builder.executor = JsonUtils.decorate(Executors.newSingleThreadExecutor());
        builder.decodeOptions = decoderOptions;
        builder.maxSize = 4096;
        ImageLoaderService imageLoader = new ImageLoaderService(builder);
        this.imageLoader = imageLoader;
    }
}
