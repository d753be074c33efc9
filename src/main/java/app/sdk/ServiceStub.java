/*
 * Decodes incoming binder transactions for a service callback: code 2 reports completion, 3
 * reports an error with code 0 and a message read from the parcel, and 4 reports a typed result.
 * Any other code returns false as unhandled.
 */
package app.sdk;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServiceStub extends BinderStub implements RemoteService2 {
    public ServiceStub(String str) {
        super(str);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        // Each handled branch casts this to ServiceCallback, so a subclass that is not one fails
        // with ClassCastException.
        if (i == 2) {
            ((ServiceCallback) this).client.listener.onComplete();
        } else if (i == 3) {
            ((ServiceCallback) this).client.listener.onError(0, parcel.readString());
        } else if (i != 4) {
            return false;
        } else {
            ((ServiceCallback) this).onResult(ParcelReader2.readTyped(parcel, ResponseInfoParcel.CREATOR));
        }
        // Only handled codes reach this point, where they write the no-exception reply header.
        parcel2.writeNoException();
        return true;
    }
}
