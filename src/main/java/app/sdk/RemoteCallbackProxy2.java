/*
 * Binder proxy for RemoteCallback. Each call obtains a data parcel from ProxyBase and sends it
 * with a transaction code: 2 for onResult with the parcelable payload, and 1 for onEmpty with no
 * payload.
 */
package app.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCallbackProxy2 extends ProxyBase implements RemoteCallback {
    public RemoteCallbackProxy2(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    @Override // app.sdk.RemoteCallback
    public final void onResult(ResponseInfoParcel responseInfoParcel) throws RemoteException {
        Parcel data = obtainData();
        ParcelReader2.writeParcelable(data, responseInfoParcel);
        send(data, 2);
    }

    @Override // app.sdk.RemoteCallback
    public final void onEmpty() throws RemoteException {
        // An empty data parcel is sent. The two calls differ only by code 1 versus 2.
        send(obtainData(), 1);
    }
}
