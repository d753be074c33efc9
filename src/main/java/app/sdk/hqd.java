/*
 * Binder proxy whose zzg calls Q with a fresh parcel from M and code 4, then converts the reply
 * with klh.a.
 */
package app.sdk;

import android.os.IBinder;
import android.os.RemoteException;

public final class hqd extends krg implements jqd {
    @Override
    public final gv4 zzg() throws RemoteException {
        return klh.a(Q(M(), 4));
    }

    public hqd(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
