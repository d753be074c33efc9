/*
 * Decodes incoming binder transactions for a signal handler: codes 1 and 2 read a string and
 * forward it as a signal or as a signal failure, and code 3 reads a response parcel and records
 * its response id once. Unknown codes return false; handled ones write no exception into the
 * reply.
 */
package app.sdk;

import android.os.Parcel;
import android.os.RemoteException;

import org.json.JSONException;

public abstract class SignalErrorBinderStub extends BinderStub implements RemoteCallbackApi {
    public SignalErrorBinderStub(String str) {
        super(str);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        // The casts below assume the concrete subclass is a SignalErrorHandler.
        if (i == 1) {
            String readString = parcel.readString();
            ((SignalErrorHandler) this).onSignal(readString);
        } else if (i == 2) {
            String readString2 = parcel.readString();
            ((SignalErrorHandler) this).onSignalFailure(readString2);
        } else if (i != 3) {
            return false;
        } else {
            ResponseInfoParcel responseInfoParcel = ParcelReader2.readParcelable(parcel, ResponseInfoParcel.CREATOR);
            SignalErrorHandler signalErrorHandler = (SignalErrorHandler) this;
            // Locking the handler and checking reported means only the first code-3 call delivers
            // the payload; if the JSON put fails, the payload is still delivered, without the
            // signal_error entry.
            synchronized (signalErrorHandler) {
                if (!signalErrorHandler.reported) {
                    try {
                        signalErrorHandler.payload.put("signal_error", responseInfoParcel.responseId);
                    } catch (JSONException unused) {
                    }
                    signalErrorHandler.sink.deliver(signalErrorHandler.payload);
                    signalErrorHandler.reported = true;
                }
            }
        }
        parcel2.writeNoException();
        return true;
    }
}
