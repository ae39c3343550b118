/*
 * On the ON_CREATE event only, hands the host's OnBackInvokedDispatcher to the callback's b
 * method; every other event is ignored and sourceOwner is unused.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class BackCallbackRegistrar implements zw1 {
    public final ll2 callback;
    public final b50 host;

    public BackCallbackRegistrar(ll2 callback, b50 host) {
        super();
        this.callback = callback;
        this.host = host;
    }

    @Override
    public final void e(bx1 sourceOwner, tw1 event) {
        if (event == tw1.ON_CREATE) {
            OnBackInvokedDispatcher dispatcher = this.host.getOnBackInvokedDispatcher();
            this.callback.b(dispatcher);
        }
    }
}
