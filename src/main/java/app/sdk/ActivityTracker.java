/*
 * Finds the Application behind a Context and registers an ActivityLifecycleListener that is given
 * this tracker and the context, so the listener can read and update the public listeners, pending,
 * count and ready fields. When no Application can be found, the constructor reports an Error
 * through MobileIntelligence and registers nothing.
 */
package app.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.sardine.ai.mdisdk.MobileIntelligence;

import java.util.ArrayList;
import java.util.Locale;

public final class ActivityTracker {
    public final ArrayList listeners;
    public final ArrayList pending;
    public int count;
    public boolean ready;

    public ActivityTracker(Context context) {
        this.count = 0;
        this.ready = false;
        this.listeners = new ArrayList();
        this.pending = new ArrayList();

        Application app;
        // An Activity supplies its Application directly; any other context is used only if its
        // application context is an Application. The error message names both the context class
        // and the application context class.
        if (context instanceof Activity) {
            app = ((Activity) context).getApplication();
        } else if (context.getApplicationContext() instanceof Application) {
            app = (Application) context.getApplicationContext();
        } else {
            MobileIntelligence.reportError(
                    new Error(
                            String.format(
                                    Locale.US,
                                    "context.getApplicationContext() is not application. %s %s",
                                    context.getClass().getCanonicalName(),
                                    context.getApplicationContext().getClass().getCanonicalName())));
            return;
        }
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this, context));
    }
}
