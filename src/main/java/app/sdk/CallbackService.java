/*
 * Binder interface, built on IInterface, for a remote service. Each method is a cross-process call
 * that can fail with RemoteException. The methods take request objects or parcelable configs for
 * listeners, sessions, subscriptions and data fetches, and getService hands back a RemoteCallback.
 */
package app.sdk;

import android.os.IInterface;
import android.os.RemoteException;

public interface CallbackService extends IInterface {
    void cancelRequest(CancelRequest cancelRequest) throws RemoteException;

    void detachSession(DetachRequest detachRequest) throws RemoteException;

    void flushQueue(FlushRequest flushRequest) throws RemoteException;

    void registerListener(RegisterRequest registerRequest) throws RemoteException;

    void removeUpdates(RemoveRequest removeRequest) throws RemoteException;

    void setAccount(Account account) throws RemoteException;

    /**
     * Unlike the other calls here, subscribe takes an id string and a callback alongside its
     * request.
     */
    void subscribe(String id, SubscribeRequest request, SubscribeCallback callback) throws RemoteException;

    void fetchData(FetchRequest fetchRequest, ViewSize viewSize) throws RemoteException;

    void setAppInfo(AppInfoParcel appInfo) throws RemoteException;

    void unregisterListener(StatusListener listener) throws RemoteException;

    void attachSession(ParcelableSearchConfig config) throws RemoteException;

    void setConfig(LoaderConfig config) throws RemoteException;

    RemoteCallback getService() throws RemoteException;
}
