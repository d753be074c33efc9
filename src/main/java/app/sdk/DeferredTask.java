/*
 * Runs one of two deferred jobs, chosen by the constructor used. The Bundle constructor sets type
 * 0, which logs a named event. The io.sentry.cache.g constructor sets type 1, which hands the
 * label to that object under the name release.json.
 */
package app.sdk;

import android.content.Context;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredTask implements Runnable {
    public final int type;
    public final String label;
    public final Object payload;

    public DeferredTask(Bundle payload, String label) {
        this.type = 0;
        this.label = label;
        this.payload = payload;
    }

    @Override
    public final void run() {
        if (this.type != 0) {
            io.sentry.cache.g observer = (io.sentry.cache.g) this.payload;
            String release = this.label;
            // A null release goes to the static b.a call with the options-cache folder name
            // instead of to observer.i.
            if (release == null) {
                io.sentry.cache.b.a(observer.a, ".options-cache", "release.json");
                return;
            } else {
                observer.i(release, "release.json");
                return;
            }
        }
        String eventName = this.label;
        Bundle bundle = (Bundle) this.payload;
        // When CrashGuard blocks EventLogHelper, nothing is logged. Any throwable from logging is
        // passed to CrashGuard rather than escaping run.
        if (CrashGuard.isCrashBlocked(EventLogHelper.class)) {
            return;
        }
        try {
            Intrinsics.checkNotNullParameter(eventName, "$eventName");
            Intrinsics.checkNotNullParameter(bundle, "$parameters");
            Context context = SdkContext.getApplicationContext();
            new EventsLogger(context, null).logEvent(bundle, eventName);
        } catch (Throwable throwable) {
            CrashGuard.handleThrowable(EventLogHelper.class, throwable);
        }
    }

    public DeferredTask(io.sentry.cache.g payload, String label) {
        this.type = 1;
        this.payload = payload;
        this.label = label;
    }
}
