/*
 * Binder interface with a single callback that receives response info, which may be null.
 */
package app.sdk;

import android.os.IInterface;
import android.os.RemoteException;

import javax.annotation.Nullable;

public interface CallbackInterface extends IInterface {
    void onEvent(@Nullable ResponseInfoParcel responseInfo) throws RemoteException;
}
