/*
 * Binder interface for receiving an ihd result; a call may fail with RemoteException.
 */
package app.sdk;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallbackInterface extends IInterface {
    void deliverResult(ihd result) throws RemoteException;
}
