/*
 * Forwards Android system callbacks to one AppComponent. Configuration changes go to
 * updateConfiguration, and both memory callbacks empty the memory cache and evict the resource
 * pool. Window focus changes are written as a Boolean into focusState.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.view.ViewTreeObserver;

public final class AppCallbacks implements ComponentCallbacks2, ViewTreeObserver.OnWindowFocusChangeListener {
    public final AppComponent component;

    public AppCallbacks(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        this.component.updateConfiguration(configuration);
    }

    @Override
    public final void onLowMemory() {
        AppComponent component = this.component;
        component.memoryCache.entries.clear();
        ResourcePool pool = component.resourcePool;
        // The eviction holds the pool's monitor, so it does not interleave with other code
        // synchronized on the same ResourcePool object.
        synchronized (pool) {
            pool.cache.evictAll();
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        AppComponent component = this.component;
        component.memoryCache.entries.clear();
        ResourcePool pool = component.resourcePool;
        synchronized (pool) {
            pool.cache.evictAll();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        this.component.focusState.state.setValue(Boolean.valueOf(hasFocus));
    }
}
