/*
 * Runnable that does one of two jobs, chosen by kind. Kind 0 tears down an AdHolder, and any other
 * kind fails a pending TimeoutHolder request. Both jobs read their object from the same untyped
 * field, so the object given to the constructor must match the kind or the cast throws.
 */
package app.sdk;

import android.os.RemoteException;
import android.os.SystemClock;

public final class DestroyOrTimeoutTask implements Runnable {
    public final int kind;
    public final Object target;

    public DestroyOrTimeoutTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                AdHolder adHolder = (AdHolder) obj;
                try {
                    adHolder.getClass();
                    // Teardown must run on the main thread, and this check comes before anything
                    // is changed.
                    Checks.checkMainThread("#008 Must be called on the main UI thread.");
                    adHolder.detach();
                    EventSink eventSink = adHolder.eventSink;
                    if (eventSink != null) {
                        eventSink.release();
                    }
                    adHolder.eventSink = null;
                    adHolder.host = null;
                    adHolder.view = null;
                    adHolder.destroyed = true;
                    return;
                } catch (RemoteException e) {
                    AdLogger.warn("#007 Could not call remote method.", e);
                    return;
                }
            default:
                TimeoutHolder timeoutHolder = (TimeoutHolder) obj;
                // Locking the holder keeps the finished check and the failure together, relative
                // to other code that locks the same holder.
                synchronized (timeoutHolder) {
                    // Report a timeout only if the request has not finished yet
                    if (!timeoutHolder.finished) {
                        AppContainer.instance.clock.getClass();
                        // The elapsed time is in milliseconds since startTime, cast to int; for
                        // example, a start of 1000 and a current time of 6000 record 5000.
                        timeoutHolder.recordStatus((int) (SystemClock.elapsedRealtime() - timeoutHolder.startTime), false, "com.google.android.gms.ads.MobileAds", "Timeout.");
                        timeoutHolder.result.fail(new Exception());
                    }
                }
                return;
        }
    }
}
