/*
 * Parcelable creator that rebuilds a ParcelableRecord by passing the parcel to its constructor.
 * newArray returns an array of the requested length with every slot null.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecordCreator implements Parcelable.Creator<ParcelableRecord> {
    @Override // android.os.Parcelable.Creator
    public final ParcelableRecord createFromParcel(Parcel parcel) {
        return new ParcelableRecord(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final ParcelableRecord[] newArray(int i) {
        return new ParcelableRecord[i];
    }
}
