/*
 * Handles incoming binder transactions by code. Code 1 reads two strings, an optional Bundle and a
 * long, in that order, and passes them to F2 on the r9f implementation. Any code other than 1 or 2
 * is reported as unhandled.
 */
package app.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CallbackStub extends iud implements bde {
    // Code 1 forwards the call to the implementation, code 2 replies with the identity hash of its delegate.
    @Override
    public final boolean M(int code, Parcel data, Parcel reply) throws RemoteException {
        if (code == 1) {
            String first = data.readString();
            String second = data.readString();
            // The reads must follow the writer's order exactly, because each field is taken from
            // the parcel's current position.
            Bundle bundle = (Bundle) hvd.a(data, Bundle.CREATOR);
            long value = data.readLong();
            hvd.b(data);
            ((r9f) this).F2(value, bundle, first, second);
            reply.writeNoException();
            return true;
        } else if (code != 2) {
            // Returning false tells the caller this stub did not handle the code.
            return false;
        } else {
            int identityHashCode = System.identityHashCode(((r9f) this).a);
            reply.writeNoException();
            reply.writeInt(identityHashCode);
            return true;
        }
    }

    public CallbackStub(String descriptor) {
        super(descriptor);
    }
}
