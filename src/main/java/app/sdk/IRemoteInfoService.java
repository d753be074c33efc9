/*
 * Binder interface for reading a remote name and an integer code. Either call may throw
 * RemoteException.
 */
package app.sdk;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteInfoService extends IInterface {

    String getName() throws RemoteException;

    int getCode() throws RemoteException;
}
