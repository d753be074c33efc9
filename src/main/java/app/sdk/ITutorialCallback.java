/*
 * Android binder callback that receives either one string, or two strings and a Bundle; both calls
 * may throw RemoteException.
 */
package app.sdk;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITutorialCallback extends IInterface {
    void onEvent(String str) throws RemoteException;

    void onEventWithExtras(String str, String str2, Bundle bundle) throws RemoteException;
}
