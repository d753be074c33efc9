/*
 * Binder proxy for a remote callback. onResponse writes the ResponseInfoParcel into a freshly
 * obtained data parcel and sends it with transaction code 4.
 */
package app.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCallbackProxy extends ProxyBase implements RemoteCallback {
    @Override
    public final void onResponse(ResponseInfoParcel responseInfoParcel) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelReader2.writeParcelable(parcel, responseInfoParcel);
        transact(parcel, 4);
    }

    public RemoteCallbackProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
