/*
 * Binder proxy that forwards onRequest calls to a remote object.
 */
package app.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCallProxy extends ProxyBase implements RemoteListener {
    public RemoteCallProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    @Override
    public final void onRequest(RequestEvent event, ReviewContext context) throws RemoteException {
        // The event is written before the context, so the receiving side must read them in that
        // order; the call uses transaction code 1.
        Parcel parcel = obtainParcel();
        ParcelReader2.write(parcel, event);
        ParcelReader2.write(parcel, context);
        transact(parcel, 1);
    }
}
