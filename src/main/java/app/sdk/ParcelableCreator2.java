/*
 * Parcelable.Creator that rebuilds ParcelableItem instances from a Parcel and allocates typed
 * arrays of them.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelableItem(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableItem[size];
    }
}
