/*
 * Client-side Binder proxy for the reward item interface that reads one string or one int from
 * each reply.
 */
package app.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RewardItemProxy extends ProxyBase implements IRemoteInfoService {
    public RewardItemProxy(IBinder iBinder) {
        // The descriptor string names the remote interface this proxy talks to.
        super(iBinder, "com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
    }

    @Override
    public final String zze() throws RemoteException {
        Parcel parcel = Q(M(), 1);
        String string = parcel.readString();
        // The reply is recycled right after its single read, so it must not be touched afterwards.
        parcel.recycle();
        return string;
    }

    @Override
    public final int zzf() throws RemoteException {
        // Same pattern as zze, but reads an int.
        Parcel parcel = Q(M(), 2);
        int i = parcel.readInt();
        parcel.recycle();
        return i;
    }
}
