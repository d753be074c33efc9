/*
 * Binder stub that unpacks a result Bundle from an incoming transaction and hands it to the
 * subclass.
 */
package app.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteListenerStub extends BinderBase implements BundleCallback {
    public RemoteListenerStub(String descriptor) {
        super(descriptor);
    }

    // Transaction code 1 delivers a result bundle.
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        // Any other code returns false, leaving the transaction unhandled here.
        if(code == 1) {
            // Subclasses must also implement BundleResultHandler, because the bundle is passed on
            // through a cast of this.
            Bundle bundle = (Bundle)ParcelUtils.readTyped(data, Bundle.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            ((BundleResultHandler)this).onResult(bundle);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
