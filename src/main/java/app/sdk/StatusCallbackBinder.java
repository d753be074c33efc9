/*
 * Binder stub that handles one incoming transaction, which carries an optional Status and
 * completes a task with it.
 */
package app.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public class StatusCallbackBinder extends Binder implements IInterface {
    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        Parcelable.Creator creator;
        // Codes above LAST_CALL_TRANSACTION are system transactions handled by Binder itself;
        // application codes must carry this interface's token, or enforceInterface throws.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // Assumes the instance is a StatusCallbackStub and, for code 1, a TaskStatusCallback;
        // other subclasses fail with ClassCastException.
        StatusCallbackStub callbackStub = (StatusCallbackStub) this;
        // Transaction 1 delivers an optional Status to the pending task.
        if (i == 1) {
            creator = Status.CREATOR;
            int initToken = ParcelReadHelper.initToken;
            // A leading zero int means no Status was sent, so the task is completed with null and
            // no exception.
            AppUtilsRest.setResultOrException(parcel.readInt() == 0 ? null : (Status) creator.createFromParcel(parcel), null, ((TaskStatusCallback) callbackStub).taskSource);
            return true;
        }
        return false;
    }
}
