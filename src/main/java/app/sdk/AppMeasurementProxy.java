/*
 * Sends calls over the binder given to the constructor: zzf passes the parcel from M unchanged
 * with code 2, while N2 first appends one string and passes code 1.
 */
package app.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppMeasurementProxy extends krg implements yrd {
    public AppMeasurementProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final void zzf() throws RemoteException {
        e0(M(), 2);
    }

    @Override
    public final void N2(String str) throws RemoteException {
        Parcel parcel = M();
        parcel.writeString(str);
        e0(parcel, 1);
    }
}
