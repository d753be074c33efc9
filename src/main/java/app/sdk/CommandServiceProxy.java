/*
 * Client side of a binder interface whose one call sends a context, a string and a request, then
 * returns the binder carried in the reply.
 */
package app.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CommandServiceProxy extends ProxyBase {
    public CommandServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    public final IBinder initializeClient(ReviewContext reviewContext, String str, ReviewRequest reviewRequest) throws RemoteException {
        // Parcel values are read back sequentially, so the order of these writes is part of the
        // protocol for transaction code 1.
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelReader2.writeValue(data, reviewContext);
        data.writeString(str);
        ParcelReader2.writeValue(data, reviewRequest);
        data.writeInt(211512000);
        Parcel reply = transactAndReadException(data, 1);
        IBinder readStrongBinder = reply.readStrongBinder();
        // The reply is recycled only after the binder has been read out of it.
        reply.recycle();
        return readStrongBinder;
    }
}
