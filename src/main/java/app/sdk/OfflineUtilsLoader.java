/*
 * Obtains an offline-utilities remote object for the stored context and client in one of two ways.
 * getOfflineUtilsRemote hands the work to a supplied creator. getOfflineUtils loads a dynamic
 * module, resolves its creator binder and asks that creator for the object. On the second path, a
 * load failure, a missing binder or a remote failure ends in a null result rather than an
 * exception.
 */
package app.sdk;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class OfflineUtilsLoader extends AbstractLoader {
    public final ReviewRequest client;
    public final Context context;

    public OfflineUtilsLoader(Context context2, ReviewRequestImpl reviewRequest) {
        this.context = context2;
        this.client = reviewRequest;
    }

    @Override
    public final Object getOfflineUtilsRemote(OfflineUtilsRemoteCreator remoteCreator) throws RemoteException {
        return remoteCreator.createOfflineUtils(new ReviewContext(this.context), this.client, 211512000);
    }

    @Override
    public final Object getOfflineUtils()
            throws RemoteException {
        Context context = this.context;
        ReviewContext wrappedContext = new ReviewContext(context);
        AnalyticsServiceCallback offlineUtils = null;
        OfflineUtilsCreator offlineUtilsCreator;
        try {
            IBinder b = DynamiteModuleLoader.loadModule(context).getBinder("com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl");
            int stubMarker = OfflineUtilsCreatorStub.marker;
            if (b == null) {
                offlineUtilsCreator = null;
            } else {
                // queryLocalInterface returns the in-process implementation when the binder lives
                // in this process; otherwise calls go through a proxy over the binder.
                IInterface localInterface = b.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
                offlineUtilsCreator = localInterface instanceof OfflineUtilsCreator ? (OfflineUtilsCreator) localInterface
                        : new OfflineUtilsCreatorProxy(b, "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
            }
        } catch (Exception e) {
            // The module could not be loaded; no utils are available.
            return offlineUtils;
        }
        // If the binder was null, offlineUtilsCreator is null and this call throws
        // NullPointerException, which is caught so that null is returned.
        try {
            offlineUtils = offlineUtilsCreator.newOfflineUtils(wrappedContext, this.client);
        } catch (RemoteException | NullPointerException e) {
        }
        return offlineUtils;
    }

    @Override
    public final Object getNull() {
        return null;
    }
}
