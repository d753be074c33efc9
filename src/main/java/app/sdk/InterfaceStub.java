/*
 * Base Binder object that registers itself under a descriptor string and routes incoming
 * transactions to an overridable dispatch method after checking them.
 */
package app.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
    public InterfaceStub(String str) {
        // attachInterface lets queryLocalInterface return this object for the same descriptor, so
        // callers in the same process skip marshalling.
        attachInterface(this, str);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range go to Binder first, the rest must carry this interface's token
        if (i > 16777215) {
            if (super.onTransact(i, parcel, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException when the parcel's token differs from this
            // descriptor, so such calls never reach dispatch.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return dispatch(i, parcel, reply);
    }

    /**
     * Subclasses supply handling for each code here; onTransact calls it after its checks and
     * returns its result.
     */
    public boolean dispatch(int i, Parcel parcel, Parcel reply) throws RemoteException {
        throw null;
    }
}
