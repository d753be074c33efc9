/*
 * Relays ad clicks to a listener proxy while holding this object's lock, which also guards the
 * listener field. With no listener set, a click does nothing.
 */
package app.sdk;

import android.os.RemoteException;

import javax.annotation.concurrent.GuardedBy;

public final class AdEventForwarder implements AdClickListener {
    @GuardedBy("this")
    public AdListenerProxy adListener;

    @Override
    public final synchronized void onAdClicked() {
        AdListenerProxy adListenerProxy = this.adListener;
        if (adListenerProxy != null) {
            try {
                adListenerProxy.notifyAdClicked();
            } catch (RemoteException e) {
                // A RemoteException from the proxy is logged and not rethrown, so the click caller
                // never sees it.
                DebugLog.logError("Remote Exception at onAdClicked.", e);
            }
        }
    }
}
