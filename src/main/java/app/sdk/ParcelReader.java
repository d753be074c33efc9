/*
 * Turns a parcel's binder into a RemoteObject, then recycles the parcel, which must not be reused.
 */
package app.sdk;

import android.os.Parcel;

public final class ParcelReader {
    public static RemoteObject readInterface(Parcel parcel) {
        RemoteObject remoteObject = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return remoteObject;
    }
}
