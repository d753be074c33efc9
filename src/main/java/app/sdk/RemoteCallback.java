/*
 * Binder interface for a remote result callback, with result delivery and three queries, each of
 * which can throw RemoteException.
 */
package app.sdk;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallback extends IInterface {
    void onResult(RemoteResult result) throws RemoteException;

    void onResultWithCode(RemoteResult result, int code) throws RemoteException;

    String getAdUnitId() throws RemoteException;

    boolean isEnabled() throws RemoteException;

    String getMessage() throws RemoteException;
}
