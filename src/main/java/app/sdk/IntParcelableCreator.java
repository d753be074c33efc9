/*
 * Rebuilds an IntParcelable from a parcel that holds a header-bounded run of tagged fields,
 * keeping only the int in field 2.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntParcelableCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position where this object's fields stop, and the loop reads up to it.
        int end = ParcelReader3.readHeader(parcel);
        int i = 0;
        while (parcel.dataPosition() < end) {
            // The char cast below keeps the low 16 bits of this header int, which hold the field
            // id.
            int readInt = parcel.readInt();
            // field 2 carries the value, every other field is skipped
            if (((char) readInt) != 2) {
                ParcelReader3.skipUnknownField(parcel, readInt);
            } else {
                i = ParcelReader3.readIntField(parcel, readInt);
            }
        }
        ParcelReader3.finishHeader(parcel, end);
        // If field 2 never appears the value stays 0; if it repeats, the last one wins.
        return new IntParcelable(i);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new IntParcelable[i];
    }
}
