/*
 * IInterface callback with one onEvent notification that may throw RemoteException.
 */
package app.sdk;

import android.os.IInterface;
import android.os.RemoteException;

public interface EventCallback extends IInterface {
    void onEvent() throws RemoteException;
}
