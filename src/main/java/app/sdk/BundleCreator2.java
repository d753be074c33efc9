/*
 * Rebuilds a BundleHolder from a parcel by reading tagged fields up to the object's end, keeping
 * the bundle from field 2.
 */
package app.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleCreator2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // r is where this object's data ends. Each loop pass reads one field header and then
        // consumes that field.
        int r = ParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < r) {
            int readInt = parcel.readInt();
            // Field id 2 holds the bundle; every other field is skipped.
            if (((char) readInt) != 2) {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                bundle = ParcelReader.createBundle(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, r);
        // With no field 2 the holder gets a null bundle. If field 2 repeats, the last one read
        // wins.
        return new BundleHolder(bundle);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BundleHolder[i];
    }
}
