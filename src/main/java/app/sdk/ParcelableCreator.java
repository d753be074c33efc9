/*
 * Recreates SchemeData objects from a Parcel and allocates typed arrays of them for Android's
 * Parcelable mechanism.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SchemeData(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SchemeData[i];
    }
}
