package app.sdk;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface exposing identifier info and the limit-ad-tracking flag; both calls may throw
 * RemoteException.
 */
public interface RemoteValuesService extends IInterface {
    IdentifierInfo getIdentifierInfo() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;
}
