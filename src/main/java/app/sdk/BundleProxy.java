/*
 * Sends a Bundle across a binder as transaction code 1 and returns the Bundle read from the reply,
 * relying on BaseBinderProxy to set up the parcel and make the call.
 */
package app.sdk;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BundleProxy extends BaseBinderProxy implements BundleService {
    @Override
    public final Bundle transactBundle(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, bundle);
        Parcel reply = transactAndReply(parcel, 1);
        Bundle bundle2 = (Bundle) ParcelUtils.readParcelable(reply, Bundle.CREATOR);
        // The reply parcel is recycled only after the Bundle has been read out of it.
        reply.recycle();
        return bundle2;
    }

    public BundleProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
