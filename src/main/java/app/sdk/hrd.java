/*
 * Binder proxy whose X0 writes the callback into a fresh parcel from M through prg.d and sends it
 * through e0 with code 1.
 */
package app.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class hrd extends krg implements jrd {
    @Override
    public final void X0(yqd callback) throws RemoteException {
        Parcel data = M();
        prg.d(data, callback);
        e0(data, 1);
    }

    public hrd(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
