/*
 * Forwards a finished result's payload to a remote callback. A RemoteException from the delivery
 * is caught and logged instead of propagated, so the caller of onResult never sees it.
 */
package app.sdk;

import android.os.RemoteException;

public final class ResultForwarder implements ResultListener {
    public final Object source;
    public final Object target;

    public ResultForwarder(RemoteResultCallback remoteCallback, PurchaseCallbackService purchaseCallbackService) {
        this.target = remoteCallback;
        this.source = purchaseCallbackService;
    }

    @Override
    public final void onResult(ResultHolder result) {
        try {
            RemoteResultCallback remoteCallback = (RemoteResultCallback) this.target;
            remoteCallback.deliver(result.getResult());
        } catch (RemoteException e) {
            DebugLog.error("", e);
        }
    }
}
