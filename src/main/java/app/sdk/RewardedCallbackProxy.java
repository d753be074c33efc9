/*
 * Binder proxy for a rewarded callback interface; sendResponseInfo writes the response info
 * parcelable into a data parcel and sends it as remote call code 4.
 */
package app.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RewardedCallbackProxy extends ProxyBase implements RemoteService2 {
    public RewardedCallbackProxy(IBinder delegate) {
        super(delegate, "com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback");
    }

    @Override
    public final void sendResponseInfo(ResponseInfoParcel responseInfoParcel) throws RemoteException {
        Parcel data = obtainData();
        ParcelReader2.writeParcelable(data, responseInfoParcel);
        callRemote(data, 4);
    }
}
