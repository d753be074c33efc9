/*
 * A Binder interface of callbacks from a remote service, mixing value notifications (status codes,
 * messages, key-value pairs, parcels) with lifecycle events. Every method declares
 * RemoteException, so callers must handle a failed or dead binder on each call.
 */
package app.sdk;

import android.os.IInterface;
import android.os.RemoteException;

public interface PurchaseCallbackService extends IInterface {
    void notifyStatus(int status) throws RemoteException;

    void notifyMessage(String message) throws RemoteException;

    void notifyPayload(IRemoteInfoService payload) throws RemoteException;

    void onStarted() throws RemoteException;

    void notifyPair(String key, String value) throws RemoteException;

    void setCode(int code) throws RemoteException;

    void notifyCodeMessage(int code, String message) throws RemoteException;

    void onCompleted() throws RemoteException;

    void onCreated() throws RemoteException;

    void onDestroyed() throws RemoteException;

    void onPaused() throws RemoteException;

    void onRequest(ResponseInfoParcel request) throws RemoteException;

    void onResumed() throws RemoteException;

    void onStopped() throws RemoteException;

    void onCancelled() throws RemoteException;

    void onData(CallbackData data, String tag) throws RemoteException;

    void onUpdate(UpdateInfo update) throws RemoteException;

    void onClose() throws RemoteException;

    void onResponse(ResponseInfoParcel response) throws RemoteException;

    void onReady() throws RemoteException;

    void onFailed() throws RemoteException;
}
