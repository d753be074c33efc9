/*
 * Binder interface and client proxy for a Custom Tabs service, marshalling calls over an IBinder
 * under a fixed interface token. Each proxy method obtains request and reply parcels, writes the
 * token and its arguments, transacts with a method code, rethrows any remote exception from the
 * reply and reads an int as the boolean result. Both parcels are recycled in finally, even when a
 * call throws.
 */
package app.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {
    boolean newSession(SessionCallback sessionCallback) throws RemoteException;

    boolean warmup() throws RemoteException;

    public static abstract class Stub extends Binder implements ICustomTabsService {

        public static final int NO_DEFAULT_IMPL;

        static {
            NO_DEFAULT_IMPL = 0;
        }

        public static final class Proxy implements ICustomTabsService {

            /**
             * Binder of the remote service; the transact calls pass flags 0, so each call blocks
             * until the reply arrives.
             */
            public IBinder remote;

            @Override // app.sdk.ICustomTabsService
            public final boolean newSession(SessionCallback sessionCallback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback goes over as a binder reference that the service can call;
                    // newSession uses transaction code 3.
                    obtain.writeStrongBinder(sessionCallback);
                    // Failed transactions have no fallback; the reply is read anyway.
                    if (!this.remote.transact(3, obtain, obtain2, 0)) {
                        int i = Stub.NO_DEFAULT_IMPL;
                    }
                    // readException throws if the service reported an exception, before any result
                    // int is read.
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // app.sdk.ICustomTabsService
            public final boolean warmup() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // warmup sends one long, 0, after the token, under transaction code 2.
                    obtain.writeLong(0);
                    if (!this.remote.transact(2, obtain, obtain2, 0)) {
                        int i = Stub.NO_DEFAULT_IMPL;
                    }
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
