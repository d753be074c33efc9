/*
 * Binder interface of callbacks for capability, state, configuration, data and connection changes.
 * Each method declares RemoteException.
 */
package app.sdk;

import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceCallback2 extends IInterface {

    void onCapabilitiesChanged() throws RemoteException;

    void onStateChanged(int value) throws RemoteException;

    void onConfigureFinished() throws RemoteException;

    void onDataChanged(ResponseInfoParcel info) throws RemoteException;

    void onServiceConnected(IRemoteInfoService value) throws RemoteException;

    void onServiceDisconnected() throws RemoteException;
}
