/*
 * Runs one of three background jobs chosen by kind, casting payload to the type that job expects.
 * Kind 0 hands a share context its own value, kind 1 delivers a pending map to the target's
 * callback, and any other kind starts an advertising ID client at most once per holder. Any
 * throwable escaping these jobs is rethrown unchanged.
 */
package app.sdk;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.util.Map;

public final class BackgroundTask2 implements Runnable {
    /**
     * Selects the branch in run; a payload whose type differs from what that branch casts to fails
     * with ClassCastException.
     */
    public final int kind;
    public final Object payload;

    public BackgroundTask2(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // checked exceptions not caught below are passed on unchanged
        try {
            switch (this.kind) {
                case 0:
                    ShareContext shareContext = (ShareContext) this.payload;
                    shareContext.handle(shareContext.value);
                    return;
                case 1:
                    PendingMapCall pendingCall = (PendingMapCall) this.payload;
                    ((MapCallbackHolder) pendingCall.target).callback.onValues((Map) pendingCall.values);
                    return;
                default:
                    PayloadHolder payloadHolder = (PayloadHolder) this.payload;
                    try {
                        // A client is started only when none is stored yet and ad IDs are enabled,
                        // so a run after a successful start does nothing.
                        if (payloadHolder.advertisingIdClient == null && payloadHolder.adIdEnabled) {
                            AdvertisingIdClient advertisingIdClient = new AdvertisingIdClient(payloadHolder.context);
                            advertisingIdClient.start();
                            payloadHolder.advertisingIdClient = advertisingIdClient;
                            return;
                        }
                        return;
                    } catch (ServicesUnavailableException | IOException e) {
                        payloadHolder.advertisingIdClient = null;
                        return;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Erasure makes the cast a no-op, so a checked throwable leaves run unwrapped even though run
     * declares none.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
