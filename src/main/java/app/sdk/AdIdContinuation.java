/*
 * Receives the result of an advertising-ID lookup as a continuation and copies it into the owning
 * GaidClient. When limit-ad-tracking is on, the ID is dropped and only the flag is stored. After a
 * non-null result is handled, the lock callback is notified in every case: when handling
 * succeeded, when a caught Exception was logged, and when anything else was thrown and is being
 * rethrown. A null result writes nothing and never calls the callback.
 */
package app.sdk;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class AdIdContinuation implements Continuation2<AdvertisingIdClient.Info> {
    public final GaidClient owner;
    public final GaidClient.LockCallback callback;

    public AdIdContinuation(GaidProvider.Client owner, GaidLockCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final CoroutineContext2 getContext() {
        return EmptyContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
        GaidClient.LockCallback lockCallback = this.callback;
        if (obj != null) {
            try {
                try {
                    AdvertisingIdClient.Info info = (AdvertisingIdClient.Info) obj;
                    boolean limitAdTracking = info.isLimitAdTrackingEnabled();
                    String adId = null;
                    // With tracking limited, adId stays null, so any ID stored earlier is
                    // overwritten with null.
                    if (!limitAdTracking) {
                        adId = info.getId();
                    }
                    GaidClient gaidClient = this.owner;
                    gaidClient.limitAdTracking = limitAdTracking ? 1 : 0;
                    gaidClient.adId = adId;
                } catch (Exception e) {
                    DebugLog.log("Error in continuation: " + e);
                }
            } catch (Throwable th) {
                if (lockCallback != null) {
                    ((GaidLockCallback) lockCallback).onLockAcquired();
                }
                throw th;
            }
            if (lockCallback != null) {
                ((GaidLockCallback) lockCallback).onLockAcquired();
            }
        }
    }
}
