/*
 * Parcelable creator that rebuilds a ParcelableValue from a parcel and allocates typed
 * ParcelableValue arrays of the requested size.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableValueCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelableValue(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableValue[size];
    }
}
