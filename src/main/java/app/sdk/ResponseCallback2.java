/*
 * Declares the three results a remote service can report back over Binder: an int with a flag, a
 * status with a flag, or a status with details.
 */
package app.sdk;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface ResponseCallback2 extends IInterface {
    void onIntFlag(int value, boolean flag) throws RemoteException;

    void onStatusFlag(Status status, boolean flag) throws RemoteException;

    void onStatusInfo(Status status, ResultDetails details) throws RemoteException;
}
