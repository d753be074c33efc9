/*
 * Client binder proxy for the offline-utils interface descriptor. Each method packs its arguments
 * into a parcel from obtainParcel and sends it with a fixed transaction code.
 */
package app.sdk;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class OfflineUtilsProxy extends ProxyBase implements AnalyticsServiceCallback {
    public OfflineUtilsProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.offline.IOfflineUtils");
    }

    @Override
    public final void onEventLogged(WrappedObject wrappedObject, String str, String str2) throws RemoteException {
        Parcel parcel = obtainParcel();
        // Argument order must match the receiving side: the wrapped object and then the two
        // strings, all under code 2.
        ParcelReader2.writeInterface(parcel, wrappedObject);
        parcel.writeString(str);
        parcel.writeString(str2);
        sendTransaction(parcel, 2);
    }

    @Override
    public final void onIntentDelivered(Intent intent) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelReader2.writeParcelable(parcel, intent);
        // Code 1 carries only the intent.
        sendTransaction(parcel, 1);
    }

    @Override
    public final void onComplete() throws RemoteException {
        // Code 3 carries no arguments.
        sendTransaction(obtainParcel(), 3);
    }
}
