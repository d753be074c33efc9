/*
 * Binder client proxy that fetches two strings from a remote object using transaction codes 1 and
 * 2. Each call sends a request from obtainRequest, reads one string from the reply, then recycles
 * the reply parcel.
 */
package app.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteStringProxy extends ProxyBase implements RemoteStringApi {
    @Override
    public final String readName() throws RemoteException {
        Parcel parcel = transactAndRead(obtainRequest(), 1);
        String readString = parcel.readString();
        // The string is read before recycling, since the parcel must not be used after it is
        // returned to the pool.
        parcel.recycle();
        return readString;
    }

    @Override
    public final String readLabel() throws RemoteException {
        Parcel parcel = transactAndRead(obtainRequest(), 2);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    public RemoteStringProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
