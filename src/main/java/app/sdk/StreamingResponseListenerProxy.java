/*
 * Client-side binder proxy for the streaming response listener interface. Each method obtains a
 * data parcel, writes its single Parcelable argument, and transacts it under a fixed code: 1 for a
 * stream descriptor and 2 for a response.
 */
package app.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public final class StreamingResponseListenerProxy extends ProxyBase implements StreamingResponseListener {
    public StreamingResponseListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
    }

    @Override
    public final void onStreamReceived(ParcelFileDescriptor parcelFileDescriptor) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelReader2.writeParcelable(parcel, parcelFileDescriptor);
        transact(parcel, 1);
    }

    @Override
    public final void onResponseReceived(ResponseParcel response) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelReader2.writeParcelable(parcel, response);
        transact(parcel, 2);
    }
}
