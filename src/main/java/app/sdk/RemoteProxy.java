/*
 * Client-side wrapper holding a remote IBinder and a descriptor string.
 */
package app.sdk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy(IBinder binder, String str) {
        this.binder = binder;
        this.descriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final void onTransact(Parcel parcel, int begin) throws RemoteException {
        Parcel parcel2 = Parcel.obtain();
        try {
            // Flags 0 make this a blocking call, and readException then rethrows any exception the
            // remote side wrote into the reply.
            binder.transact(begin, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            // Both parcels are recycled even on failure, so the caller must not use the request
            // parcel after this returns.
            parcel.recycle();
            parcel2.recycle();
        }
    }
}
