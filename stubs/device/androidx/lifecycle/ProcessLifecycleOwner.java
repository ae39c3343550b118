/*
 * Stand-in for androidx.lifecycle's ProcessLifecycleOwner (lifecycle-process, an AAR that no
 * registry here serves): the app process's lifecycle, STARTED while any activity is started and
 * CREATED otherwise. The Application hands itself to init at start.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    private int started;

    private final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
            throw new UnsupportedOperationException("Only the current state is kept");
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
        }

        @Override
        public State getCurrentState() {
            // Never RESUMED, and CREATED as soon as the last activity stops, where androidx first
            // waits a short delay.
            return started > 0 ? State.STARTED : State.CREATED;
        }
    };

    public static LifecycleOwner get() {
        return INSTANCE;
    }

    /** Counts the application's started activities. */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                INSTANCE.started++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                INSTANCE.started--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
