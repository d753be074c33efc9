/*
 * Android interface with one callback that delivers a result Bundle and may throw RemoteException.
 */
package app.sdk;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback3 extends IInterface {
    void onResult(Bundle bundle) throws RemoteException;
}
