/*
 * Sends binder transactions to a remote service identified by a descriptor. A caller gets a
 * request parcel that already holds the interface token, writes its arguments into it, and then
 * passes it to transactAndReadReply with a transaction code. On success the caller owns the reply
 * parcel and must recycle it.
 */
package app.sdk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy2 implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy2(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    public final Parcel createRequestParcel() {
        Parcel request = Parcel.obtain();
        // The interface token lets the receiving stub check that the call is meant for this
        // descriptor.
        request.writeInterfaceToken(this.descriptor);
        return request;
    }

    public final Parcel transactAndReadReply(Parcel parcel, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make this a blocking two-way call that waits for the reply.
            this.binder.transact(code, parcel, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // The request parcel is recycled on every path, so callers must not touch it after
            // this call.
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
