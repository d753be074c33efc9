/*
 * Proxy for the event callback: onEvent writes the response info into a parcel from obtainParcel
 * via ParcelReader2 and passes it to transactOneway with code 1.
 */
package app.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ParcelableCallbackProxy extends ProxyBase implements CallbackInterface {
    public ParcelableCallbackProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final void onEvent(ResponseInfoParcel responseInfo) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelReader2.write(obtain, responseInfo);
        transactOneway(obtain, 1);
    }
}
