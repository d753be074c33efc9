/*
 * Receives a RemoteResult; an implementation may throw RemoteException, the binder call failure
 * type.
 */
package app.sdk;

import android.os.RemoteException;

public interface ResultCallback {
    void onResult(RemoteResult result) throws RemoteException;
}
