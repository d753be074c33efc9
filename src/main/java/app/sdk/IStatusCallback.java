/*
 * Binder interface for status callbacks: lifecycle events, an error with an int code and an event
 * carrying a ResponseInfoParcel; every call may fail with RemoteException.
 */
package app.sdk;

import android.os.IInterface;
import android.os.RemoteException;

public interface IStatusCallback extends IInterface {
    void onClose() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onError(int i) throws RemoteException;

    void onEvent(ResponseInfoParcel responseInfoParcel) throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;
}
