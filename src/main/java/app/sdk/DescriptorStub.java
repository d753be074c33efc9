/*
 * Dispatches incoming binder calls: code 1 reads a ParcelFileDescriptor from the request parcel
 * and passes it to the listener, and any other code returns false as unhandled.
 */
package app.sdk;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public abstract class DescriptorStub extends BinderStub {
    public DescriptorStub(String str) {
        super(str);
    }

    @Override // app.sdk.BinderStub
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        // The cast on the next line requires the concrete subclass to be a DescriptorHandler.
        if (i != 1) {
            return false;
        }
        ((DescriptorHandler) this).listener.onDescriptor(ParcelReader2.readParcelable(parcel, ParcelFileDescriptor.CREATOR));
        return true;
    }
}
