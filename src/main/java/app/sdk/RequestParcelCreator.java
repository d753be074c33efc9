/*
 * Parcelable creator that builds each RequestParcel by passing the whole parcel to its
 * constructor, and allocates RequestParcel arrays of the requested size.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class RequestParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new RequestParcel(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new RequestParcel[i];
    }
}
