/*
 * Binder interface whose single callback delivers a ResponseInfoParcel to a listener.
 */
package app.sdk;

import android.os.IInterface;
import android.os.RemoteException;

public interface EventListener4 extends IInterface {
    void onEvent(ResponseInfoParcel responseInfoParcel) throws RemoteException;
}
