/*
 * Base Binder stub that registers itself under a given descriptor string and hands each incoming
 * transaction code and data parcel to dispatchTransact for per-code handling.
 */
package app.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub2 extends Binder implements IInterface {
    public BinderStub2(String str) {
        // attachInterface makes queryLocalInterface with this descriptor return this object, so
        // in-process callers get it directly.
        attachInterface(this, str);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above 16777215, the last user call code, are system transactions such as interface
        // queries; super handles those, and dispatch continues only when it declines.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // User call codes must carry the matching interface token, or enforceInterface throws
            // SecurityException.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransact(i, parcel);
    }

    public boolean dispatchTransact(int i, Parcel parcel) throws RemoteException {
        throw null;
    }
}
