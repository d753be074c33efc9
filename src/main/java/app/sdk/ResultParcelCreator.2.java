/*
 * Rebuilds a ResultParcel from a Parcel by reading tagged fields up to the object's end position,
 * keeping an int and a ResultDetails and skipping any other field.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int r = ParcelReader3.validateObjectHeader(parcel);
        int i = 0;
        ResultDetails details = null;
        while (parcel.dataPosition() < r) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header select the field: 1 is the int and 2 the
            // details; absent fields leave 0 and null.
            int i2 = 65535 & readInt;
            if (i2 == 1) {
                i = ParcelReader3.readInt(parcel, readInt);
            } else if (i2 != 2) {
                ParcelReader3.skipUnknownField(parcel, readInt);
            } else {
                details = ParcelReader3.createParcelable(parcel, readInt, ResultDetails.CREATOR);
            }
        }
        ParcelReader3.ensureAtEnd(parcel, r);
        return new ResultParcel(i, details);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ResultParcel[i];
    }
}
