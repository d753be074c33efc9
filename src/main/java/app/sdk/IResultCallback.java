/*
 * Binder callback delivering an amount, extras bundle, error message and package name, plus a
 * version query.
 */
package app.sdk;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IResultCallback extends IInterface {
    void notifyResult(long amount, Bundle extraData, String errorMessage, String packageName) throws RemoteException;

    public int getVersion() throws RemoteException;

}
