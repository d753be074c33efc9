/*
 * Android callback interface through which a service reports a failure parcel, an integer status
 * or a result parcel; each of the three calls may throw RemoteException.
 */
package app.sdk;

import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceCallback extends IInterface {
    void onFailure(ResponseInfoParcel info) throws RemoteException;

    void onStatus(int status) throws RemoteException;

    void onSuccess(ResultParcel result) throws RemoteException;
}
