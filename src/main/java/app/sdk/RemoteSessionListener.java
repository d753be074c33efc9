/*
 * Binder interface for session callbacks: ready, complete, cancel, error and an app-lock flag,
 * each able to throw RemoteException across processes.
 */
package app.sdk;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteSessionListener extends IInterface {
    void onCancel() throws RemoteException;

    void onComplete() throws RemoteException;

    void onError() throws RemoteException;

    void onSessionReady() throws RemoteException;

    void setAppLockEnabled(boolean enabled) throws RemoteException;
}
