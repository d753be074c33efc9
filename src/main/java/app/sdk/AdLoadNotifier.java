/*
 * Runs as a task that reports a finished ad load to the controller's load listener, passing the
 * current response info and the controller's context wrapped in a ReviewContext; it does nothing
 * when no listener is set.
 */
package app.sdk;

import android.content.Context;
import android.os.RemoteException;

public final class AdLoadNotifier implements Runnable {
    public final AdLoadController adHolder;

    public AdLoadNotifier(AdLoadController adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public final void run() {
        AdLoadController controller = this.adHolder;
        AdLoadListener notifierHolder = controller.eventListeners.adLoadListener;
        if (notifierHolder != null) {
            // A RemoteException from either the response info lookup or the listener call is
            // logged here and not rethrown.
            try {
                AdResponseInfo responseInfo = controller.responseInfoProvider.getResponseInfo();
                Context context = controller.context;
                notifierHolder.notifyAdLoad(responseInfo, new ReviewContext<>(context));
            } catch (RemoteException e) {
                AdLogger.error("RemoteException when notifyAdLoad is called", e);
            }
        }
    }
}
