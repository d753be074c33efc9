/*
 * Parcelable creator for ParcelRecord: it rebuilds one record from a parcel and allocates typed
 * arrays for the Android parcel framework.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelRecord(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelRecord[size];
    }
}
