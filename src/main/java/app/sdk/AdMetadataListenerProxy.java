/*
 * Client-side binder proxy for the ad metadata listener interface; each metadata change is sent as
 * transaction code 1 with only the data that obtainData prepares.
 */
package app.sdk;

import android.os.IBinder;
import android.os.RemoteException;

public final class AdMetadataListenerProxy extends ProxyBase implements AdMetadataListener {
    public AdMetadataListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdMetadataListener");
    }

    @Override
    public final void onAdMetadataChanged() throws RemoteException {
        sendTransaction(obtainData(), 1);
    }
}
