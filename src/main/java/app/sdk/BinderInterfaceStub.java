/*
 * A Binder that acts as its own interface and sends each app transaction to dispatchTransaction
 * once the descriptor check has run.
 */
package app.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderInterfaceStub extends Binder implements IInterface {
    public BinderInterfaceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 0x00FFFFFF ends the app call range, so such codes must carry this descriptor's token;
        // higher codes reach dispatchTransaction only if Binder declines them.
        if (code <= 16777215) {
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        return dispatchTransaction(code, data);
    }

    public boolean dispatchTransaction(int code, Parcel data) throws RemoteException {
        throw null;
    }
}
