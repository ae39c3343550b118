/*
 * Groups a cache built from the given context with mutable connection fields that other code
 * assigns. Only the context and the cache are filled in at construction; every other field starts
 * at its default.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class SocketClient {
    public boolean connected;
    public final Context context;
    public Handler handler;
    public SocketListener listener;
    public short port;
    public byte state;
    public Cache cache;

    public SocketClient(Context context) {
        this.context = context;
        cache = new Cache(context, 0);
    }
}
