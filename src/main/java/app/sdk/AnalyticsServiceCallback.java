/*
 * Binder callback interface with three methods: completion, a logged event given as a wrapper plus
 * two strings, and a delivered Intent.
 */
package app.sdk;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

public interface AnalyticsServiceCallback extends IInterface {
    void onComplete() throws RemoteException;

    void onEventLogged(ObjectWrapper wrapper, String first, String second) throws RemoteException;

    void onIntentDelivered(Intent intent) throws RemoteException;
}
