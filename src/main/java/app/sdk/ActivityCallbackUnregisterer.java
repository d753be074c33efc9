/*
 * Removes one stored activity-lifecycle callback from the application when run, so any code that
 * accepts a Runnable can carry out the removal.
 */
package app.sdk;

import android.app.Application;

public final class ActivityCallbackUnregisterer implements Runnable {
    public final Application application;
    public final LifecycleTracker.Callbacks callback;

    public ActivityCallbackUnregisterer(Application application, LifecycleTracker.Callbacks callback) {
        this.application = application;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callback);
    }
}
