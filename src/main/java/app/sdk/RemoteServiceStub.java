/*
 * Binder stub that dispatches incoming transactions by code to handler callbacks. Code 1 reads a
 * response-info parcel and passes it on, 2 reports opened, 3 reports closed, and 4 is accepted
 * with no callback.
 */
package app.sdk;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteServiceStub extends BinderStub implements RemoteCallback {
    @Override
    public final boolean handleTransaction(int code, Parcel parcel, Parcel parcel2) throws RemoteException {
        // Unknown codes return false without writing a reply; handled codes write a no-exception
        // reply and return true. For codes 1-3 the subclass must also be a RemoteServiceHandler,
        // or the cast throws.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        return false;
                    }
                } else {
                    ((RemoteServiceHandler) this).onClosed();
                }
            } else {
                ((RemoteServiceHandler) this).onOpened();
            }
        } else {
            ResponseInfoParcel responseInfoParcel = ParcelReader2.readTyped(parcel, ResponseInfoParcel.CREATOR);
            ((RemoteServiceHandler) this).onResponseInfo(responseInfoParcel);
        }
        parcel2.writeNoException();
        return true;
    }

    public RemoteServiceStub(final String s) {
        super(s);
    }
}
